/*
 * Callback the logout presenter uses to report successful account deletion.
 */
package com.pellavia.yinji.new_ui.mine.logout

import mvp.BaseView

interface LogoutView : BaseView {
    fun onLogoutSuccess()
}
