package unnamed;

import java.util.Collection;

public final class CollectionMapper {
    private CollectionMapper() {
    }

    // The size of a collection, or defaultSize for any other iterable.
    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }
}
