package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R

/**
 * 重试加载状态适配器，用于显示加载失败时的重试界面
 * 继承自 LoadStateAdapter，提供用于Paging 3的重试功能
 * 
 * @param retry 重试回调函数
 */
class RetryLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<RetryLoadStateAdapter.RetryViewHolder>() {

    /**
     * 绑定重试视图内容
     * 根据加载状态显示或隐藏进度条和错误重试文本
     * 
     * @param holder 重试视图持有者
     * @param loadState 加载状态
     */
    override fun onBindViewHolder(holder: RetryViewHolder, loadState: LoadState) {
        // 读取结果未被使用
        loadState.endOfPaginationReached
        // Progress and retry text are always opposites: only an Error state shows the retry text,
        // while Loading and NotLoading show progress.
        holder.progressLayout.isVisible = loadState !is LoadState.Error
        holder.errorRetryText.isVisible = loadState is LoadState.Error
        // The listener is set again on every bind, so a recycled holder always calls this
        // adapter's retry.
        holder.errorRetryText.setOnClickListener {
            retry.invoke()
        }
    }

    /**
     * 创建重试视图持有者
     * 使用 LayoutInflater 解析重试视图布局并创建对应的视图持有者
     * 
     * @param parent 父视图组
     * @param loadState 加载状态
     * @return 重试视图持有者
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RetryViewHolder {
        // Same footer_loading layout as FooterAdapter; it must also hold progress_lay and
        // error_retry, or the holder throws on creation.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.footer_loading, parent, false)
        return RetryViewHolder(view)
    }

    /**
     * 重试视图持有者类
     * 持有重试视图中的各个组件引用
     * 
     * @param itemView 重试项目视图
     */
    class RetryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 进度布局
        val progressLayout: LinearLayout = itemView.findViewById(R.id.progress_lay)
        // 错误重试文本
        val errorRetryText: TextView = itemView.findViewById(R.id.error_retry)
    }
}
