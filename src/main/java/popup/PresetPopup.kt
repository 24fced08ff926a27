package popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PresetAdapter
import app.databinding.PopupMoreBinding
import com.draromex.sound.booster.model.EqualizerPresetModel

/**
 * Drop-down list of the equalizer presets (popup_more_view, filled by PresetAdapter). The listener
 * may be set after the window is created: a touched preset is handed to whichever is set then.
 */
class PresetPopup(private val context: Context, private val presets: ArrayList<EqualizerPresetModel>) {

    interface OnPresetSelectedListener {
        fun onPresetSelected(preset: EqualizerPresetModel)
    }

    private var listener: OnPresetSelectedListener? = null

    fun setOnPresetClickListener(listener: OnPresetSelectedListener) {
        this.listener = listener
    }

    /**
     * On a 1080 px wide screen the window is 540 px wide. The true makes it focusable, so the back
     * key closes it as well.
     */
    fun createWindow(): PopupWindow? {
        val binding = PopupMoreBinding.inflate(LayoutInflater.from(context))
        // The lambda reads listener at touch time, so a listener set after this call still gets
        // the preset; with none set, the touch is dropped.
        val adapter = PresetAdapter(context) { preset -> listener?.onPresetSelected(preset) }
        adapter.updatePresets(presets)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Half the screen wide; touching outside closes it.
        return PopupWindow(
            binding.root,
            context.resources.displayMetrics.widthPixels / 2,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // The background is what lets isOutsideTouchable close the window on older platform
            // versions. An empty ColorDrawable draws nothing.
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = true
        }
    }
}
