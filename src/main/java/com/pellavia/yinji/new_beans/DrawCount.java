package com.pellavia.yinji.new_beans;

/**
 * How many lottery draws the user has.
 */
public class DrawCount {
}
