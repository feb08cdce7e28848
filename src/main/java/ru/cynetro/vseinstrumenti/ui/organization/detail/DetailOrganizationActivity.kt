/*
 * Shows the details of one juridical person passed in the launching intent, hides every field that
 * has no value, and offers a clickable e-mail disclaimer and a delete action. onCreate reads the
 * extra into juridicalPerson, and the toolbar and field binding then read that field. Toolbar and
 * disclaimer taps go to the view model, which answers with Event-wrapped LiveData values that the
 * observers here turn into screen actions. The delete flow runs in order: the menu tap posts
 * deleteEvent, the confirmation dialog calls deleteJuridicalPerson, and deletedEvent closes the
 * screen.
 */
package ru.cynetro.vseinstrumenti.ui.organization.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.databinding.OrganizationDetailBinding
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment

class DetailOrganizationActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The first access happens in observeViewModel at the end of onCreate, so viewModelFactory
     * must be set before then.
     */
    private val viewModel: DetailOrganizationViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(DetailOrganizationViewModel::class.java)
    }

    private lateinit var binding: OrganizationDetailBinding
    /**
     * Stays null when the intent lacks the extra. Every use is a safe call, so the screen then has
     * no title, hides all fields, and the delete confirmation does nothing.
     */
    private var juridicalPerson: JuridicalPerson? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrganizationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before setupToolbar and bindJuridicalDetails, because both read this field.
        juridicalPerson = intent.getParcelableExtra(JURIDICAL_PERSON)
        setupToolbar()
        bindJuridicalDetails()
        observeViewModel()
    }

    private fun setupToolbar() {
        with(binding) {
            // Clearing first ensures that the inflateMenu call below leaves only this menu's items
            // on the toolbar.
            toolbar.menu?.clear()
            toolbar.title = juridicalPerson?.name
            toolbar.setNavigationOnClickListener { viewModel.onBackClicked() }
            toolbar.inflateMenu(R.menu.menu_detail_organization)
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_organization_delete -> viewModel.onDeleteClicked()
                    else -> {
                    }
                }
                // Returns true for every item, including ids the when ignores, so all menu clicks
                // count as consumed.
                true
            }
        }
    }

    /**
     * Each value view and its hint label are shown or removed together. For example, a kpp that is
     * null or "" sets both kpp and kppHint to GONE, so no label is left without a value.
     */
    private fun bindJuridicalDetails() {
        bindDisclaimer()
        with(binding) {
            if (!juridicalPerson?.legalAddress.isNullOrEmpty()) {
                address.text = juridicalPerson?.legalAddress
            } else {
                address.visibility = View.GONE
                addressHint.visibility = View.GONE
            }

            if (!juridicalPerson?.postalAddress.isNullOrEmpty()) {
                postalAddress.text = juridicalPerson?.postalAddress
            } else {
                postalAddress.visibility = View.GONE
                postalAddressHint.visibility = View.GONE
            }

            if (!juridicalPerson?.inn.isNullOrEmpty()) {
                inn.text = juridicalPerson?.inn
            } else {
                inn.visibility = View.GONE
                innHint.visibility = View.GONE
            }

            if (!juridicalPerson?.kpp.isNullOrEmpty()) {
                kpp.text = juridicalPerson?.kpp
            } else {
                kpp.visibility = View.GONE
                kppHint.visibility = View.GONE
            }

            if (!juridicalPerson?.ogrn.isNullOrEmpty()) {
                ogrn.text = juridicalPerson?.ogrn
            } else {
                ogrn.visibility = View.GONE
                ogrnHint.visibility = View.GONE
            }

            if (!juridicalPerson?.payAcct.isNullOrEmpty()) {
                accountNumber.text = juridicalPerson?.payAcct
            } else {
                accountNumber.visibility = View.GONE
                accountNumberHint.visibility = View.GONE
            }

            if (!juridicalPerson?.bicBank.isNullOrEmpty()) {
                bankBic.text = juridicalPerson?.bicBank
            } else {
                bankBic.visibility = View.GONE
                bankBicHint.visibility = View.GONE
            }

            if (!juridicalPerson?.corAcct.isNullOrEmpty()) {
                correspondentAccount.text = juridicalPerson?.corAcct
            } else {
                correspondentAccount.visibility = View.GONE
                correspondentAccountHint.visibility = View.GONE
            }

            if (!juridicalPerson?.bankName.isNullOrEmpty()) {
                bankName.text = juridicalPerson?.bankName
            } else {
                bankName.visibility = View.GONE
                bankNameHint.visibility = View.GONE
            }
        }
    }

    private fun bindDisclaimer() {
        // Only part2 gets a span; part1 and part3 stay plain text.
        val part1 = SpannableString(getString(R.string.detail_organization_disclaimer_part1))
        val part2 = SpannableString(getString(R.string.detail_organization_disclaimer_part2))
        val part3 = SpannableString(getString(R.string.detail_organization_disclaimer_part3))
        // The middle part is a clickable e-mail address
        part2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The span's own text is sent as the address, so the part2 string must contain
                // only the e-mail address.
                viewModel.requestEmail(part2.toString())
            }
        }, 0, part2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        with(binding) {
            // A space is inserted only between part1 and part2, and part3 is joined directly.
            // TextUtils.concat keeps part2's span in the result.
            disclaimer.text = TextUtils.concat(part1, " ", part2, part3)
            // Without LinkMovementMethod, taps are not passed to the ClickableSpan, and the
            // address would not react.
            disclaimer.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun observeViewModel() {
        // Connects each event to a screen action: back and a finished deletion both close the
        // activity, an e-mail event opens a mail app, and a delete event asks for confirmation.
        viewModel.backEvent.observe(this) {
            it.handleIfNotHandled { finish() }
        }

        viewModel.deletedEvent.observe(this) {
            it.ifNotHandled { finish() }
        }

        viewModel.emailEvent.observe(this) {
            it.ifNotHandled { email -> sendEmail(email) }
        }

        viewModel.deleteEvent.observe(this) {
            it.handleIfNotHandled { confirmDelete() }
        }
    }

    private fun sendEmail(email: String) {
        // A mailto URI with ACTION_SENDTO only matches apps that handle that scheme.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        // If no app can handle the intent, the tap does nothing instead of making startActivity
        // throw ActivityNotFoundException.
        if (emailIntent.resolveActivity(packageManager) != null) {
            startActivity(emailIntent)
        }
    }

    private fun confirmDelete() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.organizations_delete_title,
                buttonPositiveResId = R.string.organizations_delete,
                buttonNegativeResId = R.string.common_cancel
            ),
            positiveCallback = {
                juridicalPerson?.id?.let(viewModel::deleteJuridicalPerson)
            }
        )
    }

    companion object {
        /**
         * onCreate must read the extra with the same key that createIntent writes it under.
         */
        private const val JURIDICAL_PERSON: String = "ru.cynetro.vseinstrumenti.extras.juridical_person"

        /**
         * Builds the only intent shape that onCreate reads: the person stored under
         * JURIDICAL_PERSON.
         */
        fun createIntent(context: Context, juridicalPerson: JuridicalPerson): Intent {
            val intent = Intent(context, DetailOrganizationActivity::class.java)
            intent.putExtra(JURIDICAL_PERSON, juridicalPerson)
            return intent
        }
    }
}
