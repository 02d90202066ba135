/*
 * Adds no fields of its own, so receivers react to this type alone.
 */
package com.zennebex.subway.event;

import com.zennebex.subway.entitiy.BaseEntity;

// 状态变更
public class WorkFlowRefreshEvent extends BaseEntity {
    public WorkFlowRefreshEvent() {
    }
}
