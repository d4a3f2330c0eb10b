package app.hilt.wiring;

/**
 * Names are plain strings, so renaming the target class leaves them stale.
 */
@b5.a_2(
        components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.appconfig.PageConfigFragment_GeneratedInjector"
)
public class PageConfigFragmentInjector {
}
