/*
 * Describes a gift package by id with two independent lists. coupons holds CouponsBean items, each
 * with a deduction, expiry text and loosely typed extras. courses holds CoursesBean items, each
 * with its own category and teacher lists. No list is created or copied here, so lists stay null
 * until set and getters return the stored references. The nested TeachersBean and
 * CourseCategoriesBean are distinct from similarly named types in CourseEntity, so code using both
 * must qualify the names.
 */
package com.pellavia.yinji.home.moudle;

import java.util.List;

public class GiftEntity {

    private String id;
    private List<CouponsBean> coupons;
    private List<CoursesBean> courses;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public String getId() {
        return id;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * expiredTime is a String here, unlike the long in CourseEntity, so it holds whatever text
     * arrives and is never parsed into a time by this class.
     */
    public static class CouponsBean {
        private String courseType;
        /**
         * courses, discount and link are typed Object, so any value the binder produces is
         * accepted; callers must test the runtime type with instanceof before casting, or a
         * ClassCastException follows.
         */
        private Object courses;
        /**
         * A primitive double, so an absent value reads as 0.0 and cannot be told apart from a real
         * zero deduction.
         */
        private double deduction;
        private Object discount;
        private String expiredTime;
        private String explain;
        private String id;
        private Object link;
        private String name;
        private String type;
        /**
         * The accessors use the spelling uesExplain exactly, and a binder that maps by field name
         * reads the key with that same spelling.
         */
        private String uesExplain;

        public String getCourseType() {
            return courseType;
        }

        public Object getCourses() {
            return courses;
        }

        public double getDeduction() {
            return deduction;
        }

        public Object getDiscount() {
            return discount;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public String getExplain() {
            return explain;
        }

        public String getId() {
            return id;
        }

        public Object getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUesExplain() {
            return uesExplain;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setCourses(Object courses) {
            this.courses = courses;
        }

        public void setDeduction(double deduction) {
            this.deduction = deduction;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLink(Object link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUesExplain(String uesExplain) {
            this.uesExplain = uesExplain;
        }
    }

    public static class CoursesBean {
        /**
         * A primitive double here, unlike the nullable Double in CourseEntity.ListBean, so a
         * missing value becomes 0.0 instead of null.
         */
        private double classHour;
        private String detailImageUrl;
        private long endTime;
        private String id;
        private String name;
        /**
         * pcDetailImageUrl and detailImageUrl are separate strings; neither falls back to the
         * other when empty.
         */
        private String pcDetailImageUrl;
        private int purchaseNumber;
        private double sellingPrice;
        private long startTime;
        private List<CourseCategoriesBean> courseCategories;
        private List<TeachersBean> teachers;

        public double getClassHour() {
            return classHour;
        }

        public List<CourseCategoriesBean> getCourseCategories() {
            return courseCategories;
        }

        public String getDetailImageUrl() {
            return detailImageUrl;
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

        public String getPcDetailImageUrl() {
            return pcDetailImageUrl;
        }

        public int getPurchaseNumber() {
            return purchaseNumber;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }

        public long getStartTime() {
            return startTime;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setClassHour(double classHour) {
            this.classHour = classHour;
        }

        public void setCourseCategories(List<CourseCategoriesBean> courseCategories) {
            this.courseCategories = courseCategories;
        }

        public void setDetailImageUrl(String detailImageUrl) {
            this.detailImageUrl = detailImageUrl;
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

        public void setPcDetailImageUrl(String pcDetailImageUrl) {
            this.pcDetailImageUrl = pcDetailImageUrl;
        }

        public void setPurchaseNumber(int purchaseNumber) {
            this.purchaseNumber = purchaseNumber;
        }

        public void setSellingPrice(double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        public static class CourseCategoriesBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Holds only avatarImageUrl, id and name; unlike CourseEntity's TeachersBean it has no
         * Avatar object and does not implement Serializable.
         */
        public static class TeachersBean {
            private String avatarImageUrl;
            private String id;
            private String name;

            public String getAvatarImageUrl() {
                return avatarImageUrl;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setAvatarImageUrl(String avatarImageUrl) {
                this.avatarImageUrl = avatarImageUrl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
