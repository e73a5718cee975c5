/*
 * Shared prayer request whose aminCount and hasSaidAmin are mutable vars, hasSaidAmin starting
 * false.
 */
package com.example.data

data class DuaBrotherhoodItem(
    val id: String,
    val title: String,
    val requester: String,
    val text: String,
    var aminCount: Int,
    val timeAgo: String,
    var hasSaidAmin: Boolean = false
)
