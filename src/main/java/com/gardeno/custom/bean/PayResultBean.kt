/*
 * Mutable data class carrying one orderString value; unlike the neighbouring beans, it is not
 * Serializable.
 */
package com.gardeno.custom.bean

data class PayResultBean(
    var orderString: String
)
