/*
 * Checks that QrCodeGenerator's boolean matrix is a readable QR code by decoding it with ZXing.
 */
package com.example.home

import com.example.util.QrCodeGenerator
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.Decoder
import org.junit.Assert.assertEquals
import org.junit.Test

class QrMatrixRulesTest {
    /** A QR reader gets the share link back from the code the QR dialog draws. */
    @Test
    fun matrixDecodesToTheShareUrl() {
        val url = "https://downloads.example/Offline-Kuran-26.apk"
        val m = QrCodeGenerator.generateQrMatrix(url)
        val bits = BitMatrix(m.size)
        // The matrix is indexed row then column, while BitMatrix.set takes x then y, hence col,
        // row.
        for (row in m.indices) for (col in m[row].indices) if (m[row][col]) bits.set(col, row)
        assertEquals(url, Decoder().decode(bits).text)
    }
}
