/*
 * Shows a live-class ranking list with the viewer's own rank row above it, and re-polls the server
 * in "StuBigLive" mode. The arguments stored by create are read in initData, which calls loadData.
 * loadData fetches room info into rankingRoomInfo and the viewer's rank into the header row. It
 * then fetches an avatar signature, followed by the ranked list. The list gets name, avatar and
 * frame either from the cached "rankingAvatar" preference, when its ids match the list, or from a
 * fresh signed request whose result refreshes that cache. The list then goes to a single reused
 * adapter. In "StuBigLive" mode, becoming visible starts a main-thread runnable that reruns
 * loadData every interval milliseconds until onDestroy stops it.
 */
package com.tortavo.classcommonlib.frament;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.interview.StuBigLivePresenterView;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.update.PlayRoomInfo;
import com.tortavo.classcommonlib.ui.update.RankingAdatarBean;
import com.tortavo.classcommonlib.ui.update.RankingAvatarBean;
import com.tortavo.classcommonlib.ui.update.RankingListAdapter;
import com.tortavo.classcommonlib.ui.update.RankingListBean;
import com.tortavo.classcommonlib.ui.update.RankingListUtil;
import com.tortavo.classcommonlib.ui.update.RankingLiveDialog;
import com.tortavo.classcommonlib.ui.update.RankingRoomInfo;
import com.tortavo.classcommonlib.ui.update.RankingUserTopBean;
import com.tortavo.classcommonlib.ui.update.RulesDialogBean;
import com.tortavo.classcommonlib.ui.update.RulesLiveDialog;
import com.tortavo.classcommonlib.ui.update.StuRoomInfoBean;
import com.tortavo.classcommonlib.utils.SPUtils;
import com.tortavo.classcommonlib.utils.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the switch listener, so toggling the animation switch is persisted through
 * onCheckedChanged.
 */
public class LiveRankingListFragment extends BaseFragment implements SwitchButton.OnCheckedChangeListener {
    private RecyclerView recyclerView;
    private SwitchButton mSwitchButton;
    private String shareTitle;
    /**
     * stuRoomInfo holds the raw JSON string of the most recent room-info response from either
     * branch of loadData; typeLive selects which room-info endpoint is used and whether polling
     * runs.
     */
    private String token,imgUrl,name,stuRoomInfo,typeLive;
    /**
     * Latest ranked list from stuRoomTopUrl, shared with the statistics click handler, which
     * passes its size to the dialog.
     */
    private List<RankingListBean> listBeans;
    private RankingListAdapter rankingListAdapter;
    private RulesDialogBean dialogBean;
    private RankingUserTopBean topBean;
    private TextView tvContext;
    private RulesLiveDialog dialog;
    private RankingLiveDialog StatisticsDialog;
    private StuRoomInfoBean roomInfoBean;
    /**
     * Created eagerly so the room-info callbacks can fill it in and the statistics dialog can
     * receive it even before any response has arrived.
     */
    private RankingRoomInfo rankingRoomInfo=new RankingRoomInfo();
    private TextView rkName,rkNum,rkXueLi;
    /**
     * Set only by the non-"StuBigLive" branch of loadData; the big-room branch copies teacher info
     * from it only when it is non-null.
     */
    private PlayRoomInfo playRoomInfo;
    private RelativeLayout rlRankingMeBy;
    private LinearLayout llStatistics;
    private ImageView ivError,ivRules,ivRankImg;
    private RankingAdatarBean adatarBean;
    /**
     * Bound to the main looper, so the polling runnable, and therefore loadData and its view
     * updates, run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built lazily by getCountSort; startTimer and stopTimer post and remove this exact instance,
     * so it must exist before either is used.
     */
    private Runnable RankingRunnable;
    // 定义轮询间隔时间
    private long interval = 5000; // 每5秒查询一次
    /**
     * Guards startTimer and stopTimer so the runnable is queued at most once through startTimer
     * and removal happens only after a start.
     */
    private boolean isTimerRunning = false;
    /**
     * Packs the values into the argument bundle under fixed keys that initData reads back, so the
     * values survive fragment re-creation.
     */
    public static LiveRankingListFragment create(String token,String typeLive,String name,String imgUrl,String shareTitle) {
        LiveRankingListFragment fragment = new LiveRankingListFragment();
        Bundle args = new Bundle();
        args.putString("token",token);
        args.putString("type",typeLive);
        args.putString("name",name);
        args.putString("imgurl",imgUrl);
        args.putString("sharetitle",shareTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a self-rescheduling task: each run calls loadData and then posts itself again after
     * interval, so once started it repeats every 5000 ms until removeCallbacks is called.
     */
    private void getCountSort(){
        // 定义轮询任务
        RankingRunnable = new Runnable() {
            @Override
            public void run() {
                // 在这里调用查询接口的方法
                loadData();
                // 再次执行轮询
                handler.postDelayed(this, interval);
            }
        };
    }

    /**
     * 解析本地缓存头像数据
     */
    public static List<RankingAvatarBean.DataBean> getRankingAvatarUsersFromLocal(Context context) {
        // Reads the avatar list saved by getAvatarUrl after a successful avatar request; an empty
        // default means nothing has been cached yet.
        String rankingAvatar = SPUtils.getInstance(context).getString("rankingAvatar", "");

        // Returns null, not an empty list, when nothing is cached; getAvatarUser treats null and
        // empty alike and requests fresh avatars.
        if (rankingAvatar != null && !rankingAvatar.isEmpty()) {
            return JSON.parseArray(rankingAvatar, RankingAvatarBean.DataBean.class);
        }
        return null;
    }
    @Override
    protected int getLayoutId() {
        // Layout that initViews searches for the ranking list, switch, header row and error image.
        return R.layout.stu_play_live_fragment_ranking;
    }

    @Override
    protected void initData() {
        // Relies on the fragment having been made through create; any other construction leaves no
        // arguments bundle here.
        Bundle bundle = getArguments();
        token = bundle.getString("token");
        typeLive = bundle.getString("type");
        name = bundle.getString("name");
        imgUrl = bundle.getString("imgurl");
        shareTitle = bundle.getString("sharetitle");
        // The animation switch is shown only for the big-live type; the same type string also
        // enables polling in setUserVisibleHint.
        if ("StuBigLive".equals(typeLive)){
            mSwitchButton.setVisibility(View.VISIBLE);
        }else {
            mSwitchButton.setVisibility(View.GONE);
        }

        // Uses the views assigned in initViews, so initView must already have run before this
        // call.
        loadData();

        // Each tap requests the viewer's top data again instead of reusing the header-row
        // response, then opens the statistics dialog.
        llStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiUtils.stuUserTopUrl(token,typeLive,new StuBigLivePresenterView() {
                    @Override
                    public void RankingSortConfigError(int code, String msg) {

                    }

                    @Override
                    public void RankingSortConfigSuccess(RulesDialogBean bean) {

                    }

                    @Override
                    public void UserTopUrlError(int code, String msg) {

                    }

                    @Override
                    public void UserTopUrlSuccess(RankingUserTopBean bean) {
                        // A null bean silently shows nothing; the error callbacks are empty, so a
                        // failed request gives no feedback.
                        if (bean != null){
                            // Passes the list size as the count, falling back to 0 when the list
                            // has not loaded or is empty.
                            if (listBeans != null && !listBeans.isEmpty() ){
                                StatisticsDialog = new RankingLiveDialog(getContext(),bean,rankingRoomInfo,listBeans.size(),typeLive,shareTitle);
                            }else {
                                StatisticsDialog = new RankingLiveDialog(getContext(),bean,rankingRoomInfo,0,typeLive,shareTitle);
                            }
                            StatisticsDialog.show();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initView(){
        initViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // When the preference exists, its saved value is restored onto the switch; otherwise the
        // switch's current state is written, so later launches always find a stored value.
        mSwitchButton.setOnCheckedChangeListener(this);
        if (SPUtils.getInstance(getContext()).contains("switchButton")) {
            mSwitchButton.setChecked(SPUtils.getInstance(getContext()).getBoolean("switchButton", false));
        }else {
            SPUtils.getInstance(getContext()).putBoolean("switchButton",mSwitchButton.isChecked());
        }
        // Ranking rules config is taken only from the "configJson" preference; no fetch here, so
        // the subtitle stays hidden until something else has stored it.
        if (SPUtils.getInstance(getContext()).contains("configJson")) {
            dialogBean = JSON.parseObject(SPUtils.getInstance(getContext()).getString("configJson", ""), RulesDialogBean.class);
        }
        // With a config but no sub-description object, the subtitle view keeps whatever visibility
        // the layout gives it.
        if (dialogBean != null) {
            if (dialogBean.getData_ext_config_sub_description()!=null){
                tvContext.setVisibility(dialogBean.getData_ext_config_sub_description().isShow()?View.VISIBLE:View.GONE);
                tvContext.setText(dialogBean.getData_ext_config_sub_description().getDesc());
            }
        }else {
            tvContext.setVisibility(View.GONE);
        }
        ivRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null to the rules dialog when there is no cached config or its rule list
                // is empty.
                if (dialogBean != null && !dialogBean.getData_ext_config().isEmpty()) {
                    dialog = new RulesLiveDialog(getContext(),dialogBean);
                }else {
                    dialog = new RulesLiveDialog(getContext(),null);
                }
                dialog.show();
            }
        });
    }

    private void initViews() {
        recyclerView = mRootView.findViewById(R.id.live_ranking_rv_list);
        mSwitchButton = mRootView.findViewById(R.id.live_ranking_switch);
        llStatistics = mRootView.findViewById(R.id.live_ranking_ll_statistics);
        ivError = mRootView.findViewById(R.id.live_ranking_iv_error);
        ivRules = mRootView.findViewById(R.id.live_ranking_rules);
        rkName = mRootView.findViewById(R.id.fragment_ranking_name);
        rkNum = mRootView.findViewById(R.id.fragment_ranking_num);
        rkXueLi = mRootView.findViewById(R.id.fragment_ranking_xl);
        ivRankImg = mRootView.findViewById(R.id.fragment_ranking_img);
        rlRankingMeBy = mRootView.findViewById(R.id.rl_ranking_me);
        tvContext = mRootView.findViewById(R.id.item_rules_context);

    }

    /**
     * Issues four requests: room info, the viewer's rank, then the avatar signature followed by
     * the ranked list. Each response updates its own views independently, so they may finish in
     * any order.
     */
    private void loadData() {
        // 调用获取房间信息的接口
        if ("StuBigLive".equals(typeLive)) {
            // Big-live rooms use a separate endpoint whose JSON maps to StuRoomInfoBean instead of
            // PlayRoomInfo.
            ApiUtils.getBigRoomInfo(token, new ApiUtils.ApiUtilsListener() {
                @Override
                public void onSuccess(Object result) {
                    if (result != null) {
                        stuRoomInfo = (String) result;
                        if (stuRoomInfo != null) {
                            roomInfoBean = JSON.parseObject(stuRoomInfo, StuRoomInfoBean.class);
                            rankingRoomInfo.setTitle(roomInfoBean.getData().getTitle());
                            rankingRoomInfo.setBeginTime(roomInfoBean.getData().getBegintime());
                            // Teacher info exists only in PlayRoomInfo, so it is copied only when
                            // a play-room response has already been parsed.
                            if (playRoomInfo != null) {
                                rankingRoomInfo.setTeacherinfo(playRoomInfo.getContent().getTeacherinfo());
                            }
                        }
                    }
                }

                @Override
                public void onError(int code, String error) {
                }
            });
        }else {
            // Every other type reads title, begin time and teacher info from the single play-room
            // response.
            ApiUtils.getRankingPlayUrl(token, new ApiUtils.ApiUtilsListener() {
                @Override
                public void onSuccess(Object result) {
                    if (result != null) {
                        stuRoomInfo = (String) result;
                        if (stuRoomInfo != null) {
                            playRoomInfo = JSON.parseObject(stuRoomInfo, PlayRoomInfo.class);
                            rankingRoomInfo.setBeginTime(playRoomInfo.getContent().getBeginTime());
                            rankingRoomInfo.setTitle(playRoomInfo.getContent().getTitle());
                            rankingRoomInfo.setTeacherinfo(playRoomInfo.getContent().getTeacherinfo());
                        }
                    }
                }

                @Override
                public void onError(int code, String error) {
                }
            });
        }

        // Fills the viewer's own row: rank text, score, the name from the arguments and the
        // avatar.
        ApiUtils.stuUserTopUrl(token,typeLive,new StuBigLivePresenterView() {
            @Override
            public void RankingSortConfigError(int code, String msg) {

            }

            @Override
            public void RankingSortConfigSuccess(RulesDialogBean bean) {

            }

            @Override
            public void UserTopUrlError(int code, String msg) {

            }

            @Override
            public void UserTopUrlSuccess(RankingUserTopBean bean) {
                // A rank shows only when it is non-zero and within the configured display count.
                // For example, sort 150 with showNum 200 shows "99+", sort 20 shows "20", and sort
                // 0 or sort 250 shows the unranked label.
                if (bean.getSort() != 0 && bean.getSort() <= RankingListUtil.getInstance().getShowNum()) {
                    if (bean.getSort() > 100){
                        rkNum.setText("99+");
                    }else {
                        rkNum.setText(bean.getSort() + "");
                    }
                } else {
                    rkNum.setText("未上榜");
                }
                // The score text is the total followed by a fixed unit suffix.
                rkXueLi.setText(bean.getTotal() + "学力值");
                rkName.setText(name);
                // Glide needs a live activity; a response arriving after the fragment is detached
                // skips the avatar, while the text fields above are still set.
                if (isAdded() && getActivity() != null) {
                    //加载头像
                    if (imgUrl != null) {
                        Glide.with(getActivity()).load(imgUrl).transform(new RoundedCorners(50)).into(ivRankImg);
                    } else {
                        Glide.with(getActivity()).load(R.drawable.default_user).transform(new RoundedCorners(50)).into(ivRankImg);
                    }
                }
            }
        });

        // The avatar signature must arrive first because getAvatarUrl signs its request with it;
        // the ranked list is only requested once the signature succeeds.
        ApiUtils.getRankingAvatar(token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object result) {
                if (result != null){
                    adatarBean = (RankingAdatarBean) result;
                    // A null signature result ends the chain here, with no list request and no
                    // change to the list or error views.
                    ApiUtils.stuRoomTopUrl(token,typeLive,new ApiUtils.ApiUtilsListener() {
                        @Override
                        public void onSuccess(Object result) {
                            // Stored before the emptiness check, so an empty or null result also
                            // replaces the list used by the statistics dialog.
                            listBeans = (List<RankingListBean>) result;
                            if (result != null && listBeans !=null && !listBeans.isEmpty()) {
                                ivError.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                rlRankingMeBy.setVisibility(View.VISIBLE);
                                //刷新适配器数据，并且判断新的排行榜集合中是否有变化
                                Log.d("获取集合排行榜数据", JSON.toJSONString(listBeans));
                                Log.d("解析本地头像数据",JSON.toJSONString(getRankingAvatarUsersFromLocal(mContext)));
                                // The cache is passed in so getAvatarUser can skip the avatar
                                // request when the cached ids match this list.
                                getAvatarUser(adatarBean,listBeans, getRankingAvatarUsersFromLocal(mContext));
                            } else {
                                // An empty ranking hides the list and the viewer's row and shows
                                // the error image, the same as a failed request.
                                ivError.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                rlRankingMeBy.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(int code, String error) {
                            // A failed list request is also shown to the user as a toast with the
                            // server code and message.
                            ToastUtils.showCenter(getContext(), "code:" + code + "msg:" + error);
                            Log.d("获取集合排行榜数据","code:"+code+"===="+error);
                            ivError.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            rlRankingMeBy.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String error) {
                // A failed signature request hides the list and shows the error image without a
                // toast.
                Log.d("获取排行榜学员端sign","code:"+code+"===="+error);
                ivError.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                rlRankingMeBy.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 按userid将头像数据合并到排行榜数据中
     */
    public void getAvatarData(List<RankingListBean> rankingBeans, List<RankingAvatarBean.DataBean> avatarUsers){
        // A null ranking list returns without showing anything, so the adapter keeps its previous
        // data.
        if (rankingBeans == null) {
            return; // 如果A为空，无需处理
        }

        // 为了提高效率，将 B 转换为 Map，以ID为键，用户数据为值
        Map<String, RankingAvatarBean.DataBean> rankingAvatarMap = new HashMap<>();
        // Indexes the avatars by id so each ranking row is matched with one lookup; when ids
        // repeat, the later entry wins.
        for (RankingAvatarBean.DataBean avatarUser : avatarUsers) {
            rankingAvatarMap.put(avatarUser.getId(), avatarUser);
        }

        // 遍历集合 A 的每个用户数据
        for (RankingListBean rankingBean : rankingBeans) {
            // Matches on the ranking row's userid against the avatar entry's id.
            RankingAvatarBean.DataBean matchingDataBean = rankingAvatarMap.get(rankingBean.getUserid());

            // 如果在集合 B 中找到了对应的 DataBean，则更新集合 A 中的用户数据
            if (matchingDataBean != null) {
                rankingBean.setName(matchingDataBean.getName());
                rankingBean.setAvatar(matchingDataBean.getAvatar());
                rankingBean.setFrame(matchingDataBean.getFrame());
            }else {
                rankingBean.setName(null);
                rankingBean.setAvatar(null);
                rankingBean.setFrame(null);
            }
        }
        // 现在，集合 A 的用户数据中包含了对应的头像数据
        Log.d("重组的排行榜数据",JSON.toJSONString(rankingBeans));
        // Always ends by showing the list, whether all, some or none of the rows matched.
        showRankingList(rankingBeans);
    }

    /**
     * Creates the adapter on the first call only; later calls, including each poll, push the new
     * list into the same adapter so the RecyclerView is not reset.
     */
    private void showRankingList(List<RankingListBean> rankingBeans) {
        if (rankingListAdapter == null) {
            rankingListAdapter = new RankingListAdapter(getContext(), rankingBeans);
            recyclerView.setAdapter(rankingListAdapter);
        } else {
            rankingListAdapter.setRankingBean(rankingBeans);
        }
    }

    /**
     * 手动获取头像数据
     */
    public void getAvatarUrl(RankingAdatarBean rankingAvatarBean, List<RankingListBean> rankingBeans){
        // Sends the user ids in ranking order, together with the signature and timestamp from the
        // avatar-signature response.
        JSONArray userIdsArray = new JSONArray();
        // 使用for循环将用户ID添加到userIdsArray中
        for (int i = 0; i < rankingBeans.size(); i++) {
            userIdsArray.put(rankingBeans.get(i).getUserid());
        }
        //上面是userid数组，就用下面的json对象拼凑
        Log.d("整合排行榜UserId数据",userIdsArray.toString());
        // 创建包含所有数据的 JSONObject
        JSONObject requestBodyJSON = new JSONObject();

        try {
            // 将各个数据项添加到 JSONObject 中
            requestBodyJSON.put("userIds", userIdsArray);
            requestBodyJSON.put("sign", rankingAvatarBean.getContent().getSign());
            requestBodyJSON.put("timestamp", rankingAvatarBean.getContent().getTimestamp());

        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked and will crash rather than fall back to
            // the plain list.
            throw new RuntimeException(e);
        }
        // Without an address there is nowhere to send the request, so the list is shown with
        // whatever avatar fields it already has.
        if (rankingAvatarBean.getContent().getAddress()!=null && !rankingAvatarBean.getContent().getAddress().equals("")){
            ApiUtils.getRankingUsers(rankingAvatarBean.getContent().getAddress(), requestBodyJSON.toString(),new ApiUtils.ApiUtilsListener() {

                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(Object result) {
                    RankingAvatarBean avatarBean = (RankingAvatarBean) result;
                    List<RankingAvatarBean.DataBean> dataBeans = avatarBean.getData();
                    // Overwrites the cache with the new avatars so the next poll with the same ids
                    // can skip this request.
                    SPUtils.getInstance(getContext()).putString("rankingAvatar", JSON.toJSONString(dataBeans));
                    getAvatarData(rankingBeans,dataBeans);
                }

                @Override
                public void onError(int code, String error) {
                    // On failure the list is still shown, only without merged names, avatars or
                    // frames.
                    showRankingList(rankingBeans);
                }
            });
        }else {
            showRankingList(rankingBeans);
        }

    }

    /**
     * Decides whether the cached avatars can be reused for the current list or must be fetched
     * again, then continues to getAvatarData or getAvatarUrl.
     */
    public void getAvatarUser(RankingAdatarBean rankingAvatarBean, List<RankingListBean> rankingBeans,List<RankingAvatarBean.DataBean> dataBeans ){


        //A集合的唯一数据，拼凑成list集合，遍历循环

        List<String> rankUserIds = new ArrayList<>();


        // Collects the ids of the current list for comparison with the ids in the cache.
        for (RankingListBean data : rankingBeans) {

            rankUserIds.add(data.getUserid());

        }


        Log.d("当前数据A的userid列表", rankUserIds.toString());


        // 检查本地缓存数据B

        if (dataBeans == null || dataBeans.isEmpty()) {

            Log.d("无本地缓存", "重新请求接口");

            // 本地缓存数据B为空，需要重新请求接口

            getAvatarUrl(rankingAvatarBean,rankingBeans);

        } else {

            // 从本地缓存数据B中提取id

            List<String> cachedIds = new ArrayList<>();

            // Collects the ids of the cached avatar entries.
            for (RankingAvatarBean.DataBean item : dataBeans) {

                cachedIds.add(item.getId());

            }


            // The cache is reused only when both lists have the same size and each contains all
            // ids of the other. For example, list [a,b,c] and cache [c,a,b] reuse the cache, while
            // list [a,b] and cache [a,b,c] differ in size and trigger a new request.
            Log.d("本地缓存数据B的id列表", cachedIds.toString());


            // 比较当前数据A的userid与本地缓存数据B的id

            if (rankUserIds.size() == cachedIds.size() && rankUserIds.containsAll(cachedIds) && cachedIds.containsAll(rankUserIds)) {

                // 用户ID无变化

                Log.d("用户ID无变化", "使用本地缓存");

                // 使用本地缓存数据B进行相关操作

                getAvatarData(rankingBeans,dataBeans);

            } else {

                Log.d("用户ID有变化", "重新请求接口");


                // 用户ID有变化，需要重新请求接口

                getAvatarUrl(rankingAvatarBean,rankingBeans);

            }

        }

    }

    /**
     * Persists the switch state under "switchButton", the key initView reads on the next start,
     * and toasts whether the learning animation is on.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        SPUtils.getInstance(getContext()).putBoolean("switchButton",isChecked);
        if (isChecked) {
            ToastUtils.showCenter(getContext(),"学习动画已开启");
        } else {
            ToastUtils.showCenter(getContext(),"学习动画已关闭");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Fragment生命周期走向", "onDestroy");
        // Removes any pending poll so the runnable does not keep calling loadData after the
        // fragment is destroyed.
        stopTimer();
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.d("Fragment生命周期走向", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("Fragment生命周期走向", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Fragment生命周期走向", "onStop");
    }

    /**
     * Stops, then starts, so the next poll is a full interval from now; it relies on getCountSort
     * having built the runnable.
     */
    public void restartTimer() {
        stopTimer();
        startTimer();
        Log.d("Timer", "定时器重启");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 在Fragment可见和不可见时的回调
        if (typeLive!=null && "StuBigLive".equals(typeLive)) {
            // Fragment可见时，在这里执行逻辑
            if (isVisibleToUser && getUserVisibleHint()) {
                // Builds the runnable only when no timer is running, so the instance already
                // queued is not replaced and can still be removed.
                if (!isTimerRunning) {
                    getCountSort();
                }
                // Runs on every visible hint for big-live; startTimer ignores the call when
                // polling is already active.
                startTimer();
            }
        }
    }
    /**
     * The first poll runs after one interval, not immediately; initData has already loaded the
     * data once.
     */
    public void startTimer() {
        if (isTimerRunning){
            return;
        }
        // Set before posting, so repeated calls before the first run still queue only one
        // runnable.
        isTimerRunning = true;
        // 启动定时器
        handler.postDelayed(RankingRunnable, interval);
        Log.d("Timer", "定时器启动");
    }

    public void stopTimer() {
        if (!isTimerRunning){
            return;
        }
        // Clears the flag so a later startTimer can queue the runnable again.
        isTimerRunning = false;
        // 停止定时器
        handler.removeCallbacks(RankingRunnable);
        Log.d("Timer", "定时器停止");
    }

}
