/*
 * Hosts the organization search screen: a toolbar over a tabbed pager, where the title and the
 * pager adapter both depend on where the screen was opened from. onCreate must read that origin
 * from the intent before building the toolbar and pager, because both read the lateinit `from`
 * field. Back press, toolbar navigation and a matching activity result all call viewModel.goBack.
 * The screen leaves only when closeEvents fires: it finishes if opened from the profile, and
 * otherwise starts the home screen with FLAG_ACTIVITY_CLEAR_TOP.
 */
package ru.cynetro.vseinstrumenti.ui.organization.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.notissimus.allinstruments.android.R
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.databinding.SearchOrganizationBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity

class SearchOrganizationActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var binding: SearchOrganizationBinding

    private val viewModel: SearchOrganizationViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SearchOrganizationViewModel::class.java)
    }

    private lateinit var from: OrganizationSearchFrom

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchOrganizationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing or null extra falls back to FROM_REGISTRATION, so a bare intent opens the
        // registration variant.
        intent?.let {
            from = it.getSerializableExtra(EXTRA_FROM) as OrganizationSearchFrom?
                ?: OrganizationSearchFrom.FROM_REGISTRATION
        }
        setupToolbar()
        setupViewPager()
        observeEvents()
    }

    /**
     * Only request code 1228 is handled here, and for it only RESULT_OK or 1337 trigger goBack.
     * Any other result code for that request is dropped without reaching super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1228 -> {
                when (resultCode) {
                    Activity.RESULT_OK, 1337 -> viewModel.goBack()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * super is not called, so back never closes the activity directly; leaving waits for the view
     * model to emit closeEvents.
     */
    override fun onBackPressed() {
        viewModel.goBack()
    }

    /**
     * Registration origin gets the post-registration home intent, every other origin the plain
     * one. CLEAR_TOP closes whatever sits above an existing home instance in the task.
     */
    private fun navigateHome() {
        val intent =
            if (from == OrganizationSearchFrom.FROM_REGISTRATION) HomeActivity.createIntentAfterRegistration(this) else HomeActivity.createIntent(
                this
            )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun observeEvents() {
        viewModel.closeEvents.observe(this, Observer {
            // Origin picks the exit: FROM_PROFILE simply finishes, while every other origin goes
            // to home.
            it.handle {
                if (from == OrganizationSearchFrom.FROM_PROFILE) {
                    finish()
                } else {
                    navigateHome()
                }
            }
        })
    }

    private fun setupViewPager() {
        // The adapter is given the origin along with resources, and the tabs are bound only after
        // the adapter is set.
        binding.viewPager.adapter =
            SearchOrganizationPagerAdapter(supportFragmentManager, resources, from)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            menu?.clear()
            setNavigationOnClickListener { onNavigationClick(it) }
            // This when is an expression with no else, so it covers every OrganizationSearchFrom
            // value. Adding a value needs a branch here.
            title = when (from) {
                OrganizationSearchFrom.FROM_PROFILE -> getString(R.string.title_add_organization)
                OrganizationSearchFrom.FROM_REGISTRATION -> getString(R.string.title_add_organization_registration)
            }
        }
    }

    private fun onNavigationClick(view: View) {
        viewModel.goBack()
    }

    companion object SearchOrganizationLauncher {
        private const val EXTRA_FROM = "ru.cynetro.vseinstrumenti.extras.EXTRA_FROM"

        /**
         * Callers should use this so the origin is stored under the private key that onCreate
         * reads.
         */
        fun createIntent(context: Context, from: OrganizationSearchFrom) =
            Intent(context, SearchOrganizationActivity::class.java).apply {
                putExtra(EXTRA_FROM, from)
            }
    }
}
