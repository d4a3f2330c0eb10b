/*
 * Pairs a home page stage type with a string.
 */
package com.pellavia.yinji.new_beans

import com.pellavia.yinji.new_enum.HomePageStageType

data class HomePageStageStr(val type: HomePageStageType, val str: String)
