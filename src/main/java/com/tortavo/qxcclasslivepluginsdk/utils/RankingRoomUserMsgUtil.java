/*
 * Maps an in-room event type to ranking points configured in shared preferences and passes each
 * matching value to a listener. The process-wide instance needs a Context from init before
 * checkAndUpdateRanking is called. That method reads the stored configJson and switchButton,
 * parses the rules, notifies once per matching rule, then checks the question sub-config for
 * answer events. A parse or lookup failure is printed and ends the check; callbacks already sent
 * stay sent.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tortavo.classcommonlib.ui.update.RulesDialogBean;
import com.tortavo.classcommonlib.utils.SPUtils;
import com.tortavo.qxcclasslivepluginsdk.inter.RankingUpdateListener;

public class RankingRoomUserMsgUtil {
    private Context mContext;

    private RankingRoomUserMsgUtil() {
    }

    /**
     * volatile lets the double-checked creation in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile RankingRoomUserMsgUtil instance;

    public static RankingRoomUserMsgUtil getInstance() {
        if (instance == null) {
            synchronized (RankingRoomUserMsgUtil.class) {
                if (instance == null) {
                    instance = new RankingRoomUserMsgUtil();
                }
            }
        }
        return instance;
    }

    public void checkAndUpdateRanking(int type, RankingUpdateListener listener) {
        if (!SPUtils.getInstance(mContext).contains("configJson")) {
            // 如果没有 configJson 的相关字段，不做任何操作
            return;
        }

        String configJson = SPUtils.getInstance(mContext).getString("configJson", "");
        boolean switchButton = SPUtils.getInstance(mContext).getBoolean("switchButton", false);
        // The switch defaults to off, so callbacks need both a non-empty config and switchButton
        // stored as true.
        if (configJson == null || configJson.isEmpty() || !switchButton) {
            return;
        }


        try {
            // 将 configJson 转换为 RulesDialogBean 对象
            RulesDialogBean config = JSON.parseObject(configJson, RulesDialogBean.class);
            // A null rule list throws here and is caught below, so it ends the check just as an
            // empty list does.
            if (config == null || config.getData_ext_config().isEmpty()) {
                return;
            }

            // Every matching rule notifies, so two rules with the same key send two updates; the
            // value goes out as a decimal string, e.g. 5 becomes "5".
            for (RulesDialogBean.DataExtConfigBean rule : config.getData_ext_config()) {
                String key = rule.getType();
                int value = rule.getValue();
                if (key != null && shouldHandleType(type, key)) {
                    notifyRankingUpdate(listener, String.valueOf(value));
                }
            }

            handleSpecialTypes(type, config, listener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean shouldHandleType(int type, String key) {
        // Event types 127, 2, 410 and 1 map to the mediavalue, chatvalue, questionvalue and
        // liveonline keys; any other type matches no rule.
        switch (type) {
            case 127:
                return "mediavalue".equals(key);

            case 2:
                return "chatvalue".equals(key);

            case 410:
                return "questionvalue".equals(key);

            case 1:
                return "liveonline".equals(key);

            default:
                return false;
        }
    }

    /**
     * Runs after the rule loop even when a rule already matched; types 8, 9 and 10 notify only
     * from here.
     */
    private void handleSpecialTypes(int type, RulesDialogBean config, RankingUpdateListener listener) {

        if (config.getData_ext_config_sub_question() == null) {
            return;
        }

        switch (type) {
            case 8:
                notifyRankingUpdate(listener, String.valueOf(config.getData_ext_config_sub_question().getRight()));
                break;

            case 9:
                notifyRankingUpdate(listener, String.valueOf(config.getData_ext_config_sub_question().getWrong()));
                break;

            case 10:
                // Type 10 adds the consecutive bonus to the right-answer value, e.g. right 2 and
                // consecutiveright 3 send "5".
                notifyRankingUpdate(listener, String.valueOf(config.getData_ext_config_sub_question().getConsecutiveright() + config.getData_ext_config_sub_question().getRight()));
                break;
        }
    }

    /**
     * Sends the number before starting the animation; a null listener skips both calls.
     */
    private void notifyRankingUpdate(RankingUpdateListener listener, String rankingType) {
        if (listener != null) {
            listener.onRankingNumberUpdate(rankingType);
            listener.onRankingAnimationStart();  // 启动动画
        }
    }

    /**
     * SPUtils reads preferences through this Context, which the singleton keeps for its whole
     * lifetime.
     */
    public void init(Context context) {
        this.mContext = context;
    }
}
