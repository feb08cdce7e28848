/*
 * Runs AuthRepository and CartRepository against a local StoreServer, through the app's own
 * providers for preferences, database, OkHttp client and API service. Kotlin runs the field
 * initializers in the order written, so Firebase is set up before the providers, and the endpoint
 * is written to preferences before the endpoint provider and the client are built from them. An
 * extra interceptor copies each body posted to a path ending in /cart-items/ into cartBodies, so a
 * test can read the JSON the repository sent.
 */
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
import com.google.gson.JsonParser
import io.reactivex.schedulers.Schedulers.io
import kotlinx.coroutines.MainScope
import okio.Buffer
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

/** Jobs that rest on the store's API (sign-in, the cart), through the app's HTTP stack as its modules build it, against the store stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreRepositoriesTest {
    private val server = StoreServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    init {
        // Sitting in an init block between the field initializers, this runs before the preference
        // storage and the remote config manager below are built.
        FirebaseApp.initializeApp(context) // on a device the manifest's FirebaseInitProvider does this
    }
    /**
     * Secure storage is passed as a lambda, so it is built only if the preference storage calls
     * it.
     */
    private val preferences = PreferenceStorageProvider.providePreferenceStorage(
        context, gson, { SecureStorageProvider.provideSecureStorage(context) }, DataStoreProvider.provideDataStore(context)
    )
    private val local = DatabaseProvider.provideDatabase(context, gson, preferences)
    private val module = AppModule()
    private val remoteConfig = module.provideRemoteConfigManager(context, preferences)
    private val cartBodies = mutableListOf<String>() // what the app posted to cart-items/, as the server reads it
    private val api = module.let {
        // Set inside the let, before provideEndpointProvider and provideOkHttpClient receive
        // preferences.
        preferences.endpoint = server.url()
        val endpoints = it.provideEndpointProvider(preferences, AppInfoRepository(), local)
        val client = it.provideOkHttpClient(preferences, context, ErrorMapper(gson), endpoints, remoteConfig, gson, EventChannel(), MainScope())
        // newBuilder keeps the app client's settings and interceptors, and addInterceptor appends
        // the recording one after them.
        it.provideApiService(gson, client.newBuilder().addInterceptor { chain ->
            val body = chain.request().body
            // The body is copied into an okio Buffer and read as UTF-8, and the request then
            // proceeds unchanged. Requests without a body, such as GETs, are not recorded.
            if (chain.request().url.encodedPath.endsWith("/cart-items/") && body != null) cartBodies += Buffer().also(body::writeTo).readUtf8()
            chain.proceed(chain.request())
        }.build(), endpoints)
    }
    private val auth = AuthRepository(api, preferences, local)

    @After
    fun stop() = server.stop()

    // as the view models run them: off the main thread
    @Test
    fun signingInStoresTheSessionThatLaterRequestsCarry() {
        // subscribeOn(io()) runs the request on RxJava's io scheduler. blockingGet waits on the
        // test thread for the result, or rethrows the error.
        val anonymous = auth.anonymousAuth().subscribeOn(io()).blockingGet()
        assertNotNull(preferences.accessToken)

        // runCatching turns the rethrown error into a Result. The checks after it expect a failed
        // login to leave the anonymous token in preferences.
        val wrong = runCatching { auth.login("79990000001", "wrong").subscribeOn(io()).blockingGet() }
        assertNotNull(wrong.exceptionOrNull())
        assertEquals(anonymous.accessToken, preferences.accessToken)

        val user = auth.login("79990000001", "secret123").subscribeOn(io()).blockingGet()
        // The login is given without a plus, and the stored user is expected to carry the +7 form.
        assertEquals("+79990000001", user.phone)
        assertNotEquals(anonymous.accessToken, preferences.accessToken)

        auth.logout().subscribeOn(io()).blockingAwait()
        assertNull(preferences.getUser())
    }

    @Test
    fun theCartAddsTotalsAndTakesOnlyValidPromoCodes() {
        auth.anonymousAuth().subscribeOn(io()).blockingGet()
        val cart = CartRepository(api, preferences, remoteConfig)

        cart.addProductToCart("p1", 2).subscribeOn(io()).blockingGet()
        val loaded = cart.loadCart().subscribeOn(io()).blockingGet()
        assertEquals(2, loaded.total.quantity)
        // Two units of p1 at 4990 each come to 9980.
        assertEquals(2 * 4990, loaded.total.price.price)

        val refused = runCatching { cart.applyCoupon("OLD2023").subscribeOn(io()).blockingGet() }
        assertNotNull(refused.exceptionOrNull()) // a used code is refused

        val discounted = cart.applyCoupon("SALE10").subscribeOn(io()).blockingGet()
        assertEquals("SALE10", discounted.coupon?.value)
        // SALE10 takes 10 percent: 9980 * 9 / 10 = 8982 in integer arithmetic.
        assertEquals(2 * 4990 * 9 / 10, discounted.total.price.price)
    }

    @Test
    fun theCartSendsTheAddressDeliveryAndStorageChosenForAProduct() {
        auth.anonymousAuth().subscribeOn(io()).blockingGet()
        val cart = CartRepository(api, preferences, remoteConfig)

        cart.addProductToCart("p1", 1, "box", "Moscow, Lenina 1", true, true, false).subscribeOn(io()).blockingGet()
        cart.returnToCart("p1", 1, "box", "Moscow, Lenina 1", true).subscribeOn(io()).blockingGet()
        cart.returnItemToCart("p1", 1, "box", "Moscow, Lenina 1", true, false, true).subscribeOn(io()).blockingGet()

        val sent = cartBodies.map { JsonParser.parseString(it).asJsonObject }
        // Each of the three calls posts to cart-items/ once, so there are exactly three recorded
        // bodies.
        assertEquals(3, sent.size)
        for (body in sent) {
            // Passing body.toString() as the message shows the whole JSON if the check fails.
            assertEquals(body.toString(), "box", body.get("keepOnDiskType")?.asString)
            assertEquals("Moscow, Lenina 1", body.get("address")?.asString)
            assertEquals(true, body.get("keepOnDisk")?.asBoolean)
            assertEquals(true, body.get("selfDelivery")?.asBoolean)
        }
        // The returnToCart body has no partialRecycling field, so get gives null there. The other
        // two bodies carry false.
        assertEquals(listOf(false, null, false), sent.map { it.get("partialRecycling")?.asBoolean })
    }
}
