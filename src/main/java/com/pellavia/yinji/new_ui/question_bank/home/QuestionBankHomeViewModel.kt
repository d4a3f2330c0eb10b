/*
 * Holds the question-bank home screen state in one StateFlow and loads it in two stages. First the
 * repository's menus become subjects and rows and a subject is chosen. Then that subject's modules
 * are fetched. Each request that starts loading cancels the previous loadJob first, so a newer
 * request supersedes an older one. The chosen subject id is saved to SubjectPreferences and read
 * back by the next load and by selectSavedSubject. Updates go through HomeStateReducer, and a
 * failed stage becomes an error message rather than an exception.
 */
package com.pellavia.yinji.new_ui.question_bank.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubject
import com.pellavia.yinji.new_ui.question_bank.subject.SubjectPreferences
import com.pellavia.yinji.new_ui.question_bank.subject.SubjectRowMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class QuestionBankHomeViewModel @Inject constructor(
    private val repository: QuestionBankRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    /**
     * This is the single source of UI state. Each update reads the current value and replaces it,
     * and this all runs on viewModelScope's main dispatcher.
     */
    private val _state = MutableStateFlow(QuestionBankHomeUiState())
    val state: StateFlow<QuestionBankHomeUiState> = _state.asStateFlow()
    /**
     * Holds the running menu load or module fetch, so a newer request can cancel it before its
     * results land.
     */
    private var loadJob: Job? = null

    init {
        // Loading starts as soon as the ViewModel is created, so the screen does not need to
        // trigger the first load.
        load()
    }

    fun reload() {
        loadHome(refresh = true)
    }

    fun load() {
        loadHome(refresh = false)
    }

    private fun loadHome(refresh: Boolean) {
        // Cancelling first keeps a slower earlier load from overwriting state set by this one.
        loadJob?.cancel()
        // Prefer the subject already on screen, then the one saved in preferences.
        val preferredId = _state.value.selectedSubjectId
            ?: SubjectPreferences.getSelectedSubjectId(context).takeIf { it.isNotBlank() }
        loadJob = viewModelScope.launch {
            // reload() sets refreshing and load() sets loading, never both; errors are reset until
            // a subject is resolved.
            _state.value = _state.value.copy(
                loading = !refresh,
                refreshing = refresh,
                errorMessage = null,
                moduleErrorMessage = null,
            )
            try {
                // Subjects and rows are both derived from the same menus, so the subject list and
                // the rows come from one response.
                val menus = repository.getMenus()
                val subjects = SubjectFinder.flattenSubjects(menus)
                val rows = SubjectRowMapper.buildRows(menus)
                // When findSubject returns null, no modules are loaded and no preference is
                // written.
                val selected = SubjectFinder.findSubject(subjects, preferredId)
                _state.value = HomeStateReducer.withSubjects(_state.value, subjects, selected, rows)
                if (selected != null) {
                    // The next loadHome reads this id back as preferredId when nothing is selected
                    // on screen.
                    SubjectPreferences.setSelectedSubjectId(context, selected.id)
                    // This is called inline within loadJob. Module failures are caught inside
                    // loadModules and never reach the catch below, and cancelling loadJob also
                    // stops this fetch.
                    loadModules(selected)
                }
            } catch (error: CancellationException) {
                // Rethrown so that cancelling loadJob ends the coroutine quietly instead of
                // showing an error.
                throw error
            } catch (error: Exception) {
                // Any other failure becomes an error message, falling back to LOAD_FAILED_MESSAGE
                // when the exception has none.
                _state.value = HomeStateReducer.withError(
                    _state.value,
                    error.message ?: LOAD_FAILED_MESSAGE,
                )
            }
        }
    }

    fun retrySelectedSubject() {
        val current = _state.value
        // The id is resolved against the loaded list; if it matches no loaded subject, a full load
        // runs instead.
        val selected = current.subjects.firstOrNull { it.id == current.selectedSubjectId }
        if (selected == null) {
            load()
            return
        }
        loadJob?.cancel()
        _state.value = HomeStateReducer.withSubjectSelected(current, selected)
        loadJob = viewModelScope.launch { loadModules(selected) }
    }

    fun selectSubject(subject: QuestionSubject) {
        // Choosing the current subject again only retries its modules, and only when
        // the selected subject is among the loaded ones.
        if (subject.id == _state.value.selectedSubjectId) {
            if (_state.value.subjects.any { it.id == subject.id }) retrySelectedSubject()
            return
        }
        loadJob?.cancel()
        _state.value = HomeStateReducer.withSubjectSelected(_state.value, subject)
        loadJob = viewModelScope.launch { loadModules(subject) }
    }

    fun selectSavedSubject() {
        val current = _state.value
        val savedId = SubjectPreferences.getSelectedSubjectId(context)
        // A blank saved id, or one that is already selected, means there is nothing to do. A saved
        // id that is not among the loaded subjects is also ignored.
        if (savedId.isBlank() || savedId == current.selectedSubjectId) return
        current.subjects.firstOrNull { it.id == savedId }?.let(::selectSubject)
    }

    /**
     * Runs inside loadJob's coroutine, so cancelling the job abandons the fetch.
     */
    private suspend fun loadModules(subject: QuestionSubject) {
        try {
            val modules = repository.getSubjectModules(subject.id)
            // Ignore results for a subject that is no longer selected.
            if (_state.value.selectedSubjectId == subject.id) {
                _state.value = HomeStateReducer.withModules(_state.value, subject.id, modules)
                // The id is saved only after a successful fetch for a subject that is still
                // selected.
                SubjectPreferences.setSelectedSubjectId(context, subject.id)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Passes subject.id together with the message, falling back to LOAD_FAILED_MESSAGE
            // when the exception has no message.
            _state.value = HomeStateReducer.withModuleError(
                _state.value,
                subject.id,
                error.message ?: LOAD_FAILED_MESSAGE,
            )
        }
    }

    private companion object {
        /**
         * Shown when an exception carries no message; both the menu stage and the module stage use
         * it.
         */
        const val LOAD_FAILED_MESSAGE = "加载失败，请稍后重试"
    }
}
