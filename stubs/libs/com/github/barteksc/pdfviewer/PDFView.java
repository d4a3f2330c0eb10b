// Stand-in for AndroidPdfViewer PDFView: renders a PDF file's pages (android.graphics.pdf.PdfRenderer) in a scrolling list.
// Where PdfRenderer can't be had (a host without the platform's PDF engine, such as Robolectric), the
// pages are counted from the file's page objects and shown as plain white pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

/**
 * Shows pages in a RecyclerView with no zoom, unlike the library's Pdfium-based view. Each page is
 * drawn at the list's width by PdfRenderer. When that fails, each page is a white one 1.414 times
 * as tall as wide.
 */
public class PDFView extends FrameLayout {
    private final RecyclerView mList;
    private PdfRenderer mRenderer;
    private ParcelFileDescriptor mDescriptor;
    private int mCurrentPage = -1;
    /** Pages counted from the file when PdfRenderer is not available; -1 while it is. */
    private int mPlainPages = -1;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        mList = new RecyclerView(context);
        addView(mList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void recycle() {
        try {
            if (mRenderer != null) mRenderer.close();
            if (mDescriptor != null) mDescriptor.close();
        } catch (IOException ignored) {
            // closing a read-only file
        }
        mRenderer = null;
        mDescriptor = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    /**
     * Renders the whole page afresh on each bind, where the library renders tiles and caches them.
     */
    private Bitmap renderPage(int index, int width) {
        synchronized (this) {
            if (mRenderer == null) {
                int w = Math.max(1, width);
                Bitmap plain = Bitmap.createBitmap(w, Math.round(w * 1.414f), Bitmap.Config.ARGB_8888);
                plain.eraseColor(Color.WHITE);
                return plain;
            }
            PdfRenderer.Page page = mRenderer.openPage(index);
            try {
                int w = Math.max(1, width);
                int h = Math.max(1, Math.round(w * page.getHeight() / (float) page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } finally {
                page.close();
            }
        }
    }

    /** The page objects (/Type /Page) in the file; 0 when it holds none or can't be read. */
    private static int countPages(File file) {
        try {
            String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
            int n = 0;
            while (m.find()) n++;
            return n;
        } catch (IOException e) {
            return 0;
        }
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal = false;
        private int defaultPage = 0;
        private int spacing = 0;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /**
         * Loads synchronously and calls loadComplete before returning, whereas the library decodes
         * in the background. On failure it only logs, and there is no error callback.
         */
        public void load() {
            recycle();
            mPlainPages = -1;
            try {
                mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                mRenderer = new PdfRenderer(mDescriptor);
            } catch (IOException | RuntimeException | LinkageError e) {
                Log.w("PDFView", "PdfRenderer not available, plain pages", e);
                recycle();
                mPlainPages = countPages(file);
                if (mPlainPages <= 0) {
                    Log.e("PDFView", "load pdf error: no pages in " + file);
                    return;
                }
            }
            final int pageCount = mRenderer != null ? mRenderer.getPageCount() : mPlainPages;
            final int gap = Math.round(spacing * getResources().getDisplayMetrics().density);
            final LinearLayoutManager lm = new LinearLayoutManager(getContext(),
                    swipeHorizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return enableSwipe && super.canScrollHorizontally();
                }

                @Override
                public boolean canScrollVertically() {
                    return enableSwipe && super.canScrollVertically();
                }
            };
            mList.setLayoutManager(lm);
            // Horizontal mode always snaps one page at a time, while the library snaps only when
            // pageSnap is set.
            if (swipeHorizontal) new PagerSnapHelper().attachToRecyclerView(mList);
            mList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    ImageView image = new ImageView(parent.getContext());
                    image.setAdjustViewBounds(true);
                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (swipeHorizontal) lp.rightMargin = gap;
                    else lp.bottomMargin = gap;
                    image.setLayoutParams(lp);
                    return new RecyclerView.ViewHolder(image) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    if (mRenderer == null && mPlainPages <= 0) return;
                    ((ImageView) holder.itemView).setImageBitmap(renderPage(position, mList.getWidth()));
                }

                @Override
                public int getItemCount() {
                    return mRenderer == null && mPlainPages <= 0 ? 0 : pageCount;
                }
            });
            mList.clearOnScrollListeners();
            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    int page = lm.findFirstVisibleItemPosition();
                    if (page >= 0 && page != mCurrentPage) {
                        mCurrentPage = page;
                        if (onPageChangeListener != null) onPageChangeListener.onPageChanged(page, pageCount);
                    }
                }
            });
            mCurrentPage = -1;
            mList.scrollToPosition(Math.max(0, Math.min(defaultPage, pageCount - 1)));
            if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pageCount);
        }
    }
}
