/*
 * Holds one page of records in nested levels: the outer object has five paging values and a list
 * of ListBean, each ListBean has a list of SectionsBean, and each SectionsBean has one TeacherBean
 * and a list of AssistantsBean. Apart from getAssistantsStr, which joins assistant names into one
 * string, every member just reads or writes its own field; no constructor exists, so fields hold
 * Java defaults until set.
 */
package com.pellavia.yinji.mine.moudle;

import java.util.List;

public class ListenEntity {
    private int length;
    private int page;
    private long timestamp;
    private Object total;
    private boolean end;
    /**
     * Null until setList; the setter keeps the caller's reference.
     */
    private List<ListBean> list;

    public int getLength() {
        return length;
    }

    public int getPage() {
        return page;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Object getTotal() {
        return total;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    /**
     * One record with its sections; exists and image are declared Object although the sample above
     * shows strings, so read them with a type check or toString.
     */
    public static class ListBean {
        /**
         * exists : string
         * id : string
         * image : string
         * name : string
         * sections : [{"assistants":[{"name":"string"}],"canTry":true,"courseId":"string","courseName":"string","endTime":0,"id":"string","name":"string","sort":0,"startTime":0,"state":0,"teacher":{"name":"string"},"type":"string"}]
         */

        private Object exists;
        private String id;
        private Object image;
        private String name;
        /**
         * Null until setSections; callers should check for null before looping over it.
         */
        private List<SectionsBean> sections;

        public Object getExists() {
            return exists;
        }

        public String getId() {
            return id;
        }

        public Object getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public List<SectionsBean> getSections() {
            return sections;
        }

        public void setExists(Object exists) {
            this.exists = exists;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSections(List<SectionsBean> sections) {
            this.sections = sections;
        }

        /**
         * One section; field declaration order differs from the sample comment, which lists
         * assistants first, and that order has no effect on the getters and setters.
         */
        public static class SectionsBean {
            /**
             * assistants : [{"name":"string"}]
             * canTry : true
             * courseId : string
             * courseName : string
             * endTime : 0
             * id : string
             * name : string
             * sort : 0
             * startTime : 0
             * state : 0
             * teacher : {"name":"string"}
             * type : string
             */

            private boolean canTry;
            private String courseId;
            private String courseName;
            /**
             * endTime and startTime are stored as separate longs; nothing here compares them or
             * converts them to a date.
             */
            private long endTime;
            private String id;
            private String name;
            /**
             * sort and state are plain ints; no ordering or state rule is applied in this class.
             */
            private int sort;
            private long startTime;
            private int state;
            /**
             * A single TeacherBean, null until set; its only content is a name.
             */
            private TeacherBean teacher;
            private String type;
            /**
             * Backing list for getAssistants and getAssistantsStr; null until setAssistants.
             */
            private List<AssistantsBean> assistants;


            public List<AssistantsBean> getAssistants() {
                return assistants;
            }

            /**
             * Joins every assistant name followed by one space, so names "A" and "B" give "A B "
             * with a trailing space and an empty list gives "". A null list makes size() throw
             * NullPointerException, and a null name is appended as "null ".
             */
            public String getAssistantsStr() {
                // Reads through the getter, so this local shadows the field but holds the same
                // reference.
                List<AssistantsBean> assistants = getAssistants();
                int size = assistants.size();
                StringBuffer buffer = new StringBuffer();
                // Index loop in list order, so the output keeps the order in which assistants were
                // set.
                for (int i = 0; i < size; i++) {
                    buffer.append(assistants.get(i).getName() + " ");
                }
                // Returns "" rather than null when there are no assistants.
                return buffer.toString();
            }

            public boolean isCanTry() {
                return canTry;
            }

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSort() {
                return sort;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getState() {
                return state;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

            public String getType() {
                return type;
            }

            public void setAssistants(List<AssistantsBean> assistants) {
                this.assistants = assistants;
            }

            public void setCanTry(boolean canTry) {
                this.canTry = canTry;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTeacher(TeacherBean teacher) {
                this.teacher = teacher;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Holds one assistant's name; getAssistantsStr reads it through getName.
             */
            public static class AssistantsBean {
                /**
                 * name : string
                 */

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Same single-name shape as AssistantsBean but a separate type, so the two cannot be
             * swapped.
             */
            public static class TeacherBean {
                /**
                 * name : string
                 */

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
