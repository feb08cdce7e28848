package ru.cynetro.vseinstrumenti.data.repo

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.di.AppModule
import app.di.DataStoreProvider
import app.di.DatabaseProvider
import app.di.PreferenceStorageProvider
import app.di.SecureStorageProvider
import app.mvvm.ErrorMapper
import app.mvvm.EventChannel
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers.io
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.store.StoreServer

/** Sign-in (job 70) through the app's HTTP stack, as its modules build it, against the store stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {
    private val server = StoreServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    init {
        FirebaseApp.initializeApp(context) // on a device the manifest's FirebaseInitProvider does this
    }
    private val preferences = PreferenceStorageProvider.providePreferenceStorage(
        context, gson, { SecureStorageProvider.provideSecureStorage(context) }, DataStoreProvider.provideDataStore(context)
    )
    private val local = DatabaseProvider.provideDatabase(context, gson, preferences)
    private val auth = AppModule().let { module ->
        preferences.endpoint = server.url()
        val endpoints = module.provideEndpointProvider(preferences, AppInfoRepository(), local)
        val remoteConfig = module.provideRemoteConfigManager(context, preferences)
        val client = module.provideOkHttpClient(preferences, context, ErrorMapper(gson), endpoints, remoteConfig, gson, EventChannel(), MainScope())
        AuthRepository(module.provideApiService(gson, client, endpoints), preferences, local)
    }

    @After
    fun stop() = server.stop()

    // as the view models run them: off the main thread
    @Test
    fun signingInStoresTheSessionThatLaterRequestsCarry() {
        val anonymous = auth.anonymousAuth().subscribeOn(io()).blockingGet()
        assertNotNull(preferences.accessToken)

        val wrong = runCatching { auth.login("79990000001", "wrong").subscribeOn(io()).blockingGet() }
        assertNotNull(wrong.exceptionOrNull())
        assertEquals(anonymous.accessToken, preferences.accessToken)

        val user = auth.login("79990000001", "secret123").subscribeOn(io()).blockingGet()
        assertEquals("+79990000001", user.phone)
        assertNotEquals(anonymous.accessToken, preferences.accessToken)

        auth.logout().subscribeOn(io()).blockingAwait()
        assertNull(preferences.getUser())
    }
}
