package com.example.util

object QrCodeGenerator {
    /**
     * Generates a 29x29 QR-style matrix encoding the text in byte mode.
     */
    fun generateQrMatrix(text: String): Array<BooleanArray> {
        // Side length 29 follows from 4 * 3 + 17, the same 3 used for the dark-module row below.
        val size = 29
        val matrix = Array(size) { BooleanArray(size) { false } }
        val reserved = Array(size) { BooleanArray(size) { false } }

        // 1. Draw Finder Patterns
        drawFinderPattern(matrix, reserved, 0, 0)
        // Arguments are (column, row), so this is the top-right finder at columns 22..28, rows
        // 0..6.
        drawFinderPattern(matrix, reserved, size - 7, 0)
        drawFinderPattern(matrix, reserved, 0, size - 7)

        // 2. Draw Alignment Pattern with its top-left corner at (20, 20)
        drawAlignmentPattern(matrix, reserved, 20, 20)

        // 3. Draw Timing Patterns
        for (i in 8 until size - 8) {
            // Even indices are dark, so the run from 8 to 20 starts and ends dark.
            val isDark = i % 2 == 0
            matrix[6][i] = isDark
            matrix[i][6] = isDark
            reserved[6][i] = true
            reserved[i][6] = true
        }

        // 4. Draw Dark Module (Always at (4*version + 9, 8) = (21, 8))
        matrix[4 * 3 + 9][8] = true
        reserved[4 * 3 + 9][8] = true

        // 5. Reserve Format Info Areas: nine modules by the top-left finder, eight by the others
        for (i in 0..8) {
            reserved[8][i] = true
            reserved[i][8] = true
        }
        for (i in 0..7) {
            reserved[8][size - 1 - i] = true
            reserved[size - 1 - i][8] = true
        }

        // 6. Encode Data
        // Byte mode, with the text capped at 53 bytes.
        val rawBytes = text.toByteArray(Charsets.UTF_8)
        val dataBits = mutableListOf<Boolean>()

        // Mode Indicator for Byte Mode: 0100
        dataBits.addAll(listOf(false, true, false, false))

        // Character Count Indicator: 8 bits for Version 1-9 byte mode
        val count = rawBytes.size.coerceAtMost(53)
        // Count is written as 8 bits, most significant first; the cap of 53 keeps it within 8
        // bits.
        for (i in 7 downTo 0) {
            dataBits.add(((count shr i) and 1) == 1)
        }

        // Byte Data
        for (b in 0 until count) {
            // Masking turns Kotlin's signed byte into 0..255, so the shifts below yield exactly 8
            // bits.
            val byteVal = rawBytes[b].toInt() and 0xFF
            for (i in 7 downTo 0) {
                dataBits.add(((byteVal shr i) and 1) == 1)
            }
        }

        // 440 bits is 55 bytes. A full 53-byte text uses 12 + 424 = 436 bits, so alignment brings
        // it to 440 and no terminator fits.
        val totalDataBitsCapacity = 440
        // Align to byte boundary before the terminator
        while (dataBits.size < totalDataBitsCapacity && dataBits.size % 8 != 0) {
            dataBits.add(false)
        }
        // Add terminator
        for (i in 0 until 4) {
            if (dataBits.size < totalDataBitsCapacity) dataBits.add(false)
            else break
        }
        // Pad to byte boundary
        while (dataBits.size % 8 != 0) {
            dataBits.add(false)
        }
        // Add padding bytes
        var padToggle = true
        while (dataBits.size < totalDataBitsCapacity) {
            // Pad bytes alternate starting with 0xEC. "Hi" gets 50 of them.
            val padByte = if (padToggle) 0xEC else 0x11
            for (i in 7 downTo 0) {
                dataBits.add(((padByte shr i) and 1) == 1)
            }
            padToggle = !padToggle
        }

        // The 15 Reed-Solomon error-correction codewords of version 3-L follow the 55 data codewords.
        val dataCodewords = IntArray(totalDataBitsCapacity / 8) { c ->
            (0..7).fold(0) { acc, i -> (acc shl 1) or (if (dataBits[c * 8 + i]) 1 else 0) }
        }
        for (ec in reedSolomonRemainder(dataCodewords, 15)) {
            for (i in 7 downTo 0) {
                dataBits.add(((ec shr i) and 1) == 1)
            }
        }

        // 7. Fill Data Bits Zigzag
        var bitIndex = 0
        var dirUp = true
        var colRight = size - 1
        while (colRight > 0) {
            // Moving from column 6 to 5 keeps the pairs (5,4), (3,2), (1,0) clear of the timing
            // column.
            if (colRight == 6) { // Vertical timing column skip
                colRight--
            }
            val rows = if (dirUp) (size - 1) downTo 0 else 0 until size
            for (row in rows) {
                for (col in 0..1) {
                    val x = colRight - col
                    // Reserved modules consume no bit, so the bit order only follows free modules.
                    if (!reserved[row][x]) {
                        var bit = false
                        // The 7 remainder modules after the last codeword take false, which is
                        // then masked like any other bit.
                        if (bitIndex < dataBits.size) {
                            bit = dataBits[bitIndex++]
                        }
                        
                        // Apply Mask Pattern 0: (row + col) % 2 == 0
                        val maskMatch = (row + x) % 2 == 0
                        // The mask uses the absolute column x, not the 0/1 offset within the pair.
                        matrix[row][x] = bit xor maskMatch
                    }
                }
            }
            dirUp = !dirUp
            colRight -= 2
        }

        // 8. Draw Format Information: level L with mask 0
        val formatBits = listOf(true, true, true, false, true, true, true, true, true, false, false, false, true, false, false)
        
        // Bits 0..7 go left of the finder on row 8, skipping column 6; bits 7..14 go to the right.
        var f = 0
        try {
            // Top left
            for (i in 0..8) {
                if (i != 6 && f < formatBits.size) { // Skip vertical timing
                    matrix[8][i] = formatBits[f++]
                }
            }
            // Top right: bits 7..14 in columns 21..28
            f = 7
            for (i in size - 8 until size) {
                if (f < formatBits.size) {
                    matrix[8][i] = formatBits[f++]
                }
            }

            // Reset f for vertical part
            f = 0
            // Bottom left
            var r = size - 1
            // This writes rows 28 down to 22 in column 8.
            while (r >= size - 7) {
                if (f < formatBits.size) {
                    matrix[r][8] = formatBits[f++]
                }
                r--
            }
            // Top left vertical
            for (r in 8 downTo 0) {
                if (r != 6 && f < formatBits.size) {
                    matrix[r][8] = formatBits[f++]
                }
            }
        } catch (e: Exception) {
            // Errors while drawing format information are ignored
        }

        return matrix
    }

    /** The remainder of data(x)·x^ecCount divided by the QR generator polynomial, over GF(256) with 0x11D. */
    private fun reedSolomonRemainder(data: IntArray, ecCount: Int): IntArray {
        // Generator (x - α^0)(x - α^1)…(x - α^(ecCount-1)), coefficients from the highest power down, leading 1 left out
        val generator = IntArray(ecCount).also { it[ecCount - 1] = 1 }
        var root = 1
        repeat(ecCount) {
            for (j in 0 until ecCount) {
                generator[j] = gfMultiply(generator[j], root) xor (if (j + 1 < ecCount) generator[j + 1] else 0)
            }
            root = gfMultiply(root, 2)
        }
        val remainder = IntArray(ecCount)
        for (b in data) {
            val factor = b xor remainder[0]
            System.arraycopy(remainder, 1, remainder, 0, ecCount - 1)
            remainder[ecCount - 1] = 0
            for (j in 0 until ecCount) remainder[j] = remainder[j] xor gfMultiply(generator[j], factor)
        }
        return remainder
    }

    private fun gfMultiply(a: Int, b: Int): Int {
        var result = 0
        for (i in 7 downTo 0) {
            result = (result shl 1) xor ((result ushr 7) * 0x11D)
            result = result xor ((b ushr i) and 1) * a
        }
        return result
    }

    /**
     * x is the column and y the row. The -1..7 range adds the separator ring, and the bounds check
     * drops the parts that fall outside the matrix.
     */
    private fun drawFinderPattern(matrix: Array<BooleanArray>, reserved: Array<BooleanArray>, startX: Int, startY: Int) {
        // Finder square plus its one-module separator ring
        for (y in -1..7) {
            for (x in -1..7) {
                val actualX = startX + x
                val actualY = startY + y
                if (actualX in matrix.indices && actualY in matrix.indices) {
                    reserved[actualY][actualX] = true
                    // Check if coordinates are part of the finder square boundaries
                    val isBorder = (x in 0..6) && (y == 0 || y == 6) ||
                                  (y in 0..6) && (x == 0 || x == 6)
                    val isCenter = (x in 2..4) && (y in 2..4)
                    matrix[actualY][actualX] = isBorder || isCenter
                }
            }
        }
    }

    private fun drawAlignmentPattern(matrix: Array<BooleanArray>, reserved: Array<BooleanArray>, startX: Int, startY: Int) {
        for (y in 0..4) {
            for (x in 0..4) {
                val actualX = startX + x
                val actualY = startY + y
                if (actualX in matrix.indices && actualY in matrix.indices) {
                    reserved[actualY][actualX] = true
                    val isOuter = x == 0 || x == 4 || y == 0 || y == 4
                    val isCenter = x == 2 && y == 2
                    matrix[actualY][actualX] = isOuter || isCenter
                }
            }
        }
    }
}
