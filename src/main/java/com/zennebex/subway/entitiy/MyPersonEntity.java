/*
 * Person entry with account uuid, display name and a selection flag for pickers.
 */
package com.zennebex.subway.entitiy;

/**
 * 我的人员
 */
public class MyPersonEntity extends BaseEntity {

    private String accountUuid;
    private String accountName;
    /**
     * Defaults to false and is not part of the server data model.
     */
    private boolean select;

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
