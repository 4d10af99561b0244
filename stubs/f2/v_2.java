// Stand-in for a shrunk name of kotlinx.coroutines.flow.MutableStateFlow (type only; f2.z_2 is one).
package f2;

public interface v_2 {
}
