/*
 * Supplies the key string for NewOrderViewModel to the key-set binding. It delegates to
 * ViewModelKeyModule.provideViewModelKey and passes the result through
 * Preconditions.checkNotNullFromProvides, which rejects a null. The factory keeps no state, so one
 * lazily created instance from getInstance serves all callers.
 */
package com.pellavia.yinji.new_ui.order.order.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class NewOrderViewModelKeySet implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static NewOrderViewModelKeySet getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(NewOrderViewModelHiltModules.ViewModelKeyModule.provideViewModelKey());
  }

  /**
   * Holder-class idiom: INSTANCE is created on the first call to getInstance, and the JVM's class
   * initialisation makes that creation thread-safe without explicit locking.
   */
  private static final class SingletonHolder {
    private static final NewOrderViewModelKeySet INSTANCE = new NewOrderViewModelKeySet();
  }
}
