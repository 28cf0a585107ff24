// Stand-in for Flutter's BinaryMessenger (a host): keeps each channel's handler by its name, and is
// where the Dart side comes in, by invokeMethod and listen.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, Object> handlers = new HashMap<>();

    void setHandler(String channel, Object handler) {
        handlers.put(channel, handler);
    }

    /** Delivers a method call from Dart; a RuntimeException of the handler becomes an error reply. */
    public void invokeMethod(String channel, MethodCall call, MethodChannel.Result result) {
        try {
            ((MethodChannel.MethodCallHandler) handlers.get(channel)).onMethodCall(call, result);
        } catch (RuntimeException e) {
            // Details stay null here, while Flutter sends the stack trace.
            result.error("error", e.getMessage(), null);
        }
    }

    /** Starts Dart listening on an event channel; its events go to sink until the stream ends. */
    public void listen(String channel, Object arguments, EventChannel.EventSink sink) {
        ((EventChannel.StreamHandler) handlers.get(channel)).onListen(arguments, new EventChannel.EventSink() {
            private boolean ended;

            @Override
            public void success(Object event) {
                if (!ended) {
                    sink.success(event);
                }
            }

            @Override
            public void endOfStream() {
                if (!ended) {
                    ended = true;
                    sink.endOfStream();
                }
            }
        });
    }
}
