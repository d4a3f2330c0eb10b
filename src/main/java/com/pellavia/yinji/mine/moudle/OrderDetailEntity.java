/*
 * Read-only detail of one order as a tree of nested beans. The header holds ids, type and status
 * codes, times, payment name, amounts and flags, followed by the items, the shipping address, an
 * assemble record, service packs and deductions. Each item can reference a plain course and a
 * deposit product bundling several courses, each with its own nested CourseBean and ImageBean
 * types. Every getter returns the field as held, so lists and nested beans may be null and must be
 * checked before use.
 */
package com.pellavia.yinji.mine.moudle;

import com.pellavia.yinji.new_ui.order.order.data.ServicePacket;

import java.util.List;

/**
 * The detail of one order: what was bought, how it was paid, where it ships.
 */
public class OrderDetailEntity {
    private String id;
    /**
     * id and tradeId are separate identifiers, and neither is derived from the other here.
     */
    private String tradeId;
    /**
     * type and typeName are stored side by side, and nothing here checks that they agree.
     */
    private int type;
    private String typeName;
    private int status;
    /**
     * created and paidTime are primitive longs, so each reads 0 until something sets it.
     */
    private long created;
    private long paidTime;
    private String paymentTypeName;
    /**
     * A count of seconds, not a timestamp. For example, 900 means 15 minutes, or 900 * 1000 ms for
     * a timer.
     */
    private long expireAfterSeconds;
    /**
     * cash and totalAmount are doubles, so format them with fixed decimals for display, for
     * example 99.9 as "99.90".
     */
    private double cash;
    private double totalAmount;
    private boolean pureGoods;
    private boolean couldUseCreditPay;
    /**
     * Each ItemsBean holds both a course and a depositProduct reference, and either may be null,
     * so test each one.
     */
    private List<ItemsBean> items;
    private AddressBean address;
    private AssembleBean assemble;
    private ServicePackBean servicePack;
    /**
     * servicePack and servicePacks are separate fields: a single ServicePackBean, and a list of
     * ServicePacket from another package.
     */
    private List<ServicePacket> servicePacks;
    private List<DeductionsBean> deductions;

    public String getId() {
        return id;
    }

    public String getTradeId() {
        return tradeId;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getStatus() {
        return status;
    }

    public long getCreated() {
        return created;
    }

    public long getPaidTime() {
        return paidTime;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public long getExpireAfterSeconds() {
        return expireAfterSeconds;
    }

    public double getCash() {
        return cash;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public boolean isPureGoods() {
        return pureGoods;
    }

    public boolean isCouldUseCreditPay() {
        return couldUseCreditPay;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public AddressBean getAddress() {
        return address;
    }

    public AssembleBean getAssemble() {
        return assemble;
    }

    public ServicePackBean getServicePack() {
        return servicePack;
    }

    public List<ServicePacket> getServicePacks() {
        return servicePacks;
    }

    public List<DeductionsBean> getDeductions() {
        return deductions;
    }

    /**
     * Its totalAmount is the item's own amount, and this class never sums items into the
     * order-level totalAmount.
     */
    public static class ItemsBean {
        private double totalAmount;
        private CourseBean course;
        private DepositProduct depositProduct;

        public double getTotalAmount() {
            return totalAmount;
        }

        public CourseBean getCourse() {
            return course;
        }

        public DepositProduct getDepositProduct() {
            return depositProduct;
        }

        /**
         * startTime and expiredTime are long timestamps. classHour is a double, so a value such as
         * 1.5 fits.
         */
        public static class CourseBean {
            private String id;
            private String name;
            private ImageBean image;
            private long startTime;
            private long expiredTime;
            private double classHour;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public ImageBean getImage() {
                return image;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getExpiredTime() {
                return expiredTime;
            }

            public double getClassHour() {
                return classHour;
            }

            public static class ImageBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * Its CourseBean is a distinct nested type with the same fields as ItemsBean.CourseBean.
         * The two cannot be assigned to each other, so shared display code must take the fields
         * rather than the type.
         */
        public static class DepositProduct {
            private List<CourseBean> courses;

            public List<CourseBean> getCourses() {
                return courses;
            }

            public static class CourseBean {
                private String id;
                private String name;
                private ImageBean image;
                private long startTime;
                private long expiredTime;
                private double classHour;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public ImageBean getImage() {
                    return image;
                }

                public long getStartTime() {
                    return startTime;
                }

                public long getExpiredTime() {
                    return expiredTime;
                }

                public double getClassHour() {
                    return classHour;
                }

                public static class ImageBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }

    /**
     * Shipping address with paymentType and its display text, read-only here. To edit it, copy the
     * fields into an AddressEntity, which has setters.
     */
    public static class AddressBean {
        private String id;
        private String userName;
        private String userTel;
        private String province;
        private String city;
        private String district;
        private String address;
        private int paymentType;
        private String paymentTypeShow;
        private boolean defaultValue;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserTel() {
            return userTel;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public String getPaymentTypeShow() {
            return paymentTypeShow;
        }

        public boolean isDefaultValue() {
            return defaultValue;
        }
    }

    /**
     * Its expireAfterSeconds is separate from the order-level one, and both count seconds.
     */
    public static class AssembleBean {
        private String courseId;
        private String assembleEventId;
        private long expireAfterSeconds;

        public String getCourseId() {
            return courseId;
        }

        public String getAssembleEventId() {
            return assembleEventId;
        }

        public long getExpireAfterSeconds() {
            return expireAfterSeconds;
        }
    }

    /**
     * Declares no fields, so the only information kept is whether getServicePack returns null.
     */
    public static class ServicePackBean {
    }

    /**
     * Declares no fields either, so each list entry records only that a deduction entry exists.
     */
    public static class DeductionsBean {
    }
}
