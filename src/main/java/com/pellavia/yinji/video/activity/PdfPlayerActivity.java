/*
 * Opens one local PDF, whose name, path and size come from intent extras, in a vertically
 * scrolling PDFView with a "current/total" page label. initView loads the document only if the
 * file exists and otherwise shows a toast. The top-bar icon opens the same share or delete popup
 * as the audio player, and a successful delete also posts SelectedPositionEvent before the
 * activity finishes.
 */
package com.pellavia.yinji.video.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.utils.FileShareHelper;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import bean.SelectedPositionEvent;

import java.io.File;

import me.jessyan.autosize.internal.CancelAdapt;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

public class PdfPlayerActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tv_page)
    TextView tvPage;

    private String fileName;
    private String filePath;
    private String fileSize;
    private PopupWindow deleteHintPopup;


    @Override
    protected void initAfterBind() {
        setTitleText("" + fileName);
        setSubtitleImageIcon(R.mipmap.icon_subtitle_more);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_player;
    }


    @Override
    public void onPreInit() {
        super.onPreInit();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fileName = bundle.getString("name");
            filePath = bundle.getString("path");
            fileSize = bundle.getString("size");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The path comes from the "path" extra read in onPreInit; the existence check decides
        // between loading and the missing-file toast.
        File filePdf = new File(filePath);
        if (filePdf.exists()) {
            pdfView.fromFile(filePdf).onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int count) {
                    // Once loading finishes, count is the number of pages and the label starts at
                    // the first page, e.g. "1/12".
                    tvPage.setText("1/" + count);
                }
            }).onPageChange(new OnPageChangeListener() {
                @Override
                public void onPageChanged(int currentPage, int total) {
                    // currentPage is zero-based, so index 4 of 10 shows "5/10"; any index past the
                    // end is clamped to "10/10".
                    if (currentPage + 1 <= total) {
                        tvPage.setText((currentPage + 1) + "/" + total);
                    } else {
                        tvPage.setText(total + "/" + total);
                    }

                }
            }).enableSwipe(true).swipeHorizontal(false).defaultPage(0).spacing(10).load();
        } else {
            ToastUtil.showToast("文件不存在");
        }
    }

    @Override
    protected void onSubtitleClick() {
        super.onSubtitleClick();
        showDeleteHint(R.layout.view_hint_file_delet);
    }

    /**
     * Dims the activity to 0.2 alpha and shows a bottom popup with the PDF icon, name and size;
     * closing it in any way restores full opacity through the dismiss listener.
     */
    public void showDeleteHint(int layoudId) {
        ViewUtils.setBackgroundAlpha(this, 0.2f);
        View view = LayoutInflater.from(this).inflate(layoudId, null, false);
        ImageView ivFile = view.findViewById(R.id.iv_file);
        TextView tvFileName = view.findViewById(R.id.tv_file_name);
        TextView tvFileSize = view.findViewById(R.id.tv_file_size);
        LinearLayout llShare = view.findViewById(R.id.ll_share);
        LinearLayout llDelete = view.findViewById(R.id.ll_delet);

        ivFile.setImageResource(R.mipmap.icon_pdf);
        tvFileName.setText(fileName);
        tvFileSize.setText(fileSize);

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileShareHelper.getInstance().shareFile(PdfPlayerActivity.this, filePath);
                deleteHintPopup.dismiss();
            }
        });

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(filePath);
                // On failure the popup stays open with a retry toast and no event is posted.
                if (file.delete()) {
                    // SelectedPositionEvent is posted only after the file has actually been deleted.
                    new SelectedPositionEvent().post();
                    ToastUtil.showToast("已删除文件");
                    deleteHintPopup.dismiss();
                    finish();
                } else {
                    ToastUtil.showToast("删除失败，请重试");
                }

            }
        });

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteHintPopup.dismiss();
            }
        });

        deleteHintPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Anchored to the window's decor view, so the popup attaches to this activity's window at
        // the bottom edge.
        deleteHintPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        deleteHintPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.setBackgroundAlpha(PdfPlayerActivity.this, 1f);
            }
        });
    }

}
