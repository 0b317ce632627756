/*
 * Rebuilds the group screen's arguments from a navigation Bundle. fromBundle() reads the "group"
 * string and throws IllegalArgumentException if the key is missing or the value is null. It keeps
 * the string in the arguments map, which getGroup(), equals, hashCode and toString read.
 */
package com.telterel.emojibible.view.emojigroup;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EmojiGroupFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    private EmojiGroupFragmentArgs() {
    }

    public static EmojiGroupFragmentArgs fromBundle(Bundle bundle) {
        EmojiGroupFragmentArgs __args = new EmojiGroupFragmentArgs();
        bundle.setClassLoader(EmojiGroupFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("group")) {
            String group;
            // getString also returns null when the key holds a non-String value, so that case
            // fails the null check below.
            group = bundle.getString("group");
            if (group == null) {
                throw new IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.");
            }
            __args.arguments.put("group", group);
        } else {
            throw new IllegalArgumentException("Required argument \"group\" is missing and does not have an android:defaultValue");
        }
        return __args;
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
        EmojiGroupFragmentArgs that = (EmojiGroupFragmentArgs) object;
        // Key presence is compared first, so an instance missing "group" never equals one that
        // holds the key with a null value.
        if (arguments.containsKey("group") != that.arguments.containsKey("group")) {
            return false;
        }
        if (getGroup() != null ? !getGroup().equals(that.getGroup()) : that.getGroup() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Seeded with 1: group "a" gives 31 + 97 = 128.
        result = 31 * result + (getGroup() != null ? getGroup().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EmojiGroupFragmentArgs{"
                + "group=" + getGroup()
                + "}";
    }

    public static class Builder {
    }
}
