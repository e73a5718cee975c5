/*
 * A reusable (Int) -> Any? function object over a given list that returns null for every valid
 * index.
 */
package com.example.ui.screens

private class ItemNoContentTypeLambda(private val items: List<*>) : (Int) -> Any? {
    // Items have no content type; only the lookup is performed.
    override fun invoke(index: Int): Any? {
        // An index outside items still throws here, though the item is discarded.
        items[index]
        return null
    }
}
