/*
 * Draws one course entry onto a list item: title, class hours, category corner, time, price,
 * purchase info and activity status, plus up to three teacher slots, each with a name and an
 * avatar. Each view is set through a TeacherBindingAdapters method. The handler, click listener
 * and course setters store their value, set a dirty bit under the lock and request a rebind.
 * executeBindings then takes and clears those bits and rewrites only the views they affect. Bit
 * 0x1 is the handler, 0x2 the click listener, 0x4 the course and 0x8 everything; higher bits exist
 * only inside one pass and record which teacher lookups were made and which came back null.
 */
package com.pellavia.yinji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.new_ui.teacher.adapter.TeacherBindingAdapters;
import com.pellavia.yinji.utils.CircleCropTransformation;

import java.util.List;

public class ItemTeacherCourseBindingImpl extends CourseItemBaseBinding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // course_group has an id but no binding expression; it is given slot 17 of the 18 mapped
        // views, which the constructor casts to a ConstraintLayout.
        sViewsWithIds.put(R.id.course_group, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTeacherCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 18-slot array indexed as above,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemTeacherCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            );
        // Each bound view's tag is cleared once the lookup has found it, so the tag holds no
        // binding data after construction.
        this.classHourText.setTag(null);
        this.cornerContainer.setTag(null);
        this.timeText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceText.setTag(null);
        this.purchaseInfoText.setTag(null);
        this.firstTeacherLayout.setTag(null);
        this.firstTeacherAvatar.setTag(null);
        this.firstTeacherName.setTag(null);
        this.secondTeacherLayout.setTag(null);
        this.secondTeacherAvatar.setTag(null);
        this.secondTeacherName.setTag(null);
        this.thirdTeacherLayout.setTag(null);
        this.thirdTeacherAvatar.setTag(null);
        this.thirdTeacherName.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // The first pass has to fill every view, so all flags start out dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because 0x8 is in every mask that
                // executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind has been requested and executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 3 and 4 match the notifyPropertyChanged ids in the setters; any other id returns
        // false so the caller can tell the variable was not taken.
        if (2 == variableId) {
            setHandler((com.pellavia.yinji.utils.CircleCropTransformation) variable);
        }
        else if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setCourse((com.pellavia.yinji.home.moudle.CourseEntity.ListBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.pellavia.yinji.utils.CircleCropTransformation Handler) {
        this.mHandler = Handler;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a set that races a pass is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCourse(@Nullable com.pellavia.yinji.home.moudle.CourseEntity.ListBean Course) {
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared together under the lock; a setter that runs later during
        // this pass marks a new rebind, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CircleCropTransformation handler = mHandler;
        View.OnClickListener clickListener = mClickListener;
        CourseEntity.ListBean course = mCourse;
        List<String> courseActivityStatuses;
        int coursePurchaseNumber;
        int courseLimitNumber;
        long courseStartTime;
        List<CourseEntity.ListBean.TeachersBean> courseTeachers;
        CourseEntity.ListBean.TeachersBean teachers0;
        CourseEntity.ListBean.TeachersBean teachers2;
        CourseEntity.ListBean.TeachersBean teachers1;
        boolean teachersNull;
        String courseName;
        Double courseClassHour;
        double courseSellingPrice;
        List<CourseEntity.ListBean.Categorie> courseCategories;
        boolean courseShowFreeStyle;
        long courseExpiredTime;
        CourseEntity.ListBean.AssembleBean courseAssemble;

        // 0xd is handler, course or everything; the teacher list is needed for the avatars, so a
        // change to the handler alone also enters this block.
        if ((dirtyFlags & 0xdL) != 0) {
            // Course text values are read only when the course or everything is dirty; a null
            // course leaves every value at zero, false or null.
            if ((dirtyFlags & 0xcL) != 0 && course != null) {
                courseName = course.getName();
                courseClassHour = course.getClassHour();
                courseSellingPrice = course.getSellingPrice();
                courseAssemble = course.getAssemble();
                courseExpiredTime = course.getExpiredTime();
                courseCategories = course.getCategories();
                courseActivityStatuses = course.getActivityStatuses();
                courseShowFreeStyle = course.isShowFreeStyle();
                coursePurchaseNumber = course.getPurchaseNumber();
                courseLimitNumber = course.getLimitNumber();
                courseStartTime = course.getStartTime();
            } else {
                courseExpiredTime = 0L;
                courseStartTime = 0L;
                courseShowFreeStyle = false;
                coursePurchaseNumber = 0;
                courseLimitNumber = 0;
                courseAssemble = null;
                courseCategories = null;
                courseActivityStatuses = null;
                courseSellingPrice = 0.0;
                courseName = null;
                courseClassHour = null;
            }
            // The list is read whenever 0xd is set, so the fetches below can also work on a change
            // to the handler alone.
            if (course != null) {
                courseTeachers = course.getTeachers();
            } else {
                courseTeachers = null;
            }
            // On a change to the handler alone (flags 0x1) this fetch is skipped and the three
            // teachers stay null until the bit-gated fetches below.
            if ((dirtyFlags & 0xcL) != 0 && courseTeachers != null) {
                teachers0 = getFromList(courseTeachers, 0);
                teachers2 = getFromList(courseTeachers, 2);
                teachers1 = getFromList(courseTeachers, 1);
            } else {
                teachers0 = null;
                teachers2 = null;
                teachers1 = null;
            }
            // Outcome bits: 0x20, 0x200 and 0x800 when the list is null, otherwise 0x10, 0x100 and
            // 0x400, which allow the fetches of indices 0, 2 and 1 below.
            teachersNull = courseTeachers == null;
            if((dirtyFlags & 0xdL) != 0) {
                if(teachersNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
        } else {
            courseExpiredTime = 0L;
            courseStartTime = 0L;
            courseShowFreeStyle = false;
            coursePurchaseNumber = 0;
            courseLimitNumber = 0;
            teachersNull = false;
            courseTeachers = null;
            courseName = null;
            teachers0 = null;
            courseAssemble = null;
            courseActivityStatuses = null;
            teachers2 = null;
            teachers1 = null;
            courseClassHour = null;
            courseCategories = null;
            courseSellingPrice = 0.0;
        }

        boolean teachers0Null = false;
        // Example: only the handler changed and the list has one teacher, so 0x10 is set and
        // teacher 0 is fetched here even though the fetch above was skipped.
        if ((dirtyFlags & 0x10L) != 0) {
            if (courseTeachers != null) {
                teachers0 = getFromList(courseTeachers, 0);
            }
            // getFromList returns null for an index past the end of the list, so a list with fewer
            // than one entry leaves this slot empty.
            teachers0Null = teachers0 == null;
        }
        boolean teachers2Null = false;
        if ((dirtyFlags & 0x100L) != 0) {
            if (courseTeachers != null) {
                teachers2 = getFromList(courseTeachers, 2);
            }
            teachers2Null = teachers2 == null;
        }
        boolean teachers1Null = false;
        if ((dirtyFlags & 0x400L) != 0) {
            if (courseTeachers != null) {
                teachers1 = getFromList(courseTeachers, 1);
            }
            teachers1Null = teachers1 == null;
        }

        boolean firstTeacherGone;
        boolean secondTeacherGone;
        boolean thirdTeacherGone;
        if ((dirtyFlags & 0xdL) != 0) {
            // A missing list empties all three slots, whatever the fetches above found.
            if (teachersNull) {
                teachers0Null = true;
                teachers2Null = true;
                teachers1Null = true;
            }
            if((dirtyFlags & 0xcL) != 0) {
                // Each slot records a bit for present or empty; of these, only 0x1000, 0x10000 and
                // 0x40000 are read later, to decide the last fetches.
                dirtyFlags |= teachers0Null ? 0x80L : 0x40L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= teachers0Null ? 0x2000L : 0x1000L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= teachers2Null ? 0x20000L : 0x10000L;
            }
            if((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= teachers2Null ? 0x200000L : 0x100000L;
            }
            if((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= teachers1Null ? 0x8000L : 0x4000L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= teachers1Null ? 0x80000L : 0x40000L;
            }
            // Example: teachers [A, B] give index 0 = A, index 1 = B and index 2 = null, so the
            // first and third slots stay visible and the second is hidden.
            if ((dirtyFlags & 0xcL) != 0) {
                firstTeacherGone = teachers0Null;
                secondTeacherGone = teachers2Null;
                thirdTeacherGone = teachers1Null;
            } else {
                firstTeacherGone = false;
                secondTeacherGone = false;
                thirdTeacherGone = false;
            }
        } else {
            teachers2Null = false;
            secondTeacherGone = false;
            teachers1Null = false;
            teachers0Null = false;
            thirdTeacherGone = false;
            firstTeacherGone = false;
        }

        // Present-slot bits let a change to the handler alone still reach the teacher objects that
        // the avatars need.
        if ((dirtyFlags & 0x1000L) != 0 && courseTeachers != null) {
            teachers0 = getFromList(courseTeachers, 0);
        }
        // the second teacher slot shows teachers[2], the third slot teachers[1]
        CourseEntity.ListBean.TeachersBean secondTeacher = (dirtyFlags & 0x10000L) != 0 && courseTeachers != null
                ? getFromList(courseTeachers, 2) : teachers2;
        CourseEntity.ListBean.TeachersBean thirdTeacher = (dirtyFlags & 0x40000L) != 0 && courseTeachers != null
                ? getFromList(courseTeachers, 1) : teachers1;
        // An empty slot passes a null teacher to the avatar adapter; with no 0xd bit set, all
        // three stay null and are not used.
        CourseEntity.ListBean.TeachersBean firstTeacherImage = null;
        CourseEntity.ListBean.TeachersBean secondTeacherImage = null;
        CourseEntity.ListBean.TeachersBean thirdTeacherImage = null;
        if ((dirtyFlags & 0xdL) != 0) {
            secondTeacherImage = teachers2Null ? null : secondTeacher;
            firstTeacherImage = teachers0Null ? null : teachers0;
            thirdTeacherImage = teachers1Null ? null : thirdTeacher;
        }

        // Text, visibility and name views depend only on the course, so a change to the handler or
        // click listener alone leaves them as they are.
        if (((dirtyFlags & 0xcL) != 0)) {
            TeacherBindingAdapters.setCourseClassHour(this.classHourText, courseClassHour);
            TeacherBindingAdapters.setCourseCorner(this.cornerContainer, courseCategories);
            TeacherBindingAdapters.setCourseTime(this.timeText, courseStartTime, courseExpiredTime);
            TeacherBindingAdapters.setCoursePrice(this.priceText, courseSellingPrice, courseShowFreeStyle, courseActivityStatuses, courseAssemble);
            // The last argument is the constant false here, not a value taken from the course.
            TeacherBindingAdapters.setPurchaseInfo(this.purchaseInfoText, courseLimitNumber, coursePurchaseNumber, false);
            TeacherBindingAdapters.setGone(this.firstTeacherLayout, firstTeacherGone);
            TeacherBindingAdapters.setCourseTeacherName(this.firstTeacherName, teachers0);
            TeacherBindingAdapters.setGone(this.secondTeacherLayout, secondTeacherGone);
            TeacherBindingAdapters.setCourseTeacherName(this.secondTeacherName, secondTeacher);
            TeacherBindingAdapters.setGone(this.thirdTeacherLayout, thirdTeacherGone);
            TeacherBindingAdapters.setCourseTeacherName(this.thirdTeacherName, thirdTeacher);
            TeacherBindingAdapters.setCourseTitle(this.titleText, courseName);
            TeacherBindingAdapters.setActivityStatuses(this.statusText, courseActivityStatuses);
        }
        // 0xa is click listener or everything; the listener is set on the item's root
        // LinearLayout, and a null listener is passed through as is.
        if (((dirtyFlags & 0xaL) != 0)) {
                this.mboundView0.setOnClickListener(clickListener);
        }
        // Avatars use both the teacher and the handler, so a new handler reloads all three with
        // the new transformation.
        if (((dirtyFlags & 0xdL) != 0)) {
            TeacherBindingAdapters.setCourseTeacherImg(this.firstTeacherAvatar, firstTeacherImage, handler);
            TeacherBindingAdapters.setCourseTeacherImg(this.secondTeacherAvatar, secondTeacherImage, handler);
            TeacherBindingAdapters.setCourseTeacherImg(this.thirdTeacherAvatar, thirdTeacherImage, handler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
