package com.telterel.emojibible

import android.content.Context
import com.telterel.emojibible.repository.EmojisRepository

// Dependency Injection container at the application level.
object AppContainer {
    /**
     * Must be assigned before emojisRepository is first read, or lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    // Using lazy delegation ensures that the repository is created only when it is first needed.
    // The default lazy delegation is synchronized, so multiple threads cannot initialize it simultaneously.
    val emojisRepository: EmojisRepository by lazy {
        EmojisRepository(context.assets)
    }
}
