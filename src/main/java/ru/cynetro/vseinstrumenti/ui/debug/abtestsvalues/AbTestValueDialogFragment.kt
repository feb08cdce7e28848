/*
 * Shows a dialog where the user types a whole-number value for one remote-config parameter,
 * pre-filled with the value stored for it, and returns the parsed value through the fragment
 * result API. createFragment puts the parameter into the arguments. onViewCreated reads it back,
 * loads its stored value from preferenceStorage, then setupLayout fills the views and wires the
 * buttons. On OK, confirmValue posts a result under RESULT_KEY and closes only if the text parses
 * as a Long; otherwise it shows an error and the dialog stays open.
 */
package ru.cynetro.vseinstrumenti.ui.debug.abtestsvalues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigParams
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.databinding.DialogFragmentAbTestValueBinding
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.ClearErrorWatcher

class AbTestValueDialogFragment : BaseDialogFragment() {

    companion object {
        const val RESULT_KEY = "AbTestValueDialogFragment.RESULT_KEY"
        const val EXTRA_PARAM = "EXTRA_PARAM"
        const val EXTRA_VALUE = "EXTRA_VALUE"
        private const val EXTRA_AB_TEST_PARAM = "EXTRA_AB_TEST_PARAM"

        /**
         * Callers should build the dialog through this, because onViewCreated reads the parameter
         * from the arguments bundle under EXTRA_AB_TEST_PARAM.
         */
        fun createFragment(abTestParam: RemoteConfigParams): BaseDialogFragment =
            AbTestValueDialogFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable(EXTRA_AB_TEST_PARAM, abTestParam)
                }
                this.arguments = bundle
            }
    }

    /**
     * This is a lateinit property, so onViewCreated throws if it has not been injected by then.
     */
    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    /**
     * The cast only holds because onCreateView stores a DialogFragmentAbTestValueBinding through
     * setViewBinding.
     */
    private val binding get() = getViewBinding() as DialogFragmentAbTestValueBinding

    private var abTestParam: RemoteConfigParams? = null
    /**
     * Stays 0 when there is no parameter to look up, so the field then shows "0".
     */
    private var abTestValue: Long = 0L

    private fun setupLayout() = with(binding) {
        inputLayout.hint = getString(R.string.debug_ab_test_value_enter_hint, abTestParam?.type)
        editText.setText(abTestValue.toString())
        editText.addTextChangedListener(ClearErrorWatcher(inputLayout))

        okButton.setOnClickListener { confirmValue() }
        cancelButton.setOnClickListener { dismiss() }
    }

    /**
     * toLong accepts an optional sign followed by digits, so "-12" gives -12L. An empty string,
     * "1.5", "abc" or a number outside the Long range throws NumberFormatException, and then no
     * result is sent. Listeners get the parameter under EXTRA_PARAM and a Long under EXTRA_VALUE.
     */
    private fun confirmValue() {
        val enteredValue = binding.editText.text.toString()
        with(binding.inputLayout) {
            try {
                val value = enteredValue.toLong()
                setFragmentResult(RESULT_KEY, bundleOf(EXTRA_PARAM to abTestParam, EXTRA_VALUE to value))
                // The keyboard is hidden before dismiss, while binding.root is still attached.
                requireActivity().hideKeyboard(binding.root)
                dismiss()
            } catch (e: NumberFormatException) {
                error = getString(R.string.debug_ab_test_value_format_error)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setViewBinding(DialogFragmentAbTestValueBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Expects the arguments that createFragment set up.
            abTestParam = it.getSerializable(EXTRA_AB_TEST_PARAM) as RemoteConfigParams
        }

        abTestParam?.let {
            abTestValue = preferenceStorage.getAbTestValue(it)
        }
        // setupLayout runs last, so the edit text shows the value that was just loaded instead of
        // the default 0.
        setupLayout()
    }
}
