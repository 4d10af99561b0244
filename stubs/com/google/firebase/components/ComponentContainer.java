// Stand-in for a shrunk name of com.google.firebase.components.ComponentContainer (not served): a is setOfProvider,
// b get(Class), c getProvider(Class), d get(Qualified), e getProvider(Qualified), f setOf.
package V0;

import java.util.Set;

public interface c_2 {
    h1.a_2 a(r_2 dependency);

    Object b(Class type);

    h1.a_2 c(Class type);

    Object d(r_2 dependency);

    h1.a_2 e(r_2 dependency);

    Set f(r_2 dependency);
}
