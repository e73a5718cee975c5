/*
 * Pairs a title string with a no-argument callback that returns nothing.
 */
package com.example.ui.screens

data class CategoryItem(
    val title: String,
    val onClick: () -> Unit
)
