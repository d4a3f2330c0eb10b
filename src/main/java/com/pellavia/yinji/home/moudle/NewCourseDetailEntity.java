/*
 * Carries what the course detail page reads about one product: top-level fields plus nested beans
 * for sale state, promotions, group buys, bundles, coupons, related courses and benefits. Values
 * arrive by parsing and are read through getters. Only fields that can change afterwards have
 * setters. Two observable fields hold order state and button layout computed on the page, so views
 * observing them update when the page sets a new value.
 */
package com.pellavia.yinji.home.moudle;

import androidx.databinding.ObservableField;
import com.pellavia.yinji.mine.moudle.MyCouponsEntity;
import com.pellavia.yinji.new_enum.CourseBtnShowType;
import com.pellavia.yinji.new_enum.CourseOrderStatus;
import com.pellavia.yinji.new_ui.course_detail.data.ItemReceiveDiscountFo;
import com.pellavia.yinji.new_ui.order.order.data.ServicePacket;
import java.util.List;

/**
 * The detail of a course or book as the course detail page shows it. The price, service-pack and
 * discount fields below the server's are filled in from the price preview when the page loads.
 */
public class NewCourseDetailEntity {
    /**
     * The product's own id. Nested beans such as AssembleBean, ExpansionGoldBean and
     * ActivityCouponInfoBean carry separate ids of their own.
     */
    private String id;
    private String name;
    private String alias;
    private String summary;
    /**
     * A ProductType code.
     */
    private int type;
    private String bookId;
    private ImageBean image;
    private String recommendVideoUrl;
    private long expiredTime;
    private double classHour;
    private List<TeachersBean> teachers;
    private List<DetailImagesBean> detailImages;
    /**
     * Prices are doubles, so values such as 0.1 are not exact. Compare them with a tolerance or
     * after rounding, and format them rather than printing them raw.
     */
    private double originPrice;
    private double sellingPrice;
    /**
     * cash is the only top-level price with a setter, so it is the one that can change after
     * parsing. originPrice and sellingPrice stay as parsed.
     */
    private double cash;
    private boolean showFreeStyle;
    private boolean displayPurchase;
    /**
     * limitNumber and purchaseNumber are primitive ints, so a value missing from the response
     * reads as 0.
     */
    private int limitNumber;
    private int purchaseNumber;
    private boolean hasTrySections;
    /**
     * An int code for how chapters are shown. Its values are not defined in this class.
     */
    private int chapterShowType;
    /**
     * Running activities: "PROMOTION", "ASSEMBLE", ...
     */
    private List<String> activityStatuses;
    /**
     * Has a setter, unlike activityStatuses, so the tag list can be replaced after parsing.
     */
    private List<String> tags;
    private PayInfoBean payInfo;
    /**
     * Object-typed beans such as promotion, assemble, expansionGold and activityCouponInfo are
     * null when absent, so check for null before reading through them.
     */
    private PromotionBean promotion;
    private AssembleBean assemble;
    private List<FreedomJointsBean> freedomJoints;
    private ExpansionGoldBean expansionGold;
    private ActivityCouponInfoBean activityCouponInfo;
    private List<RelateCouponsBean> relateCoupons;
    private List<RelatedCoursesBean> relatedCoursesBeans;
    private List<AdditionalBenefit> additionalBenefits;
    private boolean payWithServicePack;
    /**
     * globalPromotion and platformSubsidy share PricePreviewEntity's GlobalPromotionBean type, so
     * code reading one can read the other the same way.
     */
    private PricePreviewEntity.GlobalPromotionBean globalPromotion;
    /**
     * deduction holds one amount and deductions a list of entries. Each has its own setter, so
     * setting one leaves the other unchanged.
     */
    private double deduction;
    private PricePreviewEntity.GlobalPromotionBean platformSubsidy;
    private List<PricePreviewEntity.DeductionsBean> deductions;
    /**
     * Uses the order module's ServicePacket type, so the detail and order code share one shape for
     * service packs.
     */
    private List<ServicePacket> servicePackets;
    private List<ItemReceiveDiscountFo> itemReceiveDiscountFos;
    /**
     * showCoursePriceVo and showServicePackVo are false until their setters run.
     */
    private boolean showCoursePriceVo;
    private boolean showServicePackVo;
    /**
     * A top-level flag separate from ActivityCouponInfoBean's received. Setting one does not
     * change the other.
     */
    private boolean receivedCoupon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    public String getBookId() {
        return bookId;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getRecommendVideoUrl() {
        return recommendVideoUrl;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public double getClassHour() {
        return classHour;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public List<DetailImagesBean> getDetailImages() {
        return detailImages;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public boolean isShowFreeStyle() {
        return showFreeStyle;
    }

    public boolean isDisplayPurchase() {
        return displayPurchase;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public int getPurchaseNumber() {
        return purchaseNumber;
    }

    public boolean isHasTrySections() {
        return hasTrySections;
    }

    public int getChapterShowType() {
        return chapterShowType;
    }

    public List<String> getActivityStatuses() {
        return activityStatuses;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public PromotionBean getPromotion() {
        return promotion;
    }

    public AssembleBean getAssemble() {
        return assemble;
    }

    public List<FreedomJointsBean> getFreedomJoints() {
        return freedomJoints;
    }

    public ExpansionGoldBean getExpansionGold() {
        return expansionGold;
    }

    public ActivityCouponInfoBean getActivityCouponInfo() {
        return activityCouponInfo;
    }

    public List<RelateCouponsBean> getRelateCoupons() {
        return relateCoupons;
    }

    public List<RelatedCoursesBean> getRelatedCoursesBeans() {
        return relatedCoursesBeans;
    }

    public List<AdditionalBenefit> getAdditionalBenefits() {
        return additionalBenefits;
    }

    public boolean isPayWithServicePack() {
        return payWithServicePack;
    }

    public PricePreviewEntity.GlobalPromotionBean getGlobalPromotion() {
        return globalPromotion;
    }

    public void setGlobalPromotion(PricePreviewEntity.GlobalPromotionBean globalPromotion) {
        this.globalPromotion = globalPromotion;
    }

    public double getDeduction() {
        return deduction;
    }

    public void setDeduction(double deduction) {
        this.deduction = deduction;
    }

    public PricePreviewEntity.GlobalPromotionBean getPlatformSubsidy() {
        return platformSubsidy;
    }

    public void setPlatformSubsidy(PricePreviewEntity.GlobalPromotionBean platformSubsidy) {
        this.platformSubsidy = platformSubsidy;
    }

    public List<PricePreviewEntity.DeductionsBean> getDeductions() {
        return deductions;
    }

    public void setDeductions(List<PricePreviewEntity.DeductionsBean> deductions) {
        this.deductions = deductions;
    }

    public List<ServicePacket> getServicePackets() {
        return servicePackets;
    }

    public void setServicePackets(List<ServicePacket> servicePackets) {
        this.servicePackets = servicePackets;
    }

    public List<ItemReceiveDiscountFo> getItemReceiveDiscountFos() {
        return itemReceiveDiscountFos;
    }

    public void setItemReceiveDiscountFos(List<ItemReceiveDiscountFo> itemReceiveDiscountFos) {
        this.itemReceiveDiscountFos = itemReceiveDiscountFos;
    }

    public boolean isShowCoursePriceVo() {
        return showCoursePriceVo;
    }

    public void setShowCoursePriceVo(boolean showCoursePriceVo) {
        this.showCoursePriceVo = showCoursePriceVo;
    }

    public boolean isShowServicePackVo() {
        return showServicePackVo;
    }

    public void setShowServicePackVo(boolean showServicePackVo) {
        this.showServicePackVo = showServicePackVo;
    }

    public boolean isReceivedCoupon() {
        return receivedCoupon;
    }

    public void setReceivedCoupon(boolean receivedCoupon) {
        this.receivedCoupon = receivedCoupon;
    }
    /**
     * Order state and button layout worked out on the page from the fields above; not part of the JSON.
     */
    private final transient ObservableField<CourseOrderStatus> courseOrderStatus = new ObservableField<>();
    /**
     * Final, so anything observing the object from getCourseBtnShowType keeps the same instance
     * for this entity's lifetime. Change the value with set; the field itself cannot be replaced.
     */
    private final transient ObservableField<CourseBtnShowType> courseBtnShowType = new ObservableField<>();

    /**
     * Returns the live field itself. Callers read it with get and write it with set, and a set
     * with a different value notifies registered callbacks.
     */
    public ObservableField<CourseOrderStatus> getCourseOrderStatus() {
        return courseOrderStatus;
    }

    public ObservableField<CourseBtnShowType> getCourseBtnShowType() {
        return courseBtnShowType;
    }

    /**
     * Wraps the cover image as an object with a single url, matching the response's nesting.
     */
    public static class ImageBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * One teacher shown on the page, by name and avatar url.
     */
    public static class TeachersBean {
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
     * A detail image and a link for it. Both fields have setters, so entries can be built or
     * adjusted in code as well as parsed.
     */
    public static class DetailImagesBean {
        private String url;
        private String hyperLink;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHyperLink() {
            return hyperLink;
        }

        public void setHyperLink(String hyperLink) {
            this.hyperLink = hyperLink;
        }
    }

    public static class PayInfoBean {
        /**
         * A CourseSellStatusEnum code.
         */
        private int sellState;
        private String sellStateName;
        /**
         * startSellingTime and startSellingLeftSeconds are boxed Longs, so an absent value stays
         * null. Unboxing one into a long without a null check throws NullPointerException.
         */
        private Long startSellingTime;
        private Long startSellingLeftSeconds;

        public int getSellState() {
            return sellState;
        }

        public String getSellStateName() {
            return sellStateName;
        }

        public Long getStartSellingTime() {
            return startSellingTime;
        }

        public Long getStartSellingLeftSeconds() {
            return startSellingLeftSeconds;
        }
    }

    public static class PromotionBean {
        private String description;
        private String reservationDescription;
        private boolean hasReservation;
        private boolean reserved;
        /**
         * startAfterSeconds and expireAfterSeconds are primitive longs, so each reads 0 when
         * absent rather than null.
         */
        private long startAfterSeconds;
        private long expireAfterSeconds;

        public String getDescription() {
            return description;
        }

        public String getReservationDescription() {
            return reservationDescription;
        }

        public boolean isHasReservation() {
            return hasReservation;
        }

        public boolean isReserved() {
            return reserved;
        }

        public long getStartAfterSeconds() {
            return startAfterSeconds;
        }

        public long getExpireAfterSeconds() {
            return expireAfterSeconds;
        }
    }

    public static class AssembleBean {
        private String id;
        private double price;
        private boolean showIncomplete;
        /**
         * The group buy's own pay info, separate from the top-level PayInfoBean. It carries only
         * the assemble event id.
         */
        private PayInfo payInfo;

        public String getId() {
            return id;
        }

        public double getPrice() {
            return price;
        }

        public boolean isShowIncomplete() {
            return showIncomplete;
        }

        public PayInfo getPayInfo() {
            return payInfo;
        }

        public static class PayInfo {
            private String assembleEventId;

            public String getAssembleEventId() {
                return assembleEventId;
            }
        }
    }

    /**
     * One bundle option offered with this product, with its id and the text for its button.
     */
    public static class FreedomJointsBean {
        private String id;
        private String buttonExplain;

        public String getId() {
            return id;
        }

        public String getButtonExplain() {
            return buttonExplain;
        }
    }

    public static class ExpansionGoldBean {
        private String id;
        private String orderProductId;
        /**
         * An ExpandPayStatus code.
         */
        private int payStatus;
        /**
         * Money values in this bean are Strings, unlike the top-level double prices, so parse them
         * before any arithmetic.
         */
        private String deposit;
        private String expandTo;
        private String buyDeduction;
        private String allCoursesExpectingCash;
        /**
         * payStartTime and the two LeftSeconds counts are primitive longs, so each reads 0 when
         * absent.
         */
        private long payStartTime;
        private long reservationLeftSeconds;
        private long payLeftSeconds;

        public String getId() {
            return id;
        }

        public String getOrderProductId() {
            return orderProductId;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getExpandTo() {
            return expandTo;
        }

        public String getBuyDeduction() {
            return buyDeduction;
        }

        public String getAllCoursesExpectingCash() {
            return allCoursesExpectingCash;
        }

        public long getPayStartTime() {
            return payStartTime;
        }

        public long getReservationLeftSeconds() {
            return reservationLeftSeconds;
        }

        public long getPayLeftSeconds() {
            return payLeftSeconds;
        }
    }

    public static class ActivityCouponInfoBean {
        private String id;
        /**
         * couponId is kept beside the full coupon object, which can be null or replaced later
         * through setCoupon.
         */
        private String couponId;
        private boolean received;
        private MyCouponsEntity.ListBean.CouponBean coupon;

        public String getId() {
            return id;
        }

        public String getCouponId() {
            return couponId;
        }

        public boolean isReceived() {
            return received;
        }

        /**
         * received and coupon are the only members of this bean with setters, so they are the
         * parts that can change after parsing.
         */
        public void setReceived(boolean received) {
            this.received = received;
        }

        public MyCouponsEntity.ListBean.CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(MyCouponsEntity.ListBean.CouponBean coupon) {
            this.coupon = coupon;
        }
    }

    /**
     * Keeps only one descriptive string for each related coupon.
     */
    public static class RelateCouponsBean {
        private String reachDesc;

        public String getReachDesc() {
            return reachDesc;
        }
    }

    public static class RelatedCoursesBean {
        private String id;
        private String alias;
        private String mark;
        /**
         * The one mutable field of a related course. Its selection lives on this shared bean, so
         * every holder of the list sees a change.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getAlias() {
            return alias;
        }

        public String getMark() {
            return mark;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A named extra benefit with its description text.
     */
    public static class AdditionalBenefit {
        private String name;
        private String description;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
