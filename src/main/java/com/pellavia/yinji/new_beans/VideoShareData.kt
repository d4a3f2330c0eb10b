/*
 * Carries the sharing details for a course knowledge item: whether it may be shared, the course
 * and item ids and names, and the share link.
 */
package com.pellavia.yinji.new_beans

class VideoShareData {

    var canShare: Boolean? = null
    var courseId: String? = null
    var courseName: String? = null
    var knowledgeId: String? = null
    var knowledgeName: String? = null
    var shareUrl: String? = null
}
