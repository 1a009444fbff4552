package unnamed

// A sink an EntryProcessor writes to.
interface ProcessorSink
