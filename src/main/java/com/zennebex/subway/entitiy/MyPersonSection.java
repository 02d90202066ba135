/*
 * Wraps either a header string or a MyPersonEntity for SectionEntity-based lists. Only the
 * three-argument header constructor sets isHideLine; otherwise it stays false.
 */
package com.zennebex.subway.entitiy;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MyPersonSection extends SectionEntity<MyPersonEntity> {

   public boolean isHideLine;


    public MyPersonSection(MyPersonEntity myPersonEntity) {
        super(myPersonEntity);
    }

    public MyPersonSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyPersonSection(boolean isHeader, String header, boolean isHideLine) {
        super(isHeader, header);
        this.isHideLine = isHideLine;
    }
}
