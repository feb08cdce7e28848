/*
 * Shows a list of options passed in through the fragment arguments, reports the picked option's id
 * through actionCallback and then closes. newInstance stores the items in the arguments,
 * onViewCreated reads them and feeds OptionChooserAdapter, and the Builder sets the callback on an
 * existing instance. With no items the dialog dismisses itself as soon as its view is created.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import databinding.RecyclerListBinding

@AndroidEntryPoint
class OptionChooserBottomDialog : Hilt_OptionChooserBottomDialog() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that window.
     */
    private var viewBinding: RecyclerListBinding? = null
    /**
     * Kept across view recreation; setupAdapter creates it only once.
     */
    private var adapter: OptionChooserAdapter? = null
    private var items: ArrayList<OptionChooserItem>? = null
    private val binding: RecyclerListBinding
        get() = viewBinding!!

    var actionCallback: (optionId: String) -> Unit = { }

    init {
        isCancelable = true
    }

    /**
     * The value listener is reattached on each call; the adapter must deliver a String, or the
     * cast throws.
     */
    private fun setupAdapter() {
        if (adapter == null) {
            adapter = OptionChooserAdapter()
        }
        adapter?.setValueListener {
            actionCallback.invoke(it as String)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = RecyclerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            items = it.getParcelableArrayList(EXTRA_OPTION_ITEMS)
        }

        // Null arguments and an empty list both end in dismiss.
        if (!items.isNullOrEmpty()) {
            binding.prepare()
            items?.let { adapter?.submitItems(it) { } }
        } else {
            dismiss()
        }
    }

    private fun RecyclerListBinding.prepare() {
        setupAdapter()
        recyclerView.apply {
            isFocusable = false
            itemAnimator = null
            // Inside apply a plain adapter would name the RecyclerView property, hence the
            // qualified field.
            adapter = this@OptionChooserBottomDialog.adapter
        }
    }

    /**
     * The callback reaches the dialog only when build() runs; until a callback is given it stays a
     * no-op.
     */
    class Builder(private val dialog: OptionChooserBottomDialog) {

        private var callback: (optionId: String) -> Unit = { }

        fun callback(callback: (optionId: String) -> Unit): Builder {
            this.callback = callback
            return this
        }

        fun build(): OptionChooserBottomDialog {
            dialog.actionCallback = callback
            return dialog
        }
    }

    companion object {
        private const val EXTRA_OPTION_ITEMS = "ru.cynetro.vseinstrumenti.extras.EXTRA_OPTION_ITEMS"

        /**
         * Items go into the arguments bundle, which the fragment framework keeps when it recreates
         * the dialog.
         */
        fun newInstance(
            options: ArrayList<OptionChooserItem>
        ) = OptionChooserBottomDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(EXTRA_OPTION_ITEMS, options)
            }
        }
    }
}
