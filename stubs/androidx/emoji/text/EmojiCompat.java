/*
 * Stand-in for androidx.emoji's EmojiCompat, which no reachable registry serves. It holds only
 * what MyApplication calls: init keeps the configuration as the process-wide instance. No emoji
 * font is loaded; the platform's own font draws the emoji.
 */
package androidx.emoji.text;

public class EmojiCompat {

    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    /**
     * Replaces the instance on each call; the library keeps its first.
     */
    public static EmojiCompat init(Config config) {
        instance = new EmojiCompat(config);
        return instance;
    }

    public abstract static class Config {
    }
}
