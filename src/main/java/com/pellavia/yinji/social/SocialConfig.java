/*
 * Holds shared constants: the QQ app id, an alternate app id, the login scope used by QQ login,
 * and a site URL.
 */
package com.pellavia.yinji.social;

public final class SocialConfig {
  private SocialConfig(){}
  
  // QQ 开放平台 AppID
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  public static final String APP_ID_ALT = "YOUR_APP_ID_ALT";

  // 社交登录 - 授权作用域
  public static final String SCOPE_ALL = "all";

  // 应用网址
  public static final String SITE_URL = "http://m.site.example/";

}
