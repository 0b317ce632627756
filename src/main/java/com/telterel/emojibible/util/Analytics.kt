/*
 * Extends FirebaseAnalytics with one call that logs the predefined screen_view event, putting the
 * screen name and class into a new Bundle under the standard parameter keys.
 */
package com.telterel.emojibible.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs a screen view of the given screen, as HomeFragment.onResume does.
 */
fun FirebaseAnalytics.logCurrentScreen(screenName: String, screenClass: String) {
    logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
    })
}
