package com.pellavia.yinji.new_beans

/**
 * 基础item
 */
open class BaseItem
