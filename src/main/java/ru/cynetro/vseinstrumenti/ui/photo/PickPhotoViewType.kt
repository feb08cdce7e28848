/*
 * Kinds of tile in PickPhotoAdapter; their ordinals serve as RecyclerView view types.
 */
package ru.cynetro.vseinstrumenti.ui.photo

enum class PickPhotoViewType {
    EMPTY, PHOTO
}
