package com.example.home

import com.example.util.QrCodeGenerator
import org.junit.Assert.assertEquals
import org.junit.Test

class QrMatrixRulesTest {
    /** What a scanner needs to find the code the QR dialog draws: 29×29 with three finder squares. */
    @Test
    fun matrixIs29SquareWithThreeFinderPatterns() {
        val m = QrCodeGenerator.generateQrMatrix("https://downloads.example/Offline-Kuran-26.apk")
        assertEquals(29, m.size)
        m.forEach { assertEquals(29, it.size) }
        for ((top, left) in listOf(0 to 0, 0 to 22, 22 to 0)) {
            for (y in 0..6) for (x in 0..6) {
                val dark = y == 0 || y == 6 || x == 0 || x == 6 || (y in 2..4 && x in 2..4)
                assertEquals("finder at ($top,$left), module ($y,$x)", dark, m[top + y][left + x])
            }
        }
    }
}
