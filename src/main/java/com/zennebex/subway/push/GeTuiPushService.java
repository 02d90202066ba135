package com.zennebex.subway.push;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务，在清单中注册
 */
public class GeTuiPushService extends PushService {
}
