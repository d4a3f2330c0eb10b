/*
 * A plain holder that groups a name, a file list or a single file, and an InfoItem.
 */
package model

import java.io.File

class FileItem {
    var files: List<File>? = null//文件列表

    var name: String? = null//文件名

    var item: InfoItem? = null

    var file: File? = null //单个文件
}
