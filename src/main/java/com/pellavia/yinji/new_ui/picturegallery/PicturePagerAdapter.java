/*
 * Shows a list of image URLs as ViewPager pages, one zoomable PhotoView per page. instantiateItem
 * builds the view, starts a Glide load into it and adds it to the container. The view itself is
 * returned as the page key, which is why isViewFromObject compares by identity and destroyItem
 * removes that same object. Taps on a page are passed to an optional listener together with the
 * page position.
 */
package com.pellavia.yinji.new_ui.picturegallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pellavia.yinji.R;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicturePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * getCount treats a null list as empty, so the pager requests no pages from it.
     */
    private List<String> pictures;

    public PicturePagerAdapter(Context context,List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Optional listener. The tap handler reads this field at the moment of the tap rather than
     * capturing it earlier, so a listener set after the pages exist still receives taps.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pictures != null ? pictures.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String url = pictures.get(position);
        PhotoView view = new PhotoView(context);
        // If the load fails, the view shows the colorCircle colour resource instead; no
        // placeholder is set for the time before the image arrives.
        Glide.with(context).load(url).error(R.color.colorCircle).into(view);
        view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            public void a() {
                if (PicturePagerAdapter.this.listener != null) {
                    PicturePagerAdapter.this.listener.onItemClick(position);
                }
            }

            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Taps for which ViewUtils.isFastClick returns true are ignored. The position
                // reported is the one captured when this page was created.
                if (!ViewUtils.isFastClick()) {
                    if (PicturePagerAdapter.this.listener != null) {
                        PicturePagerAdapter.this.listener.onItemClick(position);
                    }
                }
            }
        });
        // The view is added with wrap-content width and height, and the same view object returned
        // below is what destroyItem later removes.
        container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
