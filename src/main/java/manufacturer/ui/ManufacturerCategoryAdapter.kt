/*
 * Lists manufacturer categories in a RecyclerView, each row showing a name and a count and
 * coloured as selected when its id equals selectedId. Tapping a row passes the category id to
 * onCategoryClick. categories, selectedId and the callback are plain properties, and nothing here
 * calls a notify method, so the caller must refresh the adapter after changing them.
 */
package manufacturer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.ManufacturerCategory
import ru.cynetro.vseinstrumenti.ui.utils.ActivityLifecycleAdapter

class ManufacturerCategoryAdapter(private val activity: AppCompatActivity) :
    ActivityLifecycleAdapter(activity) {

    /**
     * Starts empty, so getItemCount is 0 until a list is assigned.
     */
    var categories: List<ManufacturerCategory> = ArrayList()
    var selectedId: String? = null
    /**
     * Defaults to a no-op, so clicks before assignment do nothing.
     */
    var onCategoryClick: (id: String) -> Unit = {}

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val rowContainer: LinearLayout = itemView.findViewById(R.id.row)
        private val name: TextView = itemView.findViewById(R.id.name)
        private val manufacturersCount: TextView = itemView.findViewById(R.id.manufacturersCount)

        fun bind(category: ManufacturerCategory) {
            name.text = category.name
            manufacturersCount.text = category.manufacturersCount.toString()

            // Both branches set both colors because holders are reused, so a recycled row would
            // otherwise keep an old highlight. A null selectedId marks the "all" row.
            if (selectedId == category.id) {
                name.setTextColor(
                    ResourcesCompat.getColor(itemView.context.resources, R.color.colorPrimary, null)
                )
                manufacturersCount.setTextColor(
                    ResourcesCompat.getColor(itemView.context.resources, R.color.colorPrimary, null)
                )
            } else {
                name.setTextColor(
                    ResourcesCompat.getColor(itemView.context.resources, R.color.text_black, null)
                )
                manufacturersCount.setTextColor(
                    ResourcesCompat.getColor(itemView.context.resources, R.color.text_gray, null)
                )
            }

            rowContainer.setOnClickListener {
                // A category with a null id reports an empty string.
                onCategoryClick(category.id.orEmpty())
            }
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates CategoryViewHolder; RecyclerView
     * passes positions below getItemCount.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bind(categories[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Inflated against parent without attaching, so the row gets the parent's layout params
        // and RecyclerView adds it itself.
        return CategoryViewHolder(
            inflater.inflate(R.layout.item_category, parent, false)
        )
    }
}
