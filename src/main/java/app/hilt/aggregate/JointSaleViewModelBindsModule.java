/*
 * Installs JointSaleViewModel's BindsModule into Hilt's ViewModelComponent; the empty class only
 * carries this annotation.
 */
package app.hilt.aggregate;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(modules = "com.pellavia.yinji.new_ui.order.joint_sale.JointSaleViewModel_HiltModules.BindsModule", components = "dagger.hilt.android.components.ViewModelComponent")
public class JointSaleViewModelBindsModule {
}
