// Stands in for the push SDK's entry point (not served): keeps the alias and tags it is given, sends nothing.
package cn.jpush.android.api

import android.content.Context
import android.util.Log

object JPushInterface {
    var alias: String? = null
        private set
    var tags: Set<String> = emptySet()
        private set
    private var debug = false

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        this.debug = debug
    }

    @JvmStatic
    fun init(context: Context) {
        if (debug) Log.d("Push", "init ${context.packageName}")
    }

    @JvmStatic
    fun setAlias(context: Context, sequence: Int, alias: String) {
        this.alias = alias
        if (debug) Log.d("Push", "setAlias #$sequence: $alias")
    }

    @JvmStatic
    fun setTags(context: Context, sequence: Int, tags: Set<String>) {
        this.tags = tags.toSet()
        if (debug) Log.d("Push", "setTags #$sequence: $tags")
    }
}
