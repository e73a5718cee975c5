/*
 * Builds the shared frame for tabbed content screens (a header, a tab row and a lazy list), along
 * with the card and Arabic-text pieces that screens use to fill that list. Every composable here
 * collects AppSettings.state itself, so a change of colours or language recomposes the header,
 * tabs and cards without anything being passed down. TabbedContentScaffold puts ScreenHeader above
 * a ScrollableTabRow and hands its LazyListScope content straight to a LazyColumn. ScreenTabRow is
 * a fixed-width alternative drawn in the header colour. Both tab rows draw SelectedTabIndicator,
 * which indexes tabPositions by selectedTab, so callers must keep the selected index inside their
 * tab list.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.AppSettings
import com.example.data.Localization
import com.example.ui.theme.highlightColor

/**
 * The frame of the hatim, tafsir and other-content screens: a coloured header whose back arrow
 * calls onBack, a tab row tagged "${tagPrefix}_tab_$index", and the selected tab's cards in a list
 * tagged "${tagPrefix}_list".
 * selectedTab must name one of tabs, as the indicator reads its position.
 */
@Composable
fun TabbedContentScaffold(
    title: String,
    subtitle: String,
    tabs: List<String>,
    selectedTab: Int,
    onSelectTab: (Int) -> Unit,
    onBack: () -> Unit,
    tagPrefix: String,
    content: LazyListScope.() -> Unit
) {
    // Collecting the settings flow here makes the scaffold recompose whenever the accent colour,
    // the primary colour or the language changes.
    val appState by AppSettings.state.collectAsState()
    // The indicator line always uses accentColor, while the labels use selectedColor below, so the
    // two can differ on the light background.
    val accentColor = appState.accentColor
    // The selected tab's label: the accent colour on the dark background, the primary colour on the light one.
    val selectedColor = appState.highlightColor

    // The "<prefix>_screen" tag goes on the outer column, so a prefix of "tafsir" gives
    // "tafsir_screen", "tafsir_back", "tafsir_tab_0" and "tafsir_list".
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .testTag("${tagPrefix}_screen")
    ) {
        // The header always gets a subtitle here, so it always shows the second, accent-coloured
        // line.
        ScreenHeader(title = title, onBack = onBack, backTag = "${tagPrefix}_back", subtitle = subtitle)

        // A scrollable row lets long localized labels keep their natural width instead of being
        // squeezed. The 14dp edgePadding lines the first tab up with the list's 14dp side padding,
        // and the transparent container lets the screen background show through.
        ScrollableTabRow(
            selectedTabIndex = selectedTab,
            containerColor = Color.Transparent,
            contentColor = selectedColor,
            edgePadding = 14.dp,
            indicator = { tabPositions -> SelectedTabIndicator(tabPositions, selectedTab, accentColor) }
        ) {
            // Each tab reports only its own index. selectedTab belongs to the caller, so the
            // highlight moves only after the caller stores the new index and recomposes.
            // Unselected labels are gray and of normal weight.
            tabs.forEachIndexed { index, label ->
                Tab(
                    selected = selectedTab == index,
                    onClick = { onSelectTab(index) },
                    modifier = Modifier.testTag("${tagPrefix}_tab_$index"),
                    text = {
                        Text(
                            text = label,
                            fontSize = 13.sp,
                            fontWeight = if (selectedTab == index) FontWeight.Bold else FontWeight.Normal,
                            color = if (selectedTab == index) selectedColor else Color.Gray
                        )
                    }
                )
            }
        }

        // The 100dp bottom padding lets the last card scroll clear of the player bar.
        LazyColumn(
            modifier = Modifier.fillMaxSize().testTag("${tagPrefix}_list"),
            contentPadding = PaddingValues(start = 14.dp, end = 14.dp, top = 8.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = content
        )
    }
}

/**
 * The coloured header of the screens: a back arrow calling onBack (its button tagged backTag when
 * given; backIcon, when given, is drawn in place of the arrow), an optional icon before the title,
 * the title with an optional subtitle under it, and optional actions at the end.
 */
@Composable
fun ScreenHeader(
    title: String,
    onBack: () -> Unit,
    backTag: String? = null,
    subtitle: String? = null,
    icon: ImageVector? = null,
    backIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // The header reads settings itself, so its colours and the back arrow's spoken description
    // follow the current theme and language.
    val appState by AppSettings.state.collectAsState()
    val accentColor = appState.accentColor

    // The primaryColor band fills the full width, with 12dp side and 10dp vertical padding around
    // the row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(appState.primaryColor)
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Without backTag the button gets a plain Modifier, so only callers that pass a tag
            // can find the button by tag.
            IconButton(onClick = onBack, modifier = if (backTag != null) Modifier.testTag(backTag) else Modifier) {
                // A supplied backIcon replaces the arrow together with its content description, so
                // any accessibility text has to come from backIcon itself.
                if (backIcon != null) {
                    backIcon()
                } else {
                    // The auto-mirrored arrow flips in right-to-left layouts, and its description
                    // is the "back" string in the current language.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = Localization.getString("back", appState.language),
                        tint = Color.White
                    )
                }
            }
            // With an icon, a 10dp gap follows it. Without one, a 4dp spacer still separates the
            // back button from the title.
            if (icon != null) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(26.dp), tint = accentColor)
                Spacer(modifier = Modifier.width(10.dp))
            } else {
                Spacer(modifier = Modifier.width(4.dp))
            }
            // weight(1f) gives the title column all the width left after the back button, the icon
            // and the actions, so a long title wraps instead of pushing the actions off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = Color.White,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    fontSize = 19.sp
                )
                // When subtitle is null, no second line is drawn and the header is only as tall as
                // the title.
                if (subtitle != null) {
                    Text(text = subtitle, color = accentColor, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                }
            }
            // Actions run in the RowScope after the weighted column, so they keep their own width
            // at the end of the row.
            actions()
        }
    }
}

/**
 * A tab row in the header's colour, one tab per label tagged "tab_<index>"; the selected label and
 * the indicator are in the accent colour. selectedTab must name one of tabs.
 */
@Composable
fun ScreenTabRow(tabs: List<String>, selectedTab: Int, onSelectTab: (Int) -> Unit) {
    // This row reads settings itself, like the header, so its colours stay in step with
    // ScreenHeader.
    val appState by AppSettings.state.collectAsState()
    val accentColor = appState.accentColor

    // TabRow divides the width evenly among the tabs, unlike the scrollable row above. Its
    // primaryColor container matches ScreenHeader, so the two can read as one band.
    TabRow(
        selectedTabIndex = selectedTab,
        containerColor = appState.primaryColor,
        contentColor = Color.White,
        indicator = { tabPositions -> SelectedTabIndicator(tabPositions, selectedTab, accentColor) }
    ) {
        // Tags here carry no prefix ("tab_0", "tab_1", ...), so they are unique only while a
        // single such row is on screen. Unselected labels are white at 80% alpha.
        tabs.forEachIndexed { index, label ->
            Tab(
                selected = selectedTab == index,
                onClick = { onSelectTab(index) },
                modifier = Modifier.testTag("tab_$index"),
                text = {
                    Text(
                        text = label,
                        color = if (selectedTab == index) accentColor else Color.White.copy(alpha = 0.8f),
                        fontWeight = FontWeight.Bold
                    )
                }
            )
        }
    }
}

/** The 3dp line in the given colour under the selected tab of both tab rows above. */
@Composable
private fun SelectedTabIndicator(tabPositions: List<TabPosition>, selectedTab: Int, color: Color) {
    // tabPositions[selectedTab] throws if selectedTab lies outside the tabs; with three tabs only
    // 0 to 2 work. tabIndicatorOffset sizes and places the line to match that tab.
    TabRowDefaults.SecondaryIndicator(
        Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
        height = 3.dp,
        color = color
    )
}

/** A white card with a light border, as NamazItemCard draws its items. */
@Composable
fun TabbedContentCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The border uses the same 14dp rounded shape as the card so it follows the corners. The
    // caller's modifier comes first in the chain, so its tags or padding apply outside the border.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, Color(0xFFEEEEEE), RoundedCornerShape(14.dp)),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The inner 14dp padding keeps the content off the border, and the ColumnScope content
        // stacks in the order the caller emits it.
        Column(modifier = Modifier.padding(14.dp), content = content)
    }
}

/** Arabic text on a pale background, aligned to the end, as in NamazItemCard. */
@Composable
fun TabbedContentArabic(text: String) {
    // The modifier order matters: the outer vertical padding spaces the block from its neighbours,
    // clip before background gives the pale box its rounded corners, and the inner 12dp padding
    // keeps the text off the box edge.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF7FAF8))
            .padding(12.dp),
        color = Color(0xFF1B3828),
        fontSize = 21.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.End,
        lineHeight = 36.sp
    )
}
