package ru.evtatia.sdk.auth.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

/** Makes each screen of the flow with its dependencies; other fragments, as the default factory does. */
class ActivityFragmentFactory(private val providers: Map<Class<*>, *>) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val type = loadFragmentClass(classLoader, className)
        return (providers[type] as? Provider<*>)?.get() as? Fragment ?: super.instantiate(classLoader, className)
    }
}
