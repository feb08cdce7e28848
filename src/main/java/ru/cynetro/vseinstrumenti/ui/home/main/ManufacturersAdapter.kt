/*
 * Shows a list of manufacturers, each row with a name and a logo loaded through Glide for the
 * given fragment. submitList swaps the backing list and redraws every row. Each
 * ManufacturerViewHolder binds one Manufacturer and chooses between the placeholder and the logo:
 * first by whether an image is present, then by how the load turns out. Taps on the logo container
 * go through onManufacturerClick, which is read at tap time.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

class ManufacturersAdapter(private val fragment: Fragment, private var manufacturers: List<Manufacturer>) : FragmentLifecycleAdapter<RecyclerView.ViewHolder>(fragment) {

    /**
     * Defaults to a no-op, so a tap before a handler is set does nothing; rows read this property
     * when tapped, so assigning it later also covers rows already bound.
     */
    var onManufacturerClick: (Manufacturer) -> Unit = ::ignoreManufacturer

    override fun getItemCount(): Int = manufacturers.size

    /**
     * The cast holds because onCreateViewHolder only ever creates ManufacturerViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ManufacturerViewHolder).bind(manufacturers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ManufacturerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_for_block_manufacturers, parent, false)
        )

    /**
     * Replaces the whole list (the main page's makes block rebinds it on every bind); null shows none.
     */
    fun submitList(items: List<Manufacturer>?) {
        manufacturers = items.orEmpty()
        // With no diffing, every visible row is rebound; for example submitList(null) sets an
        // empty list, so getItemCount returns 0.
        notifyDataSetChanged()
    }

    private fun ignoreManufacturer(manufacturer: Manufacturer) {
        // do nothing
    }

    inner class ManufacturerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val logoContainer: FrameLayout = view.findViewById(R.id.container)
        val placeholderFrame: FrameLayout = view.findViewById(R.id.placeholder)
        private val nameView: TextView = view.findViewById(R.id.manufacturer_name)
        val logoView: ImageView = view.findViewById(R.id.image_drawable)

        /**
         * Holders are recycled, so every bind first resets the placeholder to visible and hides
         * the logo while keeping its space, whatever an earlier manufacturer left behind.
         */
        fun bind(manufacturer: Manufacturer) {
            nameView.text = manufacturer.name
            placeholderFrame.visibility = View.VISIBLE
            logoView.visibility = View.INVISIBLE
            logoView.contentDescription = manufacturer.name

            if (manufacturer.image == null) {
                placeholderFrame.visibility = View.VISIBLE
                logoView.visibility = View.GONE
                // Clearing the view drops any request still attached from an earlier bind, so a
                // late logo cannot land on this row.
                GlideAccess.with(fragment).clear(logoView)
            } else {
                GlideAccess.with(fragment)
                    .loadAuthorizedImage(manufacturer.image)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            placeholderFrame.visibility = View.VISIBLE
                            logoView.visibility = View.INVISIBLE
                            // Returning false lets Glide carry on with its own handling of the
                            // failure.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Only a successful load swaps the placeholder for the logo.
                            placeholderFrame.visibility = View.GONE
                            logoView.visibility = View.VISIBLE
                            return false
                        }
                    })
                    .into(logoView)
            }
            logoContainer.setOnClickListener { onManufacturerClick(manufacturer) }
        }
    }
}
