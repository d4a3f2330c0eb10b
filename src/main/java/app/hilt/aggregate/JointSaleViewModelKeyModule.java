/*
 * Installs JointSaleViewModel's KeyModule into Hilt's ActivityRetainedComponent; the empty class
 * only carries this annotation.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(modules = "com.pellavia.yinji.new_ui.order.joint_sale.JointSaleViewModel_HiltModules.KeyModule", components = "dagger.hilt.android.components.ActivityRetainedComponent")
public class JointSaleViewModelKeyModule {
}
