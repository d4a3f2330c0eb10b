/*
 * Names the generated JVM class BeansKt; the file holds one private constant.
 */
@file:JvmName("BeansKt")

package com.pellavia.yinji.new_beans

private const val ITEM_SHOW_NOTE = 1
