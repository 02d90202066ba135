/*
 * Adds no fields of its own, so receivers react to this type alone.
 */
package com.zennebex.subway.event;

import com.zennebex.subway.entitiy.BaseEntity;

// Token失效的时候推送消息
public class TokenExpiredEvent extends BaseEntity {
    public TokenExpiredEvent() {
    }
}
