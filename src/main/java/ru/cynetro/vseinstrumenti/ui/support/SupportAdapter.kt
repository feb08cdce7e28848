/*
 * Turns one SupportData value into a flat list of SupportWrapper rows and shows them in a
 * RecyclerView. setData fills the list in a fixed order: appeal forms, an optional
 * predefined-forms footer, then titled sections for contacts, time limits, documents, pages and
 * questions. Each row's type ordinal is also its RecyclerView view type, so onCreateViewHolder
 * picks a layout and holder from it, and onBindViewHolder passes the same wrapper to that holder's
 * bind. Holders send taps to replaceable click lambdas, and question rows keep their expanded
 * state on the wrapper objects held in the list.
 */
package ru.cynetro.vseinstrumenti.ui.support

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AppealForm
import ru.cynetro.vseinstrumenti.data.model.Contact
import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.data.model.Page
import ru.cynetro.vseinstrumenti.data.model.PredefinedAppealForm
import ru.cynetro.vseinstrumenti.data.model.SupportData
import ru.cynetro.vseinstrumenti.extensions.isTenDigitPhone
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.setHtmlWithUnderlinedLinks
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

/**
 * fragment supplies the section title strings and scopes the Glide requests; hasAppealFormFooter
 * decides whether setData adds the predefined-forms row after the appeal forms.
 */
class SupportAdapter(
    val fragment: Fragment,
    private val hasAppealFormFooter: Boolean
) : FragmentLifecycleAdapter<SupportAdapter.BaseViewHolder>(fragment) {
    /**
     * Set while the adapter is attached and cleared on detach, so a question row tapped while
     * detached skips its scroll step.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Each callback is a var so the owner can replace it. The defaults call private handlers that
     * return Unit, so taps do nothing until one is assigned. Holders read the property inside
     * their click code, so a callback assigned after binding still takes effect.
     */
    var onPhoneClick: (String) -> Unit = { handlePhoneClick(it) }
    var onEmailClick: (String) -> Unit = { handleEmailClick(it) }
    var onAppealFormClick: (AppealForm) -> Unit = { handleAppealFormClick(it) }
    var onPredefinedFormClick: (PredefinedAppealForm) -> Unit = { handlePredefinedFormClick(it) }
    var onDocumentClick: (Document) -> Unit = { handleDocumentClick(it) }
    var onPageClick: (Page) -> Unit = { handlePageClick(it) }
    /**
     * Rows in display order; a row's index here is its adapter position, and setData rebuilds the
     * list from scratch.
     */
    private val items = arrayListOf<SupportWrapper>()

    private fun handlePhoneClick(phone: String) = Unit

    private fun handleEmailClick(email: String) = Unit

    private fun handleAppealFormClick(form: AppealForm) = Unit

    private fun handlePredefinedFormClick(form: PredefinedAppealForm) = Unit

    private fun handleDocumentClick(document: Document) = Unit

    private fun handlePageClick(page: Page) = Unit

    /**
     * Returns null instead of throwing for any index outside the list, such as the -1 that
     * adapterPosition gives for a holder with no position.
     */
    fun getItem(position: Int) = try {
        items[position]
    } catch (e: Exception) {
        null
    }

    /**
     * Appeal forms get no header row; every other non-empty section is preceded by a title row.
     * For example, two appeal forms, the footer on and three contact blocks give 2 + 1 + 1 + 3 = 7
     * rows. The old wrappers, and their expansion flags, are dropped by the clear.
     */
    fun setData(dataSupport: SupportData) {
        items.clear()
        // The isNullOrEmpty check ensures the list is non-null before the !!, and a null or empty
        // section adds no rows, not even its title.
        if (!dataSupport.appealForms.isNullOrEmpty()) {
            dataSupport.appealForms!!.forEach { items.add(SupportWrapper.ofAppealForm(it)) }
        }
        if (hasAppealFormFooter) {
            items.add(SupportWrapper.predefinedAppealForms())
        }
        if (!dataSupport.contactBlocks.isNullOrEmpty()) {
            items.add(SupportWrapper.ofTitle(fragment.getString(R.string.support_contacts)))
            dataSupport.contactBlocks!!.forEach { items.add(SupportWrapper.ofContactBlock(it)) }
        }
        if (!dataSupport.timeLimits.isNullOrEmpty()) {
            items.add(SupportWrapper.ofTitle(fragment.getString(R.string.support_time_limits)))
            dataSupport.timeLimits!!.forEach { items.add(SupportWrapper.ofTimeLimit(it)) }
        }
        if (!dataSupport.documents.isNullOrEmpty()) {
            items.add(SupportWrapper.ofTitle(fragment.getString(R.string.support_documents)))
            dataSupport.documents!!.forEach { items.add(SupportWrapper.ofDocument(it)) }
        }
        if (!dataSupport.pages.isNullOrEmpty()) {
            items.add(SupportWrapper.ofTitle(fragment.getString(R.string.support_info_pages)))
            dataSupport.pages!!.forEach { items.add(SupportWrapper.ofPage(it)) }
        }
        if (!dataSupport.questions.isNullOrEmpty()) {
            items.add(SupportWrapper.ofTitle(fragment.getString(R.string.support_questions)))
            dataSupport.questions!!.forEach { items.add(SupportWrapper.ofQuestion(it)) }
        }
        // The whole list has been replaced, so a full refresh is signalled rather than per-item
        // changes.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(view: RecyclerView) {
        super.onDetachedFromRecyclerView(view)
        recyclerView = null
    }

    /**
     * type is the ordinal returned by getItemViewType. Appeal forms and predefined forms share one
     * layout but get different holders. Any ordinal not listed here throws.
     */
    override fun onCreateViewHolder(container: ViewGroup, type: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(container.context)
        return when (type) {
            SupportBlockType.TITLE.ordinal -> {
                val view = inflater.inflate(R.layout.item_support_title, container, false)
                TitleViewHolder(view)
            }
            SupportBlockType.APPEAL_FORMS.ordinal -> {
                val view = inflater.inflate(R.layout.item_support_icon_title, container, false)
                AppealFormViewHolder(view)
            }
            SupportBlockType.PREDEFINED_APPEAL_FORMS.ordinal -> {
                val view = inflater.inflate(R.layout.item_support_icon_title, container, false)
                PredefinedAppealFormViewHolder(view)
            }
            SupportBlockType.CONTACTS.ordinal -> {
                val view = inflater.inflate(R.layout.item_support_contacts, container, false)
                ContactsViewHolder(view)
            }
            SupportBlockType.TIME_LIMITS.ordinal -> {
                val view = inflater.inflate(R.layout.item_support_time_limit, container, false)
                TimeLimitViewHolder(view)
            }
            SupportBlockType.DOCUMENTS.ordinal -> {
                val view = inflater.inflate(R.layout.item_support_info_icon, container, false)
                DocumentViewHolder(view)
            }
            SupportBlockType.INFORMATION_PAGES.ordinal -> {
                val view = inflater.inflate(R.layout.item_support_info_arrow, container, false)
                PageViewHolder(view)
            }
            SupportBlockType.QUESTIONS.ordinal -> {
                val view = inflater.inflate(R.layout.item_support_question, container, false)
                QuestionViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("Unknown wrapper type")
            }
        }
    }

    /**
     * The holder's class matches the row because getItemViewType and this call read the same item.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type.ordinal

    inner class TitleViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val title = itemView.findViewById<AppCompatTextView>(R.id.comment_title)

        override fun bind(wrapper: SupportWrapper) {
            title.text = wrapper.title
        }
    }

    /**
     * Builds its rows in code at bind time, because the number of values in a contact block
     * varies.
     */
    inner class ContactsViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val container = itemView.findViewById<LinearLayout>(R.id.container)

        override fun bind(wrapper: SupportWrapper) {
            // A recycled holder still has the last block's rows, so they are removed before
            // anything is added. A null block or an empty contact list leaves the container empty,
            // with no title.
            container.removeAllViews()
            val contactBlock = wrapper.contact ?: return
            val contacts = contactBlock.contacts
            if (contacts.isEmpty()) return
            val inflater = LayoutInflater.from(itemView.context)
            addTitle(inflater, contactBlock.title)
            contacts.forEach { addContact(inflater, it) }
        }

        private fun addTitle(inflater: LayoutInflater, title: String) {
            val view = inflater.inflate(R.layout.item_support_contact_title, container, false)
            val tvTitle = view.findViewById<AppCompatTextView>(R.id.title)
            tvTitle.text = title
            container.addView(view)
        }

        private fun addContact(inflater: LayoutInflater, contact: Contact) {
            val view = inflater.inflate(R.layout.item_support_contact_value, container, false)
            val tvValue = view.findViewById<AppCompatTextView>(R.id.value)
            // The contact text is split on every comma, and each piece becomes one line. For
            // example, two values separated by a comma give two lines. Pieces are not trimmed, so
            // a space after a comma stays at the start of the next piece when it is checked.
            tvValue.text = buildContactText(contact.title, contact.text.split(Regex(",")))
            // Without LinkMovementMethod, the ClickableSpans would be drawn but would not receive
            // taps.
            tvValue.movementMethod = LinkMovementMethod.getInstance()
            container.addView(view)
        }

        // Title on the first line, then the values; e-mails and phone numbers become clickable links
        private fun buildContactText(title: String, lines: List<String>): CharSequence {
            // The title is passed in as plain text and gets no span.
            val spannableTitle = title
            val spannableValues = ArrayList<SpannableString>().apply {
                lines.forEach { s ->
                    add(
                        SpannableString(s).apply {
                            // A piece is tested as an e-mail first, then as a phone number. A
                            // piece matching neither stays plain text. The span covers the whole
                            // piece, from 0 to its length.
                            when {
                                isValidEmail(s) -> setSpan(
                                    object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            // The raw piece, untrimmed, is passed to the callback.
                                            onEmailClick(s)
                                        }

                                        override fun updateDrawState(ds: TextPaint) {
                                            // Link styling is applied when the text is drawn: the
                                            // colour comes from resources and an underline is
                                            // added.
                                            ds.color = ResourcesCompat.getColor(itemView.resources, R.color.blue_6449E2, null)
                                            ds.isUnderlineText = true
                                        }
                                    },
                                    0,
                                    s.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                isTenDigitPhone(s, normalize = true) -> setSpan(
                                    object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            // The piece is passed as it appears in the text; no
                                            // normalized form is passed.
                                            onPhoneClick(s)
                                        }

                                        override fun updateDrawState(ds: TextPaint) {
                                            ds.color = ResourcesCompat.getColor(itemView.resources, R.color.blue_6449E2, null)
                                            ds.isUnderlineText = true
                                        }
                                    },
                                    0,
                                    s.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    )
                }
            }
            // The title is followed by a newline and then the value pieces in order, each piece
            // on its own line.
            return TextUtils.concat(spannableTitle, "\n", spannableValues.joinTo(SpannableStringBuilder(), "\n"))
        }
    }

    inner class TimeLimitViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val text = itemView.findViewById<AppCompatTextView>(R.id.text)

        override fun bind(wrapper: SupportWrapper) {
            text.text = wrapper.timeLimit ?: return
        }
    }

    inner class DocumentViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val icon = itemView.findViewById<AppCompatImageView>(R.id.document_icon)
        private val title = itemView.findViewById<AppCompatTextView>(R.id.document_title)

        override fun bind(wrapper: SupportWrapper) {
            val document = wrapper.document ?: return
            title.text = document.name
            // The placeholder is shown while the image loads and also if loading fails.
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
            // The request uses the authorized-image loader with the options above, and goes out
            // only when the document has a documentUrl. Otherwise the placeholder is set directly.
            if (document.documentUrl != null) {
                GlideAccess.with(fragment)
                    .applyDefaultRequestOptions(requestOptions)
                    .loadAuthorizedImage(document.icon)
                    .into(icon)
            } else {
                icon.setImageResource(R.drawable.img_placeholder)
            }
            // The listener is reassigned on every bind, so a recycled view reports the document it
            // currently shows.
            itemView.setOnClickListener { onDocumentClick(document) }
        }
    }

    inner class PageViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val title = itemView.findViewById<AppCompatTextView>(R.id.page_title)

        override fun bind(wrapper: SupportWrapper) {
            val page = wrapper.informationPage ?: return
            title.text = page.name
            itemView.setOnClickListener { onPageClick(page) }
        }
    }

    inner class AppealFormViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val icon = itemView.findViewById<AppCompatImageView>(R.id.icon)
        private val title = itemView.findViewById<AppCompatTextView>(R.id.form_title)

        override fun bind(wrapper: SupportWrapper) {
            val form = wrapper.appealForm ?: return
            title.text = form.name
            // A null or empty icon string skips the network load and loads the local circle
            // drawable instead. If a remote load fails, it falls back to the same circle. Either
            // path starts a Glide request into the same view, which replaces any earlier request
            // on that view.
            form.icon?.takeIf { it.isNotEmpty() }
                ?.let {
                    GlideAccess.with(fragment)
                        .loadAuthorizedImage(it)
                        .error(R.drawable.circle_f2f2ff_40dp)
                        .into(icon)
                }
                ?: GlideAccess.with(fragment)
                    .load(R.drawable.circle_f2f2ff_40dp)
                    .into(icon)
            itemView.setOnClickListener { onAppealFormClick(form) }
        }
    }

    inner class PredefinedAppealFormViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val icon = itemView.findViewById<AppCompatImageView>(R.id.icon)
        private val title = itemView.findViewById<AppCompatTextView>(R.id.form_title)

        override fun bind(wrapper: SupportWrapper) {
            val form = wrapper.predefinedAppealForm ?: return
            // The name and icon are resource ids, so they are resolved locally.
            title.text = itemView.resources.getString(form.nameResId)
            GlideAccess.with(fragment)
                .load(form.iconResId)
                .into(icon)
            // The icon is forced visible, whatever its state was in the inflated layout.
            icon.visibility = View.VISIBLE
            itemView.setOnClickListener { onPredefinedFormClick(form) }
        }
    }

    inner class QuestionViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val container = itemView.findViewById<LinearLayout>(R.id.question_container)
        private val question = itemView.findViewById<AppCompatTextView>(R.id.question)
        private val answer = itemView.findViewById<AppCompatTextView>(R.id.answer)
        private val icon = itemView.findViewById<AppCompatImageView>(R.id.question_icon)

        override fun bind(wrapper: SupportWrapper) {
            val questionData = wrapper.question ?: return
            question.text = questionData.question
            // The answer is always filled in, even when collapsed, so expanding only has to change
            // its visibility.
            answer.setHtmlWithUnderlinedLinks(questionData.answer)
            // bind reads the wrapper's flag, so a rebind after notifyItemChanged shows or hides
            // the answer and switches the arrow.
            if (wrapper.isExpand) {
                answer.visibility = View.VISIBLE
                icon.setImageResource(R.drawable.ic_arrow_up_16)
            } else {
                answer.visibility = View.GONE
                icon.setImageResource(R.drawable.ic_arrow_down_16)
            }
            // The listener is set on the question container, so the location below is measured
            // from that container.
            container.setOnClickListener {
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                // Before expanding an item in the lower half of the screen, scroll it up so the answer is visible
                if (!wrapper.isExpand) {
                    // This measures how far the container's top is below the middle of the screen.
                    // For example, on a 2000 px tall screen, a top at y = 1400 gives 1400 − 1000 =
                    // 400, so the list scrolls up 400 px. A top at y = 600 gives −400, so there is
                    // no scroll.
                    val yVisibleTop = location[1] - itemView.resources.displayMetrics.heightPixels / 2
                    if (yVisibleTop > 0) {
                        recyclerView?.smoothScrollBy(0, yVisibleTop)
                    }
                }
                // The flag is flipped on the item at the holder's current position. Its new value
                // is the negation of the captured wrapper's flag. A position of -1 makes getItem
                // return null, so no flag changes.
                getItem(adapterPosition)?.apply {
                    isExpand = !wrapper.isExpand
                }
                notifyItemChanged(adapterPosition)
            }
        }
    }

    /**
     * Each subclass looks up its views once, in its constructor, and bind only fills them. A bind
     * that returns early leaves those views as they were.
     */
    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(wrapper: SupportWrapper)
    }
}
