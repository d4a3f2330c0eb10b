/*
 * Holds a course's try-listen reservation detail, as returned by TryListenPresenter.loadTryListen.
 * It carries a set of flags, the section the user is currently at, and the full list of sections.
 * SectionsBean describes one session with its teacher, assistants, time window and whether it can
 * be tried, while TeacherBean and AssistantsBean each carry only a name. The classes only store
 * what they are given, so any list or nested object may be null when the source omits it, and
 * boolean flags default to false.
 */
package com.pellavia.yinji.home.moudle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TryListenEntity {
    /**
     * The annotation pins the JSON key to currentSection for Gson, so renaming the Java field does
     * not change the key it is read from; the other fields rely on their own names.
     */
    @SerializedName("currentSection")
    private SectionsBean currentSection;
    private boolean jumpToRoom;
    private boolean reserved;
    private boolean needReserveBySelf;
    private boolean hasTrySections;

    /**
     * Sections keep the order in which they were received; nothing here sorts them by the sort
     * field.
     */
    private List<SectionsBean> sections;

    public SectionsBean getCurrentSection() {
        return currentSection;
    }

    public List<SectionsBean> getSections() {
        return sections;
    }

    public boolean isHasTrySections() {
        return hasTrySections;
    }

    public boolean isJumpToRoom() {
        return jumpToRoom;
    }

    public boolean isNeedReserveBySelf() {
        return needReserveBySelf;
    }

    public boolean isReserved() {
        return reserved;
    }

    public void setCurrentSection(SectionsBean currentSection) {
        this.currentSection = currentSection;
    }

    public void setHasTrySections(boolean hasTrySections) {
        this.hasTrySections = hasTrySections;
    }

    public void setJumpToRoom(boolean jumpToRoom) {
        this.jumpToRoom = jumpToRoom;
    }

    public void setNeedReserveBySelf(boolean needReserveBySelf) {
        this.needReserveBySelf = needReserveBySelf;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

    public void setSections(List<SectionsBean> sections) {
        this.sections = sections;
    }

    /**
     * Also used as the type of currentSection, so the current section is a full section record,
     * not an index into sections.
     */
    public static class SectionsBean {
        /**
         * plateType, state and sort are plain ints with no range check, and each defaults to zero
         * when absent.
         */
        private int plateType;

        private int state;
        private TeacherBean teacher;
        private String id;
        private String name;
        private long startTime;
        private long endTime;
        /**
         * Defaults to false when the field is missing, so an omitted value reads as not tryable.
         */
        private boolean canTry;
        private String type;
        private int sort;

        private List<AssistantsBean> assistants;

        public List<AssistantsBean> getAssistants() {
            return assistants;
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

        public int getPlateType() {
            return plateType;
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

        public boolean isCanTry() {
            return canTry;
        }

        public void setAssistants(List<AssistantsBean> assistants) {
            this.assistants = assistants;
        }

        public void setCanTry(boolean canTry) {
            this.canTry = canTry;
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

        public void setPlateType(int plateType) {
            this.plateType = plateType;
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

        public static class AssistantsBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class TeacherBean {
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
