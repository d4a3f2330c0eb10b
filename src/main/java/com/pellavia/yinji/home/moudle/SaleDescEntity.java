/*
 * Describes a sale page as a tree of mutable beans: top-level text, colours, times and flags, plus
 * nested holders for images, course groups, course lists, rule entries, pay state and a service
 * pack. No type here implements Serializable, unlike PricePreviewEntity, and no method computes or
 * validates; each getter returns its field and each setter replaces it. The nested names
 * CoursesBean, TeachersBean and AvatarBean recur at different depths, and each occurrence is a
 * separate class even where the fields match. Unset fields keep Java defaults: 0 or 0.0 for
 * numbers, false for booleans and null for objects and lists.
 */
package com.pellavia.yinji.home.moudle;

import java.util.List;

public class SaleDescEntity {

    /**
     * Typed as Object, so its runtime class depends on whatever assigned it; readers must check
     * with instanceof before casting, because a cast to the wrong class throws ClassCastException.
     */
    private Object appointmentExplain;
    private String assistantTopic;
    /**
     * Kept as raw text; no colour parsing happens here, so a malformed value only shows up where
     * it is later parsed.
     */
    private String backgroundColor;
    /**
     * bottomImage and topImage each wrap one url, so a null wrapper and a wrapper whose url is
     * null are two different states.
     */
    private BottomImageBean bottomImage;
    private String courseCharacteristics;
    /**
     * Each classification carries its own nested courses list, separate from the top-level courses
     * field, so the same course id can appear in both with no link between the objects.
     */
    private List<CourseClassificationsBean> courseClassifications;
    private List<CourseDetailsBean> courseDetails;
    /**
     * Refers to the top-level SaleDescEntity.CoursesBean, which has no select field, not to the
     * CourseClassificationsBean.CoursesBean used inside courseClassifications.
     */
    private List<CoursesBean> courses;
    private String discountExplain;
    /**
     * startTime and endTime are plain longs with no unit stated in this class, nothing checks that
     * startTime is not after endTime, and both read 0 when unset.
     */
    private long endTime;
    /**
     * SaleDescEntity's own nested ExpansionGold with only an id, not
     * PricePreviewEntity.ExpansionGold; the two classes are not assignable to each other.
     */
    private ExpansionGold expansionGold;
    private List<FreedomRulesBean> freedomRules;
    private String id;
    /**
     * A list of lists: reading an element takes two indexes, so getMutexCourses().get(1).get(0) is
     * the first entry of the second inner list, and either level may be null or empty.
     */
    private List<List<MutexCoursesBean>> mutexCourses;
    private PayInfoBean payInfo;
    private ServicePackBean servicePack;
    private String specialtyExplain;
    private long startTime;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String status;
    private String title;
    private TopImageBean topImage;
    private String topic;
    /**
     * enableAppointment and useServicePack are independent of appointmentExplain and servicePack:
     * either flag can be true while the matching object is null, so a reader that uses the object
     * needs its own null check.
     */
    private boolean enableAppointment;
    private boolean useServicePack;

    public Object getAppointmentExplain() {
        return appointmentExplain;
    }

    public String getAssistantTopic() {
        return assistantTopic;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public BottomImageBean getBottomImage() {
        return bottomImage;
    }

    public String getCourseCharacteristics() {
        return courseCharacteristics;
    }

    public List<CourseClassificationsBean> getCourseClassifications() {
        return courseClassifications;
    }

    public List<CourseDetailsBean> getCourseDetails() {
        return courseDetails;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public String getDiscountExplain() {
        return discountExplain;
    }

    public long getEndTime() {
        return endTime;
    }

    public ExpansionGold getExpansionGold() {
        return expansionGold;
    }

    public List<FreedomRulesBean> getFreedomRules() {
        return freedomRules;
    }

    public String getId() {
        return id;
    }

    public List<List<MutexCoursesBean>> getMutexCourses() {
        return mutexCourses;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public ServicePackBean getServicePack() {
        return servicePack;
    }

    public String getSpecialtyExplain() {
        return specialtyExplain;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public TopImageBean getTopImage() {
        return topImage;
    }

    public String getTopic() {
        return topic;
    }

    public boolean isEnableAppointment() {
        return enableAppointment;
    }

    public boolean isUseServicePack() {
        return useServicePack;
    }

    public void setAppointmentExplain(Object appointmentExplain) {
        this.appointmentExplain = appointmentExplain;
    }

    public void setAssistantTopic(String assistantTopic) {
        this.assistantTopic = assistantTopic;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBottomImage(BottomImageBean bottomImage) {
        this.bottomImage = bottomImage;
    }

    public void setCourseCharacteristics(String courseCharacteristics) {
        this.courseCharacteristics = courseCharacteristics;
    }

    public void setCourseClassifications(List<CourseClassificationsBean> courseClassifications) {
        this.courseClassifications = courseClassifications;
    }

    public void setCourseDetails(List<CourseDetailsBean> courseDetails) {
        this.courseDetails = courseDetails;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    public void setDiscountExplain(String discountExplain) {
        this.discountExplain = discountExplain;
    }

    public void setEnableAppointment(boolean enableAppointment) {
        this.enableAppointment = enableAppointment;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExpansionGold(ExpansionGold expansionGold) {
        this.expansionGold = expansionGold;
    }

    public void setFreedomRules(List<FreedomRulesBean> freedomRules) {
        this.freedomRules = freedomRules;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMutexCourses(List<List<MutexCoursesBean>> mutexCourses) {
        this.mutexCourses = mutexCourses;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public void setServicePack(ServicePackBean servicePack) {
        this.servicePack = servicePack;
    }

    public void setSpecialtyExplain(String specialtyExplain) {
        this.specialtyExplain = specialtyExplain;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopImage(TopImageBean topImage) {
        this.topImage = topImage;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUseServicePack(boolean useServicePack) {
        this.useServicePack = useServicePack;
    }

    public static class ExpansionGold {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * sellState and sellStateName are set separately, so nothing keeps the name in step with the
     * number.
     */
    public static class PayInfoBean {

        private int sellState;
        private String sellStateName;

        public int getSellState() {
            return sellState;
        }

        public String getSellStateName() {
            return sellStateName;
        }

        public void setSellState(int sellState) {
            this.sellState = sellState;
        }

        public void setSellStateName(String sellStateName) {
            this.sellStateName = sellStateName;
        }
    }

    /**
     * price is a primitive double, so an unset price reads 0.0; clause, id and name are plain
     * strings, and course is a nested holder carrying only a name.
     */
    public static class ServicePackBean {

        private String clause;
        private CourseBean course;
        private String id;
        private String name;
        private double price;

        public String getClause() {
            return clause;
        }

        public CourseBean getCourse() {
            return course;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public void setClause(String clause) {
            this.clause = clause;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * Not the same class as any CoursesBean in this file; its single field is name.
         */
        public static class CourseBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * TopImageBean and BottomImageBean have the same single url field but are separate classes, so
     * a method taking one does not accept the other.
     */
    public static class TopImageBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class BottomImageBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Inside this class the simple name CoursesBean resolves to the nested
     * CourseClassificationsBean.CoursesBean, which shadows the top-level
     * SaleDescEntity.CoursesBean, so the courses list here holds the variant with a select flag.
     */
    public static class CourseClassificationsBean {

        private String assistantTitle;
        private String mainTitle;
        private List<CoursesBean> courses;

        public String getAssistantTitle() {
            return assistantTitle;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public void setAssistantTitle(String assistantTitle) {
            this.assistantTitle = assistantTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public void setCourses(List<CoursesBean> courses) {
            this.courses = courses;
        }

        public static class CoursesBean {

            /**
             * A double, so fractional values such as 1.5 are kept as given.
             */
            private double classHour;
            private String id;
            private String name;
            private double sellingPrice;
            /**
             * Defaults to false; setSelect changes only this object, but since lists are held by
             * reference, every holder of the same list sees the change.
             */
            private boolean select;
            private List<TeachersBean> teachers;

            public double getClassHour() {
                return classHour;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public boolean isSelect() {
                return select;
            }

            public List<TeachersBean> getTeachers() {
                return teachers;
            }

            public void setClassHour(double classHour) {
                this.classHour = classHour;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSellingPrice(double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setTeachers(List<TeachersBean> teachers) {
                this.teachers = teachers;
            }

            /**
             * One of three TeachersBean classes in this file, each with its own AvatarBean; none
             * is assignable to another, so converting between them means copying avatar, id and
             * name one by one.
             */
            public static class TeachersBean {

                private AvatarBean avatar;
                private String id;
                private String name;

                public AvatarBean getAvatar() {
                    return avatar;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setAvatar(AvatarBean avatar) {
                    this.avatar = avatar;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public static class AvatarBean {

                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }
    }

    /**
     * Pairs a left and a right side, each with a link string and an image holder; LeftImageBean
     * and RightImageBean are separate classes, and either side may be null independently.
     */
    public static class CourseDetailsBean {

        private String id;
        private String leftLink;
        private String rightLink;
        private LeftImageBean leftImage;
        private RightImageBean rightImage;

        public String getId() {
            return id;
        }

        public String getLeftLink() {
            return leftLink;
        }

        public String getRightLink() {
            return rightLink;
        }

        public LeftImageBean getLeftImage() {
            return leftImage;
        }

        public RightImageBean getRightImage() {
            return rightImage;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLeftLink(String leftLink) {
            this.leftLink = leftLink;
        }

        public void setRightLink(String rightLink) {
            this.rightLink = rightLink;
        }

        public void setLeftImage(LeftImageBean leftImage) {
            this.leftImage = leftImage;
        }

        public void setRightImage(RightImageBean rightImage) {
            this.rightImage = rightImage;
        }

        public static class LeftImageBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class RightImageBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * discount and triggerNumber are ints that read 0 when unset, while type and both description
     * fields are free strings with no allowed values enforced here.
     */
    public static class FreedomRulesBean {

        private String type;
        private String description;
        private int discount;
        private int triggerNumber;
        private String descriptionForMore;
        /**
         * Typed as Object like appointmentExplain, so a reader must test its class first; for
         * example a Double and an Integer both pass instanceof Number, and Number.doubleValue()
         * then reads either.
         */
        private Object deduction;

        public String getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public int getDiscount() {
            return discount;
        }

        public int getTriggerNumber() {
            return triggerNumber;
        }

        public String getDescriptionForMore() {
            return descriptionForMore;
        }

        public Object getDeduction() {
            return deduction;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setTriggerNumber(int triggerNumber) {
            this.triggerNumber = triggerNumber;
        }

        public void setDescriptionForMore(String descriptionForMore) {
            this.descriptionForMore = descriptionForMore;
        }

        public void setDeduction(Object deduction) {
            this.deduction = deduction;
        }
    }

    /**
     * Same fields as CourseClassificationsBean.CoursesBean without select, and the same fields as
     * MutexCoursesBean; all three are distinct classes with their own nested teacher types.
     */
    public static class CoursesBean {

        private double classHour;
        private String id;
        private String name;
        private double sellingPrice;
        /**
         * Held by reference like the other lists here, so changes made through the returned list
         * change this course.
         */
        private List<TeachersBean> teachers;

        public double getClassHour() {
            return classHour;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setClassHour(double classHour) {
            this.classHour = classHour;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSellingPrice(double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        public static class TeachersBean {

            private AvatarBean avatar;
            private String id;
            private String name;

            public AvatarBean getAvatar() {
                return avatar;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public static class AvatarBean {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }

    /**
     * Element type of the inner lists of mutexCourses; its TeachersBean and AvatarBean are again
     * its own nested classes, separate from the other two sets.
     */
    public static class MutexCoursesBean {

        private double classHour;
        private String id;
        private String name;
        private double sellingPrice;
        private List<TeachersBean> teachers;

        public double getClassHour() {
            return classHour;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setClassHour(double classHour) {
            this.classHour = classHour;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSellingPrice(double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        public static class TeachersBean {

            private AvatarBean avatar;
            private String id;
            private String name;

            public AvatarBean getAvatar() {
                return avatar;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public static class AvatarBean {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }

    /**
     * Package-private and, being nested in a class, implicitly static. It has one abstract method,
     * so a lambda such as b -> {} can implement it. Only code in com.pellavia.yinji.home.moudle
     * can refer to it.
     */
    interface BooleanCallback {
        /**
         * The parameter is a primitive boolean, so passing a Boolean object unboxes it at the
         * call, and a null Boolean throws NullPointerException before onResult runs.
         */
        void onResult (boolean b);
    }
}
