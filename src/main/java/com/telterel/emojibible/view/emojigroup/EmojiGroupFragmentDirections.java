/*
 * Builds the navigation request that leads from the group screen to a single emoji. viewEmoji()
 * wraps the emoji in a ViewEmoji. Its getArguments() packs the emoji into a Bundle under "emoji",
 * and its getActionId() names the navigation action that carries it.
 */
package com.telterel.emojibible.view.emojigroup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.telterel.emojibible.R;
import com.telterel.emojibible.model.Emoji;

import java.io.Serializable;
import java.util.HashMap;

public class EmojiGroupFragmentDirections {
    private EmojiGroupFragmentDirections() {
    }

    /**
     * Throws IllegalArgumentException for null, through the ViewEmoji constructor.
     */
    public static ViewEmoji viewEmoji(Emoji emoji) {
        return new ViewEmoji(emoji);
    }

    /**
     * Carries one required emoji. The fixed value from getActionId() is part of equals and
     * hashCode.
     */
    public static class ViewEmoji implements NavDirections {
        /**
         * Public and mutable; getEmoji(), getArguments(), equals and hashCode all read from it.
         */
        public final HashMap arguments = new HashMap();

        public ViewEmoji(Emoji emoji) {
            // Rejected here, so getArguments() finds a non-null emoji unless the public arguments map
            // is changed afterwards.
            if (emoji == null) {
                throw new IllegalArgumentException("Argument \"emoji\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("emoji", emoji);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("emoji")) {
                Emoji emoji = (Emoji) arguments.get("emoji");
                // Parcelable is chosen whenever Emoji implements it; a null value is also stored
                // through putParcelable, because casting null succeeds for either type.
                if (Parcelable.class.isAssignableFrom(Emoji.class) || emoji == null) {
                    __result.putParcelable("emoji", Parcelable.class.cast(emoji));
                } else if (Serializable.class.isAssignableFrom(Emoji.class)) {
                    __result.putSerializable("emoji", Serializable.class.cast(emoji));
                } else {
                    // Reached only when the value is non-null and Emoji implements neither
                    // interface.
                    throw new UnsupportedOperationException(Emoji.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.viewEmoji;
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
            ViewEmoji that = (ViewEmoji) object;
            if (arguments.containsKey("emoji") != that.arguments.containsKey("emoji")) {
                return false;
            }
            if (getEmoji() != null ? !getEmoji().equals(that.getEmoji()) : that.getEmoji() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getEmoji() != null ? getEmoji().hashCode() : 0);
            // Mixes in the action id, so with emoji hash h the result is 31 * (31 + h) +
            // getActionId().
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ViewEmoji(actionId=" + getActionId() + "){"
                    + "emoji=" + getEmoji()
                    + "}";
        }
    }
}
