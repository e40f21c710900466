package com.welvetia.dayscounter

import org.junit.Test

/**
 * The README's start command: runs the app in its host as the launcher does and prints what the
 * main screen shows. Not a test; the normal test run leaves it out.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        val main = launch()
        println("Toolbar: ${main.findViewById<android.widget.TextView>(R.id.toolbarInitial).text} | ${main.findViewById<android.widget.TextView>(R.id.toolbarTitle).text}")
        val cards = cards(main)
        println("${cards.size} card(s)")
        cards.forEach { println("- ${it.text(R.id.title)}: ${it.text(R.id.count)} (${it.text(R.id.countType)})") }
    }
}
