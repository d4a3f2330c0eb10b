/*
 * Renders a page built from config-driven components in a BaseQuickAdapter list. Each
 * ComponentData item's showType is turned into a view type by ItemTypeDelegate, which picks the
 * layout registered in init. convert then hands the holder, the item and the matching host
 * listener to one dedicated module instance per view type. Hosts register listeners through the
 * setters before rows are bound. The two constructor flags optionally reset horizontal margins and
 * card padding on every holder before the module fills it.
 */
package com.pellavia.yinji.new_ui.appconfig

import android.view.ViewGroup
import app.course.card.CourseCardBinder
import app.course.card.CourseCardListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.new_beans.AdDetail
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_beans.LinkDetail
import com.pellavia.yinji.new_beans.NavDetail
import com.pellavia.yinji.new_beans.TabDetail
import com.pellavia.yinji.new_beans.TitleDetail
import com.pellavia.yinji.new_beans.UserSectionLives
import com.pellavia.yinji.new_enum.ShowType
import com.pellavia.yinji.new_ui.adapter.RecentLiveAdapter
import com.pellavia.yinji.new_ui.appconfig.module.ArticleLinkComponent
import com.pellavia.yinji.new_ui.appconfig.module.CourseListBinder
import com.pellavia.yinji.new_ui.appconfig.module.CourseTripleBinder
import com.pellavia.yinji.new_ui.appconfig.module.FreeCourseBinder
import com.pellavia.yinji.new_ui.appconfig.module.GapComponent
import com.pellavia.yinji.new_ui.appconfig.module.CourseCardBinder as JointListBinder
import com.pellavia.yinji.new_ui.appconfig.module.LinkItemBinder
import com.pellavia.yinji.new_ui.appconfig.module.LoopBannerComponent
import com.pellavia.yinji.new_ui.appconfig.module.NavGridBinder
import com.pellavia.yinji.new_ui.appconfig.module.RecentLiveModule
import com.pellavia.yinji.new_ui.appconfig.module.TabModule
import com.pellavia.yinji.new_ui.appconfig.module.ThreePromotionComponent
import com.pellavia.yinji.new_ui.appconfig.module.TitleComponent
import com.pellavia.yinji.new_ui.appconfig.module.TwoPromotionComponent
import com.pellavia.yinji.new_ui.appconfig.module.UpdateComponent
import com.pellavia.yinji.new_utils.RoundedCornersTransformation
import com.pellavia.yinji.utis.DensityUtils

/**
 * When useItemHorizontalInset is true, every row gets fixed side margins. When useCardContentInset
 * is true, the two single-card course types get inner padding. Both default to false, and then the
 * holder's layout is left untouched.
 */
class PageConfigAdapter(
    private val useItemHorizontalInset: Boolean = false,
    private val useCardContentInset: Boolean = false
) : BaseQuickAdapter<ComponentData, BaseViewHolder>(null) {
    /**
     * Listener fields start null and are filled only by the setters below. convert passes the
     * current value to a module on each bind, so a module may receive null.
     */
    private var tabListener: TabListener? = null
    private var adItemListener: AdItemListener? = null
    private var cardArticleListener: CardArticleListener? = null
    /**
     * Typed with the external CourseCardListener, because both card modules come from
     * app.course.card and are handed this listener.
     */
    private var cardItemListener: CourseCardListener? = null
    private var listArticleListener: ListArticleListener? = null
    private var recentLiveListener: RecentLiveListener? = null
    private var listCourseListener: ListCourseListener? = null
    private var navListener: NavListener? = null
    private var moreListListener: MoreListListener? = null
    private var cardCourseListener: CardCourseListener? = null
    private var updateListener: UpdateListener? = null

    /**
     * Each module is a separate instance that handles exactly one view type in convert. The
     * modules are public so the owning screen can reach them directly.
     */
    val tabGroupModule = TabModule()
    val gapModule = GapComponent()
    /**
     * LOOP_AD and BANNER_AD use the same class and layout, but they get distinct instances here,
     * so the two view types never share a module object.
     */
    val loopAdModule = LoopBannerComponent()
    val bannerAdModule = LoopBannerComponent()
    val navModule = NavGridBinder()
    val twoPromotionModule = TwoPromotionComponent()
    val threePromotionModule = ThreePromotionComponent()
    val cardArticleModule = ArticleLinkComponent()
    /**
     * cardCourseModule and cardJointModule are both app.course.card.CourseCardBinder. The
     * module-package class of the same simple name is imported under the alias JointListBinder and
     * backs listJointModule instead.
     */
    val cardCourseModule = CourseCardBinder()
    val cardCourseTwoModule = CourseListBinder()
    val cardJointModule = CourseCardBinder()
    val listArticleModule = LinkItemBinder()
    val listCourseModule = CourseListBinder()
    val liveRecommendationModule = RecentLiveModule()
    val listJointModule = JointListBinder()
    val gridCourseTwoModule = FreeCourseBinder()
    val gridCourseThreeModule = CourseTripleBinder()
    val titleModule = TitleComponent()
    val updateModule = UpdateComponent()
    init {
        // The delegate must be assigned before any registerItemType call, because those calls
        // record the type-to-layout pairs on this instance.
        multiTypeDelegate = ItemTypeDelegate()
        // Several types share a layout: item_loop_vp serves both ad types, item_rv serves LIST and
        // LIVE_RECOMMENDATION, and the course and article "one" variants reuse each other's
        // layouts. LIST and NONE have no branch in convert, so their rows receive only the margin
        // and padding handling.
        multiTypeDelegate.registerItemType(ShowType.LOOP_AD.type, R.layout.item_loop_vp)
            .registerItemType(ShowType.BANNER_AD.type, R.layout.item_loop_vp)
            .registerItemType(ShowType.NAV.type, R.layout.item_nav_page)
            .registerItemType(ShowType.LIST.type, R.layout.item_rv)
            .registerItemType(ShowType.CARD_COURSE_ONE.type, R.layout.item_card_course_one)
            .registerItemType(ShowType.CARD_COURSE_TWO.type, R.layout.item_list_compact_child_card)
            .registerItemType(ShowType.CARD_JOINT_ONE.type,R.layout.item_card_course_one)
            .registerItemType(ShowType.CARD_ARTICLE_ONE.type, R.layout.item_list_article_one)
            .registerItemType(ShowType.LIST_COURSE_ONE.type, R.layout.item_list_coure_one)
            .registerItemType(ShowType.LIST_JOINT_ONE.type, R.layout.item_list_coure_one)
            .registerItemType(ShowType.LIST_ARTICLE_ONE.type, R.layout.item_list_article_one)
            .registerItemType(ShowType.GAP.type, R.layout.item_gap)
            .registerItemType(ShowType.TAB_GROUP.type, R.layout.item_tabs)
            .registerItemType(ShowType.TITLE.type, R.layout.item_component_title)
            .registerItemType(ShowType.UPDATE.type, R.layout.item_update)
            .registerItemType(ShowType.NONE.type, R.layout.item_none)
            .registerItemType(ShowType.TWO_PROMOTION_AD.type, R.layout.item_two_ad)
            .registerItemType(ShowType.THREE_PROMOTION_AD.type, R.layout.item_three_ad)
            .registerItemType(ShowType.GRID_RECYCLER_COURSE_TWO.type, R.layout.item_free_course_two)
            .registerItemType(ShowType.GRID_RECYCLER_COURSE_THREE.type, R.layout.item_free_course_three)
            .registerItemType(ShowType.LIVE_RECOMMENDATION.type, R.layout.item_rv)
    }


    companion object {
        /**
         * Fallback view type returned when an item or its showType is null.
         */
        const val DEFAULT_ITEM_TYPE = 0
        /**
         * Created with the application context the first time the companion is touched, and shared
         * by every adapter instance. Inside convert, the parameter named helper hides this field.
         */
        var helper: RoundedCornersTransformation = RoundedCornersTransformation(ScApplication.getAppContext())
    }

    private class ItemTypeDelegate internal constructor() : MultiTypeDelegate<ComponentData>() {
        /**
         * Maps an item to its view type through showType.type. Because the safe call and the Elvis
         * operator are used, a null item or a null showType both yield DEFAULT_ITEM_TYPE.
         */
        override fun getItemType(t: ComponentData?): Int {
            return t?.showType?.type ?: DEFAULT_ITEM_TYPE
        }
    }

    interface AdItemListener {
        fun onAdItemClick(item: AdDetail.Item, position: Int)
    }

    interface CardArticleListener {
        fun onCardArticleClick(link: LinkDetail, position: Int, data: ComponentData, index: Int)
    }

    interface CourseItemListener {
        fun onCourseItemClick(position: Int, listBean: CourseEntity.ListBean)
    }

    interface ListArticleListener {
        fun onListArticleClick(link: LinkDetail, position: Int, data: ComponentData, index: Int)
    }

    interface TabListener {
        fun onTabSelected(position: Int, item: TabDetail.Item)
    }

    interface ListCourseListener {
        fun onCourseItemClick(position: Int, listBean: CourseEntity.ListBean)

        fun onCourseItemAction(position: Int, listBean: CourseEntity.ListBean)
    }

    interface MoreListListener {
        fun onMoreClick(titleDetail: TitleDetail, data: ComponentData)
    }

    interface RecentLiveListener {
        fun onSectionClick(id: String)
        fun onLiveReserveClick(
            sectionId: String,
            courseId: String,
            position: Int,
            userSectionLives: UserSectionLives,
            hasReservation: Boolean?,
            recentLiveAdapter: RecentLiveAdapter
        )

        fun onLiveEnterClick(
            id: String,
            position: Int,
            item: UserSectionLives,
            useRecentLiveAdapter: RecentLiveAdapter
        )

        fun onLiveReserveChanged(
            hasReservation: Boolean?,
            sectionId: String,
            courseId: String,
            position: Int,
            userSectionLives: UserSectionLives,
            recentLiveAdapter: RecentLiveAdapter
        )

        fun onLiveAction(
            id: String,
            position: Int,
            item: UserSectionLives,
            useRecentLiveAdapter: RecentLiveAdapter
        )
    }

    interface NavListener {
        fun onNavItemUpdate(item: NavDetail.Item, data: ComponentData)

        fun onNavClick(item: NavDetail.Item, position: Int, data: ComponentData, index: Int)
    }

    interface CardCourseListener {
        fun onCardCourseClick(position: Int, item: CourseEntity.ListBean, data: ComponentData)
    }

    interface UpdateListener {
        fun onUpdateClick()
    }

    /**
     * Dispatches on the holder's view type, not on data.showType, so the branch always matches the
     * layout inflated for this holder.
     */
    override fun convert(helper: BaseViewHolder, data: ComponentData?) {
        // Both insets run before the null check, so a recycled holder gets its margin and padding
        // re-applied even when its item is null.
        applyItemMargin(helper)
        applyCardPadding(helper)
        if (data == null) {
            return
        }
        // Each branch checks only the nested data its module needs and returns early when that
        // data is missing. Types with no branch are left with just the inset handling.
        when (helper.itemViewType) {
            ShowType.LOOP_AD.type -> loopAdModule.bindBanner(helper, data, ShowType.LOOP_AD.type, mContext,adItemListener)
            ShowType.BANNER_AD.type -> bannerAdModule.bindBanner(helper, data, ShowType.BANNER_AD.type, mContext,adItemListener)
            ShowType.TWO_PROMOTION_AD.type -> twoPromotionModule.bindTwoPromotion(helper, data,adItemListener)
            ShowType.THREE_PROMOTION_AD.type -> threePromotionModule.bindThreePromotion(helper, data,adItemListener)
            ShowType.NAV.type -> navModule.bind(helper, data, navListener)
            ShowType.CARD_COURSE_ONE.type -> {
                // The item must carry both list.item and its course. Without either, nothing is
                // bound.
                val typeData = data.list?.item ?: return
                val course = typeData.course ?: return
                // Subtracting headerViewsCount turns the adapter position into an index into the
                // data list. For example, with one header, adapter position 3 becomes data index
                // 2.
                cardCourseModule.bindView(helper.itemView,course, helper.adapterPosition-headerViewsCount,data,ShowType.CARD_COURSE_ONE.type,cardItemListener)
            }
            ShowType.CARD_COURSE_TWO.type -> {
                val typeData = data.list?.item ?: return
                typeData.course?:return
                // The course is only checked for presence. The module receives the whole
                // ComponentData and reads what it needs itself.
                cardCourseTwoModule.bind(helper, data, mContext,ShowType.CARD_COURSE_TWO.type, listCourseListener)
            }
            ShowType.LIST_COURSE_ONE.type -> {
                val typeData = data.list?.item ?: return
                typeData.course?:return
                listCourseModule.bind(helper, data, mContext,ShowType.LIST_COURSE_ONE.type,  listCourseListener)
            }
            ShowType.GRID_RECYCLER_COURSE_TWO.type -> {
                val typeData = data.list ?: return
                val listItems = typeData.listItems ?: return
                // An empty listItems list is treated the same as a missing one and skips binding.
                if (listItems.isEmpty()) return
                gridCourseTwoModule.bind(helper, data,mContext, listCourseListener)
            }
            ShowType.GRID_RECYCLER_COURSE_THREE.type -> {
                val typeData = data.list ?: return
                // Only the presence of itemThree is required before gridCourseThreeModule binds.
                typeData.itemThree?:return
                gridCourseThreeModule.bindComponent(helper, data,mContext, listCourseListener)
            }
            ShowType.CARD_JOINT_ONE.type -> {
                val typeData = data.list?.item ?: return
                val course = typeData.course ?: return
                // Uses the same header-adjusted index as CARD_COURSE_ONE and shares
                // cardItemListener with it.
                cardJointModule.bindView(helper.itemView, course, helper.adapterPosition-headerViewsCount,data,ShowType.CARD_JOINT_ONE.type,cardItemListener)
            }
            ShowType.LIST_JOINT_ONE.type -> {
                // No presence checks here. listJointModule gets the item as is, together with the
                // listener used by the course lists.
                listJointModule.bind(helper, data,mContext,ShowType.LIST_JOINT_ONE.type, listCourseListener)
            }
            ShowType.LIST_ARTICLE_ONE.type -> {
                // The article branches pass absoluteAdapterPosition, which is not adjusted for
                // headers, unlike the course card branches.
                listArticleModule.bind(helper, data,mContext, helper.absoluteAdapterPosition,ShowType.LIST_ARTICLE_ONE.type, listArticleListener)
            }
            ShowType.CARD_ARTICLE_ONE.type -> {
                cardArticleModule.bindArticle(helper, data, mContext, helper.absoluteAdapterPosition,ShowType.CARD_ARTICLE_ONE.type, cardArticleListener)
            }
            ShowType.TAB_GROUP.type -> {
                // The adapter itself is passed, giving tabGroupModule a reference to this adapter.
                tabGroupModule.bind(helper, data,mContext,this, tabListener)
            }
            ShowType.GAP.type -> {
                gapModule.bindGap(mContext,helper,data)
            }
            ShowType.TITLE.type -> {
                titleModule.bindTitle(helper, data, moreListListener)
            }
            ShowType.UPDATE.type -> {
                // Only the holder and listener are passed; the UPDATE row does not use the item's
                // contents.
                updateModule.bindUpdate(helper, updateListener)
            }
            ShowType.LIVE_RECOMMENDATION.type -> {
                liveRecommendationModule.bindView(helper,data,mContext,recentLiveListener)
            }
        }
    }
    /**
     * When enabled, sets both side margins to itemMargin, except for GRID_RECYCLER_COURSE_TWO,
     * which gets 0. Only views whose layout params support margins are changed.
     */
    private fun applyItemMargin(holder: BaseViewHolder) {
        if (!useItemHorizontalInset) {
            return
        }
        val margin = if (holder.itemViewType == ShowType.GRID_RECYCLER_COURSE_TWO.type) {
            0
        } else {
            itemMargin
        }
        val layoutParams = holder.itemView.layoutParams
        // Layout params are reassigned only when a margin actually differs. A recycled holder that
        // already has the right margins is therefore left alone and does not trigger a new layout
        // pass.
        if (layoutParams is ViewGroup.MarginLayoutParams &&
            (layoutParams.leftMargin != margin || layoutParams.rightMargin != margin)
        ) {
            layoutParams.leftMargin = margin
            layoutParams.rightMargin = margin
            // Reassigning layoutParams makes the view pick up the edited margins.
            holder.itemView.layoutParams = layoutParams
        }
    }

    /**
     * Applies cardPadding to the left, top and right of CARD_COURSE_ONE and CARD_JOINT_ONE rows
     * only. The existing bottom padding is kept.
     */
    private fun applyCardPadding(holder: BaseViewHolder) {
        if (!useCardContentInset) {
            return
        }
        if (
            holder.itemViewType != ShowType.CARD_COURSE_ONE.type &&
            holder.itemViewType != ShowType.CARD_JOINT_ONE.type
        ) {
            return
        }
        // Returns early when all three sides already match, so rebinding a recycled card does not
        // call setPadding again.
        if (
            holder.itemView.paddingLeft == cardPadding &&
            holder.itemView.paddingTop == cardPadding &&
            holder.itemView.paddingRight == cardPadding
        ) {
            return
        }
        holder.itemView.setPadding(
            cardPadding,
            cardPadding,
            cardPadding,
            holder.itemView.paddingBottom
        )
    }

    /**
     * Converted once, on first use, from 15 dp using the application context, then reused for
     * every bind.
     */
    private val itemMargin: Int by lazy {
        DensityUtils.dp2px(ScApplication.getAppContext(), 15f)
    }

    /**
     * Converted once, on first use, from 10 dp using the application context.
     */
    private val cardPadding: Int by lazy {
        DensityUtils.dp2px(ScApplication.getAppContext(), 10f)
    }

    /**
     * Each setter replaces any previous listener. Because listeners are handed out only inside
     * convert, a call takes effect for rows bound after it.
     */
    fun setOnTabListener(onTabListener: TabListener) {
        tabListener = onTabListener
    }

    fun setOnCardArticleListener(onCardArticleListener: CardArticleListener) {
        cardArticleListener = onCardArticleListener
    }

    fun setOnCardItemListener(onCardItemListener: CourseCardListener) {
        cardItemListener = onCardItemListener
    }

    fun setOnMoreListListener(onMoreListListener: MoreListListener) {
        moreListListener = onMoreListListener
    }

    fun setOnRecentLiveListener(onRecentLiveListener: RecentLiveListener) {
        recentLiveListener = onRecentLiveListener
    }

    fun setOnAdItemListener(onAdItemListener: AdItemListener) {
        adItemListener = onAdItemListener
    }

    fun setOnListCourseListener(onListCourseListener: ListCourseListener) {
        listCourseListener = onListCourseListener
    }

    fun setOnNavListener(onNavListener: NavListener) {
        navListener = onNavListener
    }


    fun setOnListArticleListener(onListArticleListener: ListArticleListener) {
        listArticleListener = onListArticleListener
    }

    /**
     * updateListener reaches updateModule when an UPDATE row is bound.
     */
    fun setOnUpdateListener(onUpdateListener: UpdateListener) {
        updateListener = onUpdateListener
    }
}
