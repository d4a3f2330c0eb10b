/*
 * Two joint kinds whose int values, 101 and 102, identify each one.
 */
package com.pellavia.yinji.new_enum

enum class JointType(val value:Int) {
    JOINT(101), //拼团
    JOINT_DEPOSIT_EXPAND(102);//定金拼团
}
