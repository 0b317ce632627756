package c.q;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/**
 * NavDirections under its obfuscated name: a() is the action id, b() the arguments.
 */
public interface n extends NavDirections {

    int a();

    Bundle b();

    @Override
    default int getActionId() {
        return a();
    }

    @Override
    default Bundle getArguments() {
        return b();
    }
}
