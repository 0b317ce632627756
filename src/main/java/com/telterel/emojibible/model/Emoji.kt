/*
 * Holds one parsed emoji entry, which is serializable so it can be passed whole between screens.
 */
package com.telterel.emojibible.model

import java.io.Serializable

data class Emoji(
    val emoji: String,
    val group: String,
    val subGroup: String,
    val description: String
) : Serializable
