package app.hilt.aggregate;

/**
 * Library module, not app code, installed in SingletonComponent by name.
 */
@b5.a_2(modules = "dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule", components = "dagger.hilt.components.SingletonComponent")
public class FragmentGetContextFixModule {
}
