// Stand-in for a shrunk name of DataTransport's WorkScheduler and its Provider, merged by R8 (not served).
package B0;

public interface b_2 {
    Object get();
}
