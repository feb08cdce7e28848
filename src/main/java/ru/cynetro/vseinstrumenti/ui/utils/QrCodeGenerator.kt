/*
 * Encodes text as a QR code with zxing, using medium error correction and no quiet zone. The bit
 * matrix is then drawn into an RGB_565 bitmap, black for set modules and white for the rest. When
 * trim is set, the count of leading empty rows is cut from all four sides, so the bitmap can end
 * up smaller than the requested size.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import com.google.zxing.qrcode.QRCodeWriter
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Thin wrapper around zxing
 */
abstract class QrCodeGenerator {

    companion object {

        fun generateQrCode(content: String, width: Int, height: Int, trim: Boolean): Bitmap {

            val hintMap = mapOf<EncodeHintType, Any>(
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
                EncodeHintType.MARGIN to 0
            )

            // zxing's encode throws WriterException for content it cannot encode, and that
            // exception propagates to the caller.
            val bitMatrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                width,
                height,
                hintMap
            )

            return bitMatrix.renderBitmap(trim)
        }

        private fun BitMatrix.renderBitmap(trim: Boolean): Bitmap {

            val width = getWidth()
            val height = getHeight()

            // Number of leading empty rows, used as the margin to cut off on every side
            val margin = if (trim) {
                // For example, a 200x200 matrix whose first set module lies in row 8 gives a
                // margin of 8 and a 184x184 bitmap.
                var minEdge = 0
                var found = false
                // Only the top rows are scanned, and the same count is removed from the left,
                // right and bottom as well.
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        if (get(x, y)) {
                            found = true
                            break
                        }
                    }
                    if (found) break
                    minEdge++
                }
                minEdge
            } else {
                0
            }

            val resultWidth = getWidth() - margin * 2
            val resultHeight = getHeight() - margin * 2

            val pixels = IntArray(resultHeight * resultWidth)

            for (y in margin until height - margin) {
                // offset is where the output row starts, and x - margin shifts the columns so that
                // the crop begins at index 0.
                val offset = (y - margin) * resultWidth
                for (x in margin until width - margin) {
                    pixels[offset + x - margin] = if (get(x, y)) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }
                }
            }

            // setPixels with stride resultWidth copies the packed array into the bitmap row by
            // row.
            return Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.RGB_565).apply {
                setPixels(pixels, 0, resultWidth, 0, 0, resultWidth, resultHeight)
            }
        }
    }
}
