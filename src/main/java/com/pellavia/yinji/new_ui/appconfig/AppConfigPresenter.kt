/*
 * Loads page layouts, data-source items, search entries and course group info, and places single
 * orders, handing each result to an AppConfigView. Every request follows the same path: build a
 * service from RetrofitClient, pass the stream through SuccessCheckTransformer, subscribe with an
 * ApiSubscriber bound to the activity, and register the subscription with the activity. Layout
 * responses are reshaped by ComponentBuilder.prepareComponents before the view sees them.
 * Data-source items are turned into ComponentData rows, either grouped into grid rows or
 * interleaved with gap rows.
 */
package com.pellavia.yinji.new_ui.appconfig

import com.blankj.utilcode.util.DeviceUtils
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.home.moudle.LocalOrderEntity
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.mine.moudle.GroupEntity
import com.pellavia.yinji.new_base.ApiService
import com.pellavia.yinji.new_base.presenter.BasePresenter2
import com.pellavia.yinji.new_beans.ComponentData
import com.pellavia.yinji.new_beans.ComponentEntity
import com.pellavia.yinji.new_beans.DataSourceEntity
import com.pellavia.yinji.new_beans.SearchShowEntity
import com.pellavia.yinji.new_beans.UserSectionLives
import com.pellavia.yinji.new_enum.ComponentType
import com.pellavia.yinji.new_enum.ConfigPageType
import com.pellavia.yinji.new_enum.DataSourceIndex
import com.pellavia.yinji.new_enum.ListStyle
import com.pellavia.yinji.new_enum.ShowType
import com.pellavia.yinji.new_ui.SubjectConfig
import com.pellavia.yinji.new_ui.adapter.RecentLiveAdapter
import com.pellavia.yinji.new_ui.classify.ClassifyStore
import com.pellavia.yinji.new_utils.SectionPlayer

class AppConfigPresenter : BasePresenter2<AppConfigView>() {

    /**
     * The draft endpoint is used only when configPageType is DRAFT, and every other type loads the
     * published layout. A missing entity or component list ends in showError, just as a failed
     * request does.
     */
    fun queryPageDetail(activity: BaseActivity, pageId: String, configPageType: ConfigPageType) {
        (if (configPageType == ConfigPageType.DRAFT){
            RetrofitClient.getInstance().createService(ApiService::class.java).getDraftLayout(pageId)
        }else{
            RetrofitClient.getInstance().createService(ApiService::class.java).getLayoutDetail(pageId)
        })
            .compose(SuccessCheckTransformer.create())
            .subscribe(object : ApiSubscriber<BaseEntity<ComponentEntity>>(activity, false) {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view?.showError()
                }

                override fun onNext(homeEntityBaseEntity: BaseEntity<ComponentEntity>) {
                    val entity = homeEntityBaseEntity.getObjectData(
                        ComponentEntity::class.java
                    )
                    if (entity != null && entity.componets != null) {
                        // The prepared list replaces entity.componets in place, so the view
                        // receives the same entity object holding the processed components.
                        entity.componets = ComponentBuilder.instance.prepareComponents(entity.componets!!)
                        view?.showPageDetail(entity)
                    } else {
                        view.showError()
                    }
                }
            })
            .run(activity::addSubscription)
    }

    /**
     * The index argument is not used for the request. It is passed back unchanged to
     * showComponents so the view can match the rows to the caller's slot. A failed request calls
     * showSourcesError, while a null entity returns without any view call.
     */
    fun dataSources(
        activity: BaseActivity,
        request: HashMap<String, Any>,
        index: Int, style: ListStyle?
    ) {
        val subscription =
            RetrofitClient.getInstance().createService(ApiService::class.java).getDataSourceItems(
                request
            )
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<DataSourceEntity>>(activity, false) {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        view?.showSourcesError()
                    }

                    override fun onNext(entityBaseEntity: BaseEntity<DataSourceEntity>?) {
                        val entity = entityBaseEntity?.getObjectData(
                            DataSourceEntity::class.java
                        )
                        if (entity == null) return

                        // A null style falls back to CARD for building items. The COMPACT check
                        // below uses the original style, so null always takes the per-item branch.
                        val ls = style ?: ListStyle.CARD
                        // This list reaches the view only when entity.timestamp is non-null; it is
                        // converted with toInt() and passed as the second argument of
                        // showComponents, and otherwise the built rows are dropped.
                        val list = ArrayList<ComponentData>()
                        // Compact lists are grouped into grid rows: three columns on a tablet,
                        // otherwise two.
                        if (style == ListStyle.COMPACT) {
                            val showType =
                                if (DeviceUtils.isTablet()) ShowType.GRID_RECYCLER_COURSE_THREE else ShowType.GRID_RECYCLER_COURSE_TWO
                            list.addAll(
                                ComponentBuilder.instance.groupItems(
                                    entity.list,
                                    showType
                                )
                            )
                        } else {
                            // Each item is followed by a GAP row, so n items give 2n rows; for
                            // example, 3 items give item, gap, item, gap, item, gap. A null list
                            // leaves the result empty, and it is still delivered if a timestamp is
                            // present.
                            entity.list?.forEachIndexed { itemIndex, it ->
                                list.add(
                                    ComponentBuilder.instance.buildItemComponent(
                                        it,
                                        ComponentBuilder.instance.requireStyle(ls),
                                        DataSourceIndex.FIRST,
                                        itemIndex,
                                        null
                                    )
                                )
                                list.add(ComponentData().apply {
                                    this.type = ComponentType.GAP.type
                                    this.showType = ShowType.GAP
                                    // The gap height is read from SubjectConfig.instance.pageSize
                                    // when each row is built.
                                    this.gapHeight = SubjectConfig.instance.pageSize
                                })
                            }
                        }
                        (entity.timestamp)?.toInt()
                            ?.let { view?.showComponents(list, it, index) }
                    }
                })
        activity.addSubscription(subscription)
    }

    /**
     * The request map is sent as a JSON body to createSingleOrder on app.api.ApiService, a
     * different service interface from the layout calls. The ApiSubscriber receives true here,
     * where the read-only calls pass false.
     */
    fun freeApply(
        request: HashMap<String, Any>,
        activity: BaseActivity,
        applyPosition: Int,
        course: CourseEntity.ListBean
    ) {
        val subscription = RetrofitClient.getInstance().createService(app.api.ApiService::class.java)
            .createSingleOrder(
                JsonRequestBodies.jsonBodyFromMap(
                    request
                )
            )
            .compose(SuccessCheckTransformer.create())
            .subscribe(object : ApiSubscriber<BaseEntity<LocalOrderEntity?>>(
                activity,
                true
            ) {
                // The order payload is never inspected; any non-null response counts as success.
                // applyPosition and course go back unchanged so the view can update that row. With
                // no onError override, failures get only ApiSubscriber's default handling.
                override fun onNext(objectBaseEntity: BaseEntity<LocalOrderEntity?>?) {
                    if (objectBaseEntity == null) return
                    view?.showFreeApplied(applyPosition, course)
                }
            })
        activity.addSubscription(subscription)

    }

    /**
     * 首页配置，按已选课程分类查询
     */
    fun homeConfig(activity: BaseActivity, classifyStore: ClassifyStore?) {
        // The category ids are joined with commas and no spaces, so [3, 7, 12] becomes "3,7,12". A
        // null store or null id list yields an empty string, which is still sent as
        // selectedCourseCategoryIds.
        val request = HashMap<String, Any>()
        val builder = StringBuilder()
        classifyStore?.categoryIds?.forEach {
            // A separator is added only before the second and later ids, so there is never a
            // leading or trailing comma.
            if (builder.isNotEmpty()) {
                builder.append(",")
            }
            builder.append(it)
        }
        request["selectedCourseCategoryIds"] = builder.toString()
        // The response is handled exactly as in queryPageDetail: components are prepared, then
        // showPageDetail is called, or showError if the entity or its list is null.
        val subscription = RetrofitClient.getInstance().createService(ApiService::class.java)
            .getHomeLayout(request)
            .compose(SuccessCheckTransformer.create())
            .subscribe(object : ApiSubscriber<BaseEntity<ComponentEntity>>(activity, false) {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    view?.showError()
                }

                override fun onNext(homeEntityBaseEntity: BaseEntity<ComponentEntity>) {
                    val entity = homeEntityBaseEntity.getObjectData(
                        ComponentEntity::class.java
                    )
                    if (entity != null && entity.componets != null) {
                        entity.componets = ComponentBuilder.instance.prepareComponents(entity.componets!!)
                        view?.showPageDetail(entity)
                    } else {
                        view.showError()
                    }
                }
            })
        activity.addSubscription(subscription)
    }

    /**
     * 查询可搜索显示条目
     */
    fun querySearchShows(activity: BaseActivity) {
        // The payload is read as an array with getArrayData, unlike the object reads elsewhere.
        // There is no onError override, so the view is never told about failures.
        activity.addSubscription(
            RetrofitClient.getInstance()
                .createService(ApiService::class.java)
                .getSearchShowList()
                .compose(SuccessCheckTransformer.create())
                .subscribe(object : ApiSubscriber<BaseEntity<SearchShowEntity>?>(activity, false) {
                    override fun onNext(baseListBaseEntity: BaseEntity<SearchShowEntity>?) {
                        // ApiSubscriber's own onNext runs first, before the list is extracted and
                        // shown.
                        super.onNext(baseListBaseEntity)
                        val items = baseListBaseEntity?.getArrayData(SearchShowEntity::class.java)
                        items?.let {
                            view?.showSearchShows(items)
                        }
                    }
                })
        )
    }

    /**
     * This posts to the same createSingleOrder endpoint as freeApply. The position, live entry and
     * adapter are not sent; they go back untouched to showSubscribedLive once any non-null
     * response arrives.
     */
    fun subscribeLive(request: java.util.HashMap<String, Any>, activity: BaseActivity, finalSubscribePosition: Int, userSectionLives: UserSectionLives, recentLiveAdapter: RecentLiveAdapter) {
        val subscription = RetrofitClient.getInstance().createService(app.api.ApiService::class.java)
            .createSingleOrder(
                JsonRequestBodies.jsonBodyFromMap(
                    request
                )
            )
            .compose(SuccessCheckTransformer.create())
            .subscribe(object : ApiSubscriber<BaseEntity<LocalOrderEntity?>>(
                activity,
                true
            ) {
                override fun onNext(objectBaseEntity: BaseEntity<LocalOrderEntity?>?) {
                    if (objectBaseEntity == null) return
                    view?.showSubscribedLive(finalSubscribePosition, userSectionLives, recentLiveAdapter)
                }
            })
        activity.addSubscription(subscription)

    }

    /**
     * No request is made here. Playback is delegated to SectionPlayer.play with a fixed label
     * string as its third argument.
     */
    fun openSectionLive(activity: BaseActivity, sectionId: String) {
        SectionPlayer.play(activity, sectionId, "首页立即观看入口")

    }

    /**
     * courseId is put into the query string as given, and the full path goes to getGroupList on
     * api2.ApiService. The view is called only when the payload parses to a non-null group, and it
     * also receives the same courseId.
     */
    fun getQQInfo(activity: BaseActivity, courseId: String) {
        val params = "/api/v2/social_group/course_group?courseId=$courseId"
        val subscription = RetrofitClient.getInstance().createService(api2.ApiService::class.java)
            .getGroupList(params)
            .compose(SuccessCheckTransformer.create())
            .subscribe(object : ApiSubscriber<BaseEntity<GroupEntity.ListBean>>(activity, false) {
                override fun onNext(groupBean: BaseEntity<GroupEntity.ListBean>?) {
                    super.onNext(groupBean)
                    val group = groupBean?.getObjectData(GroupEntity.ListBean::class.java)
                    group?.let {
                        view?.showGroupInfo(group, courseId)
                    }
                }
            })
        activity.addSubscription(subscription)
    }
}
