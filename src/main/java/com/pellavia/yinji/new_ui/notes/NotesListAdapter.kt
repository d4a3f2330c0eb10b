/*
 * Shows notes in a BaseQuickAdapter list in which every row uses item_notes_note. The list type
 * given at construction only decides whether the detail section is visible. convert fills the
 * avatar, name, date, capped counters and like and collect icons. It then attaches click handlers
 * that pass the adapter position and view id to one listener. Toggle clicks send CANCEL when the
 * note is already liked or favorited and ADD when it is not. The adapter never changes the item,
 * so the icons change only when the row is bound again with updated data.
 */
package com.pellavia.yinji.new_ui.notes

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.NoteDetailData
import com.pellavia.yinji.new_enum.CancelOrAddType
import com.pellavia.yinji.new_enum.NoteListType
import com.pellavia.yinji.new_widget.expand.ExpandableTextView
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.CircleCropTransformation
import com.pellavia.yinji.utils.ImageLoader3

/**
 * The list starts with null data, so rows come from later data calls on the base adapter.
 */
class NotesListAdapter(context: Context, noteListType: Int) : BaseQuickAdapter<NoteDetailData, BaseViewHolder>(null) {
    /**
     * Stays null until a listener is set; clicks before that are dropped.
     */
    private var listener: OnItemChildClickListener? = null


    /**
     * Returns the same type for every entity, so all rows share the constructor's list type.
     */
    class ItemTypeDelegate constructor(private val noteListType:Int):MultiTypeDelegate<NoteDetailData>(){
        override fun getItemType(entity: NoteDetailData): Int {
            return noteListType
        }

    }

    init {
        multiTypeDelegate = ItemTypeDelegate(noteListType)
        // All three types point to the same layout, so the type only matters in convert's
        // visibility check.
        multiTypeDelegate
            .registerItemType(NoteListType.MINE.type,R.layout.item_notes_note)
            .registerItemType(NoteListType.COLLECT.type,R.layout.item_notes_note)
            .registerItemType(NoteListType.OTHER.type,R.layout.item_notes_note)
    }

    override fun convert(helper: BaseViewHolder, item: NoteDetailData?) {
        item?.run {

            // MINE and COLLECT show detail_lay; OTHER and any other value hide it.
            if(helper?.itemViewType == NoteListType.MINE.type || helper?.itemViewType == NoteListType.COLLECT.type){
                helper?.getView<ConstraintLayout>(R.id.detail_lay)?.visibility = View.VISIBLE
            }else{
                helper?.getView<ConstraintLayout>(R.id.detail_lay)?.visibility = View.GONE
            }

            ImageLoader3.load(userImageUrl,helper?.getView(R.id.user_head_img), CircleCropTransformation(mContext))

            helper?.getView<TextView>(R.id.user_name)?.text = userName

            helper?.getView<TextView>(R.id.note_date)?.text = DateUtils2.format(created,"yyyy-MM-dd HH:mm:ss")

            // Values of 999 or more show as "999+". For example, 1200 and 999 both give "999+",
            // while 998 gives "998".
            helper?.getView<TextView>(R.id.collect_num)?.text = if(item.favoritesNumber >= 999) "999+" else item.favoritesNumber.toString()
            helper?.getView<TextView>(R.id.zan)?.text = if(item.likeNumber >= 999) "999+" else item.likeNumber.toString()

            if(like){
                helper?.getView<ImageView>(R.id.zan_img)?.setImageResource(R.drawable.icon_zan_selected)
            }else{
                helper?.getView<ImageView>(R.id.zan_img)?.setImageResource(R.drawable.icon_zan)
            }
            if(favorites){
                helper?.getView<ImageView>(R.id.collect_img)?.setImageResource(R.drawable.icon_collect_selected)

            }else{
                helper?.getView<ImageView>(R.id.collect_img)?.setImageResource(R.drawable.icon_collect)
            }


            helper?.getView<ExpandableTextView>(R.id.notes_content)?.run {

                bind(item)
                setExpandTextColor(context.resources.getColor(R.color.orange_text))
                setContractTextColor(context.resources.getColor(R.color.orange_text))

                setContent(item.content)
            }




           // Recycled rows get new listeners on every bind, and each one replaces the last.
           // adapterPosition is read at click time, so it gives the row's current position.
           helper?.getView<TextView>(R.id.drawer)?.setOnClickListener {
               listener?.onItemChildClick(helper.adapterPosition,R.id.drawer)
           }

            helper?.getView<ImageView>(R.id.collect_img)?.setOnClickListener {
                // Reads the captured item's flag when clicked, so the op type follows the data as
                // of the last bind.
                if(item.favorites){
                    listener?.onItemChildToggle(helper.adapterPosition,R.id.collect_img, CancelOrAddType.CANCEL)
                }else{
                    listener?.onItemChildToggle(helper.adapterPosition,R.id.collect_img, CancelOrAddType.ADD)
                }

            }

            helper?.getView<ImageView>(R.id.zan_img)?.setOnClickListener {
                if(item.like){
                    listener?.onItemChildToggle(helper.adapterPosition,R.id.zan_img, CancelOrAddType.CANCEL)
                }else{
                    listener?.onItemChildToggle(helper.adapterPosition,R.id.zan_img, CancelOrAddType.ADD)
                }
            }

            helper?.getView<ConstraintLayout>(R.id.detail_lay)?.setOnClickListener {
                listener?.onItemChildClick(helper.adapterPosition,R.id.detail_lay)
            }

        }
    }

    /**
     * onItemChildClick serves the drawer and detail_lay, and onItemChildToggle serves the collect
     * and like icons.
     */
    interface OnItemChildClickListener{
        fun onItemChildClick(position:Int, viewId:Int)
        fun onItemChildToggle(position:Int, viewId:Int, opType: CancelOrAddType)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnItemChildViewClickListener(onItemChildViewClickListener:OnItemChildClickListener){
            this@NotesListAdapter.listener = onItemChildViewClickListener
    }

}
