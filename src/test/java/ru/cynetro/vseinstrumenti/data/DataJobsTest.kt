package ru.cynetro.vseinstrumenti.data

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.json.JSONArray
import org.json.JSONObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.huawei.hms.push.RemoteMessage as HmsRemoteMessage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.push.FirebasePushServiceImpl
import ru.cynetro.vseinstrumenti.data.push.HuaweiPushServiceImpl
import ru.cynetro.vseinstrumenti.data.push.PushSubscriptionsBroadcastReceiver
import ru.cynetro.vseinstrumenti.data.push.PushSubscriptionsWorker
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.order.OrderFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import stubs.store.StoreServer

/**
 * The data layer's background jobs as the app runs them: a push message through the app's FCM (and HMS) service
 * to the notification and the screen its tap opens, and the push-subscription switch through its receiver and
 * worker to the store stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    private val server = StoreServer.start(0)
    private val app = RuntimeEnvironment.getApplication() as App

    init {
        FirebaseApp.initializeApp(app) // on a device the manifest's FirebaseInitProvider does this
        app.preferenceStorage.endpoint = server.url()
    }

    @After
    fun stop() {
        server.stop()
        // WorkManager keeps its instance (the first App's) for the whole JVM: dropped, the next test's App makes its own
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun receivedPushIsShownAndItsTapOpensTheRedirectOnHome() {
        val service = Robolectric.buildService(FirebasePushServiceImpl::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("app").setMessageId("m1")
                .addData("title", "Скидки недели").addData("body", "Загляните в избранное")
                .addData("action", "redirect").addData("payload", "vseinstrumenti://favorites")
                .build()
        )

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Скидки недели", shown.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(shown.contentIntent).savedIntents.last()
        assertEquals(HomeActivity::class.java.name, tap.component?.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, tap).setup().get()
        idle()
        assertEquals(R.id.action_favorites, home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }

    @Test
    fun pushSubscriptionSwitchIsSentByItsWorker() {
        // a started app: the splash's device session (the region is chosen further down)
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        await { app.preferenceStorage.hasAnyToken().takeIf { it } }
        val switchOn = Intent(app, PushSubscriptionsBroadcastReceiver::class.java).putExtra(PushSubscriptionsWorker.KEY_IS_ENABLED, true)
        // no region chosen yet: the worker sends nothing and fails
        app.sendBroadcast(switchOn)
        val work = WorkManager.getInstance(app)
        await { networkUp(); work.getWorkInfosForUniqueWork(PushSubscriptionsWorker.TAG).get().singleOrNull()?.takeIf { it.state == WorkInfo.State.FAILED } }
        assertTrue(server.received().none { it.endsWith("/push/notifications/") })

        app.preferenceStorage.setRegionId("1")
        app.sendBroadcast(switchOn)
        await { networkUp(); server.received().firstOrNull { it.startsWith("POST ") && it.endsWith("/push/notifications/") } }
        // the answer's settings are stored; the server gave no wait, so the worker's one week stands
        assertEquals(PushSubscriptionsWorker.DEFAULT_TIME_TO_SHOW_SEC, await { app.preferenceStorage.notificationTimeToShow.takeIf { it > 0 } })
        assertTrue(app.preferenceStorage.notificationIsSubscribe)

        // switched off again: sent too, and the stored switch follows
        val sent = server.received().count { it == "POST /api/v1/push/notifications/" }
        app.sendBroadcast(Intent(app, PushSubscriptionsBroadcastReceiver::class.java).putExtra(PushSubscriptionsWorker.KEY_IS_ENABLED, false))
        await { networkUp(); server.received().count { it == "POST /api/v1/push/notifications/" }.takeIf { it > sent } }
        await { (!app.preferenceStorage.notificationIsSubscribe).takeIf { it } }
    }

    @Test
    fun receivedHuaweiMindboxPushIsShownWithItsButtonsAndOpensHome() {
        val service = Robolectric.buildService(HuaweiPushServiceImpl::class.java).create().get()
        // data only, neither a Mindbox push nor a notification part: nothing is shown
        service.onMessageReceived(HmsRemoteMessage(bundleOf("message_id" to "h0", "data" to JSONObject().put("campaign", "x").toString())))
        assertTrue(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.isEmpty())

        val data = JSONObject()
            .put("title", "Корзина ждёт").put("message", "Товары ещё в корзине")
            .put("clickUrl", "vseinstrumenti://cart").put("uniqueKey", "mb-1")
            .put("buttons", JSONArray().put(JSONObject().put("uniqueKey", "mb-1-open").put("text", "Открыть").put("url", "vseinstrumenti://cart")).toString())
        service.onMessageReceived(HmsRemoteMessage(bundleOf("message_id" to "h1", "data" to data.toString())))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Корзина ждёт", shown.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component?.className)
        assertEquals("mb-1", tap.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY"))
        val button = shown.actions.single()
        assertEquals("Открыть", button.title)
        assertEquals("mb-1-open", shadowOf(button.actionIntent).savedIntent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY"))
    }

    @Test
    fun receivedPushRulesShowNothingEmptyAndKeepTheChatUnreadCount() {
        val service = Robolectric.buildService(FirebasePushServiceImpl::class.java).create().get()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // neither a title nor a text, nor a notification part: nothing to show
        service.onMessageReceived(RemoteMessage.Builder("app").setMessageId("m2").addData("image", "http://127.0.0.1/img/1.png").build())
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        // a chat message while the chat is closed: the server's unread count is kept, the tap opens the chat
        service.onMessageReceived(
            RemoteMessage.Builder("app").setMessageId("m3")
                .addData("type", "OPERATOR_MESSAGE").addData("event", "add")
                .addData("params", "[\"Анна\"]").addData("unread_by_visitor_msg_cnt", "3")
                .build()
        )
        assertEquals(3, app.preferenceStorage.getWebimUnreadCount())
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntents.last()
        assertEquals(RedirectType.CHAT, tap.getParcelableExtra<Redirect>("ru.cynetro.vseinstrumenti.extras.EXTRA_REDIRECT")?.type)
        // the chat's delete event takes its notification away
        service.onMessageReceived(RemoteMessage.Builder("app").setMessageId("m4").addData("type", "OPERATOR_MESSAGE").addData("event", "del").build())
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    /**
     * A Mindbox push's button (Huawei) opens its screen on home; that screen reports the button and sends the app's
     * cancel broadcast, whose manifest receiver removes the notification.
     */
    @Test
    fun receivedPushButtonOpensItsScreenAndItsReceiverRemovesTheNotification() {
        val service = Robolectric.buildService(HuaweiPushServiceImpl::class.java).create().get()
        val data = JSONObject()
            .put("title", "Заказ в пути").put("message", "Курьер привезёт заказ сегодня")
            .put("clickUrl", "vseinstrumenti://order?primary_id=o2").put("uniqueKey", "mb-2")
            .put("buttons", JSONArray().put(JSONObject().put("uniqueKey", "mb-2-order").put("text", "Где заказ").put("url", "vseinstrumenti://order?primary_id=o2")).toString())
        service.onMessageReceived(HmsRemoteMessage(bundleOf("message_id" to "h2", "data" to data.toString())))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val button = shadowOf(manager).allNotifications.single().actions.single()

        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(button.actionIntent).savedIntent).setup().get()
        await { (home.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.primaryNavigationFragment as? OrderFragment)?.view }
        await { shadowOf(manager).allNotifications.isEmpty().takeIf { it } }
    }

    /** What the system tells the listeners of the network (WorkManager's network constraint among them) once it is online. */
    private fun networkUp() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, online)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, online) }
    }

    private fun idle() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun <T : Any> await(seconds: Int = 20, value: () -> T?): T {
        repeat(seconds * 10) {
            idle()
            value()?.let { return it }
        }
        throw AssertionError("nothing after $seconds s")
    }
}
