package app.hilt.wiring;

/**
 * The Java compiler does not check these names; update them on rename.
 */
@b5.a_2(
        components = "dagger.hilt.android.components.ActivityComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.mine.material_express.MaterialExpressAct_GeneratedInjector"
)
public class MaterialExpressActInjector {
}
