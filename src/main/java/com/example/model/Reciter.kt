/*
 * Immutable reciter record with an id, identifier, Turkish and Arabic names, and an optional photo
 * URL.
 */
package com.example.model

data class Reciter(
    val id: String,
    val nameTurkish: String,
    val nameArabic: String,
    val identifier: String,
    val photoUrl: String = ""
)
