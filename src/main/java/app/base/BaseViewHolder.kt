package app.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until bindItem runs and again after clearItem, so readers must handle null.
     */
    var item: T? = null

    open fun clearItem() {
        item = null
    }

    open fun bindItem(item: T) {
        this.item = item
    }
}
