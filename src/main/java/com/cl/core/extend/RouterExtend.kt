/*
 * These helpers turn paths into ARouter postcards and start screens with or without a request
 * code. The fragment variants delegate to the host activity. replaceFragment commits a plain
 * replace transaction.
 */
package com.cl.core.extend

import android.app.Activity
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Declared on Any, so any class can build a postcard; the receiver itself is not used.
 */
fun Any.getPostcard(path: String): Postcard = ARouter.getInstance().build(path)

fun Activity.toActivity(postcard: Postcard) {
    postcard.navigation(this)
}

/**
 * close: finish this screen after starting the other one.
 */
fun Activity.toActivity(path: String, close: Boolean = false) {
    toActivity(getPostcard(path))
    if (close) finish()
}

fun Activity.toActivityWithCallback(postcard: Postcard, requestCode: Int) {
    // With a request code, the result of the started screen comes back to this activity's
    // onActivityResult.
    postcard.navigation(this, requestCode)
}

fun Activity.toActivityWithCallback(path: String, requestCode: Int) =
    toActivityWithCallback(getPostcard(path), requestCode)

// From a fragment the host activity starts the screen, so the result reaches the activity.
fun Fragment.toActivity(postcard: Postcard) = requireActivity().toActivity(postcard)

/**
 * close finishes the host activity, not just the fragment.
 */
fun Fragment.toActivity(path: String, close: Boolean = false) = requireActivity().toActivity(path, close)

fun Fragment.toActivityWithCallback(postcard: Postcard, requestCode: Int) =
    requireActivity().toActivityWithCallback(postcard, requestCode)

fun Fragment.toActivityWithCallback(path: String, requestCode: Int) =
    requireActivity().toActivityWithCallback(path, requestCode)

fun AppCompatActivity.replaceFragment(@IdRes id: Int, fragment: Fragment) {
    // commit is asynchronous, and it throws if called after the activity has saved its state.
    supportFragmentManager.beginTransaction().replace(id, fragment).commit()
}
