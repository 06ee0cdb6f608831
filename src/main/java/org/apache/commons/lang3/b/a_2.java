package org.apache.commons.lang3.b;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.CompareToBuilder;

/**
 * Entry made of a left value a() and a right value b(), usable as a Map.Entry and comparable with
 * others of its kind.
 */
public abstract class a_2<L, R> implements Map.Entry<L, R>, Comparable<a_2<L, R>>, Serializable {

    public abstract L a();
    public abstract R b();

    @Override
    public final L getKey() {
        return a();
    }

    @Override
    public R getValue() {
        return b();
    }

    @Override
    public int compareTo(final a_2<L, R> other) {
        final CompareToBuilder compareBuilder = new CompareToBuilder();

        // Left values are passed before right values; the result comes from b_2.
        compareBuilder.append(a(), other.a());
        compareBuilder.append(b(), other.b());

        return compareBuilder.toComparison();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        // Any Map.Entry with matching key and value counts as equal, not only a_2 instances.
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
        return "(" + a() + "," + b() + ")";
    }
}
