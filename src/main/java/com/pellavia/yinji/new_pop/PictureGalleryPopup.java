/*
 * Shows a list of image strings in a swipeable pager inside a popup, opened at a chosen page. A
 * counter such as "3/5" follows the selected page. The constructor stores the list and start index
 * before setting the layout, and onViewCreated calls bindViews to wire the adapter, counter and
 * listeners. Tapping any page dismisses the popup.
 */
package com.pellavia.yinji.new_pop;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.picturegallery.PicturePagerAdapter;
import com.pellavia.yinji.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PictureGalleryPopup extends BasePopupWindow {

    private List<String> images = new ArrayList<>();
    private int startIndex;

    private TextView indexView;

    public PictureGalleryPopup(Context context, List<String> images, int startIndex) {
        super(context);
        this.images = images;
        this.startIndex = startIndex;
        setContentView(R.layout.activity_picture_gallery);
    }

    private void bindViews(View view){
        ViewPager photoPager = view.findViewById(R.id.viewPagerPicGallery);
        indexView = view.findViewById(R.id.tvCurrentIndex);

        // With an empty list no adapter is set, and the counter keeps whatever text the layout
        // gives it.
        if (!CollectionUtils.isEmpty(images)) {
            PicturePagerAdapter adapter = new PicturePagerAdapter(getContext(), images);
            photoPager.setAdapter(adapter);
            photoPager.setCurrentItem(startIndex);
            // The limit is one less than the image count, so every other page stays loaded; with
            // five images the limit is four.
            photoPager.setOffscreenPageLimit(images.size() - 1);

            // startIndex is zero-based while the counter is one-based: startIndex 2 with five
            // images shows "3" followed by "/5".
            String startIndexString = String.valueOf(startIndex + 1);
            String allIndexString = "/" + images.size();
            setIndexText(indexView, startIndexString, "#ffffff", allIndexString);

            adapter.setOnItemClickListener(new PicturePagerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Any page tap calls dismiss(), whatever the index.
                    PictureGalleryPopup.this.dismiss();
                }
            });
            photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Recomputed on every page change from the new position, giving "1/5" after
                    // swiping to the first of five images.
                    String startIndexString1 = String.valueOf(position + 1);
                    String allIndexString1 = "/" + images.size();
                    setIndexText(indexView, startIndexString1, "#ffffff", allIndexString1);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    public void setIndexText(TextView view, String nowIndex, String bigColor, String endIndex){
        // From API 24 the flag-taking fromHtml is used, since older releases have only the
        // one-argument form. Only nowIndex sits inside the font tag, so only the current number
        // takes bigColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            view.setText(Html.fromHtml("<nobr><font color="+bigColor+">"+nowIndex+"</nobr>"+endIndex, Html.FROM_HTML_MODE_LEGACY));
        }else {
            view.setText(Html.fromHtml("<nobr><font color="+bigColor+">"+nowIndex+"</nobr>"+endIndex));
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        bindViews(contentView);
    }
}
