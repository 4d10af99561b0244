/*
 * Saves data from the web page into the device's Downloads collection through methods exposed to
 * JavaScript. A page either hands over a whole base64 payload to saveFile, which passes it to the
 * single save executor, or opens a stream with start or startWithDetection, gets back an id, sends
 * base64 chunks to write and ends with finish or abort. Open streams live in the shared downloads
 * map, keyed by a random UUID string, from creation until finish, abort or a failed write removes
 * them. Only saveFile, start and startWithDetection check the page origin; the others act only on
 * ids already in the map. Completion and errors are posted to the main thread through handler.
 */
package app.blob;

import app.webshell.DownloadCompleteTask;
import app.webshell.MediaSaveTarget;

import app.security.OriginPolicy;

import app.startup.PageInfoProvider;

import app.detect.MagicBytes;

import app.files.FileNames;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/*
 * Bridge that lets the page save blobs to the Downloads folder: whole files through {@code saveFile},
 * or streams written chunk by chunk through {@code start}, {@code write} and {@code finish}.
 * On API 29 and up the files go through MediaStore.
 */
public final class BlobDownloader {

    private static final String TAG = "BlobDownloads";

    public final Context context;
    public final OriginPolicy originGuard;
    public final PageInfoProvider originProvider;
    /**
     * Gives openFile the API level and the write-permission check used below API 29.
     */
    public final StorageInfo storage;
    public final MediaSaveTarget listener;

    // single thread for saveFile and the cleanup run
    public final Executor saveExecutor;
    /**
     * Maps each UUID id returned to the page to its open BlobDownload; a concurrent map because
     * JavaScript calls and the save executor may touch it from different threads.
     */
    public final ConcurrentHashMap downloads = new ConcurrentHashMap();
    /**
     * Bound to the main looper so the completion and error tasks, and the delayed cleanup, run on
     * the UI thread.
     */
    public final Handler handler;

    /**
     * The delayed cleanup is 600000 ms, which is ten minutes.
     */
    public BlobDownloader(Context context, OriginPolicy originGuard, PageInfoProvider originProvider, StorageInfo storage, MediaSaveTarget listener) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        this.context = context;
        this.originGuard = originGuard;
        this.originProvider = originProvider;
        this.storage = storage;
        this.listener = listener;
        this.saveExecutor = executorService;
        this.handler = new Handler(Looper.getMainLooper());
        // a cleanup pass runs ten minutes after start; below API 29 another one runs right away
        handler.postDelayed(new StaleCleanupTask(this, 1), 600000L);
        if (Build.VERSION.SDK_INT < 29) {
            executorService.execute(new StaleCleanupTask(this, 0));
        }
    }

    /**
     * Reads the origin fresh on every call, so the decision follows whatever page is loaded at
     * that moment; the caller name only feeds the log line.
     */
    public final boolean checkOrigin(String caller) {
        String origin = (String) originProvider.get();
        boolean isAllowed = originGuard.isAllowed(origin);
        if (!isAllowed) {
            Log.w(TAG, "Refused " + caller + ": origin not allowed");
        }
        return isAllowed;
    }

    /**
     * An unknown or already finished id is a no-op, because removeDownload returns when the map
     * has no entry.
     */
    @JavascriptInterface
    public final void abort(String id) {
        removeDownload(id);
    }

    /**
     * Returns the new map key on success; on any failure while opening, it logs, posts an error
     * under the requested name and returns an empty string, which no put ever uses as a key, so
     * later write or finish calls with it do nothing.
     */
    public final String createDownload(String fileName, String mimeType) {
        try {
            String uuid = UUID.randomUUID().toString();
            downloads.put(uuid, openFile(fileName, mimeType));
            return uuid;
        } catch (Exception exception) {
            Log.e(TAG, "could not create the download file", exception);
            reportError(fileName);
            return "";
        }
    }

    /**
     * A MediaStore URI takes precedence over a plain file; every Throwable is caught and dropped,
     * so this never throws into the cleanup paths that call it.
     */
    public final void deleteFile(BlobDownload download) {
        Uri uri = download.uri;
        try {
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            } else {
                File file = download.file;
                if (file != null) {
                    file.delete();
                }
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    /**
     * Removing from the map first means a later write, finish or abort for the same id finds
     * nothing; the stream is closed before the file is deleted, and a close failure does not stop
     * the delete.
     */
    public final void removeDownload(String id) {
        BlobDownload download = (BlobDownload) downloads.remove(id);
        if (download == null) {
            return;
        }
        try {
            download.out.close();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        deleteFile(download);
    }

    public final void reportError(String name) {
        handler.post(new DownloadCompleteTask(14, this, name));
    }

    /**
     * Throws when no destination can be opened, which createDownload turns into an error report. A
     * null or blank MIME type becomes application/octet-stream before either branch runs.
     */
    public final BlobDownload openFile(String fileName, String mimeType) throws FileNotFoundException {
        String displayName = FileNames.sanitize(fileName);
        String type = mimeType != null && !StringsKt.isBlank(mimeType) ? mimeType : "application/octet-stream";
        if (Build.VERSION.SDK_INT >= 29) {
            // the save goes into its own MediaStore entry; it stays pending until the finished download clears the flag
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", displayName);
            contentValues.put("mime_type", type);
            contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
            contentValues.put("is_pending", 1);
            Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                try {
                    OutputStream opened = contentResolver.openOutputStream(uri, "");
                    if (opened != null) {
                        return new BlobDownload(displayName, type, uri, null, opened, 96);
                    }
                    throw new IllegalStateException("openOutputStream returned null");
                } catch (Exception e) {
                    // The inserted row is deleted before rethrowing so a failed open leaves no
                    // empty pending entry behind.
                    contentResolver.delete(uri, null, null);
                    throw e;
                }
            }
            throw new IllegalStateException("MediaStore insert returned null");
        }
        // below 29: straight into the public Downloads folder when allowed, else a staging file in the cache dir
        if (storage.apiLevel >= 29 || ((Boolean) storage.hasWritePermission.invoke()).booleanValue()) {
            // Declared outside the try so the catch can delete a partly created file before
            // falling through to staging.
            File file = null;
            try {
                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                file = FilesKt.resolve(externalStoragePublicDirectory, displayName);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                return new BlobDownload(displayName, type, null, file, fileOutputStream, 96);
            } catch (Exception e) {
                // public storage write failed, fall back to the staging copy
                Log.w(TAG, "could not create the file in Downloads; staging it", e);
                if (file != null) {
                    file.delete();
                }
            }
        }
        // The staging file gets a random UUID name, so two downloads with the same display name
        // never collide; the sanitized display name travels in the BlobDownload instead.
        File stagingDir = new File(context.getCacheDir(), "blob-downloads");
        if (!stagingDir.isDirectory()) {
            stagingDir.mkdirs();
        }
        File stagingFile = new File(stagingDir, UUID.randomUUID().toString());
        return new BlobDownload(displayName, type, null, stagingFile, new FileOutputStream(stagingFile), 64);
    }

    @JavascriptInterface
    public final void finish(String id) {
        // Removed before flushing, so chunks that arrive after finish are ignored rather than
        // written to a closed stream.
        BlobDownload download = (BlobDownload) downloads.remove(id);
        if (download == null) {
            return;
        }
        try {
            OutputStream out = download.out;
            try {
                out.flush();
            } catch (Throwable th) {
                // A flush failure still closes the stream, with the close error attached as
                // suppressed, before rethrowing into the outer catch.
                CloseableKt.closeFinally(out, th);
                throw th;
            }
            out.close();
            // Published downloads are completed on the main thread; the others have their pending
            // flag cleared and are resolved here on the calling thread.
            if (download.published) {
                handler.post(new DownloadCompleteTask(13, this, download));
            } else {
                clearPending(download);
                notifyComplete(download);
            }
        } catch (Exception e) {
            Log.e(TAG, "finish failed", e);
            deleteFile(download);
            reportError(download.name);
        }
    }

    /**
     * Only acts on entries created by openFile's MediaStore branch, which inserts them with
     * is_pending set to 1; file-based downloads skip it.
     */
    public final void clearPending(BlobDownload download) {
        Uri uri = download.uri;
        // clear the pending flag so the file becomes visible to other apps
        if (uri != null && Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("is_pending", 0);
            contentResolver.update(uri, contentValues, null, null);
        }
    }

    /**
     * Works out the URI and name to hand on, then posts a SaveFileTask to the main thread. For a
     * MediaStore entry it prefers the stored display name; for a file it builds a FileProvider URI
     * and uses the file's own name, which for a staging file is its UUID.
     */
    public final void notifyComplete(BlobDownload download) {
        Pair<Uri, String> saved;
        Uri uri = download.uri;
        String name = download.name;
        if (uri != null) {
            Object displayName;
            try {
                // The cursor is closed on both paths; a null cursor, an empty result or a blank
                // name all yield null.
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                if (cursor == null) {
                    displayName = null;
                } else {
                    try {
                        if (cursor.moveToFirst()) {
                            String string = cursor.getString(0);
                            displayName = string;
                            if (string == null || StringsKt.isBlank(string)) {
                                displayName = null;
                            }
                        } else {
                            displayName = null;
                        }
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(cursor, th);
                        throw th;
                    }
                    cursor.close();
                }
            } catch (Throwable th) {
                displayName = ResultKt.createFailure(th);
            }
            // without a readable display name the download's own name is used
            String queried = (String) (!(displayName instanceof kotlin.Result.Failure) ? displayName : null);
            saved = new Pair<>(uri, queried != null ? queried : name);
        } else {
            File file = download.file;
            if (file == null) {
                reportError(name);
                return;
            }
            Object result;
            try {
                // getUriForFile throws when the file lies outside the paths configured for that
                // authority, which the check below turns into an error report.
                result = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            // On failure nothing is posted to the page except the error, and no SaveFileTask is
            // created.
            if (result instanceof kotlin.Result.Failure) {
                Throwable failure = ((kotlin.Result.Failure) result).exception;
                Log.e(TAG, "no FileProvider URI for the saved file", failure);
                reportError(name);
                return;
            }
            saved = new Pair<>((Uri) result, file.getName());
        }
        Uri savedUri = saved.getFirst();
        String savedName = saved.getSecond();
        handler.post(new SaveFileTask(this, savedName, savedUri, download));
    }

    /**
     * The whole file comes as one base64 string; the origin is checked on the calling thread,
     * while decoding and writing happen in SaveFileTask on the single save executor, one save at a
     * time in call order.
     */
    @JavascriptInterface
    public final void saveFile(String fileName, String base64Data, String mimeType) {
        if (checkOrigin("saveFile")) {
            saveExecutor.execute(new SaveFileTask(base64Data, this, fileName, mimeType));
        }
    }

    @JavascriptInterface
    public final String start(String fileName, String mimeType) {
        // Returns an empty string both when the origin is refused and when the file cannot be
        // opened.
        return checkOrigin("start") ? createDownload(fileName, mimeType) : "";
    }

    /**
     * Like start, but may rewrite both the MIME type and the file name from leading bytes of the
     * content sent by the page as base64.
     */
    @JavascriptInterface
    public final String startWithDetection(String fileName, String mimeType, String magicBytesB64) {
        if (!checkOrigin("startWithDetection")) {
            return "";
        }
        // A blank hint or base64 that fails to decode leaves bytes null, so detection is skipped
        // and the given type is kept, with null becoming application/octet-stream.
        String encoded = StringsKt.isBlank(magicBytesB64) ? null : magicBytesB64;
        byte[] bytes = null;
        if (encoded != null) {
            Object decoded;
            try {
                decoded = Base64.decode(encoded, Base64.DEFAULT);
            } catch (Throwable th) {
                decoded = ResultKt.createFailure(th);
            }
            bytes = (byte[]) (decoded instanceof kotlin.Result.Failure ? null : decoded);
        }
        String detected = mimeType == null ? "application/octet-stream" : mimeType;
        // Signatures are tested in order and the first match wins, so order matters where one
        // format's signature could also match another; offsets 0, 4 and 8 are positions in the
        // sample.
        if (bytes != null && bytes.length != 0) {
            if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "image/jpeg";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "image/png";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "image/gif";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "image/bmp";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0) || MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "image/tiff";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0) && MagicBytes.matchesAt(bytes, new byte[]{}, 8)) {
                detected = "";
            } else if (bytes.length >= 12 && (MagicBytes.matchesAt(bytes, new byte[]{}, 4)
                    || MagicBytes.matchesAt(bytes, new byte[]{}, 4)
                    || MagicBytes.matchesAt(bytes, new byte[]{}, 4)
                    || MagicBytes.matchesAt(bytes, new byte[]{}, 4))
                    || MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "video/mp4";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "audio/mpeg";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0) || MagicBytes.matchesAt(bytes, new byte[]{}, 0) || MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "audio/mpeg";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0) && MagicBytes.matchesAt(bytes, new byte[]{}, 8)) {
                detected = "audio/wav";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "audio/ogg";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "audio/flac";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "application/pdf";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                // zip container: the entry names tell the office formats and APKs apart
                String content = new String(bytes, Charsets.ISO_8859_1);
                if (StringsKt.contains(content, "word/", false)) {
                    detected = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                } else if (StringsKt.contains(content, "", false)) {
                    detected = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                } else if (StringsKt.contains(content, "", false)) {
                    detected = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                } else if (StringsKt.contains(content, "AndroidManifest.xml", false)) {
                    detected = "application/vnd.android.package-archive";
                } else {
                    detected = "application/zip";
                }
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "application/msword";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "application/x-rar-compressed";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "application/gzip";
            } else if (MagicBytes.matchesAt(bytes, new byte[]{}, 0)) {
                detected = "application/x-7z-compressed";
            } else if (bytes.length != 0) {
                // the share of printable bytes among the first 512 decides whether this is text
                List sample;
                // Keeps at most the first 512 bytes as a boxed list: 600 input bytes give 512, a
                // single byte gives a one-element list.
                if (512 < bytes.length) {
                    ArrayList taken = new ArrayList(512);
                    int count = 0;
                    for (int index = 0; index < bytes.length; index++) {
                        taken.add(Byte.valueOf(bytes[index]));
                        count++;
                        if (count == 512) {
                            break;
                        }
                    }
                    sample = taken;
                } else {
                    int length = bytes.length;
                    if (length != 0) {
                        if (length != 1) {
                            ArrayList copy = new ArrayList(bytes.length);
                            for (int index = 0; index < bytes.length; index++) {
                                copy.add(Byte.valueOf(bytes[index]));
                            }
                            sample = copy;
                        } else {
                            sample = CollectionsKt.listOf(bytes[0]);
                        }
                    } else {
                        sample = CollectionsKt.emptyList();
                    }
                }
                int total = 0;
                int printable = 0;
                for (Number number : (List<Number>) sample) {
                    byte byteValue = number.byteValue();
                    total++;
                    int unsigned = byteValue & 0xff;
                    // Tab through carriage return, ASCII 32 to 126 and every byte from 128 up
                    // count as printable, so UTF-8 multibyte text passes.
                    if ((9 <= unsigned && unsigned < 14) || (32 <= unsigned && unsigned < 127) || unsigned >= 128) {
                        printable++;
                    }
                }
                // The share must exceed 0.85: 90 printable of 100 gives 0.9 and counts as text,
                // while 85 of 100 gives exactly 0.85 and does not. The checks below decode all the
                // bytes, not just the sample.
                if (total > 0 && (float) printable / total > 0.85F) {
                    Charset charset = Charsets.UTF_8;
                    String trimmed = StringsKt.trim(new String(bytes, charset)).toString();
                    // A leading brace or bracket after trimming marks JSON; anything opening with
                    // a tag goes to the markup branch.
                    if (!StringsKt.startsWith(trimmed, "{", false) && !StringsKt.startsWith(trimmed, "[", false)) {
                        String markup = StringsKt.trim(new String(bytes, charset)).toString();
                        if (!StringsKt.startsWith(markup, "<?xml", false) && !StringsKt.startsWith(markup, "<", false)) {
                            // Lowercased so the HTML markers match regardless of case; text with
                            // none of them is plain text.
                            String lowered = StringsKt.trim(new String(bytes, charset)).toString().toLowerCase(Locale.ROOT);
                            if (!StringsKt.startsWith(lowered, "<!doctype html", false) && !StringsKt.startsWith(lowered, "<html", false)
                                    && !StringsKt.contains(lowered, "<html>", false)) {
                                detected = "text/plain";
                            } else {
                                detected = "text/html";
                            }
                        } else {
                            // markup that opens as an HTML document is HTML, any other tag soup is XML
                            String loweredMarkup = markup.toLowerCase(Locale.ROOT);
                            detected = (StringsKt.startsWith(loweredMarkup, "<!doctype html", false) || StringsKt.startsWith(loweredMarkup, "<html", false))
                                    ? "text/html" : "application/xml";
                        }
                    } else {
                        detected = "application/json";
                    }
                }
            }
        }
        // Empty when the name has no dot.
        String extension = StringsKt.substringAfterLast(fileName, '.', "");
        String value;
        // Maps the detected type to the extension appended when the name's own extension is
        // replaced or absent.
        switch (detected) {
            case "application/gzip":
                value = "";
                break;
            case "application/json":
                value = "json";
                break;
            case "application/msword":
                value = "doc";
                break;
            case "application/pdf":
                value = "pdf";
                break;
            case "application/vnd.android.package-archive":
                value = "apk";
                break;
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                value = "";
                break;
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                value = "";
                break;
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                value = "";
                break;
            case "application/x-7z-compressed":
                value = "";
                break;
            case "application/x-rar-compressed":
                value = "";
                break;
            case "application/xml":
                value = "xml";
                break;
            case "application/zip":
                value = "zip";
                break;
            case "audio/flac":
                value = "flac";
                break;
            case "audio/mpeg":
                value = "";
                break;
            case "audio/ogg":
                value = "ogg";
                break;
            case "audio/wav":
                value = "wav";
                break;
            case "image/bmp":
                value = "bmp";
                break;
            case "image/gif":
                value = "gif";
                break;
            case "image/jpeg":
                value = "jpg";
                break;
            case "image/png":
                value = "png";
                break;
            case "image/tiff":
                value = "tiff";
                break;
            case "image/webp":
                value = "";
                break;
            case "text/html":
                value = "html";
                break;
            case "text/plain":
                value = "txt";
                break;
            case "video/mp4":
                value = "";
                break;
            case "video/webm":
                value = "";
                break;
            case "video/x-flv":
                value = "";
                break;
            default:
                // For types not listed, the subtype is cut before any parameter and truncated to
                // four characters: text/csv; charset=utf-8 gives csv, application/octet-stream
                // gives octe.
                String subtype = StringsKt.substringAfter(detected, '/', detected);
                value = StringsKt.take(StringsKt.substringBefore(subtype, ';', subtype), 4);
                break;
        }
        String finalName;
        // Extensions of one to five characters are checked against the detected type; longer or
        // empty ones are treated as absent.
        if (extension.length() != 0 && extension.length() <= 5) {
            String lowerCase = extension.toLowerCase(Locale.ROOT);
            // an extension that doesn't fit the detected type is replaced
            boolean mismatch = StringsKt.startsWith(detected, "image/", false) ? !SetsKt.setOf(new String[]{"jpg", "jpeg", "png", "gif", "bmp", "", "tiff", "svg"}).contains(lowerCase)
                    : StringsKt.startsWith(detected, "video/", false) ? !SetsKt.setOf(new String[]{"", "", "", "", "", ""}).contains(lowerCase)
                    : StringsKt.startsWith(detected, "audio/", false) ? !SetsKt.setOf(new String[]{"", "", "", "", "", ""}).contains(lowerCase)
                    : detected.equals("application/pdf") ? !lowerCase.equals("pdf")
                    : StringsKt.contains(detected, "word", false) ? !SetsKt.setOf(new String[]{"doc", ""}).contains(lowerCase)
                    : (StringsKt.contains(detected, "excel", false) || StringsKt.contains(detected, "spreadsheet", false)) ? !SetsKt.setOf(new String[]{"", ""}).contains(lowerCase)
                    : (StringsKt.contains(detected, "powerpoint", false) || StringsKt.contains(detected, "presentation", false)) ? !SetsKt.setOf(new String[]{"", ""}).contains(lowerCase)
                    : detected.equals("application/zip") ? !lowerCase.equals("zip")
                    : detected.equals("application/vnd.android.package-archive") ? !lowerCase.equals("apk") : false;
            finalName = mismatch ? StringsKt.substringBeforeLast(fileName, '.', fileName) + "." + value : fileName;
        } else {
            // A name starting with a dot has an empty base, so the whole name is kept: .bashrc,
            // whose six-character extension is too long, detected as text/plain becomes
            // .bashrc.txt.
            String baseName = StringsKt.substringBeforeLast(fileName, '.', fileName);
            finalName = (baseName.length() != 0 ? baseName : fileName) + "." + value;
        }
        // The detected type, not the page's hint, is stored with the download.
        return createDownload(finalName, detected);
    }

    /**
     * Chunks are appended in call order; the page must not call finish until its last write
     * returns.
     */
    @JavascriptInterface
    public final void write(String id, String base64Chunk) {
        BlobDownload download = (BlobDownload) downloads.get(id);
        // Unknown ids and blank chunks are ignored without any error report.
        if (download == null || StringsKt.isBlank(base64Chunk)) {
            return;
        }
        try {
            download.out.write(Base64.decode(base64Chunk, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e(TAG, "write failed; the download is dropped", e);
            removeDownload(id);
            reportError(download.name);
        }
    }
}
