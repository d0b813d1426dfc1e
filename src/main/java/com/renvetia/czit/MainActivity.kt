/*
 * Inflates the link screen and wires Download so that each tap passes the trimmed field text, with
 * this activity as context, to DownloadVideosMain.start.
 */
package com.renvetia.czit

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.renvetia.czit.webservices.DownloadVideosMain

/**
 * The launcher screen: a link field and a Download button that hands the link on.
 */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val link = findViewById<EditText>(R.id.link)
        findViewById<Button>(R.id.download).setOnClickListener {
            // The text is read when the button is tapped, so edits made after onCreate are used.
            DownloadVideosMain.start(this, link.text.toString().trim())
        }
    }
}
