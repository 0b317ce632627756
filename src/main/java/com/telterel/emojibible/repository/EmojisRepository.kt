/*
 * Builds the full emoji list from the bundled emoji-test.txt asset by walking it line by line.
 * Group and subgroup headers set context that is attached to every emoji read after them. The
 * parse runs once, on first access of the lazy value, and the result is reused after that.
 */
package com.telterel.emojibible.repository

import android.content.res.AssetManager
import com.telterel.emojibible.model.Emoji
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

class EmojisRepository(val assetManager: AssetManager) {

    companion object {
        const val ZERO = 0
    }

    /**
     * This is a Lazy, not a list, so callers read emojis.value; the asset is opened only on that
     * first read.
     */
    val emojis = lazy {
        val emojis = mutableListOf<Emoji>()
        var group = ""
        var subGroup = ""
        BufferedReader(InputStreamReader(assetManager.open("emoji-test.txt"))).use { reader ->
            // Lines after a subgroup header are read as emojis until a blank line
            var searchingEmoji = false
            reader.forEachLine { line ->
                when {
                    // Only the group name is updated here; it applies to every emoji until the
                    // next group header.
                    line.startsWith("# group: ") -> group = line.substringAfter("# group: ")
                    line.startsWith("# subgroup: ") -> {
                        subGroup = line.substringAfter("# subgroup: ")
                        searchingEmoji = true
                    }
                    searchingEmoji -> {
                        if (line.isNotBlank()) {
                            // Only fully-qualified entries are kept, so other qualification
                            // statuses of the same emoji do not appear as duplicates.
                            if (line.contains("fully-qualified")) {
                                // For a data line ending in "# 😀 E1.0 grinning face", the text
                                // after "# " is "😀 E1.0 grinning face", so the emoji is "😀" and
                                // skipping two spaces leaves "grinning face", which becomes
                                // "Grinning face".
                                val emojiString = line.substringAfter("# ").substringBefore(" ")
                                val emojiDescription =
                                    line.substringAfter("# ").substringAfter(" ").substringAfter(" ").run {
                                        replaceFirstChar {
                                            if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
                                        }
                                    }
                                emojis.add(
                                    Emoji(
                                        emojiString,
                                        group,
                                        subGroup,
                                        emojiDescription,
                                    )
                                )
                            }
                        } else searchingEmoji = false
                    }
                }
            }
        }
        emojis
    }

}
