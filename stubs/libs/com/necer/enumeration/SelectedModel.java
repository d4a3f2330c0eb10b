// Stand-in for NCalendar 5.x SelectedModel: whether paging selects a date (SINGLE_SELECTED) or leaves it unselected.
package com.necer.enumeration;

public enum SelectedModel {
    SINGLE_SELECTED, SINGLE_UNSELECTED
}
