package com.example.tools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.example.MainActivity
import com.example.StubHosts
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start command (see README): runs MainActivity under Robolectric, follows the steps in
 * the system property `app.steps` (separated by ";"): `click:X`, `type:X=text`, `scroll:X`, `wait:ms`,
 * where X is a test tag or a visible text; then prints the screen's text and writes a screenshot PNG
 * (`app.png`, default target/screen.png). Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone: a width qualifier above Robolectric's default 320dp would freeze any dialog with a
// text field (robolectric/robolectric#8460); a height qualifier does not.
@Config(qualifiers = "h891dp-xhdpi")
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        StubHosts.use()
        StubHosts.playableMedia()
        rule.waitForIdle()
        for (step in System.getProperty("app.steps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }) {
            val action = step.substringBefore(":")
            val arg = step.substringAfter(":")
            println(">> $step")
            when (action) {
                "click" -> find(arg).performClick()
                "type" -> find(arg.substringBefore("="), hasSetTextAction()).performTextInput(arg.substringAfter("="))
                "scroll" -> scrollTo(arg)
                "wait" -> { Thread.sleep(arg.toLong()); rule.mainClock.advanceTimeBy(arg.toLong()); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arg.toLong())) }
                else -> error("unknown step: $step")
            }
            rule.waitForIdle()
        }
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { print(it, 0) }
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // Each open dialog's window over the activity, dimmed behind as the screen shows it
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            val window = dialog.window ?: continue
            if (window.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(android.graphics.Color.argb((window.attributes.dimAmount * 255).toInt(), 0, 0, 0))
            }
            // Robolectric leaves the window at (0, 0); the screen places it by its gravity
            val at = Rect()
            Gravity.apply(window.attributes.gravity, window.decorView.width, window.decorView.height, Rect(0, 0, view.width, view.height), at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            window.decorView.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("app.png", "target/screen.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun find(x: String, also: SemanticsMatcher? = null): SemanticsNodeInteraction {
        for (base in listOf(hasTestTag(x), hasText(x), hasText(x, substring = true))) {
            val matcher = if (also == null) base else base and also
            val nodes = rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes()
            if (nodes.isNotEmpty()) return rule.onAllNodes(matcher, useUnmergedTree = true)[0]
        }
        error("nothing on screen matches '$x'")
    }

    /** Scrolls X into view, also out of a lazy list that hasn't composed it yet. */
    private fun scrollTo(x: String) {
        val target = hasTestTag(x) or hasText(x) or hasText(x, substring = true)
        val lists = rule.onAllNodes(hasScrollToNodeAction())
        for (i in lists.fetchSemanticsNodes().indices) {
            if (runCatching { lists[i].performScrollToNode(target) }.isSuccess) return
        }
        find(x).performScrollTo()
    }

    private fun print(node: SemanticsNode, depth: Int) {
        val config = node.config
        val parts = listOfNotNull(
            config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
            config.getOrNull(SemanticsProperties.EditableText)?.let { "[input: $it]" },
            config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "($it)" },
            config.getOrNull(SemanticsProperties.TestTag)?.let { "#$it" }
        )
        val next = if (parts.isEmpty()) depth else depth + 1
        if (parts.isNotEmpty()) println("  ".repeat(depth) + parts.joinToString(" "))
        node.children.forEach { print(it, next) }
    }
}
