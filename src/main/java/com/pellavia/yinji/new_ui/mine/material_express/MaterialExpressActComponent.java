package com.pellavia.yinji.new_ui.mine.material_express;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injector of MaterialExpressAct; ActivityC implements it.
 */
@OriginatingElement(topLevelClass = MaterialExpressAct.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MaterialExpressActComponent {
    void inject(MaterialExpressAct materialExpressAct);
}
