// Stand-in for a shrunk name of com.google.firebase.components.Lazy (Firebase is not served): get makes
// the value once, from its provider.
package components;

public final class PermissionCallback {
    private D1.a_2 provider;
    private Object value;

    public PermissionCallback(D1.a_2 provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
