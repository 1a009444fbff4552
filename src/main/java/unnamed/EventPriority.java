package unnamed;

// Priority of an event context; stored in the database by ordinal.
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
