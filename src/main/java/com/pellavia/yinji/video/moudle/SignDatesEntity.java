/*
 * Holds one day of the sign-in calendar: its day number, whether it is signed and whether it
 * carries a special gift, plus the gift's name, image and description; each field is only read
 * through a getter, and nothing in this class sets it.
 */
package com.pellavia.yinji.video.moudle;

/**
 * One day of the sign-in calendar and the gift it brings.
 */
public class SignDatesEntity {
    private String dayNumber;
    private boolean signed;
    private boolean specialGift;
    private GiftBean gift;
    private String giftDesc;

    public String getDayNumber() {
        return dayNumber;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isSpecialGift() {
        return specialGift;
    }

    public GiftBean getGift() {
        return gift;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    /**
     * The gift of a day, reached through getGift; it holds just a name and an image address.
     */
    public static class GiftBean {
        private String name;
        private String imageUrl;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
