/*
 * Holds one story's texts and image resource, with an optional second image, caption and shloka
 * that default to null.
 */
package com.bridedor.mata.app

data class HistoryStory(
    val id: String,
    val title: String,
    val subtitle: String,
    val tag: String,
    val previewText: String,
    val fullText: String,
    val imageResId: Int,
    val imageCaption: String,
    val secondaryImageResId: Int? = null,
    val secondaryCaption: String? = null,
    val shlokaTitle: String? = null,
    val shloka: String? = null
)
