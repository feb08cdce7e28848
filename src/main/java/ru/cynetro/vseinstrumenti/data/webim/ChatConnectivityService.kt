/*
 * A foreground service that uploads the chat files a user picks through the Webim session, and
 * keeps them queued while the device is offline. A client binds to it and broadcasts
 * SEND_FILE_ACTION with a content URI. FileReceiver records the URI, then either sends it at once
 * or registers ConnectivityReceiver to resend every pending URI once a usable network appears.
 * Each upload copies the content into a temporary cache file, reports its state back by
 * package-scoped broadcasts, and deletes the copy when the SDK reports success or failure. When
 * the pending list empties, the service broadcasts UNBIND_SERVICE_ACTION so that the client can
 * release it.
 */
package ru.cynetro.vseinstrumenti.data.webim

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.webim.android.sdk.FatalErrorHandler
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.WebimError

@AndroidEntryPoint
class ChatConnectivityService : Hilt_ChatConnectivityService(), FatalErrorHandler {

    /**
     * Set by Hilt through setWebimManager. While it is null, or has no session or stream, sendFile
     * skips the upload call.
     */
    private var webimManager: WebimSessionManager? = null

    /**
     * Holds URI strings whose SDK callback has not arrived yet. Only clearFile removes entries,
     * one occurrence at a time, so the same URI broadcast twice stays listed until two callbacks
     * arrive.
     */
    private val notLoadedFiles: MutableList<String> = mutableListOf()
    /**
     * Taken from the bind intent's INITIAL_FILE_EXTRA, overwritten on each bind and cleared in
     * unbindService. Clients can read it through the binder's service reference.
     */
    var initialFileUri: String? = null
    private var binder: ChatConnectivityServiceBinder? = null
    private var bound: Boolean = false

    private var fileReceiver: FileReceiver? = null
    /**
     * Created only when a file arrives while offline, so it can still be null in onDestroy.
     */
    private var connectivityReceiver: ConnectivityReceiver? = null

    @Inject
    fun setWebimManager(webimSessionManager: WebimSessionManager) {
        webimManager = webimSessionManager
    }

    /**
     * Each bind replaces initialFileUri with this intent's extra, or null if the extra is absent.
     * The returned binder is the one built in onCreate.
     */
    override fun onBind(intent: Intent): IBinder? {
        bound = true
        val fileUri = intent.getStringExtra(INITIAL_FILE_EXTRA)
        initialFileUri = fileUri
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // The binder's back-reference is cleared in onDestroy, so clients that still hold the
        // binder then see null instead of a destroyed service.
        binder = ChatConnectivityServiceBinder().apply { service = this@ChatConnectivityService }
        fileReceiver = FileReceiver()
        // Not exported, so only broadcasts from this app reach the file receiver.
        ContextCompat.registerReceiver(
            this, fileReceiver, IntentFilter().apply { addAction(SEND_FILE_ACTION) },
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        // From API 29 the data-sync foreground type is passed explicitly. Older versions use the
        // two-argument form. Both use notification id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(1, createNotification())
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_NOT_STICKY (2) has its bits contained in START_REDELIVER_INTENT (3), so the OR
        // evaluates to 3.
        return START_REDELIVER_INTENT or START_NOT_STICKY
    }

    override fun onDestroy() {
        try {
            unregisterReceiver(connectivityReceiver)
        } catch (e: Throwable) {
            // ignore exception if unregisterReceiver() called before registerReceiver()
        }
        try {
            unregisterReceiver(fileReceiver)
        } catch (e: Throwable) {
            // ignore exception if unregisterReceiver() called before registerReceiver()
        }
        // Cleared before super.onDestroy so that no client reaches the service through the binder
        // afterwards.
        binder?.service = null
        binder = null
        super.onDestroy()
    }

    override fun unbindService(conn: ServiceConnection) {
        // Resets the per-binding state, then delegates to the Context implementation.
        initialFileUri = null
        bound = false
        super.unbindService(conn)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app task does not stop the service directly. It asks the client to unbind
        // through a broadcast.
        stop()
    }

    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        // Called when the system's time limit for this foreground service type runs out.
        stopSelf()
    }

    override fun onError(error: WebimError<FatalErrorHandler.FatalErrorType>) {
    }

    inner class FileReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == SEND_FILE_ACTION) {
                val fileUriString = intent.getStringExtra(FILE_EXTRA)
                if (fileUriString != null) {
                    // The URI is recorded before the connectivity check, so a file that arrives
                    // offline is still found later by ConnectivityReceiver.
                    notLoadedFiles.add(fileUriString)
                }
                if (isInternetAvailable(context)) {
                    if (fileUriString != null) {
                        sendFile(fileUriString.toUri())
                    }
                } else if (connectivityReceiver == null) {
                    connectivityReceiver = ConnectivityReceiver()
                    registerReceiver(
                        connectivityReceiver,
                        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                    )
                }
            }
        }
    }

    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // On each connectivity broadcast with a usable network, the receiver resends every URI
            // still in the list, including any whose callback is still outstanding. With an empty
            // list it asks the client to unbind.
            if (isInternetAvailable(context)) {
                if (notLoadedFiles.isNotEmpty()) {
                    notLoadedFiles.forEach { fileUri: String ->
                        sendFile(fileUri.toUri())
                    }
                } else {
                    stop()
                }
            }
        }
    }

    /**
     * Looks only at the transport type of the active network, not at whether internet access is
     * validated. A Wi-Fi network with no internet counts as available. Ethernet, or no
     * capabilities at all, gives false.
     */
    private fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> return true
                }
            }
        }
        return false
    }

    private fun clearFile(fileUri: String) {
        // Removes one occurrence of the URI. When the list becomes empty, the service asks the
        // client to unbind.
        notLoadedFiles.remove(fileUri)
        if (notLoadedFiles.isEmpty()) {
            stop()
        }
    }

    /**
     * Broadcasts LAST_FILE_URI first, before anything can fail. The filename defaults to the last
     * path segment plus the extension for the MIME type, for example ".../media/42" with
     * image/jpeg gives "42.jpg". A DISPLAY_NAME column from the provider replaces it when present.
     */
    private fun sendFile(fileUri: Uri?) {
        fileUri?.let {
            sendBroadcastMessage(LAST_FILE_URI_ACTION, fileUri.toString())
            var file: File? = null
            val mimeType: String? = contentResolver.getType(fileUri)
            val extension: String? =
                mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) }
            var filename: String? = extension?.let { "${fileUri.lastPathSegment}.$extension" }
            try {
                val inputStream = contentResolver.openInputStream(fileUri)
                if (inputStream != null) {
                    // A null extension makes createTempFile use the ".tmp" suffix.
                    file = File.createTempFile("webim", extension, cacheDir)
                    val tmpFile: File? = file
                    // writeFully closes both the input stream and the file stream.
                    tmpFile!!.writeFully(inputStream)
                    val cursor: Cursor? = contentResolver.query(fileUri, null, null, null, null)
                    cursor?.use {
                        if (cursor.moveToFirst()) {
                            val index: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (index >= 0) {
                                filename = cursor.getString(index)
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                Log.e(TAG, "failed to copy selected file", e)
                // Deletes the partial copy and nulls the file, so the send branch is skipped and
                // FILE_SELECTED reports false.
                file?.apply { deleteFile(file) }
                file = null
            }
            // The upload needs all three values. A null MIME type also leaves filename null unless
            // DISPLAY_NAME supplies one.
            if (file != null && filename != null && mimeType != null) {
                // Sends the copy's size in bytes before the upload starts.
                sendBroadcastMessage(FILE_SIZE_ACTION, file.length().toString())
                webimManager?.getSession()?.stream?.sendFile(
                    file,
                    filename,
                    mimeType,
                    object : MessageStream.SendFileCallback {
                        override fun onProgress(messageId: Message.Id, sentBytes: Long) { }
                        // Success and failure both delete the temporary copy and drop the pending
                        // entry, so a failed upload is not retried.
                        override fun onSuccess(messageId: Message.Id) {
                            deleteFile(file)
                            clearFile(fileUri.toString())
                        }
                        override fun onFailure(
                            messageId: Message.Id,
                            error: WebimError<MessageStream.SendFileCallback.SendFileError>
                        ) {
                            deleteFile(file)
                            clearFile(fileUri.toString())
                            // Maps SDK error types to user-facing strings. Error types not listed
                            // fall back to the unknown-error text.
                            val text = when (error.errorType) {
                                MessageStream.SendFileCallback.SendFileError.CONNECTION_TIMEOUT -> resources.getString(R.string.error_connection_timeout)
                                MessageStream.SendFileCallback.SendFileError.FILE_TYPE_NOT_ALLOWED -> resources.getString(R.string.error_send_not_allowed_file_type)
                                MessageStream.SendFileCallback.SendFileError.FILE_SIZE_TOO_SMALL -> resources.getString(R.string.error_file_too_small)
                                MessageStream.SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED -> resources.getString(R.string.error_file_size_exceeded)
                                MessageStream.SendFileCallback.SendFileError.MAX_FILES_COUNT_PER_CHAT_EXCEEDED,
                                MessageStream.SendFileCallback.SendFileError.FILE_NAME_INCORRECT -> resources.getString(R.string.error_incorrect_file_name)
                                MessageStream.SendFileCallback.SendFileError.FILE_NOT_FOUND -> resources.getString(R.string.error_file_not_found)
                                MessageStream.SendFileCallback.SendFileError.UNAUTHORIZED -> resources.getString(R.string.error_upload_unauthorized)
                                MessageStream.SendFileCallback.SendFileError.UPLOADED_FILE_NOT_FOUND -> resources.getString(R.string.error_uploaded_file_not_found)
                                else -> resources.getString(R.string.error_unknown)
                            }
                            sendBroadcastMessage(ERROR_SNACK_BAR_ACTION, text)
                        }
                    },
                )
                // True means the send call was reached; the upload's outcome arrives later through
                // the callbacks.
                sendBroadcastMessage(FILE_SELECTED_ACTION, true.toString())
                return
            }
        }
        // Reached for a null URI, a copy failure, a missing stream, or a null MIME type or
        // filename.
        sendBroadcastMessage(FILE_SELECTED_ACTION, false.toString())
    }

    private fun sendBroadcastMessage(action: String, extra: String) {
        Intent(action).apply {
            putExtra(CHAT_SERVICE_MESSAGE_EXTRA, extra)
            // Limits delivery to this app's receivers. Every message carries one string extra
            // under CHAT_SERVICE_MESSAGE_EXTRA.
            setPackage(packageName)
            sendBroadcast(this)
        }
    }

    private fun deleteFile(file: File?) {
        // A null file is ignored. Only a failed delete is logged.
        if (file?.delete() == false) {
            Log.w(TAG, "failed to deleted file ${file.name}")
        }
    }

    private fun stop() {
        // Does not stop the service itself. It relies on the client reacting to
        // UNBIND_SERVICE_ACTION, which carries an empty extra.
        sendBroadcastMessage(UNBIND_SERVICE_ACTION, "")
    }

    private fun createNotification(): Notification {
        createNotificationChannel()
        val notificationIntent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP: the live home screen takes it, the screens above it close.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Request code 0 with an immutable flag; tapping the notification opens HomeActivity.
        val pendingIntent =
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        return Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(getText(R.string.app_name))
            .setContentText(getText(R.string.chat_background_work_description))
            .setSmallIcon(R.drawable.notification)
            .setContentIntent(pendingIntent)
            .setPriority(Notification.PRIORITY_HIGH)
            .build()
    }

    /**
     * Runs on every notification build. Creating a channel whose id already exists only updates
     * its name and description.
     */
    private fun createNotificationChannel() {
        val name: CharSequence = getString(R.string.chat_background_work_channel_name)
        val description = getString(R.string.chat_background_work_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance)
        channel.description = description
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)
    }

    private fun File.writeFully(inputStream: InputStream) {
        // Copies in 4096-byte chunks. Both streams are closed even if a read or write throws.
        inputStream.use {
            FileOutputStream(this).use { outputStream ->
                val buffer = ByteArray(4096)
                while (true) {
                    // read returns -1 at end of stream; takeIf turns that into null, which breaks
                    // the loop.
                    val bytesCopied = inputStream.read(buffer).takeIf { it >= 0 } ?: break
                    outputStream.write(buffer, 0, bytesCopied)
                }
            }
        }
    }

    /**
     * Gives bound clients direct access to the service instance. The reference is null after
     * onDestroy.
     */
    class ChatConnectivityServiceBinder : Binder() {
        var service: ChatConnectivityService? = null
    }

    companion object {
        private const val TAG = "ChatService"
        private const val NOTIFICATION_CHANNEL_ID = "ChatConnectivityServiceChannel"
        /**
         * SEND_FILE_ACTION and FILE_EXTRA are inbound to FileReceiver. The other actions are sent
         * out by the service with their value in CHAT_SERVICE_MESSAGE_EXTRA.
         */
        const val FILE_EXTRA = "FILE_EXTRA"
        const val SEND_FILE_ACTION = "SEND_FILE_ACTION"
        const val UNBIND_SERVICE_ACTION = "UNBIND_SERVICE_ACTION"
        const val FILE_SELECTED_ACTION = "FILE_SELECTED_ACTION"
        const val LAST_FILE_URI_ACTION = "LAST_FILE_URI_ACTION"
        const val FILE_SIZE_ACTION = "FILE_SIZE_ACTION"
        const val ERROR_SNACK_BAR_ACTION = "ERROR_SNACK_BAR_ACTION"
        const val CHAT_SERVICE_MESSAGE_EXTRA = "CHAT_SERVICE_MESSAGE_EXTRA"
        const val INITIAL_FILE_EXTRA = "INITIAL_FILE_EXTRA"
    }
}
