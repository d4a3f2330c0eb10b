/*
 * Hilt-injected fragment that inflates fragment_empty and does no setup of its own in initView.
 */
package com.pellavia.yinji.new_ui.course_detail.fragment

import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.EmptyFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmptyFragment : Hilt_EmptyFragment<EmptyFragmentBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_empty
    }

    override fun initView() {

    }

}
