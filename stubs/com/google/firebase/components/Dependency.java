// Stand-in for com.google.firebase.components.Dependency (Firebase is not served): anInterface, type and
// injection.
package com.google.firebase.components;

public final class Dependency {
    public Qualified anInterface;
    public int type;
    public int injection;
}
