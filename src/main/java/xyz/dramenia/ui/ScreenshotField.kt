package xyz.dramenia.ui

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import res.Ids
import res.Layouts
import feedback.ui.ActivityModule
import feedback.ui.FeedbackDialog2
import feedback.ui.FieldView
import feedback.ui.Marker2
import feedback.ui.ResultListener
import feedback.ui.ResultListener2
import feedback.ui.ScreenComponent
import feedback.ui.ScreenshotButton
import ui.ScreenshotData
import ui.ScreenshotDialogWrapper
import ui.ScreenshotFieldComponent
import feedback.ui.ScreenshotPanel
import feedback.ui.ScreenshotPickerDialog
import feedback.ui.ScreenshotViewHolder
import ui.encodeBase64

/**
 * A form field that lets the user attach images from the gallery or a fresh screenshot, up to
 * three. Its value is the Base64 form of each attached image.
 */
class ScreenshotField(field: Field, private val component: Marker2) : FieldView(field) {
    lateinit var takeScreenshotDialogWrapper: ScreenshotDialogWrapper
    lateinit var attachButtonWrapper: ScreenshotButton
    lateinit var takeButtonWrapper: ScreenshotButton
    lateinit var screenshotListViewFlatAdapter: ScreenshotPanel
    lateinit var previewScreenshotDialog: ImagePagerDialog
    lateinit var attachScreenshotDialog: ScreenshotPickerDialog
    lateinit var messageScreenshotDialog: javax.inject.Provider<FeedbackDialog2>
    lateinit var activity: Activity

    /**
     * Callbacks for items in the screenshot panel. addListener asks before removing the image, and
     * removeListener opens the preview pager on that image.
     */
    private val itemListener = object : ResultListener2 {
        override fun addListener(image: ScreenshotData) {
            val dialog = messageScreenshotDialog.get()
            // Depends on the declaration order of the origin enum: ordinal 0 means a gallery image
            // and 1 means a taken screenshot. Any other ordinal throws.
            val dialogType = when (image.origin.ordinal) {
                0 -> DialogType.DELETE_FROM_GALLERY
                1 -> DialogType.DELETE_SCREENSHOT
                else -> throw NoWhenBranchMatchedException()
            }
            dialog.dialogType = dialogType
            // The image is removed only when this dismiss callback runs. Its view goes first
            // because indexOf must still find the image in data to give the view's position.
            dialog.onDismissCallback = {
                val adapter = screenshotListViewFlatAdapter
                adapter.binding.screenshotsLayout.removeViewAt(adapter.data.indexOf(image))
                adapter.data.remove(image)
                adapter.refreshViews()
                updateScreenshots()
            }
            dialog.show()
        }

        override fun removeListener(image: ScreenshotData) {
            val dialog = previewScreenshotDialog
            dialog.show()
            dialog.adapter.K()
            dialog.updateCounter()
            // indexOf gives -1 if the image is not in the preview list.
            dialog.binding.pager.j(dialog.screenshots.indexOf(image), false)
        }
    }

    /**
     * Handles the chosen image source: ordinal 0 opens the gallery picker and 1 takes a
     * screenshot. Any other ordinal does nothing.
     */
    private val sourceListener = object : ResultListener {
        override fun onResult(source: SortSectionBinding) {
            // At most three screenshots can be attached
            if (screenshotListViewFlatAdapter.data.size >= 3) {
                val dialog = messageScreenshotDialog.get()
                dialog.dialogType = DialogType.MAX_SCREENSHOT_NUMBER
                // Cleared so that dismissing the limit message removes no image and opens no
                // settings.
                dialog.onDismissCallback = null
                dialog.show()
                return
            }
            when (source.ordinal) {
                0 -> {
                    // Reading the gallery needs a different permission depending on the Android version
                    val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        // From API 34, partial access to photos the user selected also counts as
                        // granted.
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                    } else {
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    }
                    if (granted) {
                        val attachDialog = attachScreenshotDialog
                        // Picked images are added in the order given, then the field value and
                        // buttons are refreshed once.
                        attachDialog.onPickClicked = { images: List<ScreenshotData> ->
                            val adapter = screenshotListViewFlatAdapter
                            for (image in images) adapter.addImage(image)
                            updateScreenshots()
                        }
                        attachDialog.show()
                        val pickerAdapter = attachDialog.galleryAdapter
                        // Both lists are cleared so each opening starts with no selection and a
                        // fresh gallery listing.
                        pickerAdapter.selectedImages.clear()
                        pickerAdapter.images.clear()
                        val images = pickerAdapter.images
                        // Only the image IDs are read, newest first by date_added.
                        val cursor = pickerAdapter.host.context.contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            arrayOf("_id", "date_added"),
                            null,
                            null,
                            "date_added DESC"
                        )
                        // A null cursor gives an empty gallery instead of an error.
                        val uris = if (cursor != null) {
                            val list = ArrayList<Uri>()
                            if (cursor.count > 0) {
                                cursor.moveToFirst()
                                repeat(cursor.count) {
                                    list.add(
                                        ContentUris.withAppendedId(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            cursor.getInt(cursor.getColumnIndex("_id")).toLong()
                                        )
                                    )
                                    cursor.moveToNext()
                                }
                            }
                            cursor.close()
                            list
                        } else {
                            emptyList()
                        }
                        images.addAll(uris)
                        pickerAdapter.K()
                        // Tells the listener the selection count, which is 0 right after the
                        // clear.
                        pickerAdapter.selectionListener?.onSelectionChanged(pickerAdapter.selectedImages.size)
                    } else {
                        val dialog = messageScreenshotDialog.get()
                        dialog.dialogType = DialogType.EXT_STORAGE_PERMISSION
                        // Dismissing opens this app's system settings page. A failure to start it
                        // is ignored, leaving the user on the form.
                        dialog.onDismissCallback = {
                            try {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", activity.packageName, null)
                                activity.startActivity(intent)
                            } catch (ignore: Exception) {
                            }
                        }
                        dialog.show()
                    }
                }
                // The screenshot route adds one image per capture.
                1 -> takeScreenshotDialogWrapper.show { image: ScreenshotData ->
                    screenshotListViewFlatAdapter.addImage(image)
                    updateScreenshots()
                }
            }
        }
    }

    /**
     * Required views are looked up one by one. id always holds the last ID tried, so the exception
     * below names the view that is missing.
     */
    override fun createView(type: CampaignType, inflater: LayoutInflater): LinearLayout {
        val view = inflater.inflate(Layouts.screenshotField, null, false)
        var id = Ids.screenshotAttachLayout
        val attachLayout = androidx.viewbinding.ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (attachLayout != null) {
            id = Ids.screenshotButtonsLayout
            if (androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                val root = view as LinearLayout
                id = Ids.screenshotDescription
                val description = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, id)
                if (description != null) {
                    id = Ids.screenshotTakeLayout
                    val takeLayout = androidx.viewbinding.ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (takeLayout != null) {
                        id = Ids.screenshotListLayout
                        val listLayout = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (listLayout != null) {
                            id = Ids.screenshotPanelLayout
                            val panelLayout = androidx.viewbinding.ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                            if (panelLayout != null) {
                                id = Ids.screenshotAttachIcon
                                if (androidx.viewbinding.ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                                    id = Ids.screenshotAttachText
                                    if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        id = Ids.screenshotTitle
                                        val title = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                        if (title != null) {
                                            id = Ids.screenshotTakeIcon
                                            if (androidx.viewbinding.ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                                                id = Ids.screenshotTakeText
                                                if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                    id = Ids.screenshotHint
                                                    if (androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                        val holder = ScreenshotViewHolder(
                                                            root, attachLayout, description, takeLayout,
                                                            listLayout, panelLayout, title
                                                        )
                                                        // The component must be a ScreenComponent, otherwise
                                                        // the cast throws ClassCastException.
                                                        val screenComponent = component as ScreenComponent
                                                        val feedbackComponent = screenComponent.feedbackComponent
                                                        val catalogListener = screenComponent.catalogListener
                                                        val parentComponent = screenComponent.screenComponent
                                                        dagger.internal.Preconditions.checkNotNull(field)
                                                        dagger.internal.Preconditions.checkNotNull(holder)
                                                        dagger.internal.Preconditions.checkNotNull(itemListener)
                                                        dagger.internal.Preconditions.checkNotNull(sourceListener)
                                                        val fieldComponent = ScreenshotFieldComponent(
                                                            feedbackComponent, catalogListener, parentComponent,
                                                            ActivityModule(), field, holder, itemListener, sourceListener
                                                        )
                                                        // The lateinit fields are set only here. The
                                                        // listeners and updateScreenshots read them, so
                                                        // calling those before createView throws
                                                        // UninitializedPropertyAccessException.
                                                        screenController = parentComponent.screenControllerProvider.get()
                                                        viewBinding = fieldComponent.viewBindingProvider.get()
                                                        environment = feedbackComponent.environmentProvider.get()
                                                        settings = catalogListener.settings
                                                        takeScreenshotDialogWrapper = fieldComponent.takeScreenshotDialogWrapperProvider.get()
                                                        attachButtonWrapper = fieldComponent.attachButtonWrapperProvider.get()
                                                        takeButtonWrapper = fieldComponent.takeButtonWrapperProvider.get()
                                                        screenshotListViewFlatAdapter = fieldComponent.screenshotListAdapterProvider.get()
                                                        previewScreenshotDialog = fieldComponent.previewScreenshotDialogProvider.get()
                                                        attachScreenshotDialog = fieldComponent.attachScreenshotDialogProvider.get()
                                                        messageScreenshotDialog = fieldComponent.messageScreenshotDialogProvider
                                                        activity = fieldComponent.activityProvider.get()

                                                        // A fresh result, empty until updateScreenshots
                                                        // first sets it.
                                                        fieldResult = FieldResult(field)

                                                        with(title) {
                                                            applyTextColor(design.accentColor)
                                                            val value = field.value
                                                            // The title is hidden when the field value is null
                                                            // or empty.
                                                            visibility = if (value != null && value.length != 0) View.VISIBLE else View.GONE
                                                            text = field.value
                                                            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.bodyStyle.textSize().value.toPx())
                                                            typeface = design.bodyStyle.applyTo(typeface)
                                                        }

                                                        with(description) {
                                                            applyTextColor(design.secondaryColor)
                                                            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.textSize().value.toPx())
                                                            typeface = design.fontStyle.applyTo(typeface)
                                                        }

                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Rebuilds the field value from the panel, keeping panel order, and notifies the listener.
     * Call it after every add or remove.
     */
    fun updateScreenshots() {
        fieldResult.setFieldValue(screenshotListViewFlatAdapter.data.map { it.image.encodeBase64() }.toTypedArray())
        transformListener.onValueChanged(this)
        // Buttons are dimmed once three images are attached: a count of 2 leaves them enabled, 3
        // dims them.
        attachButtonWrapper.setEnabledAlpha(screenshotListViewFlatAdapter.data.size < 3)
        takeButtonWrapper.setEnabledAlpha(screenshotListViewFlatAdapter.data.size < 3)
    }
}
