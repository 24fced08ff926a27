/*
 * Shows theme thumbnails in fixed-size cards. setThemes copies the given list into the adapter's
 * own list and redraws every row. The context is taken from the parent when a holder is created,
 * and bind uses it to load each thumbnail with a placeholder, a centre crop and rounded corners. A
 * row shows downloadedIcon when its id matches the saved theme_id. A touch passes the theme and
 * the row's layout position to onThemeClick.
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
import app.extensions.setSize
import utils.PrefUtils
import app.helper.setOnTouch
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.config.ServerConfig
import app.databinding.ThemeItemBindingBase
import com.draromex.sound.booster.model.ThemeStoreModel.ListTheme
import com.draromex.soundbooster.volumeboost.R

class ThemeAdapter(
    private val onThemeClick: (ListTheme, Int) -> Unit
) : RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>() {
    /**
     * Null until the first holder is created; because holders are always created before any bind,
     * the null branch of the image load is not reached.
     */
    private var context: Context? = null
    private var themes = arrayListOf<ListTheme>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        context = parent.context
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_theme,
            parent,
            false
        )
        return ThemeViewHolder(binding as ThemeItemBindingBase)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        holder.bind(this.themes[position])
    }

    /**
     * The items are copied rather than the list being kept, so later changes to the caller's list
     * do not reach the adapter; an empty list clears the grid.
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

    inner class ThemeViewHolder(val binding: ThemeItemBindingBase) :
        BaseViewHolder<ListTheme>(binding) {

        private fun onThemeTouch(listTheme: ListTheme, view: View, motionEvent: MotionEvent) {
            // layoutPosition is the row's current place in the laid-out list, read when the touch
            // occurs.
            onThemeClick.invoke(listTheme, layoutPosition)
        }

        override fun clearItem() {
            super.clearItem()
        }

        fun bind(listTheme: ListTheme) {
            clearItem()
            bindClick(listTheme)
            // CenterCrop runs before RoundedCorners, so the 20-pixel corners are cut from the
            // cropped image.
            context?.let { context ->
                Glide.with(context)
                    .load(ServerConfig.resolve("https://cdn.example/themes/" + listTheme.thumbUrl))
                    .placeholder(R.drawable.img_theme_default)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(20)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.themeImage)
            }
            // If no theme_id is saved, "0000" is used, which only matches a theme whose id is
            // "0000".
            if (listTheme.id == PrefUtils.getString("theme_id","0000")){
                binding.downloadedIcon.visibility = View.VISIBLE
            }else{
                binding.downloadedIcon.visibility = View.GONE
            }
        }

        fun bindClick(listTheme: ListTheme) {
            bindItem(listTheme)
            // Every bind sets the card to 500 by 880, so recycled views keep a uniform size.
            itemView.setSize(
                    width = 500,
                    height = 880
                )
            itemView.setOnTouch { view, motionEvent ->
                onThemeTouch(listTheme, view, motionEvent)
            }
        }
    }
}
