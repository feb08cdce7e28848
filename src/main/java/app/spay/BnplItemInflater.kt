/*
 * Inflates the BNPL list item layout into its view binding by acting as a three-argument function
 * reference to the binding's inflate method. The untyped arguments are cast to inflater, parent
 * and attach flag. Both text views are looked up by ID, and the binding is built only when both
 * exist.
 */
package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.evtatia.sdk.kassa.payments.R

object BnplItemInflater : FunctionReferenceImpl(
    3,
    SpayRvItemBnplPaymentBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lspay/sdk/databinding/SpayRvItemBnplPaymentBinding;",
    0
), Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val inflater = p1 as LayoutInflater
        val parent = p2 as ViewGroup
        val attachToRoot = p3 as Boolean
        // Inflates unattached so that the flag on the next line alone decides attachment.
        val root = inflater.inflate(R.layout.spay_rv_item_bnpl_payment, parent, false)
        if (attachToRoot) parent.addView(root)
        val resId = R.id.text_view
        val textView = ViewBindings.findChildViewById<AppCompatTextView>(root, resId)
        // Fails early and names the missing resource, so a layout mismatch shows up at inflation
        // time.
        if (textView == null) throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(resId))
        val resId2 = R.id.text_view_2
        val textView2 = ViewBindings.findChildViewById<AppCompatTextView>(root, resId2)
        if (textView2 == null) throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(resId2))
        return SpayRvItemBnplPaymentBinding(root as ConstraintLayout, textView, textView2)
    }
}
