/*
 * Builds the two navigation requests that leave the home screen: one to a group screen carrying a
 * group name, one to a single emoji. Each factory calls a constructor that rejects null and stores
 * the value in a public arguments map. getArguments() turns that map into the Bundle sent with the
 * action named by getActionId(). equals, hashCode and toString read the same map.
 */
package com.telterel.emojibible.view.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.telterel.emojibible.R;
import com.telterel.emojibible.model.Emoji;

import java.io.Serializable;
import java.util.HashMap;

public class HomeFragmentDirections {
    private HomeFragmentDirections() {
    }

    /**
     * Throws IllegalArgumentException for a null group, through the constructor.
     */
    public static NavigateToEmojiGroup navigateToEmojiGroup(String group) {
        return new NavigateToEmojiGroup(group);
    }

    public static ViewEmoji viewEmoji(Emoji emoji) {
        return new ViewEmoji(emoji);
    }

    /**
     * Carries one required group string. getArguments() stores it under "group", the key
     * EmojiGroupFragmentArgs.fromBundle reads and requires to be non-null.
     */
    public static class NavigateToEmojiGroup implements NavDirections {
        /**
         * Public and mutable; every method reads the group back from here, so a change made after
         * construction shows up in getArguments() and equals.
         */
        public final HashMap arguments = new HashMap();

        public NavigateToEmojiGroup(String group) {
            if (group == null) {
                throw new IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("group", group);
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always puts the key, but if it is removed later the Bundle comes
            // back empty, and EmojiGroupFragmentArgs.fromBundle then throws for the missing key.
            if (arguments.containsKey("group")) {
                String group = (String) arguments.get("group");
                // Stored as a plain string under the same key that the receiving side reads.
                __result.putString("group", group);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // A fixed value for the class, so every instance reports the same action.
            return R.id.navigateToEmojiGroup;
        }

        public String getGroup() {
            return (String) arguments.get("group");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NavigateToEmojiGroup that = (NavigateToEmojiGroup) object;
            // Key presence is checked before the values, so a map without "group" differs from one
            // holding a null group, although getGroup() returns null for both.
            if (arguments.containsKey("group") != that.arguments.containsKey("group")) {
                return false;
            }
            if (getGroup() != null ? !getGroup().equals(that.getGroup()) : that.getGroup() != null) {
                return false;
            }
            // Both sides return the same constant here, but the check keeps equals in step with
            // hashCode.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Seed 1 times 31 plus the group's hash; a null group adds 0.
            result = 31 * result + (getGroup() != null ? getGroup().hashCode() : 0);
            // Equal groups with different getActionId() values give different hashes, matching
            // equals.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToEmojiGroup(actionId=" + getActionId() + "){"
                    + "group=" + getGroup()
                    + "}";
        }
    }

    /**
     * Uses the same argument handling and the same getActionId() value as
     * EmojiGroupFragmentDirections.ViewEmoji. Because it is a distinct class, instances of the two
     * never compare equal.
     */
    public static class ViewEmoji implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Rejects null up front, the same way NavigateToEmojiGroup does.
         */
        public ViewEmoji(Emoji emoji) {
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
                // Tests the Emoji type, not the value: Parcelable wins when Emoji implements it,
                // and a null value also goes through putParcelable.
                if (Parcelable.class.isAssignableFrom(Emoji.class) || emoji == null) {
                    __result.putParcelable("emoji", Parcelable.class.cast(emoji));
                } else if (Serializable.class.isAssignableFrom(Emoji.class)) {
                    __result.putSerializable("emoji", Serializable.class.cast(emoji));
                } else {
                    // Only reached for a non-null emoji whose class implements neither interface.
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
            // Emojis are compared with Emoji.equals; two nulls match.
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
            // Adds the action id after the emoji hash, matching the last check in equals.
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
