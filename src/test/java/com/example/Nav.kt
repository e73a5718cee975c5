/*
 * Test helpers that open Home's menu entries: openFromHome builds the item's tag, taps it through
 * tapOnHome, then checks the target screen and, when given, its selected tab.
 */
package com.example

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction

/**
 * Scrolls Home to the node and clicks it through its click action: the floating text-size
 * widget lies over the lower part of the screen, where a scrolled-to node may end up.
 */
fun ComposeTestRule.tapOnHome(tag: String) {
    onNodeWithTag("home_screen").performScrollToNode(hasTestTag(tag))
    // performClick would touch the node's centre, which the widget may cover; the semantics action
    // calls the node's click handler directly.
    onNodeWithTag(tag).performSemanticsAction(SemanticsActions.OnClick)
}

/** Taps Home's menu item [key] and checks that [screen] opens with its [tab] selected. */
fun ComposeTestRule.openFromHome(key: String, screen: String, tab: String? = null) {
    // The key gets a home_item_ prefix, so the key item_sifa_ayetleri becomes the tag
    // home_item_item_sifa_ayetleri.
    tapOnHome("home_item_$key")
    onNodeWithTag(screen).assertExists()
    tab?.let { onNodeWithTag(it).assertIsSelected() }
}
