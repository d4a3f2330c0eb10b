/*
 * Carries the three string arguments of the paper session screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys recordId, paperId and paperName. The to-methods
 * write every field. The from-methods read the keys in that order and throw
 * IllegalArgumentException at the first key that is absent or holds null, so a value written by a
 * to-method reads back as an equal instance.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PaperSessionFragmentArgs(
  val recordId: String,
  val paperId: String,
  val paperName: String,
) : NavArgs {
  /**
   * Builds a new Bundle on each call, one string entry per field, in the form fromBundle expects.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("recordId", this.recordId)
    result.putString("paperId", this.paperId)
    result.putString("paperName", this.paperName)
    return result
  }

  /**
   * Builds a new handle holding the three values under the same keys that fromSavedStateHandle
   * checks.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("recordId", this.recordId)
    result.set("paperId", this.paperId)
    result.set("paperName", this.paperName)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PaperSessionFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.classLoader = PaperSessionFragmentArgs::class.java.classLoader
      // An absent key and a key mapped to null fail with different messages, and either failure
      // stops the read before the next key is checked.
      val __recordId : String?
      if (bundle.containsKey("recordId")) {
        __recordId = bundle.getString("recordId")
        if (__recordId == null) {
          throw IllegalArgumentException("Argument \"recordId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recordId\" is missing and does not have an android:defaultValue")
      }
      val __paperId : String?
      if (bundle.containsKey("paperId")) {
        __paperId = bundle.getString("paperId")
        if (__paperId == null) {
          throw IllegalArgumentException("Argument \"paperId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paperId\" is missing and does not have an android:defaultValue")
      }
      val __paperName : String?
      if (bundle.containsKey("paperName")) {
        __paperName = bundle.getString("paperName")
        if (__paperName == null) {
          throw IllegalArgumentException("Argument \"paperName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paperName\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all three keys hold non-null strings.
      return PaperSessionFragmentArgs(__recordId, __paperId, __paperName)
    }

    /**
     * Same key order and failure rules as fromBundle, but reads the handle directly, so no class
     * loader is set.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaperSessionFragmentArgs {
      val __recordId : String?
      if (savedStateHandle.contains("recordId")) {
        __recordId = savedStateHandle["recordId"]
        if (__recordId == null) {
          throw IllegalArgumentException("Argument \"recordId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recordId\" is missing and does not have an android:defaultValue")
      }
      val __paperId : String?
      if (savedStateHandle.contains("paperId")) {
        __paperId = savedStateHandle["paperId"]
        if (__paperId == null) {
          throw IllegalArgumentException("Argument \"paperId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paperId\" is missing and does not have an android:defaultValue")
      }
      val __paperName : String?
      if (savedStateHandle.contains("paperName")) {
        __paperName = savedStateHandle["paperName"]
        if (__paperName == null) {
          throw IllegalArgumentException("Argument \"paperName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paperName\" is missing and does not have an android:defaultValue")
      }
      return PaperSessionFragmentArgs(__recordId, __paperId, __paperName)
    }
  }
}
