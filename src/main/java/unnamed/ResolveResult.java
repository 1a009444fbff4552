package unnamed;

/** The outcome of resolving a feature group: SupportedResult or UnsupportedResult. */
public interface ResolveResult {
}
