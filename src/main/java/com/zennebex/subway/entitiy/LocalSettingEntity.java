/*
 * Serializable settings record holding only the last login phone. The no-argument constructor
 * leaves it null, and SettingLocalManager uses that constructor for its empty fallback.
 */
package com.zennebex.subway.entitiy;

public class LocalSettingEntity extends BaseEntity {

    private String lastLoginPhone;

    public LocalSettingEntity(String lastLoginPhone) {
        this.lastLoginPhone = lastLoginPhone;
    }

    public LocalSettingEntity() {
    }


    public String getLastLoginPhone() {
        return lastLoginPhone;
    }

    public void setLastLoginPhone(String lastLoginPhone) {
        this.lastLoginPhone = lastLoginPhone;
    }
}
