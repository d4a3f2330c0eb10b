/*
 * Turns the detail screen's two required string arguments, wrongBookId and paperName, into a typed
 * object and back from the Bundle or SavedStateHandle forms that navigation passes around. The to
 * methods write both keys, and the companion's from methods read them back. The from methods throw
 * IllegalArgumentException when a key is absent or holds null, so any instance they return has
 * both values set. The key strings must match on both sides, and WrongBookListFragmentDirections
 * writes the same keys.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class QuestionBankWrongBookDetailFragmentArgs(
    val wrongBookId: String,
    val paperName: String
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("wrongBookId", this.wrongBookId)
        result.putString("paperName", this.paperName)
        return result
    }

    @Suppress("CanBeVal", "LocalVariableName")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("wrongBookId", this.wrongBookId)
        result.set("paperName", this.paperName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionBankWrongBookDetailFragmentArgs {
            bundle.classLoader = QuestionBankWrongBookDetailFragmentArgs::class.java.classLoader
            val __wrongBookId : String?
            if (bundle.containsKey("wrongBookId")) {
                __wrongBookId = bundle.getString("wrongBookId")
                if (__wrongBookId == null) {
                    throw IllegalArgumentException("Argument \"wrongBookId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wrongBookId\" is missing and does not have an android:defaultValue")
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
            // Both checks have passed by here, so the two values are smart-cast to non-null
            // String.
            return QuestionBankWrongBookDetailFragmentArgs(__wrongBookId, __paperName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionBankWrongBookDetailFragmentArgs {
            val __wrongBookId : String?
            if (savedStateHandle.contains("wrongBookId")) {
                __wrongBookId = savedStateHandle["wrongBookId"]
                if (__wrongBookId == null) {
                    throw IllegalArgumentException("Argument \"wrongBookId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wrongBookId\" is missing and does not have an android:defaultValue")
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
            return QuestionBankWrongBookDetailFragmentArgs(__wrongBookId, __paperName)
        }
    }
}
