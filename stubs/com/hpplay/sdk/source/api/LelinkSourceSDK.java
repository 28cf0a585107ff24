// Stand-in for the cast SDK (a device library) and its TV receivers. The receivers are the names in
// the system property lelink.receivers (comma-separated); a played video ends after lelink.duration
// seconds (not set: no end). Like the real SDK it answers later: each listener call is posted to the
// main looper. Each command is logged under the tag LelinkReceiver, as a receiver's screen shows it.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {
    private static final String TAG = "LelinkReceiver";
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private enum State { STOPPED, PLAYING, PAUSED }

    private final Handler main = new Handler(Looper.getMainLooper());
    private IBindSdkListener bindSdkListener;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private INewPlayerListener playerListener;
    private boolean bound;
    private LelinkServiceInfo connected;
    private State state = State.STOPPED;
    private long position;
    private int rate;
    private int permissionMode;
    private final CastBean bean = new CastBean();
    private final Runnable browseResult = () -> browseListener.onBrowse(1, receivers());
    private final Runnable tick = this::tick;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        bindSdkListener = listener;
        return this;
    }

    /**
     * The context and secret are ignored here and only the app ID is logged, while the real SDK
     * initialises with them.
     */
    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        Log.i(TAG, "init " + appId);
        return this;
    }

    public void bindSdk() {
        Log.i(TAG, "bindSdk");
        bound = true;
        // Binding here always succeeds and the callback always gets true; the real SDK reports
        // through this boolean whether its bind worked.
        main.post(() -> bindSdkListener.onBindCallback(true));
    }

    public void unBindSdk() {
        Log.i(TAG, "unBindSdk");
        bound = false;
    }

    public void setPermissionMode(int mode, String id) {
        Log.i(TAG, "permissionMode " + mode + " " + id);
        permissionMode = mode;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void startBrowse() {
        Log.i(TAG, "startBrowse");
        if (bound) {
            main.post(browseResult);
        }
    }

    public void stopBrowse() {
        Log.i(TAG, "stopBrowse");
        main.removeCallbacks(browseResult);
    }

    private static List<LelinkServiceInfo> receivers() {
        List<LelinkServiceInfo> list = new ArrayList<>();
        for (String name : System.getProperty("lelink.receivers", "").split(",")) {
            if (!name.trim().isEmpty()) {
                list.add(new LelinkServiceInfo(name.trim()));
            }
        }
        return list;
    }

    private static boolean same(LelinkServiceInfo a, LelinkServiceInfo b) {
        return a != null && b != null && a.getName().equals(b.getName());
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void connect(LelinkServiceInfo info) {
        Log.i(TAG, "connect " + info.getName());
        if (bound && receivers().stream().anyMatch(found -> same(found, info))) {
            connected = info;
            main.post(() -> connectListener.onConnect(info, 1));
        }
    }

    public boolean disconnect(LelinkServiceInfo info) {
        Log.i(TAG, "disconnect " + (info == null ? null : info.getName()));
        if (!same(info, connected)) {
            return false;
        }
        connected = null;
        state = State.STOPPED;
        main.post(() -> connectListener.onDisconnect(info, 212000, 0));
        return true;
    }

    public void setNewPlayListener(INewPlayerListener listener) {
        playerListener = listener;
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        Log.i(TAG, "play " + info.url + " (" + info.mediaAsset.getName() + ") on " + info.serviceInfo.getName());
        if (!bound) {
            return;
        }
        if (!same(info.serviceInfo, connected)) {
            CastBean played = new CastBean();
            played.serviceInfo = info.serviceInfo;
            played.errorInfo = "receiver not online";
            main.post(() -> playerListener.onError(played, 0, 210004));
            return;
        }
        bean.serviceInfo = connected;
        state = State.PLAYING;
        position = 0;
        main.post(() -> playerListener.onLoading(bean));
        main.post(() -> playerListener.onStart(bean));
        main.removeCallbacks(tick);
        main.postDelayed(tick, 1000);
    }

    private static long duration() {
        return Long.getLong("lelink.duration", 0);
    }

    private void tick() {
        if (state == State.STOPPED) {
            return;
        }
        if (state == State.PLAYING) {
            position++;
            postPosition();
            if (duration() > 0 && position >= duration()) {
                state = State.STOPPED;
                main.post(() -> playerListener.onCompletion(bean, 0));
                return;
            }
        }
        main.postDelayed(tick, 1000);
    }

    private void postPosition() {
        long now = position;
        main.post(() -> playerListener.onPositionUpdate(bean, duration(), now));
    }

    public void pause() {
        Log.i(TAG, "pause");
        if (state == State.PLAYING) {
            state = State.PAUSED;
            main.post(() -> playerListener.onPause(bean));
        }
    }

    public void resume() {
        Log.i(TAG, "resume");
        if (state == State.PAUSED) {
            state = State.PLAYING;
            main.post(() -> playerListener.onStart(bean));
        }
    }

    public void seekTo(int time) {
        Log.i(TAG, "seekTo " + time);
        position = time;
        if (state != State.STOPPED) {
            main.post(() -> playerListener.onSeekComplete(bean, time));
            postPosition();
        }
    }

    public void stopPlay() {
        Log.i(TAG, "stopPlay");
        if (state != State.STOPPED) {
            state = State.STOPPED;
            main.post(() -> playerListener.onStop(bean));
        }
    }

    public void setRate(int rate) {
        Log.i(TAG, "rate " + rate);
        // The rate is only logged and stored: ticks still add one per second, whereas the real SDK
        // asks the receiver to play at that speed.
        this.rate = rate;
    }
}
