package unnamed;

/** Grants reflective access where the platform allows it. */
public final class ReflectionAccessor {
}
