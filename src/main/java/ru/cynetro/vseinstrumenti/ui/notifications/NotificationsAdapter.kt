/*
 * Converts stored notification entities into Notification rows and shows each row with up to three
 * action buttons. The fragment calls submitEntities, which reformats the date, rebuilds the
 * redirect and parses the button JSON. It then hands the list to submitList, where DiffUtil
 * matches rows by notificationId and compares their contents with equals. Taps, button presses and
 * long presses are forwarded to listener. If the host has not set a listener, taps do nothing and
 * long presses are not consumed.
 */
package ru.cynetro.vseinstrumenti.ui.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.NotificationsAction
import ru.cynetro.vseinstrumenti.data.db.entities.NotificationEntity
import ru.cynetro.vseinstrumenti.data.mindbox.MindboxPushButton
import ru.cynetro.vseinstrumenti.data.model.Notification
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.push.RedirectPush
import ru.cynetro.vseinstrumenti.data.push.RedirectPushPayload
import ru.cynetro.vseinstrumenti.data.push.handlePushDataMindbox
import ru.cynetro.vseinstrumenti.databinding.NotificationItemBinding

class NotificationsAdapter :
    ListAdapter<Notification, NotificationsAdapter.NotificationViewHolder>(diffCallback) {

    interface NotificationActionListener {
        fun onNotificationMenuRequested(
            notification: Notification,
            view: View
        )

        /**
         * text defaults to null; button presses pass the button label here.
         */
        fun onNotificationClick(
            uniqueKey: String,
            push: RedirectPush?,
            notificationId: String,
            action: NotificationsAction,
            text: String? = null
        )
    }

    var listener: NotificationActionListener? = null

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Notification>() {
            // Rows are the same item when their notificationId matches; the content check then
            // uses Notification's equals.
            override fun areItemsTheSame(
                oldItem: Notification, newItem: Notification
            ) = oldItem.notificationId == newItem.notificationId

            override fun areContentsTheSame(
                oldItem: Notification, newItem: Notification
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun submitEntities(list: List<NotificationEntity>) {
        submitList(list.map { entity ->
            val date = try {
                // The date is parsed with the default-locale date format and rewritten as the day
                // number and full month name in Russian. Any exception from parsing or formatting
                // yields null, and the ?: operator turns that into an empty string.
                val dateUtils = DateFormat.getDateInstance().parse(entity.date)
                SimpleDateFormat("d MMMM", Locale("ru")).format(dateUtils)
            } catch (e: Exception) {
                null
            } ?: ""

            // A RedirectPush is built only when the entity has a redirect; it carries the entity's
            // uniqueKey and source, and its third argument is null.
            val redirectPushData = entity.redirect?.let {
                RedirectPush(
                    RedirectPushPayload(
                        Redirect(
                            type = it.type,
                            additionalId = it.additionalId,
                            id = it.id,
                            title = it.title,
                            notificationGroupId = it.notificationGroupId
                        )
                    ),
                    entity.uniqueKey,
                    null,
                    source = entity.source
                )
            }

            // Buttons are stored as JSON array text; Gson parses it into MindboxPushButton
            // objects, and a null column gives null buttons.
            val buttons = entity.buttons?.let {
                Gson().fromJson(
                    it,
                    Array<MindboxPushButton>::class.java
                )
            }?.toList()

            // The arguments are positional, so their order must follow Notification's constructor.
            Notification(
                entity.notificationId,
                entity.userId,
                entity.title,
                entity.message,
                date,
                entity.source,
                entity.isRead,
                entity.imageUrl,
                entity.uniqueKey,
                redirectPushData,
                buttons
            )
        })
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NotificationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.notification_item, parent, false)
        )

    inner class NotificationViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = NotificationItemBinding.bind(itemView)

        fun bind(notification: Notification) {
            // The divider marks an unread row. Clicks hide it at once without waiting for the data
            // to change.
            binding.content.divider.isVisible = !notification.isRead

            binding.content.thirdText.text = notification.title
            binding.content.secondText.text = notification.message
            binding.content.firstText.text = notification.date

            if (!notification.buttons.isNullOrEmpty()) {
                // Assumes the container's first three children are Buttons. Slots beyond the list
                // size are hidden and buttons past the third are ignored; for example, two buttons
                // show slots 0 and 1 and hide slot 2.
                for (n in 0..2) {
                    val buttonItem = binding.content.container[n] as Button
                    if (notification.buttons.size > n) {
                        val button = notification.buttons[n]
                        // Each button's url is converted by handlePushDataMindbox. Any result that
                        // is not a RedirectPush becomes null through as?, and that null push is
                        // passed to the listener.
                        val push =
                            handlePushDataMindbox(
                                notification.uniqueKey,
                                button.uniqueKey,
                                button.url,
                                binding.root.context
                            ) as? RedirectPush
                        buttonItem.text = button.text
                        buttonItem.isVisible = true
                        buttonItem.setOnClickListener {
                            binding.content.divider.isVisible = false
                            this@NotificationsAdapter.listener?.onNotificationClick(
                                notification.uniqueKey.orEmpty(),
                                push,
                                notification.notificationId,
                                NotificationsAction.BUTTON,
                                button.text
                            )
                        }
                    } else {
                        buttonItem.isVisible = false
                    }
                }
                // Both branches set visibility, and every slot is set, because recycled holders
                // keep the state of the row they showed before.
                binding.content.container.isVisible = true
            } else {
                binding.content.container.isVisible = false
            }

            itemView.setOnClickListener {
                binding.content.divider.isVisible = false
                // A row tap uses the stored redirect with action OPEN and no text; a null
                // uniqueKey is sent as an empty string.
                this@NotificationsAdapter.listener?.onNotificationClick(
                    notification.uniqueKey.orEmpty(),
                    notification.redirect,
                    notification.notificationId,
                    NotificationsAction.OPEN
                )
            }

            itemView.setOnLongClickListener {
                val listener = this@NotificationsAdapter.listener
                // Returns true only when a listener takes the menu request; otherwise the long
                // press is left unconsumed.
                if (listener != null) {
                    listener.onNotificationMenuRequested(notification, itemView)
                    true
                } else {
                    false
                }
            }
        }
    }
}
