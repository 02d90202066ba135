/*
 * A person who can be chosen: an account uuid and a name, plus a check flag that stays false until
 * setCheck changes it, to mark the person as chosen.
 */
package com.zennebex.subway.entitiy;

/**
 * 可选择的执行人员
 */
public class PersonEntity extends BaseEntity {

    private String accountUuid;
    private String name;
    private boolean check;

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
