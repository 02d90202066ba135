/*
 * Adds no fields of its own, so receivers react to this type alone.
 */
package com.zennebex.subway.event;

import com.zennebex.subway.entitiy.BaseEntity;

// 加单成功
public class TaskAddSuccessEvent extends BaseEntity {
    public TaskAddSuccessEvent() {
    }
}
