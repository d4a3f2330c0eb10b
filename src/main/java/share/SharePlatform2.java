package share;

/**
 * Share targets of the share cards (sign-in, certificate) and the QQ share.
 */
public enum SharePlatform2 {
    WECHAT,
    WECHAT_MOMENTS,
    WEIBO,
    QQ,
    QZONE
}
