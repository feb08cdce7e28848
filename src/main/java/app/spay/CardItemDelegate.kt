/*
 * Binds CardItem entries to a CardItemBinding. It loads the item's image into the logo view
 * through the SDK's image loader, sets the title and subtitle, and attaches a click listener.
 */
package app.spay

import androidx.viewbinding.ViewBinding
import coil.request.ImageRequest
import kotlin.jvm.internal.Ref
import spay.sdk.SPaySdkApp

class CardItemDelegate(
    val cardCallback: EventForwardLambda,
) : AdapterDelegate(ViewTypes.CARD) {
    override fun isForViewType(item: Any) = item is CardItem

    /**
     * Equal items get equal ids, because the id is the item's hash code.
     */
    override fun getItemId(item: Any): Int = (item as CardItem).hashCode()

    override fun bind(binding: ViewBinding, item: Any) {
        binding as CardItemBinding
        item as CardItem

        val sdkComponent = SPaySdkApp.instance.sdkComponent
        // Without an SDK component the logo is not loaded, but the text and click listener are
        // still bound.
        if (sdkComponent != null) {
            val imageLoaderHolder = (sdkComponent as SdkComponentImpl).imageLoaderHolder()
            val request = ImageRequest.Builder(imageLoaderHolder.context)
                .data(item.imageUrl)
                .target(binding.logo)
                .build()
            imageLoaderHolder.imageLoader.enqueue(request)
        }
        binding.title.text = item.title
        binding.subtitle.text = item.subtitle

        // Each bind creates a new holder, which the listener keeps as its own mutable long.
        val clickTime = Ref.LongRef()
        binding.root.setOnClickListener(DebouncedClickListener2(clickTime, this, item))
    }
}
