// Stand-in for a shrunk name of com.google.firebase.events.Publisher (not served).
package e1;

public interface a_2 {
}
