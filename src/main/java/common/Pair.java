/*
 * Holds two final references and compares pairs by value: equals checks both components with a
 * null-safe test, and hashCode combines both hashes, so equal pairs hash alike and can serve as
 * map keys.
 */
package common;

import common.internal.checks.Preconditions;

import java.io.Serializable;

public final class Pair<A, B> implements Serializable {

    private final A first;

    private final B second;

    public Pair(final A first, final B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return first;
    }

    public final B getSecond() {
        return second;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof Pair) {
                final Pair pair = (Pair) o;
                return Preconditions.areEqual(first, pair.first) && Preconditions.areEqual(second, pair.second);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null component counts as 0. For example, component hashes 2 and 5 give 2 * 31 + 5 =
        // 67, while the swapped pair gives 5 * 31 + 2 = 157, so the order of the components
        // matters.
        return (first != null ? first.hashCode() : 0) * 31 + (second != null ? second.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
