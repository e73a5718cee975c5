/*
 * Immutable city record with name, country, coordinates, and a fractional-capable timezone offset
 * in hours.
 */
package com.example.data

data class CityLocation(
    val name: String,
    val country: String,
    val latitude: Double,
    val longitude: Double,
    val timezoneOffsetHours: Double
)
