/*
 * Names the two input formats a caller can choose between: default and YUV.
 */
package unnamed;

public enum InputFormat {
    DEFAULT,
    YUV
}
