package app.webshell;

import com.dorviria.classeh.App;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import p2.L;

/** Supplies one of several shared objects, chosen by {@link #index}. */
public final class ServiceFactory implements R1.a_2 {

    public final int index;

    public ServiceFactory(int index) {
        this.index = index;
    }

    /**
     * Cases 0, 8 and default copy the shared App.httpClient builder and change only its fields: v
     * to 5 in case 0, v to 3 by default, and w and x to 10 with v to 20 in case 8. Case 7 starts
     * from a fresh builder. Cases 2 to 6 and 9 return fixed objects, and every other case builds a
     * new one per call.
     */
    @Override
    public final Object a() {
        switch (this.index) {
            case 0: {
                t2.o_2 builder = ((t2.p_2) App.httpClient.getValue()).a();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(timeUnit, "unit");
                builder.v = u2.b_2.b(5L);
                return new t2.p_2(builder);
            }
            case 1: {
                // A descriptor named "kotlin.Unit" with no type parameters. Its kind must not be
                // n2.g_2.e.
                n2.g_2 serialKind = n2.g_2.h;
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                if (StringsKt.isBlank("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                if (serialKind.equals(n2.g_2.e)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                n2.a_2 elements = new n2.a_2("kotlin.Unit");
                n2.e_2 descriptor = new n2.e_2("kotlin.Unit", serialKind, elements.b.size(), ArraysKt.toList(typeParameters), elements);
                return descriptor;
            }
            case 2:
                return q2.A_2.b;
            case 3:
                return q2.t_2.b;
            case 4:
                return q2.q_2.b;
            case 5:
                return q2.x_2.b;
            case 6:
                return q2.g_2.b;
            case 7: {
                return new t2.p_2(new t2.o_2());
            }
            case 8: {
                t2.o_2 builder = ((t2.p_2) App.httpClient.getValue()).a();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(timeUnit, "unit");
                builder.w = u2.b_2.b(10L);
                builder.x = u2.b_2.b(10L);
                Intrinsics.checkNotNullParameter(timeUnit, "unit");
                builder.v = u2.b_2.b(20L);
                return new t2.p_2(builder);
            }
            case 9:
                return Unit.INSTANCE;
            default: {
                t2.o_2 builder = ((t2.p_2) App.httpClient.getValue()).a();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(timeUnit, "unit");
                builder.v = u2.b_2.b(3L);
                return new t2.p_2(builder);
            }
        }
    }

    /**
     * Always index 1, and owner is not kept.
     */
    public ServiceFactory(L owner) {
        this.index = 1;
    }
}
