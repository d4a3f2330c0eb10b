/*
 * Callbacks through which the presenter delivers a loaded page or reports failure.
 */
package com.pellavia.yinji.new_ui.appconfig.page

import com.pellavia.yinji.new_beans.ComponentEntity
import mvp.BaseView

interface ConfigPageView:BaseView {
    fun showPage(pageDetail: ComponentEntity)
    fun showError()
}
