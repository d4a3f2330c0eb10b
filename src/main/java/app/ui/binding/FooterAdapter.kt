package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import com.pellavia.yinji.new_enum.DateException

/**
 * 页脚加载适配器，用于显示分页加载时的页脚状态
 * 显示分页加载完成时的友好提示信息
 * 继承自 RecyclerView.Adapter，实现了页脚视图的创建和绑定
 */
class FooterAdapter : RecyclerView.Adapter<FooterAdapter.FooterViewHolder>() {

    /**
     * 创建页脚视图持有者
     * 用于分页加载时在列表底部显示加载状态或提示信息
     * 
     * @param parent 父视图组
     * @param viewType 视图类型
     * @return 页脚视图持有者
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself. The layout must
        // contain msg and progress, or the holder's non-null fields throw on creation.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.footer_loading, parent, false)
        return FooterViewHolder(view)
    }

    /**
     * 绑定页脚视图内容
     * 隐藏进度条并显示分页加载完成的提示信息
     * 
     * @param holder 页脚视图持有者
     * @param position 项目位置
     */
    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) {
        // The layout is shared with the loading footer, so the spinner is hidden and this single
        // item only shows the end-of-page message.
        holder.progressBar.visibility = View.GONE
        holder.msgText.text = DateException.END_PAGE.errorMsg
    }

    /**
     * 获取项目总数
     * 页脚适配器始终只有一个项目
     * 
     * @return 总是返回1
     */
    override fun getItemCount() = 1

    /**
     * 页脚视图持有者类
     * 持有页脚视图中的各个组件引用
     * 
     * @param itemView 页脚项目视图
     */
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 页脚消息文本
        val msgText: TextView = itemView.findViewById(R.id.msg)
        // 页脚进度条
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
    }
}
