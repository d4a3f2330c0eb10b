package com.tortavo.classcommonlib.listener;

/**
 * A callback a dialog may be given by its owner (SpeedSetDialog, SpeedSetViewScreen).
 */
public interface ICommonCallback {
}
