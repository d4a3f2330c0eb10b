/*
 * Gathers app-wide network actions in one injected singleton: uploading files as multipart
 * requests or through an OSS strategy, checking the gray flag, fetching a PAC script with a
 * bundled fallback, loading side ads, caching bottom-tab images and requesting STS credentials.
 * Most methods launch a coroutine, collect a Flow of Result from the injected CommonRepository and
 * branch on Success or Failure. Results reach callers through LiveData fields, the pacJson
 * property or callbacks. Injected fields stay null until setter injection runs, and every api call
 * goes through a safe call, so without api these methods fetch nothing.
 */
package com.pellavia.yinji.new_ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import com.pellavia.yinji.AppConstants
import com.pellavia.yinji.R
import com.pellavia.yinji.aliupload.upload.OssUploadStrategy
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.moudle.PopAdEntity
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.UploadImageEntity
import com.pellavia.yinji.new_beans.AppGray
import com.pellavia.yinji.new_beans.BottomTabFo
import com.pellavia.yinji.new_beans.TabImageUrlVo
import com.pellavia.yinji.new_enum.BottomTabType
import com.pellavia.yinji.new_sp.AppPreferences
import com.pellavia.yinji.new_ui.mine.message_center.MessageCommonAction
import com.pellavia.yinji.new_ui.order.OrderRepository
import com.pellavia.yinji.new_ui.video.SectionAction
import com.pellavia.yinji.new_utils.joinList
import com.pellavia.yinji.new_widget.expand.model.UUIDUtils
import com.pellavia.yinji.utils.AssetReader
import com.pellavia.yinji.utils.FileHelper
import com.pellavia.yinji.utils.LogUtils
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utis.JsonUtils2
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import model.FileItem
import model.InfoItem
import model.StringPair
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import signature.SignatureUtils
import java.io.File

@Singleton
class CommonAction @Inject constructor() {
    val stsLiveData = MutableLiveData<InfoItem>();
    /**
     * Posted from checkAppGray with postValue, so it can be written from any thread; true only
     * when the server reports isGray as 1.
     */
    val grayLiveData = MutableLiveData<Boolean>()
    val headerResetLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the PAC text set by fetchPacCode, either the server string or the bundled asset, and
     * stays null until that LiveData has emitted.
     */
    var pacJson: String? = null
        private set

    var isPending = false
        private set

    @set:Inject
    var api: CommonRepository? = null
    @set:Inject
    var orderManager: OrderRepository? = null
    @set:Inject
    var messageCenterProvider: Lazy<MessageCommonAction>? = null
    @set:Inject
    var videoProvider: Lazy<SectionAction>? = null
    /**
     * Resolves the lazy provider on each read; dagger.Lazy hands back the same instance after its
     * first get. Null when the provider was never injected.
     */
    val messageCenter: MessageCommonAction?
        get() = messageCenterProvider?.get()
    val video: SectionAction?
        get() = videoProvider?.get()
    fun resetPending() {
        isPending = false;
    }
    /**
     * 拷贝FileItem并替换file参数
     */
    private fun copyUploadData(uploadData: FileItem, file: File): FileItem = FileItem().apply {
        this.file = file;
        this.files = uploadData.files;
        // The name becomes the new file's absolute path, not the name carried by uploadData.
        this.name = file.absolutePath
        this.item = uploadData.item
    }

    private fun cacheTabImages(list: List<BottomTabFo>?) {
        // Clearing first means a tab absent from the server list loses its cached image; a null
        // list only clears.
        AppPreferences.clearTabs()
        list?.forEach {
            // Keys other than the three handled tab types are skipped.
            when (it.key) {
                BottomTabType.Home.key -> {
                    val tabVo = buildTabImage(it, R.drawable.ic_bottom_home_normal, R.drawable.ic_bottom_home_selected);
                    AppPreferences.setSelectCourseTab(AppPreferences.selectCourseTabKey, JsonUtils2.toJson(tabVo))
                }

                BottomTabType.Listening.key -> {
                    val tabVo = buildTabImage(it, R.drawable.ic_bottom_course_normal, R.drawable.ic_bottom_course_selected);
                    AppPreferences.setListenCourseTab(AppPreferences.listenCourseTabKey, JsonUtils2.toJson(tabVo))
                }

                BottomTabType.Mine.key -> {
                    val tabVo = buildTabImage(it, R.drawable.ic_bottom_mine_normal, R.drawable.ic_bottom_mine_selected);
                    AppPreferences.setMineTab(AppPreferences.mineTabKey, JsonUtils2.toJson(tabVo))
                }
            }
        }

    }

    /**
     * Pairs local drawable ids, kept as defaults, with the server URLs; with a null bottomTabFo
     * both URLs stay null and only the defaults are set.
     */
    private fun buildTabImage(bottomTabFo: BottomTabFo?, defaultNormalImage: Int, defaultSelectedImage: Int): TabImageUrlVo {
        val tabImageUrlVo = TabImageUrlVo();
        tabImageUrlVo.apply {
            defaultNormalImageUrl = defaultNormalImage;
            defaultSelectImageUrl = defaultSelectedImage;
            normalImageUrl = bottomTabFo?.normalImageUrl
            selectedImageUrl = bottomTabFo?.selectedImageUrl
        }
        return tabImageUrlVo;
    }
    /**
     * Uploads each file as its own multipart request and passes the caller (url, local path) pairs
     * once every upload has succeeded.
     */
    fun uploadFiles(
        activity: BaseActivity,
        files: List<File>,
        list: (MutableList<StringPair>) -> Unit,
    ) {
        val flowList = mutableListOf<Flow<Result<Any>>>()
        val mutableList = mutableListOf<StringPair>()
        // An empty file list reports an empty result at once.
        if (files.isEmpty()) {
            list(mutableList)
        }
        files.forEach {
            // The media type is "image/" followed by whatever FileHelper returns for the file
            // name's extension.
            val imageMediaType = "image/"+ FileHelper.getFileExtension(it.name).toString()
            LogUtils.log("文件MediaType="+imageMediaType)
            val requestBody = RequestBody.create(MediaType.parse(imageMediaType), it)
            val part = MultipartBody.Part.createFormData("file", it.name, requestBody)
            val requestMap =
                HashMap<String, RequestBody>()
            // 添加其他需要上传的数据
            val typeRequestBody = RequestBody.create(MediaType.parse("text/plain"), "avatar")
            // Every file is sent with the form field type set to avatar.
            requestMap["type"] = typeRequestBody
            val fileFlow = api?.updateFile(part, requestMap, it.absolutePath)
            // A file for which api returns no flow is dropped, so the later size check can no
            // longer match the file count.
            if (fileFlow != null) {
                flowList.add(fileFlow)
            }
        }
        GlobalScope.launch(Dispatchers.IO) {
            // combine waits until each flow has emitted once, then runs this block with the latest
            // value of all of them.
            combine(flowList) {
                it.forEach {
                    when (it) {
                        is Result.Success -> {
                            val entity = it.value
                            if (entity is UploadImageEntity) {
                                mutableList.add(StringPair().apply {
                                    key = entity.url
                                    value = entity.fileLocalPath
                                })
                            }
                        }
                        else -> {
                        }
                    }
                }
                // Any failure or any value other than UploadImageEntity leaves fewer pairs than
                // files; for example, 3 files with 2 successes show the failure toast instead of
                // calling list.
                if (files.size == mutableList.size) {
                    list(mutableList)
                } else {
                    ToastUtil.showToast("上传失败")
                }
            }.onStart {
                // The dialog shows when collection starts and is dismissed on completion, whether
                // the flow ends normally or throws.
                activity.showLoadingDialog()
            }.onCompletion {
                activity.dismissLoadingDialog()
            }.collect()
        }
    }

    /**
     * 拷贝Data里面的file，并单独上传提交
     */
    fun uploadWithData(
        activity: BaseActivity,
        uploadStrategy: OssUploadStrategy,
        uploadData: FileItem,
        list: (MutableList<StringPair>) -> Unit,
    ) {
        val mutableList = mutableListOf<StringPair>()
        val files = uploadData.files
        var errorCount = 0;
        // An empty or null file list reports an empty result at once.
        if (files.isNullOrEmpty()) {
            list(mutableList)
        }
        files?.let { fileList ->
            fileList.forEach { file ->
                activity.showLoadingDialog()
                // Each file is uploaded with a copy of uploadData that points at that file; the
                // success value becomes the pair's key and the local path its value.
                uploadStrategy.upload(copyUploadData(uploadData, file), {
                    mutableList.add(StringPair().apply {
                        key = it;
                        value = file.absolutePath
                    })
                    // The caller gets the list once successes reach the file count; for example,
                    // with 2 files list runs after the second success.
                    if (fileList.size == mutableList.size) {
                        list(mutableList)
                    }
                }, {
                    // Counts failures across all files so the dialog can be dismissed when every
                    // upload has failed.
                    ++errorCount;
                    if (fileList.size == errorCount) {
                        activity.dismissLoadingDialog();
                    }
                })
            }
        }
    }
    fun checkAppGray(
        activity: BaseActivity
    ) {
        // Runs in the activity's lifecycle scope, so collection is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            api?.appGrayAsync()?.collectLatest {
                when(it){
                    is Result.Success->{
                        // Gray only when isGray is 1. A null body or any other value counts
                        // as not gray.
                        grayLiveData.postValue((it.value as AppGray?)?.isGray==1)
                    }

                    is Result.Failure -> {
                        // A failed request also counts as not gray.
                        grayLiveData.postValue(false)
                    }

                    else -> {
                    }
                }
            }
        }
    }
    /**
     * The liveData builder runs only while it is observed; each branch sets pacJson before
     * emitting Unit, so observers can read pacJson when they are notified.
     */
    fun fetchPacCode(): LiveData<Unit> = liveData {
        api?.fetchPacInfo(AppConstants.PAC_URL)?.collectLatest { value ->
            when(value){
                is Result.Success -> {
                    val json = value.value as String?
                    LogUtils.log("PacJson", "加载成功:${json}");
                    pacJson = json;
                    emit(Unit);
                }
                is Result.Failure -> {
                    // On failure the bundled pac-code.json asset is used instead of the server
                    // response.
                    pacJson = AssetReader().readAssetAsString(ScApplication.getAppContext(), "pac-code.json");
                    emit(Unit)
                }
                else -> {
                }
            }
        }
    }
    fun fetchSideFloatingAd(
        activity: BaseActivity,
        dealWithResult: (PopAdEntity?, Boolean) -> Unit,
        s: String?
    ) {
        activity.lifecycleScope.launch {
            val params = HashMap<String, Any>();
            // s is sent as pageId only when it is not null; otherwise the request has no
            // parameters.
            s?.let { params["pageId"] = it };
            api?.fetchSideFloatingAd(params)?.collectLatest {
                var entity: PopAdEntity? = null
                var success = false
                when (it) {
                    is Result.Success -> {
                        entity = it.value as PopAdEntity?
                        success = true
                    }

                    is Result.Failure -> {
                        success = false
                    }

                    else -> {
                    }
                }
                // Runs for every emitted value: Success gives the entity with true, while Failure
                // and any other state give null with false.
                dealWithResult(entity, success)
            }
        }
    }

    fun fetchTabBar(activity: BaseActivity) {
        // Only these three keys are requested, matching the three cases cacheTabImages handles.
        val tabs = arrayListOf(BottomTabType.Home.key, BottomTabType.Listening.key, BottomTabType.Mine.key);
        val hashMap = HashMap<String, Any>();
        hashMap["keys"] = joinList(tabs);
        activity.lifecycleScope.launch {
            api?.fetchTabBarAsync(hashMap)?.collectLatest {
                when (it) {
                    is Result.Success -> {
                        val value = it.value as List<BottomTabFo>?;
                        // Only success touches the cache; failures and other states leave the
                        // cached tabs as they were.
                        cacheTabImages(value);
                    }

                    is Result.Failure -> {
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Fetches STS credentials on the IO dispatcher and invokes filesSts only on Success, on that
     * background thread rather than the main thread.
     */
    fun getFilesSts(filesSts: (InfoItem) -> Unit) {
        val timestamp = "" + System.currentTimeMillis()
        val nonStr = UUIDUtils.getUUID()
        // The signature covers the timestamp, a fresh UUID nonce and the STS path, and the same
        // timestamp and nonce are sent with the request.
        val sign = SignatureUtils.sign("" + timestamp, nonStr, "/api/files/sts")
        GlobalScope.launch(Dispatchers.IO) {
            api?.fetchFilesSts(
                timestamp,
                nonStr,
                sign
            )?.collectLatest {
                if (it is Result.Success) {
                    filesSts.invoke(it.value as InfoItem)
                }
            }
        }
    }
}
