// Stand-in for a shrunk name of DataTransport's BackendRegistry (not served; type only).
package n0;

public interface d_2 {
}
