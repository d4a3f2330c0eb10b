/*
 * Shows a paper's materials in a RecyclerView and works out each row's status from two sources:
 * the adapter's single downloading id and whether the material's file already exists on disk.
 * Submitted lists are diffed by id and by equality. updateProgress keeps the downloading id and
 * percentage in the adapter rather than in the items, so it has to rebind every row. While any
 * download is running, every row is disabled, and each click passes the bound material to
 * onItemClick.
 */
package com.pellavia.yinji.new_ui.question_bank.material

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ItemQuestionBankMaterialBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperMaterial
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperMaterialType
import com.pellavia.yinji.update.download.DownloadStorage
import java.io.File

class QuestionPaperMaterialAdapter(
    private val onItemClick: (QuestionPaperMaterial) -> Unit
) : ListAdapter<QuestionPaperMaterial, QuestionPaperMaterialAdapter.MaterialViewHolder>(diffCallback) {
    /**
     * Id of the one material shown as downloading; null means no download, and bind then
     * re-enables all rows.
     */
    private var progressMaterialId: String? = null
    /**
     * Percentage shown in the downloading row, always within 0..100 after updateProgress.
     */
    private var progress = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialViewHolder {
        return MaterialViewHolder(
            ItemQuestionBankMaterialBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MaterialViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Pass null to clear the download state; out-of-range values are clamped, so 130 becomes 100
     * and -5 becomes 0. Because this state is not part of the list items, DiffUtil would see no
     * change, which is why the whole list is refreshed.
     */
    fun updateProgress(materialId: String?, progress: Int = 0) {
        progressMaterialId = materialId
        this.progress = progress.coerceIn(0, 100)
        notifyDataSetChanged()
    }

    inner class MaterialViewHolder(private val binding: ItemQuestionBankMaterialBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(material: QuestionPaperMaterial) {
            val context = binding.root.context
            val title = MaterialFormatter.getDisplayName(material)
            val subtitle = MaterialFormatter.buildSubtitle(material)
            val status = MaterialStatusResolver.resolve(
                material = material,
                downloadingId = progressMaterialId,
                isDownloaded = isDownloaded(material)
            )
            // Exhaustive over MaterialStatus; link rows show the material's own action label
            // instead of a download state.
            val displayStatus = when (status) {
                MaterialStatus.NOT_DOWNLOADED -> context.getString(R.string.question_bank_material_not_downloaded)
                MaterialStatus.DOWNLOADING -> context.getString(
                    R.string.question_bank_material_download_progress,
                    progress
                )
                MaterialStatus.DOWNLOADED -> context.getString(R.string.question_bank_material_downloaded)
                MaterialStatus.OPEN_LINK -> MaterialFormatter.getActionLabel(material)
            }
            binding.title.text = title
            // Only the visible subtitle gets the trailing separator; the content description below
            // uses the plain subtitle.
            binding.subtitle.text = "$subtitle | "
            binding.status.text = displayStatus
            binding.status.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (status == MaterialStatus.DOWNLOADING) R.color.green else R.color.black
                )
            )
            bindIcon(material)
            binding.action.setBackgroundResource(currentAction(status))
            // Disables every row while any download is running, not only the downloading one.
            binding.root.isEnabled = progressMaterialId == null
            binding.root.contentDescription = listOf(title, subtitle, displayStatus).joinToString("，")
            binding.root.setOnClickListener { onItemClick(material) }
        }

        /**
         * Link materials never count as downloaded; other materials look for the final file named
         * by MaterialFormatter.buildFileName in the download directory.
         */
        private fun isDownloaded(material: QuestionPaperMaterial): Boolean {
            if (material.type == QuestionPaperMaterialType.LINK) return false
            val file = File(DownloadStorage.directory(), MaterialFormatter.buildFileName(material))
            return PaperFileStore.isFinalFileValid(file)
        }

        private fun bindIcon(material: QuestionPaperMaterial) {
            // The extension is trimmed and lowercased, so " PDF" matches "pdf".
            val ext = material.ext.trim().lowercase()
            val isLink = material.type == QuestionPaperMaterialType.LINK
            // Order decides ties: link type first, then music type or mp3, then pdf, then
            // doc/docx. For example, a MUSIC material with ext "pdf" gets the music icon.
            val iconRes = when {
                isLink -> R.drawable.ic_question_bank_material_link
                material.type == QuestionPaperMaterialType.MUSIC || ext == "mp3" -> R.mipmap.icon_music
                ext == "pdf" -> R.mipmap.icon_pdf
                ext in allowedExtensions -> R.mipmap.icon_word
                else -> R.drawable.icon_default
            }
            binding.icon.setImageResource(iconRes)
            // Scale type and tint are set in both branches because rows are recycled, so a
            // non-link row reusing a link row's view would otherwise keep the centered, tinted
            // look.
            binding.icon.scaleType = if (isLink) {
                ImageView.ScaleType.CENTER_INSIDE
            } else {
                ImageView.ScaleType.FIT_XY
            }
            binding.icon.imageTintList = if (isLink) {
                ContextCompat.getColorStateList(binding.root.context, R.color.question_bank_success)
            } else {
                null
            }
        }

        /**
         * Downloaded files and links share the same forward icon; only the download states get
         * their own start and stop icons.
         */
        private fun currentAction(status: MaterialStatus): Int {
            return when (status) {
                MaterialStatus.NOT_DOWNLOADED -> R.mipmap.icon_download_start
                MaterialStatus.DOWNLOADING -> R.mipmap.icon_download_stop
                MaterialStatus.DOWNLOADED, MaterialStatus.OPEN_LINK -> R.mipmap.icon_go_gray
            }
        }
    }

    private companion object {
        val allowedExtensions = setOf("doc", "docx")
        val diffCallback = object : DiffUtil.ItemCallback<QuestionPaperMaterial>() {
            // Rows are matched by id, so a changed material with the same id is updated in place
            // rather than replaced.
            override fun areItemsTheSame(
                oldItem: QuestionPaperMaterial,
                newItem: QuestionPaperMaterial
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: QuestionPaperMaterial,
                newItem: QuestionPaperMaterial
            ): Boolean = oldItem == newItem
        }
    }
}
