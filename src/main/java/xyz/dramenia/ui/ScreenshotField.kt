/*
 * Builds a screenshot form field. createView inflates and checks its layout, then builds a
 * ScreenshotFieldComponent from the ScreenComponent, the field, a view holder and two listeners,
 * and fills the lateinit fields from that component's providers. sourceListener adds images from
 * the gallery picker or the take-screenshot dialog. itemListener either opens a message dialog
 * whose dismissal removes an image, or opens the preview pager at one. Each change ends in
 * updateScreenshots, which rewrites fieldResult with Base64 images, notifies transformListener and
 * passes false to both buttons' setEnabledAlpha once three images are attached. Both listeners
 * read the lateinit fields, so neither may fire before createView finishes.
 */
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
import feedback.R
import feedback.ui.ActivityModule
import feedback.ui.FeedbackDialog2
import feedback.ui.FieldView
import feedback.ui.Marker2
import feedback.ui.ResultListener
import feedback.ui.ResultListener2
import feedback.ui.ScreenComponent
import feedback.ui.ScreenshotButton
import feedback.ui.Base64Encoder
import feedback.ui.CompositeView
import feedback.ui.ImageData
import feedback.ui.ScreenshotFieldComponent
import feedback.ui.ScreenshotPanel
import feedback.ui.ScreenshotPickerDialog
import feedback.ui.ScreenshotViewHolder

/**
 * component must be a ScreenComponent by the time createView runs; the cast there throws
 * ClassCastException otherwise.
 */
class ScreenshotField(field: Field, private val component: Marker2) : FieldView(field) {
    /**
     * All lateinit fields here are assigned in createView; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var takeScreenshotDialogWrapper: CompositeView
    lateinit var attachButtonWrapper: ScreenshotButton
    lateinit var takeButtonWrapper: ScreenshotButton
    lateinit var screenshotListViewFlatAdapter: ScreenshotPanel
    lateinit var previewScreenshotDialog: ImagePagerDialog
    lateinit var attachScreenshotDialog: ScreenshotPickerDialog
    /**
     * Kept as a Provider and resolved with get() at each use, so whether two uses share one dialog
     * depends on how the component binds it.
     */
    lateinit var messageScreenshotDialog: javax.inject.Provider<FeedbackDialog2>
    lateinit var activity: Activity

    /**
     * Handed to ScreenshotFieldComponent in createView; both methods act on an image already held
     * by screenshotListViewFlatAdapter.
     */
    private val itemListener = object : ResultListener2 {
        override fun addListener(image: ImageData) {
            val dialog = messageScreenshotDialog.get()
            // Maps the image's from ordinal: 0 gives DialogType.NEUTRAL, 1 gives
            // DialogType.DANGER, and any other value throws NoWhenBranchMatchedException.
            val dialogType = when (image.from.ordinal) {
                0 -> DialogType.NEUTRAL
                1 -> DialogType.DANGER
                else -> throw NoWhenBranchMatchedException()
            }
            dialog.dialogType = dialogType
            // The image is removed only when this dialog is dismissed. The view index is read from
            // adapter.images before the image leaves that list, which keeps the view and the list
            // entry aligned. For example, removing the second of three images removes child view
            // 1, the list shrinks to two, and updateScreenshots re-encodes the images and
            // re-enables the buttons.
            dialog.onDismissCallback = {
                val adapter = screenshotListViewFlatAdapter
                adapter.viewHolder.imageContainer.removeViewAt(adapter.images.indexOf(image))
                adapter.images.remove(image)
                adapter.updateCount()
                updateScreenshots()
            }
            dialog.show()
        }

        override fun removeListener(image: ImageData) {
            // The preview is shown first, then its adapter and counter are refreshed, and the
            // pager jumps straight to this image's position; false turns smooth scrolling off.
            val dialog = previewScreenshotDialog
            dialog.show()
            dialog.adapter.notifyDataSetChanged()
            dialog.updateCounter()
            dialog.dialogView.pager.setCurrentItem(dialog.images.indexOf(image), false)
        }
    }

    private val sourceListener = object : ResultListener {
        // Handed to ScreenshotFieldComponent in createView. Source ordinal 0 opens the gallery
        // picker, 1 opens the take-screenshot dialog, and any other value does nothing once the
        // limit check passes.
        override fun onResult(source: ScreenshotButtonType) {
            // At most three screenshots can be attached
            if (screenshotListViewFlatAdapter.images.size >= 3) {
                // At three or more images, no source opens. The message dialog gets
                // DialogType.WELL and its dismiss callback is cleared, so a callback set by an
                // earlier use of the same dialog cannot run.
                val dialog = messageScreenshotDialog.get()
                dialog.dialogType = DialogType.WELL
                dialog.onDismissCallback = null
                dialog.show()
                return
            }
            when (source.ordinal) {
                0 -> {
                    // Reading the gallery needs a different permission depending on the Android version
                    val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        // API 34 and up accept either READ_MEDIA_IMAGES or the partial
                        // READ_MEDIA_VISUAL_USER_SELECTED grant; API 33 needs READ_MEDIA_IMAGES;
                        // older versions need READ_EXTERNAL_STORAGE.
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                    } else {
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    }
                    if (granted) {
                        val attachDialog = attachScreenshotDialog
                        // Reassigned on every open; each picked image is added in order, then
                        // updateScreenshots runs once for the whole batch.
                        attachDialog.onPickClicked = { images: List<ImageData> ->
                            val adapter = screenshotListViewFlatAdapter
                            for (image in images) adapter.addImage(image)
                            updateScreenshots()
                        }
                        attachDialog.show()
                        val pickerAdapter = attachDialog.galleryAdapter
                        // The picker is emptied and refilled from MediaStore on every open, so
                        // earlier selections are dropped and the list reflects the images present
                        // now.
                        pickerAdapter.selectedImages.clear()
                        pickerAdapter.images.clear()
                        val images = pickerAdapter.images
                        // No selection is given, so every external image is returned with its _id
                        // and date_added, newest first.
                        val cursor = pickerAdapter.host.context.contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            arrayOf("_id", "date_added"),
                            null,
                            null,
                            "date_added DESC"
                        )
                        // A null cursor gives an empty list. Otherwise each row's _id is appended
                        // to EXTERNAL_CONTENT_URI to form a content URI; for example, _id 42 gives
                        // that URI ending in /42. moveToFirst then count steps visit each row
                        // once, and the cursor is closed after the loop.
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
                        pickerAdapter.notifyDataSetChanged()
                        // The listener is told the selection size, which is 0 after the clear
                        // above.
                        pickerAdapter.selectionListener?.onSelectionChanged(pickerAdapter.selectedImages.size)
                    } else {
                        // Without the permission, a DialogType.SUCCESS message is shown;
                        // dismissing it starts the system app-details settings screen for this
                        // app's package.
                        val dialog = messageScreenshotDialog.get()
                        dialog.dialogType = DialogType.SUCCESS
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
                // The take-screenshot dialog hands back one image, which is added and then encoded
                // by updateScreenshots.
                1 -> takeScreenshotDialogWrapper.show { image: ImageData ->
                    screenshotListViewFlatAdapter.addImage(image)
                    updateScreenshots()
                }
            }
        }
    }

    override fun createView(type: CampaignType, inflater: LayoutInflater): LinearLayout {
        // id tracks the last view looked up, so the exception at the end names the first one
        // missing. Several views are only checked for presence and not kept; the root must be a
        // LinearLayout, and it is also the value returned.
        val view = inflater.inflate(R.layout.ux_form_screenshot_layout, null, false)
        var id = R.id.ux_screenshot_attach_layout
        val attachLayout = androidx.viewbinding.ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (attachLayout != null) {
            id = R.id.ux_screenshot_buttons_layout
            if (androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                val root = view as LinearLayout
                id = R.id.ux_screenshot_description
                val description = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, id)
                if (description != null) {
                    id = R.id.ux_screenshot_take_layout
                    val takeLayout = androidx.viewbinding.ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (takeLayout != null) {
                        id = R.id.ux_screenshot_list_layout
                        val listLayout = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (listLayout != null) {
                            id = R.id.ux_screenshot_panel_layout
                            val panelLayout = androidx.viewbinding.ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                            if (panelLayout != null) {
                                id = R.id.ux_screenshot_attach_icon
                                if (androidx.viewbinding.ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                                    id = R.id.ux_screenshot_attach_text
                                    if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        id = R.id.ux_screenshot_title
                                        val title = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                        if (title != null) {
                                            id = R.id.ux_screenshot_take_icon
                                            if (androidx.viewbinding.ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                                                id = R.id.ux_screenshot_take_text
                                                if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                    id = R.id.ux_screenshot_hint
                                                    if (androidx.viewbinding.ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                        val holder = ScreenshotViewHolder(
                                                            root, attachLayout, description, takeLayout,
                                                            listLayout, panelLayout, title
                                                        )
                                                        // Throws ClassCastException if component is not a
                                                        // ScreenComponent.
                                                        val screenComponent = component as ScreenComponent
                                                        val feedbackComponent = screenComponent.feedbackComponent
                                                        val catalogListener = screenComponent.catalogListener
                                                        val parentComponent = screenComponent.screenComponent
                                                        // Each check throws NullPointerException on null,
                                                        // before the component that receives these values is
                                                        // built.
                                                        dagger.internal.Preconditions.checkNotNull(field)
                                                        dagger.internal.Preconditions.checkNotNull(holder)
                                                        dagger.internal.Preconditions.checkNotNull(itemListener)
                                                        dagger.internal.Preconditions.checkNotNull(sourceListener)
                                                        // A fresh ActivityModule, the field, the holder and
                                                        // both listeners are given to the component; every
                                                        // value read below comes from its providers or from
                                                        // screenComponent.
                                                        val fieldComponent = ScreenshotFieldComponent(
                                                            feedbackComponent, catalogListener, parentComponent,
                                                            ActivityModule(), field, holder, itemListener, sourceListener
                                                        )
                                                        transformListener = parentComponent.pageControllerProvider.get()
                                                        binding = fieldComponent.viewBindingProvider.get()
                                                        // The cast throws ClassCastException unless
                                                        // httpProvider yields a SettingsStore.
                                                        settingsStore = feedbackComponent.httpProvider.get() as SettingsStore
                                                        design = catalogListener.settings
                                                        takeScreenshotDialogWrapper = fieldComponent.takeScreenshotDialogWrapperProvider.get()
                                                        attachButtonWrapper = fieldComponent.attachButtonWrapperProvider.get()
                                                        takeButtonWrapper = fieldComponent.takeButtonWrapperProvider.get()
                                                        screenshotListViewFlatAdapter = fieldComponent.screenshotListAdapterProvider.get()
                                                        previewScreenshotDialog = fieldComponent.previewScreenshotDialogProvider.get()
                                                        attachScreenshotDialog = fieldComponent.attachScreenshotDialogProvider.get()
                                                        // Only the Provider is stored; dialogs are fetched
                                                        // when a listener needs one.
                                                        messageScreenshotDialog = fieldComponent.messageScreenshotDialogProvider
                                                        activity = fieldComponent.activityProvider.get()

                                                        // A new FieldResult is made on each createView;
                                                        // updateScreenshots writes the encoded images into
                                                        // it.
                                                        fieldResult = FieldResult(field)

                                                        with(title) {
                                                            applyTextColor(design.accentColor)
                                                            val value = field.value
                                                            // A null or zero-length value hides the title with
                                                            // GONE, so it takes no space.
                                                            visibility = if (value != null && value.length != 0) View.VISIBLE else View.GONE
                                                            text = field.value
                                                            // The title takes its size, in raw pixels, and its
                                                            // typeface from bodyStyle; the description below
                                                            // uses fontStyle instead, with the secondary color.
                                                            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.bodyStyle.fontScaler.px())
                                                            typeface = design.bodyStyle.applyTypeface(typeface)
                                                        }

                                                        with(description) {
                                                            applyTextColor(design.secondaryColor)
                                                            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
                                                            typeface = design.fontStyle.applyTypeface(typeface)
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
     * Rebuilds the whole value from the current list rather than appending, so it stays consistent
     * after removals. Images are Base64-encoded in list order; for example, two images give a
     * two-element array and none gives an empty array.
     */
    fun updateScreenshots() {
        fieldResult.setFieldValue(screenshotListViewFlatAdapter.images.map { Base64Encoder.encodeBase64(it.image) }.toTypedArray())
        transformListener.onOpen(this)
        // Both buttons get true while fewer than three images are attached and false at three,
        // matching the limit sourceListener checks.
        attachButtonWrapper.setEnabledAlpha(screenshotListViewFlatAdapter.images.size < 3)
        takeButtonWrapper.setEnabledAlpha(screenshotListViewFlatAdapter.images.size < 3)
    }
}
