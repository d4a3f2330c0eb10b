/*
 * An empty final class that declares no fields or methods.
 */
package com.pellavia.yinji.new_manager;

public final class ManagerMarkerC {
}
