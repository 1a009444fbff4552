package unnamed;

import kotlin.Lazy;

/** A session's config: whether it validates, its capture session and its deferrable surfaces. */
public final class SessionConfigHolder {
    public final Lazy validation;
    public final Lazy session;
    public final Lazy deferrableSurfaces;

    public SessionConfigHolder(Lazy validation, Lazy session, Lazy deferrableSurfaces) {
        this.validation = validation;
        this.session = session;
        this.deferrableSurfaces = deferrableSurfaces;
    }
}
