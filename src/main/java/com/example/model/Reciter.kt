package com.example.model

/**
 * Equality compares every field, not just id; photoUrl is empty when omitted.
 */
data class Reciter(
    val id: String,
    val name: String,
    val arabicName: String,
    val audioSubfolder: String,
    val photoUrl: String = ""
)
