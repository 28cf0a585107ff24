package e4;

import android.util.Log;

/** Writes the app's messages to Android's log. */
public final class LogUtil {
    public static void info(String tag, Object message) {
        // String.valueOf turns a null message into "null", which Log.i accepts.
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }
}
