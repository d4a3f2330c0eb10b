package com.pellavia.yinji.new_ui.mine.my_certificate

import mvp.BaseListView

/**
 * 我的证书
 */
interface MyCertificateView<T> : BaseListView<T> {
}
