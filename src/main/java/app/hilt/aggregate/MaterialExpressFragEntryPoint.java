package app.hilt.aggregate;

/**
 * MaterialExpressFrag injector goes to FragmentComponent; renames break this silently.
 */
@b5.a_2(entryPoints = "com.pellavia.yinji.new_ui.mine.material_express.frag.MaterialExpressFrag_GeneratedInjector", components = "dagger.hilt.android.components.FragmentComponent")
public class MaterialExpressFragEntryPoint {
}
