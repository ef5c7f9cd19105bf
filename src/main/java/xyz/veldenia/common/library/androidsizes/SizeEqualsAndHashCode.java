/*
 * Shared equality and hashing for ISize values that compare width and height only, so two
 * different implementations with the same dimensions are equal and hash alike.
 */
package xyz.veldenia.common.library.androidsizes;

public class SizeEqualsAndHashCode {
    private SizeEqualsAndHashCode() {
    }

    static boolean equals(ISize left, Object other) {
        if (left == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (other instanceof ISize) {
            final ISize size = (ISize)other;
            return left.width() == size.width() && left.height() == size.height();
        }
        return false;
    }

    static int hashCode(ISize left) {
        final int prime = 31;
        final int result = left.width();
        // For example, width 2 and height 3 give 2*31+3 = 65.
        return result * prime + left.height();
    }
}
