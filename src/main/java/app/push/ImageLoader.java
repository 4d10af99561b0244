/*
 * Downloads images through a lazily built OkHttp client and decodes them into downsampled bitmaps.
 * download buffers a whole response body of at most 2 MiB, and decode shrinks the bitmap by powers
 * of two. The three static LRU caches each hold up to 50 entries and are shared by callers.
 */
package app.push;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public abstract class ImageLoader {
   public static final LruCache bitmapCache = new LruCache<>(50);
   public static final LruCache byteCache = new LruCache<>(50);
   /** Time (elapsedRealtime) of each URL's last failed download, read by PushNotifier. */
   public static final LruCache failures = new LruCache<>(50);
   /**
    * The client is built by the initializer from the static block on the first getValue call, such
    * as the first download.
    */
   public static final Lazy client$delegate;

   static {
      app.webshell.ServiceFactory initializer = new app.webshell.ServiceFactory(10);
      client$delegate = LazyKt.lazy(initializer);
   }

   // Returns null for non-2xx responses, missing bodies or bodies larger than 2 MiB.
   public static byte[] download(String url) throws IOException {
      OkHttpClient client = (OkHttpClient) ImageLoader.client$delegate.getValue();
      Request.Builder builder = new Request.Builder();
      builder.url(url);
      Request request = builder.build();
      Response response = client.newCall(request).execute();

      byte[] bytes = null;
      try {
         int code = response.code();
         if (200 <= code && code < 300) {
            ResponseBody body = response.body();
            // contentLength is -1 when the length is unknown, which passes this check; the read
            // below still enforces the limit.
            if (body != null && body.contentLength() <= 2097152L) {
               BufferedSource source = body.source();
               // request asks for one byte more than the limit. False means the stream ended
               // first, so the buffer holds the whole body of at most 2,097,152 bytes. A larger
               // body leaves bytes null.
               if (!source.request(2097153L)) {
                  Buffer buffer = source.getBuffer();
                  bytes = buffer.readByteArray(buffer.size());
               }
            }
         }
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            CloseableKt.closeFinally(response, e);
         }
      }

      response.close();
      return bytes;
   }

   public static Bitmap decode(byte[] bytes) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // A bounds-only pass reads the dimensions without allocating pixels; a non-positive size
      // means the bytes did not decode, and null is returned.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
      if (options.outWidth > 0 && options.outHeight > 0) {
         int sampleSize = 1;

         // Keep doubling the sample size while the shorter side stays at least 192 px.
         while(true) {
            int shorterSide = Math.min(options.outWidth, options.outHeight);
            int nextSampleSize = sampleSize * 2;
            if (shorterSide / nextSampleSize < 192) {
               options = new BitmapFactory.Options();
               options.inSampleSize = sampleSize;
               return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            }

            sampleSize = nextSampleSize;
         }
      } else {
         return null;
      }
   }
}
