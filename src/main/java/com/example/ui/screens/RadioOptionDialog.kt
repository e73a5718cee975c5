/*
 * Holds a dialog title, option labels, the selected index and a callback that receives an index.
 */
package com.example.ui.screens

data class RadioOptionDialog(
    val title: String,
    val options: List<String>,
    val selectedIndex: Int,
    val onSelect: (Int) -> Unit
)
