/*
 * The logged-in user kept on the device: account type and status, a first-login marker stored as
 * an int rather than a boolean, and the token string, all 0 or null until set.
 */
package com.zennebex.subway.entitiy;

/**
 * 登录用户，保存在本地
 */
public class UserEntity extends BaseEntity {

    private int accountType;
    private int accountStatus;
    private int isFirst;
    private String token;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
