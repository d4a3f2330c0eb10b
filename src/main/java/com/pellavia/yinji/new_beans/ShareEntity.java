package com.pellavia.yinji.new_beans;

/**
 * A share card: the sign-in card (days, coins, texts for WeChat and Weibo, background) or a certificate.
 */
public class ShareEntity {
    /**
     * Server time the card is dated with.
     */
    private long now;
    private String wechatContent;
    private String microBlogContent;
    private String imageUrl;
    private int totalDays;
    private int continueDays;
    private int totalScore;
    private CertificateEntity certificate;

    public long getNow() {
        return now;
    }

    public String getWechatContent() {
        return wechatContent;
    }

    public String getMicroBlogContent() {
        return microBlogContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public int getContinueDays() {
        return continueDays;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public CertificateEntity getCertificate() {
        return certificate;
    }

    public void setCertificate(CertificateEntity certificate) {
        this.certificate = certificate;
    }
}
