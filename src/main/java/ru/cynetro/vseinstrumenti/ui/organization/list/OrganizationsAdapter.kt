/*
 * Backs a RecyclerView list of organizations: an optional deferment block, an optional custom
 * placeholder row, an optional row for the user as themself, then juridical persons, with a loader
 * row added at the end while the request state is LOADING or INIT_LOADING. Callers fill the list
 * with setItems, grow it with appendJuridical and show or hide the loader with setRequestState.
 * Each row's ItemType ordinal is its view type, and onCreateViewHolder maps it back to a holder.
 * The inner holders read and write the shared selected field, redraw the prior row through
 * highlightSelection, and report taps through Listener and the lambda properties. In selection
 * mode rows show a radio button; otherwise juridical rows show EDMS, extended access and removal
 * controls.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.ui.binding.ConstraintTextBinding
import app.ui.binding.RadioSwitchBinding
import app.ui.binding.SingleLayoutBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessStatuses
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.setPressedOnTouch
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

/**
 * The three flags stay fixed for the adapter's life. selectionMode switches juridical rows between
 * radio selection and detail display, showDeferment puts the deferment block first on each
 * setItems, and showGetByCode shows the get-by-code switch footer on juridical rows.
 */
class OrganizationsAdapter(
    fragment: Fragment,
    private val selectionMode: Boolean,
    private val showDeferment: Boolean,
    private val showGetByCode: Boolean
) : FragmentLifecycleAdapter<BaseViewHolder>(fragment) {

    /**
     * Holds data rows only; the loader row is never stored here, so each position below items.size
     * indexes this list directly and position items.size is the loader while loading.
     */
    private val items = ArrayList<OrganizationsItem>()
    /**
     * Receives row taps; while it is null, taps are dropped, because every call goes through ?.
     */
    var listener: Listener? = null
    /**
     * The current selection, read by every holder at bind time to set its radio state. Holders
     * replace it on tap, so the radio buttons match it only after the affected rows are redrawn.
     */
    private var selected: SelectedOrganization? = null
    /**
     * Stays null until the first setRequestState, and null counts as not loading, so no loader row
     * is shown at first.
     */
    private var requestState: RequestState? = null

    /**
     * hasPendingPosition treats 0 as no anchor and any value from 1 up to the juridical count as
     * pending; this class only reads it.
     */
    var anchorPosition = 0
    /**
     * Read when a juridical row is bound, so a change takes effect only for rows bound afterwards.
     */
    var removable = false

    /**
     * These default to no-op lambdas, so holders call them without null checks.
     */
    var onAccessInfoClick: (ExtendedAccessInfo) -> Unit = { _ -> }
    /**
     * Receives the access code and the juridical id, each turned into an empty string when null.
     */
    var onAccessConfigure: (String, String) -> Unit = { _, _ -> }
    var onStringAction: (String) -> Unit = { _ -> }
    /**
     * Fired by the get-by-code switch with its new checked state, before the row is swapped for an
     * updated copy.
     */
    var onJuridicalChecked:(JuridicalPerson, Boolean) -> Unit = { _, _ -> }
    /**
     * Called when iconFour in the get-by-code footer is tapped.
     */
    var onEmpty: () -> Unit = { }

    // Redraws the row that matches the given selection
    private fun highlightSelection(prev: SelectedOrganization?) {
        // A null selection has no row to redraw.
        if(prev == null) return
        val previousMode = prev.type

        // Each while body returns on its first pass, so it acts as a type check. JURIDICAL matches
        // a juridical row by id, INDIVIDUAL matches the user placeholder and ALL matches the
        // custom placeholder. Example: prev of type ALL with items [deferment, custom, user] gives
        // index 1.
        val index = items.indexOfFirst {
            when(previousMode) {
                SelectedOrganization.Type.JURIDICAL -> {
                    while (it is OrganizationsItem.JuridicalOrganization) {
                        return@indexOfFirst it.juridicalPerson.id == prev.juridicalPersonId
                    }
                }
                SelectedOrganization.Type.INDIVIDUAL -> {
                    while (it is OrganizationsItem.UserPlaceholder) {
                        return@indexOfFirst true
                    }
                }
                SelectedOrganization.Type.ALL -> {
                    while (it is OrganizationsItem.CustomPlaceholder) {
                        return@indexOfFirst true
                    }
                }
            }
            // Reached when the row's type does not belong to the selection's mode.
            return@indexOfFirst false
        }
        notifyItemChanged(index)
    }

    /**
     * Stores the selection without redrawing any row, so visible radio buttons keep their old
     * state until rebound; updateSelected redraws instead.
     */
    fun setSelectedSilently(selected: SelectedOrganization?) {
        this.selected = selected
    }

    // One extra row for the loader while loading
    override fun getItemCount(): Int {
        // Example: 5 items during INIT_LOADING give 6 rows, with the loader at position 5.
        return items.size + if (isLoadingOrInit()) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The view type is the ItemType ordinal that getItemViewType returns, so this lookup
        // reverses it; an int outside the enum's range would throw.
        val itemType = OrganizationsItem.ItemType.entries[viewType]
        return when (itemType) {
            // Juridical, user and custom rows all inflate the same RadioSwitchBinding layout, and
            // each holder hides the parts it does not use.
            OrganizationsItem.ItemType.JURIDICAL -> {
                val binding = RadioSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                JuridicalViewHolder(binding)
            }
            OrganizationsItem.ItemType.USER -> {
                val binding = RadioSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserViewHolder(binding)
            }
            OrganizationsItem.ItemType.CUSTOM -> {
                val binding = RadioSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CustomViewHolder(binding)
            }
            OrganizationsItem.ItemType.LOADER -> {
                // LoaderViewHolder is built from the layout's LinearLayout root only.
                val binding = SingleLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoaderViewHolder(binding.root)
            }
            OrganizationsItem.ItemType.DEFERMENT_BLOCK -> {
                val binding = ConstraintTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DefermentBlockViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // While loading, the last position is always items.size and belongs to the loader; every
        // other position indexes items.
        if (isLoadingOrInit() && position == itemCount - 1) {
            return OrganizationsItem.ItemType.LOADER.ordinal
        }
        return items[position].type.ordinal
    }

    // The loader row has no item behind it
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The loader position is skipped, so LoaderViewHolder.bind is not called from here.
        if(position < items.size) {
            holder.bind(items[position])
        }
    }

    /**
     * Rebuilds the list in a fixed order: deferment block when showDeferment is set, custom
     * placeholder, user placeholder, then juridical persons. Example: with showDeferment, custom
     * set, user null and two persons, the list is [deferment, custom, p1, p2]. The loader row is
     * not stored, so it stays while loading.
     */
    fun setItems(newItems: List<JuridicalPerson>, custom: String?, user: User?) {
        items.clear()
        if(showDeferment) items.add(OrganizationsItem.DefermentBlockItem())
        if(custom != null) items.add(OrganizationsItem.CustomPlaceholder(custom))
        if(user != null) items.add(OrganizationsItem.UserPlaceholder(user))
        items.addAll(newItems.map { OrganizationsItem.JuridicalOrganization(it) })
        // Refreshes everything, since both the count and the order of rows may change.
        notifyDataSetChanged()
    }

    /**
     * Swaps in a new item for the juridical row with the same id and redraws only that row; an
     * unknown id changes nothing.
     */
    fun replaceJuridical(item: JuridicalPerson) {
        val index = items.indexOfFirst { it is OrganizationsItem.JuridicalOrganization && it.juridicalPerson.id == item.id }
        if(index in items.indices && index >= 0) {
            items[index] = OrganizationsItem.JuridicalOrganization(item)
            notifyItemChanged(index)
        }
    }

    /**
     * The loader row shows during both the first load and later page loads.
     */
    fun isLoadingOrInit() : Boolean {
        return requestState == RequestState.LOADING || requestState == RequestState.INIT_LOADING
    }

    /**
     * Appends a page after the existing rows, and count is where the insertion starts. Example: 3
     * items plus 2 new ones notify an insertion of 2 rows at position 3. A visible loader moves
     * down, since it sits after items.
     */
    fun appendJuridical(newItems: List<JuridicalPerson>) {
        val count = items.size
        val addedCount = newItems.size
        items.addAll(newItems.map { OrganizationsItem.JuridicalOrganization(it) })
        notifyItemRangeInserted(count, addedCount)
    }

    /**
     * True when there are no juridical rows, even if deferment, custom or user rows are present.
     */
    fun isEmpty() : Boolean {
        return countJuridical() < 1
    }

    /**
     * Example: anchorPosition 4 with 6 juridical rows gives true; anchorPosition 0, or 4 with only
     * 3 rows, gives false.
     */
    fun hasPendingPosition(): Boolean {
        return anchorPosition != 0 && anchorPosition <= countJuridical()
    }

    /**
     * Empties the data rows; the loader row stays while the request state is loading.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * The onEmpty used here is the parameter, not the property. The selection moves to nextId as a
     * juridical selection, or becomes null when nextId is null. Only the removed position is
     * notified, so other rows show the new selection only once rebound.
     */
    fun removeJuridical(id: String, nextId: String?, onEmpty: () -> Unit) {
        val index = items.indexOfFirst { item ->
            item is OrganizationsItem.JuridicalOrganization && item.juridicalPerson.id == id
        }

        selected = nextId?.let { SelectedOrganization(SelectedOrganization.Type.JURIDICAL, it) }
        // An id that is not found leaves the rows as they are, but the selection has already
        // changed.
        if(index > -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
            // onEmpty runs only when this removal takes the last juridical row.
            if(countJuridical() == 0)
                onEmpty()
        }
    }

    /**
     * A row leaves the list only once its delete succeeds (removeJuridical), so a cancelled or
     * failed removal has nothing to put back: the rows are redrawn as they stand.
     */
    fun cancelRemoval() = notifyItemRangeChanged(0, items.size)

    /**
     * Only a selection with a non-null position is cleared and its row redrawn; juridical row taps
     * record that position. A selection whose position is null is left in place.
     */
    fun dropSelection() {
        val pos = selected?.position
        if(pos != null) {
            selected = null
            notifyItemChanged(pos)
        }
    }

    /**
     * Compares the loading state before and after the change to decide how the loader row moves.
     * Entering loading inserts it at the end, leaving loading removes it at items.size, and moving
     * between LOADING and INIT_LOADING redraws it. Example: with 4 items, leaving INIT_LOADING for
     * a non-loading state removes position 4.
     */
    fun setRequestState(state: RequestState) {
        val oldState = requestState
        // Read before requestState is replaced, because isLoadingOrInit reads the field.
        val wasLoading = isLoadingOrInit()
        requestState = state
        val isLoading = isLoadingOrInit()
        if(wasLoading != isLoading) {
            // After the change itemCount already includes the new loader, so itemCount - 1 is its
            // position.
            if(wasLoading) notifyItemRemoved(items.size)
            else notifyItemInserted(itemCount - 1)
        } else if(isLoading && oldState != state) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Redraws the old selection's row and then the new one's, so the old radio turns off and the
     * new one turns on.
     */
    fun updateSelected(organization: SelectedOrganization?) {
        val prev = selected
        selected = organization
        highlightSelection(prev)
        highlightSelection(organization)
    }

    /**
     * Returns a fresh wrapper around the same model object, so swapping entries in the list and
     * the returned item do not affect each other.
     */
    fun getItem(pos: Int): OrganizationsItem = items[pos].copy()

    /**
     * Counts rows by type, leaving out placeholders and the deferment block; it scans the whole
     * list on each call.
     */
    fun countJuridical(): Int {
        return items.filter { it.type == OrganizationsItem.ItemType.JURIDICAL }.size
    }

    /**
     * Each subclass fixes its ItemType, which getItemViewType returns as the view type.
     */
    sealed class OrganizationsItem(val type: ItemType) {

        data class JuridicalOrganization(val juridicalPerson: JuridicalPerson) : OrganizationsItem(ItemType.JURIDICAL)
        data class UserPlaceholder(val user: User) : OrganizationsItem(ItemType.USER)
        data class CustomPlaceholder(val name: String) : OrganizationsItem(ItemType.CUSTOM)
        class DefermentBlockItem() : OrganizationsItem(ItemType.DEFERMENT_BLOCK)

        /**
         * The else branch covers DefermentBlockItem, the only subclass the other branches do not
         * list.
         */
        fun copy() : OrganizationsItem = when(this) {
            is JuridicalOrganization -> JuridicalOrganization(juridicalPerson)
            is UserPlaceholder -> UserPlaceholder(user)
            is CustomPlaceholder -> CustomPlaceholder(name)
            else -> DefermentBlockItem()
        }

        /**
         * The ordinals serve as view types. LOADER has no item subclass and is only the loader
         * row's view type.
         */
        enum class ItemType {
            JURIDICAL,
            USER,
            CUSTOM,
            DEFERMENT_BLOCK,
            LOADER
        }
    }

    /**
     * Binds a juridical person row; as an inner class it reads and writes the adapter's selected,
     * listener, flags and lambdas.
     */
    inner class JuridicalViewHolder(private val binding: RadioSwitchBinding) : BaseViewHolder(binding.root) {

        override fun bind(item: Any?) {
            bindJuridical(item as OrganizationsItem)
        }

        fun bindJuridical(item: OrganizationsItem) {
            // An item of another type leaves the view as it was last bound.
            if(item !is OrganizationsItem.JuridicalOrganization) return
            val juridical = item.juridicalPerson

            binding.labelSeven.text = juridical.name

            val radio = binding.radioButton
            if (selectionMode) {
                radio.visibility = View.VISIBLE
                // The radio state comes from the id in the shared selection, so rebinding after
                // highlightSelection shows a change.
                radio.isChecked = selected?.juridicalPersonId == juridical.id

                radio.setPressedOnTouch(itemView)
                // A tap records this row's adapter position in the new selection, which
                // dropSelection later uses. It redraws the prior row and checks this radio
                // directly rather than through a rebind.
                itemView.setOnClickListener {
                    val prev = selected
                    selected = SelectedOrganization(
                        SelectedOrganization.Type.JURIDICAL,
                        juridical.id,
                        juridical.name,
                        juridical.extendedAccessInfo,
                        position = adapterPosition
                    )
                    highlightSelection(prev)
                    radio.isChecked = true

                    // The listener receives both the person and the new selection.
                    selected?.let { listener?.onSelectPerson(juridical, it) }
                }
                binding.bottomLayout.visibility = View.GONE
            } else {
                itemView.setOnClickListener {
                    listener?.onPersonClick(juridical)
                }
                // Outside selection mode, the bottom panel appears only on the row whose id
                // matches the selection.
                binding.bottomLayout.visibility = if (selected?.juridicalPersonId == juridical.id) View.VISIBLE else View.GONE
                radio.visibility = View.GONE
            }

            // These run on every bind because views are reused, so each one sets the visibility of
            // its own part again.
            bindAddress(juridical)
            bindRemove(juridical)
            // A null id reaches the EDMS callbacks as an empty string.
            bindEdms(juridical.edmsInfo, juridical.id ?: "")
            bindExtendedAccess(juridical)

            if(showGetByCode) {
                bindGetByCode(juridical)
            } else binding.footerLayout.visibility = View.GONE
        }

        private fun bindRemove(juridical: JuridicalPerson) {
            val button = binding.closeButton
            // The click listener is set even while the button is hidden; it matters only once
            // removable is true at bind.
            button.visibility = if(removable) View.VISIBLE else View.GONE
            button.setOnClickListener {
                listener?.onRemoveClick(juridical)
            }
        }

        /**
         * The flipper is hidden when there is no EDMS info, in selection mode and for UNKNOWN
         * status. AVAILABLE shows child 0; the other known statuses show child 1 with their own
         * label, color and icon.
         */
        private fun bindEdms(edms: JuridicalPerson.EdmsInfo?, id: String) {
            if(edms == null) {
                binding.viewFlipper.visibility = View.GONE
                return
            }
            binding.viewFlipper.visibility = if (selectionMode
                || edms.getStatus() == JuridicalPerson.EdmsStatus.UNKNOWN) View.GONE else View.VISIBLE
            when (edms.getStatus()) {
                JuridicalPerson.EdmsStatus.AVAILABLE -> binding.viewFlipper.displayedChild = 0
                JuridicalPerson.EdmsStatus.CONNECTED -> {
                    binding.viewFlipper.displayedChild = 1
                    binding.labelOne.text = getString2(R.string.edms_available_for_usage)
                    binding.labelOne.setTextColor(ResourcesCompat.getColor(resources2,
                        R.color.statusConnected, null))
                    binding.iconFive.setImageDrawable(ResourcesCompat.getDrawable(resources2,
                        R.drawable.ic_checkmark_green_circle, null))
                }
                JuridicalPerson.EdmsStatus.PROCESSING -> {
                    binding.viewFlipper.displayedChild = 1
                    binding.labelOne.text = getString2(R.string.edms_status_in_processing)
                    binding.labelOne.setTextColor(ResourcesCompat.getColor(resources2,
                        R.color.deferment_status_processing, null))
                    binding.iconFive.setImageDrawable(
                        ResourcesCompat.getDrawable(
                        resources2,
                        R.drawable.ic_restriction_yellow,
                        null
                    ))
                }
                JuridicalPerson.EdmsStatus.REJECTED -> {
                    binding.viewFlipper.displayedChild = 1
                    binding.labelOne.text = getString2(R.string.edms_status_rejected)
                    binding.labelOne.setTextColor(ResourcesCompat.getColor(resources2,
                        R.color.status_blocked, null))
                    binding.iconFive.setImageDrawable(
                        ResourcesCompat.getDrawable(
                        resources2,
                        R.drawable.ic_restriction_yellow,
                        null
                    ))
                }
                JuridicalPerson.EdmsStatus.CONNECTION_ERROR -> {
                    binding.viewFlipper.displayedChild = 1
                    binding.labelOne.text = getString2(R.string.edms_status_failed)
                    binding.labelOne.setTextColor(ResourcesCompat.getColor(resources2,
                        R.color.status_blocked, null))
                    binding.iconFive.setImageDrawable(
                        ResourcesCompat.getDrawable(
                        resources2,
                        R.drawable.ic_restriction_yellow,
                        null
                    ))
                }
                else -> {
                    binding.viewFlipper.visibility = View.GONE
                }
            }
            // Both listeners are set for every status, and the juridical id goes to both
            // callbacks.
            binding.actionButton.setOnClickListener {
                listener?.onEdmsRetry(id)
            }
            binding.contentLayout.setOnClickListener {
                listener?.onEdmsInfoClick(edms, id)
            }
        }

        /**
         * The header is hidden in selection mode or when there is no access info. For CONFIGURED,
         * NOT_CONFIGURED and RESTRICTED it sets the label, icons, tint and tap action; any other
         * status hides the header.
         */
        private fun bindExtendedAccess(juridicalPerson: JuridicalPerson) {
            val extendedAccessInfo = juridicalPerson.extendedAccessInfo
            if(!selectionMode && extendedAccessInfo != null) {
                binding.headerLayout.visibility = View.VISIBLE
                when (extendedAccessInfo.statusType) {
                    // Only this state shows iconTwo and iconThree and puts the access code in the
                    // text, and tapping the panel calls onAccessConfigure instead of showing info.
                    ExtendedAccessStatuses.CONFIGURED -> {
                        binding.labelThree.apply {
                            text = getString2(R.string.extended_access_enabled)
                            setTextColor(itemView.context.getColorCompat(R.color.status_active))
                        }
                        binding.iconThree.apply {
                            setImageResource(R.drawable.ic_checkmark_green_circle)
                            visibility = View.VISIBLE
                        }
                        binding.iconTwo.apply {
                            visibility = View.VISIBLE
                            setOnClickListener {
                                onAccessInfoClick(extendedAccessInfo)
                            }
                        }
                        binding.labelTwo.text = getFormattedString(R.string.extended_access_format_text,
                            extendedAccessInfo.accessCode)
                        binding.iconOne.apply {
                            setImageResource(R.drawable.ic_settings)
                            visibility = View.VISIBLE
                        }
                        binding.firstPanel.setOnClickListener {
                            onAccessConfigure(extendedAccessInfo.accessCode.orEmpty(), juridicalPerson.id.orEmpty())
                        }
                        binding.headerLayout.backgroundTintList = ColorStateList.valueOf(
                            itemView.context.getColorCompat(R.color.extended_access_header_active)
                        )
                    }
                    ExtendedAccessStatuses.NOT_CONFIGURED -> {
                        binding.labelThree.apply {
                            text = getString2(R.string.extended_access_not_best_price)
                            setTextColor(itemView.context.getColorCompat(R.color.extended_access_status_error))
                        }
                        binding.iconThree.visibility = View.GONE
                        binding.iconTwo.visibility = View.GONE
                        binding.labelTwo.text = getString2(R.string.extended_access_not_available_text)
                        binding.iconOne.apply {
                            setImageResource(R.drawable.ic_attention)
                            visibility = View.VISIBLE
                        }
                        // Tapping the panel shows the access info, as in the RESTRICTED state.
                        binding.firstPanel.setOnClickListener {
                            onAccessInfoClick(extendedAccessInfo)
                        }
                        binding.headerLayout.backgroundTintList = ColorStateList.valueOf(
                            itemView.context.getColorCompat(R.color.extended_access_header_error)
                        )
                    }
                    ExtendedAccessStatuses.RESTRICTED -> {
                        binding.labelThree.apply {
                            text = getString2(R.string.extended_access_restricted_title)
                            setTextColor(itemView.context.getColorCompat(R.color.extended_access_status_error))
                        }
                        binding.iconThree.visibility = View.GONE
                        binding.iconTwo.visibility = View.GONE
                        binding.labelTwo.text = getString2(R.string.extended_access_restricted_text)
                        binding.iconOne.apply {
                            setImageResource(R.drawable.ic_restriction_red)
                            visibility = View.VISIBLE
                        }
                        binding.firstPanel.setOnClickListener {
                            onAccessInfoClick(extendedAccessInfo)
                        }
                        binding.headerLayout.backgroundTintList = ColorStateList.valueOf(
                            itemView.context.getColorCompat(R.color.extended_access_header_error)
                        )
                    }
                    else -> {
                        binding.headerLayout.visibility = View.GONE
                    }
                }
            } else binding.headerLayout.visibility = View.GONE
        }

        /**
         * The INN line is always visible, while the legal address and KPP lines hide when null or
         * empty; their text is set even when hidden.
         */
        private fun bindAddress(juridical: JuridicalPerson) {
            binding.labelFour.visibility =  if(juridical.legalAddress.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.labelFour.text = juridical.legalAddress

            binding.labelFive.visibility = View.VISIBLE
            binding.labelFive.text = context2.getString(R.string.title_inn,
                juridical.inn)

            binding.labelSix.visibility = if(juridical.kpp.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.labelSix.text = context2.getString(R.string.title_kpp,
                juridical.kpp)
        }

        /**
         * The footer shows only when the person has a get-by-code status and a non-empty id; a
         * null isEnabled leaves the switch disabled.
         */
        private fun bindGetByCode(juridical: JuridicalPerson) {
            val status = juridical.getByCodeStatus
            val id = juridical.id
            if(status == null || id.isNullOrEmpty()) {
                binding.footerLayout.visibility = View.GONE
                return
            }
            // Detach the listener so that restoring the state does not fire it
            binding.toggleSwitch.setOnCheckedChangeListener(null)
            binding.toggleSwitch.isChecked = status.isChecked
            binding.toggleSwitch.isEnabled = status.isEnabled?: false
            // On toggle, the callback fires first and then the row is replaced with a copy whose
            // status holds the new checked value, so a later rebind keeps the user's choice.
            binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                onJuridicalChecked(juridical, isChecked)
                replaceJuridical(juridical
                    .copy(getByCodeStatus = status.copy(isChecked = isChecked)))
            }
            // Calls the adapter's onEmpty property, not a listener method.
            binding.iconFour.setOnClickListener {
                onEmpty()
            }

            binding.footerLayout.visibility = View.VISIBLE
        }

    }

    /**
     * Binds the row for the user as themself; it is checked whenever the selection type is
     * INDIVIDUAL.
     */
    inner class UserViewHolder(private val binding: RadioSwitchBinding) : BaseViewHolder(binding.root) {

        override fun bind(item: Any?) {
            bindItem(item as OrganizationsItem)
        }

        fun bindItem(item: OrganizationsItem) {
            if(item !is OrganizationsItem.UserPlaceholder) return
            val user = item.user
            // The same formatted name is shown and stored in the selection made on tap.
            val name = itemView.context.getString(R.string.title_itself, user.fullName)

            binding.labelSeven.text = name
            binding.radioButton.apply {
                setPressedOnTouch(itemView)
                isChecked = selected?.type == SelectedOrganization.Type.INDIVIDUAL
            }
            // A tap makes an INDIVIDUAL selection that carries the shown name, redraws the prior
            // row and reports it through onSelected.
            itemView.setOnClickListener {
                val prev = selected
                selected = SelectedOrganization(
                    SelectedOrganization.Type.INDIVIDUAL,
                    name = name
                )
                highlightSelection(prev)
                binding.radioButton.isChecked = true
                selected?.let { listener?.onSelected(it) }
            }
            // Hides the parts used only by juridical rows, since a reused view may have shown
            // them.
            binding.bottomLayout.visibility = View.GONE
            binding.labelFour.visibility = View.GONE
            binding.labelFive.visibility = View.GONE
            binding.labelSix.visibility = View.GONE

            binding.viewFlipper.visibility = View.GONE
            binding.closeButton.visibility = View.GONE
        }
    }

    /**
     * Binds the custom placeholder row; it is checked whenever the selection type is ALL, and a
     * tap reports an ALL selection through onSelected.
     */
    inner class CustomViewHolder(private val binding: RadioSwitchBinding) : BaseViewHolder(binding.root) {

        override fun bind(item: Any?) {
            bindItem(item as OrganizationsItem)
        }

        fun bindItem(item: OrganizationsItem) {
            if(item !is OrganizationsItem.CustomPlaceholder) return

            binding.labelSeven.text = item.name

            binding.radioButton.isChecked = selected?.type == SelectedOrganization.Type.ALL
            itemView.setOnClickListener {
                val prev = selected
                selected = SelectedOrganization(
                    SelectedOrganization.Type.ALL,
                    name = item.name
                )
                highlightSelection(prev)
                binding.radioButton.isChecked = true
                selected?.let { listener?.onSelected(it) }
            }

            // Hides the parts used only by juridical rows, since a reused view may have shown
            // them.
            binding.labelFour.visibility = View.GONE
            binding.labelFive.visibility = View.GONE
            binding.labelSix.visibility = View.GONE

            binding.viewFlipper.visibility = View.GONE
            binding.closeButton.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
        }
    }

    /**
     * The loader row has no data, so its bind does nothing.
     */
    class LoaderViewHolder(layout: LinearLayout) : BaseViewHolder(layout) {

        override fun bind(item: Any?) {
            bindItem(item as OrganizationsItem)
        }

        fun bindItem(item: OrganizationsItem) {

        }
    }

    /**
     * The deferment block holds no data; bind only sets a white tint and routes taps on the title
     * to onDefermentClick.
     */
    inner class DefermentBlockViewHolder(private val binding: ConstraintTextBinding
    ) : BaseViewHolder(binding.root) {

        override fun bind(item: Any?) {
            bindItem(item as OrganizationsItem)
        }

        fun bindItem(item: OrganizationsItem) {
            binding.root.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            binding.titleText.setOnClickListener {
                listener?.onDefermentClick()
            }
        }

    }


    /**
     * Row events. In selection mode, juridical rows report through onSelectPerson and user and
     * custom rows through onSelected; in detail mode, juridical taps go to onPersonClick.
     */
    interface Listener {
        fun onSelectPerson(person: JuridicalPerson, organization: SelectedOrganization)
        fun onPersonClick(person: JuridicalPerson)
        fun onEdmsRetry(id: String)
        fun onEdmsInfoClick(info: JuridicalPerson.EdmsInfo, title: String)
        fun onSelected(organization: SelectedOrganization)
        fun onDefermentClick()
        fun onRemoveClick(juridical: JuridicalPerson)
    }

    /**
     * Return the view-type ints of deferment and juridical rows, matching what getItemViewType
     * returns.
     */
    companion object {
        fun defermentBlockOrdinal(): Int = OrganizationsItem.ItemType.DEFERMENT_BLOCK.ordinal
        fun juridicalOrdinal(): Int = OrganizationsItem.ItemType.JURIDICAL.ordinal
    }
}
