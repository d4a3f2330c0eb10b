/*
 * Carries the four navigation arguments for the paper review screen and converts them to and from
 * a Bundle or a SavedStateHandle under the same string keys. On both read paths recordId, paperId
 * and paperName are required and non-null, while startPosition falls back to 0 when its key is
 * absent. PaperReviewViewModel reads "recordId", "paperId" and "startPosition" from its own
 * SavedStateHandle, so renaming a key here without changing it there stops the screen from
 * loading.
 */
package com.pellavia.yinji.new_ui.question_bank.review

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * startPosition is not range-checked here. The view model later clamps it to the loaded entry
 * count, so a value past the end lands on the last entry.
 */
public data class PaperReviewFragmentArgs(
  public val recordId: String,
  public val paperId: String,
  public val paperName: String,
  public val startPosition: Int = 0,
) : NavArgs {
  /**
   * Every field is written, including a defaulted startPosition, so fromBundle can rebuild an
   * equal instance from the result.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("recordId", this.recordId)
    result.putString("paperId", this.paperId)
    result.putString("paperName", this.paperName)
    result.putInt("startPosition", this.startPosition)
    return result
  }

  /**
   * The keys match fromSavedStateHandle's, so a round trip gives back equal arguments.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["recordId"] = this.recordId
    result["paperId"] = this.paperId
    result["paperName"] = this.paperName
    result["startPosition"] = this.startPosition
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PaperReviewFragmentArgs {
      bundle.classLoader = PaperReviewFragmentArgs::class.java.classLoader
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
      val __startPosition : Int
      // startPosition is optional, and a missing key yields 0. Bundle.getInt also returns its
      // default of 0 when the key holds a value of another type.
      if (bundle.containsKey("startPosition")) {
        __startPosition = bundle.getInt("startPosition")
      } else {
        __startPosition = 0
      }
      return PaperReviewFragmentArgs(__recordId, __paperId, __paperName, __startPosition)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaperReviewFragmentArgs {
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
      val __startPosition : Int?
      if (savedStateHandle.contains("startPosition")) {
        __startPosition = savedStateHandle["startPosition"]
        if (__startPosition == null) {
          throw IllegalArgumentException("Argument \"startPosition\" of type integer does not support null values")
        }
      } else {
        __startPosition = 0
      }
      return PaperReviewFragmentArgs(__recordId, __paperId, __paperName, __startPosition)
    }
  }
}
