/*
 * Holds the record ID, paper ID and paper name that the paper report screen needs, and converts
 * them to and from a Bundle and a SavedStateHandle under the keys "recordId", "paperId" and
 * "paperName". A value written by toBundle or toSavedStateHandle reads back through the matching
 * from method unchanged. Both readers require every key to be present and non-null, and throw
 * IllegalArgumentException otherwise. They check recordId, then paperId, then paperName, so the
 * first bad key is the one the exception names.
 */
package com.pellavia.yinji.new_ui.question_bank.report

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PaperReportFragmentArgs(
  val recordId: String,
  val paperId: String,
  val paperName: String,
) : NavArgs {
  /**
   * The keys written here must match the ones fromBundle reads, or the round trip fails with a
   * missing-argument exception.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("recordId", this.recordId)
    result.putString("paperId", this.paperId)
    result.putString("paperName", this.paperName)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle can rebuild an equal instance.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("recordId", this.recordId)
    result.set("paperId", this.paperId)
    result.set("paperName", this.paperName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaperReportFragmentArgs {
      // Sets the loader the Bundle uses to unparcel its contents, before any key is read.
      bundle.classLoader = PaperReportFragmentArgs::class.java.classLoader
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
      return PaperReportFragmentArgs(__recordId, __paperId, __paperName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaperReportFragmentArgs {
      val __recordId : String?
      if (savedStateHandle.contains("recordId")) {
        // The indexed get infers String from the declared type of __recordId.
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
      return PaperReportFragmentArgs(__recordId, __paperId, __paperName)
    }
  }
}
