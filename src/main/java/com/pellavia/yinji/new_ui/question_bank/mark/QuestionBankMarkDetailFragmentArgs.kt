/*
 * Holds the three string arguments of the mark detail screen and converts them to and from a
 * Bundle or a SavedStateHandle. The two readers use the same three keys that MarkListDirections
 * writes. Both apply the same rule: every key must be present and hold a non-null value, or an
 * IllegalArgumentException naming the argument is thrown. The to* methods write those same keys,
 * so values pass unchanged through either container.
 */
package com.pellavia.yinji.new_ui.question_bank.mark

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class QuestionBankMarkDetailFragmentArgs(
    val paperId: String,
    val questionId: String,
    val paperName: String,
) : NavArgs {
    fun toBundle(): Bundle =
        Bundle().apply {
            putString("paperId", paperId)
            putString("questionId", questionId)
            putString("paperName", paperName)
        }

    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().apply {
            set("paperId", paperId)
            set("questionId", questionId)
            set("paperName", paperName)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionBankMarkDetailFragmentArgs {
            // Sets the class loader before any read, so the Bundle unparcels its contents with
            // this class's loader.
            bundle.classLoader = QuestionBankMarkDetailFragmentArgs::class.java.classLoader
            // An absent key and a key mapped to null fail with different messages, which shows
            // whether the sender left the argument out or passed null. For example, a Bundle
            // holding only paperId and questionId passes the first two checks and throws at
            // paperName.
            val paperId = if (bundle.containsKey("paperId")) {
                bundle.getString("paperId") ?: throw IllegalArgumentException("Argument \"paperId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"paperId\" is missing and does not have an android:defaultValue")
            }
            val questionId = if (bundle.containsKey("questionId")) {
                bundle.getString("questionId") ?: throw IllegalArgumentException("Argument \"questionId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }
            val paperName = if (bundle.containsKey("paperName")) {
                bundle.getString("paperName") ?: throw IllegalArgumentException("Argument \"paperName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"paperName\" is missing and does not have an android:defaultValue")
            }
            // This line is reached only when all three checks pass, so the built args never hold a
            // null.
            return QuestionBankMarkDetailFragmentArgs(paperId, questionId, paperName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionBankMarkDetailFragmentArgs {
            val paperId = if (savedStateHandle.contains("paperId")) {
                savedStateHandle.get<String>("paperId") ?: throw IllegalArgumentException("Argument \"paperId\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"paperId\" is missing and does not have an android:defaultValue")
            }
            val questionId = if (savedStateHandle.contains("questionId")) {
                savedStateHandle.get<String>("questionId") ?: throw IllegalArgumentException("Argument \"questionId\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }
            val paperName = if (savedStateHandle.contains("paperName")) {
                savedStateHandle.get<String>("paperName") ?: throw IllegalArgumentException("Argument \"paperName\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"paperName\" is missing and does not have an android:defaultValue")
            }
            return QuestionBankMarkDetailFragmentArgs(paperId, questionId, paperName)
        }
    }
}
