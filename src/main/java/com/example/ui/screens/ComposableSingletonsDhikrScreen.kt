package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$DhikrScreenKt` {
  private var `lambda-2002827725`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-2002827725, false) { composer: Composer,
              changed: Int ->
      sourceInformation(composer, "C444@21053L11,441@20845L339:DhikrScreen.kt#2thlc2")
      if ((changed and 3) != 2 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(-2002827725, changed, -1,
              "com.example.ui.screens.ComposableSingletons${'$'}DhikrScreenKt.lambda${'$'}-2002827725.<anonymous> (DhikrScreen.kt:441)")
        }

        // The tint is read from MaterialTheme.colorScheme at composition time, so it follows the
        // active theme at 0.8 alpha.
        Icon(Icons.Default.Delete,"Toplam Zikirleri Sıfırla", Modifier.size(20.dp),
            MaterialTheme.colorScheme.error.copy(0.8f), composer,432, 0)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    } as Function2<Composer, Int, Unit>

  private var `lambda-612627279`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-612627279,
      false) { buttonScope: RowScope, composer: Composer, changed: Int ->
      sourceInformation(composer, "C540@25140L72:DhikrScreen.kt#2thlc2")
      // The RowScope receiver is unused; only the label is drawn.
      if ((changed and 17) != 16 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(-612627279, changed, -1,
              "com.example.ui.screens.ComposableSingletons${'$'}DhikrScreenKt.lambda${'$'}-612627279.<anonymous> (DhikrScreen.kt:540)")
        }

        // The label is always white and bold, with every other text parameter left at its default.
        Text("Evet, Sıfırla",null, Color.White, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, composer, 196998, 0, 131034)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    } as Function3<RowScope, Composer, Int, Unit>

  /**
   * Each call returns the one shared instance, so the screen gets a stable lambda across
   * recompositions.
   */
  public fun `getLambda$_2002827725$app`(): Function2<Composer, Int, Unit> = `lambda-2002827725`

  public fun `getLambda$_612627279$app`(): Function3<RowScope, Composer, Int, Unit> = `lambda-612627279`
}
