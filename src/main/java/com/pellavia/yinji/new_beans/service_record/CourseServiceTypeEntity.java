package com.pellavia.yinji.new_beans.service_record;

/**
 * A service type of the service record filter.
 */
public class CourseServiceTypeEntity {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
