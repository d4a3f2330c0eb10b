/*
 * Binds the inner card of a course search result and gives typed access to the cover, title,
 * teacher names, time, class hour, price and sign-up count views. bind resolves each child by id
 * in a fixed order, one nesting level per view, and throws on the first view that is absent. The
 * inflate methods create the layout and pass its root through the same bind. Every field is set
 * once in the private constructor and never reassigned.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;
import com.pellavia.yinji.widget.CustomRoundAngleImageView;

public final class SearchCardCourseInnerBinding implements ViewBinding {

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull public final LinearLayout bottomRow;
    @NonNull public final TextView classHour;
    @NonNull public final CustomRoundAngleImageView courseCover;
    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and rootLayout
     * always refer to one view.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final TextView courseTime;
    @NonNull public final FrameLayout coverGroup;
    @NonNull public final LinearLayout infoRow;
    @NonNull public final TextView price;
    @NonNull public final TextView signUpNum;
    @NonNull public final LinearLayout teacherOneGroup;
    @NonNull public final ImageView teacherOneImg;
    @NonNull public final TextView teacherOneName;
    @NonNull public final TextView teacherSplit;
    @NonNull public final TextView teacherThreeName;
    @NonNull public final TextView teacherTwoName;
    @NonNull public final TextView timeSplit;
    @NonNull public final TextView title;

    /**
     * Arguments arrive in the order bind passes them; adding a view means extending this list, the
     * fields and the lookup chain together.
     */
    private SearchCardCourseInnerBinding(
        @NonNull ConstraintLayout rootLayout, @NonNull
        LinearLayout bottomRow, @NonNull TextView classHour, @NonNull
        CustomRoundAngleImageView courseCover, @NonNull
        ConstraintLayout contentLayout, @NonNull TextView courseTime, @NonNull
        FrameLayout coverGroup, @NonNull LinearLayout infoRow, @NonNull
        TextView price, @NonNull TextView signUpNum, @NonNull
        LinearLayout teacherOneGroup, @NonNull ImageView teacherOneImg, @NonNull
        TextView teacherOneName, @NonNull TextView teacherSplit, @NonNull
        TextView teacherThreeName, @NonNull TextView teacherTwoName, @NonNull
        TextView timeSplit, @NonNull TextView title
    ) {
        this.rootLayout = rootLayout;
        this.bottomRow = bottomRow;
        this.classHour = classHour;
        this.courseCover = courseCover;
        this.contentLayout = contentLayout;
        this.courseTime = courseTime;
        this.coverGroup = coverGroup;
        this.infoRow = infoRow;
        this.price = price;
        this.signUpNum = signUpNum;
        this.teacherOneGroup = teacherOneGroup;
        this.teacherOneImg = teacherOneImg;
        this.teacherOneName = teacherOneName;
        this.teacherSplit = teacherSplit;
        this.teacherThreeName = teacherThreeName;
        this.teacherTwoName = teacherTwoName;
        this.timeSplit = timeSplit;
        this.title = title;
    }

    @NonNull
    public static SearchCardCourseInnerBinding bind(@NonNull View rootView) {
        // Holds the id of the view currently being looked up, so the final exception can name it.
        int id;
        id = R.id.bottom_row;
        LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
        if (bottomRow != null) {
            id = R.id.class_hour;
            TextView classHour = ViewBindings.findChildViewById(rootView, id);
            if (classHour != null) {
                id = R.id.course_cover;
                CustomRoundAngleImageView courseCover = ViewBindings.findChildViewById(rootView, id);
                if (courseCover != null) {
                    // The root doubles as the content layout, so it gets no lookup and no null
                    // check; a root that is not a ConstraintLayout fails here with
                    // ClassCastException.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

                    // Lookups resume with the course time once the content layout has been taken
                    // from the root.
                    id = R.id.course_time;
                    TextView courseTime = ViewBindings.findChildViewById(rootView, id);
                    if (courseTime != null) {
                        id = R.id.cover_group;
                        FrameLayout coverGroup = ViewBindings.findChildViewById(rootView, id);
                        if (coverGroup != null) {
                            id = R.id.info_row;
                            LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
                            if (infoRow != null) {
                                id = R.id.price;
                                TextView price = ViewBindings.findChildViewById(rootView, id);
                                if (price != null) {
                                    // The lookup uses the resource id singUpNum as it stands; the
                                    // field it fills is signUpNum.
                                    id = R.id.singUpNum;
                                    TextView signUpNum = ViewBindings.findChildViewById(rootView, id);
                                    if (signUpNum != null) {
                                        // The teacher views follow: a group and an image for the
                                        // first teacher, then the name views and a separator, all
                                        // of them required.
                                        id = R.id.teacher_one_group;
                                        LinearLayout teacherOneGroup = ViewBindings.findChildViewById(rootView, id);
                                        if (teacherOneGroup != null) {
                                            id = R.id.teacher_one_img;
                                            ImageView teacherOneImg = ViewBindings.findChildViewById(rootView, id);
                                            if (teacherOneImg != null) {
                                                id = R.id.teacher_one_name;
                                                TextView teacherOneName = ViewBindings.findChildViewById(rootView, id);
                                                if (teacherOneName != null) {
                                                    id = R.id.teacher_split;
                                                    TextView teacherSplit = ViewBindings.findChildViewById(rootView, id);
                                                    if (teacherSplit != null) {
                                                        // bind requires all three teacher name views to
                                                        // exist in the layout; a missing one aborts the
                                                        // whole binding.
                                                        id = R.id.teacher_three_name;
                                                        TextView teacherThreeName = ViewBindings.findChildViewById(rootView, id);
                                                        if (teacherThreeName != null) {
                                                            id = R.id.teacher_two_name;
                                                            TextView teacherTwoName = ViewBindings.findChildViewById(rootView, id);
                                                            if (teacherTwoName != null) {
                                                                // time_split is the second-to-last lookup, and title
                                                                // comes last.
                                                                id = R.id.time_split;
                                                                TextView timeSplit = ViewBindings.findChildViewById(rootView, id);
                                                                if (timeSplit != null) {
                                                                    id = R.id.title;
                                                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                    if (title != null) {
                                                                        // Reached only when every lookup succeeded; the root
                                                                        // is passed both as rootLayout and, through
                                                                        // contentLayout, a second time.
                                                                        return new SearchCardCourseInnerBinding(
                                                                            (ConstraintLayout)rootView,
                                                                            bottomRow,
                                                                            classHour,
                                                                            courseCover,
                                                                            contentLayout,
                                                                            courseTime,
                                                                            coverGroup,
                                                                            infoRow,
                                                                            price,
                                                                            signUpNum,
                                                                            teacherOneGroup,
                                                                            teacherOneImg,
                                                                            teacherOneName,
                                                                            teacherSplit,
                                                                            teacherThreeName,
                                                                            teacherTwoName,
                                                                            timeSplit,
                                                                            title
                                                                        );
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null, with id still holding that view's id; for
        // example, a layout without price fails with the resource name of R.id.price in the
        // message.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id
                )
            )
        );
    }

    @NonNull
    public static SearchCardCourseInnerBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // Inflates with no parent and without attaching.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SearchCardCourseInnerBinding inflateWithParent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToParent is forced to false so that inflate returns the card's root rather than
        // the parent, which bind requires; attaching happens below.
        final View root = inflater.inflate(
                R.layout.item_search_card_course_inner, parent, false
        );
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // rootLayout is the same view as contentLayout.
        return rootLayout;
    }
}
