/*
 * Names a preference key as a plain val, not a const.
 */
package com.cl.core.util

object SpConstants {
    val POSITION_ORDER_ID = "position_order_id"
}
