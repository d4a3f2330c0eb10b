/*
 * Link movement method whose constructor takes a Context that it does not store.
 */
package com.pellavia.yinji.new_ui.view

import android.content.Context
import android.text.method.LinkMovementMethod

class ContextLinkMovementMethod(context: Context) :
    LinkMovementMethod()
