package com.pellavia.yinji.new_beans.course_task;

/**
 * One homework task.
 */
public class CourseTaskEntity {
}
