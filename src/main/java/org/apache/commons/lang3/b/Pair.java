package org.apache.commons.lang3.b;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.CompareToBuilder;

/**
 * Entry made of a left value and a right value, usable as a Map.Entry and comparable with
 * others of its kind.
 */
public abstract class Pair<L, R> implements Map.Entry<L, R>, Comparable<Pair<L, R>>, Serializable {

    public abstract L getLeft();
    public abstract R getRight();

    @Override
    public final L getKey() {
        return getLeft();
    }

    @Override
    public R getValue() {
        return getRight();
    }

    @Override
    public int compareTo(final Pair<L, R> other) {
        final CompareToBuilder compareBuilder = new CompareToBuilder();

        // Left values are passed before right values; the builder gives the result.
        compareBuilder.append(getLeft(), other.getLeft());
        compareBuilder.append(getRight(), other.getRight());

        return compareBuilder.toComparison();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        // Any Map.Entry with matching key and value counts as equal, not only Pair instances.
        if (obj instanceof Map.Entry<?, ?>) {
            final Map.Entry<L, R> other = (Map.Entry<L, R>) obj;
            return ObjectUtils.equals(getKey(), other.getKey())
                    && ObjectUtils.equals(getValue(), other.getValue());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the key and value hashes, with null as 0, is the Map.Entry hash rule, so this
        // stays consistent with equals.
        return (getKey() == null ? 0 : getKey().hashCode())
                ^ (getValue() == null ? 0 : getValue().hashCode());
    }

    @Override
    public String toString() {
        return "(" + getLeft() + "," + getRight() + ")";
    }
}
