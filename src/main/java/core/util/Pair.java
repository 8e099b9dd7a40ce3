/*
 * Immutable holder for two values. It compares by value, combines both hashes and prints as
 * "(first, second)". Both fields are set once in the constructor.
 */
package core.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /**
     * component1 and component2 return the same fields as getFirst and getSecond.
     */
    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Pair) {
                Pair pair = (Pair) other;
                // Intrinsics.areEqual treats two nulls as equal, so (null, 1) equals another
                // (null, 1).
                if (Intrinsics.areEqual(this.first, pair.first) && Intrinsics.areEqual(this.second, pair.second)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A first = this.first;
        int secondHash = 0;
        // A null component hashes to 0. For example, a first hash of 2 and a second hash of 5 give
        // 2*31+5 = 67.
        int hashCode = (first != null ? first.hashCode() : 0) * 31;
        B second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
        }
        return hashCode + secondHash;
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
