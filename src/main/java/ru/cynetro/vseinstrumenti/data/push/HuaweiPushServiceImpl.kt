/*
 * Receives push tokens and messages from Huawei Mobile Services and turns them into system
 * notifications and stored notification records. A new token is saved to preferences, broadcast
 * inside the app package and passed to Mindbox, Webim (through a broadcast) and Adjust. An
 * incoming message is first tried as a Webim chat push. If that gives nothing, it is checked for a
 * Mindbox payload, and only then is it treated as an app notification with a notification block.
 * Mindbox and app pushes are both shown and written to the local database on the io scheduler.
 * Those write subscriptions share one composite disposable, which onDestroy disposes.
 */
package ru.cynetro.vseinstrumenti.data.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import cloud.mindbox.mobile_sdk.Mindbox

import com.adjust.sdk.Adjust
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.notissimus.allinstruments.android.R

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.text.DateFormat
import java.util.Calendar

import javax.inject.Inject

import kotlin.random.Random

import app.notification.NotificationRedirect

import ru.cynetro.vseinstrumenti.data.analytics.PushSource
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.db.entities.NotificationEntity
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.data.mindbox.MindboxPush
import ru.cynetro.vseinstrumenti.data.mindbox.getMindboxPushFromRemoteMessage
import ru.cynetro.vseinstrumenti.data.mindbox.getNotificationEntityFromMindboxPush
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.ui.chat.ChatFragment
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimPushNotification

/**
 * The Webim event is compared against these two values; a Webim push with any other event matches
 * neither branch and does nothing.
 */
private const val WEBIM_EVENT_ADD = "add"
private const val WEBIM_EVENT_DELETE = "del"

@AndroidEntryPoint
class HuaweiPushServiceImpl : Hilt_HuaweiPushServiceImpl() {

    companion object {
        const val TAG = "HuaweiPushServiceImpl"
        /**
         * Every notification this service posts, except Webim chat ones, uses this one id. Each new
         * push therefore replaces the one on screen instead of stacking.
         */
        const val NOTIFY_ID = 123
        /**
         * Used for Webim chat notifications. Cancelled when a Webim delete event arrives.
         */
        const val NOTIFICATION_ID = 196691
    }

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var databaseStorage: LocalDataSource

    @Inject
    lateinit var authRepository: AuthRepository

    private var sendTokenDisposable: Disposable? = null
    /**
     * Holds every pending database write from saveNotification so they can be disposed together;
     * after dispose, any disposable added later is disposed at once, so saves are lost after
     * onDestroy.
     */
    private val saveNotificationCompositeDisposable = CompositeDisposable()

    /**
     * A null token is still stored and broadcast; only Mindbox is skipped for null, and Adjust
     * receives an empty string instead.
     */
    override fun onNewToken(token: String?) {
        Log.d(TAG, "newToken")
        val flag = HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(this)
        // Токен обрабатывается здесь только вне окружения GMS
        if (!flag) {
            // Stored first because saveHuaweiNotification later uses this value as the userId of
            // each saved record and saves nothing while it is null or empty.
            preferenceStorage.setPushToken(token)
            sendRegistrationToServer(token)
            if (token != null) {
                Mindbox.updatePushToken(applicationContext, token)
            }
            updateWebimPushToken()

            Adjust.setPushToken(token ?: "", applicationContext)
        }
    }

    /**
     * A null message does nothing. The order of the checks matters: a message that parses as Webim
     * never reaches the Mindbox check, and a Mindbox message is never shown through
     * buildNotification.
     */
    override fun onMessageReceived(msg: RemoteMessage?) {
        super.onMessageReceived(msg)

        msg?.let { message ->
            val webimRemoteMessage = try {
                if (message.data.isNullOrEmpty()) {
                    null
                } else {
                    Webim.parseFcmPushNotification(message.data.toString())
                }
            } catch (e: Exception) {
                null
            }

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            if (webimRemoteMessage != null) {
                // Если уведомление является webim уведомлением
                when (webimRemoteMessage.event) {
                    WEBIM_EVENT_ADD -> {
                        // Если пришло уведомление о новом сообщении
                        val message = getMessageFromPush(this, webimRemoteMessage) ?: return
                        // While the chat screen is open, the unread count is reset and no system
                        // notification is posted; otherwise the count from the push is stored and
                        // a notification is shown under NOTIFICATION_ID.
                        if (ChatFragment.isChatActive()) {
                            preferenceStorage.resetWebimUnreadCount()
                            val broadcastIntent = Intent("ru.cynetro.vseinstrumenti.actions.ACTION_WEBIM_UPDATE_UNREAD_COUNT").apply {
                                setPackage(packageName)
                            }
                            sendBroadcast(broadcastIntent)
                        } else {
                            preferenceStorage.setWebimUnreadCount(webimRemoteMessage.unreadByVisitorMessagesCount)
                            val broadcastIntent = Intent("ru.cynetro.vseinstrumenti.actions.ACTION_WEBIM_UPDATE_UNREAD_COUNT").apply {
                                setPackage(packageName)
                            }
                            sendBroadcast(broadcastIntent)
                            buildWebimNotification(this, message, notificationManager)
                        }
                    }
                    WEBIM_EVENT_DELETE -> {
                        // Если пришло событие удаления
                        preferenceStorage.clearWebimUnreadCount()
                        val broadcastIntent = Intent("ru.cynetro.vseinstrumenti.actions.ACTION_WEBIM_UPDATE_UNREAD_COUNT").apply {
                            setPackage(packageName)
                        }
                        sendBroadcast(broadcastIntent)
                        // Removes the Webim chat notification posted by buildWebimNotification;
                        // notifications under NOTIFY_ID stay.
                        notificationManager.cancel(NOTIFICATION_ID)
                    }
                }
            } else {
                val data = msg.dataOfMap
                val messageId = msg.messageId

                // Если уведомление является mindbox уведомлением
                val pushFromMindbox = getMindboxPushFromRemoteMessage(data)
                if (pushFromMindbox != null) {
                    // Mindbox is told about the push only when it carries a uniqueKey, but the
                    // push is shown and saved either way.
                    pushFromMindbox.uniqueKey?.let { Mindbox.onPushReceived(applicationContext, it) }
                    showMessageFromMindboxPush(notificationManager, pushFromMindbox, messageId)
                    saveMindboxNotification(pushFromMindbox, data, messageId, applicationContext)
                } else {
                    // Иначе — собственное уведомление приложения
                    val notification = msg.notification
                    // A message with no Mindbox payload and no notification block is neither shown
                    // nor saved.
                    if (notification != null) {
                        buildNotification(notificationManager, notification, msg.dataOfMap, msg.messageId)
                        saveHuaweiNotification(msg)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so that pending saves stop while the service is torn
        // down.
        sendTokenDisposable?.dispose()
        saveNotificationCompositeDisposable.dispose()
        super.onDestroy()
    }

    private fun saveNotification(notificationEntity: NotificationEntity) {
        // The create block runs putNotification on an io thread once subscribed, so the database
        // write never runs on the push callback's thread.
        val disposable = Completable.create { _ -> databaseStorage.putNotification(notificationEntity) }
            .subscribeOn(Schedulers.io())
            .subscribe()
        saveNotificationCompositeDisposable.add(disposable)
    }

    /**
     * Saves nothing when no push token is stored or the message has no notification block. A
     * missing title or body is saved as an empty string.
     */
    private fun saveHuaweiNotification(message: RemoteMessage) {
        val token = preferenceStorage.getPushToken()
        if (token.isNullOrEmpty()) {
            return
        }
        message.notification?.let { notification ->
            val data = message.dataOfMap
            // getDateInstance uses the default style and the device locale, so the stored date has
            // no time part and its text changes with the locale.
            val date = DateFormat.getDateInstance().format(Calendar.getInstance().time)
            val pushSource = PushSource.HUAWEI
            val pushData = data.toPush(pushSource, applicationContext)
            // A redirect is kept only when the parsed push is a RedirectPush; other push kinds are
            // saved with a null redirect.
            val redirect = (pushData as? RedirectPush)?.redirect
            saveNotification(
                notificationEntity = NotificationEntity(
                    notificationId = message.messageId,
                    userId = token,
                    title = notification.title ?: "",
                    message = notification.body ?: "",
                    date = date,
                    source = pushSource,
                    isRead = false,
                    imageUrl = notification.imageUrl?.toString(),
                    redirect = redirect?.let { NotificationRedirect(it) }
                )
            )
        }
    }

    /**
     * Unlike saveHuaweiNotification, a missing token does not stop the save; the record gets an
     * empty userId through orEmpty.
     */
    private fun saveMindboxNotification(mindboxPush: MindboxPush, data: Map<String, String>, messageId: String, context: Context) {
        saveNotification(
            notificationEntity = getNotificationEntityFromMindboxPush(mindboxPush, data, messageId, preferenceStorage.getPushToken().orEmpty(), context)
        )
    }

    private fun sendRegistrationToServer(token: String?) {
        // Setting the package limits the broadcast to receivers in this app, and a null token is
        // still put as the extra.
        val intent = Intent().apply {
            action = "ru.cynetro.vseinstrumenti.actions.ACTION_REGISTER_TOKEN"
            `package` = applicationContext.packageName
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TOKEN", token)
        }
        sendBroadcast(intent)
    }

    private fun buildNotification(
        notificationManager: NotificationManager,
        remoteNotification: RemoteMessage.Notification,
        data: Map<String, String>?,
        notificationId: String?
    ) {
        // All three notification builders use this same channel id. Creating a channel that
        // already exists only updates its name and description, so sound and importance stay as
        // set by whichever builder created it first.
        val channelId = getString(R.string.default_notification_channel_id)
        val sound: Uri? = createSoundUri(remoteNotification.sound)

        val channel = NotificationChannel(channelId, getString(R.string.app_name), NotificationManagerCompat.IMPORTANCE_HIGH)
        channel.setSound(sound, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        notificationManager.createNotificationChannel(channel)

        // Tapping opens the screen derived from the data map with HUAWEI as the source, and the
        // message id is attached as an extra.
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_default_notification)
            .setContentTitle(remoteNotification.title)
            .setContentText(remoteNotification.body)
            .setSound(sound)
            .setColor(ContextCompat.getColor(this, R.color.scarlet))
            .setAutoCancel(true)
            .setDefaults(6)
            .setPriority(2)
            .setContentIntent(buildIntent(data, notificationId, PushSource.HUAWEI))

        notificationManager.notify(
            NOTIFY_ID,
            builder
                .addNotificationImage(this, remoteNotification.imageUrl?.toString())
                .build()
        )
    }

    /**
     * Carries no token; it only signals receivers in this package to refresh the Webim push token.
     */
    private fun updateWebimPushToken() {
        val broadcastIntent = Intent("ru.cynetro.vseinstrumenti.actions.ACTION_WEBIM_UPDATE_PUSH_TOKEN").apply {
            `package` = packageName
        }
        sendBroadcast(broadcastIntent)
    }

    // Строим Notification для webim
    private fun buildWebimNotification(context: Context, message: String, notificationManager: NotificationManager) {
        // The channel is recreated on every chat push with the shared channel id, so its settings
        // follow the same first-creation rule as in buildNotification.
        val channelId = getString(R.string.default_notification_channel_id)
        val sound: Uri? = createSoundUri()

        val channel = NotificationChannel(channelId, getString(R.string.app_name), NotificationManagerCompat.IMPORTANCE_HIGH)
        channel.setSound(sound, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        notificationManager.createNotificationChannel(channel)

        // The title is always the app name; the text is the string from getMessageFromPush.
        val title: CharSequence = getString(R.string.app_name)

        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_default_notification)
            .setSound(sound)
            .setWhen(System.currentTimeMillis())
            .setPriority(1)
            .setContentTitle(title)
            .setContentText(message)
            .setColor(ContextCompat.getColor(this, R.color.scarlet))
            .setAutoCancel(true)
            .setDefaults(6)

        // Every chat notification opens the chat screen with WEBIM as the source, whatever the
        // push type.
        val intent = RedirectPush.createPushToChat(PushSource.WEBIM).createPushIntent(context)
        builder.setContentIntent(buildIntent(intent))

        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    // Строим Notification для mindbox
    private fun showMessageFromMindboxPush(
        notificationManager: NotificationManager,
        mindboxPush: MindboxPush,
        messageId: String
    ) {
        // This channel is built without a sound call; if it is the first to create the shared
        // channel id, later channels using that id keep its sound setting.
        val channelId = getString(R.string.default_notification_channel_id)

        val channel = NotificationChannel(channelId, getString(R.string.app_name), NotificationManagerCompat.IMPORTANCE_HIGH)
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        notificationManager.createNotificationChannel(channel)

        // The same uniqueKey goes into the body intent and each button intent, so the opened
        // screen can link a click to the push.
        val clickUrl = mindboxPush.clickUrl
        val uniqueKey = mindboxPush.uniqueKey

        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_default_notification)
            .setContentTitle(mindboxPush.title)
            .setContentText(mindboxPush.message)
            .setColor(ContextCompat.getColor(this, R.color.scarlet))
            .setAutoCancel(true)
            .setDefaults(6)
            .setPriority(2)
            .setContentIntent(buildIntentMindbox(uniqueKey, clickUrl = clickUrl, notificationId = messageId))
            .addNotificationImage(this, mindboxPush.imageUrl)

        // Each button gets its own PendingIntent, carrying the button's uniqueKey and url. Because
        // every PendingIntent has a random request code, the buttons do not overwrite each other's
        // extras.
        mindboxPush.buttons?.forEach { button ->
            val pendingIntent = buildIntentMindbox(uniqueKey, button.uniqueKey, button.url, messageId)
            val action = NotificationCompat.Action(-1, button.text, pendingIntent)
            builder.addAction(action)
        }

        // Shares NOTIFY_ID with buildNotification, so a Mindbox push and an app push replace each
        // other on screen.
        notificationManager.notify(NOTIFY_ID, builder.build())
    }

    /**
     * Maps the push type to a format string resource, then fills its placeholders from push.params
     * with String.format. For example, a format with one %s and params ["Support"] gives that text
     * with Support in place of %s, and extra params are ignored. Returns null for an unmapped
     * type, for null params, or when formatting throws, for instance when there are fewer params
     * than placeholders.
     */
    private fun getMessageFromPush(context: Context, push: WebimPushNotification): String? {
        try {
            val resources = context.resources
            var format: String? = null

            // Determine message by type.
            when (push.type) {
                WebimPushNotification.NotificationType.CONTACT_INFORMATION_REQUEST -> format = resources.getString(R.string.push_contact_information)
                WebimPushNotification.NotificationType.OPERATOR_ACCEPTED -> format = resources.getString(R.string.push_operator_accepted)
                WebimPushNotification.NotificationType.OPERATOR_FILE -> format = resources.getString(R.string.push_operator_file)
                WebimPushNotification.NotificationType.OPERATOR_MESSAGE -> format = resources.getString(R.string.push_operator_message)
                WebimPushNotification.NotificationType.WIDGET -> format = resources.getString(R.string.push_operator_file)
                else -> {
                }
            }

            // If there is message format then format message's arguments.
            if (format != null) {
                val params = push.params
                if (params != null) {
                    return String.format(format, *params.toTypedArray<String>())
                }
            }
        } catch (ignore: Exception) {
        }

        return null
    }

    /**
     * PendingIntents that differ only in extras count as equal, so a fixed request code would let
     * FLAG_UPDATE_CURRENT overwrite an earlier notification's extras; a random code keeps them
     * apart unless two random values collide. FLAG_IMMUTABLE sets the mutability that Android 12
     * and later require.
     */
    private fun buildIntent(intent: Intent): PendingIntent {
        return PendingIntent.getActivity(
            this, Random.nextInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
    /**
     * The notification id is added after the push intent is built, so the opened screen can match
     * the tap to the saved record.
     */
    private fun buildIntent(data: Map<String, String>?, notificationId: String?, pushSource: PushSource): PendingIntent {
        val intent = data.toPush(pushSource, applicationContext).createPushIntent(this)
        intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_NOTIFICATION_ID", notificationId)
        return buildIntent(intent)
    }
    /**
     * A tap on the body passes a null buttonUniqueKey, so the opened screen can tell a body tap
     * from a button tap. The isOpenedFromPush flag is set only on intents built here.
     */
    private fun buildIntentMindbox(uniqueKey: String?, buttonUniqueKey: String? = null, clickUrl: String?, notificationId: String?): PendingIntent {
        val intent = handlePushDataMindbox(uniqueKey, buttonUniqueKey, clickUrl, applicationContext).createPushIntent(this)
        intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_NOTIFICATION_ID", notificationId)
        intent.putExtra("isOpenedFromPush", true)
        intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY", uniqueKey)
        intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY", buttonUniqueKey)
        return buildIntent(intent)
    }

    private fun createSoundUri(sound: String? = null): Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
}
