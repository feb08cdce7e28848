/*
 * Drives a RecyclerView form for deferred-payment options with three row kinds: general options
 * made of radio buttons plus an optional comment field, a single organization row, and checkbox
 * options. setItems rebuilds the list in a fixed order, and the getters read the user's choices
 * back from the same model objects, because the view holders write edits straight into them. Any
 * edit made through a listener or text watcher sets the shared changed flag. Field errors reach
 * the organization row as change payloads, so only its error views update instead of the whole row
 * being rebound.
 */
package ru.cynetro.vseinstrumenti.ui.deferrmentpay

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.isVisible
import app.ui.binding.CheckBoxBinding
import app.ui.binding.InputFlipperBinding
import app.ui.binding.TextInputBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.DefermentOption
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.OptionItem
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.ItemPlaceholderSize
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import ru.cynetro.vseinstrumenti.ui.utils.ActivityLifecycleAdapter

class DefermentPayOptionsAdapter(activity: AppCompatActivity) : ActivityLifecycleAdapter(activity) {

    /**
     * Row model; each subclass fixes its ItemType, whose ordinal serves as the RecyclerView view
     * type.
     */
    sealed class DefermentPayOptionsItem(val type: ItemType) {

        enum class ItemType {
            GENERAL,
            CHECKBOX,
            ORGANIZATION
        }

        class GeneralItem(val option: DefermentOption) : DefermentPayOptionsItem(ItemType.GENERAL)

        class CheckboxItem(val option: OptionItem) : DefermentPayOptionsItem(ItemType.CHECKBOX)

        /**
         * Both fields are mutable because updateOrganization replaces person and the row's text
         * watcher overwrites comment while the user types.
         */
        class OrganizationItem(var person: JuridicalPerson?, var comment: String?) : DefermentPayOptionsItem(ItemType.ORGANIZATION)
    }

    /**
     * Payload objects passed through notifyItemChanged and recognised by the three-argument
     * onBindViewHolder.
     */
    private sealed class FieldError {

        data class NameError(val errorText: String?) : FieldError()

        data class OrganizationError(val errorText: String?) : FieldError()
    }

    private val items = mutableListOf<DefermentPayOptionsItem>()

    var organizationClickListener: () -> Unit = { }

    /**
     * Set to true by any radio, checkbox or text edit and by a real organization change; nothing
     * in this adapter resets it, not even setItems.
     */
    var changed = false
        private set

    override fun getItemCount() = items.size

    /**
     * onCreateViewHolder compares viewType against the same ordinals, so the two stay in step if
     * the enum is reordered.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(items[position])
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        // Without payloads, or for rows other than the organization row, binding falls back to the
        // superclass handling instead of the partial update below.
        if (payloads.isEmpty() || holder !is OrganizationViewHolder) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // Payloads are applied in order; an OrganizationError goes to the label text, not to the
        // input field's error state, and other payload types are ignored.
        payloads.forEach {
            when (it) {
                is FieldError.NameError -> {
                    holder.showError(it.errorText)
                }
                is FieldError.OrganizationError -> {
                    holder.showComment(it.errorText)
                }
            }
        }
    }

    /**
     * Any view type outside the three ItemType ordinals throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        DefermentPayOptionsItem.ItemType.GENERAL.ordinal -> GeneralViewHolder(inflateItem(R.layout.item_text_field, parent))
        DefermentPayOptionsItem.ItemType.CHECKBOX.ordinal -> CheckboxViewHolder(inflateItem(R.layout.item_checkbox, parent))
        DefermentPayOptionsItem.ItemType.ORGANIZATION.ordinal -> OrganizationViewHolder(inflateItem(R.layout.item_input_flipper, parent))
        else -> throw IllegalStateException("unsupported viewType: $viewType")
    }

    fun getOptionItems(): List<OptionItem> = items.filterIsInstance<DefermentPayOptionsItem.CheckboxItem>().map { it.option }

    fun getGeneralOptions(): List<DefermentOption> = items.filterIsInstance<DefermentPayOptionsItem.GeneralItem>().map { it.option }

    /**
     * setItems adds exactly one organization row, so the first match is that row; before setItems
     * the list is empty and the result is null.
     */
    fun getOrganization(): JuridicalPerson? = items.filterIsInstance<DefermentPayOptionsItem.OrganizationItem>().firstOrNull()?.person

    fun getOrganizationComment(): String? = items.filterIsInstance<DefermentPayOptionsItem.OrganizationItem>().firstOrNull()?.comment

    /**
     * Builds rows in order: general options, then one organization row, then checkboxes. For
     * example, 2 general and 3 checkbox options give positions 0–1 general, 2 organization and 3–5
     * checkboxes. The organization row is added even when both lists are null or empty.
     */
    fun setItems(generalOptions: List<DefermentOption>?, checkboxOptions: List<OptionItem>?, person: JuridicalPerson?, comment: String?) {
        items.clear()

        if (!generalOptions.isNullOrEmpty()) {
            items.addAll(generalOptions.map { DefermentPayOptionsItem.GeneralItem(it) })
        }
        items.add(DefermentPayOptionsItem.OrganizationItem(person, comment))
        if (!checkboxOptions.isNullOrEmpty()) {
            items.addAll(checkboxOptions.map { DefermentPayOptionsItem.CheckboxItem(it) })
        }

        notifyDataSetChanged()
    }

    fun showNameError(errorText: String?) {
        // The organization row's position is found by search because it shifts with the number of
        // general options.
        notifyItemChanged(items.indexOfFirst { it is DefermentPayOptionsItem.OrganizationItem }, FieldError.NameError(errorText))
    }

    fun showOrganizationError(errorText: String?) {
        notifyItemChanged(items.indexOfFirst { it is DefermentPayOptionsItem.OrganizationItem }, FieldError.OrganizationError(errorText))
    }

    /**
     * Only a person that differs by equals counts as a change, so re-selecting the same
     * organization neither sets changed nor rebinds the row; the comment is left as it is.
     */
    fun updateOrganization(person: JuridicalPerson?) {
        items.indexOfFirst { it is DefermentPayOptionsItem.OrganizationItem }
            .also {
                if (it >= 0) {
                    (items[it] as DefermentPayOptionsItem.OrganizationItem).also { item ->
                        if (item.person != person) {
                            changed = true
                            item.person = person
                            notifyItemChanged(it)
                        }
                    }
                }
            }
    }

    inner class GeneralViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = TextInputBinding.bind(view)

        /**
         * Kept so a rebind can detach the previous watcher, which would otherwise go on writing
         * into the previously bound item and would fire on the setText below.
         */
        private var commentWatcher: TextWatcher? = null

        override fun bind(item: Any) {
            bindGeneral(item as DefermentPayOptionsItem)
        }

        fun bindGeneral(item: DefermentPayOptionsItem) {
            (item as? DefermentPayOptionsItem.GeneralItem)?.option?.let { option ->
                binding.run {
                    titleText.text = option.name

                    textInput.configure(
                        params = ItemPlaceholderSize.Small(),
                        placeholder = option.comment?.placeholder,
                        inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                    )

                    // A recycled holder still carries the previous option's buttons, so they are
                    // removed before this option's buttons are inflated.
                    radioGroup.removeAllViews()
                    option.items?.forEachIndexed { index, optionItem ->
                        (LayoutInflater.from(itemView.context).inflate(R.layout.item_radio_button, radioGroup, false) as RadioButton).apply {
                            // Each button gets an id derived from its item, which the RadioGroup
                            // uses to tell its buttons apart.
                            id = optionItem.hashCode()
                            text = optionItem.name
                            // Clearing the listener before isChecked is restored means the saved
                            // state is not counted as a user edit.
                            setOnCheckedChangeListener(null)
                            isChecked = optionItem.isChecked ?: false
                            setOnCheckedChangeListener { _, isChecked ->
                                changed = true
                                optionItem.isChecked = isChecked
                                if (isChecked) {
                                    // Only checking a button changes visibility. For example, with
                                    // 3 items and a comment, checking index 2 shows the field and
                                    // checking index 0 or 1 hides it; unchecking fires no update
                                    // of its own.
                                    textInput.isVisible = index == option.items.orEmpty().lastIndex && option.comment != null
                                }
                            }
                            radioGroup.addView(this)
                        }
                    }

                    if (option.comment != null) {
                        // The comment field belongs to the last option and is shown only while that option is checked
                        textInput.isVisible = (radioGroup.children.lastOrNull() as? RadioButton)?.isChecked == true

                        // The old watcher is removed before setText, so loading saved text neither
                        // sets changed nor writes into another item.
                        commentWatcher?.let {
                            textInput.removeTextWatcher(it)
                        }
                        textInput.setText((item as DefermentPayOptionsItem.GeneralItem).option.comment?.text)
                        textInput.addTextWatcher(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                            // Copies the typed text back into the option's comment model, which
                            // getGeneralOptions later returns.
                            override fun afterTextChanged(s: Editable?) {
                                changed = true
                                (item as DefermentPayOptionsItem.GeneralItem).option.comment?.text = textInput.text
                            }
                        }.also {
                            commentWatcher = it
                        })
                    } else {
                        // Options without a comment never show the input field.
                        textInput.isVisible = false
                    }
                }
            }
        }
    }

    inner class CheckboxViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = CheckBoxBinding.bind(view)

        override fun bind(item: Any) {
            bindCheckbox(item as DefermentPayOptionsItem)
        }

        fun bindCheckbox(item: DefermentPayOptionsItem) {
            (item as? DefermentPayOptionsItem.CheckboxItem)?.option?.let { option ->
                binding.checkboxCheed.run {
                    text = option.name
                    // A recycled checkbox still holds a listener bound to its previous option;
                    // clearing it keeps the isChecked assignment from writing into that option.
                    setOnCheckedChangeListener(null)
                    isChecked = option.isChecked ?: false
                    setOnCheckedChangeListener { _, isChecked ->
                        changed = true
                        option.isChecked = isChecked
                    }
                }
            }
        }
    }

    inner class OrganizationViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = InputFlipperBinding
            .bind(view)

        private var nameWatcher: TextWatcher? = null

        override fun bind(item: Any) {
            bindOrganization(item as DefermentPayOptionsItem)
        }

        fun bindOrganization(item: DefermentPayOptionsItem) {
            if (item !is DefermentPayOptionsItem.OrganizationItem) {
                return
            }
            // let on a nullable value does not skip null here, so value may be null and both
            // branches below handle it.
            item.person.let { value ->
                binding.run {
                    inputField.configure(
                        placeholder = root.resources.getString(R.string.deferment_pay_options_field_organization_name_placeholder),
                        required = ViewState(false, R.style.TextViewStyle_Footnote_Grape),
                        inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                    )

                    // Every full bind hides the label, so any text set by showComment is cleared
                    // by a rebind.
                    labelText.isVisible = false

                    // The flipper shows child 1 when no organization is set and child 0 when one
                    // is.
                    flipper.displayedChild = if (value == null) 1 else 0

                    nameWatcher?.let {
                        inputField.removeTextWatcher(it)
                    }
                    // This input holds the row's comment rather than the organization name, and
                    // its watcher writes back to comment.
                    inputField.setText(item.comment)
                    inputField.addTextWatcher(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            changed = true
                            (item as DefermentPayOptionsItem.OrganizationItem).comment = inputField.text
                        }
                    }.also { nameWatcher = it })

                    valueText.text = value?.name

                    // The listener property is read at click time, so a listener assigned after
                    // binding still takes effect.
                    container.setOnClickListener { organizationClickListener.invoke() }
                }
            }
        }

        /**
         * Shows the name error on the input field; the text is passed through as given, null
         * included.
         */
        fun showError(errorText: String?) {
            binding.run {
                inputField.setErrorState(errorText)
            }
        }

        fun showComment(errorText: String?) {
            binding.run {
                labelText.text = errorText
                // The label is hidden for both null and empty text.
                labelText.isVisible = !errorText.isNullOrEmpty()
            }
        }
    }
}
