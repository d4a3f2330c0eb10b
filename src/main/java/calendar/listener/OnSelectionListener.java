/*
 * Callback that hands a SelectionEvent to whoever receives it.
 */
package calendar.listener;

import event.SelectionEvent;

public interface OnSelectionListener  {
    void onSelection(SelectionEvent event);
}
