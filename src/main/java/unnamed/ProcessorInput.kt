package unnamed

// An input an EntryProcessor reads from.
interface ProcessorInput
