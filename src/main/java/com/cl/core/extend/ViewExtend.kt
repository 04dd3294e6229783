/*
 * Click and visibility shortcuts, color lookup, dp conversion, a left drawable, and adapter click
 * setters. Most extensions have a @JvmName top-level twin that takes the view as an argument.
 */
package com.cl.core.extend

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.cl.core.base.BaseBindingAdapter
import kotlin.math.roundToInt

fun View.click(block: (View) -> Unit) = setOnClickListener { block(it) }

@JvmName("clickView")
fun click(view: View, block: (View) -> Unit) = view.click(block)

/**
 * true: VISIBLE, false: GONE.
 */
fun View.show(visible: Boolean) {
    // GONE rather than INVISIBLE, so the view also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * true: GONE, false: VISIBLE.
 */
fun View.hide(gone: Boolean) = show(!gone)

@JvmName("showView")
fun show(view: View, visible: Boolean) = view.show(visible)

@JvmName("hideView")
fun hide(view: View, gone: Boolean) = view.hide(gone)

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Fragment.color(@ColorRes id: Int): Int = requireContext().color(id)

/**
 * dp to px.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

@JvmName("dpToPx")
fun Int.getDp(): Int = dp

fun TextView.drawLeft(@DrawableRes id: Int) = setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)

fun <T, VB : ViewBinding> BaseBindingAdapter<T, VB>.itemClick(block: (BaseBindingAdapter<T, VB>, View, Int) -> Unit) {
    // Replaces any earlier listener. Holders look up onItemClick when a click happens, so rows
    // that already exist use the new block too.
    onItemClick = block
}

fun <T, VB : ViewBinding> BaseBindingAdapter<T, VB>.itemChildClick(block: (BaseBindingAdapter<T, VB>, View, Int) -> Unit) {
    // Only fires for views whose ids were registered with addChildClickViewIds before their
    // holders were created.
    onItemChildClick = block
}
