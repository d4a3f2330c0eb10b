/*
 * Response model for a list of lessons plus a total count. Each lesson carries type and state
 * codes, start and end times, flags, a teacher, assistants and a nested course with its
 * categories. All fields are read through getters only, and getAssistantsStr is the only derived
 * value.
 */
package com.pellavia.yinji.video.moudle;

import java.util.List;

/**
 * Lessons of the user's courses (live or recorded sections) for a day or a page.
 */
public class LiveCourseEntity {
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One lesson. The live list adapter reads its name, teacher, start and end times and state.
     */
    public static class ListBean {
        private String id;
        private String name;
        /**
         * "LIVE" or "RECORD".
         */
        private String type;
        /**
         * A LiveState code.
         */
        private int state;
        private long startTime;
        private long endTime;
        private boolean canTry;
        private int plateType;
        private TeacherBean teacher;
        private CourseBean course;
        /**
         * The section's assistants, named after the teacher on the live card.
         */
        private List<TeacherBean> assistants;

        /**
         * Joins the assistant names, each followed by one space; no assistants gives "".
         */
        public String getAssistantsStr() {
            // Example: assistants A and B give "A B " with a trailing space, and a null or empty
            // list gives "". A null name is appended as the text "null".
            StringBuilder builder = new StringBuilder();
            if (assistants != null) {
                for (TeacherBean assistant : assistants) {
                    builder.append(assistant.getName()).append(" ");
                }
            }
            return builder.toString();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean isCanTry() {
            return canTry;
        }

        public int getPlateType() {
            return plateType;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public CourseBean getCourse() {
            return course;
        }

        /**
         * Used for both the lesson's teacher and each assistant; only the name and the avatar url
         * are mapped.
         */
        public static class TeacherBean {
            private String name;
            private String avatarImageUrl;

            public String getName() {
                return name;
            }

            public String getAvatarImageUrl() {
                return avatarImageUrl;
            }
        }

        /**
         * The course the lesson belongs to, with its categories as id and name pairs.
         */
        public static class CourseBean {
            private String id;
            private String name;
            private String image;
            private List<categoryBean> categories;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public List<categoryBean> getCategories() {
                return categories;
            }

            public static class categoryBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
