/*
 * Empty final class with no members, so it holds no state or behavior.
 */
package com.tortavo.classcommonlib.ui.update;

public final class UpdateMarker {
}
