/*
 * Runs an operator chat screen over the chat SDK's MessageStream. It shows history and live
 * messages, sends text, photos, gallery images and documents, downloads attachments and collects
 * operator ratings. onSetupLayout puts a new WebimSessionManager on the HomeActivity and keeps it
 * in webimManager. setupLayouts then wires the stream listeners and builds a ChatListController,
 * which pages history through a MessageTracker and applies the SDK's add, change and remove
 * callbacks to a ChatAdapter. Camera shots and gallery images upload from here, while documents
 * and resends go through ChatConnectivityService, which reports back to MessageReceiver.
 */
package ru.cynetro.vseinstrumenti.ui.chat

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.repo.AppInfoRepository
import ru.cynetro.vseinstrumenti.data.webim.ChatConnectivityService
import ru.cynetro.vseinstrumenti.data.webim.WebimSessionManager
import ru.cynetro.vseinstrumenti.databinding.FragmentChatBinding
import ru.cynetro.vseinstrumenti.extensions.createJpegTempFile
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.getFileUri
import ru.cynetro.vseinstrumenti.extensions.getMimeType
import ru.cynetro.vseinstrumenti.extensions.isServiceRunning
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.saveImageToGallery
import ru.cynetro.vseinstrumenti.extensions.scanMediaFile
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.extensions.showSnackbarText
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.base.ItemPlaceholderSize
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.product.media.MediaFrom
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFrom
import ru.cynetro.vseinstrumenti.ui.utils.TextWatcherWithDefaults
import com.tbruyelle.rxpermissions2.RxPermissions
import ru.webim.android.sdk.FatalErrorHandler
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageListener
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.MessageTracker
import ru.webim.android.sdk.Operator
import ru.webim.android.sdk.WebimError
import ru.webim.android.sdk.impl.StringId
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Implements ChatAdapter.CopyListener so the adapter can hand copied message text back to onCopy.
 */
class ChatFragment : Hilt_ChatFragment(), ChatAdapter.CopyListener {
    override val destinationId: Int = R.id.rootChatFragment
    override val showBottomNavigationView: Boolean = true

    /**
     * True while ChatConnectivityService is bound through the activity's connection.
     * sendMessageToService binds when this is false and broadcasts when it is true.
     * onServiceDisconnected and the UNBIND_SERVICE_ACTION broadcast clear it.
     */
    private var isBound = false
    private var chatMenuDialog: ChatMenuDialog? = null
    private var errorMenuDialog: ErrorFileDialog? = null
    private val binding get() = viewBinding as FragmentChatBinding
    private var permissionDisposable: Disposable? = null
    /**
     * Path and content Uri of the temp JPEG handed to the camera app. Both are set before the
     * camera starts and are kept across recreation through the saved-state keys, because
     * onActivityResult reads them after the camera returns.
     */
    private var rawCameraFilePath: String? = null
    private var takenPhotoUri: Uri? = null
    /**
     * The message a retry or delete dialog acts on. onRetryClick sets it, and deleteMessage, the
     * error dialog's retry action and deleteMessageCallback.onSuccess read it.
     */
    private var messageForAction: Message? = null
    private var chatConnectivityService: ChatConnectivityService? = null
    private val args: ChatFragmentArgs by navArgs()
    private var listController: ChatListController? = null
    /**
     * Operator of the last closed chat. rateOperator falls back to it when the rating result
     * carries no operator id.
     */
    private var lastOperatorId: Operator.Id? = null

    /**
     * Absolute path of the last camera upload, or a value reported by the service through
     * LAST_FILE_URI_ACTION. onDocumentRetry saves it against a failed message so the file can be
     * resent.
     */
    private var lastSentFileUri: String? = null

    @Inject
    lateinit var viewModelFactory: ru.cynetro.vseinstrumenti.di.ViewModelFactory

    /**
     * Set in onSetupLayout before setupLayouts runs. Every stream call goes through it with safe
     * calls, so a null manager or session turns those calls into no-ops.
     */
    private var webimManager: WebimSessionManager? = null

    private inner class ChatScrollListener(private val owner: ChatListController) : EndlessScrollListener() {
        // Scrolling toward the oldest loaded message fetches the next page of history.
        override fun onLoadMore(totalItemCount: Int) = owner.loadMessages(false)
    }

    private val chatViewModel: ChatViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ChatViewModel::class.java]
    }

    /**
     * Sends one chat message with several lines: the build codename and SDK level, the display
     * build, brand, manufacturer and model, the app version name and code, and the view model's
     * token. There is no trailing newline. Nothing is sent when there is no session or stream.
     */
    private fun getDeviceInformation() {
        val info = buildString {
            appendLine(getString(R.string.android_build_version_codename, Build.VERSION.CODENAME, Build.VERSION.SDK_INT))
            appendLine(getString(R.string.android_build_version_display, Build.DISPLAY))
            appendLine(getString(R.string.android_brand, Build.BRAND))
            appendLine(getString(R.string.android_manufacturer, Build.MANUFACTURER))
            appendLine(getString(R.string.model, Build.MODEL))
            appendLine(getString(R.string.version_name, AppInfoRepository.getVersionName(requireContext()), AppInfoRepository.getVersionCode(requireContext())))
            append(getString(R.string.chat_authorization_token, chatViewModel.getToken()))
        }
        webimManager?.getSession()?.getStream()?.sendMessage(info)
    }

    /**
     * Asks for camera plus storage permissions and opens the camera or gallery picker only when
     * the request reports granted. From API 33 the storage part is READ_MEDIA_IMAGES; below that
     * it is read and write external storage. The previous subscription is disposed first, so two
     * quick menu taps don't leave two pending results.
     */
    private fun requestPermission(from: ChatAction) {
        val rxPermissions = RxPermissions(this)
        permissionDisposable?.dispose()
        val request = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rxPermissions.request(CAMERA_PERMISSION, READ_IMAGES_PERMISSION)
        } else {
            rxPermissions.request(CAMERA_PERMISSION, READ_EXTERNAL_PERMISSION, WRITE_EXTERNAL_PERMISSION)
        }
        // A denial and an error in the request stream both end in the same permission_denied
        // snackbar.
        permissionDisposable = request.subscribe({ granted ->
            if (granted) {
                when (from) {
                    ChatAction.TAKE_PHOTO -> pickFromCamera()
                    ChatAction.GALLERY -> pickFromGallery()
                }
            } else {
                showSnackbarText(binding.toolbar, getString(R.string.permission_denied))
            }
        }, {
            it.printStackTrace()
            showSnackbarText(binding.toolbar, getString(R.string.permission_denied))
        })
    }

    /**
     * Owns the message list. A reversed LinearLayoutManager keeps the newest message at position
     * 0, at the bottom, and most notify calls convert an adapter index to a view position as
     * itemCount - 1 - index. The controller pages history from the stream's MessageTracker and, as
     * its MessageListener, keeps the adapter in step with live changes. It is an inner class, so
     * it can reach the fragment's binding, dialogs and webimManager.
     */
    @Suppress("TooGenericExceptionCaught")
    inner class ChatListController(
        private val context: Context,
        private val recyclerView: RecyclerView,
        private val fab: FloatingActionButton,
        private val progressBar: ProgressBar,
        private val stream: MessageStream?,
        private val anchorView: View? = null
    ) : MessageListener {
        /**
         * The third argument reverses the layout, so position 0 is drawn at the bottom and
         * scrollToPosition(0) shows the newest message.
         */
        private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        private val adapter = ChatAdapter(
            this@ChatFragment,
            requireActivity().windowManager.defaultDisplay
        )
        private var loading = false
        private val scrollHelper = ChatScrollListener(this)
        /**
         * This controller becomes the tracker's listener here. With a null stream there is no
         * tracker, so history fetches and the sync listener are skipped.
         */
        private val messageTracker: MessageTracker? = stream?.newMessageTracker(this)

        /**
         * The init block must stay below the property initializers, because setupList uses
         * adapter, layoutManager, scrollHelper and messageTracker, which Kotlin initializes in
         * declaration order.
         */
        init {
            // Any Throwable from setupList is logged and not rethrown. The controller still exists,
            // but the list may be left without an adapter or listeners.
            try {
                setupList()
            } catch (th: Throwable) {
                Log.e(TAG, "Failed to set up the chat list", th)
            }
        }

        /**
         * Used by the fragment's delete path, the operator-rate menu entry and MessageReceiver.
         */
        fun getAdapter() = adapter

        fun getFab() = fab

        fun hideOperatorRate() {
            adapter.reset()
        }

        /**
         * showOperatorRateControl calls this when the chat is closed, passing the current
         * operator's id to the adapter.
         */
        fun showOperatorRate(id: Operator.Id) {
            adapter.setOperatorId(id)
        }

        /**
         * Asks the tracker for up to MESSAGES_PER_REQUEST (25) older messages. The callback passes
         * the load flag through to onMessagesFetched.
         */
        private fun fetchNextMessages(load: Boolean) {
            messageTracker?.getNextMessages(MESSAGES_PER_REQUEST) { msgs ->
                onMessagesFetched(load, msgs)
            }
        }

        /**
         * Animates the layout's height from its measured value down to 0 over 500 ms. It then sets
         * the layout to GONE, so it stops taking space once fully shrunk.
         */
        private fun animateCollapse(layout: ConstraintLayout) {
            val animator = ValueAnimator.ofInt(layout.measuredHeight, 0)
            animator.addUpdateListener { animation ->
                updateLayoutHeight(layout, animation)
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    layout.visibility = View.GONE
                }
            })
            animator.duration = 500
            animator.start()
        }

        /**
         * Writes each animated height into the layout params. Assigning layoutParams back to the
         * view is what makes the new height take effect.
         */
        private fun updateLayoutHeight(layout: ConstraintLayout, animator: ValueAnimator) {
            val layoutParams = layout.layoutParams
            layoutParams.height = animator.animatedValue as Int
            layout.layoutParams = layoutParams
        }

        /**
         * Runs for every page, including an empty one, so the loading flag and spinner are always
         * cleared. Fetched messages are older than everything shown, so they go in at adapter
         * index 0 and appear at the top positions. With 25 messages shown and 25 fetched,
         * itemCount becomes 50 and positions 25 to 49 are announced. scrollHelper.isLoading is
         * cleared only when the page had messages; after an empty page it stays true.
         */
        private fun onMessagesFetched(load: Boolean, msgs: List<Message>) {
            loading = false
            progressBar.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            if (msgs.isNotEmpty()) {
                adapter.addAllMessages(0, msgs)
                adapter.notifyItemRangeInserted(adapter.itemCount - msgs.size, msgs.size)
                // Only the first load (load = true) scrolls, and it does so 100 ms later through
                // postDelayed, after this callback has returned.
                if (load) {
                    recyclerView.postDelayed({
                        scrollToLatest()
                    }, 100)
                }
                scrollHelper.isLoading = false
            }
        }

        /**
         * If the oldest row is also visible, the page did not fill the screen, so the next page is
         * requested directly. With 5 items and the last visible position at 4, 5 == 4 + 1 triggers
         * loadMessages(false).
         */
        private fun scrollToLatest() {
            recyclerView.scrollToPosition(0)
            // Requests more messages when the end of the list is already visible
            if (layoutManager.itemCount == layoutManager.findLastVisibleItemPosition() + 1) loadMessages(false)
        }

        /**
         * Marks loading, shows the spinner only for the first load, then fetches. On an
         * IllegalStateException, webimManager is replaced by a new WebimSessionManager and the
         * fetch is retried once through this controller's tracker, with any error of the retry
         * ignored. Other RuntimeExceptions are only logged. In both cases loading stays true until
         * a page arrives.
         */
        fun loadMessages(load: Boolean) {
            loading = true
            progressBar.visibility = if (load) View.VISIBLE else View.GONE
            try {
                fetchNextMessages(load)
            } catch (e: IllegalStateException) {
                webimManager = WebimSessionManager(requireContext(), preferenceStorage, fatalErrorHandler)
                runCatching { fetchNextMessages(load) }
                Log.e(TAG, "MessageTracker or the WebimSession was destroyed")
            } catch (e: RuntimeException) {
                Log.e(TAG, "Method was called not from the thread the WebimSession was created in")
            }
        }

        /**
         * Queues the attachment's URL with the system DownloadManager, writing to the given
         * destination Uri, with a notification that shows completion. It returns at once when the
         * message has no file info. Names of 126 characters or more are cut to their first 126, so
         * a 200-character name becomes 126 characters long.
         */
        private fun downloadAttachment(message: Message, uri: Uri) {
            val fileInfo = message.attachment?.fileInfo ?: return

            var fileName = fileInfo.fileName
            if (fileName.length >= 126) fileName = fileName.substring(0, 126)

            val manager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadRequest = DownloadManager.Request(Uri.parse(fileInfo.url)).apply {
                setTitle(fileName)
                allowScanningByMediaScanner()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                setDestinationUri(uri)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setTitle(fileName)
            }
            requireContext().showCustomSnackbar(binding.toolbar, getString(R.string.downloading_file, fileName))
            manager.enqueue(downloadRequest)
        }

        @Suppress("CognitiveComplexMethod")
        private fun setupList() {
            // Links that contain PRODUCT_PREFIX try the in-app product screen; every other link
            // opens in the browser.
            adapter.onLinkClick = {
                val uri = Uri.parse(it)
                if (it.contains(PRODUCT_PREFIX)) {
                    openProduct(uri)
                } else {
                    openBrowser(uri)
                }
            }
            // Sends the chosen keyboard button's id for message m. Success and failure are only
            // logged.
            adapter.onKeyboardClick = { m, b ->
                webimManager?.getSession()?.getStream()?.sendKeyboardRequest(
                    m,
                    b.id,
                    object : MessageStream.SendKeyboardCallback {
                        override fun onFailure(id: Message.Id, error: WebimError<MessageStream.SendKeyboardCallback.SendKeyboardError>) {
                            val errorString = error.errorString
                            Log.d(TAG, "onFailure, messageId = $id, errors = $errorString")
                        }

                        override fun onSuccess(id: Message.Id) {
                            Log.d(TAG, "onSuccess, messageId = $id")
                        }
                    }
                )
            }

            // Passes the image to the view model; the fileUriLiveData observer then opens
            // MediaViewActivity.
            adapter.onImageClick = {
                chatViewModel.setFileUri(it)
            }

            // Opens the rating screen for the replying operator, with the text and time of message
            // m.
            adapter.onReplyClick = { m, _, op, txt ->
                startOperatorRateActivity(op.toString(), txt, m.time)
            }

            // The dialog is shown before messageForAction is assigned. This still works, because
            // the dialog's callbacks read messageForAction only when they are tapped.
            adapter.onRetryClick = {
                showErrorMenu()
                messageForAction = it
            }

            // Stores the last sent file path against the failed message's id so the file can be
            // resent. The server side id is used when present, otherwise the client side id. The
            // local copy of the field lets the null check smart-cast the mutable value.
            adapter.onDocumentRetry = {
                val lastSentFileUri = lastSentFileUri
                if (lastSentFileUri != null) {
                    chatViewModel.saveErrorFile(it.serverSideId ?: it.clientSideId.toString(), lastSentFileUri)
                }
            }

            // Offers a download sheet; choosing it downloads to the Uri the adapter supplied.
            adapter.onFileClick = { m, uri ->
                showBottomDialog(FileMenuBottomDialog.create { downloadAttachment(m, uri) })
            }

            adapter.setCopyListener(this@ChatFragment)

            layoutManager.stackFromEnd = false
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            // The button jumps to the newest message at position 0 and hides itself.
            fab.setOnClickListener {
                fab.hide()
                recyclerView.scrollToPosition(0)
            }

            fab.bringToFront()

            // Once the tracker reports that history is synced, the container view collapses to
            // zero height.
            messageTracker?.setMessagesSyncedListener {
                binding.container.let { animateCollapse(it) }
            }
            scrollHelper.isLoading = true
            scrollHelper.fab = fab
            scrollHelper.adapter = adapter
            recyclerView.addOnScrollListener(scrollHelper)

            loadMessages(true)
        }

        /**
         * Records the adapter's size before clearing it, because the removal notice needs the
         * count and the count is 0 after reset. A fresh page is requested unless a fetch is
         * already in flight.
         */
        override fun allMessagesRemoved() {
            val size = adapter.itemCount
            adapter.reset()
            adapter.notifyItemRangeRemoved(0, size)
            if (!loading) loadMessages(false) else Unit
        }

        override fun messageAdded(oldMsg: Message?, newMsg: Message) {
            // A null oldMsg, or one the adapter doesn't find (-1), yields an index of -1. Both are
            // treated as a new newest message at position 0.
            var index = oldMsg?.let { adapter.indexOfMessage(it) } ?: -1

            if (index < 0) {
                adapter.addMessage(newMsg)
                adapter.notifyItemInserted(0)
                recyclerView.scrollToPosition(0)
            } else {
                // newMsg goes into adapter index i, and the view position is counted from the
                // bottom. With 10 items after insertion and i = 3, position 10 - 3 - 1 = 6 is
                // announced.
                adapter.addMessageAt(index, newMsg)
                adapter.notifyItemInserted(adapter.itemCount - index - 1)
            }
        }

        /**
         * Replaces the last adapter entry that matches oldMsg and refreshes its row with payload
         * 42, which RecyclerView passes on to the adapter's bind call. Setting itemAnimator to
         * null afterwards turns off item animations for this list from then on. Messages not in
         * the adapter are ignored.
         */
        override fun messageChanged(oldMsg: Message, newMsg: Message) {
            val idx = adapter.lastIndexOfMessage(oldMsg)
            if (idx != -1) {
                adapter.replaceMessageAt(idx, newMsg)
                adapter.notifyItemChanged(adapter.itemCount - idx - 1, 42)
                recyclerView.itemAnimator = null
            } else {
                Unit
            }
        }

        /**
         * Messages not in the list are ignored. A visitor file message with no attachment is kept
         * in place and recorded as pending, which is how deleteMessage later recognises it as
         * local-only. Any other message is removed.
         */
        override fun messageRemoved(msg: Message) {
            val indexOfMessage = adapter.indexOfMessage(msg)
            if (indexOfMessage == -1) return
            if (msg?.type == Message.Type.FILE_FROM_VISITOR && msg.attachment == null) {
                adapter.addPendingMessage(msg)
                adapter.replaceMessageAt(indexOfMessage, msg)
                adapter.notifyItemChanged(adapter.itemCount - indexOfMessage - 1)
            } else {
                adapter.removeMessageAt(indexOfMessage)
                // After removeMessageAt, itemCount is already one lower, so itemCount - index is
                // the old position. With 10 items and index 3, 9 - 3 = 6 is the same as 10 - 3 -
                // 1.
                adapter.notifyItemRemoved(adapter.itemCount - indexOfMessage)
            }
        }
    }

    /**
     * Receives the result of a server delete started by deleteMessage. A failure shows a snackbar,
     * and any throw from a detached fragment is swallowed. A success drops the saved error-file
     * record of messageForAction by its server side id.
     */
    private val deleteMessageCallback = object : MessageStream.DeleteMessageCallback {
        override fun onFailure(id: Message.Id, err: WebimError<MessageStream.DeleteMessageCallback.DeleteMessageError>) {
            try {
                showSnackbarText(
                    binding.toolbar,
                    requireContext().getString(R.string.message_delete_error)
                )
            } catch (th: Throwable) {
            }
        }

        override fun onSuccess(id: Message.Id) {
            messageForAction?.serverSideId?.let {
                chatViewModel.deleteSavedErrorFile(it)
            }
        }
    }

    /**
     * Which picker requestPermission opens once access is granted.
     */
    enum class ChatAction {
        TAKE_PHOTO, GALLERY
    }

    /**
     * Runs on fatal session errors while the fragment is attached, and drops the session first. A
     * blocked account and a banned visitor each get a fixed text. An error string containing
     * ERROR_OPERATOR_ALREADY_RATED gets its own text, and any other error string is shown as it
     * is. Any throw from the UI calls is swallowed.
     */
    private val fatalErrorHandler = FatalErrorHandler {
        if (isAdded && context != null) {
            try {
                webimManager?.dropSession()
                when (it.errorType) {
                    FatalErrorHandler.FatalErrorType.ACCOUNT_BLOCKED -> {
                        showSnackbarRes(
                            binding.frame2,
                            R.string.account_blocked
                        )
                    }

                    FatalErrorHandler.FatalErrorType.VISITOR_BANNED -> {
                        showSnackbarRes(
                            binding.frame2,
                            R.string.visitor_banned
                        )
                    }

                    else -> {
                        when {
                            it.errorString.contains(ERROR_OPERATOR_ALREADY_RATED) ->
                                showSnackbarRes(binding.frame2, R.string.operator_already_rated)
                            else -> showSnackbarText(binding.frame2, it.errorString)
                        }
                    }
                }
            } catch (th: Throwable) {
            }
        }
    }

    /**
     * Stream listeners are registered before initChatView builds the controller, whose constructor
     * already starts the first history load. webimManager must be set beforehand, and
     * onSetupLayout does that.
     */
    @Suppress("MagicNumber")
    private fun setupLayouts() {
        initSessionStreamListeners()
        initOperatorState()
        initChatView()
        initEditText()
        initSendButton()

        binding.backButton.setOnClickListener {
            showChatMenu()
        }

        ViewCompat.setElevation(binding.linear, 2f)
    }

    private fun initOperatorState() {}

    private fun initChatView() {
        binding.progress.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        listController =
            ChatListController(
                requireContext(),
                binding.recyclerView, binding.actionButton,
                binding.progress,
                webimManager?.getSession()?.getStream()
            )
    }

    /**
     * The operator-change and visit-state listeners have empty bodies. On CLOSED_BY_OPERATOR or
     * CLOSED_BY_VISITOR, the current operator, if there is one, is offered for rating; other chat
     * states are ignored.
     */
    private fun initSessionStreamListeners() {
        webimManager?.getSession()?.getStream()?.setCurrentOperatorChangeListener { _, _ -> }

        webimManager?.getSession()?.getStream()?.setVisitSessionStateListener { _, _ -> }

        webimManager?.getSession()?.getStream()?.apply {
            setChatStateListener { _, chatState ->
                when (chatState) {
                    MessageStream.ChatState.CLOSED_BY_OPERATOR, MessageStream.ChatState.CLOSED_BY_VISITOR -> {
                        webimManager?.getSession()?.getStream()?.getCurrentOperator()?.let { op ->
                            showOperatorRateControl(op)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun hideOperatorRateControl() {
        listController?.hideOperatorRate()
    }

    /**
     * Toolbar navigation does the same as the back callback: it calls clearResult on the view
     * model.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            chatViewModel.clearResult()
        }
    }

    /**
     * Builds the attachment menu with five actions in this order: camera, gallery, documents,
     * device info and rating the current operator. The rating entry does nothing without a current
     * operator, and it uses the current time when the adapter gives no operator message time.
     */
    private fun showChatMenu() {
        chatMenuDialog = ChatMenuDialog.create(
            {
                requestPermission(ChatAction.TAKE_PHOTO)
            },
            {
                requestPermission(ChatAction.GALLERY)
            },
            {
                browseDocuments()
            },
            {
                getDeviceInformation()
            },
            {
                webimManager?.getSession()?.getStream()?.getCurrentOperator()?.let { operator ->
                    val operatorId = operator.id.toString()
                    val operatorName = operator.name
                    val lastMessageTime = listController?.getAdapter()?.lastOperatorMessageTime ?: System.currentTimeMillis()
                    startOperatorRateActivity(operatorId, operatorName, lastMessageTime)
                }
            }
        )
        chatMenuDialog?.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_BottomSheet)
        chatMenuDialog?.show(parentFragmentManager, ChatMenuDialog::class.java.name)
    }

    /**
     * The first action deletes messageForAction. The second deletes it without the failure
     * snackbar and asks the view model to resend the file by its server side id, or by its client
     * side id when there is none.
     */
    private fun showErrorMenu() {
        errorMenuDialog = ErrorFileDialog(
            {
                deleteMessage()
            },
            {
                messageForAction?.let {
                    deleteMessage(false)
                    chatViewModel.retrySendFile(it.serverSideId ?: it.clientSideId.toString())
                }
            }
        )
        errorMenuDialog?.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_BottomSheet)
        errorMenuDialog?.show(parentFragmentManager, ChatMenuDialog::class.java.name)
    }

    /**
     * A message the adapter holds as pending exists only locally. It is removed from the pending
     * set and the list without a server call, and its saved error-file record is dropped only when
     * showCantDelete is true. Other messages are deleted through the stream with
     * deleteMessageCallback. A false return shows a snackbar unless showCantDelete is false, and a
     * missing stream does nothing.
     */
    private fun deleteMessage(showCantDelete: Boolean = true) {
        val message = messageForAction ?: return
        val adapter = listController?.getAdapter()
        if (adapter != null && adapter.pendingMessages.contains(message)) {
            val index = adapter.indexOfMessage(message)
            if (index != -1) {
                adapter.removePendingMessage(message)
                adapter.removeMessageAt(index)
                adapter.notifyItemRemoved(adapter.itemCount - index)
                val messageId = message.serverSideId ?: message.clientSideId.toString()
                if (showCantDelete) {
                    chatViewModel.deleteSavedErrorFile(messageId)
                }
            }
            return
        }
        val deleted = webimManager?.getSession()?.getStream()?.deleteMessage(message, deleteMessageCallback)
        if (deleted == false && showCantDelete) {
            showSnackbarText(binding.toolbar, requireContext().getString(R.string.message_delete_error))
        }
    }

    /**
     * Reads and trims the input, clears the field, and sends only non-blank text. Whitespace-only
     * input is cleared but not sent.
     */
    private fun initSendButton() {
        binding.frame1.setOnClickListener {
            val text = binding.inputLayout.text.trim().toString()
            binding.inputLayout.editText.text?.clear()
            if (text.isNotBlank()) {
                webimManager?.getSession()?.getStream()?.sendMessage(text)
            }
        }
    }

    /**
     * Suggestions are turned off. The send button frame1 is shown only while the text contains a
     * non-whitespace character.
     */
    private fun initEditText() {
        binding.inputLayout.configure(
            ItemPlaceholderSize.Small(),
            hint = resources.getString(R.string.enter_message),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        )
        binding.inputLayout.addTextWatcher(
            object : TextWatcherWithDefaults {
                override fun afterTextChanged(editable: Editable) {}

                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                    super.onTextChanged(text, start, before, count)
                    binding.frame1.visibility = if (binding.inputLayout.text.isNotBlank()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        )
    }

    /**
     * Lets the user pick an image through a chooser; the result returns to onActivityResult as
     * REQUEST_CODE_IMAGE. If no app can handle it, a snackbar is shown.
     */
    private fun pickFromGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }

        try {
            startActivityForResult(
                Intent.createChooser(
                    intent,
                    resources.getString(R.string.select_from)
                ),
                REQUEST_CODE_IMAGE
            )
        } catch (ex: ActivityNotFoundException) {
            showSnackbarText(
                binding.toolbar,
                resources.getString(R.string.center_chat_request_text_no_application_activity_available)
            )
        }
    }

    /**
     * Creates a temp JPEG, stores its path and content Uri in the fields, and asks a camera app to
     * write into it; the result returns as REQUEST_CODE_CAMERA. The fields are set even when no
     * camera app resolves. An IOException while creating the file shows file_send_error.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun pickFromCamera() {
        try {
            val takePicIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val newImgFile = requireContext().createJpegTempFile()
            val imgUri = requireContext().getFileUri(newImgFile)

            rawCameraFilePath = newImgFile.absolutePath
            takenPhotoUri = imgUri
            takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)

            if (takePicIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivityForResult(takePicIntent, REQUEST_CODE_CAMERA)
            } else {
                showSnackbarText(binding.toolbar, getString(R.string.no_camera_app))
            }
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            showSnackbarRes(binding.toolbar, R.string.file_send_error)
        }
    }

    /**
     * Remembers the operator for rateOperator's fallback and has the list show the rate control.
     */
    private fun showOperatorRateControl(operator: Operator) {
        lastOperatorId = operator.id
        listController?.showOperatorRate(operator.id)
    }

    /**
     * Navigates to the rating screen with CHAT as the source. Its answer comes back under
     * RATE_US_REQUEST_KEY in setupFragmentResultListeners.
     */
    internal fun startOperatorRateActivity(operatorId: String?, operatorName: String?, lastMessageTime: Long) {
        findNavController().navigateWithArgsSafely(
            R.id.action_global_rateUsFragment,
            RateUsFragmentArgs(
                RateUsFrom.CHAT,
                operatorId,
                operatorName,
                lastMessageTime
            ).toBundle()
        )
    }

    /**
     * Order matters here. The receiver and service connection are registered first, then a new
     * WebimSessionManager is put on the activity and copied into webimManager, and only then does
     * setupLayouts use it. The back callback is tied to the view lifecycle, so it goes away with
     * the view.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            chatViewModel.clearResult()
        }

        registerReceiver()
        val activity = requireActivity() as HomeActivity

        activity.setSkipNavRestore(false)
        activity.let { activity ->
            activity.setServiceConnection(object : ServiceConnection {
                // On bind, hands the activity's session manager to the service. When the service
                // holds an initial file Uri, it calls sendMessageToService again; isBound is
                // already true by then, so that call broadcasts instead of binding.
                override fun onServiceConnected(className: ComponentName, service: IBinder) {
                    isBound = true
                    val binder = service as ChatConnectivityService.ChatConnectivityServiceBinder
                    chatConnectivityService = binder.service
                    activity.getWebimSessionManager()?.let {
                        chatConnectivityService?.setWebimManager(it)
                    }
                    chatConnectivityService?.let {
                        it.initialFileUri?.let { uri ->
                            sendMessageToService(uri)
                        }
                    }
                }

                override fun onServiceDisconnected(className: ComponentName) {
                    isBound = false
                    chatConnectivityService = null
                }
            })
        }

        activity.setWebimSessionManager(WebimSessionManager(requireContext(), activity.preferenceStorage, fatalErrorHandler))
        webimManager = activity.getWebimSessionManager()

        // Push analytics: an open event is tracked when a message id is present, and a
        // button-click event when a unique key is present, with an empty button key if there is
        // none.
        val uniqueKey = args.uniqueKey
        val buttonKey = args.uniqueKeyButton
        val source = args.pushSource
        args.messageId?.let { messageId ->
            analyticsManager.trackOpenPush(messageId, source)
        }
        if (uniqueKey != null) {
            sendPushButtonClickAnalytics(uniqueKey, buttonKey.orEmpty())
        }

        // Creates the external cache directory when it is missing; a null directory is skipped.
        val cacheDir = requireActivity().externalCacheDir
        if (cacheDir != null) {
            if (!cacheDir.exists()) cacheDir.mkdir()
        }

        setupToolbar()
        setupLayouts()
    }

    /**
     * Copies the stream into the file in 4 KB chunks. Only the b bytes just read are written,
     * because the last chunk is short: a 10,000-byte source is written as 4096, 4096 and 1808
     * bytes. use closes both streams, even on an exception.
     */
    private fun writeFully(to: File, from: InputStream) {
        from.use { input ->
            FileOutputStream(to).use { outputStream ->
                val buf = ByteArray(1024 * 4)

                while (true) {
                    val b = input.read(buf)
                    if (b == -1) break

                    outputStream.write(buf, 0, b)
                }
            }
        }
    }

    /**
     * Copies a picked content Uri into a temp file in cacheDir and uploads it. The name defaults
     * to the last path segment plus the MIME extension, so segment 42 with image/png gives 42.png;
     * the provider's DISPLAY_NAME replaces it when present. Returns false for a null Uri or a
     * missing stream, type or name. A true result only means the send was requested through the
     * stream, not that the upload succeeded.
     */
    @Suppress("ClassOrdering", "NestedBlockDepth")
    private fun sendFile(uri: Uri?): Boolean {
        if (uri == null) return false
        var ret = false
        val contentResolver = requireActivity().contentResolver
        var file: File? = null
        val type = contentResolver.getType(uri)

        val extension = type?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        var filename = extension?.let { uri.lastPathSegment.toString() + "." + it }
        var tempFile: File? = null
        try {
            val inputStream = requireActivity().contentResolver.openInputStream(uri)
            if (inputStream != null) {
                val createdFile = File.createTempFile(FILE_PREFIX, extension, requireActivity().cacheDir)
                tempFile = createdFile
                writeFully(createdFile, inputStream)
                val cursor =
                    requireActivity().contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (columnIndex >= 0) {
                            filename = cursor.getString(columnIndex)
                        }
                    }
                }
                file = createdFile
            }
        } catch (e: IOException) {
            Log.e(TAG, "failed to copy selected file", e)
            tempFile?.let {
                if (!it.delete()) {
                    Log.w(TAG, "failed to deleted file ${it.name}")
                }
            }
        }
        // All three are required. If the MIME type is null the file is not sent, even when a
        // display name was found, and its copy is deleted.
        if (file != null && filename != null && type != null) {
            val uploadFile = file
            // The temp copy is deleted on both success and failure, and progress is ignored. A
            // failure maps each SDK error type to a message, with a generic text for any other
            // type. runCatching stops a callback that arrives after the fragment is detached from
            // throwing.
            webimManager?.getSession()?.getStream()?.sendFile(
                uploadFile,
                filename,
                type,
                object : MessageStream.SendFileCallback {
                    override fun onSuccess(messageID: Message.Id) {
                        deleteFile(uploadFile)
                    }

                    override fun onProgress(messageID: Message.Id, sentBytes: Long) {
                    }

                    override fun onFailure(messageID: Message.Id, error: WebimError<MessageStream.SendFileCallback.SendFileError>) {
                        deleteFile(uploadFile)
                        runCatching {
                            showSnackbarText(binding.toolbar, getString(
                                when (error.errorType) {
                                    MessageStream.SendFileCallback.SendFileError.FILE_NOT_FOUND -> R.string.file_not_exist
                                    MessageStream.SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED -> R.string.error_file_size
                                    MessageStream.SendFileCallback.SendFileError.FILE_SIZE_TOO_SMALL -> R.string.error_too_small_file
                                    MessageStream.SendFileCallback.SendFileError.FILE_NAME_INCORRECT,
                                    MessageStream.SendFileCallback.SendFileError.MAX_FILES_COUNT_PER_CHAT_EXCEEDED -> R.string.error_incorrect_file_name
                                    MessageStream.SendFileCallback.SendFileError.FILE_TYPE_NOT_ALLOWED -> R.string.error_file_type
                                    MessageStream.SendFileCallback.SendFileError.UNAUTHORIZED -> R.string.unauthorized_error
                                    MessageStream.SendFileCallback.SendFileError.UPLOADED_FILE_NOT_FOUND -> R.string.file_not_found_error
                                    MessageStream.SendFileCallback.SendFileError.CONNECTION_TIMEOUT -> R.string.downloading_prompts_error
                                    else -> R.string.file_receiving_error
                                }
                            ))
                        }
                    }
                }
            )
            ret = true
        } else {
            // The copy exists but the type or name is missing, so the temp file is removed.
            file?.let { deleteFile(it) }
        }
        return ret
    }

    private fun deleteFile(file: File) {
        if (!file.delete()) {
            Log.w(TAG, "failed to deleted file ${file.name}")
        }
    }

    /**
     * Uploads a file that is already local, which is how camera shots are sent. Its absolute path
     * is recorded in lastSentFileUri first, so a failure can be retried. The file is deleted after
     * either outcome, and the same error mapping as the Uri overload applies.
     */
    private fun sendFile(file: File?, filename: String?, mimeType: String?): Boolean {
        var ret = false

        if (file != null && filename != null && mimeType != null) {
            lastSentFileUri = file.absolutePath
            webimManager?.getSession()?.getStream()?.sendFile(
                file,
                filename,
                mimeType,
                object : MessageStream.SendFileCallback {
                    override fun onSuccess(messageID: Message.Id) {
                        deleteFile(file)
                    }

                    override fun onProgress(messageID: Message.Id, sentBytes: Long) {
                    }

                    override fun onFailure(messageID: Message.Id, error: WebimError<MessageStream.SendFileCallback.SendFileError>) {
                        deleteFile(file)
                        runCatching {
                            showSnackbarText(
                                binding.toolbar,
                                resources.getString(
                                    when (error.errorType) {
                                        MessageStream.SendFileCallback.SendFileError.FILE_NOT_FOUND -> R.string.file_not_exist
                                        MessageStream.SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED -> R.string.error_file_size
                                        MessageStream.SendFileCallback.SendFileError.FILE_SIZE_TOO_SMALL -> R.string.error_too_small_file
                                        MessageStream.SendFileCallback.SendFileError.FILE_NAME_INCORRECT,
                                        MessageStream.SendFileCallback.SendFileError.MAX_FILES_COUNT_PER_CHAT_EXCEEDED -> R.string.error_incorrect_file_name
                                        MessageStream.SendFileCallback.SendFileError.FILE_TYPE_NOT_ALLOWED -> R.string.error_file_type
                                        MessageStream.SendFileCallback.SendFileError.UNAUTHORIZED -> R.string.unauthorized_error
                                        MessageStream.SendFileCallback.SendFileError.UPLOADED_FILE_NOT_FOUND -> R.string.file_not_found_error
                                        MessageStream.SendFileCallback.SendFileError.CONNECTION_TIMEOUT -> R.string.downloading_prompts_error
                                        else -> R.string.file_receiving_error
                                    }
                                )
                            )
                        }
                    }
                }
            )
            ret = true
        }
        return ret
    }

    /**
     * Product links carry the id after the first '-' in the URL, and slashes are stripped. A URL
     * ending in -12345/ yields 12345 and a product redirect. Any result with a non-digit, and any
     * exception, falls back to the browser. Without a '-', indexOf gives -1, so the whole URL is
     * tested and fails on its letters.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun openProduct(uri: Uri) {
        val strUri = uri.toString()
        try {
            val digits = strUri.substring(strUri.indexOf(START_ID_FLAG) + 1).replace("/", "")
            if (!TextUtils.isDigitsOnly(digits)) {
                openBrowser(uri)
            } else {
                dispatchRedirect(Redirect(RedirectType.PRODUCT, digits))
            }
        } catch (th: Throwable) {
            openBrowser(uri)
        }
    }

    /**
     * Opens the link through openChromeTabsIntent, with a snackbar as its error callback.
     */
    private fun openBrowser(uri: Uri) {
        openChromeTabsIntent(
            requireContext(),
            uri,
            onErrorCallback = { showSnackbarRes(binding.root, R.string.cannot_open_link_chat) }
        )
    }

    /**
     * True only when the provider returns a cursor with at least one row; a null cursor counts as
     * missing. The cursor is closed before the result is returned.
     */
    private fun checkURIResourceExists(context: Context, uri: Uri): Boolean =
        context.contentResolver.query(uri, null, null, null, null)?.run {
            val doesExist = moveToFirst()
            close()
            doesExist
        } ?: false

    /**
     * Restores the camera file path and Uri saved in onSaveInstanceState, so a camera result after
     * recreation still finds its file. With no saved state, both become null.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        rawCameraFilePath = savedInstanceState?.getString(STATE_CAMERA_IMG_PATH)
        takenPhotoUri =
            savedInstanceState?.getParcelable(STATE_CAMERA_IMG_URI) as Uri?
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            ChatFragment.let { cFrag ->
                putString(cFrag.STATE_CAMERA_IMG_PATH, rawCameraFilePath)
                putParcelable(cFrag.STATE_CAMERA_IMG_URI, takenPhotoUri)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * resultLiveData is observed with the fragment as owner, and the other two with the view's
     * lifecycle. A close event closes the chat on the stream and leaves the screen.
     */
    override fun onSubscribeViewModel() {
        chatViewModel.resultLiveData.observe(this) { eventCancelled ->
            eventCancelled.handleIfNotHandled {
                webimManager?.getSession()?.getStream()?.closeChat()
                findNavController().navigateUp()
            }
        }

        // A resend request arrives as a pair of a file Uri and a message id. The saved record is
        // deleted first. The file is resent through the service only if its Uri still resolves to
        // a row; otherwise an error snackbar is shown.
        chatViewModel.errorFileLiveData.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { pair ->
                val clientSideId = pair?.second
                val uri = pair?.first
                clientSideId?.let {
                    chatViewModel.deleteSavedErrorFile(it)
                }
                if (uri == null || !checkURIResourceExists(requireContext(), Uri.parse(uri))) {
                    showSnackbarText(binding.toolbar, requireContext().getString(R.string.error_file_resend))
                } else {
                    sendFileFromService(uri)
                }
            }
        }

        // Opens the full-screen viewer for an image tapped in the list.
        chatViewModel.fileUriLiveData.observe(viewLifecycleOwner) {
            it.ifNotHandled { uri ->
                uri?.let { startActivity(MediaViewActivity.createUriIntent(requireContext(), MediaFrom.CHAT, it)) }
            }
        }
    }

    /**
     * Starts ChatConnectivityService as a foreground service when it isn't running, then hands it
     * the Uri either way.
     */
    private fun sendFileFromService(uri: String) {
        val activity = requireActivity() as HomeActivity
        if (!activity.isServiceRunning(ChatConnectivityService::class.java)) {
            val serviceIntent = Intent(activity, ChatConnectivityService::class.java)
            activity.startForegroundService(serviceIntent)
            sendMessageToService(uri)
        } else {
            sendMessageToService(uri)
        }
    }

    /**
     * Listens for five service actions, with the receiver not exported to other apps, and also has
     * HomeActivity register its unbind receiver. It is skipped when the fragment has no context.
     * onDestroyView unregisters it.
     */
    private fun registerReceiver() {
        if (context == null) return
        messageReceiver = MessageReceiver()

        val bindUnbindServiceFilter = IntentFilter().apply {
            addAction("FILE_SIZE_ACTION")
            addAction("LAST_FILE_URI_ACTION")
            addAction("ERROR_SNACK_BAR_ACTION")
            addAction("UNBIND_SERVICE_ACTION")
            addAction("FILE_SELECTED_ACTION")
        }

        ContextCompat.registerReceiver(
            requireContext(),
            messageReceiver,
            bindUnbindServiceFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        (requireActivity() as HomeActivity).registerUnbindReceiver()
    }

    /**
     * Every action carries its value as a string in CHAT_SERVICE_MESSAGE_EXTRA.
     */
    inner class MessageReceiver : BroadcastReceiver() {
        @Suppress("TooGenericExceptionCaught")
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "FILE_SIZE_ACTION" -> {
                    // FILE_SIZE_ACTION passes a number as text, which is stored as the adapter's
                    // cachedTime.
                    val time = intent.getStringExtra("CHAT_SERVICE_MESSAGE_EXTRA")?.toLong()
                    if (time != null) {
                        listController?.getAdapter()?.cachedTime = time
                    }
                }
                "LAST_FILE_URI_ACTION" -> {
                    val uri = intent.getStringExtra("CHAT_SERVICE_MESSAGE_EXTRA")
                    lastSentFileUri = uri
                }
                "ERROR_SNACK_BAR_ACTION" -> {
                    val message = intent.getStringExtra("CHAT_SERVICE_MESSAGE_EXTRA")
                    if (message != null) {
                        showSnackbarText(binding.toolbar, message)
                    }
                }

                "UNBIND_SERVICE_ACTION" -> {
                    isBound = false
                }

                "FILE_SELECTED_ACTION" -> {
                    // resultCode here is the BroadcastReceiver's result code, not an activity
                    // result. The error shows when the service reports selected = false and that
                    // code isn't RESULT_CANCELED.
                    val selected = intent.getStringExtra("CHAT_SERVICE_MESSAGE_EXTRA")?.toBoolean()
                    if (resultCode != Activity.RESULT_CANCELED && selected == false) showSnackbarRes(binding.toolbar, R.string.file_send_error)
                }
            }
        }
    }

    private var messageReceiver: MessageReceiver? = null

    /**
     * runCatching covers a receiver that was never registered, because unregisterReceiver throws
     * in that case.
     */
    private fun unregisterReceiver() {
        runCatching {
            requireContext().unregisterReceiver(messageReceiver)
        }
    }

    /**
     * Handles the rating screen's answer: it hides the rate control, reads the rating
     * (DEFAULT_RATING 5 when absent), the comment and the operator id, and sends the rating.
     */
    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        setFragmentResultListener("RATE_US_REQUEST_KEY") { _, bundle ->
            hideOperatorRateControl()
            val rating = bundle.getInt("ru.cynetro.vseinstrumenti.extras.EXTRA_RATING", DEFAULT_RATING)
            val comment = bundle.getString("ru.cynetro.vseinstrumenti.extras.EXTRA_COMMENT")
            val operatorId = bundle.getString("ru.cynetro.vseinstrumenti.extras.EXTRA_OPERATOR_ID")
            rateOperator(operatorId, rating, comment)
        }
    }

    /**
     * An operator id string from the result takes priority; otherwise lastOperatorId is used, and
     * with neither nothing is sent. The callbacks ignore the outcome.
     */
    private fun rateOperator(operatorId: String?, rating: Int, comment: String? = null) {
        val id: Operator.Id? = operatorId?.let { StringId.forOperator(it) } ?: lastOperatorId
        if (id != null) {
            webimManager?.getSession()?.getStream()?.rateOperator(
                id,
                comment,
                rating,
                object : MessageStream.RateOperatorCallback {
                    override fun onSuccess() {}
                    override fun onFailure(error: WebimError<MessageStream.RateOperatorCallback.RateOperatorError>) {}
                }
            )
        }
    }

    /**
     * Puts the text on the clipboard as plain text and confirms with a snackbar. Nothing happens
     * when the clipboard service is unavailable.
     */
    override fun onCopy(text: String) {
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

        if (clipboardManager != null) {
            val clipData = ClipData.newPlainText("", text)
            clipboardManager.setPrimaryClip(clipData)
            requireContext().showCustomSnackbar(binding.root, getString(R.string.chat_message_copied))
        }
    }

    /**
     * Unregisters the receiver before the view goes, because the receiver uses binding.
     */
    override fun onDestroyView() {
        unregisterReceiver()
        super.onDestroyView()
    }

    /**
     * Dispatches picker results by request code; a cancelled result never shows an error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On Android 10 and later, the photo is copied to the gallery on a plain
                    // thread using the application context, which outlives this fragment. Older
                    // versions get a media scan of the file instead. Either way, the temp file is
                    // then uploaded through sendFile.
                    val imageFile = File(rawCameraFilePath)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        takenPhotoUri?.let {
                            val appContext = requireContext().applicationContext
                            Thread { appContext.saveImageToGallery(it) }.start()
                        }
                    } else {
                        requireContext().scanMediaFile(imageFile)
                    }

                    val imageName = imageFile.name
                    val imageType = imageFile.getMimeType()
                    if (sendFile(imageFile, imageName, imageType)) {
                        return
                    }
                }
                // Reached after a failed upload or a result other than OK; only a cancel stays
                // silent.
                if (resultCode != Activity.RESULT_CANCELED) {
                    showSnackbarRes(
                        binding.toolbar,
                        R.string.file_send_error
                    )
                }
                return
            }
            REQUEST_CODE_IMAGE -> {
                // The || skips sendFile unless the result is OK. Any failure other than a cancel,
                // including sendFile returning false, shows the error.
                if (resultCode != Activity.RESULT_OK || !sendFile(data?.data)) {
                    if (resultCode != Activity.RESULT_CANCELED) {
                        showSnackbarRes(binding.toolbar, R.string.file_send_error)
                    }
                }
            }

            // Documents go through the service as a string Uri.
            REQUEST_CODE_FILE -> {
                if (resultCode == Activity.RESULT_OK) sendFileFromService(data?.data.toString())
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Works like pickFromGallery but accepts any MIME type and returns as REQUEST_CODE_FILE.
     */
    private fun browseDocuments() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        try {
            startActivityForResult(
                Intent.createChooser(
                    intent,
                    resources.getString(R.string.select_from)
                ),
                REQUEST_CODE_FILE
            )
        } catch (ae: ActivityNotFoundException) {
            showSnackbarText(
                binding.toolbar,
                resources.getString(R.string.center_chat_request_text_no_application_activity_available)
            )
        }
    }

    /**
     * When not bound, binds to ChatConnectivityService with the Uri in INITIAL_FILE_EXTRA, and
     * onServiceConnected forwards the service's initial Uri back here. When bound, broadcasts
     * SEND_FILE_ACTION with the Uri in FILE_EXTRA, limited to this package. Nothing happens when
     * the activity isn't a HomeActivity or has no connection set.
     */
    private fun sendMessageToService(uri: String) {
        (requireActivity() as? HomeActivity)?.let { activity ->
            val intent = Intent(activity, ChatConnectivityService::class.java)
            intent.setPackage(requireContext().packageName)
            intent.putExtra("INITIAL_FILE_EXTRA", uri)

            val broadcastIntent = Intent("SEND_FILE_ACTION").apply {
                setPackage(requireContext().packageName)
                putExtra("FILE_EXTRA", uri)
            }

            if (!isBound) {
                activity.getServiceConnection()?.let { connection ->
                    activity.bindService(
                        intent,
                        connection,
                        Context.BIND_AUTO_CREATE
                    )
                }
            } else {
                requireContext().sendBroadcast(broadcastIntent)
            }
        }
    }

    /**
     * Marks the chat active for isChatActive, resumes the session, starts the chat and resets the
     * stored unread count.
     */
    override fun onResume() {
        super.onResume()
        isActive = true
        webimManager?.onResume()
        webimManager?.getSession()?.getStream()?.startChat()
        preferenceStorage.resetWebimUnreadCount()
    }

    /**
     * Clears the active flag before the session is paused.
     */
    override fun onPause() {
        isActive = false
        webimManager?.onPause()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        webimManager?.onStart()
    }

    /**
     * Disposes the permission request, dismisses any open dialogs and sets the activity's skip
     * flag back to true; onSetupLayout sets it to false.
     */
    override fun onDestroy() {
        permissionDisposable?.dispose()
        chatMenuDialog?.dismiss()
        errorMenuDialog?.dismiss()
        (requireActivity() as HomeActivity).setSkipNavRestore(true)
        super.onDestroy()
    }

    /**
     * The request codes tell the three picker results apart in onActivityResult.
     */
    companion object {
        private const val FILE_PREFIX = "webim"
        private const val READ_EXTERNAL_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE
        private const val READ_IMAGES_PERMISSION = Manifest.permission.READ_MEDIA_IMAGES
        private const val CAMERA_PERMISSION = Manifest.permission.CAMERA
        private const val WRITE_EXTERNAL_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE
        private const val TAG = "ChatFragment"
        const val REQUEST_CODE_CAMERA = 2211
        const val REQUEST_CODE_IMAGE = 1444
        const val REQUEST_CODE_FILE = 1445

        const val STATE_CAMERA_IMG_PATH = "STATE_CAMERA_IMG_PATH"
        const val STATE_CAMERA_IMG_URI = "STATE_CAMERA_IMG_URI"
        /**
         * Substring that routes a link to openProduct; START_ID_FLAG marks where the product id
         * begins.
         */
        private const val PRODUCT_PREFIX = "tools-shop.example/product"
        private const val START_ID_FLAG = '-'
        private const val ERROR_OPERATOR_ALREADY_RATED = "operator-already-rated"
        /**
         * Page size for each history fetch.
         */
        private const val MESSAGES_PER_REQUEST = 25
        private const val DEFAULT_RATING = 5

        const val REQUEST_RATE_OPERATOR = 1233

        /**
         * Shared by every instance, so isChatActive reflects whichever chat fragment last resumed
         * or paused.
         */
        private var isActive = false

        fun isChatActive() = isActive
    }
}
