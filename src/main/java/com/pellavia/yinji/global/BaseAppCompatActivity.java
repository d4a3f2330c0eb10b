/*
 * Base activity that, unless shouldSkipBaseLayout returns true, swaps the window content for a
 * vertical container holding the shared toolbar layout and appends each page's layout beneath it.
 * onCreate wires the toolbar views to onClick, calls onPreInit, and inflates getLayoutId through
 * the overridden setContentView. It then binds ButterKnife and runs initAfterBind, initView and
 * initData in that order. Toolbar clicks lead to onBackPressed or to the two overridable subtitle
 * hooks. The style, title and icon setters change the toolbar afterwards and check their view
 * first, since every toolbar field stays null when the base layout is skipped.
 */
package com.pellavia.yinji.global;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utils.StatusBarUtils;
import com.pellavia.yinji.widget.toolbar.AppToolbar;
import com.pellavia.yinji.widget.toolbar.ToolbarBuilder;

public abstract class BaseAppCompatActivity extends BaseLoadingActivity implements View.OnClickListener {
    /**
     * Looked up from activity_base in onCreate, like the toolbar fields below it; all of them stay
     * null for the whole life of the activity when shouldSkipBaseLayout returns true.
     */
    private AppToolbar toolbar;
    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleView;
    private TextView subtitleText;
    private ImageView subtitleImage;
    private ImageView subtitleImage2;
    private LinearLayout subtitleImageGroup; // 右侧按钮容器区域
    private LinearLayout contentContainer;
    private PopupWindow popupWindow;
    /**
     * Set only by setContentView while the base container exists, and then it holds that container
     * rather than the page root; otherwise it stays null.
     */
    public View contentView;

    protected Toolbar getToolbar() {
        return toolbar;
    }
    protected ImageView getCloseButton() {
        return closeButton;
    }
    protected ImageView getBackButton() {
        return backButton;
    }
    protected ImageView getSubtitleImage() {
        return subtitleImage;
    }
    protected ImageView getSubtitleImage2() {
        return subtitleImage2;
    }
    protected TextView getSubtitleText() {
        return subtitleText;
    }

    protected TextView getTitleView() {
        return titleView;
    }

    /**
     * Runs last in onCreate, after initAfterBind and initView; none of the three runs when the
     * base layout is skipped.
     */
    protected abstract void initData();

    /**
     * The page layout is inflated beneath the toolbar only when this is greater than zero, so
     * returning 0 leaves a toolbar-only screen.
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initAfterBind();


    /**
     * 重置为默认配置，关闭系统的超大字体模式
     */
    @Override
    public Resources getResources() {
        // Every call builds a default Configuration and applies it, so fontScale is forced back to
        // 1.0 whatever the system setting; because the reset is reapplied on each read, text stays
        // unscaled even after the system scale changes.
        Resources resources = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 当子类想在初始化前做点事情可以重写
     */
    public void onPreInit() {

    }

    /**
     * 是否要跳过默认的 base 布局，默认值为 false
     */
    protected boolean shouldSkipBaseLayout() {
        // Returning true makes onCreate stop after super.onCreate: no toolbar, no page layout, no
        // ButterKnife binding and no init callbacks, so the subclass must do all of that itself.
        return false;
    }

    /**
     * 设置完全的自定义控制 Toolbar 的回调
     */
    protected void setToolbarCallback(ToolbarBuilder callback) {
        // Ignored when the base layout was skipped, as toolbar is then null.
        if (toolbar != null) {
            toolbar.setBuilder(callback);
        }
    }

    /**
     * 当 AppBar 背景为黑色的时候，tabBar 和 status bar 文字白色，返回按钮白色
     */
    protected void applyDarkStyle(String color) {
        // color goes through Color.parseColor, e.g. "#000000", and a string it cannot parse throws
        // IllegalArgumentException. The status bar is recoloured even when toolbar is null, while
        // the title and back icon change only when it exists.
        ViewUtils.setLightStatusBar(this, false);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor(color));
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.parseColor(color));
            titleView.setTextColor(getResources().getColor(R.color.white));
            backButton.setImageResource(R.mipmap.icon_back2);
        }
    }

    /**
     * 当 AppBar 背景为白色的时候，tabBar 和 status bar 文字黑色，返回按钮黑色
     */
    protected void applyLightStyle(String color) {
        ViewUtils.setLightStatusBar(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor(color));
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.parseColor(color));
            titleView.setTextColor(getResources().getColor(R.color.black));
            backButton.setImageResource(R.mipmap.icon_back);
        }
    }

    protected void onSubtitleImage2Click() {

    }

    protected void onSubtitleClick() {

    }

    protected void setTitleText(CharSequence text){
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * Navigation and close both act as back, and the subtitle text and first image share
     * onSubtitleClick; only the second image has its own hook. Any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_navigation:
            case R.id.toolbarClose:
                onBackPressed();
                break;
            case R.id.toolbar_subtitle_image2:
                onSubtitleImage2Click();
                break;
            case R.id.toolbar_subtitle_image:
            case R.id.toolbar_subtitle_text:
                onSubtitleClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!shouldSkipBaseLayout()) {
            // Must run before setContentView: it creates contentContainer, which makes the
            // override below append the page layout instead of replacing the toolbar.
            addContentContainer(R.layout.activity_base);
            toolbar = findViewById(R.id.toolbar);
            backButton = findViewById(R.id.toolbar_navigation);
            closeButton = findViewById(R.id.toolbarClose);
            titleView = findViewById(R.id.toolbar_title);
            subtitleText = findViewById(R.id.toolbar_subtitle_text);
            subtitleImage = findViewById(R.id.toolbar_subtitle_image);
            subtitleImage2 = findViewById(R.id.toolbar_subtitle_image2);
            subtitleImageGroup = findViewById(R.id.toolbar_subtitle_image_group);
             if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
            // Hides the action bar's own title so only the custom titleView shows text.
            if (titleView != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            // Called without null checks, so activity_base must contain each of these five views.
            backButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            subtitleText.setOnClickListener(this);
            subtitleImage.setOnClickListener(this);
            subtitleImage2.setOnClickListener(this);
            // Runs with the toolbar already wired but before the page layout exists, so a subclass
            // may touch toolbar views here but not its own page views.
            onPreInit();
            if (getLayoutId() > 0) {
                setContentView(getLayoutId());
            }

            //状态栏字体颜色为黑色
            ViewUtils.setLightStatusBar(this, true);
            Drawable windowBG = getResources().getDrawable(R.color.white);
            getWindow().setBackgroundDrawable(windowBG);

            // Bound after setContentView so the page views ButterKnife looks up are already
            // inflated.
            ButterKnife.bind(this);
            initAfterBind();
            initView();
            initData();
        }
    }

    /**
     * 从 Drawable 加载 icon，保证 tint 的情况
     */
    protected void setCloseIcon(@DrawableRes int iconRes) {
        // AppCompatResources loads vector and tinted drawables on every API level; the button is
        // also made visible and registered with onClick again.
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
            Drawable closeIcon = AppCompatResources.getDrawable(this, iconRes);
            closeButton.setImageDrawable(closeIcon);
            closeButton.setOnClickListener(this);
        }
    }

    /**
     * 从 Drawable 加载 icon，保证 tint 的情况
     */
    protected void setSubtitleImageIcon(@DrawableRes int iconRes) {
        if (subtitleImage != null) {
            subtitleImageGroup.setVisibility(View.VISIBLE);
            subtitleImage.setVisibility(View.VISIBLE);
            Drawable subtitleIcon = AppCompatResources.getDrawable(this, iconRes);
            subtitleImage.setImageDrawable(subtitleIcon);
            subtitleImage.setOnClickListener(this);
        }
    }

    /**
     * 从 Drawable 加载 icon, 并使用指定 color 填充
     */
    protected void setSubtitleImageIconTinted(@DrawableRes int iconRes, int colorRes) {
        // colorRes is a colour resource id passed to getColor, unlike the ColorInt taken by the
        // subtitle text setters. The filter stays on the view, so an icon set later through
        // setSubtitleImageIcon is tinted too.
        if (subtitleImage != null) {
            subtitleImageGroup.setVisibility(View.VISIBLE);
            subtitleImage.setVisibility(View.VISIBLE);
            subtitleImage.setColorFilter(getResources().getColor(colorRes));
            Drawable subtitleIcon = AppCompatResources.getDrawable(this, iconRes);
            subtitleImage.setImageDrawable(subtitleIcon);
            subtitleImage.setOnClickListener(this);
        }
    }

    /**
     * 从 Drawable 加载 icon，保证 tint 的情况
     */
    protected void setSubtitleImage2Icon(@DrawableRes int iconRes) {
        // Makes the shared button group visible as well, so this icon shows even when the first
        // image was never set.
        if (subtitleImage2 != null) {
            subtitleImageGroup.setVisibility(View.VISIBLE);
            subtitleImage2.setVisibility(View.VISIBLE);
            Drawable subtitleIcon = AppCompatResources.getDrawable(this, iconRes);
            subtitleImage2.setImageDrawable(subtitleIcon);
            subtitleImage2.setOnClickListener(this);
        }
    }

    private void addContentContainer(@LayoutRes int layoutResId) {
        // Clears whatever android.R.id.content held, then adds one vertical LinearLayout and
        // inflates the base layout into it. The toolbar thus becomes the container's first child,
        // and each page layout stacks below it.
        ViewGroup container = findViewById(android.R.id.content);
        container.removeAllViews();
        contentContainer = new LinearLayout(this);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        container.addView(contentContainer);
        LayoutInflater.from(this).inflate(layoutResId, contentContainer, true);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // With the base layout, the page layout is added below it, not swapped in. With attachToRoot true,
        // inflate returns contentContainer itself, so contentView is the container, not the page's
        // own root.
        if (contentContainer == null) {
            // Before addContentContainer has run, or when it never runs, this behaves as the
            // standard setContentView and contentView stays null.
            super.setContentView(layoutResId);
            return;
        }
        contentView = LayoutInflater.from(this).inflate(layoutResId, contentContainer, true);
    }

    /**
     * 设置右侧按钮文字
     */
    protected void setSubtitleTextWithColor(CharSequence text, @ColorInt int color) {
        if (subtitleText != null) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(text);
            subtitleText.setTextColor(color);
            subtitleText.setOnClickListener(this);
            // 颜色处理完以后再居中一下标题，需要 post 等组件位置更新后获取组件宽度得进行 title 的布局补偿
            subtitleText.post(new Runnable() {
                @Override
                public void run() {
                    int offset = subtitleText.getWidth() - ViewUtils.dp2px(16.0F);
                    titleView.setPadding(offset, 0, 0, 0);
                }
            });
        }
    }

    /**
     * 设置带图标的右侧按钮文字
     */
    protected void setSubtitleTextWithIcon(int iconRes, CharSequence text, @ColorInt int color) {
        if (subtitleText != null) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(text);
            subtitleText.setTextColor(color);
            subtitleText.setOnClickListener(this);
            // setCompoundDrawables uses the drawable's own bounds, which start empty, so they are
            // set from its minimum size; the icon sits left of the text with dp2px(2) between
            // them.
            Drawable leftDrawable = getResources().getDrawable(iconRes);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            subtitleText.setCompoundDrawables(leftDrawable, null, null, null);
            subtitleText.setCompoundDrawablePadding(ViewUtils.dp2px(2.0F));
            // 颜色处理完以后再居中一下标题，需要 post 等组件位置更新后获取组件宽度得进行 title 的布局补偿
            subtitleText.post(new Runnable() {
                @Override
                public void run() {
                    int offset = subtitleText.getWidth() - ViewUtils.dp2px(16.0F);
                    titleView.setPadding(offset, 0, 0, 0);
                }
            });
        }
    }

}
