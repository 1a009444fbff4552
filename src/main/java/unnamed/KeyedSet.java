/*
 * Single-method interface that exposes a raw, untyped Set of keys.
 */
package unnamed;

import java.util.Set;

public interface KeyedSet {
    Set getKeys();
}
