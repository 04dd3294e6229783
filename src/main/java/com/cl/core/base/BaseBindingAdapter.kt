/*
 * Rows are inflated through the supplied binding factory, and each row's binding and item are
 * handed to convert. Click listeners are attached once per holder in onCreateViewHolder and read
 * the holder's adapter position only when a click happens. While an empty view is set and data is
 * empty, the adapter reports a single row of its own view type that wraps that view.
 * setNewInstance and setEmptyView both refresh the whole list.
 */
package com.cl.core.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View type of the empty row; it differs from 0, which super.getItemViewType returns for every
 * data row.
 */
private const val EMPTY_VIEW = 0x10000555

/**
 * A list adapter over view bindings: item and child clicks, and an empty view shown as the only
 * row while data is empty.
 */
abstract class BaseBindingAdapter<T, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    @LayoutRes val layoutId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class BaseBindingHolder(val viewBinding: VB) : RecyclerView.ViewHolder(viewBinding.root)

    private class EmptyHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Set from the parent in onCreateViewHolder, so reading it before the first holder is created
     * throws.
     */
    lateinit var context: Context

    /**
     * setNewInstance replaces this list rather than copying it. Code that mutates the list
     * afterwards must call a notify method itself.
     */
    var data: MutableList<T> = ArrayList()
        private set

    var onItemClick: ((BaseBindingAdapter<T, VB>, View, Int) -> Unit)? = null
    var onItemChildClick: ((BaseBindingAdapter<T, VB>, View, Int) -> Unit)? = null

    /**
     * Read only when a holder is created, so ids added later do not reach holders that already
     * exist.
     */
    private val childClickViewIds = LinkedHashSet<Int>()
    private var emptyView: View? = null

    abstract fun convert(holder: BaseBindingHolder, item: T)

    /**
     * Uses the list itself as the data (no copy); null means empty.
     */
    fun setNewInstance(list: MutableList<T>?) {
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = data[position]

    fun addChildClickViewIds(vararg ids: Int) {
        ids.forEach { childClickViewIds.add(it) }
    }

    fun setEmptyView(view: View) {
        emptyView = view
        notifyDataSetChanged()
    }

    /**
     * With data present the empty view is ignored even when it is set.
     */
    private fun isEmptyShown() = emptyView != null && data.isEmpty()

    override fun getItemCount(): Int = if (isEmptyShown()) 1 else data.size

    override fun getItemViewType(position: Int): Int =
        if (isEmptyShown()) EMPTY_VIEW else super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        if (viewType == EMPTY_VIEW) {
            // Only reached when isEmptyShown chose EMPTY_VIEW, which means emptyView is not null.
            // The view is detached from any earlier parent first, because a view can have only one
            // parent.
            val view = emptyView!!
            (view.parent as? ViewGroup)?.removeView(view)
            // Full-size RecyclerView params let the empty view fill the list.
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return EmptyHolder(view)
        }
        val holder = BaseBindingHolder(inflate(LayoutInflater.from(context), parent, false))
        // The position is read at click time, so the click follows moves. NO_POSITION, as for a
        // holder being removed, drops the click.
        holder.itemView.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(this, v, position)
        }
        // findViewById returns null for an id that is not in this row layout, and that id is
        // skipped.
        childClickViewIds.forEach { id ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemChildClick?.invoke(this, v, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty row has nothing to bind.
        if (holder is EmptyHolder) return
        @Suppress("UNCHECKED_CAST")
        convert(holder as BaseBindingAdapter<T, VB>.BaseBindingHolder, data[position])
    }
}
