package com.pellavia.yinji.video.moudle;

/**
 * Counts of the user's questions to teachers.
 */
public class AnsCountEntity {
}
