package com.galmedex.news.wenshui.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送 service
 */
public class JPushService extends JCommonService {

}
