package com.tortavo.classcommonlib.ui.loader;

/**
 * The loading indicator a request may show while it runs.
 */
public enum LoaderStyle {
    BallSpinFadeLoaderIndicator
}
