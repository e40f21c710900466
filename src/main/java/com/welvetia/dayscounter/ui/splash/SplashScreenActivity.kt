/*
 * Forwards straight to the main screen and finishes itself, so the splash is not left on the back
 * stack.
 */
package com.welvetia.dayscounter.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welvetia.dayscounter.navigator.Navigator

class SplashScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Navigator.navigateToMainActivity(this)
        finish()
    }
}
