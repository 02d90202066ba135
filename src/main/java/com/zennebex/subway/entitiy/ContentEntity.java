/*
 * Reference-material entry holding only its uuid and display name.
 */
package com.zennebex.subway.entitiy;

/**
 * 参考资料条目
 */
public class ContentEntity extends BaseEntity {

    private String uuid;
    private String dataName;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }
}
