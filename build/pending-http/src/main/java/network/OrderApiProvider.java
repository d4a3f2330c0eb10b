package network;

import com.pellavia.yinji.new_ui.order.OrderApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory of NetworkModule.provideOrderApi (the binding of OrderApi).
 */
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class OrderApiProvider implements Factory<OrderApi> {
   private final NetworkModule module;

   public OrderApiProvider(NetworkModule module) {
      this.module = module;
   }

   @Override
   public OrderApi get() {
      return provide(module);
   }

   public static OrderApiProvider create(NetworkModule module) {
      return new OrderApiProvider(module);
   }

   public static OrderApi provide(NetworkModule instance) {
      return Preconditions.checkNotNullFromProvides(instance.provideOrderApi());
   }
}
