/*
 * Forwards to CollectionMapper: a collection's own size, otherwise the given default.
 */
package unnamed;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return CollectionMapper.collectionSizeOrDefault(items, defaultSize);
    }
}
