/*
 * Hosts the organization navigation graph. onCreate reads the extras that newIntent writes, passes
 * the screen type and the switch flag to the graph's start destination as
 * SearchOrganizationFragmentArgs, and keeps organizationFrom in the activity. That value is used
 * only when the activity closes, where finish() decides whether to open HomeActivity. Launching
 * through newIntent keeps the extra keys and value types in line with what onCreate reads.
 */
package ru.cynetro.vseinstrumenti.ui.organization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.FragmentHostBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.organization.search.SearchOrganizationFragmentArgs

class OrganizationActivity : Hilt_OrganizationActivity() {
    private val binding by lazy { FragmentHostBinding.inflate(layoutInflater) }

    /**
     * These defaults match the fallbacks in onCreate and the defaults of newIntent, so a launch
     * without extras acts as REGISTRATION_WITH_RETURN, OTHER and true.
     */
    private var organizationFrom = OrganizationFrom.REGISTRATION_WITH_RETURN
    private var fromScreenType = ScreenType.OTHER
    private var needToSwitchAfterAdd = true

    override fun trackScreen() {
    }

    /**
     * The cast throws if R.id.fragmentContainer holds no NavHostFragment, so this must run only
     * after setContentView has inflated the layout.
     */
    private fun findNavController() = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.setPaddings(top = true)

        intent?.let {
            // The as? cast with a fallback turns a missing or wrongly typed extra into the default
            // instead of crashing.
            organizationFrom = it.getSerializableExtra(EXTRA_ORGANIZATION_FROM) as? OrganizationFrom ?: OrganizationFrom.REGISTRATION_WITH_RETURN
            fromScreenType = it.getSerializableExtra(EXTRA_FROM) as? ScreenType ?: ScreenType.OTHER
            needToSwitchAfterAdd = it.getBooleanExtra(EXTRA_NEED_TO_SWITCH_AFTER_ADD, true)
        }
        val bundle = SearchOrganizationFragmentArgs(
            from = fromScreenType,
            needToSwitchAfterAdd = needToSwitchAfterAdd
        ).toBundle()

        // Passing the bundle to setGraph is what delivers these arguments to the graph's start
        // destination.
        findNavController().setGraph(R.xml.nav_organization, bundle)
    }

    override fun finish() {
        super.finish()
        // Only REGISTRATION goes on to HomeActivity, and FLAG_ACTIVITY_CLEAR_TOP closes any
        // activities above an existing HomeActivity in the task. REGISTRATION_WITH_RETURN and
        // PROFILE just close.
        when (organizationFrom) {
            OrganizationFrom.REGISTRATION -> {
                val intent = HomeActivity.createIntent(this).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)
            }
            else -> return
        }
    }

    companion object {
        private const val EXTRA_FROM = "ru.cynetro.vseinstrumenti.extras.EXTRA_FROM"
        private const val EXTRA_ORGANIZATION_FROM = "ru.cynetro.vseinstrumenti.extras.EXTRA_ORGANIZATION_FROM"
        private const val EXTRA_NEED_TO_SWITCH_AFTER_ADD = "ru.cynetro.vseinstrumenti.extras.EXTRA_NEED_TO_SWITCH_AFTER_ADD"

        fun newIntent(
            context: Context,
            organizationFrom: OrganizationFrom,
            from: ScreenType = ScreenType.OTHER,
            needToSwitchAfterAdd: Boolean = true
        ): Intent {
            return Intent(context, OrganizationActivity::class.java).apply {
                putExtra(EXTRA_ORGANIZATION_FROM, organizationFrom)
                putExtra(EXTRA_FROM, from)
                putExtra(EXTRA_NEED_TO_SWITCH_AFTER_ADD, needToSwitchAfterAdd)
            }
        }
    }
}
