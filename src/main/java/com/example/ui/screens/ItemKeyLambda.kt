/*
 * Turns an (index, item) key function into one that takes only the index.
 */
package com.example.ui.screens

private class ItemKeyLambda(private val key: (Int, Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
