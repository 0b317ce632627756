package c.q;

import androidx.navigation.NavArgs;

/**
 * NavArgs under its obfuscated name.
 */
public interface d_2 extends NavArgs {
}
