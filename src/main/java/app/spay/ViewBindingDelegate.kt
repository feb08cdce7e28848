package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * One row type of ViewBindingDelegateAdapter: inflates its binding with the given inflater, says which items it
 * shows (isForItem), their stable id and how it binds one. The Java delegates (CardItemAdapterDelegate,
 * TextItemDelegate, CardItemBinder) extend it.
 */
abstract class ViewBindingDelegate<B : ViewBinding>(
    private val inflater: (LayoutInflater, ViewGroup, Boolean) -> B,
) {
    fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ViewBinding =
        inflater(layoutInflater, parent, attachToParent)

    abstract fun isForItem(item: Any): Boolean

    abstract fun getItemId(item: Any): Int?

    abstract fun bind(binding: ViewBinding, item: Any)

    open fun onViewAttachedToWindow(binding: ViewBinding) {}

    open fun onViewDetachedFromWindow(binding: ViewBinding) {}

    open fun onViewRecycled(binding: ViewBinding) {}
}
