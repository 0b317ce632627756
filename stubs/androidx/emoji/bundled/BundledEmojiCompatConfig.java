/*
 * Stand-in for androidx.emoji's BundledEmojiCompatConfig, which no reachable registry serves.
 * The bundled emoji font is not rebuilt, so the configuration carries nothing.
 */
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    /**
     * Ignores the context; the library's config loads a bundled font.
     */
    public BundledEmojiCompatConfig(Context context) {
    }
}
