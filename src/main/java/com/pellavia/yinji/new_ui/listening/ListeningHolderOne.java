/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.pellavia.yinji.new_ui.listening;

public final class ListeningHolderOne {
}
