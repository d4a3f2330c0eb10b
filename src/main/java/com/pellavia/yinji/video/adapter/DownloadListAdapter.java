/*
 * Binds a two-level list of DownloaderWrapper items to an expandable list. Each inner list is one
 * group: its header row is filled from its first item, and each item gets its own child row.
 * selectMode is set from outside and shows or hides the checkboxes on both kinds of row. Each
 * checkbox click goes to the ItemActionListener with type 0 for a group and 1 for a child, plus
 * the positions. A child's play button first asks PermissionManager for the storage permissions;
 * once that succeeds, it opens the item with DownloadPlayerLauncher if its type is QX_PLAYBACK or
 * QX_RECORD. Both setters call notifyDataSetChanged so the list redraws with the new mode or data.
 */
package com.pellavia.yinji.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellavia.yinji.AppConstants;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.new_enum.DownloadFileType;
import com.pellavia.yinji.new_utils.DownloadPlayerLauncher;
import com.pellavia.yinji.new_utils.permission.PermissionManager;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.GenericPrefsHelper;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.MoneyUtils;
import com.pellavia.yinji.utils.RoundedCornersTransformation;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utils.ImageLoader3;
import com.pellavia.yinji.video.download.manage.DownloaderWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public class DownloadListAdapter extends BaseExpandableListAdapter {

    /**
     * The outer list holds the groups and each inner list holds that group's items. The getters
     * index it directly, so positions must be in range, and callers replace it whole through
     * setGroupList.
     */
    private List<List<DownloaderWrapper>> groupList = new ArrayList<>();

    /**
     * 0 hides the row checkboxes and 1 shows them; any other value leaves the visibility a
     * recycled row already had.
     */
    private int selectMode; //查看模式


    /**
     * Used for the rounded-corner transform of group pictures and as the activity for permission
     * requests and playback.
     */
    private Context context;

    /**
     * 点击监听器
     */
    private ItemActionListener itemListener;

    public DownloadListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置查看模式
     *
     * @param selectMode
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * 设置数据信息
     */
    public void setGroupList(List<List<DownloaderWrapper>> groupList) {
        // The list is kept as given, so changes the caller makes to it later appear only after
        // another redraw.
        this.groupList = groupList;
        notifyDataSetChanged();
    }


    /**
     * 设置监听
     *
     * @param listener
     */
    public void setItemListener(ItemActionListener listener) {
        // May be null; both checkbox handlers check for it and then ignore the click.
        this.itemListener = listener;
    }


    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds returns false; a child id is unique
        // only within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when there is no recycled view; the holder is stored as the
            // tag so a recycled row skips the findViewById lookups.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_downloaded_partent, parent, false);
            holder = new GroupViewHolder();

            holder.checkBox = convertView.findViewById(R.id.iv_checkbox);
            holder.picture = convertView.findViewById(R.id.iv_picture);
            holder.nameText = convertView.findViewById(R.id.tv_name);
            holder.teacherText = convertView.findViewById(R.id.tv_teacher_name);
            holder.expireText = convertView.findViewById(R.id.tv_playback_expird);

            holder.flagImage = convertView.findViewById(R.id.iv_flag);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();

        }

        // A null group returns the row unbound, showing whatever the recycled view last held.
        if (groupList.get(groupPosition) == null) {
            return convertView;
        }

        if (selectMode == 0) {
            holder.checkBox.setVisibility(View.GONE);
        } else if (selectMode == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // Every header field comes from the group's first item, so a group must hold at least one
        // item for get(0) to succeed.
        holder.nameText.setText("" + groupList.get(groupPosition).get(0).getThumbnail());
        holder.teacherText.setText("讲师：" + groupList.get(groupPosition).get(0).getMessage());
        holder.expireText.setText("有效期至：" + MoneyUtils.formatDate(groupList.get(groupPosition).get(0).getPlayUrl()));
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(context, ViewUtils.dp2px(5.0F));
        ImageLoader3.loadImage("" + groupList.get(groupPosition).get(0).getCategory(), holder.picture, roundedCornersTransformation);
        // The same getPlayUrl value is shown above as the expiry date and parsed here to
        // milliseconds. When the current time is past it, the overdue flag is shown; otherwise it
        // is hidden. Both branches set visibility because the row may be recycled from an overdue
        // group.
        long age = DateUtils2.parseToMillis(groupList.get(groupPosition).get(0).getPlayUrl());
        if (DateUtils2.getCurrentMillis() > age) {
            holder.flagImage.setVisibility(View.VISIBLE);
            holder.flagImage.setImageResource(R.mipmap.icon_overdue);
        } else {
            holder.flagImage.setVisibility(View.GONE);
        }
        // The group checkbox is shown selected only when every item in the group reports
        // isFinished as true; a single unfinished item clears it.
        boolean all_select = true;
        for (DownloaderWrapper info : groupList.get(groupPosition)) {
            if (info.isFinished() == false) {
                all_select = false;
                break;
            }
        }
        holder.checkBox.setSelected(all_select);
        // The listener is set again on each bind so a recycled row reports its current
        // groupPosition, not one captured for an earlier group.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemAction(0, groupPosition, 0);
                }
            }
        });
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_downloaded_child, parent, false);

            holder = new ChildViewHolder();
            holder.checkBox = convertView.findViewById(R.id.ib_checkbox);
            holder.sectionName = convertView.findViewById(R.id.tv_section_name);
            holder.teacherName = convertView.findViewById(R.id.tv_surname);
            holder.playButton = convertView.findViewById(R.id.btn_loacl_play);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // As in getGroupView, a null group leaves the recycled row unbound.
        if (groupList.get(groupPosition) == null) {
            return convertView;
        }

        if (selectMode == 0) {
            holder.checkBox.setVisibility(View.GONE);
        } else if (selectMode == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        holder.sectionName.setText(groupList.get(groupPosition).get(childPosition).getCoverImage());
        holder.teacherName.setText("讲师：" + groupList.get(groupPosition).get(childPosition).getFileName());
        // Playback runs inside the callback given to PermissionManager, not directly on the click.
        // context must be a BaseActivity, or the cast throws.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            // Called from the permission callback with the tapped row's positions. It returns
            // Unit, as null, so the lambda passed to requestPermission can hand back its result.
            // Types other than QX_PLAYBACK and QX_RECORD only show a toast.
            private Unit onClick(int groupPosition,int childPosition){
                int type = groupList.get(groupPosition).get(childPosition).getType();
                if (type == DownloadFileType.QX_PLAYBACK.getValue() || type == DownloadFileType.QX_RECORD.getValue()) {
                    groupList.get(groupPosition).get(childPosition).getAuthor();
                    groupList.get(groupPosition).get(childPosition).getThumbnail();
                    // launch takes these by position: the token, path and section name fill its
                    // sectionId, filePath and name arguments.
                    String speakerImg = groupList.get(groupPosition).get(childPosition).getCoverImage();
                    String speakerId = groupList.get(groupPosition).get(childPosition).getToken();
                    String name = groupList.get(groupPosition).get(childPosition).getFilePath();
                    LogUtils.debug("测试 千学path=" + name);
                    // The user id passed to launch is read through GenericPrefsHelper under the
                    // key "findYouId", defaulting to an empty string. speakerImg + "" passes the
                    // text "null" rather than null when getCoverImage returns null.
                    String thirdUserId = (String) GenericPrefsHelper.getValue(ScApplication.getAppContext(), "findYouId", "");
                    DownloadPlayerLauncher.launch((BaseActivity) context, speakerId, name, speakerImg + "", thirdUserId, true);
                } else {
                    ToastUtil.show("当前仅支持千学离线播放");
                }
                return null;
            }

            @Override
            public void onClick(View v) {
                // The request code is AppConstants.LOCAL_PLAY_PERMISSIONS. The lambda captures
                // this bind's final positions, so playback uses the row that was tapped even
                // though it runs later.
                PermissionManager.INSTANCE.requestPermission(AppConstants.LOCAL_PLAY_PERMISSIONS, (BaseActivity) context, PermissionManager.INSTANCE.getStoragePermissions(), () -> onClick(groupPosition, childPosition));
            }
        });
        // A child checkbox reflects its own item's isFinished flag, the same flag the group
        // checkbox checks across all its items.
        holder.checkBox.setSelected(groupList.get(groupPosition).get(childPosition).isFinished());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // Type 1 with both positions identifies a child; the group handler sends type
                    // 0 with a child position of 0.
                    itemListener.onItemAction(1, groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }


    /**
     * 条目点击事件回调
     */
    public interface ItemActionListener {
        /**
         * type is 0 for a group checkbox and 1 for a child checkbox; for type 0, childPosition is
         * always 0 and carries no meaning.
         */
        void onItemAction(int type, int groupPosition, int childPosition);
    }

    /**
     * 分组的查看容器
     */
    static final class GroupViewHolder {

        ImageView checkBox;

        TextView nameText;

        TextView teacherText;

        ImageView picture;

        TextView expireText;

        ImageView flagImage;
    }

    /**
     * 组的子项
     */
    static final class ChildViewHolder {

        TextView sectionName;

        TextView teacherName;

        ImageButton checkBox;

        Button playButton;
    }
}
