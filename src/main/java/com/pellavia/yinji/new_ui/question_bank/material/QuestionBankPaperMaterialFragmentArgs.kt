/*
 * Carries the paper id and paper name as navigation arguments for the paper material screen, and
 * converts them to and from a Bundle or a SavedStateHandle under the keys "paperId" and
 * "paperName". toBundle and toSavedStateHandle write exactly the keys that fromBundle and
 * fromSavedStateHandle read, so a round trip yields an equal instance. Both readers throw
 * IllegalArgumentException when a key is absent or its value is null, so whoever builds the
 * arguments must supply both strings.
 */
package com.pellavia.yinji.new_ui.question_bank.material

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Paper material Fragment 的导航参数。
 */
data class QuestionBankPaperMaterialFragmentArgs(
    val paperId: String,
    val paperName: String,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("paperId", paperId)
        putString("paperName", paperName)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("paperId", paperId)
        set("paperName", paperName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionBankPaperMaterialFragmentArgs {
            // The bundle's class loader is set before any read, so its values are unparcelled with
            // this class's loader.
            bundle.classLoader = QuestionBankPaperMaterialFragmentArgs::class.java.classLoader
            // A missing key and a key holding null fail separately, each with its own message, and
            // both as IllegalArgumentException.
            require(bundle.containsKey("paperId")) {
                "Required argument \"paperId\" is missing and does not have an android:defaultValue"
            }
            val paperId = requireNotNull(bundle.getString("paperId")) {
                "Argument \"paperId\" is marked as non-null but was passed a null value."
            }
            require(bundle.containsKey("paperName")) {
                "Required argument \"paperName\" is missing and does not have an android:defaultValue"
            }
            val paperName = requireNotNull(bundle.getString("paperName")) {
                "Argument \"paperName\" is marked as non-null but was passed a null value."
            }
            return QuestionBankPaperMaterialFragmentArgs(
                paperId = paperId,
                paperName = paperName,
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionBankPaperMaterialFragmentArgs {
            // The same two checks as fromBundle, but no class loader is set here because the
            // handle is not a Bundle.
            require(savedStateHandle.contains("paperId")) {
                "Required argument \"paperId\" is missing and does not have an android:defaultValue"
            }
            val paperId = requireNotNull(savedStateHandle.get<String>("paperId")) {
                "Argument \"paperId\" is marked as non-null but was passed a null value"
            }
            require(savedStateHandle.contains("paperName")) {
                "Required argument \"paperName\" is missing and does not have an android:defaultValue"
            }
            val paperName = requireNotNull(savedStateHandle.get<String>("paperName")) {
                "Argument \"paperName\" is marked as non-null but was passed a null value"
            }
            return QuestionBankPaperMaterialFragmentArgs(
                paperId = paperId,
                paperName = paperName,
            )
        }
    }
}
