/*
 * Shows a bottom sheet with the setting's name and one radio button per option, with the stored
 * selected option pre-checked, and reports the picked option id when the user confirms. create
 * stores the setting in arguments and the callback in a field; onCreateView inflates the layout,
 * and onViewCreated fills it and wires the confirm button. The confirm handler maps the checked
 * radio button back to an option by its position among optionGroup's children, so the order of
 * children must match the order of options.
 */
package ru.cynetro.vseinstrumenti.ui.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.data.model.SubscriptionSetting
import ru.cynetro.vseinstrumenti.databinding.DialogRadioBinding
import ru.cynetro.vseinstrumenti.extensions.getParcelableCompat
import app.ui.binding.RadioButtonBinding2

/**
 * The setting is kept in arguments, so the system can recreate the sheet; after that
 * selectOptionCallback is unset and confirming only closes it.
 */
@AndroidEntryPoint
class SubscriptionOptionsBottomDialog : BottomSheetDialogFragment() {

    /**
     * Read lazily on first use in onViewCreated; requireNotNull throws if arguments are missing or
     * hold no setting under EXTRA_SETTING.
     */
    private val subscriptionSettingOption: SubscriptionSetting by lazy { requireNotNull(requireArguments().getParcelableCompat(EXTRA_SETTING, SubscriptionSetting::class.java)) }
    /**
     * A no-op default, so confirming still works when create did not set a callback.
     */
    private var selectOptionCallback: (String) -> Unit = {}

    companion object {
        private const val EXTRA_SETTING = "ru.cynetro.vseinstrumenti.extras.EXTRA_SUBSCRIPTION_SETTING"

        fun create(
            setting: SubscriptionSetting,
            callback: (String) -> Unit
        ) = SubscriptionOptionsBottomDialog().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_SETTING, setting) }
            selectOptionCallback = callback
        }
    }

    /**
     * Set in onCreateView; reading binding before that throws.
     */
    private var viewBinding: DialogRadioBinding? = null

    private val binding: DialogRadioBinding
        get() = requireNotNull(viewBinding)

    init {
        // Back or a tap outside closes the sheet without running the confirm handler, so no option
        // is reported.
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogRadioBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = subscriptionSettingOption.name
        // A null options list becomes empty, so the sheet then shows only the title and the
        // button.
        val options = subscriptionSettingOption.options.orEmpty()
        val selectedOptionId = subscriptionSettingOption.selectedOption

        with(binding) {
            titleView.text = title
            // Each button is attached to optionGroup as it is inflated, so child i matches
            // options[i], which the confirm handler relies on.
            options.forEach { option ->
                RadioButtonBinding2.inflate(LayoutInflater.from(view.context), optionGroup, true)
                    .root.apply {
                        text = option.name
                        // If selectedOptionId matches no option id, no button starts checked.
                        isChecked = option.id == selectedOptionId
                    }
            }

            confirmButton.setOnClickListener {
                val checkedRadioButtonId = binding.optionGroup.checkedRadioButtonId
                val index =
                    optionGroup.children.indexOfFirst { it.id == checkedRadioButtonId }
                // With nothing checked, checkedRadioButtonId is -1, no child matches and index is
                // -1, so the tap is ignored and the sheet stays open.
                if (index < 0) return@setOnClickListener

                val selectedOption = options[index]
                // The callback fires only when a different option was picked
                if (selectedOption.id != selectedOptionId) {
                    selectOptionCallback(selectedOption.id)
                }
                // Closes the sheet whether or not the callback ran.
                dismiss()
            }
        }
    }
}
