/*
 * Inflates two layouts with DataBindingUtil under Robolectric and checks the generated mapper
 * returns their bindings: one layout whose included empty state must come back bound as a nested
 * binding, and one whose inflate must yield the concrete ItemQuestionBankModuleBindingImpl.
 */
package com.pellavia.yinji;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.databinding.FragmentQuestionBankMarkListBinding;
import com.pellavia.yinji.databinding.ItemQuestionBankModuleBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

  private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

  @Test
  public void layoutInFirstRangeBindsItsIncludeThroughTheMapper() {
    // A parent is passed but attachToRoot is false, so the root gets layout params from the
    // FrameLayout without being added to it.
    FragmentQuestionBankMarkListBinding binding = DataBindingUtil.inflate(inflater,
        R.layout.fragment_question_bank_mark_list, new FrameLayout(RuntimeEnvironment.getApplication()), false);
    assertNotNull(binding);
    // The included empty state is bound by a second lookup, keyed by its own root tag.
    assertNotNull(binding.emptyState);
  }

  @Test
  public void layoutInSecondRangeIsDispatchedToItsBinding() {
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_question_bank_module, null, false);
    // The instanceof check proves the mapper chose this layout's own Impl class, not merely some
    // ViewDataBinding.
    assertTrue(binding instanceof ItemQuestionBankModuleBindingImpl);
  }
}
