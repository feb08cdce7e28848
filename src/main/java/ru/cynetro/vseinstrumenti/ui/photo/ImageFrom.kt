/*
 * Names the two sources a picked image can come from: gallery or camera.
 */
package ru.cynetro.vseinstrumenti.ui.photo

enum class ImageFrom {
    GALLERY, CAMERA
}
