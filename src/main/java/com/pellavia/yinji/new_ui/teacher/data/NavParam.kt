/*
 * Wraps an observable Boolean, isTop, for data binding.
 */
package com.pellavia.yinji.new_ui.teacher.data

import androidx.databinding.ObservableField

data class NavParam(
    var isTop: ObservableField<Boolean>
)
