/*
 * A bottom dialog that collects an identifier for a legal entity, makes the user accept a
 * checkbox, and submits the value with the entity id through EdmsRequestFormViewModel. The entity
 * id and a new-organization flag come in through fragment arguments, while the completion callback
 * is set directly on the instance by newInstance. Submission runs through validateInputForm, and
 * the view model's result LiveData then drives the screen. On success the view flipper switches
 * from the input form to a result page. On failure the errors are split between the text field and
 * a general error block.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.edmsform

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.mvvm.ErrorMapper
import app.mvvm.LoadState
import app.ui.binding.EdmsRequestFormBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.setDrawableStart
import ru.cynetro.vseinstrumenti.ui.base.ItemPlaceholderSize
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity
import ru.cynetro.vseinstrumenti.ui.utils.AllowedCharsFilter

@AndroidEntryPoint
class EdmsRequestFormBottomDialog : Hilt_EdmsRequestFormBottomDialog() {

    companion object {

        private const val MAX_EDMS_ID_LENGTH = 46

        private const val EXTRA_JURISTIC_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_JURISTIC_ID"

        private const val EXTRA_IS_NEW_ORGANIZATION =
            "ru.cynetro.vseinstrumenti.extras.EXTRA_IS_NEW_ORGANIZATION"

        private const val EDO_INFO_PAGE = "edo-offer"

        private const val DISPLAY_CHILD_INPUT_FORM = 0

        private const val DISPLAY_CHILD_REQUEST_RESULT = 1

        /**
         * Only the id and flag go into the arguments bundle; the callback is kept on a field.
         */
        fun newInstance(
            juristicId: String,
            isNewOrganization: Boolean,
            requestSendCallback: () -> Unit
        ): EdmsRequestFormBottomDialog {
            val fragment = EdmsRequestFormBottomDialog()
            fragment.requestSendCallback = requestSendCallback
            val data = Bundle()
            data.putString(EXTRA_JURISTIC_ID, juristicId)
            data.putBoolean(EXTRA_IS_NEW_ORGANIZATION, isNewOrganization)
            fragment.arguments = data
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var errorParser: ErrorMapper

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EdmsRequestFormViewModel::class.java)
    }

    private val connectivityManager by lazy {
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    private var juristicId: String = ""

    private var viewBinding: EdmsRequestFormBinding? = null

    /**
     * Throws if it is read before onCreateView or after onDestroyView, when viewBinding is null.
     */
    private val binding: EdmsRequestFormBinding
        get() = requireNotNull(viewBinding)

    private var requestSendCallback: (() -> Unit)? = null

    /**
     * If the id is missing or blank, the dialog is dismissed and the juristicId field stays at its
     * empty default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val juristicId: String? = arguments?.getString(EXTRA_JURISTIC_ID)?.takeIf { it.isNotBlank() }
        if (juristicId == null) {
            dismiss()
        }else this@EdmsRequestFormBottomDialog.juristicId = juristicId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = EdmsRequestFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog can't be cancelled by outside touch or back, so it closes only through its
        // cancel, back or done buttons.
        isCancelable = false
        setupLayout()
        subscribeViewModel()
    }

    /**
     * Runs once for each parsed error. An error with code 186 goes to the text field, using its
     * title or a fallback string. Any other code shows the mapped general message, reveals
     * errorView and flips back to the input form, so several such errors keep rewriting the same
     * text.
     */
    private fun setupErrorState(throwable: Throwable) {
        val exceptionErrors = errorParser.toErrors(throwable)
        exceptionErrors.errors.forEach {

            when (it.code) {
                186 -> {
                    binding.textInputLayoutView.setErrorState(
                        it.title ?: getString(R.string.input_edms_id_error)
                    )
                }

                else -> {
                    binding.tvError.text = errorParser.getErrorMessage(throwable, resources, connectivityManager)
                    binding.errorView.visibility = View.VISIBLE
                    binding.viewFlipper.displayedChild = DISPLAY_CHILD_INPUT_FORM
                }

            }

        }
    }

    /**
     * Returns btnBack from the run block. A new organization gets a different title, a start arrow
     * drawable and a visible back button, while otherwise the back button is gone.
     */
    private fun setupLayout(): Button {
        return binding.run {
            val isNewOrganization =
                arguments?.getBoolean(EXTRA_IS_NEW_ORGANIZATION, false) ?: false
            tvTitle.text =
                getString(if (isNewOrganization) R.string.edms_request_form_title else R.string.edms_request_form_title_confirm)
            if (isNewOrganization) {
                tvTitle.setDrawableStart(R.drawable.ic_arrow_back_24)
            }

            // The field's end click and btnSubmit both send through validateInputForm, so either
            // path submits only input that passes the same checks.
            textInputLayoutView.apply {
                configure(
                    params = ItemPlaceholderSize.Large(),
                    filters = arrayOf<InputFilter>(AllowedCharsFilter(listOf('-'))),
                    placeholder = getString(R.string.edms_id_placeholder),
                    imeOption = 5,
                    onEndClickListener = {
                        validateInputForm { inputValue ->
                            viewModel.send(
                                inputValue,
                                juristicId
                            )
                        }
                    }
                )
            }

            tvEdoOfferInfo.setOnClickListener {
                showEdoOfferInfoPage()
            }

            // Toggling the checkbox in either direction hides the general error block, which also
            // holds the checkbox error set during validation.
            checkbox.setOnCheckedChangeListener { _, _ ->
                errorView.visibility = View.GONE
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
            // The callback fires only from the result page's done button, before the dialog
            // closes. Cancel and back close without calling it.
            includeDoneLayout.btnDone.setOnClickListener {
                requestSendCallback?.invoke()
                dismiss()
            }
            btnSubmit.setOnClickListener {
                validateInputForm { inputValue ->
                    viewModel.send(
                        inputValue,
                        juristicId
                    )
                }
            }
            btnBack.visibility = if (isNewOrganization) View.VISIBLE else View.GONE
            btnBack.setOnClickListener {
                dismiss()
            }
            btnBack
        }
    }

    private fun setupSuccessState() {
        binding.viewFlipper.displayedChild = DISPLAY_CHILD_REQUEST_RESULT
    }

    private fun showEdoOfferInfoPage() {
        startActivity(
            InfoPageActivity.createIntent(
                requireContext(),
                EDO_INFO_PAGE,
                getString(R.string.edms_toolbar_title)
            )
        )
    }

    /**
     * ifNotHandled wraps each emitted state, so the handler runs only for states it has not
     * already processed.
     */
    private fun subscribeViewModel() {
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            it.ifNotHandled { loadState ->
                when (loadState) {
                    is LoadState.SuccessState -> setupSuccessState()
                    is LoadState.ErrorState -> setupErrorState(loadState.error)
                    else -> Unit
                }
                // Submit is disabled only while loading, and any other state, including an error,
                // enables it again.
                binding.btnSubmit.isEnabled = loadState !is LoadState.Loading
            }
        })
    }

    /**
     * Clears the previous field and general errors first, then runs both checks without stopping
     * early, so an empty field and an unchecked box show their errors together.
     */
    private fun validateInputForm(validationPassedCallback: (String) -> Unit) {
        with(binding) {
            var isFormValid = true

            textInputLayoutView.editText.error = null
            binding.errorView.visibility = View.GONE

            val textInput = textInputLayoutView.editText.text
            // For example, 46 characters pass and 47 fail. If the text is null, the fallback of
            // MAX_EDMS_ID_LENGTH + 1 also fails, although isNullOrEmpty has already caught that
            // case.
            if (textInput.isNullOrEmpty() || (textInputLayoutView.editText.text?.length
                    ?: MAX_EDMS_ID_LENGTH + 1) > MAX_EDMS_ID_LENGTH
            ) {
                isFormValid = false
                textInputLayoutView.setErrorState(getString(R.string.input_edms_id_error))
            }

            if (!checkbox.isChecked) {
                isFormValid = false
                tvError.text = getString(R.string.input_edms_check_error)
                binding.errorView.visibility = View.VISIBLE
            }

            if (isFormValid) {
                // The value passed on is the custom view's text property, not the editText content
                // that was checked.
                validationPassedCallback(textInputLayoutView.text)
            }
        }
    }

}
