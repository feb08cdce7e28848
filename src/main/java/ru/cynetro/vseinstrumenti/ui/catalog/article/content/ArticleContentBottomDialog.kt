/*
 * Shows a list of article anchors in a bottom sheet dialog; tapping one passes it to the caller's
 * callback and closes the sheet. Build the dialog through newInstance, which puts the anchors in
 * the arguments and stores the callback in a field. onViewCreated reads the anchors back and fails
 * if they are missing. The callback exists only in memory, so an instance created any other way
 * calls the empty default lambda.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article.content

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.RecyclerFrameBinding
import ru.cynetro.vseinstrumenti.data.model.ArticleAnchor
import ru.cynetro.vseinstrumenti.ui.utils.ValueCallback
import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf

class ArticleContentBottomDialog : Hilt_ArticleContentBottomDialog() {

    private var viewBinding: RecyclerFrameBinding? = null
    /**
     * Reading this before onCreateView has set viewBinding throws.
     */
    private val binding: RecyclerFrameBinding
        get() = viewBinding ?: throw IllegalArgumentException("Required value was null.")

    private val adapter = ArticleAnchorAdapter()
    private var onAnchorClickListener: (ArticleAnchor) -> Unit = {}

    // Opens the sheet to the full screen height once the layout is attached
    private fun expandWindow() {
        // post defers the work until the view is attached, and the isResumed check skips it if the
        // dialog is no longer resumed by then.
        binding.root.post {
            if (isResumed) {
                val mBottomSheetBehavior = behaviorOf(this)
                // A peek height equal to the screen height in pixels makes the sheet open at full
                // height.
                mBottomSheetBehavior.setPeekHeight(resources.displayMetrics.heightPixels)
            }
        }
    }

    private fun setupLayout(headers: List<ArticleAnchor>) {
        binding.recyclerView.adapter = adapter.apply {
            // The caller's callback runs before dismiss, so it receives the anchor while the
            // dialog is still shown.
            clickListener = ValueCallback { anchor ->
                onAnchorClickListener(anchor)
                dismiss()
            }
        }
        adapter.setItems(headers)
        expandWindow()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = RecyclerFrameBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and above use the typed overload; older versions fall back to the deprecated
        // untyped call.
        val headers = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(EXTRA_ANCHORS, ArticleAnchor::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelableArrayList(EXTRA_ANCHORS)
            }
        }
        // requireNotNull throws IllegalArgumentException when the arguments or the anchor list are
        // absent.
        setupLayout(requireNotNull(headers))
    }

    companion object {
        private const val EXTRA_ANCHORS = "EXTRA_ANCHORS"

        fun newInstance(
            anchors: List<ArticleAnchor>,
            onAnchorClickListener: (ArticleAnchor) -> Unit
        ): ArticleContentBottomDialog {
            return ArticleContentBottomDialog().apply {
                // putParcelableArrayList takes an ArrayList, so the incoming list is wrapped in
                // one.
                arguments = Bundle().apply { putParcelableArrayList(EXTRA_ANCHORS, ArrayList(anchors)) }
                this.onAnchorClickListener = onAnchorClickListener
            }
        }
    }

}
