/*
 * Shows and clears a text badge on one item of a bottom navigation bar by inflating the cart badge
 * layout into that item's view. addBadge clears any earlier badge first and then appends the new
 * one. removeBadge treats a third child of the item view as the badge.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.cynetro.vseinstrumenti.R

fun BottomNavigationView.addBadge(
    menuItemId: Int,
    badgeText: String
) {
    removeBadge(menuItemId)

    val menuItemViewBottom = findViewById<BottomNavigationItemView>(menuItemId)

    val badgeView = LayoutInflater.from(context).inflate(R.layout.cart_badge, this, false)
    val container = badgeView.findViewById<ConstraintLayout>(R.id.cart_badge_container)
    val cartBadgeText = badgeView.findViewById<TextView>(R.id.cart_badge_text)
    // Vertical padding depends on text length: "5" gets 2 dp and "12" gets 1 dp. The side padding
    // stays as inflated.
    val padding = if (badgeText.length > 1) 1.dpToPx() else 2.dpToPx()
    container.setPadding(container.paddingLeft, padding, container.paddingRight, padding)
    cartBadgeText.text = badgeText

    menuItemViewBottom.addView(badgeView)
}

fun BottomNavigationView.removeBadge(menuItemId: Int) {
    val menuItemViewBottom = findViewById<BottomNavigationItemView>(menuItemId)
    if (menuItemViewBottom.childCount == 3) {
        menuItemViewBottom.removeViewAt(2)
    }
}
