package unnamed

/** How an int field is written: as a plain varint, zigzag-signed, or fixed width. */
enum class EncodingMode {
    DEFAULT,
    SIGNED,
    FIXED,
}
