// Stand-in for a shrunk name of DataTransport's SynchronizationGuard (not served; type only).
package u0;

public interface c_2 {
}
