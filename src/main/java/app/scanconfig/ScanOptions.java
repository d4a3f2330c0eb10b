package app.scanconfig;

import androidx.annotation.ColorRes;

import com.yzq.zxinglibrary.R;

import java.io.Serializable;

/**
 * Every flag defaults to true, so a fresh instance turns on all scanner features until a setter
 * turns one off.
 */
public class ScanOptions implements Serializable {
    private boolean beepEnabled = true;
    private boolean vibrateEnabled = true;
    private boolean autoFocusEnabled = true;
    private boolean frameEnabled = true;
    private boolean laserEnabled = true;
    private boolean borderEnabled = true;
    private boolean gridEnabled = true;
    /**
     * The color fields hold color resource IDs, not ARGB values. Resolve them through Resources
     * before drawing.
     */
    @ColorRes
    private int maskColor = R.color.react;
    // -1 means no corner color has been set
    @ColorRes
    private int cornerColor = -1;
    @ColorRes
    private int scanLineColor = R.color.scanLineColor;

/**
 * Scan the color of the corner
 */
    public int getCornerColor(){
        // This may return -1, the "not set" marker. Check for it before using the value as a
        // resource ID.
        return cornerColor;
    }

    /**
     * Scan mask color
     */
    public int getMaskColor(){
        return maskColor;
    }

    /**
     * Scan the color of the line
     */
    public int getScanLineColor(){
        return scanLineColor;
    }

    /**
     * Whether there is a scan border
     */
    public boolean getBorderEnabled(){
        return borderEnabled;
    }

    /**
     *Whether to show scan the grid
     */
    public boolean getGridEnabled(){
        return gridEnabled;
    }

    /**
     * Whether there is a scan sound
     */
    public boolean getBeepEnabled(){
        return beepEnabled;
    }

    /**
     * Whether there is a scan vibration
     */
    public boolean getVibrateEnabled(){
        return vibrateEnabled;
    }

    /**
     * Is there a scan laser
     */
    public boolean getLaserEnabled(){
        return laserEnabled;
    }

    /**
     * Whether there is a scan box
     */
    public boolean getFrameEnabled(){
        return frameEnabled;
    }

    /**
     * Whether to focus automatically
     */
    public boolean getAutoFocusEnabled(){
        return autoFocusEnabled;
    }

    public void setBorderEnabled(boolean borderEnabled) {
        this.borderEnabled = borderEnabled;
    }

    /**
     * Any int is accepted here. Passing -1 puts the corner color back into the "not set" state.
     */
    public void setCornerColor(@ColorRes int cornerColor) {
        this.cornerColor = cornerColor;
    }

    public void setGridEnabled(boolean gridEnabled) {
        this.gridEnabled = gridEnabled;
    }

    public void setBeepEnabled(boolean beepEnabled) {
        this.beepEnabled = beepEnabled;
    }

    public void setMaskColor(@ColorRes int maskColor) {
        this.maskColor = maskColor;
    }

    public void setScanLineColor(@ColorRes int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public void setLaserEnabled(boolean laserEnabled) {
        this.laserEnabled = laserEnabled;
    }

    public void setFrameEnabled(boolean frameEnabled) {
        this.frameEnabled = frameEnabled;
    }

    public void setAutoFocusEnabled(boolean autoFocusEnabled) {
        this.autoFocusEnabled = autoFocusEnabled;
    }
}
