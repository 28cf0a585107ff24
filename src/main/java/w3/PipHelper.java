/*
 * Forwards the activity's picture-in-picture changes to Dart. attach registers a stream handler on
 * the pip_mode channel, and that handler keeps the sink of whichever Dart listener is active.
 * onPipModeChanged then sends each boolean through that sink, so attach has to run before any
 * change can reach Dart.
 */
package w3;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;

/** Tells Dart of picture-in-picture changes on its own event channel. */
public class PipHelper {
    /**
     * Null until Dart listens and again after it cancels; a change that arrives while it is null
     * is dropped, not queued.
     */
    private EventChannel.EventSink eventSink;

    public void attach(FlutterEngine flutterEngine) {
        new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "www.fuwentuteng.cn.flutter.dev/pip_mode")
                .setStreamHandler(new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object arguments, EventChannel.EventSink events) {
                        eventSink = events;
                    }

                    @Override
                    public void onCancel(Object arguments) {
                        eventSink = null;
                    }
                });
    }

    public void onPipModeChanged(boolean isInPictureInPictureMode) {
        if (eventSink != null) {
            eventSink.success(isInPictureInPictureMode);
        }
    }
}
