/*
 * Shows equalizer preset titles in a list and highlights one row. updatePresets swaps in a new
 * list and reads the highlighted index from PrefUtils under KEY_EQUALIZER_PRESET, defaulting to 0.
 * A touch on a row first passes its preset to onPresetClick, then moves the highlight through
 * updateSelection, which asks for the old and new rows to be rebound. On bind, each row compares
 * its layoutPosition with selectedPosition to choose the teal_700 or the colorBackground
 * background.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import utils.PrefUtils
import app.helper.setOnTouch
import app.databinding.PopupItemBaseBinding
import com.draromex.sound.booster.model.EqualizerPresetModel
import com.draromex.soundbooster.volumeboost.R

class PresetAdapter(
    private var context: Context,
    private val onPresetClick: (EqualizerPresetModel) -> Unit
) : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {
    private var presets = listOf<EqualizerPresetModel>()
    /**
     * -1 means no row is highlighted; the value stays -1 until updatePresets runs or a row is
     * touched.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.item_popup,
            parent,
            false
        )
        return PresetViewHolder(binding as PopupItemBaseBinding)
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        holder.bind(presets[position])
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 rows, the same as presets.size would.
        return if (presets.isNotEmpty()) {
            presets.size
        } else {
            0
        }
    }

    fun updatePresets(list: List<EqualizerPresetModel>) {
        presets = list
        // No notify call is made here, so the caller has to refresh the list for the new presets
        // and highlight to show.
        selectedPosition = PrefUtils.getInt("KEY_EQUALIZER_PRESET", 0)
    }

    inner class PresetViewHolder(val binding: PopupItemBaseBinding) :
        BaseViewHolder<EqualizerPresetModel>(binding) {

        private fun onPresetTouch(
            equalizerPresetModel: EqualizerPresetModel,
            view: View,
            motionEvent: MotionEvent
        ) {
            // The callback runs before the highlight moves, so it sees the selection from before
            // the touch.
            onPresetClick.invoke(equalizerPresetModel)
            updateSelection(this.layoutPosition)
        }

        override fun clearItem() {
            super.clearItem()
        }

        fun bind(equalizerPresetModel: EqualizerPresetModel) {
            clearItem()
            bindTouch(equalizerPresetModel)
            binding.textView.text = equalizerPresetModel.title
            if (this.layoutPosition == selectedPosition) {
                binding.textView.setBackgroundResource(R.color.teal_700)
            } else {
                binding.textView.setBackgroundResource(R.color.colorBackground)
            }
        }

        fun bindTouch(equalizerPresetModel: EqualizerPresetModel) {
            bindItem(equalizerPresetModel)
            // The listener holds the preset bound now; the next bind replaces it.
            itemView.setOnTouch { v, motionEvent ->
                onPresetTouch(
                    equalizerPresetModel,
                    v,
                    motionEvent
                )
            }
        }

        fun updateSelection(position: Int) {
            // With no current highlight, only the touched row is rebound. With a different
            // highlight, both rows are rebound: if 1 is highlighted and 3 is touched, rows 1 and 3
            // redraw and selectedPosition becomes 3. Touching the highlighted row does nothing.
            // Rows rebind on the next layout pass, after selectedPosition has been set.
            if (selectedPosition == -1) {
                notifyItemChanged(position)
                selectedPosition = position
            } else if (selectedPosition != position) {
                notifyItemChanged(selectedPosition)
                notifyItemChanged(position)
                selectedPosition = position
            }
        }
    }
}
