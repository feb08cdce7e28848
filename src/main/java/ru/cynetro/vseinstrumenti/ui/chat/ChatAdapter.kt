/*
 * Renders a chat conversation held as a list of chat SDK messages in a RecyclerView, picking one
 * of ten row layouts per message type and attachment state. The adapter stores messages with the
 * newest at the end of the list and maps adapter position 0 to that last element, so each row is
 * compared with the message just before it in the list to decide whether to show the date and
 * sender. The current operator id and a server-side message id chosen by setOperatorId control
 * which operator bubble shows a reply button. Message text is turned into clickable spans for
 * markdown-style links and bare web URLs. Taps, long presses, keyboard buttons and file or retry
 * actions are passed out through the public callback properties.
 */
package ru.cynetro.vseinstrumenti.ui.chat

import android.app.Dialog
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.util.Size as ImageSize
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import databinding.FileDownloadBinding
import databinding.OperatorInfoRowBinding
import databinding.ViewOperatorDocumentBinding
import databinding.ViewOperatorLinkBinding
import databinding.ViewSystemInfoBinding
import databinding.ViewVisitorDocumentBinding
import databinding.ViewVisitorImageBinding
import databinding.ViewVisitorPriceBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.webim.getButtonText
import ru.cynetro.vseinstrumenti.extensions.formatFileSize
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.ButtonState
import ru.cynetro.vseinstrumenti.ui.base.ChipView
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.StrokeStyle
import ru.cynetro.vseinstrumenti.ui.utils.DateUtils
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.Operator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

/**
 * Adapter whose list mutators send no insert or remove notifications of their own; only the item
 * shifted by an insert at the head is rebound. The fragment is used as the Glide lifecycle owner,
 * and the display supplies the screen metrics used to size image bubbles.
 */
class ChatAdapter(
    private val fragment: Fragment,
    val display: Display?
) : FragmentLifecycleAdapter<ChatAdapter.BaseMessageViewHolder>(fragment) {

    /**
     * Receives the raw message text when a text bubble is long-pressed; the padding added for
     * display is not included.
     */
    interface CopyListener {
        fun onCopy(text: String)
    }

    companion object {
        private val RUSSIAN_LOCALE = Locale("ru", "RU")

        /**
         * Picks one of three pattern resources depending on whether the timestamp falls today,
         * yesterday or earlier, and formats it with a ru_RU locale so that month and day names
         * come out in Russian. A new SimpleDateFormat is built on every call, so no formatter
         * state is shared between binds.
         */
        private fun formatTime(context: Context, time: Long): String {
            val messageDate = Date(time)

            return when {
                DateUtils.isToday(time) -> {
                    SimpleDateFormat(
                        context.getString(R.string.date_time_format_today),
                        RUSSIAN_LOCALE
                    ).format(messageDate)
                }
                DateUtils.isYesterday(time) -> {
                    SimpleDateFormat(
                        context.getString(R.string.date_time_format_yesterday),
                        RUSSIAN_LOCALE
                    ).format(messageDate)
                }
                else -> {
                    SimpleDateFormat(
                        context.getString(R.string.date_time_format_other),
                        RUSSIAN_LOCALE
                    ).format(messageDate)
                }
            }
        }

        /**
         * Formats the same timestamp with the single full-date pattern resource, whatever day it
         * falls on.
         */
        private fun formatDate(context: Context, time: Long): String {
            val messageDate = Date(time)

            return SimpleDateFormat(
                context.getString(R.string.date_format_full),
                RUSSIAN_LOCALE
            ).format(messageDate)
        }
    }

    private var copyListener: CopyListener? = null

    fun setCopyListener(listener: CopyListener) {
        copyListener = listener
    }

    /**
     * Called with the URL of either a markdown-style link or a bare web address found in a text
     * bubble.
     */
    var onLinkClick: ((String) -> Unit)? = null

    /**
     * Receives the message and a URI under the app's external cache directory, named by
     * buildFileName; it is only called when the attachment has a file name and the message has a
     * serverSideId.
     */
    var onFileClick: ((Message, Uri) -> Unit)? = null
    /**
     * Invoked from VisitorDocumentViewHolder.bind rather than from a click, so it runs again each
     * time an errored or pending document row is rebound.
     */
    var onDocumentRetry: ((Message) -> Unit)? = null
    var onRetryClick: ((Message) -> Unit)? = null
    var onImageClick: (Uri) -> Unit = {}
    /**
     * Receives the message, its adapter position at tap time, the operator id and the sender name
     * when the reply button is tapped.
     */
    var onReplyClick: (Message, Int, Operator.Id, String?) -> Unit = { _, _, _, _ -> }

    /**
     * List index 0 holds the message shown at the highest adapter position; the last element is
     * adapter position 0.
     */
    private val messages: MutableList<Message> = mutableListOf()
    /**
     * Membership here forces FILE_FROM_VISITOR messages into the document layout and switches that
     * row to its pending appearance.
     */
    var pendingMessages: MutableList<Message> = mutableListOf()
        private set

    /**
     * operatorId and lastServerSideId together decide which single operator bubble gets the reply
     * button; both are set by setOperatorId and cleared by reset.
     */
    private var operatorId: Operator.Id? = null
    private var lastServerSideId: String? = null
    var lastOperatorMessageTime: Long? = null
        private set
    /**
     * Shown through formatFileSize as the subtitle of pending visitor document rows.
     */
    var cachedTime: Long = 0

    /**
     * Receives the serverSideId of the keyboard message and the button that was tapped.
     */
    var onKeyboardClick: (String, Message.KeyboardButton) -> Unit = { _, _ -> }

    private var onMessageClick: (Message, Int) -> Unit = { _, _ -> }
    private var onMessageLongClick: (Message, Int) -> Unit = { _, _ -> }
    private var onMessageSelect: (Message, Int) -> Unit = { _, _ -> }
    private var onMessageRemove: (Message) -> Unit = {}

    /**
     * Appends to the end of the list, which is adapter position 0; no notification is sent.
     */
    fun addMessage(message: Message): Boolean {
        return messages.add(message)
    }

    /**
     * When a message is inserted at the head of a non-empty list, the former head shifts to index
     * 1 and now has a predecessor, so its date and sender flags must be recomputed. With 3
     * messages, inserting at 0 gives size 4 and notifyItemsChangedFromEnd(1) rebinds adapter
     * position 2, which is list index 1. No insertion itself is signalled here.
     */
    fun addMessageAt(index: Int, message: Message) {
        val previousSize = messages.size
        messages.add(index, message)
        if (index == 0 && previousSize != 0) {
            notifyItemsChangedFromEnd(1)
        }
    }

    /**
     * Removes by list index with no notification.
     */
    fun removeMessageAt(index: Int): Message {
        return messages.removeAt(index)
    }

    /**
     * Removes the first equal entry only; duplicates beyond it stay.
     */
    fun removePendingMessage(item: Message) {
        if (item in pendingMessages) {
            pendingMessages.remove(item)
        }
    }

    /**
     * Swaps the element in place and returns the old one, with no notification.
     */
    fun replaceMessageAt(index: Int, message: Message): Message {
        return messages.set(index, message)
    }

    /**
     * Same rule as addMessageAt for a batch. Inserting 2 messages at 0 into a list of 3 gives size
     * 5; notifyItemsChangedFromEnd(2) rebinds adapter position 2, list index 2, which is the
     * former head. Nothing is rebound when the collection is empty, because addAll then returns
     * false.
     */
    fun addAllMessages(index: Int, collection: Collection<Message>): Boolean {
        val previousSize = messages.size
        val result = messages.addAll(index, collection)
        if (result && index == 0 && previousSize != 0) {
            notifyItemsChangedFromEnd(collection.size)
        }
        return result
    }

    /**
     * Converts a list index into an adapter position, because the list is displayed in reverse:
     * list index k is adapter position size - 1 - k.
     */
    private fun notifyItemsChangedFromEnd(fromPosition: Int) {
        notifyItemChanged(messages.size - 1 - fromPosition)
    }

    fun clearMessages() {
        messages.clear()
    }

    /**
     * Clears the reply-button state but keeps the messages, then rebinds everything so any visible
     * reply button is hidden.
     */
    fun reset() {
        operatorId = null
        lastServerSideId = null
        lastOperatorMessageTime = null
        notifyDataSetChanged()
    }

    fun indexOfMessage(message: Message): Int {
        return messages.indexOf(message)
    }

    fun lastIndexOfMessage(message: Message): Int {
        return messages.lastIndexOf(message)
    }

    fun addPendingMessage(pendingMessage: Message) {
        pendingMessages.add(pendingMessage)
    }

    /**
     * Walks from the newest message backwards, skipping messages from other senders, to the most
     * recent run of messages whose operatorId equals id. It keeps overwriting lastServerSideId and
     * lastOperatorMessageTime while inside that run, so the values end at the oldest message of
     * the run. With operators [A, B, B, C] and id B, index 3 is skipped, index 2 and then index 1
     * are recorded, and the loop stops because index 0 is A. A null id matches messages whose
     * operatorId is null. If nothing matches, both fields keep their previous values.
     */
    fun setOperatorId(id: Operator.Id?) {
        operatorId = id
        for (i in messages.indices.reversed()) {
            val current = messages[i]
            if (current.operatorId == id) {
                lastServerSideId = current.serverSideId
                lastOperatorMessageTime = current.time
                val next = messages.getOrNull(i - 1)
                // The run ends once the older neighbour belongs to someone else; at index 0 the
                // neighbour is null, which also ends it unless id is null.
                if (next?.operatorId != id) break
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Keeps everything from the first dot of the upload name onwards and prefixes the server id.
     * For "report.tar.gz" with id "42" the result is "42.tar.gz"; for a name without a dot it is
     * just "42".
     */
    fun buildFileName(
        uploadFileName: String,
        messageServerId: String
    ): String {
        val extensionIndex = uploadFileName.indexOf('.')
        val fileNameExtension = if (extensionIndex != -1) {
            uploadFileName.substring(extensionIndex)
        } else ""
        return "$messageServerId$fileNameExtension"
    }

    /**
     * Appends the name as one path segment to the file URI of the external cache directory;
     * nothing is created on disk here.
     */
    private fun externalCacheUri(
        directoryName: String,
        context: Context
    ): Uri {
        return Uri.withAppendedPath(Uri.fromFile(context.externalCacheDir), directoryName)
    }

    /**
     * Maps the message shown at this position to a ChatItemViewType ordinal. CONTACT_REQUEST is
     * drawn like operator text, and OPERATOR_BUSY and every unlisted type share the system layout.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[messages.size - position - 1]
        return when (message.type) {
            Message.Type.CONTACT_REQUEST, Message.Type.OPERATOR -> ChatItemViewType.OPERATOR_TEXT_MESSAGE.ordinal
            Message.Type.VISITOR -> ChatItemViewType.VISITOR_TEXT_MESSAGE.ordinal
            Message.Type.OPERATOR_BUSY -> ChatItemViewType.SYSTEM_MESSAGE.ordinal
            Message.Type.FILE_FROM_VISITOR -> {
                when {
                    // The pending check comes first, so a pending visitor upload uses the document
                    // layout even if it already has image info.
                    pendingMessages.contains(message) -> ChatItemViewType.VISITOR_DOCUMENT_MESSAGE.ordinal

                    // A visitor file with no attachment yet gets the processing row.
                    message.attachment == null -> {
                        ChatItemViewType.VISITOR_DOWNLOAD_FILE_PROCESSING.ordinal
                    }

                    else -> {
                        // Presence of image info alone chooses the image layout; extreme aspect
                        // ratios are handled later inside the image holders.
                        when (message.attachment?.fileInfo?.imageInfo) {
                            null -> ChatItemViewType.VISITOR_DOCUMENT_MESSAGE.ordinal
                            else -> ChatItemViewType.VISITOR_IMAGE_MESSAGE.ordinal
                        }
                    }
                }
            }

            Message.Type.FILE_FROM_OPERATOR -> {
                when (message.attachment?.fileInfo?.imageInfo) {
                    null -> ChatItemViewType.OPERATOR_DOCUMENT_MESSAGE.ordinal
                    else -> ChatItemViewType.OPERATOR_IMAGE_MESSAGE.ordinal
                }
            }

            Message.Type.KEYBOARD -> ChatItemViewType.KEYBOARD.ordinal
            Message.Type.KEYBOARD_RESPONSE -> ChatItemViewType.KEYBOARD_RESPONSE.ordinal
            else -> ChatItemViewType.SYSTEM_MESSAGE.ordinal
        }
    }

    /**
     * Keyboard and keyboard-response rows take plain inflated views, while all other rows use view
     * bindings. Any ordinal outside the handled set throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ChatItemViewType.OPERATOR_TEXT_MESSAGE.ordinal -> {
                val binding = OperatorInfoRowBinding.bind(
                    inflater.inflate(
                        R.layout.view_operator_info_row,
                        parent,
                        false
                    )
                )
                OperatorTextViewHolder(binding)
            }

            ChatItemViewType.VISITOR_TEXT_MESSAGE.ordinal -> {
                val binding = ViewVisitorPriceBinding.bind(
                    inflater.inflate(
                        R.layout.view_visitor_price,
                        parent,
                        false
                    )
                )
                VisitorTextViewHolder(binding)
            }

            ChatItemViewType.SYSTEM_MESSAGE.ordinal -> {
                val binding = ViewSystemInfoBinding.bind(
                    inflater.inflate(
                        R.layout.view_system_info,
                        parent,
                        false
                    )
                )
                SystemMessageViewHolder(binding)
            }

            ChatItemViewType.KEYBOARD.ordinal -> {
                val view = inflater.inflate(R.layout.share_location_view, parent, false)
                KeyboardViewHolder(view)
            }

            ChatItemViewType.KEYBOARD_RESPONSE.ordinal -> {
                val view = inflater.inflate(R.layout.view_visitor_price, parent, false)
                KeyboardResponseViewHolder(view)
            }

            ChatItemViewType.VISITOR_IMAGE_MESSAGE.ordinal -> {
                val binding = ViewVisitorImageBinding.bind(
                    inflater.inflate(
                        R.layout.view_visitor_image,
                        parent,
                        false
                    )
                )
                VisitorImageViewHolder(binding)
            }

            ChatItemViewType.OPERATOR_IMAGE_MESSAGE.ordinal -> {
                val binding = ViewOperatorLinkBinding.bind(
                    inflater.inflate(
                        R.layout.view_operator_link,
                        parent,
                        false
                    )
                )
                OperatorImageViewHolder(binding)
            }

            ChatItemViewType.OPERATOR_DOCUMENT_MESSAGE.ordinal -> {
                val binding = ViewOperatorDocumentBinding.bind(
                    inflater.inflate(
                        R.layout.view_operator_document,
                        parent,
                        false
                    )
                )
                OperatorDocumentViewHolder(binding)
            }

            ChatItemViewType.VISITOR_DOCUMENT_MESSAGE.ordinal -> {
                val binding = ViewVisitorDocumentBinding.bind(
                    inflater.inflate(
                        R.layout.view_visitor_document,
                        parent,
                        false
                    )
                )
                VisitorDocumentViewHolder(binding)
            }

            ChatItemViewType.VISITOR_DOWNLOAD_FILE_PROCESSING.ordinal -> {
                val binding = FileDownloadBinding.bind(
                    inflater.inflate(
                        R.layout.file_download,
                        parent,
                        false
                    )
                )
                VisitorDownloadViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Reads the message at the reversed index and compares it with its older neighbour, which is
     * shown at adapter position + 1.
     */
    override fun onBindViewHolder(holder: BaseMessageViewHolder, position: Int) {
        val message = messages[messages.size - position - 1]
        // The oldest message, at the last adapter position, has no neighbour and therefore always
        // shows both date and sender.
        val adjacentMessage = if (position < messages.size - 1) {
            messages[messages.size - position - 2]
        } else {
            null
        }

        // Sender info is hidden when the adjacent message comes from the same operator
        val showSender = adjacentMessage == null ||
                !((message.type == Message.Type.OPERATOR || message.type == Message.Type.FILE_FROM_OPERATOR) &&
                        (adjacentMessage.type == Message.Type.OPERATOR ||
                                adjacentMessage.type == Message.Type.FILE_FROM_OPERATOR) &&
                        adjacentMessage.operatorId == message.operatorId)
        // The value stored here is showSender, so isGrouped() returning true means the avatar and
        // name are shown.
        holder.setGrouped(showSender)

        // The date header appears when there is no neighbour or when the neighbour's timestamp is
        // on a different day according to DateUtils.isSameDay.
        val showDate = !(adjacentMessage != null && DateUtils.isSameDay(message.time, adjacentMessage.time))
        // Logs the timestamp divided by the number of milliseconds in a day, which gives a
        // whole-day count since the epoch.
        Log.d("WEBIM_ADAPTER", "show date = " + message.time / 86400000L)
        holder.bind(message, showDate)
    }

    /**
     * Base class for all rows. It holds the sender-visibility flag set before each bind, plus the
     * image-sizing and preview-dialog helpers shared by the image and document holders.
     */
    abstract inner class BaseMessageViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private var grouped: Boolean = false

        fun isGrouped(): Boolean {
            return grouped
        }

        fun setGrouped(grouped: Boolean) {
            this.grouped = grouped
        }

        abstract fun bind(message: Message, showDate: Boolean)

        /**
         * Compares the longer side with the shorter one. For 2000x100 the ratio is 20 and the
         * image counts as extreme; for 500x100 the ratio is 5 and it does not.
         */
        fun isExtremeRatio(point: Message.ImageInfo): Boolean {
            return max(point.width, point.height) /
                    min(point.width, point.height) > 10
        }

        /**
         * showDialog only shows the preview dialog when this returns true.
         */
        fun canShowDialog(): Boolean = false
        private var dialog: Dialog? = null
        private var dialogCloseButton: View? = null
        private var dialogPreview: View? = null
        private var dialogDownloadButton: View? = null
        private var dialogShareButton: View? = null

        /**
         * Returns the bubble's short and long sides in pixels. The long side starts at 60% of the
         * reference screen side for horizontal images and 100% for vertical ones. The short side
         * scales with it, but never goes below 17% of the screen or above the long side. Example
         * on a 1080-wide portrait screen with a 1600x900 image: large = 648, scaled = 648 / 1600 *
         * 900 = 364.5, and the result is (364, 648).
         */
        fun computeImageSize(scaledSide: Double, fullSide: Double, isVertical: Boolean): ComputedSize {
            val widthPercent = if (isVertical) 1.0 else 0.6

            val orientation = itemView.resources.configuration.orientation
            val displayMetrics = DisplayMetrics()
            // If display is null the metrics keep their default of zero, and every computed size
            // becomes 0.
            display?.getMetrics(displayMetrics)

            // Uses the width in portrait and the height in landscape as the reference side.
            val screenSize = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                displayMetrics.widthPixels.toDouble()
            } else {
                displayMetrics.heightPixels.toDouble()
            }

            var large = widthPercent * screenSize
            var small = 0.17 * screenSize

            val scaled = large / fullSide * scaledSide
            // A scaled side smaller than the 17% minimum is ignored, and the minimum is kept. For
            // a 2000x200 image on the 1080 screen, scaled = 64.8, which is below 183.6, so the
            // short side stays at 183.6.
            if (!(scaled < small)) {
                small = if (scaled > large) large else scaled
            }

            // Vertical images are additionally limited to 60% of the screen size in width
            if (isVertical) {
                val limit = screenSize * 0.6
                if (small > limit) {
                    large *= limit / small
                    small = limit
                }
            }

            // Both sides are truncated toward zero when converted to whole pixels.
            return ComputedSize(small.toInt(), large.toInt())
        }

        /**
         * Orders the computed sides into width and height. A vertical 900x1600 image becomes 607
         * wide and 1080 high on a 1080-wide portrait screen, and a horizontal 1600x900 image
         * becomes 648x364.
         */
        fun toImageSize(point: Message.ImageInfo): ImageSize {
            val width = point.width.toDouble()
            val height = point.height.toDouble()
            val isVertical = height > width

            return if (isVertical) {
                computeImageSize(width, height, isVertical).run {
                    ImageSize(small, large)
                }
            } else {
                computeImageSize(height, width, isVertical).run {
                    ImageSize(large, small)
                }
            }
        }

        /**
         * Replaces the layout params with the type that matches the parent. FrameLayout takes
         * gravity in its constructor, while LinearLayout has it set afterwards; both align the
         * image to the end.
         */
        fun applyImageLayout(
            imageView: ImageView,
            size: ImageSize
        ) {
            if (imageView.parent is FrameLayout) {
                imageView.layoutParams = FrameLayout.LayoutParams(
                    size.width,
                    size.height,
                    Gravity.END
                )
            } else {
                imageView.layoutParams = LinearLayout.LayoutParams(
                    size.width,
                    size.height
                ).apply {
                    gravity = Gravity.END
                }
            }
        }

        /**
         * Builds a title-less image dialog with a 0.6 dim and caches its close, preview, download
         * and share views. With a null context nothing is built and the fields stay null.
         */
        fun setupDialog(context: Context?) {
            if (context == null) return

            dialog = Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_image)
                if (window != null) {
                    window?.attributes?.dimAmount = 0.6f
                    // Assigning the attributes object back to the window is what applies the
                    // changed dim amount.
                    window?.attributes = window?.attributes
                }
            }
            dialogCloseButton = dialog?.findViewById<View>(R.id.close_dialog)

            dialogPreview = dialog?.findViewById<View>(R.id.image)

            dialogDownloadButton = dialog?.findViewById<View>(R.id.download)

            dialogShareButton = dialog?.findViewById<View>(R.id.share)
        }

        /**
         * Loads the thumbnail with rounded corners through the authorized-image loader, caching
         * the fetched data on disk. A tap opens the full file URL, and a long press goes to
         * showDialog. The view is made visible again, because a recycled holder may have hidden
         * it.
         */
        fun bindFileImage(
            file: Message.FileInfo,
            imageView: ImageView
        ) {
            val thumbUrl = file.imageInfo?.thumbUrl
            var uri: Uri? = null

            val options = RequestOptions()
                .placeholder(R.drawable.bg_image_placeholder)
                .error(R.drawable.bg_image_placeholder)
                .transform(
                    RoundedCorners(
                        itemView.resources.getDimensionPixelSize(R.dimen.image_corners_radius_large)
                    )
                )

            // If parsing the URL throws, uri stays null and tapping the image does nothing.
            try {
                uri = Uri.parse(file.url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            GlideAccess.with(fragment).loadAuthorizedImage(thumbUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply(options)
                .into(imageView)

            // A val copy lets the click lambda capture a fixed value rather than the mutable
            // local.
            val imageUri = uri
            imageView.setOnClickListener {
                imageUri?.let { onImageClick(it) }
            }

            // Returning true consumes the long press, so no click follows it.
            imageView.setOnLongClickListener {
                showDialog(it)
                true
            }

            imageView.isVisible = true
        }

        fun showDialog(view: View) {
            if (canShowDialog()) {
                dialog?.show()
            }
        }

        /**
         * The init block comes after the dialog property declarations, so their null initializers
         * run first and the views set by setupDialog are not overwritten.
         */
        init {
            setupDialog(itemView.context)
        }
    }

    /**
     * Shows keyboard buttons as chips in a flex layout; all chips of one message share the same
     * enabled state.
     */
    inner class KeyboardViewHolder(view: View) : BaseMessageViewHolder(view) {
        private val keyboardLayout: FlexboxLayout = view
            .findViewById(R.id.keyboardLayout)
        override fun bind(message: Message, showDate: Boolean) {
            // Recycled holders still contain chips from the previous keyboard, so they are cleared
            // before new ones are added.
            keyboardLayout.removeAllViews()
            // Does nothing when the message has no serverSideId, so chips of such a keyboard
            // ignore taps.
            fun buttonClick(button: Message.KeyboardButton) =
                message.serverSideId?.let { key ->
                    onKeyboardClick.invoke(key, button)
                }

            message.keyboard?.buttons?.forEach { buttonRow ->
                buttonRow?.forEach { button ->
                    val chip = LayoutInflater
                        .from(itemView.context)
                        .inflate(R.layout.inflator, keyboardLayout, false)
                            as ChipView

                    // Chips are enabled only while the keyboard is in PENDING state; in any other
                    // state they are bound as disabled.
                    val shouldHighLight =
                        message.keyboard?.state == Message.Keyboard.State.PENDING

                    chip.bind(
                        text = button.text,
                        chipState = if (shouldHighLight) ButtonState.Enabled else {
                            ButtonState.Disabled()
                        },
                        chipType = StrokeStyle.Solid
                    ) { buttonClick(button) }
                    keyboardLayout.addView(chip)
                }
            }
            // Sets a click listener on the row that performs no action.
            itemView.setOnClickListener { noOpClick(it) }
        }
    }

    /**
     * Shows the text returned by getButtonText for the message in the view with id price.
     */
    inner class KeyboardResponseViewHolder(view: View) : BaseMessageViewHolder(view) {
        private val buttonText: TextView = view.findViewById(R.id.price)
        override fun bind(message: Message, showDate: Boolean) {
            buttonText.text = message.getButtonText()
            itemView.setOnClickListener { noOpClick(it) }
        }
    }

    /**
     * Operator text bubble with clickable links, a time header, copy on long press, an avatar and
     * name when the sender is shown, and an optional reply button.
     */
    inner class OperatorTextViewHolder(
        private val binding: OperatorInfoRowBinding
    ) : BaseMessageViewHolder(binding.root) {

        override fun bind(message: Message, showDate: Boolean) {
            // Links are found in the padded text, and their taps go to onLinkClick.
            binding.descriptionText.setLinkedText(message.text.appendNbsp()) {
                onLinkClick?.invoke(it)
            }

            binding.priceText.text = formatDate(itemView.context, message.time)

            binding.descriptionText.attachCopyListener(message)

            binding.titleText.apply {
                if (showDate) text = formatTime(itemView.context, message.time)
                isVisible = showDate
            }

            // The flag passed as isLastMessage is the sender-visible flag, so a bubble without a
            // sender never gets the reply button.
            updateOperatorAction(message, isGrouped())

            if (!isGrouped()) {
                // INVISIBLE rather than gone keeps the avatar's space, so bubbles from the same
                // operator stay aligned.
                binding.iconView.visibility = View.INVISIBLE
                binding.badgeText.isVisible = false
            } else {
                binding.iconView.isVisible = true
                binding.badgeText.isVisible = true

                GlideAccess.with(fragment).load(message.senderAvatarUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_avatar_placeholder)
                            .error(R.drawable.ic_avatar_placeholder)
                            .transform(
                                RoundedCorners(
                                    itemView.resources
                                        .getDimensionPixelSize(R.dimen.image_corners_radius_small)
                                )
                            )
                    )
                    .into(binding.iconView)

                binding.badgeText.text = message.senderName
            }
        }

        /**
         * The button is shown only when the sender is visible, the message's operator equals the
         * adapter's operatorId, and its serverSideId equals lastServerSideId. A null operator id
         * on the message always hides it. The button is hidden explicitly in every other case,
         * because holders are recycled.
         */
        private fun updateOperatorAction(message: Message, isLastMessage: Boolean) {
            if (!isLastMessage) {
                binding.closeButton.isVisible = false
                return
            }

            val messageOperatorId = message.operatorId
            val messageOperatorName = message.senderName
            if (messageOperatorId == null ||
                messageOperatorId != operatorId ||
                message.serverSideId != lastServerSideId
            ) {
                binding.closeButton.isVisible = false
                return
            }

            binding.closeButton.setOnClickListener {
                // bindingAdapterPosition is read when the tap happens, not when the row was bound.
                onReplyClick(message, bindingAdapterPosition, messageOperatorId, messageOperatorName)
            }
            binding.closeButton.isVisible = true
        }
    }

    /**
     * Visitor text bubble with the same link, date and copy handling as the operator text bubble,
     * but with no sender or reply controls.
     */
    inner class VisitorTextViewHolder(
        private val binding: ViewVisitorPriceBinding
    ) : BaseMessageViewHolder(binding.root) {
        override fun bind(message: Message, showDate: Boolean) {
            binding.priceText.setLinkedText(message.text.appendNbsp()) {
                onLinkClick?.invoke(it)
            }

            binding.oldPriceText.text = formatDate(itemView.context, message.time)

            binding.priceText.attachCopyListener(message)

            binding.titleText.apply {
                if (showDate) text = formatTime(itemView.context, message.time)
                isVisible = showDate
            }

            // The status view is shown only while the message is still being sent.
            binding.discountText.isVisible = message.sendStatus == Message.SendStatus.SENDING
        }
    }

    /**
     * System notice showing the message text and an optional time header.
     */
    inner class SystemMessageViewHolder(
        private val binding: ViewSystemInfoBinding
    ) : BaseMessageViewHolder(binding.root) {

        override fun bind(message: Message, showDate: Boolean) {
            binding.titleText.apply {
                if (showDate) text = formatTime(itemView.context, message.time)
                isVisible = showDate
            }
            binding.subtitleText.text = message.text
            itemView.setOnClickListener { noOpClick(it) }
        }
    }

    /**
     * Visitor image bubble. It shows the sized thumbnail, or the file name as a caption when there
     * is no image info or the ratio is extreme.
     */
    inner class VisitorImageViewHolder(
        private val binding: ViewVisitorImageBinding
    ) : BaseMessageViewHolder(binding.root) {

        override fun bind(message: Message, showDate: Boolean) {
            binding.dateText.text = formatDate(itemView.context, message.time)

            binding.timeText.apply {
                if (showDate) text = formatTime(itemView.context, message.time)
                isVisible = showDate
            }

            binding.statusIcon.isVisible = message.sendStatus == Message.SendStatus.SENDING

            // With no attachment, the image and caption keep whatever visibility the recycled
            // holder had.
            message.attachment?.let { attachment ->
                val imageInfo = attachment.fileInfo.imageInfo
                if (imageInfo != null && !isExtremeRatio(imageInfo)) {
                    applyImageLayout(
                        imageView = binding.imageView,
                        size = toImageSize(imageInfo)
                    )

                    bindFileImage(
                        file = attachment.fileInfo,
                        imageView = binding.imageView
                    )

                    binding.captionText.isVisible = false
                } else {
                    binding.captionText.apply {
                        text = attachment.fileInfo.fileName.appendNbsp()
                        isVisible = true
                    }

                    binding.imageView.isVisible = false
                }
            }
            binding.root.setOnClickListener { noOpClick(it) }
        }
    }

    /**
     * Operator image bubble that combines the sender and reply handling of operator text with the
     * image-or-caption logic of visitor images.
     */
    inner class OperatorImageViewHolder(
        private val binding: ViewOperatorLinkBinding
    ) : BaseMessageViewHolder(binding.root) {

        override fun bind(message: Message, showDate: Boolean) {
            // The caption starts out as the message text; it is hidden when an image is shown, or
            // replaced by the file name otherwise.
            binding.tightText.text = message.text.appendNbsp()

            binding.textTwo.text = formatDate(itemView.context, message.time)

            binding.textOne.apply {
                if (showDate) text = formatTime(itemView.context, message.time)
                isVisible = showDate
            }

            updateOperatorAction(message, isGrouped())

            if (!isGrouped()) {
                binding.imageTwo.visibility = View.INVISIBLE
                binding.textThree.isVisible = false
            } else {
                binding.imageTwo.isVisible = true
                binding.textThree.isVisible = true
                GlideAccess.with(fragment).load(message.senderAvatarUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_avatar_placeholder)
                            .error(R.drawable.ic_avatar_placeholder)
                            .transform(
                                RoundedCorners(
                                    itemView.resources.getDimensionPixelSize(
                                        R.dimen.image_corners_radius_small
                                    )
                                )
                            )
                    )
                    .into(binding.imageTwo)

                binding.textThree.text = message.senderName
            }

            message.attachment?.let { attachment ->
                val imageInfo = attachment.fileInfo.imageInfo
                if (imageInfo != null && !isExtremeRatio(imageInfo)) {
                    applyImageLayout(
                        imageView = binding.imageOne,
                        size = toImageSize(imageInfo)
                    )
                    bindFileImage(
                        file = attachment.fileInfo,
                        imageView = binding.imageOne
                    )
                    binding.tightText.isVisible = false
                } else {
                    binding.imageOne.isVisible = false
                    binding.tightText.isVisible = true
                    binding.tightText.text = attachment.fileInfo.fileName.appendNbsp()
                }
            }
            binding.root.setOnClickListener { noOpClick(it) }
        }

        private fun updateOperatorAction(message: Message, isLastMessage: Boolean) {
            if (!isLastMessage) {
                binding.actionButton.isVisible = false
                return
            }

            val messageOperatorId = message.operatorId
            val messageOperatorName = message.senderName
            if (messageOperatorId == null ||
                messageOperatorId != operatorId ||
                message.serverSideId != lastServerSideId
            ) {
                binding.actionButton.isVisible = false
                return
            }

            binding.actionButton.setOnClickListener {
                onReplyClick(message, bindingAdapterPosition, messageOperatorId, messageOperatorName)
            }
            binding.actionButton.isVisible = true
        }
    }

    /**
     * Visitor file bubble. It shows the name, size and time, opens the file on tap, and switches
     * to a retry state for errored or pending uploads.
     */
    inner class VisitorDocumentViewHolder(
        private val binding: ViewVisitorDocumentBinding
    ) : BaseMessageViewHolder(binding.root) {

        override fun bind(message: Message, showDate: Boolean) {
            val fileInfo = message.attachment?.fileInfo

            binding.titleText.text = fileInfo?.fileName

            binding.subtitleText.text = fileInfo?.size?.formatFileSize()

            binding.dateText.text = formatDate(itemView.context, message.time)

            binding.timeText.apply {
                if (showDate) text = formatTime(itemView.context, message.time)
                isVisible = showDate
            }

            // Opens the file only when both its name and the message's serverSideId are known;
            // otherwise the tap does nothing.
            binding.infoRow.setOnClickListener {
                fileInfo?.fileName?.let {
                    message.serverSideId?.let { serverId ->
                        val fileName =
                            buildFileName(
                                uploadFileName = it,
                                messageServerId = serverId
                            )
                        val fileUri = externalCacheUri(
                            directoryName = fileName,
                            context = itemView.context
                        )
                        onFileClick?.invoke(message, fileUri)
                    }
                }
            }

            // The error state is checked before pending membership, so an errored pending message
            // keeps the attachment's name and size. Both branches call onDocumentRetry during
            // binding and show the retry button.
            if (message.attachment?.state == Message.Attachment.AttachmentState.ERROR) {
                onDocumentRetry?.invoke(message)
                binding.retryButton.isVisible = true
            } else if (message in pendingMessages) {
                onDocumentRetry?.invoke(message)
                binding.titleText.text = message.text
                binding.subtitleText.text = cachedTime.formatFileSize()
                binding.retryButton.isVisible = true
            } else {
                binding.retryButton.isVisible = false
            }

            // The listener is attached even when the button is hidden.
            binding.retryButton.setOnClickListener {
                onRetryClick?.invoke(message)
            }
        }
    }

    /**
     * Operator file bubble with the file tap handling of visitor documents, plus the avatar, name
     * and reply button of operator bubbles.
     */
    inner class OperatorDocumentViewHolder(
        private val binding: ViewOperatorDocumentBinding
    ) : BaseMessageViewHolder(binding.root) {
        override fun bind(message: Message, showDate: Boolean) {
            val fileInfo = message.attachment?.fileInfo

            binding.titleText.text = fileInfo?.fileName

            binding.subtitleText.text = fileInfo?.size?.formatFileSize()

            binding.viewCountText.text = formatDate(itemView.context, message.time)

            binding.durationText.apply {
                if (showDate) text = formatTime(itemView.context, message.time)
                isVisible = showDate
            }

            binding.footerContainer.setOnClickListener {
                fileInfo?.fileName?.let { fileName ->
                    message.serverSideId?.let { serverId ->
                        val fileNameWithExtension =
                            buildFileName(uploadFileName = fileName, messageServerId = serverId)
                        val fileUri = externalCacheUri(
                            directoryName = fileNameWithExtension,
                            context = itemView.context
                        )
                        onFileClick?.invoke(message, fileUri)
                    }
                }
            }

            updateOperatorAction(message, isGrouped())

            // Here the view bound as dateText carries the sender name, and badgeImage holds the
            // avatar.
            if (!isGrouped()) {
                binding.badgeImage.visibility = View.INVISIBLE
                binding.dateText.isVisible = false
            } else {
                binding.badgeImage.isVisible = true
                binding.dateText.isVisible = true
                GlideAccess.with(fragment).load(message.senderAvatarUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_avatar_placeholder)
                            .error(R.drawable.ic_avatar_placeholder)
                            .transform(
                                RoundedCorners(
                                    itemView.resources.getDimensionPixelSize(
                                        R.dimen.image_corners_radius_small
                                    )
                                )
                            )
                    )
                    .into(binding.badgeImage)

                binding.dateText.text = message.senderName
            }
        }

        /**
         * Same visibility rule as the operator text bubble, applied to this layout's closeButton.
         */
        private fun updateOperatorAction(message: Message, isLastMessage: Boolean) {
            if (!isLastMessage) {
                binding.closeButton.isVisible = false
                return
            }

            val messageOperatorId = message.operatorId
            val messageOperatorName = message.senderName
            if (messageOperatorId == null ||
                messageOperatorId != operatorId ||
                message.serverSideId != lastServerSideId
            ) {
                binding.closeButton.isVisible = false
                return
            }
            binding.closeButton.setOnClickListener {
                onReplyClick(message, bindingAdapterPosition, messageOperatorId, messageOperatorName)
            }
            binding.closeButton.isVisible = true
        }
    }

    /**
     * Placeholder row for a visitor file whose attachment has not arrived yet; it shows the
     * message text and the times.
     */
    inner class VisitorDownloadViewHolder(
        private val binding: FileDownloadBinding
    ) : BaseMessageViewHolder(binding.root) {
        override fun bind(item: Message, showDate: Boolean) {
            binding.nameText.text = item.text
            binding.detailText.text = formatDate(itemView.context, item.time)
            binding.valueText.apply {
                if (showDate) text = formatTime(itemView.context, item.time)
                isVisible = showDate
            }
        }
    }

    /**
     * Shared target for row clicks that should have no effect.
     */
    private fun noOpClick(view: View) {
        // Item clicks are intentionally ignored
    }

    /**
     * Markdown-style links are handled first because that pass deletes characters. The bare-URL
     * pass then runs on the final text, so its span positions are right, and URLs already removed
     * from the markup are not linked twice. LinkMovementMethod is needed for the spans to receive
     * taps.
     */
    private fun TextView.setLinkedText(
        content: String,
        listener: (url: String) -> Unit
    ) {
        val spannableText = SpannableStringBuilder(content).apply {
            addSpansWithHyperlinkedStrings(listener)
            addSpansWithClickableLinks(listener)
        }

        text = spannableText
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Links every substring matched by the platform WEB_URL pattern, including visible link text
     * left by the markdown pass if it looks like a URL.
     */
    private fun SpannableStringBuilder.addSpansWithClickableLinks(listener: (url: String) -> Unit) {
        val pattern = Patterns.WEB_URL.matcher(this)
        while (pattern.find()) {
            val url = pattern.group()
            setSpan(
                object : URLSpan(url) {
                    override fun onClick(widget: View) {
                        listener.invoke(url)
                    }
                },
                pattern.start(),
                pattern.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Turns markdown-style [text](url) links into clickable text, removing the markup
    private fun SpannableStringBuilder.addSpansWithHyperlinkedStrings(listener: (url: String) -> Unit) {
        // Group 1 is the visible text between the brackets; group 2 is a WEB_URL match plus an
        // optional trailing slash inside the parentheses.
        val pattern = Pattern.compile(
            "\\[(.+?)\\]\\((${Patterns.WEB_URL.pattern()}/?)\\)"
        )
        var matcher = pattern.matcher(this)

        while (matcher.find()) {
            val textStart = matcher.start(1)
            val textEnd = matcher.end(1)
            val urlStart = matcher.start(2)
            val urlEnd = matcher.end(2)
            val link = matcher.group(2).orEmpty()

            // The span is set before the markup is removed; the builder shifts it along with the
            // deletions, because they all fall outside the span.
            setSpan(
                object : URLSpan(link) {
                    override fun onClick(widget: View) {
                        listener.invoke(link)
                    }
                },
                textStart,
                textEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            delete(urlStart - 1, urlEnd + 1)
            delete(textEnd, textEnd + 1)
            delete(textStart - 1, textStart)

            // The text has changed, so matching restarts on a fresh matcher from the beginning.
            matcher = pattern.matcher(this)
        }
    }

    /**
     * A long press copies the message's raw text. The touch listener then consumes the matching
     * finger-up event, so LinkMovementMethod does not also open a link under the finger.
     */
    private fun TextView.attachCopyListener(message: Message) {
        var didLongClick = false
        setOnLongClickListener {
            didLongClick = true
            copyListener?.onCopy(message.text)
            true
        }
        // Swallows the touch release that ends a long click
        setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                // Each new press clears the flag, so ordinary taps are not swallowed.
                MotionEvent.ACTION_DOWN -> didLongClick = false

                // Returning true on release after a long press stops the TextView's own handling;
                // in every other case false lets it proceed.
                MotionEvent.ACTION_UP -> return@setOnTouchListener didLongClick
            }
            false
        }
    }

    /**
     * Appends one space and ten no-break spaces to the end of the displayed text.
     */
    private fun String.appendNbsp(): String {
        return this + " " + "\u00a0".repeat(10)
    }

    /** The short and the long side in pixels that computeImageSize gives. */
    data class ComputedSize(val small: Int, val large: Int)
}
