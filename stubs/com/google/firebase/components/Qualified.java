// Stand-in for com.google.firebase.components.Qualified (Firebase is not served): unqualified(Class) names a
// type with no qualifier.
package com.google.firebase.components;

public final class Qualified {
    public final Class type;

    public Qualified(Class type) {
        this.type = type;
    }

    public static Qualified unqualified(Class type) {
        return new Qualified(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Qualified && ((Qualified) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
