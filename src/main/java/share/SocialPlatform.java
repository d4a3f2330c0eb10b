package share;

/**
 * The social platforms the app logs in with and shares to.
 */
public enum SocialPlatform {
    WECHAT,
    WECHAT_MOMENTS,
    WEIBO,
    QQ,
    QZONE
}
