/*
 * Three discriminator modes as plain constants with no behaviour attached.
 */
package unnamed

enum class DiscriminatorMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC,
}
