package com.telterel.emojibible

import android.app.Application
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat

class MyApplication : Application() {

    /**
     * Runs before any activity, so AppContainer.context is ready before the repository is used.
     */
    override fun onCreate() {
        super.onCreate()
        // Initializing the AppContainer dependency injector
        AppContainer.context = this
        // Sets up EmojiCompat with the bundled emoji font
        EmojiCompat.init(BundledEmojiCompatConfig(this))


    }

}
