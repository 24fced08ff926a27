/*
 * Shows theme thumbnails from a list that setThemes replaces as a whole, with a full redraw each
 * time. The holder captures the context from the parent, and bind uses it to load each thumbnail
 * straight from the resolved URL with a cross-fade and no placeholder or transform. A row shows
 * downloadedIcon when its id matches the saved theme_id. A touch passes the theme and the row's
 * layout position to onThemeClick.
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
import app.helper.setOnTouch
import utils.PrefUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.config.ServerConfig
import app.databinding.ThemeItemBindingBase
import com.draromex.sound.booster.model.ThemeStoreModel.ListTheme
import com.draromex.soundbooster.volumeboost.R

class ThemeStoreAdapter (
    private val onThemeClick: (ListTheme, Int) -> Unit
) : RecyclerView.Adapter<ThemeStoreAdapter.ThemeStoreViewHolder>(){
    /**
     * Set in onCreateViewHolder, which always runs before bind, so image loading has a context by
     * the time it is needed.
     */
    private var context: Context? = null
    private var themes = arrayListOf<ListTheme>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeStoreViewHolder {
        context = parent.context
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_theme,
            parent,
            false
        )
        return ThemeStoreViewHolder(binding as ThemeItemBindingBase)
    }

    override fun onBindViewHolder(holder: ThemeStoreViewHolder, position: Int) {
        holder.bind(this.themes[position])
    }

    /**
     * The items are copied into the adapter's list, so later changes to the caller's list show
     * only after another setThemes call.
     */
    fun setThemes(list: ArrayList<ListTheme>) {
        themes.clear()
        themes.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (themes.size > 0) {
            themes.size
        } else {
            0
        }
    }

    inner class ThemeStoreViewHolder(val binding: ThemeItemBindingBase):BaseViewHolder<ListTheme>(binding) {
        private fun onThemeTouch(listTheme: ListTheme, view:View, motionEvent: MotionEvent){
            // layoutPosition is read when the touch occurs, so it gives the row's current place in
            // the list.
            onThemeClick.invoke(listTheme, layoutPosition)
        }

        override fun clearItem() {
            super.clearItem()
        }

        fun bind(listTheme: ListTheme){
            clearItem()
            bindClick(listTheme)
            // The thumbnail URL is the fixed theme path plus thumbUrl, passed through
            // ServerConfig.resolve before Glide loads it.
            context?.let {context ->
                Glide.with(context).load(ServerConfig.resolve("https://cdn.example/themes/"+listTheme.thumbUrl))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.themeImage)
            }
            // The applied theme (theme_id, "0000" when none is saved) gets the mark.
            binding.downloadedIcon.visibility =
                if (listTheme.id == PrefUtils.getString("theme_id", "0000")) View.VISIBLE else View.GONE
        }

        fun bindClick(listTheme: ListTheme){
            // Unlike ThemeAdapter, no fixed size is set, so the card size comes from the
            // item_theme layout.
            bindItem(listTheme)
            itemView.setOnTouch {view, motionEvent ->
                onThemeTouch(listTheme, view, motionEvent)
            }
        }
    }
}
