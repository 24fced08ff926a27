/*
 * Lists languages, each with a name and a circular flag, and keeps one of them selected. The
 * starting selection is the first model already flagged isSelected, or row 0 if none is flagged. A
 * click moves the isSelected flag from the old model to the clicked one, rebinds both rows and
 * then reports the new model through onLanguageSelect. Rows are drawn from the flags in the shared
 * list; selectedPosition only records which flag to clear on the next change.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import app.utils.FileHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.databinding.LanguageItemBinding
import com.draromex.sound.booster.model.LanguageModel
import com.draromex.soundbooster.volumeboost.R

class LanguageAdapter(
    private val context: Context,
    private val languageList: ArrayList<LanguageModel>,
    private val onLanguageSelect: (LanguageModel) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Stays 0 when no model is flagged, so a click on row 0 then does nothing and does not call
     * onLanguageSelect.
     */
    private var selectedPosition: Int = 0

    init {
        // Start from the first language already marked as selected
        for (i in languageList.indices) {
            // Only the first flagged entry is taken; the loop stops there.
            if (languageList[i].isSelected) {
                selectedPosition = i
                break
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_language,
            parent,
            false
        )
        return LanguageViewHolder(binding as LanguageItemBinding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.binding.nameText.text = languageList[position].languageName
        // The flag drawable id is looked up from flagName, then Glide crops it to a circle and
        // fades it in.
        Glide.with(context)
            .load(FileHelper.getDrawableId(context, languageList[position].flagName))
            .transform(CircleCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.binding.flagImage)
        // Both the select icon and the row root take the model's flag, so any selected-state
        // styling on either view follows the model.
        holder.binding.selectImage.isSelected = languageList[position].isSelected
        holder.binding.root.isSelected = languageList[position].isSelected
        // The click listener is set again on each bind, so it always holds the model bound to this
        // row.
        holder.bind(languageList[position])
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    inner class LanguageViewHolder(val binding: LanguageItemBinding) :
        BaseViewHolder<LanguageModel>(binding) {
        private fun onItemClick(languageModel: LanguageModel, view: View) {
            // Clicking the row that is already selected changes nothing and fires no callback.
            if (layoutPosition != selectedPosition) {
                val previousPosition = selectedPosition
                selectedPosition = layoutPosition
                // The old flag is cleared before the new one is set, so only one model stays
                // flagged. For example, if row 2 is selected and row 5 is clicked, flag 2 becomes
                // false, flag 5 becomes true, and rows 2 and 5 rebind from those flags.
                languageList[previousPosition].isSelected = false
                languageList[selectedPosition].isSelected = true
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                onLanguageSelect(languageModel)
            }
        }

        fun bind(languageModel: LanguageModel) {
            binding.root.setOnClickListener { v -> onItemClick(languageModel, v) }
        }
    }
}
