/*
 * Bus event carrying nullable NoteDetailData, a NoteAddOrEditType and an Int position.
 */
package bean

import com.pellavia.yinji.new_beans.NoteDetailData
import com.pellavia.yinji.new_enum.NoteAddOrEditType

class NoteEditEvent(var noteDetailData: NoteDetailData?, var noteAddOrEditType: NoteAddOrEditType, var position: Int) : BusEvent() {

}
