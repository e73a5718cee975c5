/*
 * Callable with no arguments that, when run, writes its fixed index into the shared selection
 * state.
 */
package com.example.ui.screens

import androidx.compose.runtime.MutableState

internal class SelectIndexAction(private val index: Int, private val selectedIndexForCounter: MutableState<Int>) :
    () -> Unit {
    override fun invoke() {
        selectedIndexForCounter.value = index
    }
}
