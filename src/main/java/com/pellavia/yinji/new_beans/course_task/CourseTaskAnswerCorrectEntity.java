package com.pellavia.yinji.new_beans.course_task;

/**
 * The corrected answers of a homework.
 */
public class CourseTaskAnswerCorrectEntity {
}
