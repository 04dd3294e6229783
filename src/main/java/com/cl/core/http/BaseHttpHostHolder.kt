/*
 * Process-wide settings; lateinit fields throw if read before they are assigned.
 */
package com.cl.core.http

object BaseHttpHostHolder {
    lateinit var host: String
    lateinit var web_host: String
    lateinit var versionCode: String
    var isXiaoMi = false

}
