/*
 * Abstract base joining AbstractBase with BaseContract and fixing a zero default.
 */
package unnamed;

public abstract class DefaultBase extends AbstractBase implements BaseContract {
    public static final int DEFAULT_VALUE = 0;
}
