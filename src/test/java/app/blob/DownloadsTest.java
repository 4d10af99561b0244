/*
 * Robolectric tests for the page's downloads: BlobDownloader's whole-file saves, its chunked
 * start, write, finish and abort saves, and the WebView's download listener. MediaStore is
 * replaced by an in-memory provider registered under the MediaStore authority. Each test calls the
 * downloader with Base64 payloads. settle then drains the save executor and the main looper, and
 * the asserts read the provider's rows and the file kept for each row. A row and its file share
 * the id the provider assigns, so onlyRow and onlyFile look at the same entry when exactly one
 * exists.
 */
package app.blob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.dorviria.classeh.MainActivity;
import com.dorviria.classeh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/** The page's downloads, through the WebView's download listener and BlobDownloader. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /** MediaStore's place under Robolectric: rows in a map, each row's bytes in a file. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Rows keyed by id in insertion order, so iterating yields the first row inserted.
         */
        final Map<Long, ContentValues> rows = new LinkedHashMap<>();
        /**
         * Pre-incremented on each insert, so the first id is 1; an id is not handed out again
         * after a delete.
         */
        long nextId;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }

        /**
         * The path depends only on the id at the end of the uri, so the insert's stream supplier
         * and the test's onlyFile both arrive at the same "media-<id>" file in the cache dir.
         */
        File file(Uri uri) { return new File(getContext().getCacheDir(), "media-" + ContentUris.parseId(uri)); }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // A copy is stored, so changes the caller later makes to its ContentValues do not
            // reach the row.
            rows.put(++nextId, new ContentValues(values));
            Uri row = ContentUris.withAppendedId(uri, nextId);
            // openOutputStream of the row writes its file (Robolectric cannot close a provider's descriptor).
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                // The supplier cannot throw a checked exception, so a failure to open the file is
                // rethrown unchecked.
                try {
                    return new FileOutputStream(file(row));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return row;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Merges into the existing row, so an update that sets only IS_PENDING changes that
            // column and keeps the name, path and type.
            rows.get(ContentUris.parseId(uri)).putAll(values);
            // Reports one changed row no matter what the values were.
            return 1;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            // The backing file goes first; the return value depends only on whether a row with
            // that id existed.
            file(uri).delete();
            return rows.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
        }

        /**
         * Yields a cursor with exactly the requested columns and at most one row; an unknown id
         * gives an empty cursor, and a column the row lacks reads as null.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            ContentValues row = rows.get(ContentUris.parseId(uri));
            if (row != null) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    private FakeMediaStore media;
    private MainActivity activity;
    private BlobDownloader downloader;

    @Before
    public void setUp() {
        // Registered before the activity is built, so every MediaStore call the downloader makes
        // reaches this fake.
        media = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        downloader = activity.blobDownloader;
        // The downloader checks the page it serves; this puts the shell on the allowed start page
        // (aForeignPageSavesNothing swaps it for another host).
        activity.shell.currentUrl = "https://school.example/app";
    }

    private static String b64(String text) {
        // NO_WRAP keeps the encoded chunk on one line, as a page would pass it.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Waits for the save thread, then runs what it posted to the main thread. */
    private void settle() throws InterruptedException {
        // The countdown is queued on the save executor behind any work already submitted; await
        // returns once the executor reaches it, and idling the main looper then runs what that
        // work posted, such as the banner.
        CountDownLatch done = new CountDownLatch(1);
        downloader.saveExecutor.execute(done::countDown);
        done.await();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ContentValues onlyRow() {
        // Fails unless exactly one row exists, so each test proves that a single entry was made.
        assertEquals(1, media.rows.size());
        return media.rows.values().iterator().next();
    }

    private byte[] onlyFile() throws Exception {
        return Files.readAllBytes(new File(activity.getCacheDir(), "media-" + media.rows.keySet().iterator().next()).toPath());
    }

    private String bannerText(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void saveFileLeavesTheFileInDownloadsAndTellsTheUser() throws Exception {
        // A one-shot save must leave a finished row (IS_PENDING 0) under the "Download" relative
        // path, with the decoded bytes in its file and the saved banner naming the file.
        downloader.saveFile("report.pdf", b64("%PDF-1.4 x"), "application/pdf");
        settle();
        ContentValues row = onlyRow();
        assertEquals("report.pdf", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("Download", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(0, (int) row.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        assertEquals("%PDF-1.4 x", new String(onlyFile(), StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
        assertEquals(activity.getString(R.string.download_saved), bannerText(R.id.banner_title));
        assertEquals("report.pdf", bannerText(R.id.banner_message));
    }

    @Test
    public void chunksAreWrittenInOrder() throws Exception {
        // start hands out the id that write, finish and abort take; the chunks must appear in the
        // file in call order, and the row is no longer pending after finish.
        String id = downloader.start("a.txt", "text/plain");
        downloader.write(id, b64("first,"));
        downloader.write(id, b64("second"));
        downloader.finish(id);
        settle();
        assertEquals("first,second", new String(onlyFile(), StandardCharsets.UTF_8));
        assertEquals(0, (int) onlyRow().getAsInteger(MediaStore.MediaColumns.IS_PENDING));
    }

    @Test
    public void abortRemovesTheEntry() {
        String id = downloader.start("a.txt", "text/plain");
        downloader.write(id, b64("part"));
        // No settle: the row must already be gone once abort returns.
        downloader.abort(id);
        assertTrue(media.rows.isEmpty());
    }

    @Test
    public void aForeignPageSavesNothing() throws Exception {
        activity.shell.currentUrl = "https://elsewhere.example/";
        downloader.saveFile("report.pdf", b64("%PDF-1.4 x"), "application/pdf");
        // On a page from another host, start answers an empty id and saveFile stores nothing.
        assertEquals("", downloader.start("a.txt", "text/plain"));
        settle();
        assertTrue(media.rows.isEmpty());
    }

    @Test
    public void detectionNamesJsonByItsContent() throws Exception {
        // Given a name without an extension and a generic type, the first bytes decide: "{"
        // content yields "notes.json" with type application/json.
        String id = downloader.startWithDetection("notes", "application/octet-stream", b64("{\"a\":1}"));
        downloader.write(id, b64("{\"a\":1}"));
        downloader.finish(id);
        settle();
        assertEquals("notes.json", onlyRow().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("application/json", onlyRow().getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }

    @Test
    public void writeOnAnUnknownIdDoesNothing() throws Exception {
        // An unknown id must neither create a row nor show the banner.
        downloader.write("no-such-id", b64("x"));
        settle();
        assertTrue(media.rows.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void theDownloadListenerEnqueuesANamedRequest() {
        // The Content-Disposition filename is quoted; the request's destination and title must
        // carry it unquoted, spaces kept, while the request still fetches the original URL.
        shadowOf(activity.shell.webView).getDownloadListener().onDownloadStart("https://school.example/files/r.pdf",
                "UA", "attachment; filename=\"Report 1.pdf\"", "application/pdf", 10);
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        assertEquals(1, manager.getRequestCount());
        DownloadManager.Request request = manager.getRequest(0);
        assertEquals("Report 1.pdf", shadowOf(request).getDestination().getLastPathSegment());
        assertEquals("Report 1.pdf", shadowOf(request).getTitle().toString());
        assertEquals(Uri.parse("https://school.example/files/r.pdf"), shadowOf(request).getUri());
    }

    @Test
    public void namesAreSanitisedAndEmptySignaturesMatchNothing() {
        // " a/b:c.pdf " is trimmed and its slash and colon become underscores, giving "a_b_c.pdf";
        // ".." has no usable name and falls back to "download".
        assertEquals("a_b_c.pdf", app.files.FileNames.sanitize(" a/b:c.pdf "));
        assertEquals("download", app.files.FileNames.sanitize(".."));
        // matchesAt compares the signature with the data from the offset: {1,2,3} at 1 holds
        // {2,3}; {1,2} at 1 has only one byte left, so no match; an empty signature matches
        // nothing.
        assertTrue(app.detect.MagicBytes.matchesAt(new byte[]{1, 2, 3}, new byte[]{2, 3}, 1));
        assertEquals(false, app.detect.MagicBytes.matchesAt(new byte[]{1, 2}, new byte[]{2, 3}, 1));
        assertEquals(false, app.detect.MagicBytes.matchesAt(new byte[]{1, 2}, new byte[]{}, 0));
    }
}
