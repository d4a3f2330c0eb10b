/*
 * Binds a message-detail item. Each setter stores a typed value, marks one bit in mDirtyFlags,
 * announces the change and requests a rebind. executeBindings later takes a snapshot of those bits
 * and runs only the MessageBindingAdapters calls whose inputs changed. setVariable is the untyped
 * entry point that routes numeric variable ids to the setters. mDirtyFlags is only read or written
 * under the instance lock.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_ui.mine.message_center.MessageBindingAdapters;

public class ItemMessageDetailBindingImpl extends ItemMessageDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are reached by id. Slots 1 to 4 are not listed here, so mapBindings fills
        // them from the views' binding tags.
        sViewsWithIds.put(R.id.softLine, 5);
        sViewsWithIds.put(R.id.messageDetailJump, 6);
    }

    public ItemMessageDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMessageDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order; slot 0, the root, becomes
        // rootLayout.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[5]
            );
        this.authorView.setTag(null);
        this.dateView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.unreadView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 8, but every mask tested in executeBindings includes 0x100, so a
                // full invalidation reruns every adapter call.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id selects one setter. An unknown id changes nothing and returns false, and a value
        // of the wrong boxed type fails with a ClassCastException at the cast.
        if (23 == variableId) {
            setDate((String) variable);
        }
        else if (22 == variableId) {
            setTitle((String) variable);
        }
        else if (26 == variableId) {
            setAuthor((String) variable);
        }
        else if (25 == variableId) {
            setProgress((Float) variable);
        }
        else if (27 == variableId) {
            setUnreadCount((Integer) variable);
        }
        else if (38 == variableId) {
            setReplyCount((Integer) variable);
        }
        else if (24 == variableId) {
            setContent((String) variable);
        }
        else if (37 == variableId) {
            setAvatarUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable String Date) {
        // Every setter here follows the same order: store the value, set its bit under the lock,
        // notify with the same id that setVariable uses, then schedule a rebind. The views change
        // only when executeBindings runs.
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setAuthor(@Nullable String Author) {
        this.author = Author;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable Float Progress) {
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setUnreadCount(@Nullable Integer UnreadCount) {
        this.unreadCount = UnreadCount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setReplyCount(@Nullable Integer ReplyCount) {
        this.replyCount = ReplyCount;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable String Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setAvatarUrl(@Nullable String AvatarUrl) {
        this.avatarUrl = AvatarUrl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A setter that runs during this pass sets
        // its bit again, so that change is kept for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        String author = this.author;
        String date = this.date;
        Float progress = this.progress;
        Integer unreadCount = this.unreadCount;
        Integer replyCount = this.replyCount;
        // These locals start at zero and are filled only under the same mask as the adapter call
        // that reads them, so an unfilled default is never passed on.
        int unreadCountBindingAdapterBoxedViewVisibilityVisible = 0;
        int replyCountBindingAdapterBoxedViewVisibilityVisible = 0;
        String contentBindingAdapterContentShort = this.content;
        float progressUnboxed = 0.0f;

        // 0x148 is 0x100 | 0x40 (content) | 0x08 (progress). A change to either value refreshes
        // rootLayout, because setFillColorAndRadii takes both.
        if ((dirtyFlags & 0x148) != 0) {
            progressUnboxed = safeUnbox(progress);
        }
        if ((dirtyFlags & 0x110) != 0) {
            // safeUnbox turns a null Integer into 0. For example, setUnreadCount(null) sets 0x10,
            // the 0x110 mask matches, and setViewVisibility receives 0 for unreadView.
            unreadCountBindingAdapterBoxedViewVisibilityVisible = safeUnbox(unreadCount);
        }
        if ((dirtyFlags & 0x120) != 0) {
            replyCountBindingAdapterBoxedViewVisibilityVisible = safeUnbox(replyCount);
        }

        // Runs on the title bit 0x2 or on a full invalidation; the title string is written into
        // authorView.
        if ((dirtyFlags & 0x102) != 0) {
            MessageBindingAdapters.setMessageText(this.authorView, title);
        }
        if ((dirtyFlags & 0x120) != 0) {
            // Runs on the replyCount bit 0x20; the unboxed reply count drives the visibility of
            // dateView.
            MessageBindingAdapters.setViewVisibility(this.dateView, replyCountBindingAdapterBoxedViewVisibilityVisible);
        }
        if ((dirtyFlags & 0x148) != 0) {
            MessageBindingAdapters.setFillColorAndRadii(this.rootLayout, contentBindingAdapterContentShort, progressUnboxed);
        }
        // Runs on the author bit 0x4; the author string is written into titleView.
        if ((dirtyFlags & 0x104) != 0) {
            MessageBindingAdapters.setMessageText(this.titleView, author);
        }
        // unreadView receives both the date text under 0x1 and, just below, a visibility from
        // unreadCount under 0x10. When both bits are set, the text is applied first.
        if ((dirtyFlags & 0x101) != 0) {
            MessageBindingAdapters.setMessageText(this.unreadView, date);
        }
        if ((dirtyFlags & 0x110) != 0) {
            MessageBindingAdapters.setViewVisibility(this.unreadView, unreadCountBindingAdapterBoxedViewVisibilityVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): date
        flag 1 (0x2L): title
        flag 2 (0x4L): author
        flag 3 (0x8L): progress
        flag 4 (0x10L): unreadCount
        flag 5 (0x20L): replyCount
        flag 6 (0x40L): content
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
