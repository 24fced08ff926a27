/*
 * Shows a fixed list of image resource ids as slides in a RecyclerView. Each row is inflated from
 * item_slide through data binding. On bind, the image at that position is loaded into imgSlide,
 * and the view is then given a set size. The list passed to the constructor is kept as given, so
 * the item count stays the same for the adapter's lifetime.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import app.extensions.setSize
import app.helper.loadImage
import com.draromex.sound.booster.databinding.ItemSlideBinding
import com.draromex.sound.booster.model.IntroTutorial
import com.draromex.soundbooster.volumeboost.R

class IntroSlideAdapter(
    mContext: Context,
    listItem : List<Int>) : RecyclerView.Adapter<IntroSlideAdapter.SlideViewHolder>() {

    private var context : Context = mContext
    private val imageIds = listItem
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.item_slide,
            parent,
            false
        )
        // The cast only holds if item_slide produces an ItemSlideBinding; any other binding type
        // throws ClassCastException when the row is created.
        return SlideViewHolder(binding as ItemSlideBinding)
    }

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        // The image id comes straight from imageIds at this position, so the slide order is the
        // order of the list given at construction.
        loadImage(context, holder.binding.imgSlide, imageIds[position])
        // Every bind sets the 800 by 400 size again, so a recycled view never keeps a size set
        // elsewhere.
        holder.binding.imgSlide.setSize(
            width = 800,
            height = 400
        )
    }

    override fun getItemCount(): Int {
        return imageIds.size
    }

    inner class SlideViewHolder(val binding: ItemSlideBinding) :
        BaseViewHolder<IntroTutorial>(binding)

}
