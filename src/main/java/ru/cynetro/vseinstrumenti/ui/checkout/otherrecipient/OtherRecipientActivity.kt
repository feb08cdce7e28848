/*
 * Lets the user enter or edit another order recipient's name and phone, then returns the result to
 * the caller. The contact given to createIntent fills both fields and is what hasChanges compares
 * against. Saving goes through submitOtherContact: errorEvents states drive the save button, and
 * handleResult either returns the saved contact with RESULT_OK or marks fields with errors. The
 * toolbar and back both only call reload, and the exit decision waits for a saveResult event in
 * handleEvents.
 */
package ru.cynetro.vseinstrumenti.ui.checkout.otherrecipient

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CollapsingScreenBinding
import javax.inject.Inject
import app.mvvm.LoadState
import recipient.OrderContactViewModel
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.CheckoutAction
import ru.cynetro.vseinstrumenti.data.analytics.CheckoutType
import ru.cynetro.vseinstrumenti.data.model.OrderOtherContact
import ru.cynetro.vseinstrumenti.data.model.OrderSettings
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.showKeyboard
import ru.cynetro.vseinstrumenti.extensions.toPhoneDigits
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.Mask
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

@AndroidEntryPoint
class OtherRecipientActivity : Hilt_OtherRecipientActivity() {
    companion object {
        /**
         * The same key carries the contact passed in and the saved contact passed back, so the
         * caller reads the result under the key it wrote.
         */
        private const val EXTRA_RECIPIENT = "OtherRecipientActivity.EXTRA_RECIPIENT"

        fun createIntent(context: Context, contact: OrderOtherContact?): Intent = Intent(context, OtherRecipientActivity::class.java)
            .putExtra(EXTRA_RECIPIENT, contact)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: CollapsingScreenBinding
    /**
     * Built lazily so viewModelFactory is not read during construction. The first access happens
     * in observeViewModel, which runs after super.onCreate.
     */
    private val viewModel: OrderContactViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[OrderContactViewModel::class.java]
    }
    /**
     * This is null when the screen was opened without a contact. It is assigned only in onCreate,
     * so it stays the baseline for hasChanges and for the result code.
     */
    private var recipient: OrderOtherContact? = null

    /**
     * Like the toolbar, back only asks for reload; handleEvents then confirms unsaved changes and
     * finishes.
     */
    override fun onBackPressed() {
        viewModel.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CollapsingScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setPaddings(top = true)
        recipient = intent.getParcelableExtra(EXTRA_RECIPIENT)
        setupToolbar()
        setupViews()
        observeViewModel()
    }

    /**
     * The phone is compared after toPhoneDigits, the same form onSaveClicked submits, while the
     * name is compared as typed.
     */
    private fun hasChanges(): Boolean {
        val name = binding.titleInput.text
        val phone = binding.descriptionInput.text.toPhoneDigits()
        return name != recipient?.name.orEmpty() || phone != recipient?.phone.orEmpty()
    }

    private fun showErrors(error: Throwable) {
        val errors = errorParser.parse(error)

        errors.forEach {
            // Each parsed error picks its target. The negative codes set fixed local messages, 117
            // puts the server title on the phone field, and 124 and 125 put it on the name field.
            // Any other code shows a general message built from the whole error. For example, code
            // -200 marks the phone field with the enter-correct-phone text.
            when (it.code) {
                -201 -> binding.descriptionInput.setErrorState(getString(R.string.contact_info_warning))
                -200 -> binding.descriptionInput.setErrorState(getString(R.string.enter_correct_phone))
                -100 -> binding.titleInput.setErrorState(getString(R.string.recipient_name_warning))
                117 -> binding.descriptionInput.setErrorState(it.title)
                124,
                125 -> binding.titleInput.setErrorState(it.title)

                else -> showErrorMessage(binding.root, error)
            }
        }
    }

    private fun onSaveClicked() {
        analyticsManager.trackCheckout(CheckoutType.STEP_ORDER, CheckoutAction.DIFFERENT_PERSON_SAVE)

        val name = binding.titleInput.text
        val phone = binding.descriptionInput.text.toPhoneDigits()
        viewModel.submitOtherContact(OrderOtherContact(name, phone))
    }

    private fun setupViews() {
        binding.descriptionInput.configure(
            imeOption = EditorInfo.IME_ACTION_DONE,
            required = ViewState(false, R.string.enter_correct_phone),
            inputTypes = listOf(InputType.TYPE_CLASS_PHONE),
            mask = Mask.PHONE,
            suggestion = getString(R.string.recipient_phone_helper),
            onFocusChangedListener = ::onPhoneFocusChanged,
            actionDoneListener = ::onPhoneImeAction
        )

        binding.titleInput.configure(
            imeOption = EditorInfo.IME_ACTION_NEXT,
            required = ViewState(false, R.string.recipient_name_warning),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            suggestion = getString(R.string.recipient_name_helper),
            onEndClickListener = ::focusPhone
        )

        fillFromContact()

        binding.actionButton.setOnClickListener { onSaveClicked() }

        // Posted to the view's queue so that focus and the keyboard are requested after onCreate
        // has returned rather than during it.
        binding.titleInput.post {
            focusFirstField()
        }
    }

    private fun onPhoneFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            // Validation runs only when focus leaves the phone field, and it uses the raw field
            // text rather than digits.
            viewModel.validateAdditionalPhone(binding.descriptionInput.text)
        }
    }

    private fun onPhoneImeAction() {
        onSaveClicked()
    }

    private fun focusPhone() {
        binding.descriptionInput.editText.requestFocus()
    }

    private fun focusFirstField() {
        binding.titleInput.editText.requestFocus()
        binding.titleInput.moveCursorToEnd()
        showKeyboard(binding.titleInput.editText)
    }

    private fun fillFromContact() {
        recipient?.let {
            binding.titleInput.setText(it.name)
            binding.descriptionInput.setText(it.phone)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            viewModel.reload()
        }
    }

    private fun observeViewModel() {
        viewModel.errorEvents.observe(this, ::renderState)
        viewModel.saveResult.observe(this, ::handleEvents)
    }

    private fun handleEvents(event: Event<Void>) {
        fun doFinish() {
            // The result is RESULT_CANCELED when the screen was opened without a contact and
            // RESULT_FIRST_USER when one was passed, with no intent data attached.
            setResult(if (recipient == null) RESULT_CANCELED else RESULT_FIRST_USER)
            // This calls the superclass directly, because this class's onBackPressed only triggers
            // reload and would lead back here.
            super.onBackPressed()
        }

        event.handleIfNotHandled {
            if (hasChanges()) {
                showExitConfirmDialog(onSubmitHandler = ::doFinish)
            } else {
                doFinish()
            }
        }
    }

    private fun renderState(state: LoadState<*>) {
        state.bindButtonState(
            binding.actionButton,
            textRes = R.string.save_action,
            updateOnSuccess = false,
            onState = { handleResult(state) }
        )
    }

    private fun handleResult(state: LoadState<*>) {
        when (state) {
            is LoadState.SuccessState -> {
                // The success data is cast to OrderSettings, and its otherRecipient is returned,
                // so the caller gets the contact from the response rather than the typed fields.
                val contact = (state.data as OrderSettings).settings.otherRecipient
                val intent = Intent()
                    .putExtra(EXTRA_RECIPIENT, contact)
                setResult(RESULT_OK, intent)
                finish()
            }

            is LoadState.ErrorState -> showErrors(state.error)

            else -> Unit
        }
    }
}
