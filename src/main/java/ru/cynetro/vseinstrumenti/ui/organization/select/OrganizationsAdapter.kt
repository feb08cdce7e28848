/*
 * Lists selectable payer options in a RecyclerView: a User row for personal, JuridicalPerson rows
 * and a String "all" row, plus one trailing loader row while requestState is LOADING. The runtime
 * class of each item picks an integer view type. onCreateViewHolder maps that integer back to an
 * OrganizationsViewType, and each holder marks its radio button from selectedOrganization. A tap
 * builds a SelectedOrganization and passes it to onOrganizationClickListener. The adapter never
 * updates selectedOrganization itself. Every list mutation calls notifyDataSetChanged.
 */
package ru.cynetro.vseinstrumenti.ui.organization.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.utils.BaseRecyclerAdapter

class OrganizationsAdapter(
    private val activity: AppCompatActivity
) : BaseRecyclerAdapter(activity) {

    /**
     * The setter compares loader visibility before and after the change, so the footer gets a
     * single matching notification. For example, with 5 items, null→LOADING makes itemCount 6 and
     * inserts at 5. LOADING→null makes itemCount 5 and removes at 5, the old loader position.
     */
    var requestState: RequestState? = null
        set(value) {
            val oldValue = field

            val wasLoaderShown = isLoaderShown()
            field = value
            val isLoaderShown = isLoaderShown()

            if (wasLoaderShown != isLoaderShown) {
                if (wasLoaderShown) {
                    notifyItemRemoved(itemCount)
                } else {
                    notifyItemInserted(itemCount - 1)
                }
            } else {
                if (isLoaderShown && oldValue != value) notifyItemChanged(itemCount - 1)
            }
        }

    /**
     * Holders read this only when they bind. Setting it notifies nothing, so rows show a new
     * selection only after they are rebound.
     */
    var selectedOrganization: SelectedOrganization? = null

    /**
     * Holds User, JuridicalPerson or String items in display order. Any other type gets view type
     * -1, which onCreateViewHolder rejects.
     */
    private var items = mutableListOf<Any>()

    /**
     * Used only by isSelectionAllowed. Zero disables selection.
     */
    var selectionLimit: Int = 0

    var onOrganizationClickListener: (SelectedOrganization, JuridicalPerson?) -> Unit =
        { _, _ -> }

    private fun isLoaderShown(): Boolean {
        return requestState != null && requestState == RequestState.LOADING
    }

    /**
     * While loading, the loader adds one row after all items, so the last position belongs to the
     * loader.
     */
    override fun getItemCount(): Int {
        return items.size + (if (isLoaderShown()) 1 else 0)
    }

    /**
     * The loader is checked first because its position equals items.size and would index past the
     * list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoaderShown() && position == itemCount - 1) OrganizationsViewType.LOADER.type
        else when (items[position]) {
            is User -> {
                OrganizationsViewType.USER.type
            }
            is JuridicalPerson -> {
                OrganizationsViewType.ORGANIZATION.type
            }
            is String -> {
                OrganizationsViewType.ALL.type
            }
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past items can only be the loader row.
        if (position < items.size) {
            val item = items[position]
            when (item) {
                is User -> (holder as UserViewHolder).bind(item)
                is JuridicalPerson -> (holder as OrganizationViewHolder).bind(item)
                is String -> (holder as AllViewHolder).bind(item)
            }
        } else {
            (holder as LoaderViewHolder).bindLoader()
        }
    }

    fun isEmpty(): Boolean {
        // The loader row is not counted. Loading with no items gives itemCount 1, which still
        // counts as empty.
        return if (isLoaderShown()) itemCount == 1 else itemCount == 0
    }

    /**
     * Appends to the end, so the rows appear in the order the add methods are called.
     */
    fun addAllOption(all: String) {
        items.add(all)
        notifyDataSetChanged()
    }

    fun addItems(items: List<Any>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addUser(user: User) {
        items.add(user)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun countOrganizations(): Int {
        // Counts only organization rows, leaving out the user and "all" rows.
        return items.count { it is JuridicalPerson }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The inner when turns the integer into the enum so the outer when covers every case. An
        // unknown type such as -1 throws here.
        return when (
            when (viewType) {
                OrganizationsViewType.ORGANIZATION.type -> {
                    OrganizationsViewType.ORGANIZATION
                }
                OrganizationsViewType.USER.type -> {
                    OrganizationsViewType.USER
                }
                OrganizationsViewType.ALL.type -> {
                    OrganizationsViewType.ALL
                }
                OrganizationsViewType.LOADER.type -> {
                    OrganizationsViewType.LOADER
                }
                else -> throw IllegalArgumentException("Unknown view type $viewType")
            }
        ) {
            // Organization, user and "all" rows share one layout that provides layoutOrganization
            // and radioButtonOrganization. Only the loader inflates its own layout.
            OrganizationsViewType.ORGANIZATION -> {
                val view = layoutInflater.inflate(
                    R.layout.item_list_select_organization,
                    parent,
                    false
                )
                OrganizationViewHolder(view)
            }
            OrganizationsViewType.USER -> {
                val view = layoutInflater.inflate(
                    R.layout.item_list_select_organization,
                    parent,
                    false
                )
                UserViewHolder(view)
            }
            OrganizationsViewType.ALL -> {
                val view = layoutInflater.inflate(
                    R.layout.item_list_select_organization,
                    parent,
                    false
                )
                AllViewHolder(view)
            }

            OrganizationsViewType.LOADER -> {
                val view = layoutInflater.inflate(
                    R.layout.item_list_loader,
                    parent,
                    false
                )
                LoaderViewHolder(view)
            }
        }
    }

    fun isRequestLoading(): Boolean {
        return requestState != null && requestState == RequestState.LOADING
    }

    /**
     * For example, limit 3 with 5 organizations and no load running gives true. Limit 0, or limit
     * 3 with 2 organizations, gives false.
     */
    fun isSelectionAllowed(): Boolean {
        return !isRequestLoading() && selectionLimit != 0 && selectionLimit <= countOrganizations()
    }

    inner class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The loader row has no data, so there is nothing to bind.
         */
        fun bindLoader() {
        }
    }

    inner class OrganizationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val layout = itemView.findViewById<LinearLayout>(R.id.layoutOrganization)
        private val radioButton =
            itemView.findViewById<AppCompatRadioButton>(R.id.radioButtonOrganization)

        fun bind(person: JuridicalPerson?) {
            radioButton.text = person?.name

            // The button is checked only when the current selection is of JURIDICAL type and its
            // juridicalPersonId matches this person's id.
            radioButton.isChecked = if (selectedOrganization?.type == SelectedOrganizationType.JURIDICAL) {
                person?.id == selectedOrganization?.juridicalPersonId ?: false
            } else {
                false
            }

            // The row and the radio button both report the same selection, so a tap on either one
            // counts.
            layout.setOnClickListener {
                onOrganizationClickListener(
                    SelectedOrganization(
                        type = SelectedOrganizationType.JURIDICAL,
                        juridicalPersonId = person?.id,
                        name = person?.name
                    ),
                    person
                )
            }

            radioButton.setOnClickListener {
                onOrganizationClickListener(
                    SelectedOrganization(
                        type = SelectedOrganizationType.JURIDICAL,
                        juridicalPersonId = person?.id,
                        name = person?.name
                    ),
                    person
                )
            }
        }
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val layout = itemView.findViewById<LinearLayout>(R.id.layoutOrganization)
        private val radioButton =
            itemView.findViewById<AppCompatRadioButton>(R.id.radioButtonOrganization)

        fun bind(item: User) {
            // The formatted label is also stored as the selection name, so the two always match.
            radioButton.text = itemView.context.getString(R.string.organization_physic, item.fullName)
            // There is no id comparison here: the user row is checked whenever the selection type
            // is PERSONAL.
            radioButton.isChecked = selectedOrganization?.type == SelectedOrganizationType.PERSONAL

            layout.setOnClickListener {
                onOrganizationClickListener(
                    SelectedOrganization(
                        type = SelectedOrganizationType.PERSONAL,
                        name = itemView.context.getString(
                            R.string.organization_physic,
                            item.fullName
                        )
                    ),
                    null
                )
            }

            radioButton.setOnClickListener {
                onOrganizationClickListener(
                    SelectedOrganization(
                        type = SelectedOrganizationType.PERSONAL,
                        name = itemView.context.getString(
                            R.string.organization_physic,
                            item.fullName
                        )
                    ),
                    null
                )
            }
        }
    }

    inner class AllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val layout = itemView.findViewById<LinearLayout>(R.id.layoutOrganization)
        private val radioButton =
            itemView.findViewById<AppCompatRadioButton>(R.id.radioButtonOrganization)

        fun bind(all: String) {
            radioButton.text = all
            // The same string serves as the row label and as the selection name.
            radioButton.isChecked = selectedOrganization?.type == SelectedOrganizationType.ALL

            layout.setOnClickListener {
                onOrganizationClickListener(
                    SelectedOrganization(
                        type = SelectedOrganizationType.ALL,
                        name = all
                    ),
                    null
                )
            }

            radioButton.setOnClickListener {
                onOrganizationClickListener(
                    SelectedOrganization(
                        type = SelectedOrganizationType.ALL,
                        name = all
                    ),
                    null
                )
            }
        }
    }
}
