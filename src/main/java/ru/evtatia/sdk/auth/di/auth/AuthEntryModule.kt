package ru.evtatia.sdk.auth.di.auth

import android.content.Context
import ru.evtatia.sdk.auth.di.ActivityFragmentFactory
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.Router
import ru.evtatia.sdk.auth.utils.ResourceMapper

/** What the auth entry's screens share: the failure texts, the process mapper, the router and the screens' factory. */
internal class AuthEntryModule {
    fun provideFailureMapper(context: Context): ResourceMapper = ResourceMapper(context)

    fun provideProcessMapper(): ProcessMapper = ProcessMapper()

    fun provideRouter(): Router = Router()

    fun providesAuthEntryActivityFragmentFactory(map: Map<Class<*>, *>): ActivityFragmentFactory = ActivityFragmentFactory(map)
}
