/*
 * Drives a MainActivity under Robolectric from a script. It first registers printing sinks on the
 * update_position and pip_mode channels, then reads the calls file line by line. Each line
 * advances the main looper's clock, fires a picture-in-picture change, destroys the activity, or
 * sends a method call on the set_selected_position channel and prints the reply or error. After
 * every line the main looper is run, so whatever that line caused is printed before the next line
 * is echoed.
 */
package www.fuwentuteng.cn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The start: Android and the Flutter engine's part. Creates MainActivity, listens as Dart would,
 * then runs the calls in the file named by the system property "calls" (see README.md).
 * Run with: mvn test -Dtest=AppRun -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    /**
     * A value is either a double-quoted run with no quotes inside (group 2) or a run of non-space
     * characters (group 3); for example name="A b" pos=5 gives A b and 5.
     */
    private static final Pattern PAIR = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|(\\S+))");

    @Test
    public void run() throws Exception {
        // Sends Android log output to standard output, interleaved with the script's own lines.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        BinaryMessenger messenger = activity.messenger;
        // Registering before the first line means events that any call produces are printed.
        messenger.listen("www.fuwentuteng.cn.flutter.dev/update_position", null, printer("event: "));
        messenger.listen("www.fuwentuteng.cn.flutter.dev/pip_mode", null, printer("pip: "));
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Only the first word is split off, so the rest keeps its spaces: "wait 3" gives wait
            // and "3", and a bare "initLeboSDK" gives an empty rest.
            String[] words = line.split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            if (words[0].equals("wait")) {
                // Runs delayed posts that fall due within that many seconds; a rest that is not a
                // number throws NumberFormatException and ends the run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(rest)));
            } else if (words[0].equals("pip")) {
                // Anything but "true", in any case, counts as false.
                activity.onPictureInPictureModeChanged(Boolean.parseBoolean(rest), activity.getResources().getConfiguration());
            } else if (words[0].equals("destroy")) {
                controller.pause().stop().destroy();
            } else {
                // Any other first word is taken as the method name.
                messenger.invokeMethod("www.fuwentuteng.cn.flutter.dev/set_selected_position", new MethodCall(words[0], arguments(rest)), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        System.out.println("reply: " + result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        System.out.println("error: " + errorCode + " " + errorMessage);
                    }
                });
            }
            // Runs what is already due on the main looper, so the replies and events this line
            // caused are printed before the next one.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** key="text" gives a String, key=5 an int, as Dart sends them; no pairs gives null. */
    private static Map<String, Object> arguments(String text) {
        HashMap<String, Object> arguments = new HashMap<>();
        Matcher pair = PAIR.matcher(text);
        while (pair.find()) {
            // A value without quotes must be an integer, or Integer.valueOf throws
            // NumberFormatException; a repeated key keeps its last value.
            arguments.put(pair.group(1), pair.group(2) != null ? pair.group(2) : (Object) Integer.valueOf(pair.group(3)));
        }
        return arguments.isEmpty() ? null : arguments;
    }

    private static EventChannel.EventSink printer(String prefix) {
        return new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                System.out.println(prefix + event);
            }

            @Override
            public void endOfStream() {
                System.out.println(prefix + "end of stream");
            }
        };
    }
}
