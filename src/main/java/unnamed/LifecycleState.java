/*
 * Three creation stages in declared order: pending, creating, then created.
 */
package unnamed;

public enum LifecycleState {
    PENDING,
    CREATING,
    CREATED
}
