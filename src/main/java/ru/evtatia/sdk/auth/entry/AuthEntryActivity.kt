/*
 * Hosts the sign-in SDK's screens in one activity and wires their shared dependencies. onCreate
 * reads the Config extra, builds the module's router and mappers into one AuthDependencies, and
 * gives every screen's constructor that same instance through a fragment factory. It then finds or
 * adds a NavHostFragment, sets a navigation graph built in code that starts at the loading screen,
 * and hands the NavController to the router. The router finishes the activity through the finisher
 * lambda set here. The steps run in a fixed order: dependencies and the factory come before
 * super.onCreate, and the graph comes before the router gets the controller.
 */
package ru.evtatia.sdk.auth.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import javax.inject.Provider
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpFragment
import ru.evtatia.sdk.auth.di.auth.AuthEntryModule
import ru.evtatia.sdk.auth.di.auth.AuthEntryModule_ProvideFailureMapperFactory
import ru.evtatia.sdk.auth.di.auth.AuthEntryModule_ProvideProcessMapperFactory
import ru.evtatia.sdk.auth.di.auth.AuthEntryModule_ProvideRouterFactory
import ru.evtatia.sdk.auth.di.auth.AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmFragment
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterFragment
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureFragment
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessFragment
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingFragment
import ru.evtatia.sdk.auth.login.presentation.LoginEnterFragment
import ru.evtatia.sdk.auth.migration.hardMigration.presentation.HardMigrationFragment
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateFragment
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterFragment
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishFragment
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmFragment
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterFragment
import ru.evtatia.sdk.auth.select.presentation.SelectAccountFragment

/**
 * The sign-in SDK's entry: runs the flow of its [Config] (sign-in, registration or password
 * recovery) screen by screen, and answers RESULT_OK with the access token of the account
 * ([ru.evtatia.sdk.auth.router.Router.EXTRA_ACCESS_TOKEN]) or RESULT_CANCELED when closed.
 */
class AuthEntryActivity : FragmentActivity() {

    /**
     * Set once in each onCreate, before any screen can be built. Reading it before then throws
     * UninitializedPropertyAccessException. The screens' Providers read it only when a screen is
     * instantiated, not when screens() builds the map.
     */
    internal lateinit var dependencies: AuthDependencies
        private set

    /**
     * The order below matters. On recreation, super.onCreate restores the saved fragments. Those
     * fragments have no no-arg constructor, so the fragment factory and dependencies must already
     * be in place or they cannot be rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // A start without the extra, meaning not through createIntent, fails here with
        // IllegalArgumentException "no config".
        val config = requireNotNull(IntentCompat.getParcelableExtra(intent, EXTRA_CONFIG, Config::class.java)) { "no config" }
        // A new module, and with it a new router and mappers, is made on each creation of the
        // activity, including after a configuration change.
        val module = AuthEntryModule()
        // The router is shared: it goes into AuthDependencies for the screens, and it gets its
        // finisher and NavController further down.
        val router = AuthEntryModule_ProvideRouterFactory.provideRouter(module)
        dependencies = AuthDependencies(
            applicationContext, config, router,
            AuthEntryModule_ProvideProcessMapperFactory.provideProcessMapper(module),
            AuthEntryModule_ProvideFailureMapperFactory.provideFailureMapper(module, this)
        )
        // The router ends the flow through this lambda: the result code and data go to the caller,
        // then the activity closes.
        router.finisher = { resultCode, data ->
            setResult(resultCode, data)
            finish()
        }
        // Must be assigned before super.onCreate, which restores saved fragments through this
        // factory.
        supportFragmentManager.fragmentFactory =
            AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory.providesAuthEntryActivityFragmentFactory(module, screens())
        super.onCreate(savedInstanceState)
        // The container is created in code. Its id must stay the same across recreations so that
        // the restored NavHostFragment is found in it.
        setContentView(FrameLayout(this).apply { id = R.id.authEntryContainer })
        // After a restore the existing host is reused. Otherwise a new one is added with commitNow
        // so that its navController can be read on the next line. Making it the primary navigation
        // fragment lets it handle system back.
        val host = supportFragmentManager.findFragmentById(R.id.authEntryContainer) as? NavHostFragment
            ?: NavHostFragment().also { supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(it).add(R.id.authEntryContainer, it).commitNow() }
        val controller = host.navController
        // The graph is built again on every creation. The flow always starts at the loading
        // screen.
        controller.graph = controller.createGraph(startDestination = R.id.authLoadingFragment) {
            // Each destination here has a matching Provider in screens(); a new screen needs an
            // entry in both places.
            fragment<AuthLoadingFragment>(R.id.authLoadingFragment)
            fragment<LoginEnterFragment>(R.id.authLoginEnterFragment)
            fragment<PhoneEnterFragment>(R.id.authPhoneEnterFragment)
            fragment<PhoneConfirmFragment>(R.id.authPhoneConfirmFragment)
            fragment<EmailEnterFragment>(R.id.authEmailEnterFragment)
            fragment<EmailConfirmFragment>(R.id.authEmailConfirmFragment)
            fragment<SelectAccountFragment>(R.id.authSelectAccountFragment)
            fragment<PasswordEnterFragment>(R.id.authPasswordEnterFragment)
            fragment<AuthFinishingSuccessFragment>(R.id.authFinishingSuccessFragment)
            fragment<AuthFinishingFailureFragment>(R.id.authFinishingFailureFragment)
            fragment<PasswordCreateFragment>(R.id.authPasswordCreateFragment)
            fragment<PasswordFinishFragment>(R.id.authPasswordFinishFragment)
            fragment<HardMigrationFragment>(R.id.authHardMigrationFragment)
            fragment<ConfirmationHelpFragment>(R.id.authConfirmationHelpFragment)
        }
        // Set only after the graph exists, so the router never navigates on a controller without a
        // graph.
        router.navController = controller
    }

    /** The screens of the flow with what they need. */
    private fun screens(): Map<Class<*>, Provider<*>> = mapOf<Class<*>, Provider<*>>(
        AuthLoadingFragment::class.java to Provider { AuthLoadingFragment(dependencies) },
        LoginEnterFragment::class.java to Provider { LoginEnterFragment(dependencies) },
        PhoneEnterFragment::class.java to Provider { PhoneEnterFragment(dependencies) },
        PhoneConfirmFragment::class.java to Provider { PhoneConfirmFragment(dependencies) },
        EmailEnterFragment::class.java to Provider { EmailEnterFragment(dependencies) },
        EmailConfirmFragment::class.java to Provider { EmailConfirmFragment(dependencies) },
        SelectAccountFragment::class.java to Provider { SelectAccountFragment(dependencies) },
        PasswordEnterFragment::class.java to Provider { PasswordEnterFragment(dependencies) },
        AuthFinishingSuccessFragment::class.java to Provider { AuthFinishingSuccessFragment(dependencies) },
        AuthFinishingFailureFragment::class.java to Provider { AuthFinishingFailureFragment(dependencies) },
        PasswordCreateFragment::class.java to Provider { PasswordCreateFragment(dependencies) },
        PasswordFinishFragment::class.java to Provider { PasswordFinishFragment(dependencies) },
        HardMigrationFragment::class.java to Provider { HardMigrationFragment(dependencies) },
        ConfirmationHelpFragment::class.java to Provider { ConfirmationHelpFragment(dependencies) }
    )

    /**
     * EXTRA_CONFIG is the key that onCreate reads the Config from.
     */
    companion object {
        const val EXTRA_CONFIG = "ru.evtatia.sdk.auth.extra.CONFIG"

        /** The flow of [config]. */
        fun createIntent(context: Context, config: Config): Intent =
            Intent(context, AuthEntryActivity::class.java).putExtra(EXTRA_CONFIG, config)
    }
}
