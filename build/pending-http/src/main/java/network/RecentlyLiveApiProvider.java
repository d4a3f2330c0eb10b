package network;

import com.pellavia.yinji.new_ui.recent_live.RecentlyLiveApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory of NetworkModule.provideRecentlyLiveApi (the binding of RecentlyLiveApi).
 */
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class RecentlyLiveApiProvider implements Factory<RecentlyLiveApi> {
   private final NetworkModule module;

   public RecentlyLiveApiProvider(NetworkModule module) {
      this.module = module;
   }

   @Override
   public RecentlyLiveApi get() {
      return provide(module);
   }

   public static RecentlyLiveApiProvider create(NetworkModule module) {
      return new RecentlyLiveApiProvider(module);
   }

   public static RecentlyLiveApi provide(NetworkModule instance) {
      return Preconditions.checkNotNullFromProvides(instance.provideRecentlyLiveApi());
   }
}
