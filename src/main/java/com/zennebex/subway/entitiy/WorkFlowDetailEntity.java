/*
 * Serializable detail of one workflow item: an int info type, cut time, uuid, text content and a
 * list of WorkFlowDetailPersonEntity executives, each behind a plain accessor.
 */
package com.zennebex.subway.entitiy;

import java.util.List;

/**
 * 工作流详情Model
 */
public class WorkFlowDetailEntity extends BaseEntity {

    private int infoType;

    private String cutTime;
    private String uuid;
    private String content;
    /**
     * The executives list is stored and returned by reference, without a copy, and stays null
     * until setExecutives is called.
     */
    private List<WorkFlowDetailPersonEntity> executives;

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public String getCutTime() {
        return cutTime;
    }

    public void setCutTime(String cutTime) {
        this.cutTime = cutTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<WorkFlowDetailPersonEntity> getExecutives() {
        return executives;
    }

    public void setExecutives(List<WorkFlowDetailPersonEntity> executives) {
        this.executives = executives;
    }
}
