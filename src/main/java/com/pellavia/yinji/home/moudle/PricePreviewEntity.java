/*
 * Holds a price preview as a tree of plain mutable beans: a top-level object with totals, amounts
 * and flags, plus nested holders for a coupon, a redpack, course lines, promotion rules, deduction
 * entries and other parts. Every type declared here is a public static nested class implementing
 * Serializable, so the whole graph can go through Java serialization as long as the List instances
 * assigned at run time are serializable too. No method computes anything: each getter returns its
 * field and each setter overwrites it, with no validation, copying or cross-field check. Fields
 * never set keep Java defaults, which are 0.0 for double, false for boolean and null for objects
 * and lists.
 */
package com.pellavia.yinji.home.moudle;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class PricePreviewEntity implements Serializable {

    /**
     * The amounts on this class are primitive doubles, so a value never set reads back as 0.0 and
     * cannot be told apart from an explicit zero; being binary floating point, 0.1 + 0.2 yields
     * 0.30000000000000004, so exact equality tests on sums of these values can fail.
     */
    private double amountForSelectCoupon;
    private double amountForSelectRedpack;
    private double cash;
    private CouponBean coupon;
    /**
     * Lists are stored by reference: the setter keeps the caller's list and the getter hands back
     * that same object, so adding or removing elements through either path changes this entity; a
     * null list stays null.
     */
    private List<CoursesBean> courses;
    private double deduction;
    private List<DeductionsBean> deductions;
    private ExpansionGold expansionGold;
    private GlobalPromotionBean globalPromotion;
    /**
     * Stored on its own and not derived from the per-course deduction values in courses; nothing
     * here keeps the flag consistent with them.
     */
    private boolean hasCourseDeduction;
    /**
     * Reuses the GlobalPromotionBean type, so it has the same id, satisfied-rule and next-rule
     * shape as globalPromotion while being a separate instance that may be null on its own.
     */
    private GlobalPromotionBean platformSubsidy;
    private PurchaseWithCouponActivity purchaseWithCouponActivity;
    private Redpack redpack;
    private SchoolInvitationBean schoolInvitation;
    private List<String> tags;
    /**
     * Not computed from cash, deduction or the course prices; it holds whatever value was last
     * set.
     */
    private double totalAmount;

    public double getAmountForSelectCoupon() {
        return amountForSelectCoupon;
    }

    public double getAmountForSelectRedpack() {
        return amountForSelectRedpack;
    }

    public double getCash() {
        return cash;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public double getDeduction() {
        return deduction;
    }

    public List<DeductionsBean> getDeductions() {
        return deductions;
    }

    public ExpansionGold getExpansionGold() {
        return expansionGold;
    }

    public GlobalPromotionBean getGlobalPromotion() {
        return globalPromotion;
    }

    public GlobalPromotionBean getPlatformSubsidy() {
        return platformSubsidy;
    }

    public PurchaseWithCouponActivity getPurchaseWithCouponActivity() {
        return purchaseWithCouponActivity;
    }

    public Redpack getRedpack() {
        return redpack;
    }

    public SchoolInvitationBean getSchoolInvitation() {
        return schoolInvitation;
    }

    public List<String> getTags() {
        return tags;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Under the JavaBeans convention a boolean getter is "is" plus the property name, giving
     * isHasCourseDeduction for the property hasCourseDeduction.
     */
    public boolean isHasCourseDeduction() {
        return hasCourseDeduction;
    }

    public void setAmountForSelectCoupon(double amountForSelectCoupon) {
        this.amountForSelectCoupon = amountForSelectCoupon;
    }

    public void setAmountForSelectRedpack(double amountForSelectRedpack) {
        this.amountForSelectRedpack = amountForSelectRedpack;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    public void setDeduction(double deduction) {
        this.deduction = deduction;
    }

    public void setDeductions(List<DeductionsBean> deductions) {
        this.deductions = deductions;
    }

    public void setExpansionGold(ExpansionGold expansionGold) {
        this.expansionGold = expansionGold;
    }

    public void setGlobalPromotion(GlobalPromotionBean globalPromotion) {
        this.globalPromotion = globalPromotion;
    }

    public void setHasCourseDeduction(boolean hasCourseDeduction) {
        this.hasCourseDeduction = hasCourseDeduction;
    }

    public void setPlatformSubsidy(GlobalPromotionBean platformSubsidy) {
        this.platformSubsidy = platformSubsidy;
    }

    public void setPurchaseWithCouponActivity(PurchaseWithCouponActivity purchaseWithCouponActivity) {
        this.purchaseWithCouponActivity = purchaseWithCouponActivity;
    }

    public void setRedpack(Redpack redpack) {
        this.redpack = redpack;
    }

    public void setSchoolInvitation(SchoolInvitationBean schoolInvitation) {
        this.schoolInvitation = schoolInvitation;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Every field is a String, including deposit and buyDeduction, so arithmetic needs parsing
     * first: Double.parseDouble("12.5") gives 12.5, while a null field throws NullPointerException
     * and text such as "abc" throws NumberFormatException.
     */
    public static class ExpansionGold implements Serializable {

        private String allCoursesExpectingCash;
        private String buyDeduction;
        private String deposit;
        private String expandTo;
        private String id;

        public String getAllCoursesExpectingCash() {
            return allCoursesExpectingCash;
        }

        public String getBuyDeduction() {
            return buyDeduction;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getExpandTo() {
            return expandTo;
        }

        public String getId() {
            return id;
        }

        public void setAllCoursesExpectingCash(String allCoursesExpectingCash) {
            this.allCoursesExpectingCash = allCoursesExpectingCash;
        }

        public void setBuyDeduction(String buyDeduction) {
            this.buyDeduction = buyDeduction;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setExpandTo(String expandTo) {
            this.expandTo = expandTo;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Holds two separate identifiers; nothing in this class ties couponId to CouponBean.id.
     */
    public static class PurchaseWithCouponActivity implements Serializable {

        private String couponId;
        private String id;

        public String getCouponId() {
            return couponId;
        }

        public String getId() {
            return id;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One element of the outer courses list; deduction, originalPrice and sellingPrice are
     * independent doubles, none computed from another, and ignoreByCart reads false when unset.
     */
    public static class CoursesBean implements Serializable {

        private double deduction;
        private String id;
        private boolean ignoreByCart;
        private double originalPrice;
        private double sellingPrice;

        public double getDeduction() {
            return deduction;
        }

        public String getId() {
            return id;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }

        public boolean isIgnoreByCart() {
            return ignoreByCart;
        }

        public void setDeduction(double deduction) {
            this.deduction = deduction;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIgnoreByCart(boolean ignoreByCart) {
            this.ignoreByCart = ignoreByCart;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setSellingPrice(double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }
    }

    public static class CouponBean implements Serializable {

        private double deduction;
        private String id;
        private String name;

        public double getDeduction() {
            return deduction;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setDeduction(double deduction) {
            this.deduction = deduction;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Unlike the primitive deduction fields elsewhere in this class, deduction here is a boxed
     * Double and can be null; assigning getDeduction() to a double unboxes it and throws
     * NullPointerException when it is null.
     */
    public static class Redpack implements Serializable {

        private Double deduction;
        private String name;
        private String recordId;

        public Double getDeduction() {
            return deduction;
        }

        public String getName() {
            return name;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setDeduction(Double deduction) {
            this.deduction = deduction;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }
    }

    /**
     * Wraps a single double, so a present object whose deduction is 0.0 and a null
     * schoolInvitation reference are two distinct states a reader has to handle.
     */
    public static class SchoolInvitationBean implements Serializable {

        private double deduction;

        public double getDeduction() {
            return deduction;
        }

        public void setDeduction(double deduction) {
            this.deduction = deduction;
        }
    }

    /**
     * Holds the satisfied rule and the next rule side by side; either may be null independently,
     * and neither is derived from the other.
     */
    public static class GlobalPromotionBean implements Serializable {

        private String id;
        private NextRuleBean nextRule;
        private SatisfiedRuleBean satisfiedRule;

        public String getId() {
            return id;
        }

        public NextRuleBean getNextRule() {
            return nextRule;
        }

        public SatisfiedRuleBean getSatisfiedRule() {
            return satisfiedRule;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNextRule(NextRuleBean nextRule) {
            this.nextRule = nextRule;
        }

        public void setSatisfiedRule(SatisfiedRuleBean satisfiedRule) {
            this.satisfiedRule = satisfiedRule;
        }

        /**
         * SatisfiedRuleBean and NextRuleBean declare the same three doubles but are distinct
         * classes, so one cannot be assigned to a variable of the other and values move between
         * them only field by field.
         */
        public static class SatisfiedRuleBean implements Serializable {

            private double condition;
            private double deduction;
            /**
             * Stored as given; nothing here computes diffCondition from condition or from any
             * amount on the outer entity.
             */
            private double diffCondition;

            public double getCondition() {
                return condition;
            }

            public double getDeduction() {
                return deduction;
            }

            public double getDiffCondition() {
                return diffCondition;
            }

            public void setCondition(double condition) {
                this.condition = condition;
            }

            public void setDeduction(double deduction) {
                this.deduction = deduction;
            }

            public void setDiffCondition(double diffCondition) {
                this.diffCondition = diffCondition;
            }
        }

        /**
         * diffCondition here is likewise stored as given, not computed from condition.
         */
        public static class NextRuleBean implements Serializable {

            private double condition;
            private double deduction;
            private double diffCondition;

            public double getCondition() {
                return condition;
            }

            public double getDeduction() {
                return deduction;
            }

            public double getDiffCondition() {
                return diffCondition;
            }

            public void setCondition(double condition) {
                this.condition = condition;
            }

            public void setDeduction(double deduction) {
                this.deduction = deduction;
            }

            public void setDiffCondition(double diffCondition) {
                this.diffCondition = diffCondition;
            }
        }
    }

    /**
     * type is an int with no allowed range enforced here; any int is accepted, and an unset field
     * reads 0.
     */
    public static class DeductionsBean implements Serializable {
        private String name;
        private int type;
        private double value;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public double getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
