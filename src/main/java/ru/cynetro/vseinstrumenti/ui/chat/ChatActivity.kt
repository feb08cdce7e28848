/*
 * Runs a support chat screen on top of a chat SDK session, which is created in onCreate as a
 * WebimSessionManager with this activity as its fatal error handler. An inner MessageController
 * loads history page by page into a reversed RecyclerView and copies the SDK's message add,
 * remove, change and clear callbacks into ChatAdapter. Lifecycle callbacks are passed on to the
 * session manager, and the chat stream is started on resume and closed on pause, while a companion
 * flag reports whether an instance is resumed. Attachments go from a permission request to the
 * camera or a content chooser, come back through onActivityResult as files, and go to sendFile,
 * whose callback deletes the file. Operator ratings pass through RateUsActivity and back to
 * rateOperator using the shared currentOperatorId.
 */
package ru.cynetro.vseinstrumenti.ui.chat

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.notissimus.allinstruments.android.R
import com.tbruyelle.rxpermissions2.RxPermissions
import ru.webim.android.sdk.FatalErrorHandler
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageListener
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.MessageStream.SendFileCallback.SendFileError
import ru.webim.android.sdk.MessageTracker
import ru.webim.android.sdk.Operator
import ru.webim.android.sdk.WebimError
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.databinding.ActivityChatBinding
import ru.cynetro.vseinstrumenti.data.webim.WebimSessionManager
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.addImageFileToGallery
import ru.cynetro.vseinstrumenti.extensions.addImageToGallery
import ru.cynetro.vseinstrumenti.extensions.createImageFile
import ru.cynetro.vseinstrumenti.extensions.getMimeType
import ru.cynetro.vseinstrumenti.extensions.getUriForFile
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.extensions.showInfoSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewSource
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsActivity
import ru.cynetro.vseinstrumenti.ui.utils.SimpleTextWatcher

/**
 * Also acts as the session's fatal error handler and as ChatAdapter's copy listener, so both the
 * SDK and the adapter call back into this activity.
 */
class ChatActivity : BaseActivity(), FatalErrorHandler, ChatAdapter.CopyListener {

	companion object {
		private const val TAG = "ChatActivity"
		/**
		 * Request codes let onActivityResult tell the rating, file picker and camera results
		 * apart, so the three must stay distinct.
		 */
		private const val ADD_RATING = 1233
		private const val SELECT_FILE = 1444
		private const val TAKE_PHOTO = 2211

		/**
		 * Both extras are optional. onCreate calls onNotificationClicked only when the unique key
		 * is present, and passes the action key along even when it is null.
		 */
		fun createIntent(context: Context, uniqueKey: String? = null, actionUniqueKey: String? = null): Intent {
			val intent = Intent(context, ChatActivity::class.java)
			intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY", uniqueKey)
			intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY", actionUniqueKey)
			return intent
		}

		/**
		 * Kept in the companion object, so one value is shared by every instance in the process.
		 * onResume sets it and onPause clears it.
		 */
		private var resumed = false

		fun isChatOpen(): Boolean {
			return resumed
		}
	}

	@Inject
	lateinit var viewModelFactory: ViewModelFactory
	/**
	 * Resolved lazily on first access, which happens in observeViewModel during onCreate, so
	 * viewModelFactory must be injected before that point.
	 */
	private val viewModel: ChatViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(ChatViewModel::class.java) }

	/**
	 * Every chat call goes through getSession()?.stream, so while the session or its stream is
	 * null those calls do nothing.
	 */
	private var sessionManager: WebimSessionManager? = null

	private var messageController: MessageController? = null
	private var permissionSubscription: Disposable? = null
	/**
	 * Written by the chat-state listener, the rate button and the adapter's rate callback, and
	 * read by sendOperatorRating. Whichever of them set it last decides which operator a returned
	 * rating goes to.
	 */
	private var currentOperatorId: Operator.Id? = null
	/**
	 * Filled in by launchCamera before the camera starts and kept through onSaveInstanceState, so
	 * the TAKE_PHOTO result can still find the photo if the activity was recreated in between.
	 */
	private var cameraImagePath: String? = null
	private var cameraImageUri: Uri? = null
	private lateinit var binding: ActivityChatBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityChatBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// Must be created before initViews, because setupStreamListeners and the MessageController
		// constructor read its session stream.
		sessionManager = WebimSessionManager(this, getPreferenceStorage(), this)
		intent?.let { intent ->
			intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY")?.let { uniqueKey ->
				intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY").also { actionUniqueKey ->
					onNotificationClicked(uniqueKey, actionUniqueKey)
				}
			}
		}
		// Creates the external cache directory when it is missing; the result of mkdir is not
		// checked.
		externalCacheDir?.let {
			if (!it.exists()) {
				it.mkdir()
			}
		}
		// Views are wired before observeViewModel. Building the MessageController inside initViews
		// already starts the first page load.
		setupToolbar()
		initViews()
		observeViewModel()
	}

	override fun onStart() {
		super.onStart()
		sessionManager?.onStart()
	}

	/**
	 * Each return to the foreground marks the chat open and asks the stream to start the chat.
	 * onPause undoes both steps in reverse order.
	 */
	override fun onResume() {
		super.onResume()
		resumed = true
		sessionManager?.onResume()
		sessionManager?.getSession()?.stream?.startChat()
	}

	/**
	 * The session is dropped before any message is shown. A blocked account and a banned visitor
	 * get localized texts; every other fatal type shows the SDK's raw error string.
	 */
	override fun onError(error: WebimError<FatalErrorHandler.FatalErrorType>) {
		sessionManager?.dropSession()
		when (error.errorType) {
			FatalErrorHandler.FatalErrorType.ACCOUNT_BLOCKED -> showErrorSnackbar(binding.container, R.string.webim_error_account_blocked)
			FatalErrorHandler.FatalErrorType.VISITOR_BANNED -> showErrorSnackbar(binding.container, R.string.webim_error_visitor_banned)
			else -> showErrorSnackbar(binding.container, error.errorString)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			// Only RESULT_OK is acted on, and the adapter is reset first. A missing data intent
			// makes rating null, so nothing is sent; a missing rating extra defaults to 5.
			ADD_RATING -> {
				if (resultCode == Activity.RESULT_OK) {
					resetMessages()
					val rating = data?.getIntExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_RATING", 5)
					val comment = data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_COMMENT")
					val operatorId = data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_OPERATOR_ID")
					if (rating != null) {
						sendOperatorRating(rating, comment, operatorId)
					}
				}
			}
			SELECT_FILE -> {
				// sendFileFromUri runs only for RESULT_OK. A cancel stays silent, while any other
				// result or a failed copy shows the error. For example, RESULT_OK with a null uri
				// gives fileSent false and shows the error.
				val fileSent = resultCode == Activity.RESULT_OK && sendFileFromUri(data?.data)
				if (!fileSent && resultCode != Activity.RESULT_CANCELED) {
					showErrorSnackbar(binding.toolbar, "file_selection_failed")
				}
				return
			}

			// On Android 10 and later the photo is added to the gallery by its content uri on a
			// background thread; older versions add it from the file. The file is then sent under
			// its own name with its detected MIME type.
			TAKE_PHOTO -> {
				var fileSent = false
				if (resultCode == Activity.RESULT_OK) {
					val imageFile = File(cameraImagePath)
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						cameraImageUri?.let {
							Thread { addImageToGallery(applicationContext, it) }.start()
						}
					} else {
						addImageFileToGallery(this@ChatActivity, imageFile)
					}
					val mimeType = imageFile.getMimeType()
					fileSent = sendFile(imageFile, imageFile.name, mimeType)
				}
				if (!fileSent && resultCode != Activity.RESULT_CANCELED) {
					showErrorSnackbar(binding.toolbar, "file_selection_failed")
				}
				return
			}
		}
		// Reached only for request codes not handled above. The handled cases return early, so
		// they never reach the base class.
		super.onActivityResult(requestCode, resultCode, data)
	}

	/**
	 * closeChat is called before the session manager pauses, the reverse of onResume, where the
	 * manager resumes before startChat.
	 */
	override fun onPause() {
		resumed = false
		sessionManager?.getSession()?.stream?.closeChat()
		sessionManager?.onPause()
		super.onPause()
	}

	override fun onDestroy() {
		// Disposes any pending permission request so its result is no longer delivered once the
		// activity is gone.
		permissionSubscription?.dispose()
		sessionManager?.onDestroy()
		super.onDestroy()
	}

	/**
	 * Back does not finish the activity directly. It goes through the view model, whose
	 * closeChatEvent observer closes the chat and then finishes.
	 */
	override fun onBackPressed() {
		viewModel.onCloseClick()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString("STATE_CAMERA_IMG_PATH", cameraImagePath)
		outState.putParcelable("STATE_CAMERA_IMG_URI", cameraImageUri)
	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		cameraImagePath = savedInstanceState.getString("STATE_CAMERA_IMG_PATH")
		cameraImageUri = savedInstanceState.getParcelable("STATE_CAMERA_IMG_URI")
	}

	/**
	 * Stream listeners are registered before the controller is built. The operator-change and
	 * visit-state listeners are empty.
	 */
	private fun initViews() {
		setupStreamListeners()
		setupPlaceholder()
		initMessageController()
		setupInputWatcher()
		setupSendButton()
		setupClickListeners()
		ViewCompat.setElevation(binding.layoutInput, 2f)
	}

	private fun setupToolbar() {
		binding.toolbar.setNavigationOnClickListener {
			viewModel.onCloseClick()
		}
	}

	private fun setupStreamListeners() {
		sessionManager?.getSession()?.stream?.setCurrentOperatorChangeListener { _, _ ->
		}

		sessionManager?.getSession()?.stream?.setVisitSessionStateListener { _, _ ->
		}

		// Only a chat closed by either side records the current operator, which updates the
		// adapter and makes it the target of a later rating. Other states are ignored.
		sessionManager?.getSession()?.stream?.setChatStateListener { _, chatState ->
			when(chatState) {
				MessageStream.ChatState.CLOSED_BY_OPERATOR,
				MessageStream.ChatState.CLOSED_BY_VISITOR -> {
					sessionManager?.getSession()?.stream?.currentOperator?.let {
						setCurrentOperator(it)
					}
				}
				else -> {

				}
			}
		}
	}

	private fun setupPlaceholder() {
	}

	private fun initMessageController() {
		// Shows the list at once with the sync spinner hidden; loadMessages(true) during
		// controller setup shows the spinner again until the first page arrives.
		binding.progressBarSync.visibility = View.GONE
		binding.recyclerViewChat.visibility = View.VISIBLE
		messageController =
			MessageController(this,
				binding.recyclerViewChat,
				binding.downButton,
				binding.progressBarSync,
				sessionManager?.getSession()?.stream)
	}

	private fun setupInputWatcher() {
		binding.editTextMessage.addTextChangedListener(object : SimpleTextWatcher {
			override fun afterTextChanged(editable: Editable) {
			}

			// The send button is shown only while the field holds non-blank text, so input of
			// three spaces keeps it hidden.
			override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
				super.onTextChanged(cs, start, before, count)
				val text = binding.editTextMessage.text.toString()
				binding.buttonSend.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
			}
		})
	}

	private fun setupSendButton() {
		binding.buttonSend.setOnClickListener {
			// The field is cleared even when the trimmed text is blank, so whitespace-only input
			// is thrown away without sending.
			val text = binding.editTextMessage.text.toString().trim()
			binding.editTextMessage.text.clear()
			if (!text.isBlank()) {
				sessionManager?.getSession()?.stream?.sendMessage(text);
			}
		}
	}

	private fun setupClickListeners() {
		with(binding) {
			// The attach button toggles the menu, and a tap on the menu's own background also
			// closes it.
			buttonAttach.setOnClickListener {
				if (layoutAttachmentMenu.visibility == View.GONE) {
					layoutAttachmentMenu.visibility = View.VISIBLE
				} else {
					hideAttachmentMenu()
				}
			}
			layoutAttachmentMenu.setOnClickListener { hideAttachmentMenu() }
			buttonTakePhoto.setOnClickListener {
				hideAttachmentMenu()
				requestAttachmentPermissions(AttachmentSource.TAKE_PHOTO)
			}
			buttonGallery.setOnClickListener {
				hideAttachmentMenu()
				requestAttachmentPermissions(AttachmentSource.GALLERY)
			}
			buttonDeviceInfo.setOnClickListener {
				hideAttachmentMenu()
				this@ChatActivity.sendDeviceInfo()
			}
			buttonRateOperator.setOnClickListener {
				hideAttachmentMenu()
				// Does nothing when there is no current operator. The rating screen gets the time
				// of the adapter's last message, or the current time if the controller is missing.
				sessionManager?.getSession()?.stream?.let {
					it.currentOperator?.let { currentOperator ->
						this@ChatActivity.currentOperatorId = currentOperator.id
						openRateUsForOperator(currentOperator.id.toString(), currentOperator.name, messageController?.adapter?.lastMessageTime
								?: System.currentTimeMillis())
					}
				}
			}
		}
	}

	private fun setCurrentOperator(operator: Operator) {
		this.currentOperatorId = operator.id
		messageController?.setOperator(operator.id)
	}

	private fun hideAttachmentMenu() {
		if (binding.layoutAttachmentMenu.visibility == View.VISIBLE) {
			binding.layoutAttachmentMenu.visibility = View.GONE
		}
	}

	private fun requestAttachmentPermissions(attachmentSource: AttachmentSource) {
		// A new request replaces the earlier subscription, so only the latest request's result is
		// acted on. All three permissions must be granted for either source, and an error in the
		// stream is treated like a denial.
		val rxPermissions = RxPermissions(this)
		permissionSubscription?.dispose()
		permissionSubscription = rxPermissions
			.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
			.subscribe(
				{ granted ->
					if (granted) {
						when (attachmentSource) {
							AttachmentSource.GALLERY -> openGallery()
							AttachmentSource.TAKE_PHOTO -> launchCamera()
						}
					} else {
						showErrorSnackbar(binding.toolbar, getString(R.string.error_write_read_permission_not_granted))
					}
				},
				{ it.printStackTrace(); showErrorSnackbar(binding.toolbar, getString(R.string.error_write_read_permission_not_granted)) })
	}

	/**
	 * Creates the target file and stores its path and uri before the camera starts, so the result
	 * handler can find the photo. An IOException while creating the file shows the generic
	 * selection error.
	 */
	private fun launchCamera() {
		try {
			val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

			val imageFile = createImageFile(this)
			val imageUri = getUriForFile(this, imageFile)

			cameraImagePath = imageFile.absolutePath
			cameraImageUri = imageUri

			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)

			// On API 21 and lower the uri is also put in clipData with read and write grants, so
			// the camera app may write to it.
			if (Build.VERSION.SDK_INT <= 21) {
				intent.clipData = ClipData.newRawUri("", imageUri)
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
			}
			// If no app handles image capture, no result is awaited and an error is shown instead.
			if (intent.resolveActivity(packageManager) != null) {
				startActivityForResult(intent, TAKE_PHOTO)
			} else {
				showErrorSnackbar(binding.toolbar, getString(R.string.error_no_camera_app))
			}
		} catch (e: IOException) {
			e.printStackTrace()
			showErrorSnackbar(binding.toolbar, "file_selection_failed")
		}
	}

	private fun openGallery() {
		// Asks for openable images only, through a chooser; the chosen item comes back under
		// SELECT_FILE.
		val intent = Intent(Intent.ACTION_GET_CONTENT)
		intent.type = "image/*"
		intent.addCategory(Intent.CATEGORY_OPENABLE)
		try {
			startActivityForResult(Intent.createChooser(intent, "Выберите файл"), SELECT_FILE)
		} catch (ex: ActivityNotFoundException) {
			showErrorSnackbar(binding.toolbar, "File chooser not found")
		}
	}

	private fun openRateUsForOperator(operatorId: String, operatorName: String, messageTime: Long) {
		val intent = RateUsActivity.createIntent(this, operatorId, operatorName, messageTime)
		startActivityForResult(intent, ADD_RATING)
	}

	/**
	 * Copies the picked content into a temp file in cacheDir, because sendFile needs a File. The
	 * name defaults to the uri's last path segment plus the extension for its MIME type, for
	 * example img plus image/png gives img.png. It is then replaced by the provider's DISPLAY_NAME
	 * whenever the query returns a row.
	 */
	private fun sendFileFromUri(uri: Uri?): Boolean {
		if (uri == null) return false
		val mimeType = contentResolver.getType(uri)
		// An unknown MIME type leaves both the extension and the default name null, and a null
		// name or type makes sendFile refuse the file.
		val fileExtension = mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
		var fileName = fileExtension?.let { uri.lastPathSegment + "." + fileExtension }
		var file: File? = null
		var tempFile: File? = null
		try {
			contentResolver.openInputStream(uri)?.let { inputStream ->
				val createdFile = File.createTempFile("webim", fileExtension, cacheDir)
				tempFile = createdFile
				copyStream(createdFile, inputStream)
				contentResolver.query(uri, null, null, null, null)?.use { cursor ->
					if (cursor.moveToFirst()) {
						val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
						fileName = cursor.getString(nameIndex)
					}
				}
				file = createdFile
			}
		} catch (e: IOException) {
			Log.e(TAG, "failed to copy selected file", e)
			tempFile?.let { deleteTempFile(it) }
		}
		val fileSent = sendFile(file, fileName, mimeType)
		// A refused file is deleted here. Once sendFile accepts a file, its callback deletes it
		// instead.
		if (!fileSent) {
			file?.let { deleteTempFile(it) }
		}
		return fileSent
	}

	/**
	 * Returns true as soon as the upload is handed to the stream, before its outcome is known. The
	 * callback deletes the file on both success and failure, and it maps SDK errors to fixed
	 * strings shown in a snackbar.
	 */
	private fun sendFile(file: File?, sendFileName: String?, mimeType: String?): Boolean {
		if (file == null || sendFileName == null || mimeType == null) return false
		sessionManager?.getSession()?.stream?.sendFile(file, sendFileName, mimeType, object : MessageStream.SendFileCallback {
			override fun onProgress(messageId: Message.Id, sentBytes: Long) {}

			override fun onSuccess(messageId: Message.Id) {
				deleteTempFile(file)
			}

			override fun onFailure(messageId: Message.Id, error: WebimError<SendFileError>) {
				deleteTempFile(file)
				val errorString = when (error.errorType) {
					SendFileError.FILE_TYPE_NOT_ALLOWED -> "FILE_TYPE_NOT_ALLOWED"
					SendFileError.FILE_SIZE_EXCEEDED -> "FILE_SIZE_EXCEEDED"
					SendFileError.FILE_NAME_INCORRECT -> "FILE_NAME_INCORRECT"
					SendFileError.UPLOADED_FILE_NOT_FOUND -> "UPLOADED_FILE_NOT_FOUND"
					else -> "FILE_UPLOAD_FAILED_UNKNOWN"
				}
				showErrorSnackbar(binding.toolbar, errorString)
			}
		})
		return true
	}

	@Throws(IOException::class)
	private fun copyStream(targetFile: File, inputStream: InputStream) {
		inputStream.use { input ->
			val out = FileOutputStream(targetFile)
			out.use { output ->
				val buffer = ByteArray(4 * 1024)
				var read: Int
				while (input.read(buffer).also { read = it } != -1) {
					output.write(buffer, 0, read)
				}
			}
		}
	}

	/**
	 * A failed delete is only logged, never reported to the caller.
	 */
	private fun deleteTempFile(fileToRemove: File) {
		if (!fileToRemove.delete()) {
			Log.w(TAG, "failed to deleted file ${fileToRemove.name}")
		}
	}

	private fun resetMessages() {
		messageController?.reset()
	}

	/**
	 * Puts the text on the clipboard and confirms it with a snackbar. Nothing happens if the
	 * clipboard service is unavailable.
	 */
	override fun copyText(text: String) {
		(getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.let {
			val clip = ClipData.newPlainText("", text)
			it.setPrimaryClip(clip)
			showInfoSnackbar(binding.root, getString(R.string.chat_message_copied))
		}
	}

	private fun sendOperatorRating(rating: Int, text: String?, operatorId: String?) {
		// Rates currentOperatorId, which is set after a chat is closed or when a rating is opened;
		// without it nothing is sent, and either result is ignored.
		currentOperatorId?.let {
			sessionManager?.getSession()?.stream?.rateOperator(it, text, rating, object : MessageStream.RateOperatorCallback {
				override fun onFailure(rateOperatorError: WebimError<MessageStream.RateOperatorCallback.RateOperatorError>) {}
				override fun onSuccess() {}
			})
		}
	}

	/**
	 * Both the toolbar's close button and Back lead here. The handle block closes the stream's
	 * chat before finishing the activity.
	 */
	private fun observeViewModel() {
		viewModel.closeChatEvent.observe(this, Observer { event ->
			event.handle {
				sessionManager?.getSession()?.stream?.closeChat()
				finish()
			}
		})
	}

	/**
	 * Sends the OS, firmware, brand, manufacturer, model, app version and the view model's user
	 * token as one text message, with one line per item.
	 */
	private fun sendDeviceInfo() {
		val content = StringBuilder()
			.append(getString(R.string.os_version_placeholder, Build.VERSION.CODENAME, Build.VERSION.SDK_INT))
			.append("\n")
			.append(getString(R.string.firmware_version_placeholder, Build.DISPLAY))
			.append("\n")
			.append(getString(R.string.brand_placeholder, Build.BRAND))
			.append("\n")
			.append(getString(R.string.manufacturer_placeholder, Build.MANUFACTURER))
			.append("\n")
			.append(getString(R.string.model_placeholder, Build.MODEL))
			.append("\n")
			.append(getString(R.string.app_version_placeholder, "2.30.0", 3582))
			.append("\n")
			.append(getString(R.string.user_token_placeholder, viewModel.userToken))
		sessionManager?.getSession()?.stream?.sendMessage(content.toString())
	}

	/**
	 * An inner class, so it reaches the activity's sessionManager, binding, windowManager and
	 * currentOperatorId directly. Building it registers a message tracker on the stream, wires the
	 * adapter in init and loads the first page.
	 */
	inner class MessageController(
		private val context: Context,
		val recyclerView: RecyclerView,
		val downButton: FloatingActionButton,
		val progressBar: ProgressBar,
		private val messageStream: MessageStream?,
		rootView: View? = null
	) : MessageListener {

		/**
		 * Uses a reversed layout, so adapter position 0 is drawn at the bottom. Scrolling to 0
		 * therefore shows the newest messages.
		 */
		val layoutManager: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
		val adapter: ChatAdapter = ChatAdapter(windowManager.defaultDisplay)
		val scrollPaginator: ScrollPaginator = object : ScrollPaginator() {
			override fun loadMore() {
				loadMessages(false)
			}
		}
		/**
		 * Sends this controller the stream's message callbacks. It is null when there is no
		 * stream, and then getNextMessages is never called.
		 */
		private val messageTracker: MessageTracker? = messageStream?.newMessageTracker(this)
		/**
		 * True while a page request is in flight. allMessagesRemoved checks it so it does not
		 * start a second request.
		 */
		var loading = false

		init {
			setup()
		}

		/**
		 * Requests up to 25 older messages, and the spinner is shown only for the first page. A
		 * non-empty page is announced at the end of the positions, the top of the screen. Example:
		 * 30 items after adding 25 gives the inserted range from 5, count 25.
		 */
		fun loadMessages(isInitial: Boolean) {
			loading = true
			progressBar.visibility = if (isInitial) View.VISIBLE else View.GONE
			messageTracker?.getNextMessages(25) { messages ->
				loading = false
				progressBar.visibility = View.GONE
				recyclerView.visibility = View.VISIBLE
				if (!messages.isEmpty()) {
					val insertPosition = 0
					adapter.addMessages(insertPosition, messages)
					adapter.notifyItemRangeInserted(adapter.itemCount - messages.size, messages.size)
					// For the first page, after 100 ms the list scrolls to the newest message. It
					// fetches another page at once when the layout manager's j0 equals m2 plus
					// one.
					if (isInitial) {
						recyclerView.postDelayed({
							recyclerView.smoothScrollToPosition(0)
							if (layoutManager.j0() == layoutManager.m2() + 1) {
								loadMessages(false)
							}
						}, 100L)
					}
					// Only a non-empty page sets the paginator back to not loading; an empty page
					// leaves its state unchanged.
					scrollPaginator.setLoading(false)
				}
			}
		}

		/**
		 * Shrinks the view from its measured height to 0 over 500 ms by rewriting its layout
		 * params each frame, then sets it to GONE.
		 */
		private fun animateHide(root: ConstraintLayout) {
			val animator = ValueAnimator.ofInt(root.measuredHeight, 0)
			animator.addUpdateListener { valueAnimator ->
				val value = valueAnimator.animatedValue as Int
				val layoutParams = root.layoutParams
				layoutParams.height = value
				root.layoutParams = layoutParams
			}
			animator.addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					root.visibility = View.GONE
				}
			})
			animator.duration = 500
			animator.start()
		}

		private fun setup() {
			// Keyboard button presses are sent to the stream as keyboard requests, and the outcome
			// is only logged.
			adapter.setKeyboardButtonListener { currentChatId, button ->
				sessionManager?.getSession()?.stream?.sendKeyboardRequest(currentChatId, button.id, object : MessageStream.SendKeyboardCallback {
					override fun onSuccess(messageId: Message.Id) {
						Log.d(TAG, "onSuccess, messageId = $messageId")
					}

					override fun onFailure(
						messageId: Message.Id,
						error: WebimError<MessageStream.SendKeyboardCallback.SendKeyboardError>
					) {
						Log.d(TAG, "onFailure, messageId = $messageId, errors = ${error.errorString}")
					}
				})
			}
			adapter.setImageClickListener { url: Uri ->
				Log.d(TAG, "Image url $url")
				startActivity(MediaViewActivity.createIntent(this@ChatActivity, MediaViewSource.CHAT, url))
			}
			// A rating started from a message uses that message's time and makes its operator
			// current, so the returned rating goes to that operator.
			adapter.setRateClickListener { responseMessage: Message, _: Int, operatorId: Operator.Id, operatorName: String ->
				currentOperatorId = operatorId
				openRateUsForOperator(operatorId.toString(), operatorName, responseMessage.time)
			}
			adapter.setCopyListener(this@ChatActivity)
			layoutManager.N2(false)
			recyclerView.layoutManager = layoutManager
			recyclerView.adapter = adapter
			downButton.setOnClickListener {
				downButton.hide()
				recyclerView.smoothScrollToPosition(0)
			}
			downButton.bringToFront()
			// The sync layout collapses once the tracker reports the messages as synced.
			// layoutSync is nullable in the binding, so this is skipped when it is absent.
			messageTracker?.setMessagesSyncedListener {
				binding.layoutSync?.let { it1 -> animateHide(it1) }
			}
			// The paginator starts in the loading state until the first non-empty page calls
			// setLoading(false).
			scrollPaginator.setLoading(true)
			scrollPaginator.setDownButton(downButton)
			scrollPaginator.setAdapter(adapter)
			recyclerView.addOnScrollListener(scrollPaginator)
			loadMessages(true)
		}

		fun reset() {
			adapter.reset()
		}

		fun setOperator(operatorId: Operator.Id) {
			adapter.setOperatorId(operatorId)
		}

		override fun messageAdded(prevMessage: Message?, message: Message) {
			// Adapter indexes run opposite to list positions, so an inserted index is announced at
			// itemCount - prevIndex - 1. Example: 10 items after the insert with prevIndex 3
			// notifies position 6.
			val prevIndex = if (prevMessage == null) 0 else adapter.indexOf(prevMessage)
			// A null previous message or -1 (not found) take the append path at the newest end.
			if (prevMessage != null && prevIndex >= 0) {
				adapter.insertMessage(prevIndex, message)
				adapter.notifyItemInserted(adapter.itemCount - prevIndex - 1)
			} else {
				// Appended messages are the newest, at position 0, and the list scrolls to show
				// them.
				adapter.addMessage(message)
				adapter.notifyItemInserted(0)
				recyclerView.smoothScrollToPosition(0)
			}
		}

		/**
		 * After a removal, position itemCount - index names the same row as the index before
		 * removal. Example: index 3 with 9 items left notifies position 6. A message that is not
		 * found is ignored.
		 */
		override fun messageRemoved(message: Message) {
			val index = adapter.indexOf(message)
			if (index != -1) {
				adapter.removeMessage(index)
				adapter.notifyItemRemoved(adapter.itemCount - index)
			}
		}

		/**
		 * Updates the message in place and notifies its mirrored position with a payload. The item
		 * animator is then set to null, and it stays null.
		 */
		override fun messageChanged(oldMessage: Message, newMessage: Message) {
			val index = adapter.findIndex(oldMessage)
			if (index != -1) {
				adapter.updateMessage(index, newMessage)
				adapter.notifyItemChanged(adapter.itemCount - index - 1, 42)
				recyclerView.itemAnimator = null
			}
		}

		/**
		 * The count is taken before clearing so the removal notice covers every old item. A fresh
		 * page is then loaded unless a request is already in flight.
		 */
		override fun allMessagesRemoved() {
			val count = adapter.itemCount
			adapter.clear()
			adapter.notifyItemRangeRemoved(0, count)
			if (!loading) {
				loadMessages(false)
			}
		}
	}
}
