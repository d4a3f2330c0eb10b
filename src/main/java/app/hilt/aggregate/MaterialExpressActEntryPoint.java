/*
 * Registers MaterialExpressAct's injector as an entry point of Hilt's ActivityComponent; only the
 * annotation matters here.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(entryPoints = "com.pellavia.yinji.new_ui.mine.material_express.MaterialExpressAct_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class MaterialExpressActEntryPoint {
}
