/*
 * Maps an evaluation status code to the title, description, enabled flag and colours of its action
 * button. getStateInfo covers the three active codes 1 to 3, each enabled with the accent fill and
 * white text. getStateInfoWithClosed reads its first argument as an open status: it returns a
 * disabled grey button for 1 and 3 and defers to getStateInfo with the second argument for 2. Any
 * unlisted code gets a disabled grey "no state" button.
 */
package com.pellavia.yinji.video.state;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 根据测评状态决定按钮状态
 *
 */
public class EvaluationStateFactory {

    @IntDef({STATE_START, STATE_CONTINUE, STATE_RESTART})
    @Retention(RetentionPolicy.SOURCE)
    @interface StateDef {}

    /**
     * These view-state constants share the numbers 1 to 3 with the StateDef constants.
     */
    @IntDef({STATE_BEGIN, STATE_RESUME, STATE_RETEST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewStateDef {}

    static final int STATE_BEGIN = 1;
    static final int STATE_RESUME = 2;
    static final int STATE_RETEST = 3;

    static final int STATE_START = 1;
    public static final int STATE_CONTINUE = 2;
    static final int STATE_RESTART = 3;

    private static final String ACCENT_COLOR = "#FF5B42";


    /**
     * Plain holder of button presentation whose fields are public and mutable; colours are hex
     * strings such as "#FF5B42" for the caller to parse.
     */
    public static class StateInfo {

        public boolean enabled;
        public String title;
        public String description;
        public String backgroundColor;
        public String textColor;
        public String strokeColor;

        StateInfo(boolean enabled, String title, String description, String backgroundColor, String textColor, String strokeColor) {
            this.enabled = enabled;
            this.title = title;
            this.description = description;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.strokeColor = strokeColor;
        }

    }

    public static StateInfo getStateInfo(@StateDef int state) {
        switch (state) {
            case STATE_START:
                return new StateInfo(true, "开始测评", "",  ACCENT_COLOR, "#FFFFFF", "#FF5B42");
            case STATE_CONTINUE:
                return new StateInfo(true, "继续测评", "", ACCENT_COLOR, "#FFFFFF", ACCENT_COLOR);
            case STATE_RESTART:
                return new StateInfo(true, "重新测评", "", ACCENT_COLOR, "#FFFFFF", ACCENT_COLOR);
            default:
                return new StateInfo(false, "无状态", "无状态", "#B7B9BC", "#FFFFFF", "#B7B9BC");
        }
    }

    /**
     * Example: getStateInfoWithClosed(2, 3) returns the enabled restart button, while
     * getStateInfoWithClosed(3, 1) returns the disabled closed button whatever defaultState is.
     */
    public static StateInfo getStateInfoWithClosed(@StateDef int state, @StateDef int defaultState) {
        switch (state) {
            case STATE_START:
                return new StateInfo(false, "未开始", "此测评还未开始", "#B7B9BC", "#FFFFFF", "#B7B9BC");
            case STATE_CONTINUE:
                return getStateInfo(defaultState);
            case STATE_RESTART:
                return new StateInfo(false, "已关闭", "此测评已关闭", "#B7B9BC", "#FFFFFF", "#B7B9BC");
            default:
                return new StateInfo(false, "无状态", "无状态", "#B7B9BC", "#FFFFFF", "#B7B9BC");
        }
    }
}
