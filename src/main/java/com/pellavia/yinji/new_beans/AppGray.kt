/*
 * Holds a nullable Int isGray flag; it stays null until assigned.
 */
package com.pellavia.yinji.new_beans

class AppGray{
    var isGray : Int ?=null
}
