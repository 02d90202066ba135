/*
 * Serializable holder for three strings: data info, data type and a parent uuid. Each has a plain
 * getter and setter, with no validation or conversion.
 */
package com.zennebex.subway.entitiy;

public class ContentDetailEntity extends BaseEntity {
    private String dataInfo;
    private String dataType;
    private String parentUuid;

    public String getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }
}
