/*
 * Shows the header of a product's review list in a RecyclerView: a loader row, a rating summary
 * with per-criterion ratings, and a button to write a review. Each ReviewsItem's viewType picks
 * the row kind in getItemViewType. onCreateViewHolder maps that number back to a ReviewViewType
 * and inflates the matching layout, and onBindViewHolder passes the item to that holder's bind.
 * Clicks on the create button go through the listener property, and each time the create row is
 * attached its button is handed to onButtonCreateAttached.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.notissimus.allinstruments.android.R

import fj.ItemListReviewCreateBinding

import ru.cynetro.vseinstrumenti.data.model.Criterion

class ReviewsHeaderAdapter(diffCallback: DiffUtil.ItemCallback<ReviewsItem>)
    : ListAdapter<ReviewsItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Common base for every holder this adapter creates, so onBindViewHolder and
     * onViewAttachedToWindow can cast to it and call bind without knowing the row kind.
     */
    abstract inner class ReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ReviewsItem?)
    }

    inner class SettingsViewHolder(view: View) : ReviewViewHolder(view) {
        private val layoutReviewSettings = view.findViewById<LinearLayout>(R.id.layoutReviewSettings)
        private val ratingText = view.findViewById<AppCompatTextView>(R.id.textViewSettings)
        private val quantityText = view.findViewById<AppCompatTextView>(R.id.textViewSettingsQuantity)
        private val ratingBar = view.findViewById<RatingBar>(R.id.ratingBarSettingsCriterion)
        private val criteriaLayout = view.findViewById<LinearLayout>(R.id.linearLayoutReviewsCriteria)

        /**
         * Inflates one criterion row without attaching it (attachToRoot is false), then adds it
         * with explicit full-width, wrap-height params, so each row spans the width of the
         * criteria list.
         */
        private fun addCriterionView(criterion: Criterion) {
            val view = LayoutInflater.from(itemView.context).inflate(
                R.layout.item_reviews_settings_criterion,
                criteriaLayout, false)

            val criterionName = view.findViewById<TextView>(R.id.textViewCriterionName)
            val ratingBar = view.findViewById<RatingBar>(R.id.ratingBarCriterion)

            criterionName.text = criterion.name
            ratingBar.rating = criterion.rating
            view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            criteriaLayout.addView(view)
        }

        private fun bindCriteria(list: List<Criterion>) {
            // Holders are recycled, so old rows are cleared first; otherwise criteria from a
            // previously bound item would pile up under the new ones.
            criteriaLayout.removeAllViews()
            // An empty list hides the whole criteria block instead of leaving an empty gap.
            if (list.isNotEmpty()) {
                list.forEach { criterion ->
                    addCriterionView(criterion)
                }
                criteriaLayout.visibility = View.VISIBLE
            } else criteriaLayout.visibility = View.GONE
        }

        override fun bind(item: ReviewsItem?) {
            // A null item or null settings returns early and leaves whatever this recycled row
            // showed before unchanged.
            val settings = item?.settings ?: return

            layoutReviewSettings.visibility = View.VISIBLE
            ratingText.text = settings.rating.toString()
            // The quantity is passed twice: once to choose the plural form and once as the format
            // argument, so 5 reviews selects the form for 5 and prints 5.
            quantityText.text = itemView.resources.getQuantityString(R.plurals.reviews_count,
                settings.quantity, settings.quantity)
            ratingBar.rating = settings.rating
            bindCriteria(settings.criterions)
        }
    }

    interface CreateClickListener {
        fun onCreateReviewClick()
    }

    inner class CreateViewHolder(view: View) : ReviewViewHolder(view) {
        private val binding = ItemListReviewCreateBinding.bind(view)

        /**
         * The listener is read at click time, so it may be assigned or replaced after binding;
         * while it is null, a click does nothing.
         */
        private fun onCreateClicked(view: View) {
            listener?.onCreateReviewClick()
        }

        override fun bind(item: ReviewsItem?) {
            binding.buttonCreateReview.setOnClickListener(::onCreateClicked)
        }
    }

    inner class LoaderViewHolder(view: View) : ReviewViewHolder(view) {
        /**
         * The loader row has no data to show.
         */
        override fun bind(item: ReviewsItem?) {
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item yields type 0, which onCreateViewHolder accepts only if some ReviewViewType
        // has type 0.
        return getItem(position)?.viewType?.type ?: 0
    }

    fun bindItem(holder: ReviewViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ReviewViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Maps the raw number back to the enum; any number that matches none of SETTINGS, CREATE
        // or LOADER throws an exception.
        val viewType = when (type) {
            ReviewViewType.SETTINGS.type -> {
                ReviewViewType.SETTINGS
            }
            ReviewViewType.CREATE.type -> {
                ReviewViewType.CREATE
            }
            ReviewViewType.LOADER.type -> {
                ReviewViewType.LOADER
            }
            else -> {
                throw IllegalArgumentException("Unknown view type $type")
            }
        }
        return when (viewType) {
            ReviewViewType.LOADER -> {
                val view = inflater.inflate(R.layout.item_list_loader, parent, false)
                LoaderViewHolder(view)
            }
            ReviewViewType.CREATE -> {
                val view = inflater.inflate(R.layout.item_list_review_create, parent, false)
                CreateViewHolder(view)
            }
            ReviewViewType.SETTINGS -> {
                val view = inflater.inflate(R.layout.item_list_review_settings, parent, false)
                SettingsViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("Unknown view type $type")
            }
        }
    }

    fun onViewAttachedToWindowCreate(holder: ReviewViewHolder) {
        // Calls the base implementation directly, because the onViewAttachedToWindow override
        // below routes here.
        super.onViewAttachedToWindow(holder)

        if (holder is CreateViewHolder) {
            // Runs on every attachment, not only on creation, so scrolling the create row out and
            // back in passes its button to the callback again.
            onButtonCreateAttached.invoke(holder.itemView.findViewById(R.id.buttonCreateReview))
        }
    }

    /**
     * Read on each create-button click; it can be set before or after the rows are bound.
     */
    var listener: CreateClickListener? = null
    var onButtonCreateAttached: (View) -> Unit = {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds ReviewViewHolder subclasses.
        bindItem(holder as ReviewViewHolder, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onViewAttachedToWindowCreate(holder as ReviewViewHolder)
    }
}
