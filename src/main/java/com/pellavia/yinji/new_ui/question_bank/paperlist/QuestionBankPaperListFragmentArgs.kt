/*
 * Carries the three string arguments the paper-list screen needs (subject id, module id and module
 * name) and converts them to and from a Bundle or a SavedStateHandle under the same three keys.
 * The to* methods write each field under its own key. The companion's from* methods read the keys
 * back and throw IllegalArgumentException if any key is absent or holds null, so a round trip
 * gives an equal instance. QuestionBankPaperListViewModel reads "subjectId" and "moduleId" from
 * its SavedStateHandle by these same names, so the keys must stay in step across files.
 */
package com.pellavia.yinji.new_ui.question_bank.paperlist

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class QuestionBankPaperListFragmentArgs(
    val subjectId: String,
    val moduleId: String,
    val moduleName: String,
) : NavArgs {
    /**
     * Each key written here must match the key that fromBundle reads, or a round trip fails with a
     * missing-argument error.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("subjectId", this.subjectId)
        result.putString("moduleId", this.moduleId)
        result.putString("moduleName", this.moduleName)
        return result
    }

    /**
     * Mirrors toBundle with the same keys, giving a handle whose entries fromSavedStateHandle or
     * the view model's own key lookups can read back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("subjectId", this.subjectId)
        result.set("moduleId", this.moduleId)
        result.set("moduleName", this.moduleName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionBankPaperListFragmentArgs {
            // Setting the class loader before the first read lets the bundle unparcel its contents
            // with this app's classes.
            bundle.classLoader = QuestionBankPaperListFragmentArgs::class.java.classLoader
            val __subjectId : String?
            if (bundle.containsKey("subjectId")) {
                __subjectId = bundle.getString("subjectId")
                if (__subjectId == null) {
                    throw IllegalArgumentException("Argument \"subjectId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subjectId\" is missing and does not have an android:defaultValue")
            }
            val __moduleId : String?
            if (bundle.containsKey("moduleId")) {
                __moduleId = bundle.getString("moduleId")
                if (__moduleId == null) {
                    throw IllegalArgumentException("Argument \"moduleId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"moduleId\" is missing and does not have an android:defaultValue")
            }
            val __moduleName : String?
            if (bundle.containsKey("moduleName")) {
                __moduleName = bundle.getString("moduleName")
                if (__moduleName == null) {
                    throw IllegalArgumentException("Argument \"moduleName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"moduleName\" is missing and does not have an android:defaultValue")
            }
            // All three values have passed their null checks by this point, so they are smart-cast
            // to non-null String for the constructor.
            return QuestionBankPaperListFragmentArgs(__subjectId, __moduleId, __moduleName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionBankPaperListFragmentArgs {
            val __subjectId : String?
            if (savedStateHandle.contains("subjectId")) {
                // The handle's get also returns null for an absent key, so the contains check is
                // what tells "missing" apart from "explicitly null".
                __subjectId = savedStateHandle["subjectId"]
                if (__subjectId == null) {
                    throw IllegalArgumentException("Argument \"subjectId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subjectId\" is missing and does not have an android:defaultValue")
            }
            val __moduleId : String?
            if (savedStateHandle.contains("moduleId")) {
                __moduleId = savedStateHandle["moduleId"]
                if (__moduleId == null) {
                    throw IllegalArgumentException("Argument \"moduleId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"moduleId\" is missing and does not have an android:defaultValue")
            }
            val __moduleName : String?
            if (savedStateHandle.contains("moduleName")) {
                __moduleName = savedStateHandle["moduleName"]
                if (__moduleName == null) {
                    throw IllegalArgumentException("Argument \"moduleName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"moduleName\" is missing and does not have an android:defaultValue")
            }
            return QuestionBankPaperListFragmentArgs(__subjectId, __moduleId, __moduleName)
        }
    }
}
