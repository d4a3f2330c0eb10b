/*
 * Carries the two required string navigation arguments, paperId and paperName, and converts them
 * to and from a Bundle or a SavedStateHandle under the same keys. The to* methods write both keys.
 * The from* factories require both keys to be present and non-null, and throw
 * IllegalArgumentException otherwise. As a result, a round trip through either container returns
 * an equal instance. QuestionBankPaperPreviewViewModel reads the paperId key directly from its own
 * SavedStateHandle.
 */
package com.pellavia.yinji.new_ui.question_bank.preview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class QuestionBankPaperPreviewFragmentArgs(
  val paperId: String,

  val paperName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("paperId", this.paperId)
    result.putString("paperName", this.paperName)
    return result
  }

  /**
   * Builds a new handle holding the same two keys that fromSavedStateHandle and the ViewModel
   * read.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["paperId"] = this.paperId
    result["paperName"] = this.paperName
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuestionBankPaperPreviewFragmentArgs {
      // Sets the loader the bundle uses when it unparcels its contents, before any key is read.
      bundle.classLoader = QuestionBankPaperPreviewFragmentArgs::class.java.classLoader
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
      return QuestionBankPaperPreviewFragmentArgs(__paperId, __paperName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        QuestionBankPaperPreviewFragmentArgs {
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
      return QuestionBankPaperPreviewFragmentArgs(__paperId, __paperName)
    }
  }
}
