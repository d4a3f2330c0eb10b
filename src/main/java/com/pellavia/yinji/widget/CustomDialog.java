/*
 * Builds a themed alert dialog through a fluent Builder. The setters only store a title, a
 * message, an optional custom view and two button texts with listeners, and create() reads them
 * all at once. create() inflates the default layout or reuses the custom view, fills or hides each
 * part, wires the buttons and positions the window. Every create() call makes a new dialog from
 * the builder's current state.
 */
package com.pellavia.yinji.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.utils.ViewUtils;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the settings until create(). A title or message left null hides its view, and a null
     * custom view selects the default layout.
     */
    public static class Builder {
        private Context context;
        private String negativeText;
        private String positiveText;
        private String title;
        private String message;
        private View customView;
        private OnClickListener negativeListener;
        private OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setCustomView(View v) {
            customView = v;
            return this;
        }


        public Builder setNegativeButton(String text,
                                         OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }


        public Builder setPositiveButton(String text,
                                         OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }


        public CustomDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);

            final CustomDialog dialog = new CustomDialog(context,
                    R.style.DialogStyle);

            View layout;
            // A custom view replaces the default layout entirely. It must still contain the title,
            // message, positiveButton and negativeButton ids, because each lookup below is used
            // without a null check.
            if (customView == null) {
                layout = inflater.inflate(R.layout.layout_alert_dialog, null);
            } else {
                layout = customView;
            }

            TextView tvTitle =  layout.findViewById(R.id.title);

            if (title == null) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }

            TextView tvMessage =  layout.findViewById(R.id.message);

            if (message == null) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setText(message);
            }

            Button positiveButton =  layout
                    .findViewById(R.id.positiveButton);

            // A button is shown only when both its text and its listener are set. If either is
            // missing, the button is hidden here.
            if (positiveText != null && positiveListener != null) {
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Dismissal happens before the listener runs. The listener field is read
                        // at click time, so the listener gets the already dismissed dialog and
                        // whichever listener the builder holds then.
                        dialog.dismiss();
                        positiveListener
                                .onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                positiveButton.setVisibility(View.GONE);
            }

            Button negativeButton =  layout
                    .findViewById(R.id.negativeButton);

            if (negativeText != null && negativeListener != null) {
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        negativeListener
                                .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            // A lone positive button gets the single-button background. If it had text but no
            // listener, it was hidden above, so here it is shown again with a click that only
            // dismisses.
            if (positiveText != null && negativeText == null) {
                positiveButton
                        .setBackgroundResource(R.drawable.selector_single_btn);
                if(positiveListener == null){
                    positiveButton.setVisibility(View.VISIBLE);
                    positiveButton.setText(positiveText);
                    positiveButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }

            }

            // Content is wrapped to its own size, and the theme and window gravity decide where it
            // sits.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // With center gravity, a negative y moves the window up, here by 60dp from the screen
            // center.
            layoutParams.y = -ViewUtils.dpToPx(60);
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
            return dialog;
        }
    }
}
