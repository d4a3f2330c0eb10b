// Stand-in for the live SDK's ImageDialog (com.tortavo.classcommonlib.ui, not in the tree): shows a
// chat picture full size; a tap anywhere closes it.
package com.tortavo.classcommonlib.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tortavo.classcommonlib.utils.image.ImageUtils;

public class ImageDialog extends Dialog {

    public ImageDialog(Context context, String imageUrl) {
        super(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        ImageUtils.loadImage(imageView, imageUrl);
    }
}
