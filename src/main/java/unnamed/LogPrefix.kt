package unnamed

/** The parts that open a purchases log line: "[Purchases] - " and the level's name. */
class LogPrefix(val level: LogLevel) {
    fun parts(): List<String> = listOf("[Purchases] - ", level.name)
}
