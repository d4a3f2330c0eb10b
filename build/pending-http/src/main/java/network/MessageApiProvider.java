package network;

import com.pellavia.yinji.new_ui.mine.message_center.MessageApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory of NetworkModule.provideMessageApi (the binding of MessageApi).
 */
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class MessageApiProvider implements Factory<MessageApi> {
   private final NetworkModule module;

   public MessageApiProvider(NetworkModule module) {
      this.module = module;
   }

   @Override
   public MessageApi get() {
      return provide(module);
   }

   public static MessageApiProvider create(NetworkModule module) {
      return new MessageApiProvider(module);
   }

   public static MessageApi provide(NetworkModule instance) {
      return Preconditions.checkNotNullFromProvides(instance.provideMessageApi());
   }
}
