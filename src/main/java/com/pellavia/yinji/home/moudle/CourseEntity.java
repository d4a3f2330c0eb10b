/*
 * Holds a course listing response as plain mutable data. The outer object carries page counters,
 * an end flag, a timestamp and a list of ListBean items, and each item has its own nested
 * category, teacher, avatar, group, live-section and image objects. No method computes anything:
 * every getter returns the field as stored and every setter replaces it, so values come only from
 * setters or from Gson-style binding, whose @SerializedName marks appear on a few fields. The *Var
 * getters read the same fields as the plain getters, so interface-typed callers see exactly what
 * the setters wrote.
 */
package com.pellavia.yinji.home.moudle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pellavia.yinji.new_beans.BaseCourseCategoriesEntity;
import com.pellavia.yinji.new_beans.BaseCourseEntity;
import com.pellavia.yinji.new_beans.BaseCourseTeacherEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The primitive counters default to 0 and end defaults to false until set, but list stays null, so
 * callers must null-check it before iterating rather than expect an empty page.
 */
public class CourseEntity {

    private boolean end;
    private int length;
    private int page;
    /**
     * Held as a long rather than an int, so values above 2147483647 are not truncated; this class
     * does not fix the unit.
     */
    private long timestamp;
    private int total;
    /**
     * setList stores the caller's reference without copying, and getList hands the same reference
     * back, so adding or removing items through either one changes this entity.
     */
    private List<ListBean> list;

    public int getLength() {
        return length;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotal() {
        return total;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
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

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ListBean implements BaseCourseEntity {
        private List<String> activityStatuses;

        private String bookId;

        /**
         * An int code that defaults to 0 when unset; nothing here limits its range.
         */
        private int chapterShowType;

        private AssembleBean assemble;

        private List<Categorie> categories;

        /**
         * classHour, courseHours and upgradeNeedPrice are boxed Double, so they stay null when
         * absent; the other numeric fields are primitives that read 0 instead.
         */
        private Double classHour;

        private boolean couldDelete;
        private Double courseHours;
        private String description;
        private String detailImageUrl;
        private boolean displayPurchase;
        private boolean enable;
        /**
         * startTime, endTime and expiredTime are longs defaulting to 0, and the boolean expired is
         * stored separately from expiredTime; no method here derives one from the other or checks
         * that start precedes end.
         */
        private long endTime;
        private boolean exists;
        private boolean expired;
        private long expiredTime;
        private boolean extended;
        private boolean freeCourseIsPay;
        private String groupText;
        private String groupType;
        private boolean groupUpdate;
        private boolean hidden;
        /**
         * id and idForHide are separate strings, and getIdVar exposes only id, so code typed
         * against the interface never sees idForHide.
         */
        private String id;
        private String idForHide;
        /**
         * The nested ImageBean url and the flat imageUrl string are kept apart; setting one never
         * fills the other.
         */
        private ImageBean image;
        private String imageUrl;
        private double learnProcess;
        private int limitNumber;
        private LiveSectionBean liveSection;
        private boolean movedToTop;
        private String name;
        private int newOrder;
        private int oldOrder;
        /**
         * Prices are binary doubles, so for example 0.1 + 0.2 yields 0.30000000000000004; round or
         * format before display or equality checks.
         */
        private double originPrice;
        private int purchaseNumber;
        private double sellingPrice;
        private Double upgradeNeedPrice;
        private boolean showFreeStyle;
        private long startTime;
        private String subDescription;
        /**
         * The element type is this file's ListBean.TeachersBean, which is the same list
         * getTeachersVar returns.
         */
        private List<TeachersBean> teachers;
        private int type;

        public List<String> getActivityStatuses() {
            return activityStatuses;
        }

        @Nullable
        @Override
        public List<String> getActivityStatusesVar() {
            return activityStatuses;
        }

        public AssembleBean getAssemble() {
            return assemble;
        }

        public String getBookId() {
            return bookId;
        }

        public List<Categorie> getCategories() {
            return categories;
        }

        @Nullable
        @Override
        public List<Categorie> getCategoriesVar() {
            return categories;
        }

        public int getChapterShowType() {
            return chapterShowType;
        }

        /**
         * Assigning this result to a primitive double unboxes it, which throws
         * NullPointerException when the value was never set.
         */
        public Double getClassHour() {
            return classHour;
        }

        public Double getCourseHours() {
            return courseHours;
        }

        public String getDescription() {
            return description;
        }

        public String getDetailImageUrl() {
            return detailImageUrl;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public String getGroupText() {
            return groupText;
        }

        public String getGroupType() {
            return groupType;
        }

        public String getId() {
            return id;
        }

        public String getIdForHide() {
            return idForHide;
        }

        @Nullable
        @Override
        public String getIdVar() {
            return id;
        }

        public ImageBean getImage() {
            return image;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public double getLearnProcess() {
            return learnProcess;
        }

        public int getLimitNumber() {
            return limitNumber;
        }

        public LiveSectionBean getLiveSection() {
            return liveSection;
        }

        public String getName() {
            return name;
        }

        @Nullable
        @Override
        public String getNameVar() {
            return name;
        }

        public int getNewOrder() {
            return newOrder;
        }

        public int getOldOrder() {
            return oldOrder;
        }

        public double getOriginPrice() {
            return originPrice;
        }

        public int getPurchaseNumber() {
            return purchaseNumber;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }

        /**
         * May return null; test for null first, since an expression such as getUpgradeNeedPrice()
         * * 2 unboxes and throws NullPointerException on an unset value.
         */
        public Double getUpgradeNeedPrice() {
            return upgradeNeedPrice;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getSubDescription() {
            return subDescription;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        @Nullable
        @Override
        public List<TeachersBean> getTeachersVar() {
            return teachers;
        }

        public int getType() {
            return type;
        }

        public boolean isCouldDelete() {
            return couldDelete;
        }

        public boolean isDisplayPurchase() {
            return displayPurchase;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isExists() {
            return exists;
        }

        public boolean isExpired() {
            return expired;
        }

        public boolean isExtended() {
            return extended;
        }

        public boolean isFreeCourseIsPay() {
            return freeCourseIsPay;
        }

        public boolean isGroupUpdate() {
            return groupUpdate;
        }

        public boolean isHidden() {
            return hidden;
        }

        public boolean isMovedToTop() {
            return movedToTop;
        }

        public boolean isShowFreeStyle() {
            return showFreeStyle;
        }

        @Override
        public boolean isShowFreeStyleVar() {
            return showFreeStyle;
        }

        public void setActivityStatuses(List<String> activityStatuses) {
            this.activityStatuses = activityStatuses;
        }

        public void setAssemble(AssembleBean assemble) {
            this.assemble = assemble;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setCategories(List<Categorie> categories) {
            this.categories = categories;
        }

        public void setChapterShowType(int chapterShowType) {
            this.chapterShowType = chapterShowType;
        }

        public void setClassHour(Double classHour) {
            this.classHour = classHour;
        }

        public void setCouldDelete(boolean couldDelete) {
            this.couldDelete = couldDelete;
        }

        public void setCourseHours(Double courseHours) {
            this.courseHours = courseHours;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDetailImageUrl(String detailImageUrl) {
            this.detailImageUrl = detailImageUrl;
        }

        public void setDisplayPurchase(boolean displayPurchase) {
            this.displayPurchase = displayPurchase;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExists(boolean exists) {
            this.exists = exists;
        }

        public void setExpired(boolean expired) {
            this.expired = expired;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setExtended(boolean extended) {
            this.extended = extended;
        }

        public void setFreeCourseIsPay(boolean freeCourseIsPay) {
            this.freeCourseIsPay = freeCourseIsPay;
        }

        public void setGroupText(String groupText) {
            this.groupText = groupText;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public void setGroupUpdate(boolean groupUpdate) {
            this.groupUpdate = groupUpdate;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdForHide(String idForHide) {
            this.idForHide = idForHide;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLearnProcess(double learnProcess) {
            this.learnProcess = learnProcess;
        }

        public void setLimitNumber(int limitNumber) {
            this.limitNumber = limitNumber;
        }

        public void setLiveSection(LiveSectionBean liveSection) {
            this.liveSection = liveSection;
        }

        public void setMovedToTop(boolean movedToTop) {
            this.movedToTop = movedToTop;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewOrder(int newOrder) {
            this.newOrder = newOrder;
        }

        public void setOldOrder(int oldOrder) {
            this.oldOrder = oldOrder;
        }

        public void setOriginPrice(double originPrice) {
            this.originPrice = originPrice;
        }

        public void setPurchaseNumber(int purchaseNumber) {
            this.purchaseNumber = purchaseNumber;
        }

        public void setSellingPrice(double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setShowFreeStyle(boolean showFreeStyle) {
            this.showFreeStyle = showFreeStyle;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setSubDescription(String subDescription) {
            this.subDescription = subDescription;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class Categorie implements BaseCourseCategoriesEntity {
            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;

            public String getId() {
                return id;
            }

            @Nullable
            @Override
            public String getIdVar() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Nullable
            @Override
            public String getNameVar() {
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
         * Serializable so that TeachersBean, which holds one, can go through Java serialization; a
         * non-serializable object in that field would make writeObject throw
         * NotSerializableException.
         */
        public static class Avatar implements Serializable {
            @SerializedName("url")
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Carries both flat URL strings and a nested Avatar; nothing here keeps avatarImageUrl in
         * step with avatar.getUrl(), so the two may differ and each caller chooses which to read.
         */
        public static class TeachersBean implements BaseCourseTeacherEntity, Serializable {
            private String avatarImageUrl;
            private String figureImageUrl;

            /**
             * Binds this nested object to the JSON key avatar regardless of the Java field name.
             */
            @SerializedName("avatar")
            private Avatar avatar;

            private String id;
            private String name;

            public Avatar getAvatar() {
                return avatar;
            }

            public String getAvatarImageUrl() {
                return avatarImageUrl;
            }


            public String getFigureImageUrl() {
                return figureImageUrl;
            }

            public String getId() {
                return id;
            }

            @Nullable
            @Override
            public String getIdVar() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Nullable
            @Override
            public String getNameVar() {
                return name;
            }

            public void setAvatar(Avatar avatar) {
                this.avatar = avatar;
            }

            public void setAvatarImageUrl(String avatarImageUrl) {
                this.avatarImageUrl = avatarImageUrl;
            }

            public void setFigureImageUrl(String figureImageUrl) {
                this.figureImageUrl = figureImageUrl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * price is a primitive double, so a missing value reads as 0.0 rather than null and cannot
         * be told apart from a real zero.
         */
        public static class AssembleBean {
            private String id;
            private double price;

            public String getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }

        /**
         * plateType is an int code defaulting to 0; this class does not check its values.
         */
        public static class LiveSectionBean {
            private String id;
            private String name;
            private int plateType;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPlateType() {
                return plateType;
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
        }

        /**
         * Wraps a single url that may be null until set; getImage() itself is null when no image
         * object was supplied, so callers should check that before calling getUrl().
         */
        public static class ImageBean {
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
