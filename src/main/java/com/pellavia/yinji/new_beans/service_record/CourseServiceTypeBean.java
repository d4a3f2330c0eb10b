package com.pellavia.yinji.new_beans.service_record;

/**
 * The service types a service record list can be filtered by.
 */
public class CourseServiceTypeBean {
}
