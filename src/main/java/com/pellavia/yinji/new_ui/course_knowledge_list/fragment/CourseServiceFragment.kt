/*
 * Shows the course service entries from the activity-scoped KnowledgeShareViewModel in a list and
 * reacts to taps on their child views. initView builds the RecyclerView first, then observes the
 * shared services LiveData so each emitted list is pushed into the adapter. It also gives the
 * fragment-scoped CourseServerViewModel a callback that removes rows by position. Taps are routed
 * by the entry's type to a web page, a popup, course detail or a toast, using the courseId and
 * contact data held by the shared model.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.fragment

import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.AppConstants
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.CourseServerFragmentBinding
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.jetpack_mvvm.custom.disableChangeAnimations
import com.pellavia.yinji.new_beans.knowledge.CourseServiceDisplay
import com.pellavia.yinji.new_enum.CourseServiceType
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity
import com.pellavia.yinji.new_ui.course_knowledge_list.adapter.CourseServiceAdapter
import com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.CourseServerViewModel
import com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel.KnowledgeShareViewModel
import com.pellavia.yinji.new_ui.web.WebActivity
import com.pellavia.yinji.utils.ToastUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 *课程服务的 fragment
 */
@AndroidEntryPoint
class CourseServiceFragment : Hilt_CourseServiceFragment<CourseServerFragmentBinding>() {

    /**
     * Scoped to this fragment; here it only receives the row-removal callback.
     */
    val courseServerViewModel: CourseServerViewModel by viewModels()
    /**
     * Shared with the host activity and its other fragments; it supplies the service list,
     * courseId, qqGroup and qrCode.
     */
    val knowledgeShareViewModel: KnowledgeShareViewModel by activityViewModels()

    private var adapter: CourseServiceAdapter? = null
    private var listObserver: Observer<List<CourseServiceDisplay>>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_server
    }

    override fun initView() {
        // 初始化 RecyclerView
        setupRecyclerView()

        // 观察 ViewModel 数据
        observeViewModels()

        // The cast assumes the host is KnowledgeActivity; any other host throws ClassCastException
        // when close is tapped.
        mOpenBinding.serverLayout.findViewById<ImageView>(R.id.close).setOnClickListener {
            (activity as KnowledgeActivity).popToRootFragment()
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private fun setupRecyclerView() {
        // 初始化 Adapter
        adapter = activity?.let { CourseServiceAdapter(it) }
        // 设置点击事件
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            // 获取条目
            val item = adapter.getItem(position) as CourseServiceDisplay
            // Only the item's type decides the action; the position is passed along but no branch
            // of the handler reads it.
            handleServiceClick(item.type, position)

        }

        // 初始化布局管理器
        mOpenBinding.rv.layoutManager = LinearLayoutManager(context)

        // 设置 Adapter
        mOpenBinding.rv.adapter = adapter
        // The fixed size skips relayout when the adapter contents change, and the large cache
        // keeps up to 200 off-screen item views bound for fast rebinding.
        mOpenBinding.rv.setHasFixedSize(true)
        mOpenBinding.rv.setItemViewCacheSize(200)
        mOpenBinding.rv.setNestedScrollingEnabled(false)

        mOpenBinding.rv.disableChangeAnimations()
    }

    /**
     * 处理服务项的点击事件（激活、错题本、作业等）
     */
    private fun handleServiceClick(type: Int, position: Int) {
        // 1. 处理激活点击
        if ( type == CourseServiceType.ACTIVATION.type) {
            // Builds the URL by appending courseId as a query parameter, e.g. courseId 42 gives
            // ACTIIVY_INDEX + "?courseId=42". Nothing opens if the fragment is detached.
            activity?.let {
                WebActivity.startCommon(
                    it, AppConstants.ACTIIVY_INDEX + "?courseId=" + knowledgeShareViewModel.courseId
                )
            }
            // Every branch returns, so the first matching type wins and later checks are skipped.
            return
        }

        // 2. 处理错题本点击
        if ( type == CourseServiceType.WRONG_BOOK.type) {
            // Shows a fixed toast and takes no other action.
            ToastUtil.showToast("\u9519\u9898\u672c\u529f\u80fd\u5df2\u4e0b\u7ebf")
            return
        }

        // 3. 处理作业点击
        if ( type == CourseServiceType.HOMEWORK.type) {
            ToastUtil.showToast("\u4f5c\u4e1a\u529f\u80fd\u5df2\u4e0b\u7ebf")
            return
        }
        // 4. 处理群组点击
        if ( type == CourseServiceType.GROUP.type) {
            // The popup appears only when the host extends BaseActivity; otherwise the tap is
            // ignored. It receives the current qqGroup value, which can be null before that
            // LiveData is set.
            val host = activity
            if (host is BaseActivity) {
                host.showGroupPopup(
                    knowledgeShareViewModel.qqGroup.value,
                    knowledgeShareViewModel.courseId
                )
            }
            return
        }
        // 5. 处理公众号点击
        if ( type == CourseServiceType.WX_OFFICIAL.type) {
            // Opens the same popup as the group branch, but with the shared qrCode.
            val host = activity
            if (host is BaseActivity) {
                host.showGroupPopup(
                    knowledgeShareViewModel.qrCode,
                    knowledgeShareViewModel.courseId
                )
            }
            return
        }
        // 6. 处理专属服务点击
        if (type == CourseServiceType.PREMIUM_SERVER.type) {
            ToastUtil.showToast("\u670d\u52a1\u8bb0\u5f55\u529f\u80fd\u5df2\u4e0b\u7ebf")
            return
        }

        // 7. 处理课程详情点击
        if (type == CourseServiceType.COURSE_DETAIL.type) {
            // Starts course detail for the shared courseId, but only while the fragment is
            // attached.
            activity?.let {
                CourseDetailActivity.start(
                    it,
                    knowledgeShareViewModel.courseId
                )
            }

            return
        }
        // This type is consumed with no action, and a type that matches no branch also has no
        // effect.
        if (type == CourseServiceType.HID_COURSE.type) {
            return
        }
        if (type == CourseServiceType.ANSWER.type) {
            ToastUtil.showToast("\u7b54\u7591\u529f\u80fd\u5df2\u4e0b\u7ebf")
        }
    }

    /**
     * 观察 LiveData，驱动 UI
     */
    private fun observeViewModels() {
        // 1. 观察服务列表数据
        listObserver = Observer { data ->
            adapter?.setNewData(data)
        }


        // Bound to viewLifecycleOwner, so delivery stops once the fragment's view is destroyed.
        knowledgeShareViewModel.services.observe(
            viewLifecycleOwner,
            listObserver!!
        )

        // Lets the view model remove a row by adapter position without holding the adapter; after
        // the adapter is cleared the call does nothing.
        courseServerViewModel.setCallback(object : ItemRemovedListener {
            override fun onItemRemoved(position: Int) {
                adapter?.remove(position)
            }
        })

    }


    /**
     * Clears the adapter and removes the list observer explicitly when the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        listObserver?.let {
            knowledgeShareViewModel.services.removeObserver(it)
        }
    }


    // 定义接口
    interface ItemRemovedListener {
        /**
         * The position is an index into the adapter's current data.
         */
        fun onItemRemoved(position: Int)
    }

}
