package com.pellavia.yinji.new_beans.course_task;

/**
 * One page of a course's homework.
 */
public class CourseTaskListBean {
}
