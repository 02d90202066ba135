/*
 * Serializable holder for three PersonEntity lists: construction, safe and quality. Getters return
 * the stored references unchanged, so a list that was never set stays null, and changes made by
 * callers reach this object.
 */
package com.zennebex.subway.entitiy;

import java.util.List;

/**
 * 任务人员列表（施工、安全、质量）
 */
public class TaskPersonListEntity extends BaseEntity {
    private List<PersonEntity> construction;
    private List<PersonEntity> safe;
    private List<PersonEntity> quality;

    public List<PersonEntity> getConstruction() {
        return construction;
    }

    public void setConstruction(List<PersonEntity> construction) {
        this.construction = construction;
    }

    public List<PersonEntity> getSafe() {
        return safe;
    }

    public void setSafe(List<PersonEntity> safe) {
        this.safe = safe;
    }

    public List<PersonEntity> getQuality() {
        return quality;
    }

    public void setQuality(List<PersonEntity> quality) {
        this.quality = quality;
    }
}
