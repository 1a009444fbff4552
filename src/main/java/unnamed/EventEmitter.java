package unnamed;

// The sink an event stream sends its events to; set by setListener, cleared by onCancel.
public interface EventEmitter {
}
