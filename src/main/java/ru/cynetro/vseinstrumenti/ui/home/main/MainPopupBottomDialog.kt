/*
 * Shows a cancelable bottom dialog for a MainPopup passed as a parcelable argument through create.
 * onViewCreated reads the popup and dismisses at once if it is missing. Otherwise it fills the
 * title and text, an optional image and an optional action button. The close icon runs
 * closeCallback and the button runs actionCallback, each before dismissing. MainPopupBuilder
 * copies its stored callbacks onto a given dialog, so callbacks set through it reach the dialog
 * only once build is called.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.ActionCardBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.MainPopup
import ru.cynetro.vseinstrumenti.extensions.loadCenteredImage

class MainPopupBottomDialog : Hilt_MainPopupBottomDialog() {
  private var mainPopup: MainPopup? = null

  /**
   * Both callbacks default to no-ops, so the dialog works when none is set; they are plain fields
   * and are not stored in arguments.
   */
  var actionCallback: (MainPopup) -> Unit = { _ -> }
  var closeCallback: () -> Unit = { }

  private var viewBinding: ActionCardBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; the cast throws once viewBinding is null.
   */
  private val binding: ActionCardBinding get() = viewBinding as ActionCardBinding


  init {
    isCancelable = true
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    viewBinding = ActionCardBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewBinding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    arguments?.let {
      mainPopup = it.getParcelable(EXTRA_MAIN_POPUP)
    }

    // A missing popup, for example when the dialog was built without create, closes the dialog
    // before any view is filled.
    if (mainPopup == null) {
      dismiss()
      return
    }

    binding.textTwo.text = mainPopup?.title
    binding.textOne.text = mainPopup?.text

    binding.iconOne.setOnClickListener {
      closeCallback.invoke()
      dismiss()
    }

    // The image view is shown only for a non-null, non-empty image string, loaded with corner
    // value 10 and a gray rounded placeholder.
    if (!mainPopup?.image.isNullOrEmpty()) {
      binding.iconTwo.isVisible = true
      binding.iconTwo.loadCenteredImage(
        this,
        mainPopup?.image,
        mCornerDP = 10,
        placeHolder = R.drawable.bg_gray_rounded_10
      )
    } else {
      binding.iconTwo.isVisible = false
    }

    // The button appears only when the popup's button has a redirect, and its label comes from
    // that same button object.
    if (mainPopup?.button?.redirect != null) {
      binding.button.isVisible = true
      binding.button.text = mainPopup?.button?.text
      binding.button.setOnClickListener {
        mainPopup?.let { data ->
          actionCallback.invoke(data)
        }
        dismiss()
      }
    } else {
      binding.button.isVisible = false
    }
  }


  class MainPopupBuilder(
    private val dialog: MainPopupBottomDialog
  ) {

    private fun noOpAction(action: MainPopup) = Unit

    private fun noOpClose() = Unit

    private var actionCallback: (MainPopup) -> Unit = ::noOpAction
    private var closeCallback: () -> Unit = ::noOpClose


    fun withActionCallback(actionCallback: (MainPopup) -> Unit): MainPopupBuilder {
      this.actionCallback = actionCallback
      return this
    }

    fun build(): MainPopupBottomDialog {
      dialog.actionCallback = actionCallback
      dialog.closeCallback = closeCallback
      return dialog
    }
  }

  companion object {
    private const val EXTRA_MAIN_POPUP = "ru.cynetro.vseinstrumenti.extras.EXTRA_MAIN_POPUP"

    /**
     * Putting the popup into arguments lets onViewCreated read it back, and the fragment framework
     * keeps arguments across recreation.
     */
    fun create(mainPopup: MainPopup): MainPopupBottomDialog {
      return MainPopupBottomDialog().apply {
        arguments = Bundle().apply {
          putParcelable(EXTRA_MAIN_POPUP, mainPopup)
        }
      }
    }
  }
}
