/*
 * Models a course outline as a list of chapters, each with a list of sections, and each section
 * with a teacher, assistants and papers. ChaptersBean extends ParentItem and SectionsBean extends
 * ChildItem, so the same objects can be passed to code that takes those types, and a section's
 * parent name lives in a field inherited from ChildItem. Almost every member is a plain getter or
 * setter. getAssistantsStr builds display text from the assistant list. The toString methods nest,
 * so printing one chapter prints all its sections and their papers.
 */
package com.pellavia.yinji.home.moudle;

import com.google.gson.annotations.SerializedName;
import com.pellavia.yinji.home.moudle.second_base.ChildItem;
import com.pellavia.yinji.home.moudle.second_base.ParentItem;

import java.util.List;

public class ChaptersEntity {

    /**
     * 最大显示辅导老师数量
     *
     */
    private static final int MAX_ASSISTANTS_SHOW_NUM = 2;

    /**
     * Null until set; getChapters returns this same list, not a copy, so edits made through it
     * change the entity.
     */
    private List<ChaptersBean> chapters;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChaptersBean> chapters) {
        this.chapters = chapters;
    }

    /**
     * Extends ParentItem so a chapter can be used as a parent item; nothing in this class copies
     * its sections into any state held by ParentItem.
     */
    public static class ChaptersBean extends ParentItem {

        private String name;
        private List<SectionsBean> sections;

        public String getName() {
            return name;
        }

        public List<SectionsBean> getSections() {
            return sections;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSections(List<SectionsBean> sections) {
            this.sections = sections;
        }

        /**
         * Prints sections through their own toString, so the output grows with every section,
         * paper and assistant under this chapter.
         */
        @Override
        public String toString() {
            return "ChaptersBean{" +
                    "name='" + name + '\'' +
                    ", sections=" + sections +
                    '}';
        }

        /**
         * Each section keeps its own chapterName and showChapter as plain fields; nothing here
         * fills them from the enclosing chapter, so the code that builds the list must set them.
         */
        public static class SectionsBean extends ChildItem {

            private String chapterName;
            /**
             * Boolean flags default to false, so an absent value reads the same as an explicit
             * false.
             */
            private boolean showChapter;
            private int wrapperType;
            private int wrapperStatus;
            private String wrapperFileName;
            private String wrapperVideoId;
            private boolean review;
            private String id;
            private String name;
            private boolean canTry;
            private String type;
            private TeacherBean teacher;
            /**
             * startTime and endTime are longs that default to 0 when absent; this class never
             * compares or converts them.
             */
            private long startTime;
            private long endTime;
            /**
             * state is a plain int that defaults to 0; no values are checked here.
             */
            private int state;
            private List<AssistantsBean> assistants;
            /**
             * Holds ParpersBean items; the getter returns the list itself.
             */
            private List<ParpersBean> papers;

            public String getChapterName() {
                return chapterName;
            }

            public boolean isShowChapter() {
                return showChapter;
            }

            public int getWrapperType() {
                return wrapperType;
            }

            public int getWrapperStatus() {
                return wrapperStatus;
            }

            public String getWrapperFileName() {
                return wrapperFileName;
            }

            public String getWrapperVideoId() {
                return wrapperVideoId;
            }

            public boolean isReview() {
                return review;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isCanTry() {
                return canTry;
            }

            public String getType() {
                return type;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getState() {
                return state;
            }

            public List<AssistantsBean> getAssistants() {
                return assistants;
            }

            // Names of all assistants, each followed by a space.
            public String getAssistantsStr() {
                // Reads through getAssistants, so a null list throws NullPointerException before
                // the loop, and an empty list returns an empty string.
                List<ChaptersBean.SectionsBean.AssistantsBean> assistants = getAssistants();
                // size is read once before the loop, so the list must not change while the string
                // is being built.
                int size = assistants.size();
                StringBuffer buffer = new StringBuffer();
                // Example: names "x" and "y" give "x y ", with a trailing space; a null name
                // appends "null ".
                for (int i = 0; i < size; i++) {
                    buffer.append(assistants.get(i).getName() + " ");
                }
                return buffer.toString();
            }

            public List<ParpersBean> getPapers() {
                return papers;
            }

            // parentName is inherited from ChildItem.
            public String getParentCourseName() {
                // Returns whatever setParentCourseName last stored in the inherited field; it is
                // not taken from chapterName.
                return parentName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public void setShowChapter(boolean showChapter) {
                this.showChapter = showChapter;
            }

            public void setWrapperType(int wrapperType) {
                this.wrapperType = wrapperType;
            }

            public void setWrapperStatus(int wrapperStatus) {
                this.wrapperStatus = wrapperStatus;
            }

            public void setWrapperFileName(String wrapperFileName) {
                this.wrapperFileName = wrapperFileName;
            }

            public void setWrapperVideoId(String wrapperVideoId) {
                this.wrapperVideoId = wrapperVideoId;
            }

            public void setReview(boolean review) {
                this.review = review;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCanTry(boolean canTry) {
                this.canTry = canTry;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTeacher(TeacherBean teacher) {
                this.teacher = teacher;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setAssistants(List<AssistantsBean> assistants) {
                this.assistants = assistants;
            }

            public void setPapers(List<ParpersBean> papers) {
                this.papers = papers;
            }

            /**
             * Writes the inherited parentName, not chapterName, so the two names can differ.
             */
            public void setParentCourseName(String parentName) {
                this.parentName = parentName;
            }

            /**
             * Leaves out the inherited parent name. The teacher prints with the default Object
             * toString because TeacherBean does not override it.
             */
            @Override
            public String toString() {
                return "SectionsBean{" +
                        "chapterName='" + chapterName + '\'' +
                        ", showChapter=" + showChapter +
                        ", wrapperType=" + wrapperType +
                        ", wrapperStatus=" + wrapperStatus +
                        ", wrapperFileName='" + wrapperFileName + '\'' +
                        ", wrapperVideoId='" + wrapperVideoId + '\'' +
                        ", review=" + review +
                        ", id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", canTry=" + canTry +
                        ", type='" + type + '\'' +
                        ", teacher=" + teacher +
                        ", startTime=" + startTime +
                        ", endTime=" + endTime +
                        ", state=" + state +
                        ", assistants=" + assistants +
                        ", papers=" + papers +
                        '}';
            }

            /**
             * Only a name; it has no toString override, so inside a section's output it prints as
             * its class name and hash code.
             */
            public static class TeacherBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Entries of the assistants list, which getAssistantsStr joins by name.
             */
            public static class AssistantsBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * One paper of a section; startTime, endTime, state and examState are primitives that
             * read as 0 when not set.
             */
            public static class ParpersBean {

                /**
                 * Gson fills papersId from the JSON key "id" and writes it back under that key, so
                 * renaming the Java field does not change the wire name.
                 */
                @SerializedName("id")
                private String papersId;
                private String name;
                private long startTime;
                private long endTime;
                private int state;
                private int examState;
                /**
                 * score is text, not a number, so it is kept exactly as given.
                 */
                private String score;

                public String getPapersId() {
                    return papersId;
                }

                public String getName() {
                    return name;
                }

                public long getStartTime() {
                    return startTime;
                }

                public long getEndTime() {
                    return endTime;
                }

                public int getState() {
                    return state;
                }

                public int getExamState() {
                    return examState;
                }

                public String getScore() {
                    return score;
                }

                public void setPapersId(String papersId) {
                    this.papersId = papersId;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStartTime(long startTime) {
                    this.startTime = startTime;
                }

                public void setEndTime(long endTime) {
                    this.endTime = endTime;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public void setExamState(int examState) {
                    this.examState = examState;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                /**
                 * Labels the value papersId, the Java field name, not the JSON key id.
                 */
                @Override
                public String toString() {
                    return "ParpersBean{" +
                            "papersId='" + papersId + '\'' +
                            ", name='" + name + '\'' +
                            ", startTime='" + startTime + '\'' +
                            ", endTime='" + endTime + '\'' +
                            ", state=" + state +
                            ", examState=" + examState +
                            ", score='" + score + '\'' +
                            '}';
                }
            }
        }
    }
}
