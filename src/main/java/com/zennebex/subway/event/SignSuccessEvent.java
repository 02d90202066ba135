/*
 * Adds no fields of its own, so receivers react to this type alone.
 */
package com.zennebex.subway.event;

import com.zennebex.subway.entitiy.BaseEntity;

// 签到成功
public class SignSuccessEvent extends BaseEntity {
    public SignSuccessEvent() {
    }
}
