/*
 * Callback that receives a new height as a float value.
 */
package calendar.listener;

public interface OnHeightChangedListener {
    void onHeightChanged(float h);
}
