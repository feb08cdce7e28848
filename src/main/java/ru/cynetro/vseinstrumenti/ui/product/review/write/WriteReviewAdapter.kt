/*
 * Builds the write-review form as a RecyclerView of rows assembled in code, with one holder class
 * per WriteReviewItem.Type, chosen by the enum's ordinal. Holders read from and write into the one
 * mutable formState (criteria ratings, texts, experience, contact mode) rather than into the
 * items, so a rebound row shows what was typed. setState swaps that object and redraws everything.
 * Inputs set hasChanges and report the field through the field-filled listener, while taps that
 * need the screen go out through ItemInteractionListener. Error texts, the submit flags and the
 * chosen experience are held here and reach their row by notifying the first row of that type.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ReviewFieldNameParam
import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.Experience
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.ui.base.TextInputUiState
import ru.cynetro.vseinstrumenti.ui.base.ToggleState
import ru.cynetro.vseinstrumenti.ui.product.media.pick.PickMediaAdapter
import ru.cynetro.vseinstrumenti.ui.product.media.pick.PickMediaItem
import ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewViewModel.WriteReviewState

/**
 * The write-review form, one row per [WriteReviewItem]: the product with its overall rating, the
 * general block (experience, advantages, disadvantages, comment, photos and videos), one rating row
 * per criterion, the contact details, the submit button and the rules informer. Every input writes
 * into [state], which the screen hands to its view model on pause and back on resume.
 */
class WriteReviewAdapter(private val fragment: Fragment) :
    ListAdapter<WriteReviewItem, WriteReviewAdapter.RowHolder>(DIFF) {

    /**
     * Callbacks the screen implements for taps the adapter cannot handle itself: label, experience
     * picker, media add, remove and preview, submit, links and scrolling.
     */
    interface ItemInteractionListener {
        fun onLabelClick(label: Label)
        fun onShowExperienceUsage(items: List<Experience>, current: Experience?)
        fun onRemoveMedia(pickMediaItem: PickMediaItem)
        fun onSubmit()
        fun onAddImage()
        fun onAddVideo()
        fun onLinkClick(title: String, message: String, url: String?)
        fun onPreviewMedia(pickMediaItem: PickMediaItem)
        fun onScrollTo(position: Int)
    }

    /**
     * Null until setItemInteractionListener is called. Every call goes through a safe call, so
     * taps made before then are dropped.
     */
    private var itemInteractionListener: ItemInteractionListener? = null
    /**
     * Receives the criterion name (non-null only for a criterion rating) and the field that was
     * filled.
     */
    private var fieldFilledListener: ((String?, ReviewFieldNameParam) -> Unit)? = null

    /** The photos and videos of the general block. */
    val mediaAdapter = PickMediaAdapter(fragment).apply {
        // Media taps in the grid are passed on to the screen's listener, read at tap time, so a
        // listener set later still receives them.
        onRemoveClick = { itemInteractionListener?.onRemoveMedia(it) }
        onPreviewClick = { itemInteractionListener?.onPreviewMedia(it) }
    }

    /**
     * The state getter returns this object itself, so a caller holding it sees every later change
     * the rows make.
     */
    private var formState = WriteReviewState()
    val state: WriteReviewState get() = formState

    /** True once the user has rated, typed, chosen an experience or added media. */
    var hasChanges = false
        private set

    /**
     * Read only by the button row: the button is enabled only when this is true and submitLoading
     * is false.
     */
    private var submitEnabled = true
    private var submitLoading = false
    /**
     * Each error stays shown until showErrors is called again; passing null for a field clears its
     * error on the next bind.
     */
    private var nameError: String? = null
    private var emailError: String? = null
    private var commentError: String? = null
    private var ratingError: String? = null

    /**
     * Any row can read from the state, so every row is rebound, not just the changed ones.
     */
    fun setState(state: WriteReviewState) {
        formState = state
        notifyDataSetChanged()
    }

    /**
     * Only the general row shows the experience, so only that row is redrawn.
     */
    fun setSelectedExperience(experience: Experience) {
        formState.selectedExperience = experience
        hasChanges = true
        notifyRow(WriteReviewItem.Type.GENERAL)
    }

    fun setFieldFilledListener(listener: (String?, ReviewFieldNameParam) -> Unit) {
        fieldFilledListener = listener
    }

    fun setItemInteractionListener(listener: ItemInteractionListener) {
        itemInteractionListener = listener
    }

    /** The rating the form opens with (e.g. the stars tapped on the product card) counts as given. */
    override fun submitList(list: List<WriteReviewItem>?) {
        // Puts into criteriaState every header or criterion-row criterion with a rating above 0
        // whose id is not stored yet. An entry already there wins, so a rating the user gave
        // survives a new list. For example, with an empty state, a header criterion rated 4 is
        // stored as a copy rated 4. A later list carrying 5 for the same id leaves that 4 in
        // place.
        list.orEmpty().forEach { item ->
            val criterion = (item as? WriteReviewItem.HeaderItem)?.criterion ?: (item as? WriteReviewItem.CriterionItem)?.criterion
            if (criterion != null && criterion.rating > 0f && !formState.criteriaState.containsKey(criterion.id)) {
                formState.criteriaState[criterion.id] = criterion.copy()
            }
        }
        super.submitList(list)
    }

    /**
     * Stores both flags and redraws only the button row.
     */
    fun updateSubmitButton(enabled: Boolean, loading: Boolean) {
        submitEnabled = enabled
        submitLoading = loading
        notifyRow(WriteReviewItem.Type.BUTTON)
    }

    /** Shows the errors at their fields and scrolls to the first row that has one. */
    fun showErrors(name: String?, email: String?, comment: String?, rating: String?, scrollTo: (Int) -> Unit) {
        nameError = name
        emailError = email
        commentError = comment
        ratingError = rating
        notifyDataSetChanged()
        // Picks one row to scroll to, by priority: a rating error goes to the header, then a
        // comment error to the general block, then a name or email error to the contact row. With
        // a comment error and an email error, the general row wins. With no errors it returns
        // after the redraw, so cleared errors are still hidden.
        val type = when {
            rating != null -> WriteReviewItem.Type.HEADER
            comment != null -> WriteReviewItem.Type.GENERAL
            name != null || email != null -> WriteReviewItem.Type.CONTACT_DETAILS
            else -> return
        }
        // indexOfFirst gives -1 when the list has no such row, and then nothing scrolls.
        val position = currentList.indexOfFirst { it.type == type }
        if (position >= 0) scrollTo(position)
    }

    private fun notifyRow(type: WriteReviewItem.Type) {
        // Only the first row of that type is notified. This is a no-op when the type is not in the
        // current list.
        val position = currentList.indexOfFirst { it.type == type }
        if (position >= 0) notifyItemChanged(position)
    }

    private fun fieldFilled(param: ReviewFieldNameParam, criterionName: String? = null) {
        // hasChanges is set whether or not a field-filled listener is attached.
        hasChanges = true
        fieldFilledListener?.invoke(criterionName, param)
    }

    /**
     * The view type is the enum ordinal, and onCreateViewHolder maps it back with
     * entries[viewType]. The two stay in step only while they use the same enum.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        // Every row starts as a vertical LinearLayout with 16dp side and 8dp vertical padding.
        // Holders append their views in constructor order, and that order is the on-screen order.
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(16.dpToPx(), 8.dpToPx(), 16.dpToPx(), 8.dpToPx())
        }
        // The when covers every type, so each view type gets its own holder class.
        return when (WriteReviewItem.Type.entries[viewType]) {
            WriteReviewItem.Type.HEADER -> HeaderHolder(row)
            WriteReviewItem.Type.GENERAL -> GeneralHolder(row)
            WriteReviewItem.Type.CRITERION -> CriterionHolder(row)
            WriteReviewItem.Type.CONTACT_DETAILS -> ContactDetailsHolder(row)
            WriteReviewItem.Type.BUTTON -> ButtonHolder(row)
            WriteReviewItem.Type.INFORMER -> InformerHolder(row)
        }
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) = holder.bind(getItem(position))

    /**
     * Base holder: subclasses create their views once, in their constructors, and bind only
     * updates those views for the item.
     */
    abstract class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        abstract fun bind(item: WriteReviewItem)

        // Creates a TextView and appends it to the row in the same step, so calls made in order
        // lay the row out top to bottom.
        protected fun text(): TextView = TextView(row.context).also { row.addView(it) }

        /** A text field whose every change goes to [onChanged] (binding sets the text without it). */
        protected fun input(hintRes: Int, inputType: Int, onChanged: (String) -> Unit): EditText =
            EditText(row.context).also { field ->
                field.setHint(hintRes)
                field.inputType = inputType
                field.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        // While show() fills the field, the tag is BINDING. The watcher then skips
                        // onChanged, so text set from the state is neither written back nor
                        // counted as a change.
                        if (field.tag != BINDING) onChanged(s?.toString().orEmpty())
                    }
                })
                row.addView(field)
            }

        // A null state shows as empty text. setText runs only when the text differs, so a rebind
        // while the user types leaves the field's current text and cursor alone.
        protected fun EditText.show(value: TextInputUiState?, error: String?) {
            tag = BINDING
            if (text.toString() != value?.text.orEmpty()) setText(value?.text.orEmpty())
            tag = null
            // The error is set on every bind, so a null error clears the one shown before.
            this.error = error
        }
    }

    /**
     * Five stars in whole steps. Only changes made by the user reach onRated, so setting
     * bar.rating during bind is never recorded as a rating.
     */
    private fun rating(row: LinearLayout, onRated: (Float) -> Unit): RatingBar =
        RatingBar(row.context).also { bar ->
            bar.numStars = 5
            bar.stepSize = 1f
            bar.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bar.setOnRatingBarChangeListener { _, value, fromUser -> if (fromUser) onRated(value) }
            row.addView(bar)
        }

    /**
     * Stores a copy of the criterion with the new rating under its id. The overall product rating
     * is reported as STARS without a name, and any other criterion is reported as CRITERION with
     * its name.
     */
    private fun rate(criterion: Criterion, value: Float) {
        formState.criteriaState[criterion.id] = criterion.copy(rating = value)
        if (criterion.id == Criterion.PRODUCT_RATING_ID) {
            fieldFilled(ReviewFieldNameParam.STARS)
        } else {
            fieldFilled(ReviewFieldNameParam.CRITERION, criterion.name)
        }
    }

    /**
     * Product name, labels, criterion title, stars and rating error, in that order. Holders are
     * reused, so the criterion is replaced on each bind.
     */
    private inner class HeaderHolder(row: LinearLayout) : RowHolder(row) {
        private val name = text()
        private val labels = LinearLayout(row.context).also { row.addView(it) }
        private val title = text()
        private var criterion: Criterion? = null
        /**
         * The lambda reads criterion when the user taps, so it rates whichever criterion was bound
         * last.
         */
        private val bar = rating(row) { value -> criterion?.let { rate(it, value) } }
        private val error = text()

        override fun bind(item: WriteReviewItem) {
            item as WriteReviewItem.HeaderItem
            criterion = item.criterion
            name.text = item.product.name
            // Old labels are removed first, so a reused holder does not pile up labels from
            // earlier products.
            labels.removeAllViews()
            item.product.labels.orEmpty().forEach { label ->
                labels.addView(TextView(row.context).apply {
                    text = label.name
                    setPadding(0, 0, 8.dpToPx(), 0)
                    setOnClickListener { itemInteractionListener?.onLabelClick(label) }
                })
            }
            title.text = item.criterion.name
            // A rating kept in the state wins over the item's own rating, so stars survive a
            // rebind.
            bar.rating = formState.criteriaState[item.criterion.id]?.rating ?: item.criterion.rating
            error.text = ratingError
            // The error line takes no space when there is no rating error.
            error.visibility = if (ratingError == null) View.GONE else View.VISIBLE
        }
    }

    private inner class GeneralHolder(row: LinearLayout) : RowHolder(row) {
        /**
         * Refreshed on every bind. A tap hands the screen this list with the currently selected
         * experience.
         */
        private var experiences: List<Experience> = emptyList()
        private val experience = text().apply {
            setOnClickListener { itemInteractionListener?.onShowExperienceUsage(experiences, formState.selectedExperience) }
        }
        private val advantages = input(R.string.advantages_write_review, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            formState.advantagesState = TextInputUiState(it, ToggleState.Enabled)
            fieldFilled(ReviewFieldNameParam.ADVANTAGES)
        }
        private val disadvantages = input(R.string.disadvantages_write_review, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            formState.disadvantagesState = TextInputUiState(it, ToggleState.Enabled)
            fieldFilled(ReviewFieldNameParam.LIMITATIONS)
        }
        private val comment = input(R.string.comment_write_review, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            formState.commentState = TextInputUiState(it, ToggleState.Enabled)
            fieldFilled(ReviewFieldNameParam.COMMENT)
        }
        private val media = RecyclerView(row.context).also {
            it.layoutManager = GridLayoutManager(row.context, 3)
            it.adapter = mediaAdapter
            row.addView(it)
        }
        private val addImage = Button(row.context).also {
            it.setText(R.string.add_photo)
            it.setOnClickListener { itemInteractionListener?.onAddImage() }
            row.addView(it)
        }
        private val addVideo = Button(row.context).also {
            it.setText(R.string.add_video)
            it.setOnClickListener { itemInteractionListener?.onAddVideo() }
            row.addView(it)
        }

        override fun bind(item: WriteReviewItem) {
            item as WriteReviewItem.GeneralItem
            // Only Experience entries of the item are kept; without any, the experience line is
            // hidden.
            experiences = item.items.filterIsInstance<Experience>()
            experience.text = formState.selectedExperience?.name
            experience.visibility = if (experiences.isEmpty()) View.GONE else View.VISIBLE
            // Advantages and disadvantages never show an error; only the comment field shows
            // commentError.
            advantages.show(formState.advantagesState, null)
            disadvantages.show(formState.disadvantagesState, null)
            comment.show(formState.commentState, commentError)
        }
    }

    /**
     * One rating row per criterion. It writes through rate(), just as the header does.
     */
    private inner class CriterionHolder(row: LinearLayout) : RowHolder(row) {
        private val title = text()
        private var criterion: Criterion? = null
        /**
         * The criterion is read at tap time, so a reused holder rates the criterion it shows now.
         */
        private val bar = rating(row) { value -> criterion?.let { rate(it, value) } }

        override fun bind(item: WriteReviewItem) {
            item as WriteReviewItem.CriterionItem
            criterion = item.criterion
            title.text = item.criterion.name
            bar.rating = formState.criteriaState[item.criterion.id]?.rating ?: item.criterion.rating
        }
    }

    /**
     * Either the profile's name and email, or a checkbox that switches to typed name and email
     * fields.
     */
    private inner class ContactDetailsHolder(row: LinearLayout) : RowHolder(row) {
        private val profile = text()
        private val manual = CheckBox(row.context).also {
            it.setText(R.string.name_write_review)
            it.setOnCheckedChangeListener { _, checked ->
                if (it.tag != BINDING && formState.isManualContactDetails != checked) {
                    formState.isManualContactDetails = checked
                    notifyRow(WriteReviewItem.Type.CONTACT_DETAILS)
                }
            }
            row.addView(it)
        }
        private val name = input(R.string.name_write_review, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME) {
            formState.nameState = TextInputUiState(it, ToggleState.Enabled)
            fieldFilled(ReviewFieldNameParam.NAME)
        }
        private val email = input(R.string.review_form_email_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
            formState.emailState = TextInputUiState(it, ToggleState.Enabled)
            fieldFilled(ReviewFieldNameParam.EMAIL)
        }

        override fun bind(item: WriteReviewItem) {
            item as WriteReviewItem.ContactDetailsItem
            // Without a profile email the details can only be typed in.
            if (item.userEmail.isNullOrBlank()) formState.isManualContactDetails = true
            val isManual = formState.isManualContactDetails
            // Joins whichever of name and email are non-null with a comma, so a profile with only
            // an email shows just the email.
            profile.text = listOfNotNull(item.userName, item.userEmail).joinToString(", ")
            profile.visibility = if (isManual) View.GONE else View.VISIBLE
            // The BINDING tag keeps the listener from treating this programmatic check as a user
            // choice.
            manual.tag = BINDING
            manual.isChecked = isManual
            manual.tag = null
            // Without a profile email the checkbox is hidden, so manual mode cannot be turned off.
            // A blank email thus gives forced manual mode, no checkbox, and visible name and email
            // fields.
            manual.visibility = if (item.userEmail.isNullOrBlank()) View.GONE else View.VISIBLE
            name.visibility = if (isManual) View.VISIBLE else View.GONE
            email.visibility = name.visibility
            name.show(formState.nameState, nameError)
            email.show(formState.emailState, emailError)
        }
    }

    private inner class ButtonHolder(row: LinearLayout) : RowHolder(row) {
        private val button = Button(row.context).also {
            it.setText(R.string.write_review)
            it.setOnClickListener { itemInteractionListener?.onSubmit() }
            row.addView(it)
        }

        override fun bind(item: WriteReviewItem) {
            // Stays disabled while loading, even when enabled is true.
            button.isEnabled = submitEnabled && !submitLoading
        }
    }

    /**
     * Tapping the hint opens its title and the full disclaimer text, with no url.
     */
    private inner class InformerHolder(row: LinearLayout) : RowHolder(row) {
        private val informer = text().apply {
            setText(R.string.send_review_agreement_hint_first)
            setOnClickListener {
                itemInteractionListener?.onLinkClick(
                    context.getString(R.string.send_review_agreement_hint_first),
                    context.getString(R.string.send_review_agreement_disclaimer_full),
                    null
                )
            }
        }

        /**
         * The text is fixed in the constructor, so binding has nothing to update.
         */
        override fun bind(item: WriteReviewItem) = Unit
    }

    private companion object {
        const val BINDING = "binding"

        /**
         * Rows match when their types match. Criterion rows must also share the criterion id, so
         * each criterion keeps its own row.
         */
        val DIFF = object : DiffUtil.ItemCallback<WriteReviewItem>() {
            override fun areItemsTheSame(oldItem: WriteReviewItem, newItem: WriteReviewItem) =
                oldItem.type == newItem.type && (oldItem.type != WriteReviewItem.Type.CRITERION ||
                    (oldItem as WriteReviewItem.CriterionItem).criterion.id == (newItem as WriteReviewItem.CriterionItem).criterion.id)

            // Contents match only for the same instance, so any new item object is rebound even
            // when it is equal.
            override fun areContentsTheSame(oldItem: WriteReviewItem, newItem: WriteReviewItem) = oldItem === newItem
        }
    }
}

/** The form state's experience, as the screen sets it when the settings arrive. */
fun WriteReviewState.setSelectedExperience(experience: Experience?) {
    // Unlike the adapter's method of the same name, this extension neither sets hasChanges nor
    // redraws a row.
    selectedExperience = experience
}

/**
 * Sets the contact mode on the state directly. Nothing is redrawn, and no listener is told.
 */
fun WriteReviewState.setManualContactDetails(isManual: Boolean) {
    isManualContactDetails = isManual
}
