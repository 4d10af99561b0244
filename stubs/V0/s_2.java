// Stand-in for a shrunk name of com.google.firebase.components.RestrictedComponentContainer$RestrictedPublisher (not served).
package V0;

public final class s_2 {
}
