/*
 * Collects feedback (name, phone, email and message) and submits it through WhatImproveViewModel
 * as a FeedbackForm, optionally prefixed with a rating taken from navigation arguments.
 * handleArguments stores the rating and the thank-you flag, onSetupLayout wires the fields and the
 * links, and each tap on the button maps the current field text into a form. The view model's
 * errorLiveData drives the button state: on success a fragment result is set and the screen pops,
 * and on error the parsed codes are turned into per-field error messages plus a scroll to the
 * first one. Field UI states are saved into the view model when the view is destroyed and restored
 * by an observer, and user data is prefilled only when no saved state exists.
 */
package ru.cynetro.vseinstrumenti.ui.whatimprove

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.databinding.FragmentWhatImproveBinding
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.buildUserAgent
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.setClickableSpans
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.ui.base.ItemPlaceholderSize
import ru.cynetro.vseinstrumenti.ui.base.Mask
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity

@AndroidEntryPoint
class WhatImproveFragment : Hilt_WhatImproveFragment() {

    companion object {
        /**
         * Result keys set just before popping after a successful submit; isFromThankYou picks
         * which one, so the listening screen can tell where the form was opened from.
         */
        const val WHAT_IMPROVE_REQUEST_KEY = "WHAT_IMPROVE_REQUEST_KEY"
        const val WHAT_IMPROVE_THANK_YOU_REQUEST_KEY = "WHAT_IMPROVE_THANK_YOU_REQUEST_KEY"

        /**
         * Codes compared with those parsed from a submit error in processUserErrors; each maps to
         * one field and message, and any other code shows a snackbar instead.
         */
        const val ERROR_EMPTY_NAME = -100
        const val ERROR_EMPTY_PHONE = -102
        const val ERROR_EMPTY_EMAIL = -101
        const val ERROR_WRONG_PHONE = -112
        const val ERROR_WRONG_EMAIL = -111
        const val ERROR_EMPTY_MESSAGE = -103

        /**
         * Sentinel meaning no rating was passed; collectMessage adds the "rating/max" prefix only
         * when both rating and ratingMax differ from it.
         */
        private const val NONE_PRIMITIVE = -1

        /**
         * Starting value for the scroll target in processUserErrors; the scroll view moves only
         * when some error branch lowered the value below this.
         */
        private const val NONE = Int.MAX_VALUE
    }

    /**
     * Set from navigation arguments in handleArguments and keep the sentinel until then.
     */
    private var rating = NONE_PRIMITIVE
    private var ratingMax = NONE_PRIMITIVE
    /**
     * Chooses the result key on success, hides the bottom navigation and is copied into the view
     * model.
     */
    private var isFromThankYou = false

    private val args: WhatImproveFragmentArgs by navArgs()

    /**
     * Casts the base class's viewBinding, which is assigned in onCreateView, so it is only usable
     * while the view exists.
     */
    private val binding: FragmentWhatImproveBinding
        get() = viewBinding as FragmentWhatImproveBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created lazily so the injected factory is already set on first access, which happens in
     * onCreate.
     */
    private val viewModel: WhatImproveViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[WhatImproveViewModel::class.java]
    }

    override val destinationId: Int = R.id.whatImproveFragment

    /**
     * Lazy, so the value is fixed at the first read; isFromThankYou must already hold the argument
     * by then.
     */
    override val showBottomNavigationView by lazy {
        !isFromThankYou
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the view model as a lifecycle observer so it receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentWhatImproveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Saves the four fields' UI states in the same order the restore observer reads them
        // (name, phone, email, message). runCatching swallows any failure while reading the
        // binding, so super.onDestroyView still runs.
        runCatching {
            viewModel.textFieldsLiveData.value =
                WhatImproveViewModel.TextFieldsState(
                    binding.secondInputLayout.uiState,
                    binding.thirdInputLayout.uiState,
                    binding.firstInputLayout.uiState,
                    binding.fourthInputLayout.uiState,
                )
        }
        super.onDestroyView()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)

        // Back press goes through onClose, as the toolbar button does; the actual pop happens when
        // closeLiveData emits. The callback is bound to viewLifecycleOwner and is removed together
        // with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onClose()
        }

        setupToolbar()
        setupLayout()
    }

    override fun onPause() {
        super.onPause()
        // The toolbar is passed as the view to hide the keyboard from when the screen pauses.
        hideKeyboard(binding.toolbar)
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        // Prefills from the user only when no saved field state exists, so restored edits are not
        // overwritten when the view is recreated.
        viewModel.userLiveData.observe(this) {
            if (it != null)
                if (viewModel.textFieldsLiveData.value == null)
                    fillUserAndLock(it)
        }

        // handleIfNotHandled consumes the event, so a re-subscription after view recreation does
        // not pop a second time.
        viewModel.closeLiveData.observe(viewLifecycleOwner) { event ->
            event?.handleIfNotHandled {
                findNavController().popBackStack()
            }
        }
        // Raised by the agreement link via onCancel; successLiveData below is raised by the
        // privacy-policy link via onSuccess.
        viewModel.cancelLiveData.observe(this) { event ->
            event?.handleIfNotHandled {
                showAgreement()
            }
        }

        viewModel.successLiveData.observe(this) { event ->
            event?.handleIfNotHandled {
                showPrivacyPolicy()
            }
        }

        // Each submit state switches the button between the send and in-progress texts; the lambda
        // handles the final states. On success the result key is chosen by isFromThankYou before
        // popping; on error the stack trace is printed and the codes are mapped onto the fields.
        viewModel.errorLiveData.observe(this) { event ->

            event.ifNotHandled { state ->
                state.bindButtonState(
                    binding.button,
                    textRes = R.string.send,
                    loadingTextRes = R.string.in_progress,
                ) { loadState ->
                    when {
                        loadState is LoadState.SuccessState -> {
                            if (this.isFromThankYou)
                                setFragmentResult(WHAT_IMPROVE_THANK_YOU_REQUEST_KEY, bundleOf())
                            else
                                setFragmentResult(WHAT_IMPROVE_REQUEST_KEY, bundleOf())
                            findNavController().popBackStack()
                        }
                        loadState is LoadState.ErrorState -> {
                            loadState.error.printStackTrace()
                            processUserErrors(loadState.error)
                        }
                    }
                }
            }
        }

        viewModel.textFieldsLiveData.observe(this) {
            // Null means nothing has been saved yet, so there is nothing to restore.
            it ?: return@observe
            binding.run {
                secondInputLayout.restoreUiState(it.nameState)
                thirdInputLayout.restoreUiState(it.phoneState)
                firstInputLayout.restoreUiState(it.emailState)
                fourthInputLayout.restoreUiState(it.whatImproveState)
            }
        }
    }

    fun showAgreement() {
        // Opens the info page with the "agreements" slug and the localized title.
        startActivity(
            InfoPageActivity.createIntent(
                requireContext(),
                "agreements",
                getString(R.string.agreement)
            )
        )
    }

    fun showPrivacyPolicy() {
        startActivity(InfoPageActivity.createIntent(requireContext(), "privacy-policy", getString(R.string.privacy_policy)))
    }

    private fun setupLayout() {
        binding.run {
            fillAgreement()

            button.setOnClickListener {
                // Reads the fields afresh on every tap; validation results return through
                // errorLiveData.
                viewModel.submit(mapToWhatImproveForm())
            }

            // Focus moves name → phone → email → message through the Next actions, and the message
            // field ends with Done.
            secondInputLayout.configure(
                hint = getString(R.string.what_improve_name_hint),
                required = ViewState(false, R.string.error_empty_name),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                actionNextListener = {
                    thirdInputLayout.editText.requestFocus()
                },
                inputTypes = listOf(
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                )
            )

            // The phone is validated when focus leaves the field and is passed as raw masked text,
            // unlike the email, which is trimmed first.
            thirdInputLayout.configure(
                hint = getString(R.string.what_improve_phone_hint),
                required = ViewState(false, R.string.error_empty_phone),
                mask = Mask.PHONE,
                imeOption = EditorInfo.IME_ACTION_NEXT,
                onFocusChangedListener = { hasFocus ->
                    if (!hasFocus)
                        viewModel.validatePhone(thirdInputLayout.text)
                },
                inputTypes = listOf(InputType.TYPE_CLASS_PHONE),
                actionNextListener = {
                    firstInputLayout.editText.requestFocus()
                },
            )

            firstInputLayout.configure(
                hint = getString(R.string.placeholder_email),
                required = ViewState(false, R.string.error_empty_email),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                onFocusChangedListener = { hasFocus ->
                    if (!hasFocus) {
                        viewModel.validateEmail(binding.firstInputLayout.text.trim().toString())
                    }
                },
                inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
                actionNextListener = {
                    fourthInputLayout.editText.requestFocus()
                },
            )

            fourthInputLayout.configure(
                params = ItemPlaceholderSize.Small(),
                hint = getString(R.string.what_improve_message_hint),
                required = ViewState(false, R.string.error_empty_message),
                inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
                imeOption = EditorInfo.IME_ACTION_DONE
            )
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onClose()
        }
    }

    override fun handleArguments() {
        super.handleArguments()
        // Must run before showBottomNavigationView is first read; the thank-you flag is also
        // pushed into the view model.
        this.rating = args.rating
        this.ratingMax = args.ratingMax
        this.isFromThankYou = args.isFromThankYou
        viewModel.fromThankYou = this.isFromThankYou
    }

    /**
     * Sets name, phone and email from the user profile and leaves the message untouched.
     */
    private fun fillUserAndLock(user: User) {
        binding.run {
            secondInputLayout.setText(user.fullName)
            thirdInputLayout.setText(user.phone)
            firstInputLayout.setText(user.email)
        }
    }

    private fun mapToWhatImproveForm(): FeedbackForm {
        binding.run {
            val fio = secondInputLayout.text.trim().toString()
            // Keep digits only and drop the leading country code
            val phone = thirdInputLayout.text.replace("\\D+".toRegex(), "").replace("^7".toRegex(), "")
            val email = firstInputLayout.text.trim().toString()
            val comment = collectMessage()
            return FeedbackForm(
                fio = fio,
                phone = phone,
                email = email,
                comment = comment
            )
        }
    }

    // Prefixes the rating when known and appends the device description
    private fun collectMessage(): String {
        var message =
            binding.fourthInputLayout.text.trim().toString()

        // The device description is built even when the message ends up returned empty.
        val device: String = requireContext().buildUserAgent(preferenceStorage)

        // An empty message stays empty, without rating or device text, so it still counts as
        // missing.
        if (message.isEmpty())
            return message

        // Example: rating 4 of 5 with "Slow search" gives "4/5 Slow search; " followed by the
        // device text.
        if (rating != NONE_PRIMITIVE && ratingMax != NONE_PRIMITIVE)
            message = "$rating/$ratingMax $message; $device"
        else
            message = "$message; $device"

        return message
    }

    /**
     * title ends up holding the message of the last matched code and is sent to Crashlytics under
     * the "title" key. Every unmatched item shows its own snackbar for the whole error.
     */
    private fun processUserErrors(error: Throwable) {
        var title: String? = null
        var scrollY: Int = NONE
        errorParser.parse(error).forEach {
            when (it.code) {
                ERROR_EMPTY_NAME -> {
                    title = getString(R.string.error_empty_name)
                    binding.secondInputLayout.setErrorState(title)
                    scrollY = scrollY.clampYToView(binding.secondInputLayout)
                }
                ERROR_EMPTY_PHONE -> {
                    title = getString(R.string.error_empty_phone)
                    binding.thirdInputLayout.setErrorState(title)
                    scrollY = scrollY.clampYToView(binding.thirdInputLayout)
                }
                ERROR_EMPTY_EMAIL -> {
                    title = getString(R.string.error_empty_email)
                    binding.firstInputLayout.setErrorState(title)
                    scrollY = scrollY.clampYToView(binding.firstInputLayout)
                }
                ERROR_WRONG_PHONE -> {
                    title = getString(R.string.error_wrong_phone)
                    binding.thirdInputLayout.setErrorState(title)
                    scrollY = scrollY.clampYToView(binding.thirdInputLayout)
                }
                ERROR_WRONG_EMAIL -> {
                    title = getString(R.string.error_invalid_email)
                    binding.firstInputLayout.setErrorState(title)
                    scrollY = scrollY.clampYToView(binding.firstInputLayout)
                }
                ERROR_EMPTY_MESSAGE -> {
                    title = getString(R.string.error_empty_message)
                    binding.fourthInputLayout.setErrorState(title)
                    scrollY = scrollY.clampYToView(binding.fourthInputLayout)
                }
                else -> showSnackbarFromThrowable(binding.root, error)
            }
        }

        title
            ?.let { Firebase.crashlytics.setCustomKey("title", it) }

        // Scrolls only if some field error changed scrollY from NONE.
        if (scrollY < NONE)
            binding.scrollView.scrollTo(0, scrollY)
    }

    /**
     * Makes two phrases inside the agreement text clickable: the agreement phrase calls onCancel
     * and the privacy phrase calls onSuccess, and the view model answers through cancelLiveData
     * and successLiveData.
     */
    private fun fillAgreement() {
        binding.titleText.apply {
            text = getString(R.string.feedback_agreement)
            setClickableSpans(
                isUnderline = true,
                linkColor = null,
                Pair(
                    second = View.OnClickListener { viewModel.onCancel() },
                    first = getString(R.string.feedback_agreement_agreement),
                ),
                Pair(
                    second = View.OnClickListener { viewModel.onSuccess() },
                    first = getString(R.string.feedback_agreement_privacy_policy)
                )
            )
        }
    }

}
