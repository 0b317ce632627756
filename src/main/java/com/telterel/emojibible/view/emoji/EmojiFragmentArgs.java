/*
 * Rebuilds the emoji screen's arguments from a navigation Bundle. fromBundle() requires a non-null
 * "emoji" entry and stores it in the arguments map, which getEmoji(), equals, hashCode and
 * toString read back. It throws if the key is missing, if the value is null, or if the Emoji type
 * is neither Parcelable nor Serializable.
 */
package com.telterel.emojibible.view.emoji;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.telterel.emojibible.model.Emoji;

import java.io.Serializable;
import java.util.HashMap;

public class EmojiFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    private EmojiFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static EmojiFragmentArgs fromBundle(Bundle bundle) {
        EmojiFragmentArgs __args = new EmojiFragmentArgs();
        // Set before reading so the Emoji stored in the bundle is resolved with this class's
        // loader.
        bundle.setClassLoader(EmojiFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("emoji")) {
            // This checks the Emoji class itself, not the stored value; either interface lets the
            // bundle hold it.
            if (Parcelable.class.isAssignableFrom(Emoji.class) || Serializable.class.isAssignableFrom(Emoji.class)) {
                Emoji emoji = (Emoji) bundle.get("emoji");
                if (emoji == null) {
                    throw new IllegalArgumentException("Argument \"emoji\" is marked as non-null but was passed a null value.");
                }
                __args.arguments.put("emoji", emoji);
            } else {
                throw new UnsupportedOperationException(Emoji.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"emoji\" is missing and does not have an android:defaultValue");
        }
        return __args;
    }

    public Emoji getEmoji() {
        return (Emoji) arguments.get("emoji");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EmojiFragmentArgs that = (EmojiFragmentArgs) object;
        if (arguments.containsKey("emoji") != that.arguments.containsKey("emoji")) {
            return false;
        }
        // Compares the emoji values with their own equals; two null emojis count as equal.
        if (getEmoji() != null ? !getEmoji().equals(that.getEmoji()) : that.getEmoji() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash uses only the emoji, matching what equals compares.
        result = 31 * result + (getEmoji() != null ? getEmoji().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EmojiFragmentArgs{"
                + "emoji=" + getEmoji()
                + "}";
    }

    public static class Builder {
    }
}
