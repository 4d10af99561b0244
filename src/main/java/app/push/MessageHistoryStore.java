/*
 * Persists a map from string keys to lists of MessageHistory entries as a JSON file. read parses
 * the whole file into an insertion-ordered map. write encodes the map with a streaming encoder
 * into a char buffer taken from a shared pool, writes the text to a sibling .tmp file and then
 * renames that file over the target.
 */
package app.push;

import jsoncompat.CharArrayPool;
import jsoncompat.CharArrayPoolBase;
import jsoncompat.JsonToStringWriter;

import actions.JsonBuilderAction;

import com.dorviria.classeh.push.MessageHistory$Entry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArrayDeque;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.internal.Composer;
import kotlinx.serialization.json.internal.StreamingJsonEncoder;
import kotlinx.serialization.json.internal.WriteMode;

public final class MessageHistoryStore {
   public static final Object LOCK = new Object();
   public static final Json json = JsonKt.Json(Json.Default, new JsonBuilderAction(4));
   public static final KSerializer historySerializer;
   public final File file;

   static {
      StringSerializer keySerializer = StringSerializer.INSTANCE;
      KSerializer serializer = MessageHistory$Entry.Companion.serializer();
      // Serializer for Map<String, List<Entry>>, used for both reading and writing.
      historySerializer = BuiltinSerializersKt.MapSerializer(keySerializer, BuiltinSerializersKt.ListSerializer(serializer));
   }

   public MessageHistoryStore(File file) {
      this.file = file;
   }

   public final LinkedHashMap read() {
      // A missing file is treated as an empty history.
      if (!file.exists()) {
         return new LinkedHashMap<>();
      }

      Object result;
      try {
         // Any read or decode failure is captured as a Result failure, which the return maps to an
         // empty map, so a corrupt file never throws to the caller.
         Map map = (Map) json.decodeFromString(historySerializer, FilesKt.readText(file, Charsets.UTF_8));
         result = new LinkedHashMap<>(map);
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      return (LinkedHashMap) (result instanceof Result.Failure ? new LinkedHashMap<>() : result);
   }

   public final void write(LinkedHashMap history) throws IOException {
      // Written to a temporary file first, then moved over the history file.
      File tmpFile = new File(this.file.getPath() + ".tmp");
      Json json = MessageHistoryStore.json;
      KSerializer serializer = historySerializer;
      json.getClass();
      Intrinsics.checkNotNullParameter(serializer, "serializer");
      JsonToStringWriter writer = new JsonToStringWriter();

      CharArrayPoolBase pool = CharArrayPool.INSTANCE;
      char[] chars;
      // The pool stays locked while its last array is taken, and its running character total drops
      // by that array's length.
      synchronized (pool) {
         ArrayDeque deque = pool.arrays;
         boolean empty = deque.isEmpty();
         chars = null;
         char[] pooled = (char[]) (empty ? null : deque.removeLast());
         if (pooled != null) {
            pool.charsTotal -= pooled.length;
            chars = pooled;
         }
      }

      // If the pool is empty, the writer starts with a new 128-char array.
      writer.array = chars == null ? new char[128] : chars;
      String text;
      try {
         WriteMode mode = WriteMode.OBJ;
         JsonEncoder[] encoders = new JsonEncoder[WriteMode.getEntries().size()];
         Composer output = new Composer(writer);
         new StreamingJsonEncoder(output, json, mode, encoders).encodeSerializableValue(serializer, history);
         text = writer.toString();
      } finally {
         // Runs in finally, so it happens even when encoding throws.
         writer.release();
      }

      Charset charset = Charsets.UTF_8;
      Intrinsics.checkNotNullParameter(charset, "charset");
      FileOutputStream stream = new FileOutputStream(tmpFile);
      try {
         FilesKt.writeTextImpl(stream, text, charset);
      } catch (Throwable e) {
         // On a write failure the stream is closed with the error attached and the error is
         // rethrown; the rename is never reached, so the history file is left as it was.
         CloseableKt.closeFinally(stream, e);
         throw e;
      }

      stream.close();
      // If the first rename fails, the existing history file is deleted and the rename is tried
      // once more.
      if (!tmpFile.renameTo(this.file)) {
         this.file.delete();
         tmpFile.renameTo(this.file);
      }
   }
}
