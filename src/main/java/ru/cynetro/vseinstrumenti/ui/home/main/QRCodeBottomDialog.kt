/*
 * Shows a cancelable bottom dialog with a square QR code for codeString, sized to the screen width
 * minus two margins and drawn with rounded corners. After binding, expandWindow posts a
 * peek-height change so the sheet opens at full screen height. dismissCallback runs from
 * onDismiss, so it fires however the dialog closes.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.DialogQrCodeBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.utils.QrCodeGenerator
import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf

class QRCodeBottomDialog(
  private val codeString: String,
  private val dismissCallback: () -> Unit = { }
) : Hilt_QRCodeBottomDialog() {

  private var viewBinding: DialogQrCodeBinding? = null
  private val binding: DialogQrCodeBinding
    get() = requireNotNull(viewBinding)

  init {
    isCancelable = true
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    viewBinding = DialogQrCodeBinding.inflate(inflater, container, false)
    return binding.root
  }

  // The callback runs before the base class handles the dismissal.
  override fun onDismiss(dialog: DialogInterface) {
    dismissCallback.invoke()
    super.onDismiss(dialog)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Example: a 1080 px wide screen with margin_24 resolving to 48 px gives a 984 px side, used
    // for both width and height.
    val width = resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.margin_24) * 2
    // The white quiet zone is kept around the code (not trimmed).
    val bitmap = QrCodeGenerator.generateQrCode(
      content = codeString,
      width = width,
      height = width,
      trim = false
    )
    val cornersRadius = resources.getDimensionPixelSize(R.dimen.cornerRadiusSmall)
    val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap).apply {
      setAntiAlias(true)
      cornerRadius = cornersRadius.toFloat()
    }

    binding.qrImage.measure(width, width)
    binding.qrImage.setImageDrawable(drawable)
    binding.closeButton.setOnClickListener { dismiss() }

    expandWindow()
  }

  private fun expandWindow() {
    binding.root.post {
      // The posted block runs after layout, and the isResumed check skips it if the dialog is no
      // longer resumed by then.
      if (isResumed) {
        behaviorOf(this).setPeekHeight(resources.displayMetrics.heightPixels)
      }
    }
  }

  companion object {
    fun create(
      codeString: String,
      dismissCallback: () -> Unit
    ): QRCodeBottomDialog {
      return QRCodeBottomDialog(codeString, dismissCallback)
    }
  }
}
