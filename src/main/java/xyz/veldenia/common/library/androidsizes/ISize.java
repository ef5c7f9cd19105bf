/*
 * Describes a size as a width and a height, each an int.
 */
package xyz.veldenia.common.library.androidsizes;

public interface ISize {
    int width();

    int height();
}
