/*
 * Carries one event's data as a set of optional fields: identifiers, links, flags, counters and a
 * list of document ids, each with a plain getter and setter and no checks. It extends BusEvent and
 * implements Serializable, so an instance can go wherever a BusEvent is accepted and can be
 * written with Java serialization. Which fields are filled depends on the sender, so readers must
 * null-check strings and treat 0 or false as possibly unset.
 */
package com.pellavia.yinji.home.moudle;

import bean.BusEvent;

import java.io.Serializable;
import java.util.List;

/**
 * The list held in documentIds must also be serializable at runtime, or writing this object throws
 * NotSerializableException. No serialVersionUID is declared, so the JVM computes one from the
 * class shape, and adding or removing fields makes instances written earlier unreadable.
 */
public class CommenEntity extends BusEvent implements Serializable {

    /**
     * Primitive fields default to 0 or false, so an unsent value cannot be told apart from an
     * explicit 0 or false.
     */
    private int changeTab;
    private boolean mode;
    private boolean unSupportedPromptUpdate;
    private int messageType;
    private int number;
    /**
     * These booleans are read through isXxx getters, the JavaBean form for boolean properties.
     */
    private boolean hasActiveBtn;
    private boolean jumpMarkRead;
    /**
     * String fields stay null until set; none is trimmed, parsed or validated here.
     */
    private String key;
    private String courseId;
    /**
     * Kept as a String and never parsed or converted here.
     */
    private String playbackExpird;
    private String link;
    private String url;
    private String goodsId;
    private String callback;
    private String disciplineId;
    private String paperId;
    private String mockId;
    private String title;
    private String majorExerciseId;
    /**
     * Free text; nothing here limits it to a fixed set of values.
     */
    private String jumpType;
    private String messageId;
    private String fromId;
    private String masterId;
    private String homeworkId;
    private String giftPackId;
    private String giftPackName;


    /**
     * The getter returns this list itself and the setter stores the caller's list, so both sides
     * share one mutable list.
     */
    private List<String> documentIds;

    public String getGiftPackId() {
        return giftPackId;
    }

    public void setGiftPackId(String giftPackId) {
        this.giftPackId = giftPackId;
    }

    public String getGiftPackName() {
        return giftPackName;
    }

    public void setGiftPackName(String giftPackName) {
        this.giftPackName = giftPackName;
    }

    public List<String> getDocumentIds() {
        return documentIds;
    }

    public void setDocumentIds(List<String> documentIds) {
        this.documentIds = documentIds;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getChangeTab() {
        return changeTab;
    }

    public void setChangeTab(int changeTab) {
        this.changeTab = changeTab;
    }

    public boolean isUnSupportedPromptUpdate() {
        return unSupportedPromptUpdate;
    }

    public void setUnSupportedPromptUpdate(boolean unSupportedPromptUpdate) {
        this.unSupportedPromptUpdate = unSupportedPromptUpdate;
    }

    public String getPlaybackExpird() {
        return playbackExpird;
    }

    public void setPlaybackExpird(String playbackExpird) {
        this.playbackExpird = playbackExpird;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isJumpMarkRead() {
        return jumpMarkRead;
    }

    public void setJumpMarkRead(boolean jumpMarkRead) {
        this.jumpMarkRead = jumpMarkRead;
    }

    public boolean isHasActiveBtn() {
        return hasActiveBtn;
    }

    public void setHasActiveBtn(boolean hasActiveBtn) {
        this.hasActiveBtn = hasActiveBtn;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getDisciplineId() {
        return disciplineId;
    }

    public void setDisciplineId(String disciplineId) {
        this.disciplineId = disciplineId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getMockId() {
        return mockId;
    }

    public void setMockId(String mockId) {
        this.mockId = mockId;
    }

    public boolean isMode() {
        return mode;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMajorExerciseId() {
        return majorExerciseId;
    }

    public void setMajorExerciseId(String majorExerciseId) {
        this.majorExerciseId = majorExerciseId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    @Override
    public String toString() {
        // Leaves out key, playbackExpird, unSupportedPromptUpdate, messageType, giftPackId,
        // giftPackName and documentIds, so text built from it does not show those seven fields.
        return "CommenEntity{" +
                "courseId='" + courseId + '\'' +
                ", link='" + link + '\'' +
                ", hasActiveBtn=" + hasActiveBtn +
                ", url='" + url + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", callback='" + callback + '\'' +
                ", disciplineId='" + disciplineId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", mockId='" + mockId + '\'' +
                ", mode=" + mode +
                ", title='" + title + '\'' +
                ", majorExerciseId='" + majorExerciseId + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", changeTab=" + changeTab +
                ", messageId='" + messageId + '\'' +
                ", fromId='" + fromId + '\'' +
                ", masterId='" + masterId + '\'' +
                ", homeworkId='" + homeworkId + '\'' +
                ", jumpMarkRead=" + jumpMarkRead +
                ", number=" + number +
                '}';
    }
}
