/*
 * Holds a record's type, duration and section id. Because it is Serializable, it can be passed in
 * a Bundle or an Intent extra.
 */
package com.pellavia.yinji.video.moudle;

import java.io.Serializable;

public class RecordInfoEntity implements Serializable {

    private String type;
    /**
     * A long, 0 until set; no unit is fixed in this class.
     */
    private long duration;
    private String sectionId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
