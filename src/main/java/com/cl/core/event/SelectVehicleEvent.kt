/*
 * Holds one mutable carNumber string as this event's only payload.
 */
package com.cl.core.event

class SelectVehicleEvent(var carNumber: String)
