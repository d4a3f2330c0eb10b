/*
 * Plain data holder for the rule settings that RulesLiveDialog hands to RulesLiveDialogAdapter. It
 * has a list of rule entries plus three single sub-sections, each with getters and setters and no
 * logic. Nothing is validated or given a default beyond Java's own, so unset objects and strings
 * are null, ints are 0 and booleans are false.
 */
package com.tortavo.classcommonlib.ui.update;

import java.util.List;

public class RulesDialogBean {

    /**
     * Entries are kept in list order; the list may be null when it was never set, so readers
     * should check it before iterating.
     */
    private List<DataExtConfigBean> data_ext_config;
    /**
     * Each of these three sections may be null independently of the list and of each other.
     */
    private DataExtConfigSubChatBean data_ext_config_sub_chat;
    private DataExtConfigSubDescriptionBean data_ext_config_sub_description;
    private DataExtConfigSubQuestionBean data_ext_config_sub_question;

    public List<DataExtConfigBean> getData_ext_config() {
        return data_ext_config;
    }

    public DataExtConfigSubChatBean getData_ext_config_sub_chat() {
        return data_ext_config_sub_chat;
    }

    public DataExtConfigSubDescriptionBean getData_ext_config_sub_description() {
        return data_ext_config_sub_description;
    }

    public DataExtConfigSubQuestionBean getData_ext_config_sub_question() {
        return data_ext_config_sub_question;
    }

    public void setData_ext_config(List<DataExtConfigBean> data_ext_config) {
        this.data_ext_config = data_ext_config;
    }

    public void setData_ext_config_sub_chat(DataExtConfigSubChatBean data_ext_config_sub_chat) {
        this.data_ext_config_sub_chat = data_ext_config_sub_chat;
    }

    public void setData_ext_config_sub_description(DataExtConfigSubDescriptionBean data_ext_config_sub_description) {
        this.data_ext_config_sub_description = data_ext_config_sub_description;
    }

    public void setData_ext_config_sub_question(DataExtConfigSubQuestionBean data_ext_config_sub_question) {
        this.data_ext_config_sub_question = data_ext_config_sub_question;
    }

    /**
     * One rule entry holding two description texts, a title, a type string and an integer value;
     * an absent value reads as 0, not as missing.
     */
    public static class DataExtConfigBean {

        private String desc;
        private String new_desc;
        private String title;
        private String type;
        private int value;

        public String getDesc() {
            return desc;
        }

        public String getNew_desc() {
            return new_desc;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setNew_desc(String new_desc) {
            this.new_desc = new_desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Section with one description text and an integer cap named maxvalue; the class itself
     * enforces no cap.
     */
    public static class DataExtConfigSubChatBean {

        private String desc;
        private int maxvalue;

        public String getDesc() {
            return desc;
        }

        public int getMaxvalue() {
            return maxvalue;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setMaxvalue(int maxvalue) {
            this.maxvalue = maxvalue;
        }
    }

    /**
     * Section with a description text and a show flag that is false when unset.
     */
    public static class DataExtConfigSubDescriptionBean {

        private String desc;
        private boolean show;

        public String getDesc() {
            return desc;
        }

        /**
         * The boolean getter uses the is prefix, so bean tools see the property as show.
         */
        public boolean isShow() {
            return show;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    /**
     * Three integer-and-text pairs, one each for right, wrong and consecutiveright results. The
     * ints read as 0 when unset, and nothing checks their sign.
     */
    public static class DataExtConfigSubQuestionBean {

        private int consecutiveright;
        private String consecutiveright_desc;
        private int right;
        private String right_desc;
        private int wrong;
        private String wrong_desc;

        public int getConsecutiveright() {
            return consecutiveright;
        }

        public String getConsecutiveright_desc() {
            return consecutiveright_desc;
        }

        public int getRight() {
            return right;
        }

        public String getRight_desc() {
            return right_desc;
        }

        public int getWrong() {
            return wrong;
        }

        public String getWrong_desc() {
            return wrong_desc;
        }

        public void setConsecutiveright(int consecutiveright) {
            this.consecutiveright = consecutiveright;
        }

        public void setConsecutiveright_desc(String consecutiveright_desc) {
            this.consecutiveright_desc = consecutiveright_desc;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public void setRight_desc(String right_desc) {
            this.right_desc = right_desc;
        }

        public void setWrong(int wrong) {
            this.wrong = wrong;
        }

        public void setWrong_desc(String wrong_desc) {
            this.wrong_desc = wrong_desc;
        }
    }
}
