// Stand-in for a shrunk name of DataTransport's EventStore (not served; type only).
package t0;

public interface d_2 {
}
