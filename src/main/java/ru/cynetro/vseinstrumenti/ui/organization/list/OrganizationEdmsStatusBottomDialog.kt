/*
 * Shows an organization's EDMS status in a bottom dialog. newInstance stores the EdmsInfo in the
 * fragment arguments, onViewCreated reads it back, and setupLayout fills the title, message and
 * two buttons according to the status. For CONNECTION_ERROR the message can come from the info's
 * dialogText, and the first e-mail address found in it is turned into a link that opens a mail
 * app. The host sets the retry and copy callbacks through the two setters, and the view binding
 * exists only between onCreateView and onDestroyView.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.cynetro.vseinstrumenti.ui.organization.list.OrganizationEdmsStatusBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.setClickableSpans
import ru.cynetro.vseinstrumenti.extensions.setDrawableStart
import java.util.regex.Pattern

class OrganizationEdmsStatusBottomDialog : Hilt_OrganizationEdmsStatusBottomDialog() {

    companion object {

        /**
         * Argument key shared by newInstance, which writes it, and onViewCreated, which reads it.
         */
        private const val EXTRA_EDMS_INFO = "EXTRA_EDMS_INFO"

        /**
         * Create the dialog through this factory, because a dialog built with the bare constructor
         * has no arguments and onViewCreated then throws IllegalArgumentException.
         */
        fun newInstance(edmsInfo: JuridicalPerson.EdmsInfo): OrganizationEdmsStatusBottomDialog {
            val dialog = OrganizationEdmsStatusBottomDialog()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_EDMS_INFO, edmsInfo)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws if it is
     * read outside that window.
     */
    private var _binding: OrganizationEdmsStatusBinding? = null
    private val binding: OrganizationEdmsStatusBinding
        get() = requireNotNull(_binding)

    /**
     * Both callbacks default to no-ops and live only in this instance's fields, so each new
     * instance needs its listeners set again.
     */
    private var onRetryClick: () -> Unit = {}
    private var onCopyClick: (inn: String) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and later use the typed getParcelable overload and older versions use the untyped
        // one, and both yield null when the argument is missing.
        val edmsInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_EDMS_INFO, JuridicalPerson.EdmsInfo::class.java)
        } else {
            arguments?.getParcelable<JuridicalPerson.EdmsInfo>(EXTRA_EDMS_INFO)
        }
            ?: throw IllegalArgumentException("Required value was null.")

        setupLayout(edmsInfo)
    }

    private fun setupLayout(edmsInfo: JuridicalPerson.EdmsInfo) {
        binding.apply {
            titleView.text = getDialogTitle(edmsInfo.getStatus())
            // Only CONNECTION_ERROR lets the info's dialogText replace the default text, and a
            // null dialogText falls back to the string resource.
            messageView.text = if (edmsInfo.getStatus() == JuridicalPerson.EdmsStatus.CONNECTION_ERROR) {
                edmsInfo.dialogText ?: getDialogMessage(edmsInfo.getStatus())
            } else {
                getDialogMessage(edmsInfo.getStatus())
            }

            closeButton.setOnClickListener { dismiss() }

            if (edmsInfo.getStatus() == JuridicalPerson.EdmsStatus.CONNECTION_ERROR) {
                // The text is read back from the view, so the search covers whichever message was
                // chosen above.
                val emailAddress = getEmailAddressInString(binding.messageView.text.toString())

                // Makes the e-mail address in the message clickable to open a mail client
                if (emailAddress != null) {
                    messageView.setClickableSpans(
                        false,
                        requireContext().getColorCompat(R.color.link_blue),
                        emailAddress to View.OnClickListener { sendEmail(emailAddress) }
                    )
                }
            }

            setupPrimaryButton(edmsInfo.getStatus())
            setupSecondaryButton(edmsInfo.getStatus(), edmsInfo.id)
        }
    }

    /**
     * CONNECTED and PROCESSING hide the button, REJECTED retries and then closes, CONNECTION_ERROR
     * retries and keeps the dialog open, and any other status dismisses the dialog while the
     * layout is still being set up.
     */
    private fun setupPrimaryButton(status: JuridicalPerson.EdmsStatus) {
        binding.primaryButton.apply {
            when (status) {
                JuridicalPerson.EdmsStatus.CONNECTED -> {
                    visibility = View.GONE
                }
                JuridicalPerson.EdmsStatus.PROCESSING -> {
                    visibility = View.GONE
                }
                JuridicalPerson.EdmsStatus.REJECTED -> {
                    text = getString(R.string.retry)
                    setOnClickListener {
                        onRetryClick()
                        dismiss()
                    }
                }
                JuridicalPerson.EdmsStatus.CONNECTION_ERROR -> {
                    text = getString(R.string.retry)
                    setOnClickListener {
                        onRetryClick()
                    }
                }
                else -> {
                    dismiss()
                }
            }
        }
    }

    /**
     * The button stays visible only for CONNECTION_ERROR with a non-blank value, and setupLayout
     * passes edmsInfo.id as that value.
     */
    private fun setupSecondaryButton(status: JuridicalPerson.EdmsStatus, inn: String?) {
        binding.secondaryButton.apply {
            when (status) {
                JuridicalPerson.EdmsStatus.REJECTED -> {
                    visibility = View.GONE
                }
                JuridicalPerson.EdmsStatus.CONNECTION_ERROR -> {
                    if (inn.isNullOrBlank()) {
                        visibility = View.GONE
                    } else {
                        text = getString(R.string.organization_status_link_copy)
                        setDrawableStart(R.drawable.ic_round_link_24)

                        setOnClickListener {
                            // The dialog closes before the copy callback runs, so the callback
                            // must not rely on this dialog's views.
                            dismiss()
                            onCopyClick(inn)
                        }
                    }
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI targets mail apps only.
     */
    private fun sendEmail(email: String) {
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts(
                "mailto",
                email,
                null
            )
        )
        // Without a resolving activity, startActivity would throw ActivityNotFoundException, so
        // the tap then does nothing.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun getEmailAddressInString(text: String): String? {
        // Only the first match is returned, so a message holding two addresses links just the
        // first one. The domain ending must be 2 to 6 letters.
        val matcher = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}").matcher(text)

        if (!matcher.find()) {
            return null
        }

        return matcher.group()
    }

    /**
     * Any status outside the four handled ones yields null, which leaves the message view empty.
     */
    private fun getDialogMessage(status: JuridicalPerson.EdmsStatus): String? {
        return when (status) {
            JuridicalPerson.EdmsStatus.CONNECTED -> getString(R.string.organization_status_connected_text)
            JuridicalPerson.EdmsStatus.PROCESSING -> getString(R.string.organization_status_processing_text)
            JuridicalPerson.EdmsStatus.REJECTED -> getString(R.string.organization_status_rejected_text)
            JuridicalPerson.EdmsStatus.CONNECTION_ERROR -> getString(R.string.organization_status_error_text)
            else -> null
        }
    }

    /**
     * Uses the same status mapping as getDialogMessage, and also returns null for other statuses.
     */
    private fun getDialogTitle(status: JuridicalPerson.EdmsStatus): String? {
        return when (status) {
            JuridicalPerson.EdmsStatus.CONNECTED -> getString(R.string.organization_status_connected_title)
            JuridicalPerson.EdmsStatus.PROCESSING -> getString(R.string.organization_status_processing_title)
            JuridicalPerson.EdmsStatus.REJECTED -> getString(R.string.organization_status_rejected_title)
            JuridicalPerson.EdmsStatus.CONNECTION_ERROR -> getString(R.string.organization_status_error_title)
            else -> null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = OrganizationEdmsStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the binding keeps the fragment from holding views that have been destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Replaces the no-op default, and REJECTED and CONNECTION_ERROR both call this from the
     * primary button.
     */
    fun setOnRetryClickListener(callback: () -> Unit) {
        this.onRetryClick = callback
    }

    /**
     * The callback receives the non-blank value that setupSecondaryButton checked.
     */
    fun setOnCopyClickListener(callback: (inn: String) -> Unit) {
        this.onCopyClick = callback
    }
}
