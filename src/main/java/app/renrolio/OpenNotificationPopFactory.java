/*
 * Builds OpenNotificationPop instances for Dagger: get() pulls a Context from the held provider
 * and hands it to newInstance, which constructs a new pop on each call. create() wraps a provider
 * in a factory, and the annotations record the activity-context qualifier and the activity scope.
 */
package app.renrolio;

import android.content.Context;

import com.pellavia.yinji.new_pop.open_notification.OpenNotificationPop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ActivityContext")
@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
public final class OpenNotificationPopFactory implements Factory<OpenNotificationPop> {
  private final Provider<Context> contextProvider;

  public OpenNotificationPopFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenNotificationPop get() {
    // The context is fetched anew on every get() and never cached here.
    return newInstance(contextProvider.get());
  }

  public static OpenNotificationPopFactory create(Provider<Context> contextProvider) {
    return new OpenNotificationPopFactory(contextProvider);
  }

  public static OpenNotificationPop newInstance(Context context) {
    return new OpenNotificationPop(context);
  }
}
