/*
 * Shows the detail screen for a course or a book. Callers enter through the Launcher companion,
 * whose methods refuse a null id with a toast and put the id into the intent; only launchBook also
 * puts a product type. onCreate pushes the product type, defaulting to course, and then the id
 * into the activity-scoped view model. It then sets up the immersive toolbar: its back arrow
 * finishes the screen, and its share icon fetches share info and opens a dialog. Each return to
 * the screen from the stopped state posts a PlaceholderEventE.
 */
package com.pellavia.yinji.new_ui.course_detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import bean.PlaceholderEventE
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ActivityCourseParticularBinding
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_ui.course_detail.custom.showShareDialog
import com.pellavia.yinji.new_ui.course_detail.custom.startActivityWithExtras
import com.pellavia.yinji.new_ui.course_detail.viewmodel.CourseDetailShareViewModel
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.video.activity.CalenderActivity
import dagger.hilt.android.AndroidEntryPoint
import immersive.ImmersiveHelper

@AndroidEntryPoint
class CourseDetailActivity : Hilt_CourseDetailActivity<ActivityCourseParticularBinding>(),
    View.OnClickListener {

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    val viewModel: CourseDetailShareViewModel by viewModels()

    override fun getLayoutResource(): Int {
        return R.layout.activity_course_particular
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only launchBook writes this extra, so every other launcher leaves the course default.
        val productType = intent.getIntExtra(productTypeKey, ProductType.Course.type)
        // Pushed before any course id is set on the view model.
        viewModel.updateProductType(productType)
        ImmersiveHelper.setImmersive(this)
        setupToolbar()
        setupClickListeners()

        // Without a courseId extra, no id is set on the view model. When it is present, the course
        // id, the "from" id and the promotion id (a promotion is reserved by its course's id) get
        // the same value.
        intent.getStringExtra(courseIdKey)?.let {
            viewModel.setCourseId(it)
            viewModel.initFromCourseId(it)
            viewModel.setPromotionId(it)
        }
    }

    /**
     * Configures the toolbar UI elements.
     */
    private fun setupToolbar() {
        mOpenBinding.includedContent.toolbarTitle.text = "商品详情"
        // The subtitle text is made INVISIBLE, so it keeps its space. The first image is GONE, and
        // the second image becomes the share button.
        mOpenBinding.includedContent.toolbarSubtitleText.visibility = View.INVISIBLE
        mOpenBinding.includedContent.toolbarSubtitleImage.visibility = View.GONE
        mOpenBinding.includedContent.toolbarSubtitleImage2.visibility = View.VISIBLE
        mOpenBinding.includedContent.toolbarSubtitleImage2.setImageResource(R.mipmap.icon_share)
    }

    /**
     * 绑定事件监听器
     */
    private fun setupClickListeners() {
        // Only the back arrow and the share image are registered, so only these two ids reach
        // onClick through this method.
        mOpenBinding.includedContent.toolbarNavigation.setOnClickListener(this)
        mOpenBinding.includedContent.toolbarSubtitleImage2.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.toolbar_navigation -> {
                finish()
            }

            R.id.toolbar_subtitle_image -> {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                // Read straight from the LiveData value. It is null if no courseId extra was
                // given.
                bundle.putString("courseId", viewModel.courseIdLive.value)
                bundle.putBoolean("showPlayBtn", false)
                startActivityWithExtras(this, CalenderActivity::class.java, bundle)
            }

            R.id.toolbar_subtitle_image2 -> {
                // Observed with this activity as owner. A null share result is ignored, so no
                // dialog opens.
                viewModel.fetchShareInfo().observe(this) {
                    if (it != null) {
                        showShareDialog(it)
                    }
                }
            }
        }
    }

    companion object Launcher {
        private const val courseIdKey = "courseId"
        private const val productTypeKey = "productType"

        /**
         * Returns the companion itself, so callers can hold the launcher as a value.
         */
        val launcher: Launcher get() = this

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, courseId: String?, flags: Int? = null) = launchWithFlags(context, courseId, flags)

        @JvmStatic
        fun launch(activity: Activity, courseId: String?) = launchFromActivity(activity, courseId)

        @JvmStatic
        fun launchBook(activity: Activity, courseId: String?) {
            if (courseId == null) {
                ToastUtil.showToast("courseId == null")
                return
            }
            val intent = Intent(activity, CourseDetailActivity::class.java)
            intent.putExtra(courseIdKey, courseId)
            intent.putExtra(productTypeKey, ProductType.BOOK.type)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun launchCourse(context: Context, courseId: String?) {
            // Same as launchFromActivity, but accepts any Context.
            if (courseId == null) {
                ToastUtil.showToast("courseId == null")
                return
            }
            val intent = Intent(context, CourseDetailActivity::class.java)
            intent.putExtra(courseIdKey, courseId)
            context.startActivity(intent)
        }

        /**
         * 从 Activity 启动课程详情
         */
        @JvmStatic
        fun launchFromActivity(
            activity: Activity,
            courseId: String?,
        ) {
            // A null id only shows a toast; nothing is started.
            if (courseId == null) {
                ToastUtil.showToast("courseId == null")
                return
            }
            val intent = Intent(activity, CourseDetailActivity::class.java)
            intent.putExtra(courseIdKey, courseId)
            activity.startActivity(intent)
        }

        /**
         * 支持 Intent flags 的版本
         */
        @JvmStatic
        fun launchWithFlags(
            context: Context,
            courseId: String?,
            flags: Int?,
        ) {
            if (courseId == null) {
                ToastUtil.showToast("courseId == null")
                return
            }
            val intent = Intent(context, CourseDetailActivity::class.java)
            // Flags are added only when given, so a null leaves the intent's default flags.
            flags?.let {
                intent.addFlags(it)
            }
            intent.putExtra(courseIdKey, courseId)
            context.startActivity(intent)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Runs each time the activity comes back from being stopped, not on the first start.
        PlaceholderEventE().post()
    }

}
