/*
 * Declares an empty final class with no members.
 */
package com.pellavia.yinji.utils;

public final class PlaceholderUtils {
}
