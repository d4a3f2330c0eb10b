package com.pellavia.yinji.new_ui.order.order;

import dagger.hilt.InstallIn;

import h4.a_2;

/**
 * inject() casts the activity's generated component to this interface.
 */
@p4.a_2(
   topLevelClass = NewOrderActivity.class
)
@InstallIn({a_2.class})
@r4.e_2
public interface NewOrderActivityComponent {
   void injectNewOrderActivity(NewOrderActivity unsafeCasts);
}
