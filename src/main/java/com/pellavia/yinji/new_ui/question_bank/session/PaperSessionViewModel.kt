/*
 * Drives one paper-answering session: it loads the record from QuestionBankRepository, restores
 * drafts and the saved question position, and publishes everything through a single
 * PaperSessionUiState flow. A countdown timer runs only while the screen is resumed, and two loops
 * tick the displayed time and save automatically. Saves and the final submit share one mutex so
 * they never reach the repository at the same time. Edit and save counters let only the newest
 * save set the save status, and record whether that save covered the latest edits.
 */
package com.pellavia.yinji.new_ui.question_bank.session

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository
import com.pellavia.yinji.new_ui.question_bank.model.PaperRecordStatus
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubmittedAnswerRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class PaperSessionViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: QuestionBankRepository,
) : ViewModel() {
    /**
     * Both ids must be present in the saved state, or construction fails with an exception.
     */
    private val recordId: String = requireNotNull(savedStateHandle.get<String>(RECORD_ID_KEY))

    private val paperId: String = requireNotNull(savedStateHandle.get<String>(PAPER_ID_KEY))

    private val _uiState = MutableStateFlow(PaperSessionUiState())
    val uiState: StateFlow<PaperSessionUiState> = _uiState.asStateFlow()

    /**
     * Stays null until a load succeeds, so timer calls made before then do nothing.
     */
    private var timer: CountdownTimer? = null
    private var timerJob: Job? = null
    private var autoSaveJob: Job? = null
    /**
     * Set only by onResume and onPause; load reads it to decide whether to start the timer, and
     * both loops stop once it turns false.
     */
    private var resumed = false
    /**
     * Set once the record is no longer in progress or a submit succeeds; it blocks later saves and
     * submits and ends the loops.
     */
    private var finished = false
    // Incremented on every draft edit; used to tell whether a save covered the latest edits.
    private var editVersion = 0L
    // Incremented on every save request; only the latest request may update the save status.
    private var saveVersion = 0L
    /**
     * Shared by saveProgress and submit so a submit waits for any save already running.
     */
    private val saveMutex = Mutex()

    init {
        load()
    }

    fun retry() {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            // Keeps the current state and only raises the loading flag, so a retry does not blank
            // content that was already shown.
            _uiState.value = _uiState.value.copy(loading = true, errorMessage = null)
            try {
                val session = repository.getDoingInfo(recordId, paperId)
                // A record that is not in progress goes straight to the report, and the timer and
                // drafts are never set up.
                if (session.status != PaperRecordStatus.DOING) {
                    finished = true
                    _uiState.value = _uiState.value.copy(
                        session = session,
                        loading = false,
                        navigateToReport = true,
                    )
                    return@launch
                }

                val cursor = AnswerEntryList.fromPaper(session.paper)
                if (cursor.entries.isEmpty()) {
                    // An empty paper is raised as an error so that the catch below shows it as a
                    // load failure.
                    error("试卷没有可作答题目")
                }
                // Rebuilds the draft map, keyed by answer id, from answers the server already
                // holds; answers for which fromSubmitted returns null get no draft.
                val drafts = cursor.entries.flatMap { entry ->
                    entry.answers.mapNotNull { answer ->
                        DraftAnswer.fromSubmitted(answer, answer.submittedAnswer)?.let { draft ->
                            answer.id to draft
                        }
                    }
                }.toMap()
                // Restores the question shown before the process was recreated, clamped to the
                // current paper; for example, a saved 7 with five entries becomes 4.
                val initialPosition = savedStateHandle.get<Int>(POSITION_KEY)
                    ?.coerceIn(0, cursor.entries.lastIndex)
                    ?: 0
                timer = CountdownTimer(session.costDuration) { SystemClock.elapsedRealtime() }
                // Both counters restart with the fresh state, so a save request from before the
                // reload cannot claim to be the latest.
                editVersion = 0L
                saveVersion = 0L
                _uiState.value = PaperSessionUiState(
                    session = session,
                    cursor = cursor,
                    currentPosition = initialPosition,
                    drafts = drafts,
                    elapsedSeconds = session.costDuration,
                    saveStatus = SaveStatus.SAVED,
                )
                // If onResume ran while loading, its timer.start() found no timer, so the timer
                // and loops are started here instead.
                if (resumed) {
                    timer?.start()
                    startTimerJobs()
                }
            } catch (throwable: Exception) {
                // Replaces the whole state, which clears any earlier session, cursor and drafts.
                _uiState.value = PaperSessionUiState(
                    errorMessage = throwable.message ?: "加载答题内容失败",
                )
            }
        }
    }

    fun selectQuestion(index: Int) {
        val state = _uiState.value
        if (state.submitting) return
        val cursor = state.cursor ?: return
        // Clamps out-of-range taps, such as -1 becoming 0; coerceAtLeast guards the size-minus-one
        // bound for an empty list.
        val targetPosition = index.coerceIn(0, (cursor.entries.size - 1).coerceAtLeast(0))
        if (targetPosition == state.currentPosition) return
        // Written to the saved state so that load can restore this position.
        savedStateHandle[POSITION_KEY] = targetPosition
        _uiState.value = state.copy(currentPosition = targetPosition)
        // Each real move triggers a silent save, so moving between questions also keeps the server
        // copy current.
        saveProgress(visible = false)
    }

    /**
     * Only records the edit; the server copy follows at the next autosave, move, pause or submit.
     */
    fun updateDraft(answerId: String, draft: DraftAnswer) {
        editVersion += 1
        _uiState.value = _uiState.value.copy(
            drafts = _uiState.value.drafts + (answerId to draft),
            saveStatus = SaveStatus.PENDING,
        )
    }

    fun toggleQuestionMark() {
        val state = _uiState.value
        val entry = state.currentEntry ?: return
        val questionId = entry.question.id
        // SubmitPolicy is given this question and the question that is currently being marked, and
        // may refuse the toggle.
        if (!SubmitPolicy.canSubmit(questionId, state.markingQuestionId)) return

        // Taken from the state before the launch, so the request uses the value the user saw when
        // tapping.
        val targetMarked = !state.isCurrentMarked
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(markingQuestionId = questionId)
            try {
                repository.setQuestionMarked(
                    questionId = questionId,
                    paperId = paperId,
                    marked = targetMarked,
                )
                // The override map keeps the confirmed mark for each question, and clearing
                // markingQuestionId allows the next toggle.
                _uiState.value = _uiState.value.copy(
                    markOverrides = _uiState.value.markOverrides + (questionId to targetMarked),
                    markingQuestionId = null,
                    toastMessage = if (targetMarked) "已收藏" else "已取消收藏",
                )
            } catch (throwable: Exception) {
                _uiState.value = _uiState.value.copy(
                    markingQuestionId = null,
                    toastMessage = throwable.message ?: "收藏操作失败，请稍后重试",
                )
            }
        }
    }

    /**
     * visible only changes how a failed save is reported; silent saves come from moves, pause and
     * the autosave loop.
     */
    fun saveProgress(visible: Boolean) {
        if (!DraftSaveRules.isEditable(finished, _uiState.value.submitting)) return
        val snapshot = buildSubmitSnapshot() ?: return
        // The snapshot and both versions are taken now, so edits made during the request count as
        // newer than this save.
        val targetVersion = editVersion
        val requestVersion = saveVersion + 1
        saveVersion = requestVersion
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(saveStatus = SaveStatus.SAVING)
            try {
                var saved = false
                saveMutex.withLock {
                    // The session may have been finished or submitted while waiting for the lock.
                    if (DraftSaveRules.isEditable(finished, _uiState.value.submitting)) {
                        repository.saveProgress(
                            recordId = recordId,
                            paperId = paperId,
                            costDuration = snapshot.costDuration,
                            answers = snapshot.answers,
                        )
                        saved = true
                    }
                }
                // An older request that finishes after a newer one was issued leaves the status
                // alone; for example, request 2 returning after request 3 began changes nothing.
                if (!DraftSaveRules.isLatestRequest(requestVersion, saveVersion)) return@launch
                // Given the edit count at snapshot time and the current one, so edits made during
                // the request, for example snapshot at 3 and current at 4, can be told apart from
                // a save that covered everything.
                _uiState.value = _uiState.value.copy(
                    saveStatus = DraftSaveRules.resolveSaveStatus(
                        snapshotDraftRevision = targetVersion,
                        currentDraftRevision = editVersion,
                        succeeded = saved,
                    ),
                )
            } catch (throwable: Exception) {
                if (!DraftSaveRules.isLatestRequest(requestVersion, saveVersion)) return@launch
                _uiState.value = _uiState.value.copy(
                    saveStatus = DraftSaveRules.resolveSaveStatus(
                        snapshotDraftRevision = targetVersion,
                        currentDraftRevision = editVersion,
                        succeeded = false,
                    ),
                    toastMessage = DraftSaveRules.resolveErrorMessage(visible, throwable.message),
                )
            }
        }
    }

    fun submit() {
        // The snapshot is taken before the guard, so the answers and time sent are the ones
        // present when submit was tapped.
        val snapshot = buildSubmitSnapshot() ?: return
        if (finished || _uiState.value.submitting) return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(submitting = true)
            try {
                // The lock makes the submit wait until any save already in flight has finished.
                saveMutex.withLock {
                    repository.submitPaper(
                        recordId = recordId,
                        paperId = paperId,
                        costDuration = snapshot.costDuration,
                        answers = snapshot.answers,
                    )
                }
                // Only a successful submit ends the session; after a failure finished stays false,
                // so the user can try again.
                finished = true
                timerJob?.cancel()
                autoSaveJob?.cancel()
                _uiState.value = _uiState.value.copy(
                    submitting = false,
                    navigateToReport = true,
                )
            } catch (throwable: Exception) {
                _uiState.value = _uiState.value.copy(
                    submitting = false,
                    toastMessage = throwable.message ?: "交卷失败，请稍后重试",
                )
            }
        }
    }

    fun onPause() {
        resumed = false
        timer?.pause()
        timerJob?.cancel()
        autoSaveJob?.cancel()
        // Writes the paused time into the state before the final save reads it.
        syncElapsedTime()
        if (!finished) {
            saveProgress(false)
        }
    }

    fun onResume() {
        resumed = true
        // Does nothing while the first load is still running; load starts the timer once it
        // finishes.
        timer?.start()
        startTimerJobs()
    }

    fun clearTransientBanner() {
        _uiState.value = _uiState.value.copy(toastMessage = null)
    }

    fun clearNavigationFlag() {
        _uiState.value = _uiState.value.copy(navigateToReport = false)
    }

    /**
     * Returns null until a session has loaded, which makes saves and submits before that point do
     * nothing.
     */
    private fun buildSubmitSnapshot(): SubmitSnapshot? {
        val state = _uiState.value
        val cursor = state.cursor ?: return null
        // Falls back to the time last shown in the state when there is no timer.
        val costDuration = timer?.getRemainingSeconds() ?: state.elapsedSeconds
        val answers = AnswerRequestBuilder.buildRequests(cursor.entries, state.drafts)
        return SubmitSnapshot(costDuration = costDuration, answers = answers)
    }

    private fun startTimerJobs() {
        // Any earlier loops are cancelled first, so resuming twice never leaves two tick or
        // autosave loops running.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (isActive && resumed && !finished) {
                syncElapsedTime()
                delay(TICK_INTERVAL_MS)
            }
        }
        autoSaveJob?.cancel()
        autoSaveJob = viewModelScope.launch {
            while (isActive && resumed && !finished) {
                // The delay comes first, so the first autosave happens 30 seconds after resume and
                // not at once.
                delay(AUTO_SAVE_INTERVAL_MS)
                saveProgress(false)
            }
        }
    }

    private fun syncElapsedTime() {
        timer?.let { countdown ->
            _uiState.value = _uiState.value.copy(elapsedSeconds = countdown.getRemainingSeconds())
        }
    }

    private data class SubmitSnapshot(
        val costDuration: Int,
        val answers: List<QuestionSubmittedAnswerRequest>,
    )

    private companion object {
        const val RECORD_ID_KEY = "recordId"
        const val PAPER_ID_KEY = "paperId"
        const val POSITION_KEY = "questionBankSessionPosition"
        const val TICK_INTERVAL_MS = 1_000L
        const val AUTO_SAVE_INTERVAL_MS = 30_000L
    }
}
