/*
 * One person on a workflow: a uuid and a name, with feedback and read state each stored as an int
 * rather than a boolean; both are 0 until their setters run.
 */
package com.zennebex.subway.entitiy;

/**
 * 工作流执行人
 */
public class WorkFlowDetailPersonEntity extends BaseEntity {

    private String uuid;
    private String name;
    private int feedback;
    private int isRead;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFeedback() {
        return feedback;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
