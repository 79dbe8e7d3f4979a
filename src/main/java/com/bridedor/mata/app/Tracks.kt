/*
 * Holds one fixed list of four Track entries in declaration order.
 */
package com.bridedor.mata.app

object Tracks {
    val all: List<Track> = listOf(
        Track("हिंगलाज माता आरती", "aarti"),
        Track("हिंगलाज माता स्तुति", "stuti"),
        Track("हिंगलाज चालीसा", "chalisa"),
        Track("हिंगलाज अष्टक", "ashtak")
    )
}
