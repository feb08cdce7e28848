/*
 * Shows the user's notifications from the view model and lets them delete one notification or
 * clear all of them, each after a confirmation dialog. A tap on a notification is sent to
 * analytics and to the view model, which answers through redirectLiveData with a target that this
 * screen starts as an activity. onCreate must inflate the binding before the toolbar, adapter and
 * observers are set up, because each of those reads it. Each list emission switches the view
 * flipper between the list and the empty state, and enables or disables the clear action.
 */
package ru.cynetro.vseinstrumenti.ui.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.notissimus.allinstruments.android.R
import databinding.ActivityNotificationsBinding
import di.ActivityComponent
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.data.analytics.NotificationsAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.db.entities.NotificationEntity
import ru.cynetro.vseinstrumenti.data.model.Notification
import ru.cynetro.vseinstrumenti.data.push.RedirectPush
import ru.cynetro.vseinstrumenti.extensions.showToast
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.notifications.MyNotificationsViewModel as NotificationsViewModel

class NotificationsActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context) = Intent(context, NotificationsActivity::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the lateinit factory is read on first use in observeViewModel rather than at
     * construction, when it is still unset.
     */
    private val viewModel: NotificationsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NotificationsViewModel::class.java)
    }

    private lateinit var binding: ActivityNotificationsBinding

    private val adapter = NotificationsAdapter()

    /** Runs when the context becomes available, before onCreate: the BaseActivity members and viewModelFactory. */
    override fun inject() = (generatedComponent() as ActivityComponent).injectNotificationsActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupAdapter()
        // Observers go last so the first delivered list already finds the adapter attached and the
        // toolbar menu in place.
        observeViewModel()
    }

    private fun setupAdapter() {
        binding.recyclerView.adapter = adapter
        adapter.listener = object : NotificationsAdapter.NotificationActionListener {

            // A long-press style menu request opens the per-item popup; a plain click goes through
            // onNotificationClick below.
            override fun onNotificationMenuRequested(notification: Notification, itemView: View) {
                showItemMenu(notification, itemView)
            }

            override fun onNotificationClick(uniqueKey: String, redirectPush: RedirectPush?, notificationId: String, notificationAction: NotificationsAction, additionalLabel: String?) {
                // Analytics is recorded before the redirect is requested, so it is tracked even
                // when redirectPush is null.
                analyticsManager.trackNotificationsAction(notificationAction, data = notificationId, fromWhichScreen = additionalLabel)
                viewModel.handleRedirect(redirectPush, notificationId)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // Returns true for every item, so the click counts as consumed even for ids other than
            // action_clear.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_clear -> showClearDialog()
                }
                true
            }
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun showItemMenu(notification: Notification, view: View) {
        val popupMenu = PopupMenu(this, view).apply {
            // Item ids are chosen here by hand: 1 is copy and 0 is delete, and the click listener
            // below matches on these same numbers.
            menu.add(Menu.NONE, 1, Menu.CATEGORY_CONTAINER, getString(R.string.common_copy))
            menu.add(Menu.NONE, 0, Menu.CATEGORY_CONTAINER, getString(R.string.common_delete))
            val itemDelete = menu.findItem(0)
            val itemDeleteTitle = SpannableString(itemDelete.title)
            // Colours the whole delete title, from index 0 to its length, so that item stands out
            // from copy.
            itemDeleteTitle.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@NotificationsActivity, R.color.scarlet)), 0, itemDeleteTitle.length, 0)
            itemDelete.title = itemDeleteTitle
            setOnMenuItemClickListener {
                when (it.itemId) {
                    0 -> showRemoveDialog(notification.notificationId)
                    // The copy item passes the notification message to showToast.
                    1 -> showToast(notification.message)
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
        }
        popupMenu.show()
    }

    private fun showRemoveDialog(notificationId: String) {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_confirm_clear,
                titleResId = R.string.notification_remove_dialog_title,
                messageResId = R.string.notification_remove_dialog_message,
                buttonPositiveResId = R.string.common_confirm,
                buttonNegativeResId = R.string.common_cancel
            ),
            positiveCallback = { viewModel.removeNotification(notificationId) }
        )
    }

    private fun showClearDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_confirm_clear,
                titleResId = R.string.notifications_delete_dialog_title,
                messageResId = R.string.notifications_delete_dialog_message,
                buttonPositiveResId = R.string.common_confirm,
                buttonNegativeResId = R.string.common_cancel
            ),
            positiveCallback = {
                viewModel.removeUserNotifications()
            }
        )
    }

    private fun observeViewModel() {
        viewModel.notificationsLiveData.observe(this) { onNotificationsLoaded(it) }
        // LiveData hands its latest value to a new observer, so the intent is built only inside
        // ifNotHandled rather than on every delivery.
        viewModel.redirectLiveData.observe(this) { event ->
            event.ifNotHandled {
                val intent = it.createPushIntent(this, ScreenType.NOTIFICATIONS)
                startActivity(intent)
            }
        }
    }

    private fun onNotificationsLoaded(data: List<NotificationEntity>) {
        // Sent on every emission, with whether the list is empty as its argument.
        analyticsManager.trackNotificationsAction(NotificationsAction.LOAD, data.isEmpty())
        if (data.isNotEmpty()) {
            adapter.submitEntities(data)
            // Child 0 is the list and child 1 is the empty state.
            binding.viewFlipper.displayedChild = 0
        } else {
            // For an empty list the adapter is not resubmitted and keeps its old entities, which
            // the flipper hides.
            with(binding) {
                viewFlipper.displayedChild = 1
                emptyLayout.isVisible = true
            }
        }
        // Clear is disabled while there is nothing to remove, so its dialog can't be opened on an
        // empty list.
        updateClearMenuItem(data.isNotEmpty())
    }

    private fun updateClearMenuItem(enabled: Boolean) {
        binding.toolbar.menu.findItem(R.id.action_clear).isEnabled = enabled
    }

    override fun trackScreen() {
        analyticsManager.trackViewScreen(ScreenType.NOTIFICATIONS)
    }
}
