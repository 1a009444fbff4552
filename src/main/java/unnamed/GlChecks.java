package unnamed;

/** Another name for the GL checks in GlUtils. */
public final class GlChecks {
    private GlChecks() {
    }

    public static void checkInitialized(boolean initialized, boolean expected) {
        GlUtils.checkInitialized(initialized, expected);
    }

    public static void checkGlThread(Thread glThread) {
        GlUtils.checkGlThread(glThread);
    }
}
