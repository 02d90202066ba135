/*
 * Serializable workflow detail record with an int info type, a cut time string, an int isSign and
 * text content, each behind a plain getter and setter. Both ints read 0 until they are set.
 */
package com.zennebex.subway.entitiy;

public class SupervisorWorkFlowDetailEntity extends BaseEntity {

    private int infoType;
    private String cutTime;
    private int isSign;
    private String content;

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

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
