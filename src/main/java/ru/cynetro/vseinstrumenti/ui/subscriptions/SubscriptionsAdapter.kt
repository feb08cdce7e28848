/*
 * A RecyclerView list adapter that shows each Subscription with its title, its description and one
 * row per setting: a switch for BOOLEAN settings and a tappable row with the chosen option's name
 * for OPTION settings. User actions leave through SubscriptionsAdapterListener. A switch change or
 * selectOption sends onSubscriptionChanged with a copy of the subscription whose settings hold
 * only the changed setting, the chat push switch also reports onPushNotificationsToggled, and
 * option rows call onOptionsRequested so the host can ask for a choice. Both the switch handler
 * and selectOption change the SubscriptionSetting objects of items in currentList in place before
 * notifying.
 */
package ru.cynetro.vseinstrumenti.ui.subscriptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.SettingType
import ru.cynetro.vseinstrumenti.data.model.Subscription
import ru.cynetro.vseinstrumenti.data.model.SubscriptionSetting
import ru.cynetro.vseinstrumenti.databinding.LinearTextBinding
import ru.cynetro.vseinstrumenti.databinding.SwitchRowBinding
import app.ui.binding.TwoTextFrameBinding

class SubscriptionsAdapter :
    ListAdapter<Subscription, SubscriptionsAdapter.SubscriptionViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Subscription>() {
            // Items count as the same row when their ids match.
            override fun areItemsTheSame(oldItem: Subscription, newItem: Subscription): Boolean {
                return oldItem.id == newItem.id
            }

            // Only settings are compared, so an item whose title or description differs but whose
            // settings are equal is not rebound.
            override fun areContentsTheSame(oldItem: Subscription, newItem: Subscription): Boolean {
                return oldItem.settings == newItem.settings
            }
        }
    }

    /**
     * While null, every callback below is skipped.
     */
    private var listener: SubscriptionsAdapterListener? = null

    fun setListener(listener: SubscriptionsAdapterListener?) {
        this.listener = listener
    }

    fun updateSubscriptions(list: List<Subscription>) {
        // submitList diffs the new list against currentList with diffCallback and updates only the
        // rows that changed.
        submitList(list)
    }

    inner class SubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = LinearTextBinding.bind(view)

        fun bind(subscription: Subscription) = with(binding) {
            secondText.text = subscription.title
            firstText.text = subscription.description

            // Holders are reused, so the rows from an earlier bind are removed first; without
            // this, setting rows would pile up on each rebind.
            container.removeAllViews()
            // A null settings list adds no rows.
            subscription.settings?.forEach { setting ->
                when (setting.settingType) {
                    SettingType.BOOLEAN -> bindBooleanSetting(setting, subscription, container)
                    SettingType.OPTION -> bindOptionSetting(setting, subscription.id, container)
                }
            }
        }

        private fun bindBooleanSetting(
            setting: SubscriptionSetting,
            subscription: Subscription,
            group: ViewGroup
        ) {
            with(SwitchRowBinding.inflate(LayoutInflater.from(group.context), group, true)) {
                label.text = setting.displayName
                // isChecked is set while no listener is attached, so restoring the stored state
                // sends no change event.
                switchView.setOnCheckedChangeListener(null)
                // A null isSelected shows as off.
                switchView.isChecked = setting.isSelected ?: false
                // The chat push setting reports its current state on every bind
                if (setting.id == "chat_notifications_push") {
                    listener?.onPushNotificationsToggled(setting.isSelected == true)
                }
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    setting.isSelected = isChecked
                    // For example, toggling the second of three settings sends a copy whose
                    // settings list is just that one setting, already updated.
                    listener?.onSubscriptionChanged(subscription.copy(settings = listOf(setting)))
                    if (setting.id == "chat_notifications_push") {
                        listener?.onPushNotificationsToggled(isChecked)
                    }
                }
            }
        }

        private fun bindOptionSetting(
            setting: SubscriptionSetting,
            subscriptionId: String,
            group: ViewGroup
        ) {
            with(
                TwoTextFrameBinding.inflate(
                    LayoutInflater.from(group.context),
                    group,
                    true
                )
            ) {
                // Yields null when selectedOption is null or matches no option id.
                val selectedOption = setting.options?.find { it.id == setting.selectedOption }

                subtitleText.text = setting.displayName
                titleText.text = selectedOption?.name
                // The option name is hidden when there is no match or the name is empty, leaving
                // only the setting's label.
                titleText.visibility =
                    if (selectedOption?.name.isNullOrEmpty()) View.GONE else View.VISIBLE

                root.setOnClickListener {
                    // The setting and the subscription id go to the host, which passes them back
                    // into selectOption once an option is picked.
                    listener?.onOptionsRequested(setting, subscriptionId)
                }
            }
        }
    }

    /**
     * Every row uses item_subscription, which the holder binds as LinearTextBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubscriptionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_subscription, parent, false)
    )

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        bindSubscription(holder, position)
    }

    fun bindSubscription(holder: SubscriptionViewHolder, position: Int) {
        val subscription = getItem(position)
        holder.bind(subscription)
    }

    fun selectOption(optionId: String, settingId: String, subscriptionId: String) {
        // Found by id, not by position, since the list may have changed while the option sheet was
        // open.
        val position = currentList.indexOfFirst { it.id == subscriptionId }
        // An unknown subscription id, a null settings list or an unknown setting id ends the call
        // with no change and no callback.
        if (position < 0) return

        val subscription = getItem(position)
        val setting = subscription.settings?.find { it.id == settingId } ?: return
        setting.selectedOption = optionId
        // The list itself is not replaced, so the row is rebound explicitly to show the new option
        // name.
        notifyItemChanged(position)

        listener?.onSubscriptionChanged(subscription.copy(settings = listOf(setting)))
    }

    /**
     * Implemented by the host screen; all three calls come from user actions or from selectOption.
     */
    interface SubscriptionsAdapterListener {

        fun onSubscriptionChanged(subscription: Subscription)

        fun onPushNotificationsToggled(enabled: Boolean)

        fun onOptionsRequested(setting: SubscriptionSetting, subscriptionId: String)
    }
}
