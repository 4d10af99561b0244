// Stand-in for a shrunk name of DataTransport's dagger.internal.Factory (not served): a provider.
package o0;

public interface b_2 extends D1.a_2 {
}
