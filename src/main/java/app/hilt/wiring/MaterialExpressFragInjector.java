/*
 * Annotation-only marker that has Hilt's aggregation add MaterialExpressFrag's injector entry
 * point to FragmentComponent.
 */
package app.hilt.wiring;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
        components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints =
                "com.pellavia.yinji.new_ui.mine.material_express.frag.MaterialExpressFrag_GeneratedInjector"
)
public class MaterialExpressFragInjector {
}
