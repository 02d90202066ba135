/*
 * Gson-mapped account profile holding name, mobile, account type, project and company, with plain
 * getters and setters.
 */
package com.zennebex.subway.entitiy;

/**
 * 我的账户信息
 */
public class AccountEntity extends BaseEntity {

    private String name;
    private String mobile;
    /**
     * A plain int, so an absent JSON value reads as 0.
     */
    private int accountType;
    private String projectName;
    /**
     * Null when the reply omits it.
     */
    private String companyName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
