/*
 * Sends every question bank entry point to QuestionBankHostActivity, encoding the target screen as
 * intent extras that the read and is helpers below decode on the host side. Each open method first
 * calls ensureLoggedIn: when the user is logged in, it clears any saved destination and starts the
 * host; otherwise it writes the destination to preferences through GenericPrefsHelper and starts
 * LoginActivity instead. After login, resumePendingDestination loads that record, clears it, and
 * relaunches the host after a short delay on the main thread. The pending preference keys are the
 * only state shared between calls, and blank strings in them stand for absent values.
 */
package com.pellavia.yinji.new_ui.question_bank.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import auth.UserSession
import com.pellavia.yinji.mine.activity.LoginActivity
import com.pellavia.yinji.new_ui.question_bank.host.QuestionBankHostActivity
import com.pellavia.yinji.utils.GenericPrefsHelper

object QuestionBankNavigator {
    /**
     * Wait in milliseconds between resumePendingDestination being called and the host activity
     * starting.
     */
    private const val PENDING_DELAY_MS = 300L
    private const val HOME_FRAGMENT_TAG = "QuestionBankHomeFragment"
    /**
     * Extra on the login intent, always set to HOME_FRAGMENT_TAG.
     */
    private const val FROM_EXTRA = "from"
    private const val SUBJECT_ID_EXTRA = "questionBankSubjectId"
    private const val MODULE_ID_EXTRA = "questionBankModuleId"
    private const val MODULE_NAME_EXTRA = "questionBankModuleName"
    private const val OPEN_WRONG_BOOK_EXTRA = "questionBankOpenWrongBook"
    private const val OPEN_QUESTION_MARKS_EXTRA = "questionBankOpenQuestionMarks"
    private const val OPEN_SUBJECT_SELECTION_EXTRA = "questionBankOpenSubjectSelection"
    private const val OPEN_HISTORY_EXTRA = "questionBankOpenHistory"
    private const val PAPER_ID_EXTRA = "questionBankPaperId"
    private const val PAPER_NAME_EXTRA = "questionBankPaperName"
    private const val OPEN_PAPER_PREVIEW_EXTRA = "questionBankOpenPaperPreview"
    /**
     * Together these keys hold at most one pending destination, and each save overwrites the
     * previous one. An empty type value loads as nothing pending, because fromValue matches it to
     * no enum name.
     */
    private const val PENDING_TYPE_KEY = "question_bank_pending_type"
    private const val PENDING_SUBJECT_ID_KEY = "question_bank_pending_subject_id"
    private const val PENDING_MODULE_ID_KEY = "question_bank_pending_module_id"
    private const val PENDING_MODULE_NAME_KEY = "question_bank_pending_module_name"
    private const val PENDING_PAPER_ID_KEY = "question_bank_pending_paper_id"
    private const val PENDING_PAPER_NAME_KEY = "question_bank_pending_paper_name"

    @JvmStatic
    fun openHome(context: Context) {
        // A false result means login was started and HOME was saved, so the caller must stop here;
        // the saved destination is replayed after login.
        if (!ensureLoggedIn(context, PendingDestination(DestinationType.HOME))) {
            return
        }
        context.startActivity(createHostIntent(context))
    }

    @JvmStatic
    @JvmOverloads
    fun openHistory(context: Context, paperId: String? = null, paperName: String = "") {
        // A null paperId is saved as an empty string and read back as null, so the replayed intent
        // matches this one.
        if (!ensureLoggedIn(context, PendingDestination(DestinationType.HISTORY, paperId = paperId, paperName = paperName))) {
            return
        }
        context.startActivity(createHostIntent(context).apply {
            putExtra(OPEN_HISTORY_EXTRA, true)
            // A null id is still put. readHistoryDestination treats a null or blank id as no
            // paper.
            putExtra(PAPER_ID_EXTRA, paperId)
            putExtra(PAPER_NAME_EXTRA, paperName)
        })
    }

    @JvmStatic
    fun openPaperList(context: Context, subjectId: String, moduleId: String, moduleName: String) {
        if (!ensureLoggedIn(context, PendingDestination(DestinationType.PAPER_LIST, subjectId = subjectId, moduleId = moduleId, moduleName = moduleName))) {
            return
        }
        context.startActivity(createHostIntent(context).apply {
            putExtra(SUBJECT_ID_EXTRA, subjectId)
            putExtra(MODULE_ID_EXTRA, moduleId)
            putExtra(MODULE_NAME_EXTRA, moduleName)
        })
    }

    @JvmStatic
    @JvmOverloads
    fun openPaperPreview(context: Context, paperId: String?, paperName: String = "") {
        // When create returns null, the call ends silently before any login redirect, so nothing
        // is saved.
        val destination = QuestionBankPaperPreviewDestination.create(paperId, paperName) ?: return
        // Saves the values returned by create rather than the raw arguments, so a replayed launch
        // carries the same extras as a direct one.
        if (!ensureLoggedIn(context, PendingDestination(DestinationType.PAPER_PREVIEW, paperId = destination.paperId, paperName = destination.paperName))) {
            return
        }
        context.startActivity(createHostIntent(context).apply {
            putExtra(OPEN_PAPER_PREVIEW_EXTRA, true)
            putExtra(PAPER_ID_EXTRA, destination.paperId)
            putExtra(PAPER_NAME_EXTRA, destination.paperName)
        })
    }

    @JvmStatic
    fun openWrongBook(context: Context) {
        if (!ensureLoggedIn(context, PendingDestination(DestinationType.WRONG_BOOK))) {
            return
        }
        context.startActivity(createHostIntent(context).apply {
            putExtra(OPEN_WRONG_BOOK_EXTRA, true)
        })
    }

    @JvmStatic
    fun openQuestionMarks(context: Context) {
        if (!ensureLoggedIn(context, PendingDestination(DestinationType.QUESTION_MARKS))) {
            return
        }
        context.startActivity(createHostIntent(context).apply {
            putExtra(OPEN_QUESTION_MARKS_EXTRA, true)
        })
    }

    @JvmStatic
    fun openSubjectSelection(context: Context) {
        if (!ensureLoggedIn(context, PendingDestination(DestinationType.SUBJECT_SELECTION))) {
            return
        }
        context.startActivity(createHostIntent(context).apply {
            putExtra(OPEN_SUBJECT_SELECTION_EXTRA, true)
        })
    }

    @JvmStatic
    fun readPaperListDestination(intent: Intent): QuestionBankPaperListDestination? {
        // Both ids must be non-blank or the result is null; for example, subjectId "  " gives null
        // even with a valid moduleId. A missing module name becomes an empty string.
        val subjectId = intent.getStringExtra(SUBJECT_ID_EXTRA)?.takeIf { it.isNotBlank() } ?: return null
        val moduleId = intent.getStringExtra(MODULE_ID_EXTRA)?.takeIf { it.isNotBlank() } ?: return null
        return QuestionBankPaperListDestination(
            subjectId = subjectId,
            moduleId = moduleId,
            moduleName = intent.getStringExtra(MODULE_NAME_EXTRA).orEmpty()
        )
    }

    @JvmStatic
    fun isOpenWrongBook(intent: Intent): Boolean {
        return intent.getBooleanExtra(OPEN_WRONG_BOOK_EXTRA, false)
    }

    @JvmStatic
    fun isOpenQuestionMarks(intent: Intent): Boolean {
        return intent.getBooleanExtra(OPEN_QUESTION_MARKS_EXTRA, false)
    }

    @JvmStatic
    fun isOpenSubjectSelection(intent: Intent): Boolean {
        return intent.getBooleanExtra(OPEN_SUBJECT_SELECTION_EXTRA, false)
    }

    @JvmStatic
    fun readHistoryDestination(intent: Intent): QuestionBankHistoryStartDestination? {
        // The flag alone decides whether history opens; paper id and name are optional within it.
        val openHistory = intent.getBooleanExtra(OPEN_HISTORY_EXTRA, false)
        if (!openHistory) return null
        return QuestionBankHistoryStartDestination(
            paperId = intent.getStringExtra(PAPER_ID_EXTRA).takeUnless { it.isNullOrBlank() },
            paperName = intent.getStringExtra(PAPER_NAME_EXTRA).orEmpty()
        )
    }

    @JvmStatic
    fun readPaperPreview(intent: Intent): QuestionBankPaperPreviewDestination? {
        // Gated by the flag, then validated again through create, which receives the paper name as
        // a nullable value here.
        val open = intent.getBooleanExtra(OPEN_PAPER_PREVIEW_EXTRA, false)
        if (!open) return null
        return QuestionBankPaperPreviewDestination.create(
            paperId = intent.getStringExtra(PAPER_ID_EXTRA),
            paperName = intent.getStringExtra(PAPER_NAME_EXTRA)
        )
    }

    @JvmStatic
    fun resumePendingDestination(context: Context) {
        // Returns when nothing is saved or the saved record fails validation in
        // loadPendingDestination.
        val pending = loadPendingDestination(context) ?: return
        // Cleared before the post, so a second call during the delay finds nothing and cannot
        // launch twice.
        clearPendingDestination(context)
        // Runs on the main thread after PENDING_DELAY_MS; the context is held by the posted lambda
        // until then.
        Handler(Looper.getMainLooper()).postDelayed({
            launchPendingDestination(context, pending)
        }, PENDING_DELAY_MS)
    }

    @JvmStatic
    fun clearPendingDestination(context: Context) {
        // Writes empty strings instead of removing the keys; getPendingString and fromValue treat
        // these the same as missing values.
        GenericPrefsHelper.putValue(context, PENDING_TYPE_KEY, "")
        GenericPrefsHelper.putValue(context, PENDING_SUBJECT_ID_KEY, "")
        GenericPrefsHelper.putValue(context, PENDING_MODULE_ID_KEY, "")
        GenericPrefsHelper.putValue(context, PENDING_MODULE_NAME_KEY, "")
        GenericPrefsHelper.putValue(context, PENDING_PAPER_ID_KEY, "")
        GenericPrefsHelper.putValue(context, PENDING_PAPER_NAME_KEY, "")
    }

    private fun launchPendingDestination(context: Context, pending: PendingDestination) {
        val intent = createHostIntent(context)
        // The when covers all seven types, and each branch sets the same extras as the matching
        // public open method.
        when (pending.type) {
            DestinationType.PAPER_LIST -> {
                intent.putExtra(SUBJECT_ID_EXTRA, pending.subjectId)
                intent.putExtra(MODULE_ID_EXTRA, pending.moduleId)
                intent.putExtra(MODULE_NAME_EXTRA, pending.moduleName)
            }
            DestinationType.HISTORY -> {
                intent.putExtra(OPEN_HISTORY_EXTRA, true)
                intent.putExtra(PAPER_ID_EXTRA, pending.paperId)
                intent.putExtra(PAPER_NAME_EXTRA, pending.paperName)
            }
            DestinationType.PAPER_PREVIEW -> {
                intent.putExtra(OPEN_PAPER_PREVIEW_EXTRA, true)
                intent.putExtra(PAPER_ID_EXTRA, pending.paperId)
                intent.putExtra(PAPER_NAME_EXTRA, pending.paperName)
            }
            DestinationType.WRONG_BOOK -> {
                intent.putExtra(OPEN_WRONG_BOOK_EXTRA, true)
            }
            DestinationType.QUESTION_MARKS -> {
                intent.putExtra(OPEN_QUESTION_MARKS_EXTRA, true)
            }
            DestinationType.SUBJECT_SELECTION -> {
                intent.putExtra(OPEN_SUBJECT_SELECTION_EXTRA, true)
            }
            // HOME adds no extras, so the host starts with none of the flags set.
            DestinationType.HOME -> Unit
        }
        context.startActivity(intent)
    }

    /**
     * Returning true lets the caller start the host. A successful check also discards any older
     * pending record, so an earlier unfinished redirect is not replayed later.
     */
    private fun ensureLoggedIn(context: Context, pendingDestination: PendingDestination): Boolean {
        if (UserSession.isLoggedIn()) {
            clearPendingDestination(context)
            return true
        }
        savePendingDestination(context, pendingDestination)
        context.startActivity(Intent(context, LoginActivity::class.java).apply {
            putExtra(FROM_EXTRA, HOME_FRAGMENT_TAG)
            // A context that is not an Activity has no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        })
        return false
    }

    private fun createHostIntent(context: Context): Intent {
        return Intent(context, QuestionBankHostActivity::class.java).apply {
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    private fun savePendingDestination(context: Context, pending: PendingDestination) {
        // Stores the enum name so that fromValue can map it back; null ids are stored as empty
        // strings.
        GenericPrefsHelper.putValue(context, PENDING_TYPE_KEY, pending.type.name)
        GenericPrefsHelper.putValue(context, PENDING_SUBJECT_ID_KEY, pending.subjectId.orEmpty())
        GenericPrefsHelper.putValue(context, PENDING_MODULE_ID_KEY, pending.moduleId.orEmpty())
        GenericPrefsHelper.putValue(context, PENDING_MODULE_NAME_KEY, pending.moduleName)
        GenericPrefsHelper.putValue(context, PENDING_PAPER_ID_KEY, pending.paperId.orEmpty())
        GenericPrefsHelper.putValue(context, PENDING_PAPER_NAME_KEY, pending.paperName)
    }

    private fun loadPendingDestination(context: Context): PendingDestination? {
        // An unknown or empty type string yields null, meaning nothing is pending.
        val type = DestinationType.fromValue(getPendingString(context, PENDING_TYPE_KEY)) ?: return null
        val pending = PendingDestination(
            type = type,
            subjectId = getPendingString(context, PENDING_SUBJECT_ID_KEY).ifBlank { null },
            moduleId = getPendingString(context, PENDING_MODULE_ID_KEY).ifBlank { null },
            moduleName = getPendingString(context, PENDING_MODULE_NAME_KEY),
            paperId = getPendingString(context, PENDING_PAPER_ID_KEY).ifBlank { null },
            paperName = getPendingString(context, PENDING_PAPER_NAME_KEY)
        )
        // Repeats the checks from readPaperListDestination and openPaperPreview, so a record that
        // would be rejected directly is dropped here too.
        val valid = when (pending.type) {
            DestinationType.PAPER_LIST -> !pending.subjectId.isNullOrBlank() && !pending.moduleId.isNullOrBlank()
            DestinationType.PAPER_PREVIEW -> QuestionBankPaperPreviewDestination.create(pending.paperId, pending.paperName) != null
            else -> true
        }
        // An invalid record is returned as null but is not cleared here; resumePendingDestination
        // clears only after a successful load.
        return pending.takeIf { valid }
    }

    private fun getPendingString(context: Context, key: String): String {
        // Falls back to an empty string when the stored value is missing or is not a String.
        return GenericPrefsHelper.getValue(context, key, "") as? String ?: ""
    }

    private enum class DestinationType {
        HOME,
        PAPER_LIST,
        PAPER_PREVIEW,
        HISTORY,
        WRONG_BOOK,
        QUESTION_MARKS,
        SUBJECT_SELECTION;

        companion object {
            fun fromValue(value: String): DestinationType? {
                // Matches the exact, case-sensitive enum name, the same form that
                // savePendingDestination writes.
                return values().firstOrNull { it.name == value }
            }
        }
    }

    /**
     * A flat record for any destination type; only the fields that its type uses carry meaning,
     * and the others keep their defaults.
     */
    private data class PendingDestination(
        val type: DestinationType,
        val subjectId: String? = null,
        val moduleId: String? = null,
        val moduleName: String = "",
        val paperId: String? = null,
        val paperName: String = ""
    )
}
