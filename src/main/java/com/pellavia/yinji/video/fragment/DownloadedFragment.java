/*
 * Lists completed downloads of the two QX file types, grouped by author in an expandable list, and
 * lets the user mark entries and delete them. refreshData rebuilds groupList from
 * DownloadDatabase. updateView then hands it to the adapter, toggles the empty view and bottom
 * bar, and tells the host DownloadActivity whether tab 1 can be edited. Each wrapper's finished
 * flag serves as its selection mark, and every selection path reads or writes it: adapter row and
 * group taps, the select-all button and setEditMode. The delete dialog removes every marked task.
 * The fragment listens on EventBus between onCreate and onDestroy, reloads on
 * "download_data_changed", and posts "download_data_refreshed" after a deletion.
 */
package com.pellavia.yinji.video.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseFragment;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.new_enum.DownloadFileType;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.video.activity.DownloadActivity;
import com.pellavia.yinji.video.adapter.DownloadListAdapter;
import com.pellavia.yinji.video.download.manage.DownloadConstants;
import com.pellavia.yinji.video.download.manage.DownloaderWrapper;
import com.pellavia.yinji.video.download.util.DownloadDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CancelAdapt so the AutoSize library leaves this screen's sizes unadapted.
 */
public class DownloadedFragment extends BaseFragment implements CancelAdapt {
    @BindView(R.id.expend_list)
    ExpandableListView expendList;
    @BindView(R.id.view_empty)
    View llEmpty;
    @BindView(R.id.fl_bottom)
    View flBottom;
    @BindView(R.id.ib_checkbox_all)
    ImageButton ibCheckboxAll;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    /**
     * One inner list per author, each holding at least one wrapper; it is cleared and refilled in
     * place rather than replaced.
     */
    private List<List<DownloaderWrapper>> groupList = new ArrayList<>();
    private DownloadListAdapter adapter;
    private PopupWindow popupWindow;

    /**
     * Needs the adapter created in initView and a host that is a DownloadActivity, since it casts
     * without a check.
     */
    private void updateView() {
        if (groupList != null && groupList.size() > 0) {
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
        adapter.setGroupList(groupList);
        if (groupList != null && groupList.size() > 0) {
            // Edit state 0 hides the bottom bar and 1 shows it; any other value leaves the bar as
            // it was.
            int state = ((DownloadActivity)getHostActivity()).getDownloadedEditState();
            if (state == 0) {
                flBottom.setVisibility(View.GONE);
            } else if (state == 1) {
                flBottom.setVisibility(View.VISIBLE);
            }
            ((DownloadActivity)getHostActivity()).setTabEditable(1, true);
        } else {
            flBottom.setVisibility(View.GONE);
            ((DownloadActivity)getHostActivity()).setTabEditable(1, false);
        }
    }


    /**
     * Keeps only QX_PLAYBACK or QX_RECORD tasks whose status is completed, then groups them by
     * author. For example, completed tasks by A, A and B plus a paused one by A give groups [A, A]
     * and [B]. Group order follows HashSet iteration, so it is not fixed between calls.
     */
    private void refreshData() {
        groupList.clear();
        // Copies the map's values into a new list so the loops below do not iterate the database's
        // own collection.
        List<DownloaderWrapper> mWrapperList = new ArrayList<>(DownloadDatabase.getTasks().values());
        List<DownloaderWrapper> mTempList = new ArrayList<>();
        for (DownloaderWrapper wrapper : mWrapperList) {
            if (wrapper.getType() == DownloadFileType.QX_PLAYBACK.getValue() || wrapper.getType() == DownloadFileType.QX_RECORD.getValue()) {
                if (wrapper.getStatus() == DownloadConstants.DOWNLOAD_STATUS_COMPLETED) {
                    mTempList.add(wrapper);
                }
            }
        }
        Set<String> nameSet = new HashSet<>();
        for (DownloaderWrapper temp : mTempList) {
            nameSet.add(temp.getAuthor());
        }
        for (String name : nameSet) {
            List<DownloaderWrapper> mList = new ArrayList<>();
            for (DownloaderWrapper temp : mTempList) {
                // A null or empty author matches nothing here, so its list stays empty and no
                // group is added for it.
                if (!TextUtils.isEmpty(name) && name.equals(temp.getAuthor())) {
                    mList.add(temp);
                }
            }
            if (!mList.isEmpty()) {
                groupList.add(mList);
            }
        }
    }

    /**
     * The view fields may still be null if this runs before binding, hence the checks. Leaving
     * edit mode (0) also clears every mark and the select-all button, so no stale selection
     * survives into the next edit.
     */
    public void setEditMode(int mode) {
        if (adapter != null) {
            adapter.setSelectMode(mode);
        }
        if (mode == 0) {
            if (flBottom != null) {
                flBottom.setVisibility(View.GONE);
            }

            for (int i = 0; i < groupList.size(); i++) {
                for (int j = 0; j < groupList.get(i).size(); j++) {
                    groupList.get(i).get(j).setFinished(false);
                }
            }

            if (ibCheckboxAll != null) {
                ibCheckboxAll.setSelected(false);
            }
        } else if (mode == 1) {
            if (flBottom != null) {
                flBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The message depends on whether every entry in every group is marked; with no groups at all,
     * checkAll stays true.
     */
    public void showDeleteDialog(int type) {
        //查看是否全选
        boolean checkAll = true;
        for (int i = 0; i < groupList.size(); i++) {
            List<DownloaderWrapper> mList = groupList.get(i);
            for (int j = 0; j < mList.size(); j++) {
                if (!groupList.get(i).get(j).isFinished()) {
                    checkAll = false;
                    break;
                }
            }
        }
        String message = "";
        if (checkAll) {
            message = "确定删除全部的离线课程吗？";
        } else {
            message = "确定删除选中的离线课程吗？";
        }
        new AlertDialog.Builder(getHostActivity())
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes each marked task by URL. refreshData then reads the database
                        // again, so the deleted entries drop out of groupList and marks on the
                        // rebuilt wrappers come from the database objects.
                        for (int i = 0; i < groupList.size(); i++) {
                            for (int j = 0; j < groupList.get(i).size(); j++) {
                                if (groupList.get(i).get(j).isFinished()) {
                                    DownloadDatabase.removeTask(groupList.get(i).get(j).getUrl());
                                }
                            }
                        }
                        refreshData();
                        updateView();
                        ToastUtil.showToast("删除成功");
                        // Tells other subscribers that the stored downloads changed after this
                        // deletion.
                        EventBus.getDefault().post(new MessageEvent("download_data_refreshed"));
                    }
                }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded;
    }

    /**
     * Runs on the main thread. The reload is posted through expendList so it executes on a later
     * pass of the main loop, once the list view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent event) {
        if ("download_data_changed".equals(event.getMessage())) {
            expendList.post(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                    if (groupList != null && groupList.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        adapter.setGroupList(groupList);
                    }
                    updateView();
                }
            });
        }
    }

    @Override
    protected void initData() {
        refreshData();
        if (groupList != null && groupList.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            adapter.setGroupList(groupList);
        }
        updateView();
    }

    @Override
    protected void initView() {
        adapter = new DownloadListAdapter(getActivity());
        // Type 0 is a group checkbox: if all of that group's entries are marked it unmarks them
        // all, otherwise it marks them all. For example, a group of two with one marked becomes
        // two marked. Type 1 toggles a single entry.
        adapter.setItemListener(new DownloadListAdapter.ItemActionListener() {
            @Override
            public void onItemAction(int type, int groupPosition, int childPosition) {
                if (type == 0) {
                    //查看是否全选
                    boolean checkAll = true;
                    for (DownloaderWrapper entity : groupList.get(groupPosition)) {
                        if (!entity.isFinished()) {
                            checkAll = false;
                            break;
                        }
                    }
                    if (checkAll) {
                        for (DownloaderWrapper entity : groupList.get(groupPosition)) {
                            entity.setFinished(false);
                        }
                    } else {
                        for (DownloaderWrapper entity : groupList.get(groupPosition)) {
                            entity.setFinished(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else if (type == 1) {
                    boolean check = groupList.get(groupPosition).get(childPosition).isFinished();
                    groupList.get(groupPosition).get(childPosition).setFinished(!check);
                    adapter.notifyDataSetChanged();
                }
                // After any change, select-all shows as selected only when every entry in every
                // group is marked.
                boolean checkAll = true;
                for (int i = 0; i < groupList.size(); i++) {
                    List<DownloaderWrapper> mList = groupList.get(i);
                    for (int j = 0; j < mList.size(); j++) {
                        if (!groupList.get(i).get(j).isFinished()) {
                            checkAll = false;
                            break;
                        }
                    }
                }
                ibCheckboxAll.setSelected(checkAll);
            }
        });
        expendList.setGroupIndicator(null);
        expendList.setAdapter(adapter);

        //动画效果
        final Animation openAnimation = AnimationUtils.loadAnimation(getHostContext(), R.anim.rotate_open);
        final Animation closeAnimation = AnimationUtils.loadAnimation(getHostContext(), R.anim.rotate_close);
        // The group's expiry time is taken by parsing its first entry's getPlayUrl value with
        // DateUtils2.parseDateTime. refreshData never keeps an empty group, so index 0 exists.
        expendList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //判断课程是否过期
                long endTime = DateUtils2.parseDateTime(groupList.get(groupPosition).get(0).getPlayUrl());
                long currentTime = DateUtils2.currentTimeMillis();
                if (currentTime > endTime) {
                    ToastUtil.showToast("课程已过期");
                    // Returning true consumes the click, so an expired group does not expand.
                    return true;
                } else {
                    ImageView ivArrow = v.findViewById(R.id.iv_arrow);
                    View vLine = v.findViewById(R.id.v_line);
                    // The arrow's tag records whether the group is shown as open; a missing or
                    // non-Boolean tag counts as closed.
                    Object object = ivArrow.getTag();
                    if (object != null && (object instanceof Boolean) && ((Boolean) object)) {
                        vLine.setVisibility(View.GONE);
                        ivArrow.startAnimation(closeAnimation);
                        ivArrow.setTag(false);
                    } else {
                        vLine.setVisibility(View.VISIBLE);
                        ivArrow.startAnimation(openAnimation);
                        ivArrow.setTag(true);
                    }
                    // Returning false lets the list expand or collapse the group itself, matching
                    // the arrow animation just started.
                    return false;
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach handleEvent only while the
        // fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ib_checkbox_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_checkbox_all:
                // Inverts the button's current state and applies it to every entry. Pressing
                // select-all when it is already selected therefore unmarks everything.
                boolean check = ibCheckboxAll.isSelected();
                for (int i = 0; i < groupList.size(); i++) {
                    List<DownloaderWrapper> mList = groupList.get(i);
                    for (int j = 0; j < mList.size(); j++) {
                        groupList.get(i).get(j).setFinished(!check);
                    }
                }
                ibCheckboxAll.setSelected(!check);
                notifyAdapter();
                break;
            case R.id.btn_delete:
                int count = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    List<DownloaderWrapper> mList = groupList.get(i);
                    for (int j = 0; j < mList.size(); j++) {
                        if (groupList.get(i).get(j).isFinished()) {
                            count++;
                        }
                    }
                }
                // The dialog only opens when at least one entry is marked.
                if (count > 0) {
                    showDeleteDialog(R.layout.view_hint_course_delet);
                }
                break;
            default:
                break;
        }
    }
}
