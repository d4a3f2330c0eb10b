/*
 * Extends FileProvider unchanged, giving the app a FileProvider subclass to declare.
 */
package com.pellavia.yinji.provider;

import androidx.core.content.FileProvider;

public class ScProvider extends FileProvider {
}
