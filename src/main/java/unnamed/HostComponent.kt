package unnamed

/** Part of the wiring that builds an adapter's dependencies. */
interface HostComponent
