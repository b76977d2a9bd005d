package com.soltator.models;

import androidx.core.util.ObjectsCompat;

import java.io.Serializable;

public class PairF implements Serializable{

    public final Float first;
    public final Float second;

    private PairF(Float first, Float second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Convenience method for creating a pair.
     * @param a the first value in the pair
     * @param b the second value in the pair
     * @return a pair holding a and b
     */
    public static PairF create(Float a, Float b) {
        return new PairF(a, b);
    }

    /**
     * hashCode is overridden alongside equals, so equal pairs hash alike in hash-based collections.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PairF)) {
            return false;
        }
        PairF p = (PairF) o;
        // Compares with a null-tolerant helper because either Float may be null.
        return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }
}
