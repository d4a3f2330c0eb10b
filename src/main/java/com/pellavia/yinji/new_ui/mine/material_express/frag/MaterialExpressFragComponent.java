package com.pellavia.yinji.new_ui.mine.material_express.frag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injector of MaterialExpressFrag; FragmentC implements it.
 */
@OriginatingElement(topLevelClass = MaterialExpressFrag.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MaterialExpressFragComponent {
    void inject(MaterialExpressFrag expressFrag);
}
