/*
 * Builds a one-button alert dialog whose icon, title, message, button text and cancelability come
 * from arguments packed by the companion factories. onCreateView reads those arguments into fields
 * and then calls setupLayout, which hides the title or icon when absent and wires the button.
 * Pressing the button dismisses the dialog and then notifies the listener, if one was set.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.notissimus.allinstruments.android.R
import databinding.FragmentInfoAlertBinding

class InfoAlertFragment : DialogFragment() {

    private var _binding: FragmentInfoAlertBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears the backing field.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * NONE (-1) means no icon, and it is the same value getInt falls back to when the key is
     * missing.
     */
    private var icon = NONE
    private var title: String? = null
    private var message: String? = null
    private var buttonTitle: String? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentInfoAlertBinding.inflate(inflater, container, false)
        // Clears the window background so only the inflated layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var cancelable = false
        arguments?.let {
            icon = it.getInt(EXTRA_ICON_RES_ID, -1)
            title = it.getString(EXTRA_TITLE)
            message = it.getString(EXTRA_MESSAGE)
            val okButtonTitle = getString(android.R.string.ok)
            // The two-argument getString also returns the default for a key stored with a null
            // value, so createWithIcon(buttonTitle = null) still shows the platform OK text.
            buttonTitle = it.getString(EXTRA_BUTTON_TITLE, okButtonTitle)
            cancelable = it.getBoolean(EXTRA_CANCELABLE, false)
        }
        // When this is false, back presses and outside taps leave the dialog open, so the button
        // is the only way to close it.
        isCancelable = cancelable
        setupLayout()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Held only in memory, not in arguments, so a recreated instance has no listener until it is
     * set again.
     */
    private var onDismissListener: InfoAlertDismissListener? = null

    private fun setupLayout() {
        if (!title.isNullOrEmpty()) {
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        } else binding.title.visibility = View.GONE

        // createWithTitle stores no icon key, so its dialogs take this branch's else path; a
        // failure while setting the image also hides the icon instead of propagating.
        if (icon != -1) {
            try {
                binding.icon.setImageResource(icon)
                binding.icon.visibility = View.VISIBLE
            } catch (ex: Exception) {
                binding.icon.visibility = View.GONE
            }
        } else binding.icon.visibility = View.GONE

        binding.message.text = message

        binding.button.text = buttonTitle
        binding.button.setOnClickListener {
            // The dialog is dismissed before the listener runs, so the callback sees it already
            // closing.
            dismiss()
            onDismissListener?.onDismiss()
        }
    }

    fun setOnDismissListener(onDismissListener: InfoAlertDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    interface InfoAlertDismissListener {
        fun onDismiss()
    }

    companion object InfoAlertFactory {
        private const val NONE = -1

        const val EXTRA_ICON_RES_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_ICON_RES_ID"
        const val EXTRA_TITLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_TITLE"
        const val EXTRA_MESSAGE = "ru.cynetro.vseinstrumenti.extras.EXTRA_MESSAGE"
        const val EXTRA_BUTTON_TITLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_TITLE"
        const val EXTRA_CANCELABLE = "ru.cynetro.vseinstrumenti.extras.EXTRA_CANCELABLE"

        /**
         * With the default icon, no title, a null button title and isCancelable false, the result
         * is a non-cancelable success alert with an OK button.
         */
        fun createWithIcon(
            @DrawableRes icon: Int = R.drawable.ic_successful_green_28dp,
            title: String? = null,
            message: String,
            buttonTitle: String? = null,
            isCancelable: Boolean = false
        ): InfoAlertFragment {
            val args = Bundle().apply {
                putInt(EXTRA_ICON_RES_ID, icon)
                putString(EXTRA_TITLE, title)
                putString(EXTRA_MESSAGE, message)
                putString(EXTRA_BUTTON_TITLE, buttonTitle)
                putBoolean(EXTRA_CANCELABLE, isCancelable)
            }
            val fragment = InfoAlertFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Delegates with every other default, so the alert gets the success icon and the OK button
         * and cannot be cancelled.
         */
        fun createWithMessage(title: String? = null, message: String): InfoAlertFragment {
            return createWithIcon(
                title = title,
                message = message,
            )
        }

        /**
         * Puts no icon into the arguments, so the icon view ends up hidden.
         */
        fun createWithTitle(
            title: String,
            message: String,
            buttonTitle: String?,
            isCancelable: Boolean
        ): InfoAlertFragment {
            val args = Bundle().apply {
                putString(EXTRA_TITLE, title)
                putString(EXTRA_MESSAGE, message)
                putString(EXTRA_BUTTON_TITLE, buttonTitle)
                putBoolean(EXTRA_CANCELABLE, isCancelable)
            }
            val fragment = InfoAlertFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
