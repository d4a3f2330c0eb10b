/*
 * Builds CommenEntity jump targets for notification taps; the default target is the home page at
 * tab 0.
 */
package com.pellavia.yinji.jpush;

import com.pellavia.yinji.home.moudle.CommenEntity;
import com.pellavia.yinji.new_enum.WebOrder;

/**
 * 极光跳转通知
 */
public class JpushNotifyHelper {
    /**
     * 自定义参数key
     */
    public static final String NOTIFY_EXTRAS_KEY = "jpushNotifyExtras";
// 默认跳转实体
    public static CommenEntity createDefaultEntity(String extrasMsg) {
        // extrasMsg is not read, so every input, null included, yields the home-page entity.
        return createGoHomeEntity();
    }
          // 首页跳转实体
    public static CommenEntity createGoHomeEntity() {
        CommenEntity commenEntity = new CommenEntity();
        commenEntity.setJumpType(WebOrder.GO_HOME_PAGE.getOrder());
        commenEntity.setChangeTab(0);
        return commenEntity;
    }
}
