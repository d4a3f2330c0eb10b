/*
 * Entry point on the fragment component that declares how the paper-material fragment is injected;
 * the fragment's base class calls it.
 */
package com.pellavia.yinji.new_ui.question_bank.material;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = QuestionBankPaperMaterialFragment.class)
@GeneratedEntryPoint
public interface MaterialFragmentInjector {
    void inject(QuestionBankPaperMaterialFragment fragment);
}
