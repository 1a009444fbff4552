package unnamed

/** The tab control of a tabs component; it carries no properties of its own. */
object TabControl
