/*
 * Shows tutorial pages, each with a picture, a title and body text taken from an IntroTutorial
 * model. The title and txtBody are string resource ids, which context.getString resolves on each
 * bind. The image value is passed to loadImage. The list is fixed at construction and is never
 * replaced, so the page count never changes.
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
import com.draromex.sound.booster.databinding.ItemTutorialBinding
import com.draromex.sound.booster.model.IntroTutorial
import com.draromex.soundbooster.volumeboost.R

class TutorialAdapter(
    mContext: Context,
    listTutorial: List<IntroTutorial>
) : RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder>() {
    private var context: Context = mContext
    private var tutorials: List<IntroTutorial> = listTutorial
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.item_tutorial,
            parent,
            false
        )
        // The cast throws ClassCastException if item_tutorial does not produce an
        // ItemTutorialBinding.
        return TutorialViewHolder(binding as ItemTutorialBinding)
    }

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        // The size of 1082 by 1080 is set before the image load on each bind, so a recycled view
        // starts from that size.
        holder.binding.ivPicture.setSize(
            width = 1082,
            height = 1080
        )
        loadImage(context, holder.binding.ivPicture, tutorials[position].image)
        // getString throws Resources.NotFoundException if title is not a valid string resource id;
        // the same applies to txtBody on the next line.
        holder.binding.titleText.text = context.getString(tutorials[position].title)
        holder.binding.bodyText.text = context.getString(tutorials[position].txtBody)
    }

    override fun getItemCount(): Int {
        return tutorials.size
    }

    inner class TutorialViewHolder(val binding: ItemTutorialBinding) :
        BaseViewHolder<IntroTutorial>(binding)

}
