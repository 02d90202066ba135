/*
 * Groups one AccountEntity with four MyPersonEntity lists: constructors, safety supervisors,
 * quality supervisors and company contacts. Unlike the other entities, it extends nothing and
 * implements nothing, so it is not Serializable.
 */
package com.zennebex.subway.entitiy;

import java.util.List;

public class MyInfoEntity {

    private AccountEntity account;
    /**
     * Getters return the stored list itself and setters keep the caller's reference, so editing a
     * returned list changes this object. A list that was never set stays null, not empty.
     */
    private List<MyPersonEntity> constructorList;
    private List<MyPersonEntity> safeSupervisorList;
    private List<MyPersonEntity> qualitySupervisorList;
    private List<MyPersonEntity> companyContact;

    public List<MyPersonEntity> getConstructorList() {
        return constructorList;
    }

    public void setConstructorList(List<MyPersonEntity> constructorList) {
        this.constructorList = constructorList;
    }

    public AccountEntity getAccount() {
        return account;
    }

    public void setAccount(AccountEntity account) {
        this.account = account;
    }

    public List<MyPersonEntity> getSafeSupervisorList() {
        return safeSupervisorList;
    }

    public void setSafeSupervisorList(List<MyPersonEntity> safeSupervisorList) {
        this.safeSupervisorList = safeSupervisorList;
    }

    public List<MyPersonEntity> getQualitySupervisorList() {
        return qualitySupervisorList;
    }

    public void setQualitySupervisorList(List<MyPersonEntity> qualitySupervisorList) {
        this.qualitySupervisorList = qualitySupervisorList;
    }

    public List<MyPersonEntity> getCompanyContact() {
        return companyContact;
    }

    public void setCompanyContact(List<MyPersonEntity> companyContact) {
        this.companyContact = companyContact;
    }
}
