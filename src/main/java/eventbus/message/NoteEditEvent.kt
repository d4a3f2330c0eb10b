/*
 * Carries nullable note data, a required NoteAddOrEditType and an integer position, all mutable.
 */
package eventbus.message

import com.pellavia.yinji.new_beans.NoteDetailData
import com.pellavia.yinji.new_enum.NoteAddOrEditType

class NoteEditEvent(
    var noteDetailData: NoteDetailData?,
    var noteAddOrEditType: NoteAddOrEditType,
    var position: Int
) : BaseEvent() {
}
