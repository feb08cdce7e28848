/*
 * Shows a picture on a campaign page and takes no answer. createView inflates the image layout and
 * sets every lateinit FieldView member so shared field code can use it. It hides the image view
 * when no bitmap was loaded.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import feedback.R
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult

/**
 * A picture on a page (the field's image, loaded with the campaigns); it takes no answer. Without
 * a loaded picture it takes no room.
 */
class ImageFieldView(field: Field, private val dependencies: Marker2) : FieldView(field) {

    override fun createView(type: CampaignType, inflater: LayoutInflater): LinearLayout {
        val root = inflater.inflate(R.layout.ux_form_image_layout, null, false) as LinearLayout
        // The !! throws if the layout lacks the image id, since createView cannot go on without
        // the image view.
        val imageView: AppCompatImageView = ViewBindings.findChildViewById(root, R.id.ux_form_image)!!
        val screenComponent = dependencies as ScreenComponent
        binding = ImageItemView(root, imageView)
        transformListener = screenComponent.pageControllerProvider.get()
        settingsStore = screenComponent.feedbackComponent.httpProvider.get() as xyz.dramenia.ui.SettingsStore
        design = screenComponent.catalogListener.settings
        // An answer object is still made, because FieldView requires fieldResult even for a field
        // with nothing to answer.
        fieldResult = FieldResult(field)

        val bitmap = field.image?.bitmap
        imageView.setImageBitmap(bitmap)
        imageView.contentDescription = field.value
        imageView.visibility = if (bitmap == null) View.GONE else View.VISIBLE
        return root
    }
}
