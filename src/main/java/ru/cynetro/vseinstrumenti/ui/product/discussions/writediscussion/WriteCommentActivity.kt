/*
 * Shows a form for writing a comment or reply in a product discussion. onCreate reads the product,
 * parent and analytics extras that createIntent packs, then sets up the three inputs and links
 * them to WriteCommentViewModel. Submitting trims the inputs into a WriteCommentRequest and passes
 * it to the view model with the discussion type. The view model's LoadState stream then drives the
 * send button, the field errors, analytics and the final RESULT_OK finish. Back presses and the
 * two policy links also go to the view model first and come back as observed events that run the
 * matching callback.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FilterFormBinding2
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.setClickableSpans
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.showKeyboard
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity
import app.mvvm.LoadState
import discussion.WriteCommentRequest
import discussion.WriteCommentViewModel
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import retrofit2.HttpException
import kotlin.collections.listOf

@AndroidEntryPoint
class WriteCommentActivity : HiltWriteCommentActivity() {
    private lateinit var binding: FilterFormBinding2

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy, so the provider is built on first use in setupForm, after super.onCreate has let Hilt
     * fill viewModelFactory.
     */
    private val viewModel: WriteCommentViewModel by lazy { createViewModel(this) }

    /**
     * Set in onCreate from the product_id extra, falling back to an empty string when that extra
     * is absent.
     */
    private lateinit var productId: String
    private var productSku: String? = null
    private var analyticsProductId: String? = null
    private var isGoodWithPromoForReview: Boolean? = null
    /**
     * When true, a successful send also logs REVIEW_REPLY_SEND in addition to the DISCUSSION
     * event.
     */
    private var fromProductCard = false
    private var parentName: String? = null
    private var parentId: String? = null
    private lateinit var discussionType: WriteDiscussionType

    private fun createViewModel(activity: WriteCommentActivity) =
        ViewModelProvider(activity, activity.viewModelFactory).get(WriteCommentViewModel::class.java)

    /**
     * Does not close the screen itself; the activity only closes through superOnBackPressed, which
     * ExitConfirmCallback reaches.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }

    /**
     * Asks for confirmation only when the comment field (firstInput) holds text; the email and
     * name fields are not checked, so a form with only those filled closes at once.
     */
    private val ExitConfirmCallback: (Void?) -> Unit = {
        if (binding.firstInput.text.isNotEmpty()) {
            showExitConfirmDialog(onSubmitHandler = {
                superOnBackPressed()
            })
        } else {
            superOnBackPressed()
        }
    }

    private val PrivacyPolicyCallback: (Void?) -> Unit = {
        startActivity(InfoPageActivity.createIntent(this, "privacy-policy", getString(R.string.info_privacy_policy)))
    }

    private val AgreementsCallback: (Void?) -> Unit = {
        startActivity(InfoPageActivity.createIntent(this, "agreements", getString(R.string.info_agreements)))
    }

    /**
     * Lets the callbacks reach the platform back behaviour, since onBackPressed is overridden to
     * route through the view model.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    private fun showSending() {
        // The button text changes and the button is disabled while sending, which also keeps
        // handleState from calling this again on repeated Loading.
        binding.button.text = getString(R.string.write_comment_send_process)
        binding.button.isEnabled = false
    }

    private fun resetButton() {
        binding.button.text = getString(R.string.write_comment_send)
        binding.button.isEnabled = true
    }

    /**
     * Maps firstInput to the comment text, secondInput to the email and thirdInput to the name,
     * each trimmed; parentId stays null for a top-level post.
     */
    private fun buildRequest() =
        WriteCommentRequest(
            name = binding.thirdInput.text.trim().toString(),
            email = binding.secondInput.text.trim().toString(),
            text = binding.firstInput.text.trim().toString(),
            productId = productId,
            parentId = parentId
        )

    private fun setupForm(): Boolean {

        binding.toolbar.setNavigationOnClickListener {
            viewModel.onBack()
        }

        val emailHint = getString(R.string.review_form_email_hint)

        // Errors are not shown while typing: the trimmed email goes to the view model only when
        // the field loses focus.
        binding.secondInput.configure(
            placeholder = emailHint,
            required = ViewState(false, R.string.review_form_email_error),
            inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            onFocusChangedListener = { hasFocus ->
                if (!hasFocus) {
                    viewModel.onEmailFocusLost(binding.secondInput.text.trim().toString())
                }
            },
            actionNextListener = {
                binding.thirdInput.editText.requestFocus()
            }
        )

        // Name is the last field in focus order, so Done on the keyboard submits the form
        // directly.
        binding.thirdInput.configure(
            placeholder = getString(R.string.write_comment_name),
            required = ViewState(false, R.string.write_comment_name_validation_error),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            imeOption = EditorInfo.IME_ACTION_DONE,
            actionDoneListener = { submitComment() }
        )

        // Focus order is comment, then email via Next, then name, whose Done submits.
        binding.firstInput.configure(
            placeholder = getString(R.string.write_comment_comment),
            required = ViewState(false, R.string.write_comment_comment_validation_error),
            // The comment is a multi-line field.
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, InputType.TYPE_TEXT_FLAG_MULTI_LINE),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            actionNextListener = {
                binding.secondInput.editText.requestFocus()
            }
        )

        binding.titleText.text = getString(R.string.write_comment_title)

        // The agreements span calls onRulesClick and the policy span calls onTermsClick; the pages
        // open later through the observed agreements and privacyPolicy events.
        binding.titleText.setClickableSpans(
            true,
            null,
            Pair(getString(R.string.write_comment_agreements), View.OnClickListener {
                viewModel.onRulesClick()
            }),
            Pair(getString(R.string.write_comment_pp), View.OnClickListener {
                viewModel.onTermsClick()
            })
        )
        // A null or blank parent name picks the discussion title, otherwise the reply title;
        // showParentName below checks only isNotEmpty, so a name of just spaces gets the
        // discussion title but still a subtitle.
        val headerText = if (parentName == null || parentName!!.isBlank()) {
            R.string.write_discussion_title
        } else {
            R.string.write_comment_title_toolbar
        }
        binding.toolbar.title = getString(headerText)

        parentName?.let {
            if (it.isNotEmpty()) showParentName(it)
        }

        binding.button.setOnClickListener {
            submitComment()
        }

        // Posting defers the focus and keyboard until the field is laid out and attached.
        return binding.firstInput.post {
            binding.firstInput.editText.requestFocus()
            showKeyboard(binding.firstInput.editText)
        }
    }

    private fun submitComment() {
        viewModel.submit(buildRequest(), discussionType)
    }

    private fun showParentName(parentName: String) {
        val text = getString(R.string.write_comment_to, parentName)
        // Assumes the parent name ends the formatted text: for a 20-character text and a
        // 5-character name, both spans cover indexes 15 to 20.
        val boldStart = text.length - parentName.length
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(Color.BLACK), boldStart, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), boldStart, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.subtitleText.text = spannable
        binding.subtitleText.visibility = View.VISIBLE
    }

    private fun observeViewModel() {
        viewModel.user().observe(this) {
            showUser(it)
        }
        // Each event wrapper runs its callback through handleIfNotHandled.
        viewModel.exitConfirm().observe(this, Observer { it.handleIfNotHandled(ExitConfirmCallback) })
        viewModel.privacyPolicy().observe(this, Observer { it.handleIfNotHandled(PrivacyPolicyCallback) })
        viewModel.agreements().observe(this, Observer { it.handleIfNotHandled(AgreementsCallback) })

        viewModel.state().observe(this, Observer {
            handleState(it)
        })
    }

    private fun handleState(state: LoadState<*>) {
        when (state) {
            is LoadState.Loading -> {
                // The check keeps repeated Loading emissions from calling showSending again once
                // the button is already disabled.
                if (binding.button.isEnabled) {
                    showSending()
                }
            }
            is LoadState.SuccessState<*> -> {
                // Product card launches log REVIEW_REPLY_SEND first; every success then logs
                // DISCUSSION, returns RESULT_OK to the caller and closes.
                if (fromProductCard) {
                    analyticsManager.trackProductCard(action = ProductCardAction.REVIEW_REPLY_SEND, productSku = productSku, productId = productId, productDigitalId = analyticsProductId, isGoodWithPromo = isGoodWithPromoForReview, screenType = ScreenType.OTHER)
                }
                analyticsManager.trackProductCard(action = ProductCardAction.DISCUSSION, productSku = productSku, productId = productId, productDigitalId = analyticsProductId, isGoodWithPromo = isGoodWithPromoForReview, screenType = ScreenType.OTHER)
                setResult(RESULT_OK)
                finish()
            }
            is LoadState.ErrorState -> {
                // The button is re-enabled before errors are shown, so the user can correct the
                // fields and send again.
                resetButton()
                showErrors(state.error)
            }
            is LoadState.Idle -> {
                resetButton()
            }
        }
    }

    private fun showUser(it: User?) {
        // A null user leaves the name and email fields as they are; otherwise they are prefilled
        // with the short name and email.
        if (it != null) {
            binding.thirdInput.setText(it.shortName)
            binding.secondInput.setText(it.email)
        }
    }

    private fun showErrors(e: Throwable) {
        // An HttpException is passed to showErrorSnackbar as a server error.
        val isServerError = e is HttpException
        // Int.MAX_VALUE means no field position yet; each recognised code marks its input and lets
        // clampYToView lower this value, and scrolling happens only if some call lowered it.
        var scrollToY = Int.MAX_VALUE
        errorParser.parse(e).forEach {
            when (it.code) {
                -102 -> {
                    binding.firstInput.setErrorState(getString(R.string.write_comment_comment_validation_error))
                    scrollToY = clampYToView(scrollToY, binding.firstInput)
                }
                -100 -> {
                    binding.thirdInput.setErrorState(getString(R.string.write_comment_name_validation_error))
                    scrollToY = clampYToView(scrollToY, binding.thirdInput)
                }
                -101 -> {
                    binding.secondInput.setErrorState(getString(R.string.review_form_email_error))
                    scrollToY = clampYToView(scrollToY, binding.secondInput)
                }
                -103 -> {
                    binding.secondInput.setErrorState(getString(R.string.error_wrong_email))
                    scrollToY = clampYToView(scrollToY, binding.secondInput)
                }
                else -> {
                    showErrorSnackbar(binding.root, it, isServerError)
                }
            }
        }
        if (scrollToY < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, scrollToY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupForm and observeViewModel, since every listener and
        // callback reads it.
        binding = FilterFormBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.setPaddings(top = true, bottom = true)

        // Below Android 15 the content is padded above the keyboard manually
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            applyImeInsets(binding.contentSection)
        }

        // Extras are read before setupForm because the toolbar title and subtitle depend on
        // parentName.
        intent?.let {
            productId = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.product_id") ?: ""
            productSku = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.product_sku")
            isGoodWithPromoForReview = it.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_IS_GOOD_WITH_PROMO_FOR_REVIEW", false)
            analyticsProductId = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.product_digital_id")
            fromProductCard = it.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM_PRODUCT_CARD", false)
            parentId = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.parent_id")
            parentName = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.parent_name")
            // On API 33 and above the typed overload is used, and a missing extra falls back to
            // REVIEW_DIRECT_REPLY; older versions use the untyped call with a cast.
            discussionType = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.discussion_type", WriteDiscussionType::class.java) ?: WriteDiscussionType.REVIEW_DIRECT_REPLY
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.discussion_type") as WriteDiscussionType
            }
        }

        setupForm()
        observeViewModel()
    }

    /**
     * While the keyboard is shown, the bottom padding is the keyboard height plus the navigation
     * bar height, e.g. 800 + 48 = 848 px; when it hides, the padding is reset to 0.
     */
    private fun applyImeInsets(view: View) {
        setWindowInsetsListener(view) { visible, imeHeight, navHeight ->
            runCatching {
                if (visible) {
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, imeHeight + navHeight)
                } else {
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
                }
            }
        }
    }

    companion object {
        /**
         * The extra keys must match the ones read in onCreate; discussionType is stored as a
         * Serializable so that getSerializableExtra can read it back.
         */
        fun createIntent(
            context: Context,
            productId: String,
            discussionType: WriteDiscussionType,
            fromProductCard: Boolean = false,
            productSku: String? = null,
            analyticsProductId: String? = null,
            parentName: String? = null,
            parentId: String? = null,
            isGoodWithPromoForReview: Boolean? = null
        ): Intent {
            val intent = Intent(context, WriteCommentActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.product_id", productId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.product_sku", productSku)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.product_digital_id", analyticsProductId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM_PRODUCT_CARD", fromProductCard)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.parent_name", parentName)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.parent_id", parentId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_IS_GOOD_WITH_PROMO_FOR_REVIEW", isGoodWithPromoForReview)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.discussion_type", discussionType)
            return intent
        }
    }
}
