/*
 * View contract for the logistics screen, adding nothing to BaseView.
 */
package com.pellavia.yinji.new_ui.mine.material_express

import mvp.BaseView

interface MaterialExpressView : BaseView
