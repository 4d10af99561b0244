package app.webshell;

import com.dorviria.classeh.App;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

import okhttp3.OkHttpClient;

/** Supplies one of several shared objects, chosen by {@link #index}. */
public final class ServiceFactory implements Function0 {

    public final int index;

    public ServiceFactory(int index) {
        this.index = index;
    }

    /**
     * Cases 0, 8 and default copy the shared App.httpClient builder and change only its timeouts:
     * the call timeout to 5 s in case 0, to 3 s by default, and the connect and read timeouts to
     * 10 s with the call timeout to 20 s in case 8. Case 7 starts from a fresh builder. Cases 2 to
     * 6 and 9 return fixed objects, and every other case builds a new one per call.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                OkHttpClient.Builder builder = ((OkHttpClient) App.httpClient.getValue()).newBuilder();
                builder.callTimeout(5L, TimeUnit.SECONDS);
                return new OkHttpClient(builder);
            }
            case 1: {
                // A descriptor named "kotlin.Unit" with no type parameters. Its kind must not be
                // StructureKind.CLASS.
                SerialKind serialKind = StructureKind.OBJECT.INSTANCE;
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                if (StringsKt.isBlank("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                if (serialKind.equals(StructureKind.CLASS.INSTANCE)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                ClassSerialDescriptorBuilder elements = new ClassSerialDescriptorBuilder("kotlin.Unit");
                return new SerialDescriptorImpl("kotlin.Unit", serialKind, elements.getElementNames$kotlinx_serialization_core().size(), ArraysKt.toList(typeParameters), elements);
            }
            case 2:
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 3:
                return JsonNullSerializer.INSTANCE.getDescriptor();
            case 4:
                return jsoncompat.JsonLiteralSerializer.descriptor;
            case 5:
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            case 6:
                return JsonArraySerializer.INSTANCE.getDescriptor();
            case 7: {
                return new OkHttpClient(new OkHttpClient.Builder());
            }
            case 8: {
                OkHttpClient.Builder builder = ((OkHttpClient) App.httpClient.getValue()).newBuilder();
                builder.connectTimeout(10L, TimeUnit.SECONDS);
                builder.readTimeout(10L, TimeUnit.SECONDS);
                builder.callTimeout(20L, TimeUnit.SECONDS);
                return new OkHttpClient(builder);
            }
            case 9:
                return Unit.INSTANCE;
            default: {
                OkHttpClient.Builder builder = ((OkHttpClient) App.httpClient.getValue()).newBuilder();
                builder.callTimeout(3L, TimeUnit.SECONDS);
                return new OkHttpClient(builder);
            }
        }
    }

    /**
     * Always index 1.
     */
    public ServiceFactory() {
        this.index = 1;
    }
}
