/*
 * Serializable list-row record for one workflow item. It carries content, cut time, publish time,
 * publisher and uuid strings, plus int codes for info level, info type, account type and isRead.
 * Every accessor stores and returns its value unchanged, with no validation.
 */
package com.zennebex.subway.entitiy;

/**
 * 工作流列表项Model
 */
public class WorkFlowEntity extends BaseEntity {
    private String content;
    private String cutTime;
    private int infoLevel;
    private int infoType;
    private String publishTime;
    private String publish_user;
    private String uuid;

    /**
     * Int fields default to 0 when never set, so a 0 in isRead, infoLevel, infoType or accountType
     * cannot be told apart from an unset value.
     */
    private int isRead;
    private int accountType;


    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getCutTime() {
        return cutTime;
    }

    public void setCutTime(String cutTime) {
        this.cutTime = cutTime;
    }

    public int getInfoLevel() {
        return infoLevel;
    }

    public void setInfoLevel(int infoLevel) {
        this.infoLevel = infoLevel;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublish_user() {
        return publish_user;
    }

    public void setPublish_user(String publish_user) {
        this.publish_user = publish_user;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
    public int getAccountType() {
        return accountType;
    }
}
