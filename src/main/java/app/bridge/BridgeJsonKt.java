/*
 * Builds the JSON text sent back over the bridge and turns arbitrary Java values into kotlinx JSON
 * trees. buildResponse assembles an object from id, ok and the optional data and error, and hands
 * data to toJsonElement. toJsonElement recurses through maps, iterables and object arrays until it
 * reaches primitives. Insertion-ordered maps keep the output keys in the order they were added.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

public final class BridgeJsonKt {
    // Bits 4 and 8 of defaults mark data and error as left out.
    public static String buildResponse(String id, boolean ok, Map data, String error, int defaults) {
        if ((defaults & 4) != 0) {
            data = null;
        }
        if ((defaults & 8) != 0) {
            error = null;
        }
        // LinkedHashMap keeps keys in insertion order, so the output reads id, ok, data, error;
        // for example buildResponse("7", true, null, null, 0) yields {"id":"7","ok":true}.
        Map<String, JsonElement> fields = new LinkedHashMap<>();
        fields.put("id", JsonElementKt.JsonPrimitive(id));
        fields.put("ok", JsonElementKt.JsonPrimitive(Boolean.valueOf(ok)));
        // A null data, or one cleared by the mask, is left out of the object entirely rather than
        // written as a JSON null.
        if (data != null) {
            fields.put("data", toJsonElement(data));
        }
        if (error != null) {
            fields.put("error", JsonElementKt.JsonPrimitive(error));
        }
        return new JsonObject(fields).toString();
    }

    /**
     * The checks run in order, so an existing JsonElement passes through unchanged, null becomes
     * JsonNull, and anything unmatched falls back to its toString wrapped as a JSON string.
     */
    public static JsonElement toJsonElement(Object obj) {
        if (obj == null) {
            return JsonNull.INSTANCE;
        }
        if (obj instanceof JsonElement) {
            return (JsonElement) obj;
        }
        if (obj instanceof String) {
            return JsonElementKt.JsonPrimitive((String) obj);
        }
        if (obj instanceof Number) {
            return JsonElementKt.JsonPrimitive((Number) obj);
        }
        if (obj instanceof Boolean) {
            return JsonElementKt.JsonPrimitive((Boolean) obj);
        }
        if (obj instanceof Map) {
            Iterable<Map.Entry> entries = ((Map) obj).entrySet();
            // The capacity comes from the entry count, or 10 when the entries are not a
            // Collection, sized by mapCapacity and raised to at least 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap map = new LinkedHashMap(capacity);
            for (Map.Entry entry : entries) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Keys are converted with String.valueOf, so a null key becomes "null", and two
                // keys with the same string form collapse into one entry, with the later value
                // kept.
                map.put(String.valueOf(key), toJsonElement(value));
            }
            return new JsonObject(map);
        }
        if (obj instanceof Iterable) {
            Iterable items = (Iterable) obj;
            ArrayList elements = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                elements.add(toJsonElement(iterator.next()));
            }
            return new JsonArray(elements);
        }
        // Only reference arrays match here; a primitive array such as int[] is not an Object[] and
        // reaches the toString fallback below.
        if (obj instanceof Object[]) {
            Object[] array = (Object[]) obj;
            ArrayList elements = new ArrayList(array.length);
            for (Object item : array) {
                elements.add(toJsonElement(item));
            }
            return new JsonArray(elements);
        }
        return JsonElementKt.JsonPrimitive(obj.toString());
    }
}
