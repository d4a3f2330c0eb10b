/*
 * Declares an empty public class with no fields or methods.
 */
package com.pellavia.yinji.mine.fragment;

public class EmptyMarker {
}
