package com.cl.core.extend

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Inflates the binding on first use and makes its root the content view.
 */
fun <VB : ViewBinding> AppCompatActivity.binding(inflate: (LayoutInflater) -> VB): Lazy<VB> =
    lazy { inflate(layoutInflater).also { setContentView(it.root) } }

/**
 * Binds the fragment's current view; a new view gets a new binding.
 */
fun <VB : ViewBinding> Fragment.binding(bind: (View) -> VB): ReadOnlyProperty<Fragment, VB> =
    FragmentBinding(bind)

private class FragmentBinding<VB : ViewBinding>(private val bind: (View) -> VB) :
    ReadOnlyProperty<Fragment, VB> {
    private var view: View? = null
    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        val root = thisRef.requireView()
        if (root !== view) {
            view = root
            binding = bind(root)
        }
        return binding!!
    }
}
