/*
 * Loads the question-bank menus, builds the selection rows and picks the current subject,
 * publishing everything through one StateFlow of QuestionBankSubjectSelectionUiState. The stored
 * subject id from SubjectPreferences is matched against the flattened subjects and written back on
 * a match, so the preferences and the state agree after each load. The first load starts on
 * construction.
 */
package com.pellavia.yinji.new_ui.question_bank.subject

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.new_ui.question_bank.data.QuestionBankRepository
import com.pellavia.yinji.new_ui.question_bank.home.SubjectFinder
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubject
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Shown when a failed load's exception carries no message.
 */
private const val LOAD_ERROR_MESSAGE = "加载失败，请稍后重试"

@HiltViewModel
class QuestionBankSubjectSelectionViewModel @Inject constructor(
    private val repository: QuestionBankRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _state = MutableStateFlow(QuestionBankSubjectSelectionUiState())
    val state: StateFlow<QuestionBankSubjectSelectionUiState> = _state.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // copy keeps the previous rows on screen while the new request runs, and clears any
            // earlier error.
            _state.value = _state.value.copy(loading = true, errorMessage = null)
            try {
                val menus = repository.getMenus()
                val subjects = SubjectFinder.flattenSubjects(menus)
                val selected = SubjectFinder.findSubject(
                    subjects,
                    SubjectPreferences.getSelectedSubjectId(context),
                )
                // When nothing matches, nothing is stored and the state carries a null selection.
                if (selected != null) {
                    SubjectPreferences.setSelectedSubjectId(context, selected.id)
                }
                _state.value = QuestionBankSubjectSelectionUiState(
                    loading = false,
                    rows = SubjectRowMapper.buildRows(menus),
                    selectedSubjectId = selected?.id,
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the coroutine instead of showing
                // up as a load error.
                throw e
            } catch (e: Exception) {
                // A fresh state here drops the rows and selection from any earlier successful
                // load.
                _state.value = QuestionBankSubjectSelectionUiState(
                    loading = false,
                    errorMessage = e.message ?: LOAD_ERROR_MESSAGE,
                )
            }
        }
    }

    /**
     * No reload happens: the rows stay as they are and only the highlighted id moves.
     */
    fun selectSubject(subject: QuestionSubject) {
        SubjectPreferences.setSelectedSubjectId(context, subject.id)
        _state.value = _state.value.copy(selectedSubjectId = subject.id)
    }
}
