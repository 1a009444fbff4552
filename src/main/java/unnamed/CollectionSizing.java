/*
 * Forwards capacity sizing for an expected entry count to MapBuilder.
 */
package unnamed;

public final class CollectionSizing {
    private CollectionSizing() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapBuilder.mapCapacity(expectedSize);
    }
}
