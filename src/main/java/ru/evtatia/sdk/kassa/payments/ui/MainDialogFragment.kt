package ru.evtatia.sdk.kassa.payments.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.evtatia.sdk.kassa.payments.R

/**
 * The SDK's dialog: it holds the screen of one flow as a child fragment. Closing it by the user
 * ends the flow with [Activity.RESULT_FIRST_USER].
 */
class MainDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.kassa_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentById(R.id.kassa_container) == null) {
            val arguments = requireArguments()
            val content = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, arguments.getString(ARG_CONTENT)!!)
            content.arguments = arguments.getBundle(ARG_CONTENT_ARGUMENTS)
            childFragmentManager.beginTransaction().add(R.id.kassa_container, content).commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        finishFlow(Activity.RESULT_FIRST_USER, null)
    }

    /** A dialog dismissed by its flow, not closed by the user, ends the flow unconfirmed too. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity?.isFinishing == false && !isStateSaved) finishFlow(Activity.RESULT_FIRST_USER, null)
    }

    /** Ends the flow: the hosting activity answers [resultCode] with [data]. */
    fun finishFlow(resultCode: Int, data: android.content.Intent?) {
        activity?.takeUnless { it.isFinishing }?.run {
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        private const val ARG_CONTENT = "content"
        private const val ARG_CONTENT_ARGUMENTS = "contentArguments"
        const val TAG = "MainDialogFragment"

        fun newInstance(content: Class<out Fragment>, arguments: Bundle) = MainDialogFragment().apply {
            this.arguments = Bundle().apply {
                putString(ARG_CONTENT, content.name)
                putBundle(ARG_CONTENT_ARGUMENTS, arguments)
            }
        }
    }
}

/** The flow's dialog that holds this fragment. */
internal val Fragment.mainDialog: MainDialogFragment get() = requireParentFragment() as MainDialogFragment
