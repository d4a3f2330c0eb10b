/*
 * Label with a sort order; isSelected is its only mutable field and counts in equality.
 */
package com.pellavia.yinji.new_beans

data class AnsQuestionLabel (val id: String, val name: String, val sort: Int, var isSelected: Boolean)
