/*
 * Body for adding one person in a batch. Name, mobile and account type are sent under exactly
 * these field names.
 */
package com.zennebex.subway.entitiy;

/**
 * 批量添加人员参数，字段名即提交的JSON键
 */
public class AddPersonParam extends BaseEntity {

    private String name;
    private String mobile;
    /**
     * Absent or unset values default to 0.
     */
    private int accountType;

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
}
