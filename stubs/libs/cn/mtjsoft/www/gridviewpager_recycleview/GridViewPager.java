// Stand-in for GridViewPager (mtjsoft): pages of an icon+text grid (rows x 5 columns) bound and clicked through callbacks.
package cn.mtjsoft.www.gridviewpager_recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class GridViewPager extends FrameLayout {
    /**
     * The column count is fixed at five in this stub, while the library lets it be set with
     * setColumnCount.
     */
    private static final int COLUMN_COUNT = 5;
    private static final int ROW_HEIGHT_DP = 64;

    public interface ImageTextLoaderInterface {
        void displayImageText(ImageView imageView, TextView textView, int position);
    }

    public interface GridItemClickListener {
        void click(int position);
    }

    private final ViewPager mViewPager;
    private int mRowCount = 2;
    private int mDataAllCount;
    private ImageTextLoaderInterface mImageTextLoader;
    private GridItemClickListener mGridItemClickListener;

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public GridViewPager setRowCount(int rowCount) {
        mRowCount = Math.max(1, rowCount);
        requestLayout();
        return this;
    }

    public GridViewPager setDataAllCount(int dataAllCount) {
        mDataAllCount = dataAllCount;
        return this;
    }

    public GridViewPager setImageTextLoaderInterface(ImageTextLoaderInterface loader) {
        mImageTextLoader = loader;
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener listener) {
        mGridItemClickListener = listener;
        return this;
    }

    /** Unless its parent fixes the height, the grid is as tall as its rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int rowsHeight = (int) (mRowCount * ROW_HEIGHT_DP * getResources().getDisplayMetrics().density);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(rowsHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void show() {
        mViewPager.setAdapter(new GridPagerAdapter());
    }

    private View createCell(final int position) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getContext());
        cell.addView(image, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(12);
        cell.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mImageTextLoader != null) mImageTextLoader.displayImageText(image, text, position);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGridItemClickListener != null) mGridItemClickListener.click(position);
            }
        });
        return cell;
    }

    private class GridPagerAdapter extends PagerAdapter {
        private int pageSize() {
            return mRowCount * COLUMN_COUNT;
        }

        @Override
        public int getCount() {
            return (mDataAllCount + pageSize() - 1) / pageSize();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            LinearLayout pageView = new LinearLayout(getContext());
            pageView.setOrientation(LinearLayout.VERTICAL);
            for (int r = 0; r < mRowCount; r++) {
                LinearLayout row = new LinearLayout(getContext());
                for (int c = 0; c < COLUMN_COUNT; c++) {
                    int position = page * pageSize() + r * COLUMN_COUNT + c;
                    View cell = position < mDataAllCount ? createCell(position) : new View(getContext());
                    row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                }
                pageView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
