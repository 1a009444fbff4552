/*
 * An abstract base for the immutable maps, adding nothing to AbstractMap.
 */
package unnamed;

import java.util.AbstractMap;

public abstract class ImmutableMapBase extends AbstractMap {
}
