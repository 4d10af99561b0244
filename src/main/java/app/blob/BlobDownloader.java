package app.blob;

import app.webshell.DownloadCompleteTask;
import app.webshell.MediaSaveTarget;

import app.security.OriginPolicy;

import app.startup.PageInfoProvider;

import app.detect.MagicBytes;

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
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
    public final StorageInfo storage;
    public final MediaSaveTarget listener;

    // single thread for saveFile and the cleanup run
    public final Executor saveExecutor;
    public final ConcurrentHashMap downloads = new ConcurrentHashMap();
    public final Handler handler;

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

    public final boolean checkOrigin(String caller) {
        String origin = (String) originProvider.a();
        boolean isAllowed = originGuard.isAllowed(origin);
        if (!isAllowed) {
            Log.w(TAG, "Refused " + caller + ": origin not allowed");
        }
        return isAllowed;
    }

    @JavascriptInterface
    public final void abort(String id) {
        removeDownload(id);
    }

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
            E1.a_2.b(th);
        }
    }

    public final void removeDownload(String id) {
        BlobDownload download = (BlobDownload) downloads.remove(id);
        if (download == null) {
            return;
        }
        try {
            download.out.close();
        } catch (Throwable th) {
            E1.a_2.b(th);
        }
        deleteFile(download);
    }

    public final void reportError(String name) {
        handler.post(new DownloadCompleteTask(14, this, name));
    }

    public final BlobDownload openFile(String fileName, String mimeType) throws FileNotFoundException {
        Set set = DownloadHelper.octetStreamTypes;
        String displayName = a.a_2.A(fileName);
        String type = mimeType != null ? (Z1.i.Z(mimeType) ^ true ? mimeType : null) != null ? mimeType : "application/octet-stream" : "application/octet-stream";
        if (Build.VERSION.SDK_INT >= 29) {
            // the save goes into its own MediaStore entry; it stays pending until the finished download clears the flag
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", displayName);
            contentValues.put("mime_type", type);
            contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
            contentValues.put("is_pending", (Integer) 1);
            Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                try {
                    OutputStream opened = contentResolver.openOutputStream(uri, "");
                    if (opened != null) {
                        OutputStream outputStream = opened;
                        return new BlobDownload(displayName, type, uri, null, outputStream, 96);
                    }
                    throw new IllegalStateException("openOutputStream returned null");
                } catch (Exception e) {
                    contentResolver.delete(uri, null, null);
                    throw e;
                }
            }
            throw new IllegalStateException("MediaStore insert returned null");
        }
        // below 29: straight into the public Downloads folder when allowed, else a staging file in the cache dir
        StorageInfo storageInfo = storage;
        if (storageInfo.apiLevel >= 29 || ((Boolean) storageInfo.hasWritePermission.a()).booleanValue()) {
            File file = null;
            try {
                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                file = S0.b_2.q(externalStoragePublicDirectory, displayName);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                return new BlobDownload(displayName, type, null, file, fileOutputStream, 96);
            } catch (Exception e2) {
                // public storage write failed, fall back to the staging copy
                Log.w(TAG, "could not create the file in Downloads; staging it", e2);
                if (file != null) {
                    file.delete();
                }
            }
        }
        File stagingDir = new File(context.getCacheDir(), "blob-downloads");
        if (!stagingDir.isDirectory()) {
            stagingDir.mkdirs();
        }
        File stagingFile = new File(stagingDir, UUID.randomUUID().toString());
        return new BlobDownload(displayName, type, null, stagingFile, new FileOutputStream(stagingFile), 64);
    }

    @JavascriptInterface
    public final void finish(String id) {
        BlobDownload download = (BlobDownload) downloads.remove(id);
        if (download == null) {
            return;
        }
        try {
            OutputStream out = download.out;
            try {
                out.flush();
            } catch (Throwable th) {
                S0.b_2.e(out, th);
                throw th;
            }
            out.close();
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

    public final void clearPending(BlobDownload download) {
        Uri uri = download.uri;
        // clear the pending flag so the file becomes visible to other apps
        if (uri != null && Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("is_pending", (Integer) 0);
            contentResolver.update(uri, contentValues, null, null);
        }
    }

    public final void notifyComplete(BlobDownload download) {
        E1.g_2 saved;
        Uri uri = download.uri;
        String name = download.name;
        if (uri != null) {
            Object displayName;
            try {
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                if (cursor == null) {
                    displayName = null;
                } else {
                    try {
                        if (cursor.moveToFirst()) {
                            String string = cursor.getString(0);
                            displayName = string;
                            if (string == null || Z1.i.Z(string)) {
                                displayName = null;
                            }
                        } else {
                            displayName = null;
                        }
                    } catch (Throwable th) {
                        S0.b_2.e(cursor, th);
                        throw th;
                    }
                    cursor.close();
                }
            } catch (Throwable th) {
                displayName = E1.a_2.b(th);
            }
            // without a readable display name the download's own name is used
            String queried = (String) (!(displayName instanceof kotlin.Result.Failure) ? displayName : null);
            saved = new E1.g_2(uri, queried != null ? queried : name);
        } else {
            File file = download.file;
            if (file == null) {
                reportError(name);
                return;
            }
            Object result;
            try {
                result = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (Throwable th2) {
                result = E1.a_2.b(th2);
            }
            Throwable failure = E1.i.a(result);
            if (failure != null) {
                Log.e(TAG, "no FileProvider URI for the saved file", failure);
                reportError(name);
                return;
            }
            saved = new E1.g_2((Uri) result, file.getName());
        }
        Uri savedUri = (Uri) saved.b;
        String savedName = (String) saved.c;
        handler.post(new SaveFileTask(this, savedName, savedUri, download));
    }

    @JavascriptInterface
    public final void saveFile(String fileName, String base64Data, String mimeType) {
        if (checkOrigin("saveFile")) {
            saveExecutor.execute(new SaveFileTask(base64Data, this, fileName, mimeType));
        }
    }

    @JavascriptInterface
    public final String start(String fileName, String mimeType) {
        return checkOrigin("start") ? createDownload(fileName, mimeType) : "";
    }

    @JavascriptInterface
    public final String startWithDetection(String fileName, String mimeType, String magicBytesB64) {
        if (!checkOrigin("startWithDetection")) {
            return "";
        }
        String encoded = Z1.i.Z(magicBytesB64) ? null : magicBytesB64;
        byte[] bytes = null;
        if (encoded != null) {
            Object decoded;
            try {
                decoded = Base64.decode(encoded, 0);
            } catch (Throwable th) {
                decoded = E1.a_2.b(th);
            }
            bytes = (byte[]) (decoded instanceof kotlin.Result.Failure ? null : decoded);
        }
        String detected = mimeType == null ? "application/octet-stream" : mimeType;
        if (bytes != null && bytes.length != 0 && bytes.length != 0) {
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
                String content = new String(bytes, Z1.a_2.b);
                if (Z1.i.S(content, "word/")) {
                    detected = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                } else if (Z1.i.S(content, "")) {
                    detected = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                } else if (Z1.i.S(content, "")) {
                    detected = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                } else if (Z1.i.S(content, "AndroidManifest.xml")) {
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
                            sample = a.a_2.t(bytes[0]);
                        }
                    } else {
                        sample = F1.t_2.b;
                    }
                }
                int total = 0;
                int printable = 0;
                for (Number number : (List<Number>) sample) {
                    byte byteValue = number.byteValue();
                    total++;
                    int unsigned = byteValue & 0xff;
                    if ((9 <= unsigned && unsigned < 14) || (32 <= unsigned && unsigned < 127) || unsigned >= 128) {
                        printable++;
                    }
                }
                if (total > 0 && (float) printable / total > 0.85F) {
                    Charset charset = Z1.a_2.a;
                    String trimmed = Z1.i.m0(new String(bytes, charset)).toString();
                    if (!Z1.q_2.Q(trimmed, "{", false) && !Z1.q_2.Q(trimmed, "[", false)) {
                        String markup = Z1.i.m0(new String(bytes, charset)).toString();
                        if (!Z1.q_2.Q(markup, "<?xml", false) && !Z1.q_2.Q(markup, "<", false)) {
                            String lowered = Z1.i.m0(new String(bytes, charset)).toString().toLowerCase(Locale.ROOT);
                            if (!Z1.q_2.Q(lowered, "<!doctype html", false) && !Z1.q_2.Q(lowered, "<html", false)
                                    && !Z1.i.S(lowered, "<html>")) {
                                detected = "text/plain";
                            } else {
                                detected = "text/html";
                            }
                        } else {
                            // markup that opens as an HTML document is HTML, any other tag soup is XML
                            String loweredMarkup = markup.toLowerCase(Locale.ROOT);
                            detected = (Z1.q_2.Q(loweredMarkup, "<!doctype html", false) || Z1.q_2.Q(loweredMarkup, "<html", false))
                                    ? "text/html" : "application/xml";
                        }
                    } else {
                        detected = "application/json";
                    }
                }
            }
        }
        String extension = Z1.i.i0(fileName, '.', "");
        String value;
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
                value = Z1.i.l0(4, Z1.i.j0(Z1.i.g0(detected, '/', detected), ';'));
                break;
        }
        String finalName;
        if (extension.length() != 0 && extension.length() <= 5) {
            String lowerCase = extension.toLowerCase(Locale.ROOT);
            // an extension that doesn't fit the detected type is replaced
            boolean mismatch = Z1.q_2.Q(detected, "image/", false) ? !F1.l_2.H(new String[]{"jpg", "jpeg", "png", "gif", "bmp", "", "tiff", "svg"}).contains(lowerCase)
                    : Z1.q_2.Q(detected, "video/", false) ? !F1.l_2.H(new String[]{"", "", "", "", "", ""}).contains(lowerCase)
                    : Z1.q_2.Q(detected, "audio/", false) ? !F1.l_2.H(new String[]{"", "", "", "", "", ""}).contains(lowerCase)
                    : detected.equals("application/pdf") ? !lowerCase.equals("pdf")
                    : Z1.i.S(detected, "word") ? !F1.l_2.H(new String[]{"doc", ""}).contains(lowerCase)
                    : (Z1.i.S(detected, "excel") || Z1.i.S(detected, "spreadsheet")) ? !F1.l_2.H(new String[]{"", ""}).contains(lowerCase)
                    : (Z1.i.S(detected, "powerpoint") || Z1.i.S(detected, "presentation")) ? !F1.l_2.H(new String[]{"", ""}).contains(lowerCase)
                    : detected.equals("application/zip") ? !lowerCase.equals("zip")
                    : detected.equals("application/vnd.android.package-archive") ? !lowerCase.equals("apk") : false;
            finalName = mismatch ? Z1.i.k0(fileName) + "." + value : fileName;
        } else {
            String baseName = Z1.i.k0(fileName);
            finalName = (baseName.length() != 0 ? baseName : fileName) + "." + value;
        }
        return createDownload(finalName, detected);
    }

    @JavascriptInterface
    public final void write(String id, String base64Chunk) {
        BlobDownload download = (BlobDownload) downloads.get(id);
        if (download == null || Z1.i.Z(base64Chunk)) {
            return;
        }
        try {
            download.out.write(Base64.decode(base64Chunk, 0));
        } catch (Exception e) {
            Log.e(TAG, "write failed; the download is dropped", e);
            removeDownload(id);
            reportError(download.name);
        }
    }
}
