/*
 * Sets up a detailed card's subtitle row once layout shows whether the subtitle is ellipsized. If
 * it is, thirdImage is shown and middleColumn gets 12 dp of end padding. If not, the image is
 * hidden, the end padding is zeroed and a tinted search icon is put into the text.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import app.ui.binding.DetailedCardBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat
import ru.cynetro.vseinstrumenti.extensions.setTextWithIcon

class SearchFieldLayoutListener(private val binding: DetailedCardBinding, private val adapter: ProductDetailsAdapter, @ColorInt private val tintColor: Int) :
  ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    // While the text is blank nothing changes and the listener stays registered, so it tries again
    // on the next layout pass.
    if (binding.subtitleText.text.isNotBlank()) {
      if (adapter.checkTextEllipsized(binding.subtitleText)) {
        binding.thirdImage.visibility = View.VISIBLE
        binding.middleColumn.setPadding(binding.middleColumn.paddingLeft, binding.middleColumn.paddingTop, 12.dpToPx, binding.middleColumn.paddingBottom)
      } else {
        binding.middleColumn.setPadding(binding.middleColumn.paddingLeft, binding.middleColumn.paddingTop, 0.dpToPx, binding.middleColumn.paddingBottom)
        binding.thirdImage.visibility = View.GONE
        // If the drawable can't be loaded, no icon is set.
        binding.root.context.getDrawableCompat(R.drawable.ic_search)?.let { icon ->
          binding.subtitleText.setTextWithIcon(icon, tintColor)
        }
      }

      // Removal happens only after a non-blank pass, so the adjustment runs once; it is removed
      // from subtitleText's observer.
      binding.subtitleText.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
  }
}
