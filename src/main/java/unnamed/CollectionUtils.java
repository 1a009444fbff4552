package unnamed;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return CollectionMapper.collectionSizeOrDefault(items, defaultSize);
    }

    // True for a use case whose settled configuration names it a video capture.
    public static boolean isVideoCapture(Object useCase) {
        return useCase instanceof UseCaseSettings
                && ((UseCaseSettings) useCase).retrieveOption(UseCaseSettings.OPTION_CAPTURE_TYPE, null) == CaptureType.VIDEO_CAPTURE;
    }
}
