/*
 * Shows a full-screen barcode scanner onboarding that a touch can dismiss only after a two-second
 * delay. onStart starts a Timer whose task sets canBeClosed, and onTouch dismisses only once that
 * flag is set. onDestroyView cancels the timer, and dismiss runs dismissCallback before the dialog
 * closes.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.isVisible
import app.ui.binding.TouchableLayoutBinding
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout
import java.util.Timer
import java.util.TimerTask

class OnboardingBarcodeScannerDialog(
  private val dismissCallback: () -> Unit = { }
) : Hilt_OnboardingBarcodeScannerDialog(),
  TouchableFrameLayout.TouchListener {

  // Written from the Timer's background thread and read on the main thread in onTouch.
  private var canBeClosed = false
  private var timer: Timer? = null

  private val binding
    get() = viewBinding as TouchableLayoutBinding


  private fun showBarcodeScannerOnboarding() {
    binding.frame.isVisible = false
    binding.layoutOne.isVisible = true
  }

  // Touches close the dialog only after the delay has passed
  private fun startTimer() {
    timer = Timer().apply {
      schedule(object : TimerTask() {
        override fun run() {
          canBeClosed = true
          // Cancelling from inside the task makes this single run the last one, so the Timer's
          // thread ends.
          cancelTimer()
        }
      }, CANT_BE_CLOSED_DURATION)
    }
  }

  internal fun cancelTimer() {
    // runCatching swallows any exception from cancel, and a null timer does nothing.
    runCatching {
      timer?.cancel()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    viewBinding = TouchableLayoutBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    cancelTimer()
    super.onDestroyView()
  }

  override fun dismiss() {
    // The callback runs on every dismiss call, including touch-triggered ones, before the fragment
    // is closed.
    dismissCallback.invoke()
    super.dismiss()
  }

  override fun onStart() {
    super.onStart()
    startTimer()
    // The dialog window exists by onStart, and MATCH_PARENT on both axes makes it full-screen.
    dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.root.setPaddings(top = true)
    binding.root.setOnTouchListener(this)

    showBarcodeScannerOnboarding()
  }

  override fun onTouch(event: MotionEvent) {
    if (canBeClosed) {
      dismiss()
    }
  }

  companion object {
    private var CANT_BE_CLOSED_DURATION = 2000L

    fun create(dismissCallback: () -> Unit) = OnboardingBarcodeScannerDialog(dismissCallback)
  }
}
