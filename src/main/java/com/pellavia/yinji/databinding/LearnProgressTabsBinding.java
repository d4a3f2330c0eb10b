/*
 * Concrete binding whose views are declared in HeaderMyCourseDetailBinding. It maps the inflated
 * view tree onto those fields, records changed values in a dirty-bit mask, and pushes them into
 * views through CourseBindingAdapters. Setters store a value, set its bit and request a rebind.
 * executeBindings later takes and clears the mask under the lock and calls only the adapters whose
 * bits are set. The 0x200 bit set by invalidateAll makes every adapter run once, and setVariable
 * routes numeric ids to the same setters, so both entry points share one path.
 */
package com.pellavia.yinji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.R;

public class LearnProgressTabsBinding extends HeaderMyCourseDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id rather than by binding tag get slots 7 to 13. Slots 0 to 6 hold the root
    // and the tagged views, which is why mapBindings is asked for 14 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.processPlaceholder, 7);
    sViewsWithIds.put(R.id.tvLearnProgress, 8);
    sViewsWithIds.put(R.id.llTabContainer2, 9);
    sViewsWithIds.put(R.id.tvTab2, 10);
    sViewsWithIds.put(R.id.llTabContainer4, 11);
    sViewsWithIds.put(R.id.ivTab4, 12);
    sViewsWithIds.put(R.id.tvTab4, 13);
  }

  /**
   * Mask of pending changes, guarded by synchronized(this). The bits are 0x2 title, 0x4 count,
   * 0x20 subtitle, 0x40 progress, 0x80 expanded and 0x200 full rebind. The initial -1 is replaced
   * when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public LearnProgressTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private LearnProgressTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With zero local fields nothing is observed, so onFieldChange never fires here. Each cast
    // picks a slot by index, so the argument order must match the superclass constructor exactly.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[11]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        );
    // Drops the layout's binding tags from the tagged views now that they are held in fields.
    this.root.setTag(null);
    this.iconOne.setTag(null);
    this.iconTwo.setTag(null);
    this.sectionTwo.setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    this.labelFive.setTag(null);
    // Tags the root with this binding so DataBindingUtil can find the binding from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing discards earlier bits. That does no harm because 0x200 is
        // part of every mask tested in executeBindings.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means executeBindings still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids are checked one by one. An id not listed returns false, which tells the caller this
      // binding does not declare that variable.
      if (35 == variableId) {
          setDescription((java.lang.String) variable);
      }
      else if (5 == variableId) {
          setTitle((java.lang.String) variable);
      }
      else if (10 == variableId) {
          // The Integer cast unboxes into setCount(int), so a null value throws
          // NullPointerException. The same holds for the other Integer and Boolean ids.
          setCount((Integer) variable);
      }
      else if (14 == variableId) {
          setCollapsed((Boolean) variable);
      }
      else if (15 == variableId) {
          setVisible((Boolean) variable);
      }
      else if (30 == variableId) {
          setSubtitle((java.lang.String) variable);
      }
      else if (1 == variableId) {
          setProgress((Integer) variable);
      }
      else if (16 == variableId) {
          setExpanded((Boolean) variable);
      }
      else if (7 == variableId) {
          setDuration((Integer) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The mask is copied and cleared under the lock. A setter that runs meanwhile then sets a
        // fresh bit for the next pass instead of having it lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Fields are read after the lock is released. A setter that changes one now has also set its
    // bit and requested another pass.
    java.lang.String title = this.title;
    int count = this.count;
    java.lang.String subtitle = this.subtitle;
    int progress = this.progress;
    boolean expanded = this.expanded;
        // Runs on a full rebind or a progress change. For example, after setProgress alone the
        // mask is 0x40, and 0x40 & 0x240 = 0x40, so only this block runs.
        if ((dirtyFlags & 0x240L) != 0) {
            com.pellavia.yinji.new_ui.course_knowledge_list.adapter.CourseBindingAdapters.setButtonRes(this.iconOne, progress);
        }
        // iconTwo follows count through bit 0x4, using the same adapter as iconOne.
        if ((dirtyFlags & 0x204L) != 0) {
            com.pellavia.yinji.new_ui.course_knowledge_list.adapter.CourseBindingAdapters.setButtonRes(this.iconTwo, count);
        }
        // One expanded flag drives both the click state of sectionTwo and the text colour of
        // labelFive, so the two always update together.
        if ((dirtyFlags & 0x280L) != 0) {
            com.pellavia.yinji.new_ui.course_knowledge_list.adapter.CourseBindingAdapters.setClickStatus(this.sectionTwo, expanded);
            com.pellavia.yinji.new_ui.course_knowledge_list.adapter.CourseBindingAdapters.setTextClickColor(this.labelFive, expanded);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            com.pellavia.yinji.new_ui.course_knowledge_list.adapter.CourseBindingAdapters.setKnowledgeText(this.labelOne, subtitle);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            com.pellavia.yinji.new_ui.course_knowledge_list.adapter.CourseBindingAdapters.setKnowledgeText(this.labelTwo, title);
        }
  }
  /**
   * Only stores the value: no bit is set, no rebind is requested, and executeBindings does not
   * read description. collapsed, visible and duration behave the same way.
   */
  @Override
  public void setDescription(@Nullable java.lang.String Description) {
      this.description = Description;
  }
  @Override
  public void setTitle(@Nullable java.lang.String Title) {
      this.title = Title;
      synchronized(this) {
          // The title bit is set before notifying and requesting a rebind, so the pass that
          // follows sees it.
          mDirtyFlags |= 0x2L;
      }
      // Notifies property listeners with the same id that setVariable uses for title, then
      // schedules executeBindings.
      notifyPropertyChanged(5);
      super.requestRebind();
  }
  @Override
  public void setCount(int Count) {
      this.count = Count;
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(10);
      super.requestRebind();
  }
  @Override
  public void setCollapsed(boolean Collapsed) {
      this.collapsed = Collapsed;
  }
  @Override
  public void setVisible(boolean Visible) {
      this.visible = Visible;
  }
  @Override
  public void setSubtitle(@Nullable java.lang.String Subtitle) {
      this.subtitle = Subtitle;
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(30);
      super.requestRebind();
  }
  @Override
  public void setProgress(int Progress) {
      this.progress = Progress;
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
  }
  @Override
  public void setExpanded(boolean Expanded) {
      this.expanded = Expanded;
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      notifyPropertyChanged(16);
      super.requestRebind();
  }
  @Override
  public void setDuration(int Duration) {
      this.duration = Duration;
  }
}
