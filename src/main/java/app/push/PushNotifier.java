/*
 * Turns an incoming JSON push payload into a conversation-style notification. handlePushPayload
 * parses and checks the fields into a PushMessage, then hands it to showNotification.
 * showNotification checks that the device can show notifications, merges the message into a
 * per-conversation history kept in "push-history.json" under the app's files directory, and posts
 * a MessagingStyle notification plus a group summary. The history file is read and rewritten only
 * while holding MessageHistoryStore.LOCK. Avatar bitmaps and download failures are shared through
 * ImageLoader's static maps, and a conversation's link_key hashCode serves as both its
 * notification id and its tap intent's request code.
 */
package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.dorviria.classeh.MainActivity;
import com.dorviria.classeh.R;
import com.dorviria.classeh.push.MessageHistory$Entry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/** Shows push notifications and keeps per-conversation message history. */
public abstract class PushNotifier {
    /**
     * One shared background thread; tasks submitted to it run one at a time, in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Handles an incoming data message: parses the payload, stores the message in the
     * conversation's history and posts the updated conversation notification.
     *
     * <p>Payload shape:
     * <pre>
     *   link_key, link                      — required (notification identity / tap target)
     *   type                                — optional; fallback for the category
     *   occurred_at                         — optional ISO timestamp of the message
     *   meta.source, meta.module_label      — optional; category source / sub text
     *   preview.title                       — optional; notification title (sender fallback)
     *   preview.body                        — required; delivered as the message text
     *   preview.avatar                      — required
     *   preview.avatar.name                 — optional sender name
     *   preview.avatar.image_url            — optional sender avatar
     * </pre>
     */
    public static void handlePushPayload(Context context, String payload) {
        // Stays null unless every required field is present, in which case the method logs a
        // warning and returns without posting.
        PushMessage message = null;
        JsonElement parsed;
        // Malformed JSON is caught here and treated like a missing field, so a bad payload is
        // dropped with a warning instead of throwing.
        try {
            parsed = JsonHelper.json.parseToJsonElement(payload);
        } catch (Throwable t) {
            parsed = null;
        }
        // A payload that parses to an array or a primitive also ends up null and is dropped.
        JsonObject root = parsed instanceof JsonObject ? (JsonObject) parsed : null;

        if (root != null) {
            String linkKey = getString(root, "link_key");
            String link = getString(root, "link");
            JsonElement previewEl = root.get("preview");
            JsonObject preview = previewEl instanceof JsonObject ? (JsonObject) previewEl : null;
            String bodyRaw = preview != null ? getString(preview, "body") : null;
            JsonElement avatarEl = preview != null ? preview.get("avatar") : null;
            JsonObject avatar = avatarEl instanceof JsonObject ? (JsonObject) avatarEl : null;

            // The five required values; a missing or non-object preview or avatar fails this check
            // even if everything else is present.
            if (linkKey != null && link != null && preview != null && bodyRaw != null && avatar != null) {
                JsonElement metaEl = root.get("meta");
                JsonObject meta = metaEl instanceof JsonObject ? (JsonObject) metaEl : null;
                String source = JsonHelper.stringOf(meta != null ? meta.get("source") : null);
                // An empty source, rather than null, lets the string switch below reach its
                // default branch; switching on a null String would throw.
                if (source == null) {
                    source = "";
                }
                String moduleLabel = JsonHelper.stringOf(meta != null ? meta.get("module_label") : null);
                // A blank module label counts as absent, so category detection runs instead.
                if (moduleLabel != null && StringsKt.isBlank(moduleLabel)) {
                    moduleLabel = null;
                }
                String type = getString(root, "type");
                // Empty rather than null so the startsWith checks in the category switch simply
                // return false.
                if (type == null) {
                    type = "";
                }
                String title = getString(preview, "title");
                // A blank title becomes null so the conversation title falls back to the sender
                // name.
                if (title != null && StringsKt.isBlank(title)) {
                    title = null;
                }
                String senderName = getString(avatar, "name");
                String imageUrl = getString(avatar, "image_url");
                // A blank URL becomes null, so the history entry carries no avatar and no download
                // is attempted.
                if (imageUrl != null && StringsKt.isBlank(imageUrl)) {
                    imageUrl = null;
                }
                // Drops the sender prefix up to the first colon, trimmed; with no colon the whole
                // body is kept. For example "Anna: hello" becomes "hello".
                String bodyText = StringsKt.trim(StringsKt.substringAfter(bodyRaw, ":", bodyRaw))
                        .toString();
                // Used whenever occurred_at is missing, does not match the pattern, or holds
                // out-of-range fields.
                long occurredAt = System.currentTimeMillis();
                String occurredStr = getString(root, "occurred_at");
                if (occurredStr != null) {
                    // ISO-8601 timestamp with optional fraction and a "Z" or +hh:mm offset.
                    String trimmed = StringsKt.trim(occurredStr).toString();
                    // matchEntire needs the whole trimmed string to match; any extra text leaves
                    // match null and keeps the current time.
                    MatchResult match = JsonHelper.isoTimestamp.matchEntire(trimmed);
                    Long iso = null;
                    if (match != null) {
                        List<String> groups = match.getGroupValues();
                        // UTC calendar with leniency off, so a field such as month 13 makes
                        // getTimeInMillis throw instead of rolling over. clear() zeroes the
                        // milliseconds, so only the parsed fraction adds any.
                        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
                        calendar.setLenient(false);
                        calendar.clear();
                        // Calendar months are zero-based, hence the "- 1" on the month group.
                        calendar.set(Integer.parseInt(groups.get(1)),
                                Integer.parseInt(groups.get(2)) - 1,
                                Integer.parseInt(groups.get(3)),
                                Integer.parseInt(groups.get(4)),
                                Integer.parseInt(groups.get(5)),
                                Integer.parseInt(groups.get(6)));
                        Long base;
                        try {
                            // The non-lenient field check happens here; an invalid date is caught
                            // and leaves base null, so the current time is kept.
                            base = calendar.getTimeInMillis();
                        } catch (Throwable t) {
                            base = null;
                        }
                        if (base != null) {
                            String fraction = groups.get(7);
                            int millis;
                            // The fraction is padded or cut to three digits. For example, "5"
                            // becomes "500" (500 ms), and "123456" becomes "123" (123 ms).
                            if (fraction.length() == 0) {
                                millis = 0;
                            } else {
                                millis = Integer.parseInt(StringsKt.take(StringsKt.padEnd(fraction, 3, '0'), 3));
                            }
                            String offset = groups.get(8);
                            int offsetMinutes;
                            // A "Z" or "z" suffix means UTC, so no offset is applied.
                            if (StringsKt.equals(offset, "Z", true)) {
                                offsetMinutes = 0;
                            } else {
                                // The sign and any colon are removed. For example, "+05:30"
                                // becomes "0530", giving 5*60 = 300 from the hours plus 30
                                // minutes, so total = 330. For "+05", drop leaves "", toIntOrNull
                                // yields null, and the total is 300.
                                String digits = StringsKt.replace(offset.substring(1), ":", "", false);
                                int hourMinutes = Integer.parseInt(StringsKt.take(digits, 2)) * 60;
                                Integer minutes = StringsKt.toIntOrNull(StringsKt.drop(digits, 2));
                                int total = (minutes != null ? minutes.intValue() : 0) + hourMinutes;
                                offsetMinutes = offset.charAt(0) == '-' ? -total : total;
                            }
                            // The parsed fields are local time at the given offset, so the offset
                            // is subtracted to reach UTC. For example, "+05:30" subtracts 330 *
                            // 60000 = 19,800,000 ms, and "-02:00" adds 7,200,000 ms.
                            iso = base + millis - offsetMinutes * 60000L;
                        }
                    }
                    if (iso != null) {
                        occurredAt = iso.longValue();
                    }
                }
                PushCategory category;
                // A module label takes precedence. The category stays null because the label
                // itself becomes the notification's sub text.
                if (moduleLabel != null) {
                    category = null;
                } else {
                    // Lower-casing with Locale.ROOT keeps the match independent of the device
                    // locale, so "Course/Assignments/7" still matches "/assignments".
                    String lowerKey = linkKey.toLowerCase(Locale.ROOT);
                    boolean isAssignments = StringsKt.contains(lowerKey, "/assignments", false)
                            || StringsKt.startsWith(lowerKey, "assignments", false);
                    // The link key wins over meta.source: an assignments link is ASSIGNMENTS even
                    // when source is "messenger".
                    if (isAssignments) {
                        category = PushCategory.ASSIGNMENTS;
                    } else {
                        switch (source) {
                            case "messenger":
                                category = PushCategory.MESSENGER;
                                break;
                            case "calendar":
                                category = PushCategory.CALENDAR;
                                break;
                            case "attendance":
                                category = PushCategory.ATTENDANCE;
                                break;
                            case "discipline":
                                category = PushCategory.DISCIPLINE;
                                break;
                            case "tuition":
                                category = PushCategory.TUITION;
                                break;
                            case "scores":
                                category = PushCategory.SCORES;
                                break;
                            default:
                                // An unrecognised or empty source falls back to the type prefix.
                                // For example, "message.new" gives MESSENGER and "calendar.update"
                                // gives CALENDAR; anything else leaves the category null, and no
                                // sub text is shown.
                                category = StringsKt.startsWith(type, "message.", false) ? PushCategory.MESSENGER
                                        : StringsKt.startsWith(type, "calendar.", false) ? PushCategory.CALENDAR : null;
                                break;
                        }
                    }
                }
                message = new PushMessage(linkKey, link, title, senderName, imageUrl, bodyText, occurredAt,
                        moduleLabel, category);
            }
        }

        if (message == null) {
            Log.w("Notifications", "dropped a push payload without link_key, link or preview.body/avatar");
            return;
        }
        Throwable error = null;
        // Any failure while showing, including an IOException from the history store, is logged
        // and swallowed, so this method never throws to its caller.
        try {
            showNotification(context, message);
        } catch (Throwable t) {
            error = t;
        }
        if (error != null) {
            Log.e("Notifications", "could not show a notification", error);
        }
    }

    /** Builds the tap intent that opens MainActivity with the given link. */
    public static PendingIntent buildContentIntent(int requestCode, Context context, String link) {
        Intent intent = new Intent(context, MainActivity.class);
        // The summary passes a null link, so its tap opens MainActivity with no "link" extra.
        if (link != null) {
            intent.putExtra("link", link);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Pending intents for the same activity are told apart by request code, so each
        // conversation keeps its own link. FLAG_UPDATE_CURRENT replaces the extras of an existing
        // intent with the same code, so a newer message in a conversation refreshes its link.
        // FLAG_IMMUTABLE satisfies the mutability-flag requirement of Android 12 and later.
        return PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Whether this device may show pushes: notifications enabled, POST granted, channel unblocked. */
    public static boolean canShowNotifications(Context context) {
        // The checks run in order and stop at the first failure.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
                && hasPostPermission(context) && !isChannelBlocked(context);
    }

    public static boolean hasPostPermission(Context context) {
        // Before API 33 posting needs no runtime permission.
        return Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isChannelBlocked(Context context) {
        // Channels exist only from API 26, so older devices are never reported as blocked.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // A null channel, meaning none has been created yet, does not count as blocked.
            NotificationChannel channel = NotificationChannels.getChannel(manager);
            // IMPORTANCE_NONE is what the user sets by turning the channel off.
            if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return true;
            }
        }
        return false;
    }

    public static void showNotification(Context context, PushMessage push) throws IOException {
        // Returns before touching the history, so messages that arrive while notifications are off
        // are not stored.
        if (!canShowNotifications(context)) {
            return;
        }
        NotificationChannels.ensureChannel(context);
        // Derived from the link key, so each message in one conversation replaces that
        // conversation's single notification instead of adding a new one.
        int id = push.linkKey.hashCode();

        Set<Integer> activeIds;
        try {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            StatusBarNotification[] activeArray = manager.getActiveNotifications();
            ArrayList<StatusBarNotification> notifications = new ArrayList<>();
            int length = activeArray.length;
            for (int i = 0; i < length; i++) {
                StatusBarNotification sbn = activeArray[i];
                // Collects the ids of this group's conversation notifications still on screen;
                // 1234 is the summary's id and is left out so it is not counted as a conversation.
                if ("grp_all_messages".equals(sbn.getNotification().getGroup())
                        && sbn.getId() != 1234) {
                    notifications.add(sbn);
                }
            }
            HashSet<Integer> ids = new HashSet<>();
            int size = notifications.size();
            for (int i2 = 0; i2 < size; i2++) {
                ids.add(Integer.valueOf(notifications.get(i2).getId()));
            }
            activeIds = ids;
        } catch (Throwable t) {
            // If active notifications cannot be queried, nothing counts as shown. The
            // conversation's history is then reset, and the summary counts only this one.
            activeIds = SetsKt.emptySet();
        }
        MessageHistoryStore store = new MessageHistoryStore(new File(context.getFilesDir(), "push-history.json"));

        // A conversation whose notification is no longer shown starts over with a fresh history.
        if (!activeIds.contains(Integer.valueOf(id))) {
            // Rewrites the file only when an entry was actually removed.
            synchronized (MessageHistoryStore.LOCK) {
                LinkedHashMap<String, List<MessageHistory$Entry>> conversations = store.read();
                if (conversations.remove(push.linkKey) != null) {
                    store.write(conversations);
                }
            }
        }

        MessageHistory$Entry entry = new MessageHistory$Entry(push.senderName, push.avatarUrl, push.text, push.timestamp);
        List<MessageHistory$Entry> history;
        synchronized (MessageHistoryStore.LOCK) {
            LinkedHashMap<String, List<MessageHistory$Entry>> conversations = store.read();
            // Removing before putting moves the key to the end of the LinkedHashMap's insertion
            // order, so the first key is always the least recently updated conversation.
            List<MessageHistory$Entry> previous = conversations.remove(push.linkKey);
            List<MessageHistory$Entry> appended = CollectionsKt.plus(
                    previous == null ? CollectionsKt.<MessageHistory$Entry>emptyList() : previous, entry);
            // Caps each conversation at 15 messages. For example, 15 stored messages plus the new
            // one make 16, and the oldest is dropped.
            history = CollectionsKt.takeLast(appended, 15);
            conversations.put(push.linkKey, history);
            // Keep at most 50 conversations, dropping the least recently updated ones.
            while (conversations.size() > 50) {
                conversations.remove(CollectionsKt.first(conversations.keySet()));
            }
            store.write(conversations);
        }

        // MessagingStyle needs a Person for the device user; it is named from a string resource
        // and has no icon.
        String youLabel = context.getString(R.string.msg_you);
        Person.Builder userPersonBuilder = new Person.Builder();
        userPersonBuilder.setName(youLabel);
        userPersonBuilder.setIcon(null);
        Person user = userPersonBuilder.build();

        NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(user);
        // The title comes from preview.title, then the sender name, then a generic group string.
        String convTitle = push.title;
        if (convTitle == null) {
            convTitle = push.senderName;
            if (convTitle == null) {
                convTitle = context.getString(R.string.msg_group);
            }
        }
        style.setConversationTitle(convTitle);

        // Prefetch avatars with a time budget for this notification; avatars that are not loaded
        // before the deadline are only taken from the in-memory bitmap cache.
        long deadline = SystemClock.elapsedRealtime() + 4000L;
        Map<String, Bitmap> avatars = new HashMap<>();
        ArrayList<String> urls = new ArrayList<>();
        // Newest entries come first, and the LinkedHashSet keeps each URL's first occurrence, so
        // the newest senders' avatars are fetched first within the budget. For example, avatars A,
        // B, A in history order give the unique list A, B.
        for (MessageHistory$Entry recent : CollectionsKt.asReversed(history)) {
            String url = recent.avatar;
            if (url != null) {
                urls.add(url);
            }
        }
        List<String> uniqueUrls = CollectionsKt.toList(new LinkedHashSet<>(urls));
        for (String url : uniqueUrls) {
            Bitmap bitmap;
            if (SystemClock.elapsedRealtime() < deadline) {
                bitmap = (Bitmap) ImageLoader.bitmapCache.get(url);
                if (bitmap == null) {
                    // Only http and https URLs are downloaded; any other URL gets an avatar only
                    // if it is already in the cache.
                    if (StringsKt.startsWith(url, "https://", true) || StringsKt.startsWith(url, "http://", true)) {
                        long now = SystemClock.elapsedRealtime();
                        Long failedAt = (Long) ImageLoader.failures.get(url);
                        // A failed download is not retried for five minutes.
                        if (failedAt == null || now - failedAt.longValue() >= 300000L) {
                            Bitmap source;
                            try {
                                // A null download, a decode result of null, or any exception all
                                // lead to a null source, which is recorded as a failure below.
                                byte[] bytes = ImageLoader.download(url);
                                if (bytes != null) {
                                    source = ImageLoader.decode(bytes);
                                } else {
                                    source = null;
                                }
                            } catch (Throwable t) {
                                source = null;
                            }
                            if (source != null) {
                                // Center-crop to a square and draw it as a circle.
                                int min = Math.min(source.getWidth(), source.getHeight());
                                bitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
                                Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                                Matrix matrix = new Matrix();
                                matrix.setTranslate(-(source.getWidth() - min) / 2.0F,
                                        -(source.getHeight() - min) / 2.0F);
                                shader.setLocalMatrix(matrix);
                                float radius = min / 2.0F;
                                Canvas canvas = new Canvas(bitmap);
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                paint.setShader(shader);
                                canvas.drawCircle(radius, radius, radius, paint);
                                // The decoded source is recycled once drawn; only the cropped copy
                                // is cached and used.
                                if (bitmap != source) {
                                    source.recycle();
                                }
                            } else {
                                bitmap = null;
                            }
                            if (bitmap == null) {
                                // Records the failure time that drives the five-minute retry wait
                                // above.
                                ImageLoader.failures.put(url, now);
                            } else {
                                ImageLoader.bitmapCache.put(url, bitmap);
                            }
                        }
                    }
                }
            } else {
                // After the deadline, no downloads are started; only bitmaps already cached are
                // used.
                bitmap = (Bitmap) ImageLoader.bitmapCache.get(url);
            }
            if (bitmap != null) {
                avatars.put(url, bitmap);
            }
        }

        // Adds messages oldest first, in history order, each with its own sender Person.
        for (MessageHistory$Entry ent : history) {
            String senderName = ent.sender;
            if (senderName == null) {
                senderName = context.getString(R.string.msg_sender);
            }
            String avatarUrl = ent.avatar;
            IconCompat icon;
            Bitmap bmp;
            // An avatar icon is set only if its bitmap was loaded or cached above; otherwise the
            // sender has no icon.
            if (avatarUrl != null && (bmp = avatars.get(avatarUrl)) != null) {
                icon = IconCompat.createWithBitmap(bmp);
            } else {
                icon = null;
            }
            Person.Builder senderBuilder = new Person.Builder();
            senderBuilder.setName(senderName);
            senderBuilder.setIcon(icon);
            Person sender = senderBuilder.build();
            NotificationCompat.MessagingStyle.Message msg =
                    new NotificationCompat.MessagingStyle.Message(ent.text, ent.ts, sender);
            style.addMessage(msg);
        }

        // Conversation and summary notifications are both posted to the "ch_messages" channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ch_messages");
        builder.setSmallIcon(R.drawable.ic_stat_money);
        builder.setStyle(style);
        // "msg" is the standard message category value.
        builder.setCategory("msg");
        // Replacing this id with a newer message updates the notification without alerting again.
        builder.setOnlyAlertOnce(true);
        // Tapping removes the notification. The conversation then no longer counts as shown, so
        // its next push starts a fresh history.
        builder.setAutoCancel(true);
        builder.setContentIntent(buildContentIntent(push.linkKey.hashCode(), context, push.link));
        builder.setGroup("grp_all_messages");
        // Children stay silent and only the summary alerts.
        builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
        // The sub text is the module label if present, otherwise a string for the category; there
        // is none when both are null.
        String label = push.moduleLabel;
        if (label == null) {
            PushCategory category = push.category;
            if (category == null) {
                label = null;
            } else {
                switch (category) {
                    case MESSENGER:
                        label = context.getString(R.string.channel_messages);
                        break;
                    case CALENDAR:
                        label = context.getString(R.string.channel_calendar);
                        break;
                    case ATTENDANCE:
                        label = context.getString(R.string.cat_attendance);
                        break;
                    case DISCIPLINE:
                        label = context.getString(R.string.cat_discipline);
                        break;
                    case TUITION:
                        label = context.getString(R.string.cat_tuition);
                        break;
                    case ASSIGNMENTS:
                        label = context.getString(R.string.cat_assignments);
                        break;
                    case SCORES:
                        label = context.getString(R.string.cat_scores);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        if (label != null) {
            builder.setSubText(label);
        }

        NotificationManagerCompat compat = NotificationManagerCompat.from(context);
        // Posting with the conversation's id replaces any earlier notification for the same link
        // key.
        compat.notify(id, builder.build());

        // Group summary counting the shown conversations, including this one.
        int total = SetsKt.plus(activeIds, Integer.valueOf(id)).size();
        NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(context, "ch_messages");
        summaryBuilder.setSmallIcon(R.drawable.ic_stat_money);
        summaryBuilder.setContentTitle(context.getString(R.string.msg_new_messages_title));
        summaryBuilder.setContentText(context.getString(R.string.msg_new_messages_text, total));
        summaryBuilder.setNumber(total);
        summaryBuilder.setAutoCancel(true);
        summaryBuilder.setGroup("grp_all_messages");
        summaryBuilder.setGroupSummary(true);
        // GROUP_ALERT_SUMMARY lets the summary alert.
        summaryBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
        // Request code 0 with no link: the summary's tap just opens MainActivity.
        summaryBuilder.setContentIntent(buildContentIntent(0, context, null));
        // The summary always uses the fixed id 1234, so each post replaces the previous summary
        // rather than adding another.
        compat.notify(1234, summaryBuilder.build());
    }

    /**
     * The null checks in handlePushPayload treat a null result from JsonHelper.stringOf as the
     * field being absent.
     */
    private static String getString(JsonObject json, String key) {
        return JsonHelper.stringOf(json.get(key));
    }
}
