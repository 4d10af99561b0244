// Stand-in for a shrunk name of com.google.firebase.components.Qualified (Firebase is not served):
// forClass is unqualified(Class).
package components;

public final class UrlClassifier {
    public final Class type;

    private UrlClassifier(Class type) {
        this.type = type;
    }

    public static UrlClassifier forClass(Class type) {
        return new UrlClassifier(type);
    }
}
