package unnamed;

/**
 * Told a task's result. Tasks call onSuccess; an implementer overrides either onSuccess or
 * accept, which onSuccess hands the result to.
 */
public interface SuccessListener {
    default void onSuccess(Object result) {
        accept(result);
    }

    default void accept(Object result) {
    }
}
