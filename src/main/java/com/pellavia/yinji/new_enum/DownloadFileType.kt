/*
 * Download file kinds coded 2 and 3; no entry uses 1.
 */
package com.pellavia.yinji.new_enum

enum class DownloadFileType(val value:Int) {
     QX_PLAYBACK ( 2),//语音回放
     QX_RECORD ( 3)//导出笔记
}
