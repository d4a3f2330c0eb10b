/*
 * Holds one page of review entries, each with its text, star score and the reviewing user.
 */
package com.pellavia.yinji.home.moudle;

import com.pellavia.yinji.mine.moudle.UserEntity;

import java.util.List;

/**
 * One page of course or teacher reviews.
 */
public class EvaluateEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One review entry. Being a static nested class, a parser can create it without an
     * EvaluateEntity instance.
     */
    public static class ListBean {
        private String id;
        private String content;
        /**
         * Stars given, 0 to 5.
         */
        private int score;
        /**
         * The reviewer's profile, parsed into the shared UserEntity type.
         */
        private UserEntity user;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getScore() {
            return score;
        }

        public UserEntity getUser() {
            return user;
        }
    }
}
