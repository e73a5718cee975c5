/*
 * Groups a list of CategoryItem entries under a title, subtitle and vector icon.
 */
package com.example.ui.screens

import androidx.compose.ui.graphics.vector.ImageVector

data class MainCategory(
    val title: String,
    val subtitle: String = "",
    val icon: ImageVector,
    val items: List<CategoryItem>
)
