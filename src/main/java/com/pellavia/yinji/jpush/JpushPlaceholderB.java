/*
 * Declares an empty class that holds no state and has no behaviour.
 */
package com.pellavia.yinji.jpush;

public class JpushPlaceholderB {
}
