/*
 * Robolectric tests that start PushService the way the platform does, with a message intent or a
 * new-token intent, then check the notifications, the messages channel, the history file and the
 * stored token it leaves behind. Two further tests check the buttons of NotificationPresenter's
 * prompt while the messages channel is switched off, and that FileChooserState hands out a
 * restricted publisher built from a component's published events.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.dorviria.classeh.MainActivity;
import com.dorviria.classeh.push.PushService;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.firebase.events.Publisher;

import java.io.File;
import java.nio.file.Files;
import java.time.Instant;
import java.util.List;

import notifications.NotificationPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/** Pushes and tokens reach PushService the way Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    /**
     * A complete push: link key, link, type, an occurred_at with a +02:00 offset, meta, and a
     * preview whose body starts with the sender's name and a colon.
     */
    private static final String PUSH = "{\"link_key\":\"c1\",\"link\":\"https://school.example/m/1\","
            + "\"type\":\"message.new\",\"occurred_at\":\"2026-12-01T10:00:00+02:00\",\"meta\":{\"source\":\"messenger\"},"
            + "\"preview\":{\"title\":\"Class 5A\",\"body\":\"Anna: see you at 8:30\",\"avatar\":{\"name\":\"Anna\"}}}";

    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted first, so posting is not blocked on platforms that require this permission.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    private void start(Intent intent) {
        // create then startCommand, as the platform starts a service for a delivered intent.
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
    }

    private void push(String json) {
        // The message action with a "from" extra; the push itself rides in the "json" extra, which
        // is left out when json is null.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234");
        if (json != null) {
            intent.putExtra("json", json);
        }
        start(intent);
    }

    @Test
    public void pushPostsConversationAndSummary() throws Exception {
        push(PUSH);

        // The conversation notification's id is the link key's hashCode, so every push with link
        // key "c1" updates the same notification.
        Notification n = notifications.getNotification("c1".hashCode());
        assertNotNull(n);
        assertEquals("grp_all_messages", n.getGroup());
        assertEquals("Messages", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        List<NotificationCompat.MessagingStyle.Message> messages =
                NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n).getMessages();
        assertEquals(1, messages.size());
        assertEquals("Anna", messages.get(0).getPerson().getName().toString());
        assertEquals("see you at 8:30", messages.get(0).getText().toString());
        // The timestamp is occurred_at in UTC: a +02:00 offset means the expected instant is two
        // hours earlier, in epoch milliseconds.
        assertEquals(Instant.parse("2026-12-01T08:00:00Z").toEpochMilli(), messages.get(0).getTimestamp());
        // Tapping opens MainActivity with the push's link in the "link" extra.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://school.example/m/1", tap.getStringExtra("link"));
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("ch_messages");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());

        // The group summary is found under id 1234 and counts one conversation.
        Notification summary = notifications.getNotification(1234);
        assertEquals(1, summary.number);
        assertTrue((summary.flags & Notification.FLAG_GROUP_SUMMARY) != 0);

        // A second push with the same link key appends its message to the conversation (two
        // messages) while the summary still counts one conversation.
        push(PUSH.replace("Anna: see you at 8:30", "Anna: bring the book"));
        n = notifications.getNotification("c1".hashCode());
        messages = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n).getMessages();
        assertEquals(2, messages.size());
        assertEquals("bring the book", messages.get(1).getText().toString());
        assertEquals(1, notifications.getNotification(1234).number);
        // Both message bodies are also kept in push-history.json under the files dir.
        String history = new String(Files.readAllBytes(new File(app.getFilesDir(), "push-history.json").toPath()), "UTF-8");
        assertTrue(history, history.contains("see you at 8:30") && history.contains("bring the book"));
    }

    @Test
    public void incompletePushesPostNothing() {
        // A push without a link, one without the avatar, and an intent with no json extra must
        // each post nothing.
        push(PUSH.replace("\"link\":\"https://school.example/m/1\",", ""));
        push(PUSH.replace(",\"avatar\":{\"name\":\"Anna\"}", ""));
        push(null);
        assertEquals(0, notifications.size());
    }

    @Test
    public void newTokenIsStoredAndPublished() {
        // A new token is written to the "device" preferences under fcm_token and published through
        // PushTokenHandler.currentToken.
        start(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"));
        assertEquals("t1", app.getSharedPreferences("device", 0).getString("fcm_token", null));
        assertEquals("t1", PushTokenHandler.currentToken.getValue());
    }

    @Test
    public void promptButtonsOpenChannelSettingsAndAppDetails() {
        // The messages channel turned off by the user: pushes cannot be shown, so the prompt shows.
        app.getSystemService(NotificationManager.class)
                .createNotificationChannel(new NotificationChannel("ch_messages", "Messages", NotificationManager.IMPORTANCE_NONE));
        // Built but not taken through its lifecycle; the presenter only needs the activity as a
        // context for its dialog and the intents it starts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        new NotificationPresenter(activity).show();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);

        // The positive button opens the settings of the ch_messages channel.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("ch_messages", settings.getStringExtra("android.provider.extra.CHANNEL_ID"));

        // The neutral button opens the app's details screen through a "package:" URI.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
    }

    @Test
    public void restrictedContainerHandsOnThePublisherAndItsEvents() {
        // A component with no dependencies that publishes String events.
        Component component = new Component();
        component.dependencies = java.util.Collections.emptySet();
        component.publishedEvents = java.util.Collections.singleton(String.class);
        Publisher publisher = new Publisher() { };
        // The proxy answers every ComponentContainer call with the same publisher, so
        // get(Publisher.class) can only wrap that one.
        ComponentContainer delegate = (ComponentContainer) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ComponentContainer.class}, (proxy, method, args) -> publisher);
        RestrictedComponentContainer.RestrictedPublisher restricted = (RestrictedComponentContainer.RestrictedPublisher)
                new app.webshell.FileChooserState(component, delegate).get(Publisher.class);
        // The wrapper must point at the container's publisher and allow exactly the component's
        // published events.
        assertEquals(publisher, restricted.delegate);
        assertEquals(component.publishedEvents, restricted.allowedPublishedEvents);
    }
}
