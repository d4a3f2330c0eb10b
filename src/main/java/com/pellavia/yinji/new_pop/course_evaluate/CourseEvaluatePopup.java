/*
 * Shows a popup where the user rates a course section with stars and a written comment, then
 * passes the result to an EvaluateSubmitListener. The constructor stores the section id, inflates
 * the layout and sets keyboard behaviour; onViewCreated hands the inflated view to bindEvents,
 * which wires every control. Submit checks the score and the text, puts them with the section id
 * into a map and, when a listener has been set through setEvaluateListener, calls it, hides the
 * keyboard and dismisses. The listener field is read at click time, so it may be set after
 * construction.
 */
package com.pellavia.yinji.new_pop.course_evaluate;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.pellavia.yinji.R;
import com.pellavia.yinji.utils.KeyboardUtils;
import com.pellavia.yinji.utils.ToastUtil;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class CourseEvaluatePopup extends BasePopupWindow {

    /**
     * Read only once, in the constructor, so changing it afterwards has no effect on the keyboard
     * adaption.
     */
    public int maxHeight = 768 * 768;
    private String sectionId;
    private EvaluateSubmitListener evaluateListener;

    public CourseEvaluatePopup(Context context, String sectionId) {
        super(context);
        this.sectionId = sectionId;
        setContentView(R.layout.popup_course_evaluate);
        setKeyboardAdaptive(true);
        setKeyboardAdaptionMode(R.id.scrollViewEvaluatePopup, maxHeight);
        // Outside touches don't close the popup; the close icon and a submit that reaches a
        // listener call dismiss().
        setOutSideDismiss(false);
    }

    /**
     * Wires the rating bar, the comment box and the close and submit buttons. Called from onViewCreated with
     * the popup's inflated view.
     */
    private void bindEvents(View view) {

        // Decodes the bright star drawable only to read its pixel height, which becomes the rating
        // bar's height so the bar is as tall as one star image.
        int height = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.stars_bright).getHeight();

        RatingBar rb = view.findViewById(R.id.rb_evaluate);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rb.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = height;
        rb.setLayoutParams(layoutParams);

        // at least one star stays selected
        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so any rating below 1, such as 0.5, gives 0 and is raised to
                // one star.
                int score = (int) ratingBar.getRating();
                if (score == 0) ratingBar.setRating(1f);
            }
        });


        FrameLayout flEvaluate = view.findViewById(R.id.fl_evaluate);
        EditText etEvaluate = view.findViewById(R.id.et_evaluate);

        flEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.showKeyboard(getContext(), etEvaluate);
            }
        });

        View ivClose = view.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getContext(), etEvaluate);
                dismiss();
            }
        });

        View btnEvaluate = view.findViewById(R.id.btn_evaluate);

        btnEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Truncated the same way as in the change listener; a 0 here stops submission with
                // a toast.
                int score = (int) rb.getRating();
                if (score == 0) {
                    ToastUtil.showToast("请选择星级评价");
                    return;
                }

                String content = etEvaluate.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请输入文字评价");
                    return;
                }

                // The values are an Integer score and two strings; sectionId is whatever the
                // constructor received, possibly null.
                HashMap<String, Object> params = new HashMap<>();
                params.put("sectionId", sectionId);
                params.put("score", score);
                params.put("content", content);
                if (evaluateListener != null) {
                    evaluateListener.onEvaluateSubmit(params);
                    // The keyboard is hidden before dismiss(), as on the close button.
                    KeyboardUtils.hideKeyboard(getContext(), etEvaluate);
                    dismiss();
                }
            }
        });


    }

    public void setEvaluateListener(EvaluateSubmitListener evaluateListener) {
        this.evaluateListener = evaluateListener;
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        bindEvents(view);
    }
}
