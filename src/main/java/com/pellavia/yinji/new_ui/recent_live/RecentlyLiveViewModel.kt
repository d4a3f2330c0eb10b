/*
 * Loads live groups through the injected repository and flattens them into a display list for a
 * callback. Separately, it sends a section request through the Rx client and reports the caller's
 * index and item back. The loading path runs in viewModelScope, so it stops when the view model is
 * cleared.
 */
package com.pellavia.yinji.new_ui.recent_live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.LocalOrderEntity
import com.pellavia.yinji.http.ApiSubscriber
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.http.SuccessCheckTransformer
import com.pellavia.yinji.jetpack_mvvm.Result
import app.api.ApiService
import com.pellavia.yinji.new_beans.UserSectionLives
import com.pellavia.yinji.new_enum.RecentLiveItemType
import com.pellavia.yinji.new_ui.recent_live.data.RecentlyLiveFo
import com.pellavia.yinji.new_ui.recent_live.data.RecentlyLiveVo
import com.pellavia.yinji.new_ui.recent_live.data.TitleVo
import com.pellavia.yinji.new_ui.recent_live.data.UserSectionLiveVo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rx.Subscription

@HiltViewModel
class RecentlyLiveViewModel @Inject constructor(
    private val recentlyLiveRepository: RecentlyLiveRepository
) : ViewModel() {

    fun getLiveDataSourceAsync(id: String, onStart: () -> Unit, onComp: () -> Unit, list: (List<RecentlyLiveVo>) -> Unit) {
        viewModelScope.launch {
            // The group id is the only query parameter sent.
            val params = HashMap<String, Any>().also {
                it["id"] = id
            }
            // onStart fires before the request is made. onCompletion fires when the flow ends
            // normally, fails or is cancelled, so the two callbacks can pair a loading indicator.
            recentlyLiveRepository.getLiveDataSourceAsync(params)
                .onStart { onStart() }
                .onCompletion { onComp() }
                .collect {
                    // Only successful results with data are delivered; failures are ignored here
                    if (it is Result.Success) {
                        // A Success with a null value delivers nothing, so list may never be
                        // called.
                        it.value?.let { data ->
                            list(convert(data))
                        }
                    }
                }
        }
    }

    /**
     * Example: group A with two recommendations and group B with null sectionRecommends yield
     * [TITLE A, SECTION, SECTION, TITLE B]. The order of groups and of recommendations is kept.
     */
    private fun convert(list: List<RecentlyLiveFo>): List<RecentlyLiveVo> {
        return mutableListOf<RecentlyLiveVo>().also { liveVoList ->
            list.forEach { fo ->
                liveVoList.add(RecentlyLiveVo().apply {
                    this.titleVo = TitleVo().apply {
                        title = fo.title
                    }
                    type = RecentLiveItemType.TITLE
                })
                // A null list adds no rows, so that group shows only its title row.
                liveVoList.addAll(fo.sectionRecommends?.map {
                    RecentlyLiveVo().apply {
                        this.userSectionLiveVo = UserSectionLiveVo().apply {
                            userSectionLive = it
                        }
                        type = RecentLiveItemType.SECTION

                    }
                } ?: emptyList())
            }
        }
    }

    /**
     * 请求跟专
     */
     fun requestSectionAction(request: HashMap<String, Any>, activity: BaseActivity, index: Int, userSectionLives: UserSectionLives, onSuc: (index: Int, item: UserSectionLives) -> Unit) {
        // Unlike the loading path, this sends the map as a JSON body through the Rx client, not
        // the injected repository.
        val subscribe: Subscription = RetrofitClient.getInstance().createService(ApiService::class.java).createSingleOrder(
            JsonRequestBodies.jsonBodyFromMap(
                request
            )
        )
            .compose(SuccessCheckTransformer.create())
            .subscribe(
                SectionRequestObserver(
                    activity, onSuc, index, userSectionLives
                )
            )

        // The activity receives the subscription, and this view model keeps no reference to it.
        activity.addSubscription(subscribe)
    }
    private class SectionRequestObserver(activity: BaseActivity,
                                         private val onSuc: (Int, UserSectionLives) -> Unit,
                                         private val index: Int, private val entity: UserSectionLives
    ) :
        ApiSubscriber<BaseEntity<LocalOrderEntity>>(activity,
            true
        ) {
        /**
         * The response is only checked for null. The callback receives the index and item captured
         * when the request was made, not response data.
         */
        override fun onNext(localOrderEntityBaseEntity: BaseEntity<LocalOrderEntity>?) {
            localOrderEntityBaseEntity?.let {
                onSuc(index, entity)
            }
        }
    }
}
