/*
 * Shows the user's saved notifications and switches a view flipper between the list and an
 * empty-state placeholder. The view model's notificationsLiveData delivers entity lists, which
 * submitEntities on NotificationsAdapter turns into rows. Row taps and button presses go to
 * analytics and then to viewModel.handleRedirect. The resulting redirectLiveData event is handed
 * to the hosting activity. Long presses open a Copy/Remove popup, and removing one notification or
 * clearing all of them happens only after a confirmation dialog. onCreateView must assign
 * viewBinding before any other method touches binding.
 */
package ru.cynetro.vseinstrumenti.ui.notifications

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.NotificationsAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Notification
import ru.cynetro.vseinstrumenti.data.push.RedirectPush
import ru.cynetro.vseinstrumenti.databinding.FragmentMyNotificationsBinding
import ru.cynetro.vseinstrumenti.extensions.bindEmptyState
import ru.cynetro.vseinstrumenti.extensions.copyToClipboard
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.RedirectHandler

@AndroidEntryPoint
class MyNotificationsFragment : Hilt_MyNotificationsFragment() {

    companion object {
        /**
         * Indexes into binding.viewFlipper's children: 0 is the list and 1 is the empty
         * placeholder, so they must match the child order in the layout.
         */
        private const val VIEW_FLIPPER_DATA = 0
        private const val VIEW_FLIPPER_EMPTY = 1

        /**
         * Item ids for the popup built in showNotificationMenu; the click listener tells the two
         * items apart only by these values.
         */
        private const val MENU_ID_REMOVE = 0
        private const val MENU_ID_COPY = 1
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy so that viewModelFactory is read only after Hilt has injected it; reading the lateinit
     * field earlier would throw.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MyNotificationsViewModel::class.java]
    }

    override val destinationId = R.id.myNotificationsFragment
    override val showBottomNavigationView = true
    override val fragmentScreenType: ScreenType = ScreenType.NOTIFICATIONS

    private val adapter = NotificationsAdapter()
    /**
     * Casts the base class's viewBinding on every access, so it is valid only after onCreateView
     * has assigned it.
     */
    private val binding: FragmentMyNotificationsBinding
        get() = viewBinding as FragmentMyNotificationsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentMyNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)

        setupToolbarMenu()
        setupLayout()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        viewModel.notificationsLiveData.observe(this) {
            // redirectFlag is stored in the view model, so the LOAD event is tracked once per view
            // model and not on every emission or re-created view.
            if (!viewModel.redirectFlag) {
                viewModel.redirectFlag = true
                analyticsManager.trackNotificationsAction(
                    NotificationsAction.LOAD,
                    it.isEmpty()
                )
            }

            // An empty list does not clear the adapter; only the flipper hides it, shows the
            // placeholder and starts its animation.
            if (it.isNotEmpty()) {
                adapter.submitEntities(it)
                binding.viewFlipper.displayedChild = VIEW_FLIPPER_DATA
            } else {
                binding.viewFlipper.displayedChild = VIEW_FLIPPER_EMPTY
                binding.toolbarContent.animation.playAnimation()
            }

            // The clear action is shown and enabled only when there is something to clear, so the
            // empty emission that follows removeUserNotifications hides it again.
            val buttonClear = binding.toolbar.menu.findItem(R.id.actionClear)
            buttonClear.isVisible = it.isNotEmpty()

            setButtonClearEnabled(it.isNotEmpty())
        }

        viewModel.redirectLiveData.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                // The open-push event is tracked only when the redirect carries a
                // notificationGroupId. The redirect is then passed on with from set to
                // NOTIFICATIONS, and every other argument is null. If the activity is not a
                // RedirectHandler, the as? cast yields null and nothing happens.
                it.payload.redirect?.notificationGroupId?.let { groupId ->
                    analyticsManager.trackOpenPush(groupId, it.source)
                }
                (requireActivity() as? RedirectHandler)?.handleRedirect(
                    it.redirect?.copy(
                        from = ScreenType.NOTIFICATIONS
                    ), null, null, null, null, null, null
                )
            }
        }
    }

    override fun onViewScreenEventSend() {
        analyticsManager.trackViewScreen(fragmentScreenType)
    }

    private fun setButtonClearEnabled(isEnabled: Boolean) {
        binding.toolbar.menu.findItem(R.id.actionClear).isEnabled = isEnabled
    }

    private fun setupLayout() {
        binding.recyclerView.adapter = adapter
        // Fills the placeholder once here; it becomes visible only when the observer selects
        // VIEW_FLIPPER_EMPTY.
        binding.toolbarContent.bindEmptyState(
            title = getString(R.string.notifications),
            message = getString(R.string.notifications_empty_text),
            animationRes = R.raw.ic_empty_notifications_placeholder
        )

        adapter.listener = object : NotificationsAdapter.NotificationActionListener {
            override fun onNotificationClick(
                uniqueKey: String,
                push: RedirectPush?,
                notificationId: String,
                action: NotificationsAction,
                text: String?
            ) {
                // uniqueKey is sent as the analytics data and the button label as fromWhichScreen;
                // a plain row tap leaves text null.
                analyticsManager.trackNotificationsAction(action, data = uniqueKey, fromWhichScreen = text)
                viewModel.handleRedirect(push, notificationId)
            }

            override fun onNotificationMenuRequested(
                notification: Notification,
                view: View
            ) {
                showNotificationMenu(notification, view)
            }
        }
    }

    private fun setupToolbarMenu() = with(binding.toolbar) {
        val buttonClear = binding.toolbar.menu.findItem(R.id.actionClear)
        // Hidden until the first list arrives, so the action never shows for an empty screen. The
        // click listener returns true for every item id.
        buttonClear.isVisible = false
        setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.actionClear)
                showNotificationsClearDialog()
            true
        }

        setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun showNotificationMenu(notification: Notification, anchorView: View) {
        // Builds a new popup on each long press. Copy is added before Remove, and Remove's title
        // is tinted red2 by a span covering its whole length.
        val menu = PopupMenu(requireContext(), anchorView)
        menu.menu.add(Menu.NONE, MENU_ID_COPY, Menu.CATEGORY_CONTAINER, getString(R.string.copy))
        menu.menu.add(Menu.NONE, MENU_ID_REMOVE, Menu.CATEGORY_CONTAINER, getString(R.string.remove))

        val removeItem = menu.menu.findItem(MENU_ID_REMOVE)
        val spanString = SpannableString(removeItem.title)
        val color = ContextCompat.getColor(requireContext(), R.color.red2)
        spanString.setSpan(ForegroundColorSpan(color), 0, spanString.length, 0)
        removeItem.title = spanString

        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                MENU_ID_REMOVE -> {
                    showNotificationRemoveDialog(notification.notificationId)
                    true
                }

                MENU_ID_COPY -> {
                    // Copies only the message text, not the title or date.
                    requireContext().copyToClipboard(notification.message)
                    true
                }

                else -> false
            }
        }
        menu.show()
    }

    private fun showNotificationRemoveDialog(notificationId: String) {
        // The removal runs only from the positive button; the notificationId is captured when the
        // dialog is created.
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_warning,
                titleResId = R.string.notification_remove_confirm_title,
                messageResId = R.string.notification_remove_confirm_text,
                buttonPositiveResId = R.string.remove,
                buttonNegativeResId = R.string.cancel
            ),
            onPositiveListener = { viewModel.removeNotification(notificationId) }
        )
    }

    private fun showNotificationsClearDialog() {
        // Confirms before removeUserNotifications; the empty list it leads to resets the flipper
        // and the clear action through the observer.
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_warning,
                titleResId = R.string.notifications_clear_confirm_title,
                messageResId = R.string.notifications_clear_confirm_text,
                buttonPositiveResId = R.string.remove,
                buttonNegativeResId = R.string.cancel
            ),
            onPositiveListener = { viewModel.removeUserNotifications() }
        )
    }
}
