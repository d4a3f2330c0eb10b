package com.pellavia.yinji.new_beans.service_record;

/**
 * One service record in detail.
 */
public class CourseServiceDetailEntity {
}
