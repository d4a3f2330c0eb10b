/*
 * Presenter bound to MaterialExpressView, adding nothing to BasePresenter.
 */
package com.pellavia.yinji.new_ui.mine.material_express

import com.pellavia.yinji.new_base.presenter.BasePresenter

class MaterialExpressPresenter : BasePresenter<MaterialExpressView>()
