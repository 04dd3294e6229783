package com.gardeno.custom.activity

/**
 * These are top-level constants, so any file in this package can use them.
 */
const val EXIT_TIME = 2000
const val LOCATION_INPUT = 201
