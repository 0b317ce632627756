/*
 * Feeds EmojisRepository a small emoji-test.txt through a mocked AssetManager and checks the
 * parsed list, which tests the parser's filtering and header tracking without the real asset.
 */
package com.telterel.emojibible.repository

import android.content.res.AssetManager
import com.telterel.emojibible.model.Emoji
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmojisRepositoryTest {

    @Test
    fun keepsFullyQualifiedLinesOfEachSubgroupWithTheLatestHeaders() {
        // The "unqualified" and "component" lines are expected to be dropped, and the heart entry
        // must take its subgroup from the second subgroup header.
        val text = """
            # group: Smileys & Emotion
            # subgroup: face-smiling
            1F600 ; fully-qualified     # 😀 E1.0 grinning face
            1F3D6 ; unqualified         # 🏖 E0.7 beach with umbrella
            1F3FB ; component           # 🏻 E1.0 light skin tone

            1F98A ; fully-qualified     # 🦊 E3.0 fox
            # subgroup: heart
            1F496 ; fully-qualified     # 💖 E0.6 sparkling heart
        """.trimIndent()
        val assets = mock(AssetManager::class.java)
        `when`(assets.open("emoji-test.txt")).thenReturn(text.byteInputStream())

        // Each kept line becomes an Emoji built from the text after "#": the 😀 and the name, with
        // the E1.0 version dropped and the first letter capitalised, so "grinning face" becomes
        // "Grinning face".
        assertEquals(
            listOf(
                Emoji("😀", "Smileys & Emotion", "face-smiling", "Grinning face"),
                Emoji("💖", "Smileys & Emotion", "heart", "Sparkling heart")
            ),
            EmojisRepository(assets).emojis.value
        )
    }
}
