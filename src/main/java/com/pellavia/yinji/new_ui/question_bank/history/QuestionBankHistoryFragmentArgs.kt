/*
 * Holds the two navigation arguments of the history screen and converts them to and from a Bundle
 * or a SavedStateHandle under the same keys, "paperId" and "paperName". Each from-method mirrors
 * its to-method. An absent paperId becomes null. An absent paperName becomes an empty string, but
 * a paperName key that holds null is rejected with an IllegalArgumentException.
 */
package com.pellavia.yinji.new_ui.question_bank.history

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * paperId may be null, but paperName may not, so the readers below treat a stored null differently
 * for each field.
 */
data class QuestionBankHistoryFragmentArgs(
  val paperId: String? = null,
  val paperName: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // A null paperId is still written, so the key is present on the way back and reads back as
    // null.
    result.putString("paperId", this.paperId)
    result.putString("paperName", this.paperName)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("paperId", this.paperId)
    result.set("paperName", this.paperName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuestionBankHistoryFragmentArgs {
      // Points the bundle at this class's loader before any value is read from it.
      bundle.classLoader = QuestionBankHistoryFragmentArgs::class.java.classLoader
      val __paperId : String?
      if (bundle.containsKey("paperId")) {
        __paperId = bundle.getString("paperId")
      } else {
        __paperId = null
      }
      val __paperName : String?
      if (bundle.containsKey("paperName")) {
        __paperName = bundle.getString("paperName")
        // A present key with a null value is an error, unlike a missing key, which falls back to
        // the empty default.
        if (__paperName == null) {
          throw IllegalArgumentException("Argument \"paperName\" is marked as non-null but was passed a null value.")
        }
      } else {
        __paperName = ""
      }
      return QuestionBankHistoryFragmentArgs(__paperId, __paperName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionBankHistoryFragmentArgs {
      val __paperId : String?
      if (savedStateHandle.contains("paperId")) {
        // A missing key and a stored null both give a null paperId, so callers cannot tell the two
        // apart.
        __paperId = savedStateHandle["paperId"]
      } else {
        __paperId = null
      }
      val __paperName : String?
      if (savedStateHandle.contains("paperName")) {
        __paperName = savedStateHandle["paperName"]
        if (__paperName == null) {
          throw IllegalArgumentException("Argument \"paperName\" is marked as non-null but was passed a null value")
        }
      } else {
        // This matches the constructor default, so args built without a paper name round-trip
        // unchanged.
        __paperName = ""
      }
      return QuestionBankHistoryFragmentArgs(__paperId, __paperName)
    }
  }
}
