/*
 * Shows a bottom dialog that lists experience options as radio buttons and reports the one the
 * user picks. newInstance puts the option list and the current choice into the fragment arguments
 * and keeps the listener as a property. onViewCreated reads both back, using the typed Parcelable
 * getters on Android 13 and later and the older ones below it. Each option gets one inflated radio
 * button; checking any of them calls the listener with that Experience and closes the dialog. The
 * listener is not kept in arguments, so after the system recreates the fragment it is the empty
 * default.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.ui.binding.ChoiceGroupBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Experience

@AndroidEntryPoint
class ExperienceUsageBottomDialog : Hilt_ExperienceUsageBottomDialog() {

    private var viewBinding: ChoiceGroupBinding? = null
    private val binding: ChoiceGroupBinding
        get() = viewBinding
            ?: throw IllegalArgumentException("Required value was null.")

    var onExperienceIntervalSelected: (Experience) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ChoiceGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when the fragment has no arguments, and a null list is treated like an
        // empty one below.
        val list = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(EXTRA_EXPERIENCE_LIST, Experience::class.java)
            } else {
                it.getParcelableArrayList<Experience>(EXTRA_EXPERIENCE_LIST)
            }
        }

        // This may be null when nothing was chosen yet; then no button starts checked.
        val selectedExperience = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_SELECTED_EXPERIENCE, Experience::class.java)
            } else {
                it.getParcelable<Experience>(EXTRA_SELECTED_EXPERIENCE)
            }
        }

        // The dialog closes straight away when the list is empty.
        if (list.isNullOrEmpty()) {
            dismiss()
            return
        }

        binding.iconImage.setOnClickListener {
            dismiss()
        }

        for (experience in list) {
            val radioBtn =
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.option_radio_btn, binding.optionGroup, false)
                        as RadioButton
            radioBtn.apply {
                // This relies on Experience equality, so a button starts checked only if the
                // preselected item equals a listed one. It is set before the listener is attached,
                // so this first check does not fire the callback or close the dialog.
                isChecked = experience == selectedExperience
                text = experience.name
                // Only a button becoming checked calls the callback and closes the dialog.
                setOnCheckedChangeListener { _, checked ->
                    if (checked) {
                        onExperienceIntervalSelected.invoke(experience)
                        dismiss()
                    }
                }
            }
            binding.optionGroup.addView(radioBtn)
        }
    }

    companion object {

        private const val EXTRA_EXPERIENCE_LIST = "EXPERIENCE_LIST"
        private const val EXTRA_SELECTED_EXPERIENCE = "EXTRA_SELECTED_EXPERIENCE"

        fun newInstance(
            options: List<Experience>,
            selectedExperience: Experience?,
            listener: (Experience) -> Unit
        ): ExperienceUsageBottomDialog {
            val fragment = ExperienceUsageBottomDialog()
            fragment.arguments = Bundle().apply {
                putParcelableArrayList(
                    EXTRA_EXPERIENCE_LIST,
                    ArrayList(options)
                )
                // A null selection is stored as null and read back as null.
                putParcelable(EXTRA_SELECTED_EXPERIENCE, selectedExperience)
            }
            fragment.onExperienceIntervalSelected = listener
            return fragment
        }
    }
}
