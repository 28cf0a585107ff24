/*
 * Tests MainActivity under Robolectric by playing Dart's part: each test sends method calls on
 * set_selected_position and records what arrives on update_position. LelinkSourceSDK answers as
 * the receivers named in a system property. That SDK posts every answer to the main looper, so
 * call() runs the looper after each send, and idle(seconds) moves the clock forward to drive
 * playback ticks. start() resets the properties and CheckTime before building the activity, so
 * each test sees two receivers and no end of playback.
 */
package www.fuwentuteng.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import e4.CheckTime;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String CHANNEL = "www.fuwentuteng.cn.flutter.dev/";

    /**
     * One copy of each update_position event, in arrival order; last() reads the newest.
     */
    private final List<Map<String, Object>> events = new ArrayList<>();
    /**
     * Set once the activity ends the update_position stream.
     */
    private boolean ended;
    private ActivityController<MainActivity> controller;
    private BinaryMessenger messenger;

    @Before
    public void start() {
        // LelinkSourceSDK finds exactly these names, so TV1 is at index 0 and TV2 at index 1;
        // clearing lelink.duration means a video never completes unless a test sets it.
        System.setProperty("lelink.receivers", "TV1,TV2");
        System.clearProperty("lelink.duration");
        // CheckTime.INSTANCE is static, so a value left by an earlier test would otherwise carry
        // over.
        CheckTime.INSTANCE.setOpen(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        messenger = controller.get().messenger;
        // Listening before any call makes events.get(0) the first event a test's call produces.
        messenger.listen(CHANNEL + "update_position", null, new EventChannel.EventSink() {
            @Override
            @SuppressWarnings("unchecked")
            public void success(Object event) {
                // The activity keeps changing its map and name list, so Dart's side keeps copies.
                Map<String, Object> copy = new HashMap<>((Map<String, Object>) event);
                copy.replaceAll((key, value) -> value instanceof List ? new ArrayList<>((List<?>) value) : value);
                events.add(copy);
            }

            @Override
            public void endOfStream() {
                ended = true;
            }
        });
    }

    @After
    public void destroy() {
        // Ends each test as Android ends the activity, so the SDK stand-in is left released.
        if (!controller.get().isDestroyed()) {
            // Only reached for an activity still alive; tests that destroy it themselves skip
            // this, so the lifecycle is not run twice.
            controller.pause().stop().destroy();
        }
    }

    /** Calls a method from Dart with key, value pairs, then runs what the main looper holds. */
    private String call(String method, Object... pairs) {
        String reply = send(method, pairs);
        // The reply is read before this runs; idle(0) then delivers what the SDK posted in answer,
        // such as browse results and player callbacks, without moving the clock.
        idle(0);
        return reply;
    }

    /** Calls a method from Dart with key, value pairs; returns the reply, or "error CODE". */
    private String send(String method, Object... pairs) {
        Map<String, Object> arguments = new HashMap<>();
        // Pairs are read two at a time, so an odd count fails on pairs[i + 1] with
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            arguments.put((String) pairs[i], pairs[i + 1]);
        }
        // A one-element array lets the anonymous Result set the reply; it stays null if no reply
        // came before invokeMethod returned.
        String[] reply = new String[1];
        // No pairs sends null arguments rather than an empty map.
        messenger.invokeMethod(CHANNEL + "set_selected_position", new MethodCall(method, pairs.length == 0 ? null : arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = String.valueOf(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply[0] = "error " + errorCode;
            }
        });
        return reply[0];
    }

    private static void idle(int seconds) {
        // With 0 only posts already due run; each extra second lets the SDK's tick add one to the
        // playback position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Object last(String key) {
        // Throws IndexOutOfBoundsException when no event has arrived yet.
        return events.get(events.size() - 1).get(key);
    }

    /** What the receiver's screen shows, as the cast SDK stand-in logs it. */
    private static String receiverLog() {
        StringBuilder log = new StringBuilder();
        // Collects every LelinkReceiver entry since the log was last cleared, so earlier commands
        // in the same test show too.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LelinkReceiver")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    private void playOnSecondReceiver() {
        // Connects to TV2, index 1 of TV1,TV2, and plays a.mp4 with no start position.
        call("initLeboSDK");
        call("setSelectedPosition", "position", "1", "playUrl", "http://v/a.mp4");
    }

    @Test
    public void initLeboSdkSendsSearchingThenTheReceiversNames() {
        assertEquals("initLeboSDK post success", call("initLeboSDK"));
        // The first event is expected to report a search in progress as -1; the newest event
        // carries status 1 and the names once the posted browse result has run.
        assertEquals(-1, events.get(0).get("getDeviceNameListStatus"));
        assertEquals(1, last("getDeviceNameListStatus"));
        assertEquals(Arrays.asList("TV1", "TV2"), last("deviceNameList"));
    }

    @Test
    public void startBrowseSearchesAgainAndStopBrowseDropsTheResult() {
        call("initLeboSDK");
        events.clear();
        assertEquals("startBrowse post success", call("startBrowse"));
        assertEquals(-1, events.get(0).get("getDeviceNameListStatus"));
        assertEquals(Arrays.asList("TV1", "TV2"), last("deviceNameList"));

        events.clear();
        // send without idle leaves the browse result posted but not run, so stopBrowse can remove
        // it; the only event left is the searching status -1.
        send("startBrowse");
        assertEquals("stopBrowse post success", call("stopBrowse"));
        assertEquals(1, events.size());
        assertEquals(-1, last("getDeviceNameListStatus"));
    }

    @Test
    public void setSelectedPositionPlaysTheUrlAndSeeksWhenTheReceiverStarts() {
        call("initLeboSDK");
        events.clear();
        assertEquals("setSelectedPosition post success", call("setSelectedPosition",
                "position", "1", "playUrl", "http://v/a.mp4?q=1", "vodName", "A", "playPosition", "30"));
        // The URL already has a query, so play_time is expected to be joined with &, followed by
        // the name A in brackets; only the form of the time value is checked, not its value.
        assertTrue(receiverLog(), receiverLog().matches("(?s).*play http://v/a\\.mp4\\?q=1&play_time=\\d+ \\(A\\) on TV2\n.*"));
        assertEquals(-1, events.get(0).get("playStatu"));
        assertNull(events.get(0).get("playPosition"));
        // A playPosition of 30 is expected to make the activity seek once the receiver has
        // started.
        assertTrue(receiverLog().matches("(?s).*play .*seekTo 30\n.*"));
        idle(1);
        // The seek set the position to 30, and one second's tick adds 1, giving 31.
        assertEquals(31, last("playPosition"));
    }

    @Test
    public void setSelectedPositionWithoutUrlOnlyConnectsAndWithoutPositionPlaysFromTheStart() {
        call("initLeboSDK");
        // Without playUrl only a connection is expected: nothing is played and the newest event
        // has no playStatu.
        call("setSelectedPosition", "position", "0");
        assertTrue(receiverLog().contains("connect TV1"));
        assertFalse(receiverLog().contains("play "));
        assertNull(last("playStatu"));

        call("setSelectedPosition", "position", "1", "playUrl", "http://v/a.mp4");
        // With no query in the URL, play_time is joined with ?, and a missing vodName logs as
        // (null).
        assertTrue(receiverLog().matches("(?s).*play http://v/a\\.mp4\\?play_time=\\d+ \\(null\\) on TV2\n.*"));
        assertFalse(receiverLog().contains("seekTo"));
        // No playPosition means no seek, so two ticks from 0 give position 2.
        idle(2);
        assertEquals(2, last("playPosition"));
    }

    @Test
    public void afterABrowseFindsFewerReceiversReleaseAndSelectionDisconnectTheOldOne() {
        playOnSecondReceiver();
        // The smaller browse leaves TV2 connected in the SDK; both release (-5) and selecting
        // position 0 are expected to disconnect TV2 by name first, the latter before connecting
        // TV1.
        System.setProperty("lelink.receivers", "TV1");
        call("startBrowse");
        assertEquals("setControllStatu post success", call("setControllStatu", "playStau", -5));
        assertTrue(receiverLog(), receiverLog().contains("disconnect TV2\nunBindSdk\n"));

        call("initLeboSDK");
        assertEquals("setSelectedPosition post success", call("setSelectedPosition", "position", "0"));
        assertTrue(receiverLog(), receiverLog().contains("disconnect TV2\nconnect TV1\n"));
    }

    @Test
    public void setControllStatuResumesPausesStopsDisconnectsAndReleases() {
        playOnSecondReceiver();
        // Each control code is expected to come back as a playStatu event once the SDK's player
        // callbacks have run: -2 and -1 as themselves.
        assertEquals("setControllStatu post success", call("setControllStatu", "playStau", -2));
        assertEquals(-2, last("playStatu"));
        call("setControllStatu", "playStau", -1);
        assertEquals(-1, last("playStatu"));
        ShadowLog.clear();
        // -4 is expected to stop playback, reported as -5, with nothing logged under onDisconnect;
        // -3 also disconnects, so that log appears.
        call("setControllStatu", "playStau", -4);
        assertEquals(-5, last("playStatu"));
        assertTrue(ShadowLog.getLogsForTag("onDisconnect").isEmpty());

        playOnSecondReceiver();
        ShadowLog.clear();
        call("setControllStatu", "playStau", -3);
        assertEquals(-5, last("playStatu"));
        assertFalse(ShadowLog.getLogsForTag("onDisconnect").isEmpty());

        playOnSecondReceiver();
        // -5 is expected to disconnect TV2 and unbind; the later startBrowse then gives only the
        // searching event, since an unbound SDK posts no result.
        call("setControllStatu", "playStau", -5);
        assertTrue(receiverLog().contains("disconnect TV2\nunBindSdk\n"));
        events.clear();
        call("startBrowse");
        assertEquals(1, events.size());
    }

    @Test
    public void setPlayTimeSeeks() {
        playOnSecondReceiver();
        // The SDK answers a seek with the seek callback and a position update of 60.
        assertEquals("setPlayTime post success", call("setPlayTime", "playTime", 60));
        assertEquals(60, last("playPosition"));
    }

    @Test
    public void setRateSetsThePlaybackRate() {
        // No receiver is needed: the rate is expected to reach the SDK unchanged, as the last
        // receiver log line.
        assertEquals("setRate post success", call("setRate", "rate", 2));
        assertTrue(receiverLog().endsWith("rate 2\n"));
    }

    @Test
    public void anUnknownMethodGetsTheErrorReply() {
        // A method the activity does not handle is expected to get the error code error_code.
        assertEquals("error error_code", call("play"));
    }

    @Test
    public void positionUpdatesThenCompletionEndTheStream() {
        // With duration 3, the ticks at 1 and 2 seconds report positions 1 and 2. The tick at 3
        // reaches the duration and completes playback, so the newest event is expected to carry -3
        // with position 3, and the stream ends.
        System.setProperty("lelink.duration", "3");
        playOnSecondReceiver();
        idle(2);
        assertEquals(2, last("playPosition"));
        assertEquals(3, last("duration"));
        assertFalse(ended);
        idle(1);
        assertEquals(-3, last("playStatu"));
        assertEquals(3, last("playPosition"));
        assertTrue(ended);
    }

    @Test
    public void aReceiversDisconnectSendsStopped() {
        playOnSecondReceiver();
        events.clear();
        // Selecting TV1 disconnects TV2 first, and that disconnect is expected to be reported as
        // stopped, -5, before anything else.
        call("setSelectedPosition", "position", "0");
        assertEquals(-5, events.get(0).get("playStatu"));
    }

    @Test
    public void pictureInPictureChangesReachDart() {
        List<Object> pipEvents = new ArrayList<>();
        // start() listens only on update_position, so this test listens on pip_mode itself.
        messenger.listen(CHANNEL + "pip_mode", null, new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                pipEvents.add(event);
            }

            @Override
            public void endOfStream() {
            }
        });
        MainActivity activity = controller.get();
        activity.onPictureInPictureModeChanged(true, activity.getResources().getConfiguration());
        activity.onPictureInPictureModeChanged(false, activity.getResources().getConfiguration());
        // Both changes are expected to arrive in order as plain Booleans.
        assertEquals(Arrays.asList(true, false), pipEvents);
    }

    @Test
    public void destroyingTheActivityEndsTheStreamAndReleasesTheSdk() {
        playOnSecondReceiver();
        // Destroying is expected to end the update_position stream, then disconnect TV2 and
        // unbind, which are the last two receiver log lines.
        controller.pause().stop().destroy();
        assertTrue(ended);
        assertTrue(receiverLog().endsWith("disconnect TV2\nunBindSdk\n"));
    }
}
