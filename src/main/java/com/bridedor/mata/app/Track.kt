/*
 * Pairs a display title with a rawName string, compared by value.
 */
package com.bridedor.mata.app

data class Track(val title: String, val rawName: String)
