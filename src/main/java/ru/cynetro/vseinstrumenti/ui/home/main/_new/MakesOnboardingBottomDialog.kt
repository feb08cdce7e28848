/*
 * Shows a cancelable bottom dialog whose single button runs an optional callback and then closes
 * the dialog. The callback comes in through the constructor rather than the fragment arguments,
 * and newInstance only forwards it.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.BottomDialogMakesOnboardingBinding

class MakesOnboardingBottomDialog(private val onSeeAllClick: (() -> Unit)? = null) : Hilt_MakesOnboardingBottomDialog() {

    companion object {
        fun newInstance(onSeeAllClick: (() -> Unit)?): MakesOnboardingBottomDialog {
            return MakesOnboardingBottomDialog(onSeeAllClick)
        }
    }

    init {
        isCancelable = true
    }

    private var viewBinding: BottomDialogMakesOnboardingBinding? = null
    /**
     * requireNotNull throws if the binding is read before onCreateView.
     */
    private val binding: BottomDialogMakesOnboardingBinding get() = requireNotNull(viewBinding)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BottomDialogMakesOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonSeeAll.setOnClickListener {
            // The callback runs before dismiss, so it sees the dialog still attached.
            onSeeAllClick?.invoke()
            dismiss()
        }
    }
}
