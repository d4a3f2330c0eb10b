/*
 * Shows a paper's materials in a list titled from the fragment arguments, and renders the view
 * model's uiState as loading, list, error or empty views. Tapping a row passes the material to
 * MaterialDownloader.download, and the downloader reports progress back through the adapter's
 * updateProgress. The downloader is cancelled when the view is destroyed, and the retry action
 * asks the view model to refresh.
 */
package com.pellavia.yinji.new_ui.question_bank.material

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.FragmentQuestionBankPaperMaterialBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class QuestionBankPaperMaterialFragment : Hilt_QuestionBankPaperMaterialFragment<FragmentQuestionBankPaperMaterialBinding>() {
    private companion object {
        const val PAPER_NAME: String = "paperName"
    }

    private val viewModel: QuestionBankPaperMaterialViewModel by viewModels()

    private lateinit var materialAdapter: QuestionPaperMaterialAdapter

    private lateinit var materialOpener: MaterialDownloader

    override fun getLayoutId(): Int = R.layout.fragment_question_bank_paper_material

    override fun initView() {
        // The callback reads materialOpener only when it runs, which is why it can be assigned
        // after the adapter.
        materialAdapter = QuestionPaperMaterialAdapter { material ->
            materialOpener.download(material)
        }
        materialOpener = MaterialDownloader(this, materialAdapter::updateProgress)
        binding.title.text = arguments?.getString(PAPER_NAME).orEmpty()
        binding.materialList.layoutManager = LinearLayoutManager(binding.materialList.context)
        binding.materialList.adapter = materialAdapter
        // With item animations off, progress updates redraw rows without change animations.
        binding.materialList.itemAnimator = null
        binding.emptyState.actionText.text = getString(R.string.question_bank_retry)
        binding.emptyState.actionText.setOnClickListener {
            viewModel.refresh()
        }
    }

    override fun onDestroyView() {
        // The lateinit check stops onDestroyView from throwing if initView never assigned the
        // downloader.
        if (::materialOpener.isInitialized) {
            materialOpener.cancel()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view's lifecycle and pauses while the fragment is not started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                renderState(state)
            }
        }
    }

    private fun renderState(state: QuestionBankPaperMaterialUiState) {
        binding.loading.isVisible = state.loading
        binding.materialList.isVisible = !state.loading && state.materials.isNotEmpty()
        materialAdapter.submitList(state.materials)

        // For example, loading false, errorMessage set and no materials gives hasError true: the
        // list is hidden and the empty-state view shows the message.
        val hasError = !state.loading && state.errorMessage != null
        val isEmpty = !state.loading && state.errorMessage == null && state.materials.isEmpty()
        binding.emptyState.root.isVisible = hasError || isEmpty
        // While loading, or once materials exist, neither branch runs and the hidden empty-state
        // keeps its old text.
        when {
            hasError -> {
                binding.emptyState.titleText.text = state.errorMessage
                binding.emptyState.emptyContainer.isVisible = true
            }
            isEmpty -> {
                binding.emptyState.titleText.text = getString(R.string.question_bank_material_empty)
                binding.emptyState.emptyContainer.isVisible = false
            }
        }

    }
}
