/*
 * Receives push messages and new push tokens from Firebase Cloud Messaging and routes each message
 * to one of three kinds of notification. A message that the Webim SDK recognises as a chat event
 * updates the stored unread counter, broadcasts the change inside the app and shows or cancels the
 * chat notification. Any other message is handled first as a Mindbox push, then as a data-only
 * message, then as a plain notification message; each is shown and also saved to the local
 * notification history. A new token is stored, uploaded to the backend when possible, and passed
 * to Mindbox, Webim (through a broadcast) and Adjust.
 */
package ru.cynetro.vseinstrumenti.data.push

import io.reactivex.disposables.Disposable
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
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import cloud.mindbox.mobile_sdk.Mindbox
import com.adjust.sdk.Adjust
import com.google.firebase.messaging.RemoteMessage
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject
import kotlin.random.Random
import app.notification.NotificationRedirect
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.PushSource
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.db.entities.NotificationEntity
import ru.cynetro.vseinstrumenti.data.mindbox.MindboxPush
import ru.cynetro.vseinstrumenti.data.mindbox.MindboxPushButton
import ru.cynetro.vseinstrumenti.data.mindbox.getMindboxPushFromRemoteMessage
import ru.cynetro.vseinstrumenti.data.mindbox.getNotificationEntityFromMindboxPush
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.ui.chat.ChatFragment
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimPushNotification
import app.mvvm.ioMainObservable

/**
 * Values of the Webim event field that onMessageReceived acts on; any other value is only logged.
 */
private const val WEBIM_EVENT_ADD = "add"
private const val WEBIM_EVENT_DELETE = "del"

/**
 * Обрабатывает входящие пуши от Firebase, строит форматированное уведомление.
 * Когда пользователь открывает уведомление, приложение открывает экран,
 * который указан в параметрах уведомления.
 */
class FirebasePushServiceImpl : Hilt_FirebasePushServiceImpl() {

    /**
     * Subscription of the latest token upload; each new upload disposes the previous one first,
     * and onDestroy disposes whatever is still running.
     */
    private var sendTokenDisposable: Disposable? = null
    @Inject
    lateinit var authRepository: AuthRepository
    @Inject
    lateinit var preferenceStorage: PreferenceStorage
    @Inject
    lateinit var databaseStorage: LocalDataSource

    /**
     * Строит соответствующий [PendingIntent].
     *
     * @see BasePush
     */
    private fun buildIntent(
        map: Map<String, String>,
        notificationId: String
    ): PendingIntent {
        Log.d(TAG, "buildIntent: map = $map, notificationId = $notificationId")
        // The data map is parsed into a push model tagged as a Firebase source; the intent it
        // creates gets the notification id as an extra before being wrapped.
        val push = map.toPush(PushSource.FIREBASE, applicationContext)
        return push.createPushIntent(this).apply {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_NOTIFICATION_ID", notificationId)
        }.run {
            buildIntent(this)
        }
    }

    /**
     * Wraps the target intent with its parent back stack, so pressing back from the opened screen
     * returns through the app's parent screens instead of leaving the app.
     */
    private fun buildIntent(intent: Intent): PendingIntent {
        return TaskStackBuilder.create(this).run {
            addNextIntentWithParentStack(intent)
            // A random request code makes each PendingIntent distinct, so FLAG_UPDATE_CURRENT does
            // not overwrite the extras of a notification that is still shown; the not-null
            // assertion relies on getPendingIntent returning a value here.
            getPendingIntent(Random.nextInt(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
        }
    }

    /**
     * Builds the tap intent for a Mindbox notification or one of its buttons; a null
     * buttonUniqueKey means the tap on the notification body itself.
     */
    private fun buildIntentMindbox(
        uniqueKey: String?,
        buttonUniqueKey: String? = null,
        clickUrl: String?,
        notificationId: String
    ): PendingIntent {
        // The Mindbox keys and click URL are turned into a push model whose intent receives the
        // notification id, the opened-from-push flag and both unique keys as extras.
        handlePushDataMindbox(uniqueKey, buttonUniqueKey, clickUrl, applicationContext).run {
            return createPushIntent(this@FirebasePushServiceImpl).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_NOTIFICATION_ID", notificationId)
                putExtra("isOpenedFromPush", true)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY", uniqueKey)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY", buttonUniqueKey)
            }.run {
                buildIntent(this)
            }
        }
    }

    /**
     * Строит уведомление, специального для Android >= 8.0 - канал уведомления,
     * который представляет логическую группу, возможных уведомлений.
     */
    private fun buildNotification(
        notificationManager: NotificationManager,
        remoteNotification: RemoteMessage.Notification,
        data: Map<String, String>,
        notificationId: String
    ) {
        // Channel
        val channelId = getString(R.string.notification_channel_id)
        // Creating a channel whose id already exists keeps the sound and importance it was first
        // created with, so these settings only apply the first time the channel is registered.
        val uri = createSoundUri(remoteNotification.sound)
        val channel = NotificationChannel(
            channelId,
            getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(uri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
        }
        notificationManager.createNotificationChannel(channel)

        NotificationCompat.Builder(this, channelId).run {
            setSmallIcon(R.drawable.ic_stat_firebase_ic_logo)
            setContentTitle(remoteNotification.title)
            setContentText(remoteNotification.body)
            setSound(uri)
            setColor(ContextCompat.getColor(this@FirebasePushServiceImpl, R.color.colorAccent))
            setAutoCancel(true)
            setDefaults(6)
            setPriority(2)
            // All builders but the chat's post under NOTIFY_ID, so each new push replaces the
            // notification currently shown.
            setContentIntent(buildIntent(data, notificationId))
        }.also { builder ->
            notificationManager.notify(
                NOTIFY_ID,
                builder.addNotificationImage(
                    this@FirebasePushServiceImpl,
                    remoteNotification.imageUrl?.toString()
                ).build()
            )
        }
    }

    /**
     * Shows the chat notification for a Webim message; the title is the channel name and the text
     * is the message already formatted by getMessageFromPush.
     */
    private fun buildWebimNotification(
        context: Context,
        message: String,
        notificationManager: NotificationManager
    ) {
        val channelId = getString(R.string.notification_channel_id)
        val uri = createSoundUri()
        val channel = NotificationChannel(
            channelId,
            getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(uri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
        }
        notificationManager.createNotificationChannel(channel)

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_stat_firebase_ic_logo)
            .setSound(uri)
            .setWhen(System.currentTimeMillis())
            .setPriority(1)
            .setContentTitle(getString(R.string.notification_channel_name))
            .setContentText(message)
            .setColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setAutoCancel(true)
            .setDefaults(6)
        // Tapping this notification always opens the chat screen, whatever the Webim event
        // contained.
        builder.setContentIntent(buildIntent(RedirectPush.createPushToChat(PushSource.WEBIM).createPushIntent(context)))
        // The chat uses its own id, so the delete event in onMessageReceived can cancel it without
        // touching the notification posted under NOTIFY_ID.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Returns the system default notification sound URI; every channel and builder in this class
     * that sets a sound takes it from here.
     */
    private fun createSoundUri(sound: String? = null): Uri {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    }

    /**
     * Chooses a format string by Webim notification type and fills it with the push parameters in
     * order. It returns null for an unhandled type, for null parameters, or when formatting
     * throws, for example when the format has two placeholders and only one parameter arrived.
     */
    private fun getMessageFromPush(context: Context, push: WebimPushNotification): String? {
        return try {
            val resources = context.resources
            val format = when (push.type) {
                WebimPushNotification.NotificationType.CONTACT_INFORMATION_REQUEST -> resources.getString(R.string.chat_notification_contact)
                WebimPushNotification.NotificationType.OPERATOR_ACCEPTED -> resources.getString(R.string.chat_notification_accepted)
                WebimPushNotification.NotificationType.OPERATOR_FILE -> resources.getString(R.string.chat_notification_file)
                WebimPushNotification.NotificationType.OPERATOR_MESSAGE -> resources.getString(R.string.chat_notification_message)
                WebimPushNotification.NotificationType.WIDGET -> resources.getString(R.string.chat_notification_file)
                else -> return null
            }
            // The parameter list is spread as the format arguments, so a format with one
            // placeholder and params of size one produces the string with that value inserted.
            String.format(format, *push.params?.toTypedArray() ?: return null)
        } catch (e: java.lang.Exception) {
            null
        }
    }

    private fun saveFirebaseDataMessage(
        firebaseDataMessage: FirebaseDataMessage,
        data: Map<String, String>,
        messageId: String
    ) {
        val userId = preferenceStorage.getUserId()

        if (userId.isEmpty()) {
            //only authorized users can see message history
            return
        }
        // Stores only the receiving day as a locale-formatted date string, with no time of day.
        val date = DateFormat.getDateInstance().format(Calendar.getInstance().time)
        val source = PushSource.FIREBASE
        // Only a RedirectPush carries a redirect; any other push kind leaves the saved redirect
        // null.
        val push = data.toPush(source, applicationContext) as? RedirectPush
        val redirect = push?.redirect?.let { r -> NotificationRedirect(r) }
        val notificationEntity = NotificationEntity(
            notificationId = messageId,
            userId = userId,
            title = firebaseDataMessage.title ?: "",
            message = firebaseDataMessage.message ?: "",
            date = date,
            source = source,
            isRead = false,
            imageUrl = firebaseDataMessage.imageUrl,
            redirect = redirect
        )
        saveNotification(notificationEntity)
    }

    /**
     * Saves a plain notification message under the current user id; a message without a
     * notification part is not saved.
     */
    private fun saveFirebaseNotification(remoteMessage: RemoteMessage) {
        val remoteNotification = remoteMessage.notification ?: return
        val data = remoteMessage.data
        val date = DateFormat.getDateInstance().format(Calendar.getInstance().time)
        val source = PushSource.FIREBASE

        val push = data.toPush(source, applicationContext) as? RedirectPush
        val redirect: Redirect? = push?.redirect
        // A message without an id is saved with an empty notification id.
        val uuid = remoteMessage.messageId ?: ""
        val notificationEntity = NotificationEntity(
            notificationId = uuid,
            userId = preferenceStorage.getUserId(),
            title = remoteNotification.title ?: "",
            message = remoteNotification.body ?: "",
            date = date,
            source = source,
            isRead = false,
            imageUrl = remoteNotification.imageUrl?.toString(),
            redirect = redirect?.let { NotificationRedirect(it) }
        )
        saveNotification(notificationEntity)
    }

    /**
     * The Mindbox helper builds the whole history entry from the push, the raw data and the
     * current user id.
     */
    private fun saveMindboxNotification(mindboxPush: MindboxPush, data: Map<String, String>, messageId: String) {
        val notificationEntity = getNotificationEntityFromMindboxPush(
            mindboxPush,
            data,
            messageId,
            preferenceStorage.getUserId(),
            applicationContext
        )
        saveNotification(notificationEntity)
    }

    /**
     * Single point through which every history entry reaches the local database.
     */
    private fun saveNotification(notificationEntity: NotificationEntity) {
        databaseStorage.putNotification(notificationEntity)
    }

    /**
     * Отправляет push-токен на сервер
     */
    private fun sendRegistrationToServer(refreshedToken: String) {
        // Without any stored auth token the upload is postponed by setting a flag, which other
        // code can check to send the token later.
        if (preferenceStorage.hasAnyToken()) {
            sendTokenDisposable?.dispose()
            // The request runs through ioMainObservable, and success or failure is only logged; a
            // failure does not set the postpone flag.
            sendTokenDisposable = authRepository.sendPushToken(refreshedToken).compose(ioMainObservable())
                .subscribe({
                    Log.d(TAG, "push-token success: $refreshedToken")
                }, {
                    Log.e(TAG, "push-token fail")
                    it.printStackTrace()
                })
        } else {
            preferenceStorage.setNeedSendPushToken(true)
        }
    }

    /**
     * Shows a data-only Firebase message; unlike the plain notification path, neither the channel
     * nor the builder sets a sound explicitly.
     */
    private fun showDataMessageNotification(
        notificationManager: NotificationManager,
        dataMessage: FirebaseDataMessage,
        data: Map<String, String>,
        messageId: String
    ) {
        val channelId = getString(R.string.notification_channel_id)
        val channel = NotificationChannel(
            channelId,
            getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
        }
        notificationManager.createNotificationChannel(channel)

        NotificationCompat.Builder(this, channelId).run {
            setSmallIcon(R.drawable.ic_stat_firebase_ic_logo)
            setContentTitle(dataMessage.title ?: "")
            setContentText(dataMessage.message ?: "")
            setColor(ContextCompat.getColor(this@FirebasePushServiceImpl, R.color.colorAccent))
            setAutoCancel(true)
            setContentIntent(buildIntent(data, messageId))
            setDefaults(6)
            setPriority(2)
        }.also { builder ->
            notificationManager.notify(
                NOTIFY_ID,
                builder.addNotificationImage(
                    this@FirebasePushServiceImpl,
                    dataMessage.imageUrl
                ).build()
            )
        }
    }

    /**
     * Shows a Mindbox push with optional image and action buttons; it posts under NOTIFY_ID, so it
     * replaces whatever notification is shown under that id.
     */
    private fun showMessageFromMindboxPush(
        notificationManager: NotificationManager,
        mindboxPush: MindboxPush,
        messageId: String
    ) {
        // Channel
        val channelId = getString(R.string.notification_channel_id)
        val channel = NotificationChannel(
            channelId,
            getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
        }
        notificationManager.createNotificationChannel(channel)
        val clickUrl = mindboxPush.clickUrl
        val uniqueKey = mindboxPush.uniqueKey
        val imageUrl = mindboxPush.imageUrl

        val notificationBuilder = NotificationCompat.Builder(this, channelId).run {
            setSmallIcon(R.drawable.ic_stat_firebase_ic_logo)
            setContentTitle(mindboxPush.title)
            setContentText(mindboxPush.message)
            setColor(ContextCompat.getColor(this@FirebasePushServiceImpl, R.color.colorAccent))
            setAutoCancel(true)
            // The body tap passes no button key, so the opened screen can tell it apart from a
            // button tap.
            setContentIntent(buildIntentMindbox(uniqueKey, clickUrl = clickUrl, notificationId = messageId))
            setDefaults(6)
            setPriority(2)
        }.addNotificationImage(this@FirebasePushServiceImpl, imageUrl)

        val buttons: Array<MindboxPushButton>? = mindboxPush.buttons
        // Each button gets its own PendingIntent built from the push key plus the button key and
        // URL, so two buttons lead to two separate targets.
        buttons?.forEach { button ->
            val buttonUrl = button.url
            val buttonKey = button.uniqueKey
            val buttonAction = buildIntentMindbox(uniqueKey, buttonKey, buttonUrl, messageId)
            notificationBuilder.addAction(NotificationCompat.Action(null, button.text, buttonAction))
        }
        notificationManager.notify(NOTIFY_ID, notificationBuilder.build())
    }

    /**
     * The broadcast is limited to this app's package; a receiver inside the app is expected to
     * refresh the Webim token.
     */
    private fun updateWebimPushToken() {
        Intent("ru.cynetro.vseinstrumenti.actions.ACTION_WEBIM_UPDATE_PUSH_TOKEN").run {
            setPackage(packageName)
            sendBroadcast(this)
        }
    }

    override fun onDestroy() {
        sendTokenDisposable?.dispose()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "onMessageReceived: ${remoteMessage.data}")

        // Webim parses the data map's string form; a null result means the message is not a chat
        // event and falls through to the other handlers.
        val event = Webim.parseFcmPushNotification(remoteMessage.data.toString())
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (event != null) {
            when (event.event) {
                WEBIM_EVENT_ADD -> {
                    Log.d(TAG, "webim: event add")
                    getMessageFromPush(this, event)?.let {
                        // While the chat screen is open the counter is reset and the count
                        // broadcast is sent, but no notification is shown and the method returns
                        // here.
                        if (ChatFragment.isChatActive()) {
                            preferenceStorage.resetUserCounter()
                            Intent("ru.cynetro.vseinstrumenti.actions.ACTION_WEBIM_UPDATE_UNREAD_COUNT").run {
                                setPackage(packageName)
                                sendBroadcast(this)
                            }
                            return
                        }
                        // Otherwise the counter is set to the unread count reported by Webim
                        // before the broadcast, so receivers read the new value.
                        preferenceStorage.setUserCounter(event.unreadByVisitorMessagesCount)
                        Intent("ru.cynetro.vseinstrumenti.actions.ACTION_WEBIM_UPDATE_UNREAD_COUNT").run {
                            setPackage(packageName)
                            sendBroadcast(this)
                        }
                        buildWebimNotification(this, it, notificationManager)
                    }
                }
                WEBIM_EVENT_DELETE -> {
                    Log.d(TAG, "webim: event delete")
                    // A deleted chat message lowers the counter by one and removes the chat
                    // notification.
                    preferenceStorage.decrementCounter()
                    Intent("ru.cynetro.vseinstrumenti.actions.ACTION_WEBIM_UPDATE_UNREAD_COUNT").run {
                        setPackage(packageName)
                        sendBroadcast(this)
                    }
                    notificationManager.cancel(FirebasePushServiceImpl.NOTIFICATION_ID)
                }
                else -> {
                    Log.d(TAG, "webim: else")
                }
            }
        } else {
            // Both parsers run on every non-chat message, but the when block gives a Mindbox push
            // precedence, so a message matching both is handled only as Mindbox.
            val mindboxPush = getMindboxPushFromRemoteMessage(remoteMessage.data)
            val dataMessage = getDataMessageFromRemoteMessage(remoteMessage)
            val uuid = remoteMessage.messageId ?: ""
            // Each branch shows the notification first and then saves it; a message with neither a
            // Mindbox payload, a data message nor a notification part is ignored.
            when {
                mindboxPush != null -> {
                    mindboxPush.uniqueKey?.let { Mindbox.onPushReceived(applicationContext, it) }
                    showMessageFromMindboxPush(notificationManager, mindboxPush, uuid)
                    saveMindboxNotification(mindboxPush, remoteMessage.data, uuid)
                }
                dataMessage != null -> {
                    showDataMessageNotification(notificationManager, dataMessage, remoteMessage.data, uuid)
                    saveFirebaseDataMessage(dataMessage, remoteMessage.data, uuid)
                }
                else -> {
                    remoteMessage.notification?.let {
                        buildNotification(notificationManager, it, remoteMessage.data, uuid)
                        saveFirebaseNotification(remoteMessage)
                    }
                }
            }
        }
    }

    /**
     * The token is stored locally before anything else, so it is already saved when the upload has
     * to be postponed.
     */
    override fun onNewToken(refreshedToken: String) {
        preferenceStorage.setFirebasePushToken(refreshedToken)
        sendRegistrationToServer(refreshedToken)
        Mindbox.updatePushToken(applicationContext, refreshedToken)
        updateWebimPushToken()
        Adjust.setPushToken(refreshedToken, applicationContext)
    }

    companion object {
        const val TAG = "FirebasePushServiceImpl"
        /**
         * Shared id for Firebase and Mindbox notifications, while NOTIFICATION_ID below is kept
         * for the chat notification.
         */
        const val NOTIFY_ID = 123
        const val NOTIFICATION_ID = 198891
        const val NOTIFY_ID_KEY = "NOTIFY_ID_KEY"
    }
}
