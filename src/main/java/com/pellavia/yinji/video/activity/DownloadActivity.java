/*
 * Hosts a two-page ViewPager of downloading and downloaded lists that share one top edit button,
 * whose visibility and label follow state kept per tab. setTabEditable records whether a tab may
 * be edited, and tapping the button switches the current tab's fragment between edit mode 1 and 0
 * and flips the label. Swiping calls selectTab, which reapplies the stored state of the page now
 * shown. On start it asks to exempt the app from battery optimization, and on pause it marks every
 * stored download as paused.
 */
package com.pellavia.yinji.video.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.video.download.manage.DownloadConstants;
import com.pellavia.yinji.video.download.util.DownloadDatabase;
import com.pellavia.yinji.video.fragment.DownloadedFragment;
import com.pellavia.yinji.video.fragment.DownloadingFragment;
import com.pellavia.yinji.widget.CommonTopTabLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import adapter.DownloadPagerAdapter;

public class DownloadActivity extends BaseActivity implements View.OnClickListener, CancelAdapt {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.indicator_download)
    CommonTopTabLayout indicatorDownload;
    @BindView(R.id.vp_download)
    ViewPager vpDownload;
    /**
     * Created in initData and kept so onClick can switch their edit mode.
     */
    private DownloadingFragment downloadingFragment;
    private DownloadedFragment downloadedFragment;

    /**
     * Index of the page shown: 0 is downloading, 1 is downloaded, matching the order fragments are
     * added in initData.
     */
    private int currentTab=0;

    /**
     * Per-tab edit state: 0 means the button reads "编辑" and the fragment is in normal mode, 1
     * means it reads "完成" and the fragment is in edit mode.
     */
    private int downloadingEditState = 0;
    private int downloadedEditState = 0;
    /**
     * Whether the edit button is shown for each tab; both start false, so the button stays as the
     * layout sets it until setTabEditable runs.
     */
    private boolean downloadingEditable = false;
    private boolean downloadedEditable = false;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private DownloadPagerAdapter pagerAdapter;

    @Override
    public void onPreInit() {
        super.onPreInit();
        String packageName = this.getPackageName();
        //是否在白名单 保持后台活动
        PowerManager powerManager = (PowerManager) getSystemService(this.POWER_SERVICE);
        // If the app is not yet exempt, the system screen asking the user to allow that is opened;
        // any exception from starting it is swallowed so the activity still opens.
        boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
        if (!isIgnoring) {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initData() {

        downloadingFragment = new DownloadingFragment();
        downloadedFragment = new DownloadedFragment();
        // Fragment and title order must stay aligned: position 0 is downloading and 1 is
        // downloaded, which selectTab, setTabEditable and onClick rely on.
        fragments.add(downloadingFragment);
        fragments.add(downloadedFragment);
        tabTitles.add("下载中");
        tabTitles.add("已下载");
        pagerAdapter = new DownloadPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        vpDownload.setAdapter(pagerAdapter);
        indicatorDownload.setTitles(vpDownload, tabTitles);
        vpDownload.setCurrentItem(0);
        vpDownload.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Does nothing when pos is already current, so a repeated page-selected callback changes
     * nothing. Example: moving to tab 1 with downloadedEditable true and downloadedEditState 1
     * shows the button with "完成".
     */
    private void selectTab(int pos) {
        if (currentTab != pos) {
            currentTab = pos;
            if (pos == 0) {
                if (downloadingEditable) {
                    tvEdit.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setVisibility(View.GONE);
                }
                if (downloadingEditState == 0) {
                    tvEdit.setText("编辑");
                } else if (downloadingEditState == 1) {
                    tvEdit.setText("完成");
                }
            } else if (pos == 1) {
                if (downloadedEditable) {
                    tvEdit.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setVisibility(View.GONE);
                }
                if (downloadedEditState == 0) {
                    tvEdit.setText("编辑");
                } else if (downloadedEditState == 1) {
                    tvEdit.setText("完成");
                }
            }
            // When called from onPageSelected the pager is already on pos, so this mostly keeps
            // the pager and currentTab in step.
            vpDownload.setCurrentItem(pos);
        }
    }

    /**
     * Exposes the stored 0 or 1 edit state of each tab.
     */
    public int getDownloadedEditState() {
        return downloadedEditState;
    }

    public int getDownloadingEditState() {
        return downloadingEditState;
    }

    /**
     * Positions other than 0 and 1 change nothing. Only visibility is updated, and only when pos
     * is the tab shown; for a hidden tab the flag is applied later by selectTab.
     */
    public void setTabEditable(int pos, boolean editable) {
        if (pos == 0) {
            downloadingEditable = editable;
        } else if (pos == 1) {
            downloadedEditable = editable;
        }
        if (currentTab == pos) {
            if (currentTab == 0) {
                if (downloadingEditable) {
                    tvEdit.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setVisibility(View.GONE);
                }
            } else if (currentTab == 1) {
                if (downloadedEditable) {
                    tvEdit.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void initAfterBind() {
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
                // A state-0 tap puts the fragment into edit mode 1 and shows "完成"; a state-1 tap
                // returns it to 0 and "编辑". If the fragment is null, neither state nor label
                // changes.
                if (currentTab == 0) {
                    if (downloadingEditState == 0 && downloadingFragment != null) {
                        downloadingFragment.setEditMode(1);
                        tvEdit.setText("完成");
                        downloadingEditState = 1;
                    } else if (downloadingEditState == 1 && downloadingFragment != null) {
                        downloadingFragment.setEditMode(0);
                        tvEdit.setText("编辑");
                        downloadingEditState = 0;
                    }
                } else if (currentTab == 1) {
                    if (downloadedEditState == 0 && downloadedFragment != null) {
                        downloadedFragment.setEditMode(1);
                        tvEdit.setText("完成");
                        downloadedEditState = 1;
                    } else if (downloadedEditState == 1 && downloadedFragment != null) {
                        downloadedFragment.setEditMode(0);
                        tvEdit.setText("编辑");
                        downloadedEditState = 0;


                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Runs each time the activity leaves the foreground and sets the status of all download
        // records to paused before the base class pauses.
        DownloadDatabase.updateAllStatus(DownloadConstants.DOWNLOAD_STATUS_PAUSED);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
