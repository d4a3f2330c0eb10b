/*
 * An immutable data class carrying nullable content, description and image URL strings.
 */
package com.pellavia.yinji.new_beans

data class RewardEntity(val content:String?, val description:String?, val imageUrl:String?)
