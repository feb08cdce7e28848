/*
 * Base holder that inflates the layout into the parent for its item view, then builds the
 * subclass's binding from that view lazily, on the first read of itemBinding.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.cynetro.vseinstrumenti.extensions.inflateView

abstract class BindingViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(parent.inflateView(layoutRes)) {

    protected val itemBinding: ViewBinding by lazy { createBinding(itemView) }

    abstract fun createBinding(view: View): ViewBinding
}
