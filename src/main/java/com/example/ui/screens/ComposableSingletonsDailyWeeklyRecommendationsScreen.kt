package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

/**
 * Each lambda here captures nothing, so one instance per lambda is created once and reused by
 * every composition that asks for it.
 */
internal object `ComposableSingletons$DailyWeeklyRecommendationsScreenKt` {
  private var `lambda-1399861998`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1399861998,
      false) { composer: Composer, changed: Int ->
      sourceInformation(composer, "C117@4834L214:DailyWeeklyRecommendationsScreen.kt#2thlc2")
      // The body is skipped only when the composer is skipping and the changed flags under mask 3
      // equal 2. Any other flag value forces it to run.
      if ((changed and 3) != 2 || !composer.skipping) {
        if (isTraceInProgress()) {
          // Trace events are emitted only while a trace is recording. Each traceEventStart must be
          // matched by the traceEventEnd below.
          traceEventStart(-1399861998, changed, -1,
              "com.example.ui.screens.ComposableSingletons${'$'}DailyWeeklyRecommendationsScreenKt.lambda${'$'}-1399861998.<anonymous> (DailyWeeklyRecommendationsScreen.kt:117)")
        }

        // The back arrow carries the content description "Geri" and is always drawn white.
        Icon(Icons.AutoMirrored.Filled.ArrowBack,"Geri", null,Color.White, composer,3120, 4)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        // The skip branch still has to close the group opened for this lambda, or the
        // composition's slot positions fall out of step.
        composer.skipToGroupEnd()
      }
    } as Function2<Composer, Int, Unit>

  private var `lambda1255042992`: Function3<ColumnScope, Composer, Int, Unit> =
      composableLambdaInstance(1255042992, false) { cardScope: ColumnScope,
              composer: Composer, changed: Int ->
      sourceInformation(composer, "C152@6246L862:DailyWeeklyRecommendationsScreen.kt#2thlc2")
      // These lambdas take a scope argument, so the check uses mask 17 and compares against 16
      // instead of 3 and 2.
      if ((changed and 17) != 16 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(1255042992, changed, -1,
              "com.example.ui.screens.ComposableSingletons${'$'}DailyWeeklyRecommendationsScreenKt.lambda${'$'}1255042992.<anonymous> (DailyWeeklyRecommendationsScreen.kt:152)")
        }

        // The explicit Row padding of 12.dp sits inside the Card's own 14.dp horizontal and 10.dp
        // vertical margins.
        Row(Modifier.padding(12.dp), Arrangement.Start, Alignment.CenterVertically, composer,
            390) { rowComposer: Composer, rowChanged: Int ->
          sourceInformationMarkerStart(rowComposer, 1856142291,
              "C156@6414L247,162@6682L40,163@6743L347:DailyWeeklyRecommendationsScreen.kt#2thlc2")
          // A null content description makes the lightbulb decorative, so only the Text beside it
          // is announced.
          Icon(Icons.Default.Lightbulb,null,Modifier.size(28.dp), Color(0xFFF57F17), rowComposer,3504,
              0)
          Spacer(Modifier.width(10.dp), rowComposer, 6)
          // A line height of 16.sp on 12.sp text gives a little extra spacing between the wrapped
          // lines.
          Text("Peygamber Efendimiz'in (s.a.v.) ve ecdadımızın günün muayyen vakitlerinde okunmasını tavsiye buyurduğu şifa, bereket ve koruma menbaı sûre ve dualar.",null, Color(0xFF5D4037), 12.sp, null, null, null, 0L, null, null, 16.sp,0, false, 0, 0, null, null, rowComposer, 3462, 6, 130034)
          // This closes the marker opened at the top of the Row content; the two must stay paired.
          sourceInformationMarkerEnd(rowComposer)
        }
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    } as Function3<ColumnScope, Composer, Int, Unit>

  private var `lambda-1773790366`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1773790366, false) { itemScope: LazyItemScope,
              composer: Composer, changed: Int ->
      sourceInformation(composer, "C147@6027L46,145@5932L1190:DailyWeeklyRecommendationsScreen.kt#2thlc2")
      if ((changed and 17) != 16 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(-1773790366, changed, -1,
              "com.example.ui.screens.ComposableSingletons${'$'}DailyWeeklyRecommendationsScreenKt.lambda${'$'}-1773790366.<anonymous> (DailyWeeklyRecommendationsScreen.kt:145)")
        }

        // The Card content is the shared singleton above, so every item built from this lambda
        // shows the same fixed text.
        Card(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp), RoundedCornerShape(12.dp),
            CardDefaults.cardColors(Color(0xFFFFF9C4), 0L, 0L, 0L, composer, CardDefaults.`$stable` shl
                12 or 6, 14), null, null, `lambda1255042992`, composer, 196614, 24)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    } as Function3<LazyItemScope, Composer, Int, Unit>

  private var `lambda399870243`: Function2<Composer, Int, Unit> = composableLambdaInstance(399870243,
      false) { composer: Composer, changed: Int ->
      sourceInformation(composer, "C271@11178L115:DailyWeeklyRecommendationsScreen.kt#2thlc2")
      if ((changed and 3) != 2 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(399870243, changed, -1,
              "com.example.ui.screens.ComposableSingletons${'$'}DailyWeeklyRecommendationsScreenKt.lambda${'$'}399870243.<anonymous> (DailyWeeklyRecommendationsScreen.kt:271)")
        }

        Icon(Icons.Default.ContentCopy,"Kopyala", Modifier.size(18.dp), Color.Gray, composer,3504, 0)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    } as Function2<Composer, Int, Unit>

  private var `lambda1156471948`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1156471948, false) { composer: Composer,
              changed: Int ->
      sourceInformation(composer, "C286@12223L108:DailyWeeklyRecommendationsScreen.kt#2thlc2")
      if ((changed and 3) != 2 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(1156471948, changed, -1,
              "com.example.ui.screens.ComposableSingletons${'$'}DailyWeeklyRecommendationsScreenKt.lambda${'$'}1156471948.<anonymous> (DailyWeeklyRecommendationsScreen.kt:286)")
        }

        Icon(Icons.Default.Share,"Paylaş", Modifier.size(18.dp), Color.Gray, composer,3504, 0)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    } as Function2<Composer, Int, Unit>

  /**
   * These accessors hand out the same instance on every call. A caller that passes it on sees an
   * unchanged lambda and can skip recomposing.
   */
  public fun `getLambda$_1399861998$app`(): Function2<Composer, Int, Unit> = `lambda-1399861998`

  public fun `getLambda$_1773790366$app`(): Function3<LazyItemScope, Composer, Int, Unit> = `lambda-1773790366`

  public fun `getLambda$1255042992$app`(): Function3<ColumnScope, Composer, Int, Unit> = `lambda1255042992`

  public fun `getLambda$399870243$app`(): Function2<Composer, Int, Unit> = `lambda399870243`

  public fun `getLambda$1156471948$app`(): Function2<Composer, Int, Unit> = `lambda1156471948`
}
