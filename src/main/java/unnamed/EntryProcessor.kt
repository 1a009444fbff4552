package unnamed

// Handles one map entry against two inputs, writing to two sinks (WidgetBackgroundTask kind 0).
interface EntryProcessor {
    fun process(first: ProcessorInput?, second: ProcessorInput?, firstSink: ProcessorSink?, secondSink: ProcessorSink?, entry: Map.Entry<*, *>?)
}
