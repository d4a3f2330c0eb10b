/*
 * Shows a paged, pull-to-refresh list of messages for one message type, taking the type and the
 * toolbar title from Intent extras that start fills in. onCreate passes the type to the view
 * model, builds the toolbar and the list, then requests the first page. Refresh and load-more both
 * go through loadPage, which asks the view model for a page and gets the next page number back
 * through a callback. That makes pageIndex the cursor shared between requests. Tapping an item
 * turns its scUrl into a jump entity and navigates, with an extra asynchronous lookup for one jump
 * type.
 */
package com.pellavia.yinji.new_ui.mine.message_center.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.pellavia.yinji.databinding.MessageDetailBinding
import com.pellavia.yinji.new_beans.mine.message.MessageDetailItemData
import com.pellavia.yinji.new_enum.WebOrder
import com.pellavia.yinji.new_ui.mine.message_center.MessageCommonAction
import com.pellavia.yinji.new_ui.mine.message_center.MessageConstants
import com.pellavia.yinji.new_ui.mine.message_center.detail.adapter.MessageDetailListAdapter
import com.pellavia.yinji.new_ui.mine.message_center.detail.viewmodel.MessageDetailListViewModel
import com.pellavia.yinji.new_utils.JumpUtils
import com.pellavia.yinji.new_widget.EmptyView
import com.pellavia.yinji.utils.SmartRefreshHelper
import com.pellavia.yinji.utils.ViewUtils
import com.pellavia.yinji.video.presenter.FilePresenter
import com.pellavia.yinji.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates

@AndroidEntryPoint
class MessageDetailListActivity : Hilt_MessageDetailListActivity<MessageDetailBinding>() {
    @Inject
    lateinit var messageCommonAction: MessageCommonAction

    private val viewModel by viewModels<MessageDetailListViewModel>()
    private lateinit var messageDetailAdapter: MessageDetailListAdapter
    private lateinit var smartRefreshUtils: SmartRefreshHelper
    /**
     * Cursor for the next request. It starts at MessageConstants.defaultType and is reset to that
     * value on refresh. Otherwise it changes only through the view model's onNextPage callback.
     */
    private var pageIndex = MessageConstants.defaultType
    /**
     * Must be assigned before it is read, or reading it throws IllegalStateException. onCreate
     * sets it from the Intent before loadPage or the click listener can use it.
     */
    private var messageType by Delegates.notNull<Int>()
    private var toolbarTitle: String? = ""
    override fun getLayoutResource(): Int = R.layout.activity_message_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setLightStatusBar(this, true)
        // A missing type extra yields 0, and on the next line getStringExtra yields null when the
        // title extra is absent.
        messageType = intent.getIntExtra(KEY_MESSAGE_TYPE, 0)
        toolbarTitle = intent.getStringExtra(KEY_TOOLBAR_TITLE)
        viewModel.setClassifyType(messageType)
        initToolbar()
        // initViews must run before loadInitialData, because loadInitialData uses the lateinit
        // adapter and refresh helper that initViews creates.
        initViews()
        loadInitialData()
    }

    private fun initViews() {
        getBinding().refreshLayout.setRefreshFooter(ClassicsFooter(this))
        getBinding().refreshLayout.setRefreshHeader(ClassicsHeader(this))
        // Pull-down refresh restarts from the first page, while pull-up load-more requests
        // whatever page pageIndex currently holds.
        smartRefreshUtils = SmartRefreshHelper.with(getBinding().refreshLayout).apply {
            configureDefaults()
            setRefreshCallback { reloadFirstPage() }
            setLoadMoreCallback { loadNextPage() }
        }
        val linearLayoutManager = LinearLayoutManager(this)

        messageDetailAdapter = MessageDetailListAdapter().apply {
            setOnItemClickListener(object : MessageDetailListAdapter.ItemClickListener {
                override fun onItemClick(
                    position: Int,
                    messageDetailItemData: MessageDetailItemData,
                ) {
                    val entity = JumpUtils.parseUri(null, messageDetailItemData.scUrl, false, true)
                    // The message type is copied onto the entity, so the jump target knows which
                    // list it came from.
                    entity.messageType = messageType
                    // For this jump type, the course's expiry time is fetched first and stored on
                    // the entity. Navigation then happens only inside the callback, after the
                    // lookup returns.
                    if (WebOrder.GIFT_PACK_DOCUMENT_UPDATE.order == entity.jumpType) {
                        FilePresenter.getExpiredTime(
                            this@MessageDetailListActivity,
                            entity.courseId
                        ) { expiredTime ->
                            entity.playbackExpird = expiredTime
                            JumpUtils.handleJump(this@MessageDetailListActivity, entity, null)
                        }
                    } else {
                        JumpUtils.handleJump(this@MessageDetailListActivity, entity, null)
                    }
                }
            })
        }
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.line_gray_10))
        getBinding().messageList.apply {
            addItemDecoration(dividerItemDecoration)
            layoutManager = linearLayoutManager
            adapter = messageDetailAdapter
        }
    }

    private fun reloadFirstPage() {
        pageIndex = MessageConstants.defaultType
        loadPage(pageIndex)
    }

    private fun loadNextPage() {
        // Relies on onNextPage having already moved pageIndex past the last loaded page. If no
        // response has updated it yet, the same page number is requested again.
        loadPage(pageIndex)
    }

    /**
     * The parameter shadows the field, which is why onNextPage writes through this.pageIndex. On
     * success, a first page resets the load state, and a later page re-enables both refresh and
     * load-more. A failure disables both.
     */
    private fun loadPage(pageIndex: Int) {
        viewModel.queryMessageDetailList(
            messageType = messageType,
            nextPage = pageIndex,
            onStart = { showLoadingDialog() },
            onComp = { dismissLoadingDialog() },
            onNextPage = { this.pageIndex = it },
            onSuc = { isFirstPage ->
                if (isFirstPage) {
                    smartRefreshUtils.resetLoadState()
                } else {
                    smartRefreshUtils.enableRefreshAndLoad()
                }
            },
            onFail = { smartRefreshUtils.disableRefreshAndLoad() },
            onResultVo = { data, isLoadMore ->
                if (isLoadMore) {
                    // A null page leaves the list unchanged in both branches. Load-more appends
                    // the data, and any other result replaces the whole list.
                    data?.let {
                        messageDetailAdapter.addData(
                            it
                        )
                    }
                } else {
                    data?.let { messageDetailAdapter.setNewData(it) }
                }
            }
        )
    }

    private fun loadInitialData() {
        messageDetailAdapter.setEmptyView(createEmptyView())
        loadPage(pageIndex)
        loadMessageActions()
    }

    private fun initToolbar() {
        getBinding().titleBar.toolbarTitle.text = toolbarTitle
        getBinding().titleBar.toolbarNavigation.setOnClickListener { view -> onBackClick(view) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Called once at startup, right after the first page request, with the same message type and
     * this activity.
     */
    private fun loadMessageActions() {
        // The three optional parameters between the type and the owner keep their defaults
        messageCommonAction.putInformationAllAsync(messageType, activity = this)
    }

    private fun createEmptyView(): EmptyView = EmptyView(this).apply {
        setDescription("暂无消息记录")
        setTopPlaceholderVisibility(View.GONE)
        setMatchParent()
    }

    companion object {
        const val KEY_MESSAGE_TYPE = "messageType"
        const val KEY_TOOLBAR_TITLE = "toolbarTitle"

        /**
         * Packs both extras that onCreate reads under the keys above, then starts this activity
         * from the given one.
         */
        @JvmStatic
        fun start(activity: Activity, messageType: Int, toolbarTitle: String) {
            val intent = Intent(activity, MessageDetailListActivity::class.java)
            intent.putExtra(KEY_MESSAGE_TYPE, messageType)
            intent.putExtra(KEY_TOOLBAR_TITLE, toolbarTitle)
            activity.startActivity(intent)
        }
    }
}
