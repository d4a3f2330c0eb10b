package com.pellavia.yinji.home.moudle;

/**
 * The rules of a joint (bundle) group purchase.
 */
public class JointGroupRuleBean {
}
