/*
 * Connects a Flutter screen to the LelinkSourceSDK casting SDK. Dart sends commands over a method
 * channel, and SDK callbacks report back to Dart over an event channel, all in one shared status
 * map. configureFlutterEngine must run first, because it gets the messenger and registers both
 * channels, and the event sink exists only after Dart starts listening. A typical flow is:
 * initSdk; the bind callback starts a device browse; browse results fill services and deviceNames;
 * a Dart "position" picks a device and connects; the connect callback plays playUrl. Playback
 * callbacks then update playStatus and push the map to Dart on the UI thread.
 */
package www.fuwentuteng.cn;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.easycast.IEasyCastListener;
import com.hpplay.sdk.source.easycast.bean.EasyCastBean;

import e4.CheckTime;
import e4.DeviceUtil;
import e4.LogUtil;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import w3.PipHelper;

public class MainActivity extends FlutterActivity {
    /**
     * Attached to the engine in configureFlutterEngine and told of every picture-in-picture mode
     * change.
     */
    private final PipHelper pipHelper = new PipHelper();

    BinaryMessenger messenger;
    MethodChannel selectedPositionChannel;
    EventChannel updatePositionChannel;

    FlutterEngine flutterEngine;
    /**
     * Set only by onListen on the update-position channel, so it stays null until Dart subscribes.
     * Every status push to Dart goes through it.
     */
    EventChannel.EventSink eventSink;
    String logTag = "MainActivity.this";

    /**
     * Every Dart call on this channel is dispatched by method name in onSelectedPositionCall.
     */
    private void setupSelectedPositionChannel(BinaryMessenger messenger) {
        selectedPositionChannel = new MethodChannel(messenger, "www.fuwentuteng.cn.flutter.dev/set_selected_position");
        selectedPositionChannel.setMethodCallHandler(
                (call, result) -> {
                    onSelectedPositionCall(call, result);
                }
        );
    }

    /**
     * Reads the messenger field, not a parameter, so messenger must be assigned before this runs.
     * onCancel only logs, so a cancelled sink stays stored in eventSink.
     */
    private void setupUpdatePositionChannel() {
        updatePositionChannel = new EventChannel(messenger, "www.fuwentuteng.cn.flutter.dev/update_position");

        updatePositionChannel.setStreamHandler(new EventChannel.StreamHandler() {

            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                LogUtil.debug("onListen", "arguments:" + arguments);
                eventSink = events;
            }

            @Override
            public void onCancel(Object arguments) {
                LogUtil.debug("onCancel", "arguments:" + arguments);
            }
        });
    }

    @Override
    public void onPictureInPictureModeChanged(
            boolean isInPictureInPictureMode,
            Configuration newConfig) {
        pipHelper.onPipModeChanged(isInPictureInPictureMode);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        this.flutterEngine = flutterEngine;

        pipHelper.attach(flutterEngine);

        // Assigned before both setups, because setupUpdatePositionChannel depends on this field.
        messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        setupUpdatePositionChannel();
        setupSelectedPositionChannel(messenger);

    }

    /*---------------乐播Start---------------*/
    // 当前选中的设备信息
    LelinkServiceInfo serviceInfo;
    // 投屏媒体信息类
    LelinkPlayerInfo playerInfo;
    // 设备搜索的状态
    int browseStatus;
    // 搜索到的设备
    private List<LelinkServiceInfo> services = new ArrayList<>();
    // 设备名称列表
    private List<String> deviceNames = new ArrayList<String>();
    // 当前播放的状态
    int playStatus = -1;

    /**
     * Index into services; it is set from the Dart "position" value.
     */
    int selectedIndex;

    /**
     * Position last sent to or reported by the receiver. It is written by seekTo, by Dart's
     * playPosition key and by onPositionUpdate, and read back when playback starts.
     */
    int playedTime;

    /**
     * Base address from Dart. playCurrentUrl stamps a copy with play_time and leaves this value
     * unchanged.
     */
    String playUrl;
    /**
     * Used only as the media asset name in startPlayMedia.
     */
    String vodName;
    // 一次性传给dart
    HashMap statusMap = new HashMap();

    /**
     * 乐播SDK初始化时返回状态
     */
    IBindSdkListener bindSdkListener = new IBindSdkListener() {
        @Override
        public void onBindCallback(boolean isSuccess) {
            // On success, the browse state is reset and status -1 is pushed before the browse
            // starts. The listener is registered before startBrowse so the first results reach
            // onBrowse. On failure, initSdk binds again and reports back here.
            LogUtil.info("onBindCallback", isSuccess);
            if (isSuccess) {
                browseStatus = -1;
                services.clear();
                deviceNames.clear();
                statusMap.put("getDeviceNameListStatus", browseStatus);
                // Dart must already be listening here, since eventSink is set only in onListen.
                eventSink.success(statusMap);
                LelinkSourceSDK.getInstance().setBrowseResultListener(browseListener);
                LelinkSourceSDK.getInstance().startBrowse();
            } else {
                initSdk();
            }
        }
    };
    /**
     * 设备搜索监听回调
     */
    private IBrowseListener browseListener = new IBrowseListener() {
        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
            // Each report replaces both lists, keeping them in the same order. The index Dart
            // picks from deviceNames then matches services.get in applyArguments: a report of
            // devices A and B gives names ["A","B"], and position "1" selects B.
            LogUtil.info("browserListener.resultCode", resultCode);
            LogUtil.info("browserListener.list.size()", list.size());
            deviceNames.clear();
            services.clear();
            if (!list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    LogUtil.info("LelinkServiceInfo", list.get(i).getName());
                    deviceNames.add(list.get(i).getName());
                    services.add(list.get(i));
                }
                // The map holds the deviceNames list itself, not a copy. The clear above therefore
                // also empties what Dart receives under deviceNameList when a later report is
                // empty.
                statusMap.put("deviceNameList", deviceNames);
            }
            browseStatus = resultCode;
            statusMap.put("getDeviceNameListStatus", resultCode);
            // Pushed on the UI thread. When no sink exists yet, the event channel is set up again
            // before the push.
            runOnUiThread(() -> {
                if (eventSink == null) {
                    setupUpdatePositionChannel();
                }
                eventSink.success(statusMap);
            });
        }
    };

    IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo info, int state) {
            // Playback starts only when Dart has already sent a playUrl. Otherwise the connection
            // is made but nothing is cast.
            LogUtil.info("onConnect.lelinkServiceInfo", info.getName());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(playUrl)) {
                        // The player listener is registered before playback starts so its onStart
                        // and later callbacks are received.
                        LelinkSourceSDK.getInstance().setNewPlayListener(newPlayerListener);
                        playCurrentUrl();
                        playStatus = -1;
                        statusMap.put("playStatu", -1);
                        eventSink.success(statusMap);
                    }

                }
            });
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int what, int extra) {
            // Reports -5 to Dart and stops playback. It then builds a message from the what and
            // extra codes that is only logged. For example, what 212010 with extra 212018 gives
            // the device name plus "不在线", and any other extra gives "连接失败". A what value not
            // listed leaves errorMessage null in the log.
            LogUtil.info("onDisconnect", info.getName());
            String errorMessage = null;
            playStatus = -5;
            runOnUiThread(() -> {
                statusMap.put("playStatu", playStatus);
                eventSink.success(statusMap);
            });
            // Runs on the callback thread at once, while the status push above waits in the UI
            // thread queue.
            LelinkSourceSDK.getInstance().stopPlay();
            switch (what) {
                case 212000:
                    switch (extra) {
                        case 212013:
                            errorMessage = info.getName() + "连接被拒绝";
                            break;
                        case 212014:
                            errorMessage = info.getName() + "防骚扰响应超时";
                            break;
                        case 212015:
                            errorMessage = info.getName() + "已被加入投屏黑名单";
                            break;
                        default:
                            errorMessage = info.getName() + "连接断开";
                            break;
                    }
                    break;
                case 212010:
                    if (extra == 212018) {
                        errorMessage = info.getName() + "不在线";
                    } else {
                        errorMessage = info.getName() + "连接失败";
                    }
                    break;
                case 212012:
                    errorMessage = info.getName() + "等待用户确认";
                    break;
            }
            LogUtil.info("onDisconnect: " + errorMessage, info.getName());
            LogUtil.info("onDisconnect: what", what);
            LogUtil.info("onDisconnect: extra", extra);
        }
    };

    /**
     * 投屏的结果
     */
    private IEasyCastListener easyCastListener = new IEasyCastListener() {

        @Override
        public void onDismiss() {
            LogUtil.info("mCastListener: onDismiss", "");
        }

        @Override
        public EasyCastBean onCast(LelinkServiceInfo lelinkServiceInfo) {
            // Supplies the stored playUrl without the play_time stamp that playCurrentUrl adds.
            LogUtil.info("mCastListener: onCast", "");
            EasyCastBean bean = new EasyCastBean();
            bean.url = playUrl;
            return bean;
        }

        @Override
        public void onCastLoading(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {
            LogUtil.info("mCastListener: onCastLoading", "");
        }

        @Override
        public void onCastStart(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {
            LogUtil.info("mCastListener: onCastStart", "");
        }

        @Override
        public void onCastPause(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {
            LogUtil.info("mCastListener: onCastPause", "");
        }

        @Override
        public void onCastStop(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {
            LogUtil.info("mCastListener: onCastStop", "");
        }

        @Override
        public void onCastCompletion(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {
            LogUtil.info("mCastListener: onCastCompletion", "");
        }

        @Override
        public void onCastError(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean, int i, int i1) {
            LogUtil.info("mCastListener: onCastError", "");
        }

        @Override
        public void onCastPositionUpdate(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean, long current, long total) {
            LogUtil.info("mCastListener: onCastPositionUpdate", "");
        }
    };

    /**
     * Registered in onConnect. It turns playback events into playStatus values: -1 started, -2
     * paused, -3 completed, -5 stopped. These are the numbers Dart also sends to setControlStatus.
     */
    private final INewPlayerListener newPlayerListener = new INewPlayerListener() {
        @Override
        public void onStart(CastBean castBean) {
            LogUtil.debug(logTag, "mPushListener onStart getPlayedTime: " + getPlayedTime());
            // playStatus changes on the callback thread, while the map is filled and sent on the
            // UI thread.
            playStatus = -1;
            runOnUiThread(() -> notifyStarted());
        }

        @Override
        public void onPause(CastBean castBean) {
            LogUtil.debug(logTag, "mPushListener onPause");
            playStatus = -2;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    statusMap.put("playStatu", playStatus);
                    eventSink.success(statusMap);
                }
            });
        }

        @Override
        public void onLoading(CastBean castBean) {
            LogUtil.debug(logTag, "mPushListener onLoading");
        }

        @Override
        public void onStop(CastBean castBean) {
            // Reports -5 to Dart and calls stopPlay again.
            LogUtil.debug(logTag, "onStop:" + castBean.serviceInfo.toString());
            LelinkSourceSDK.getInstance().stopPlay();
            LogUtil.info("onStop", "已停止播放，返回播放详情");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playStatus = -5;
                    statusMap.put("playStatu", playStatus);
                    eventSink.success(statusMap);
                }
            });
        }

        @Override
        public void onCompletion(CastBean castBean, int i) {
            LogUtil.debug(logTag, "mPushListener onCompletion");
            // Besides -3, completion also ends the event stream through notifyStopped.
            playStatus = -3;
            // 在主线程中运行以更新UI
            runOnUiThread(() -> notifyStopped());
        }

        @Override
        public void onError(CastBean castBean, int type, int errorCode) {
            // Codes -2 and 0 share one message, and every other unlisted code gets the default.
            // The result is only logged, and only when castBean is non-null; nothing is sent to
            // Dart.
            String errorMessage = null;
            switch (errorCode) {
                case -2://sdk认证失败
                case 0:
                    errorMessage = "SDK认证失败";
                    break;
                case 210011:
                    errorMessage = "网络通讯异常";
                    break;
                case 210004://接收端不在线
                    errorMessage = "接收端不在线";
                    break;
                case 211026://请输入密码
                    errorMessage = "请输入密码";
                    break;
                default:
                    errorMessage = "未知异常";
                    break;
            }

            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "推送 onError " + type + "/" + errorCode;
            }
            if (castBean != null) {
                LogUtil.debug(logTag, "mPushListener onError:" + errorMessage + " errorInfo: " + castBean.errorInfo);

                LogUtil.debug(logTag, "mPushListener onError what:" + type);
                LogUtil.debug(logTag, "mPushListener onError extra:" + errorCode);
            }
        }

        @Override
        public void onInfo(CastBean castBean, int type, int extra) {
            LogUtil.debug(logTag, "mPushListener onInfo:" + type + "/" + extra);
        }

        @Override
        public void onInfo(CastBean castBean, int type, String extra) {
            LogUtil.debug(logTag, "mPushListener onInfo:" + type + "/" + extra);
        }

        @Override
        public void onSeekComplete(CastBean castBean, int seekTime) {
            LogUtil.debug(logTag, "onSeekComplete position:" + seekTime);
        }

        @Override
        public void onVolumeChanged(CastBean castBean, float percent) {

        }

        // When CheckTime is open, which happens once Dart sends playPosition, the receiver is
        // seeked to the stored playedTime and that value is reported. For example, Dart sends
        // playPosition "90", the device connects, and onStart leads to seekTo(90) with
        // playPosition 90 in the map. Browsing stops once playback starts.
        private void notifyStarted() {
            statusMap.put("playStatu", playStatus);
            if (CheckTime.INSTANCE.isOpen()) {
                // 可以传递从页面拿到的播放进度来指定投屏播放进度
                playedTime = getPlayedTime();
                LogUtil.debug("CheckTime.INSTANCE.isOpen() getPlayedTime", getPlayedTime());
                statusMap.put("playPosition", playedTime);
                seekTo(playedTime);
            }
            LelinkSourceSDK.getInstance().stopBrowse();//开始播放停止搜索
            LogUtil.debug(logTag, "mPushListener onStart: 开始播放，停止搜索");
            eventSink.success(statusMap);
        }

        // Sends the final status and then ends the stream, so Dart sees completion as the stream
        // closing.
        private void notifyStopped() {
            LelinkSourceSDK.getInstance().stopPlay();
            statusMap.put("playStatu", playStatus);
            eventSink.success(statusMap);
            eventSink.endOfStream();
        }

        // The long duration is cast to int for the map, and playedTime holds the position just
        // stored by onPositionUpdate.
        private void notifyPosition(long duration) {
            statusMap.put("playPosition", playedTime);
            statusMap.put("duration", (int) duration);
            statusMap.put("playStatu", playStatus);
            eventSink.success(statusMap);
        }

        @Override
        public void onPositionUpdate(CastBean castBean, long duration, long position) {
            // Reports at 0 are dropped, so playedTime keeps its last nonzero value for later
            // reports and seeks.
            if (position == 0) {
                return;
            }
            playedTime = (int) position;
            runOnUiThread(() -> notifyPosition(duration));
        }

    };


    public int getPlayedTime() {
        return playedTime;
    }

    /**
     * 接收dart传递的数据
     */
    public void applyArguments(Map<String, String> map) {
        // Handles the keys position, playPosition, playUrl and vodName; any other key is only
        // logged. Values arrive as strings, and the numeric ones are parsed with Integer.parseInt.
        for (Map.Entry<String, String> item : map.entrySet()) {
            LogUtil.info("setSelectedPosition", "key = " + item.getKey() + ", value = " + item.getValue());
            // The previous device is disconnected before the new one is chosen. A non-numeric
            // value throws NumberFormatException, and an index outside services throws
            // IndexOutOfBoundsException before any connect.
            if (item.getKey().equals("position")) {
                // 断开之前的连接
                if (serviceInfo != null) {
                    LogUtil.info("setSelectedPosition.disconnect success", LelinkSourceSDK.getInstance().disconnect(serviceInfo));
                }
                selectedIndex = Integer.parseInt(item.getValue());
                serviceInfo = services.get(selectedIndex);
                // 开始链接
                LelinkSourceSDK.getInstance().connect(serviceInfo);
                LelinkSourceSDK.getInstance().setConnectListener(connectListener);

            }
            if (item.getKey().equals("playPosition")) {
                // Opening CheckTime makes notifyStarted seek to this position when the cast
                // actually starts, in addition to the immediate seek here.
                CheckTime.INSTANCE.setOpen(true);
                playedTime = Integer.parseInt(item.getValue());
                seekTo(playedTime);
                LogUtil.info("setSelectedPosition playedTime", getPlayedTime());
            }
            if (item.getKey().equals("playUrl")) {
                playUrl = item.getValue();
            }
            if (item.getKey().equals("vodName")) {
                vodName = item.getValue();
            }

        }

    }


    /*---------------方法Start---------------*/

    /**
     * 接收flutter发送来的消息
     */
    private void onSelectedPositionCall(MethodCall call, MethodChannel.Result result) {
        // Each recognised method replies with a fixed confirmation string. Any other method name
        // gets an error result.
        if (call.method.equals("setSelectedPosition")) {
            // All values must be strings, because applyArguments stores them as strings and parses
            // the numeric ones.
            HashMap<String, String> map = call.arguments();
            // Resets the status before the new selection is applied.
            playStatus = -1;
            applyArguments(map);
            result.success("setSelectedPosition post success");
        } else if (call.method.equals("setControllStatu")) {
            // The argument must be an integer. A missing value unboxes null into the int parameter
            // and throws NullPointerException.
            setControlStatus(call.argument("playStau"));
            result.success("setControllStatu post success");
        } else if (call.method.equals("setPlayTime")) {
            seekTo(call.argument("playTime"));
            result.success("setPlayTime post success");
        } else if (call.method.equals("initLeboSDK")) {
            initSdk();
            result.success("initLeboSDK post success");
        } else if (call.method.equals("setRate")) {
            setRate(call.argument("rate"));
            result.success("setRate post success");
        } else if (call.method.equals("startBrowse")) {
            startBrowsing();
            result.success("startBrowse post success");
        } else if (call.method.equals("stopBrowse")) {
            stopBrowsing();
            result.success("stopBrowse post success");
        } else {
            result.error("error_code", "error_message", null);
        }
    }

    private void setControlStatus(int controlStatus) {
        LogUtil.info("setControllStatu", controlStatus);
        // The code is stored before acting, so a value outside -1 to -5 changes only playStatus.
        playStatus = controlStatus;
        if (controlStatus == -1) {
            LelinkSourceSDK.getInstance().resume();
        } else if (controlStatus == -2) {
            LelinkSourceSDK.getInstance().pause();
        } else if (controlStatus == -3) {
            // -3 stops and disconnects but leaves the SDK bound; -5 below also stops browsing and
            // unbinds.
            LelinkSourceSDK.getInstance().stopPlay();
            LelinkSourceSDK.getInstance().disconnect(serviceInfo);
        } else if (controlStatus == -4) {
            LelinkSourceSDK.getInstance().stopPlay();
        } else if (controlStatus == -5) {
            disconnectAndRelease();

        }
    }

    /**
     * 断开连接，释放资源
     */
    private void disconnectAndRelease() {
        // Browsing and playback stop and the device disconnects before unBindSdk, which comes
        // last.
        LelinkSourceSDK.getInstance().stopBrowse();
        LelinkSourceSDK.getInstance().stopPlay();
        // 断开连接
        if (serviceInfo != null) {
            LogUtil.info("is DisConnect Success: ", LelinkSourceSDK.getInstance().disconnect(serviceInfo));

        }
        LelinkSourceSDK.getInstance().unBindSdk();
    }

    /**
     * 设置播放进度
     *
     * @param time 播放进度
     */
    private void seekTo(int time) {
        // The position is kept even with nothing playing, so notifyStarted can reuse it later.
        playedTime = time;
        LelinkSourceSDK.getInstance().seekTo(playedTime);
    }

    /**
     * 设置播放速度
     *
     * @param rate 倍速
     */
    private void setRate(int rate) {
        // The rate from Dart is passed to the SDK unchanged.
        LelinkSourceSDK.getInstance().setRate(rate);
    }


    /*---------------方主调用Start---------------*/
    /*
     * 初始化sdk
     * */
    private void initSdk() {
        // The same Android ID is logged and used for the permission mode set after binding.
        String androidId = DeviceUtil.androidId(this);
        LogUtil.info("initLeboSDK .getAndroidID()",androidId );
        // 初始化
        LelinkSourceSDK.getInstance().setBindSdkListener(bindSdkListener)
                .setSdkInitInfo( getApplicationContext(),"YOUR_APP_ID", "YOUR_APP_SECRET").bindSdk();
        //设置投屏推流认证方式
        LelinkSourceSDK.getInstance().setPermissionMode(1, androidId);
    }



    /**
     * 设置播放地址及类型, 并开始播放
     *
     * @param playUrl 播放地址
     * @param type    播放媒体类型
     */
    private void startPlayMedia(String playUrl, int type) {
        // type is passed through unchanged. serviceInfo must be non-null because its name is
        // logged; playCurrentUrl checks this first.
        playerInfo = new LelinkPlayerInfo();
        playerInfo.setUrl(playUrl);
        playerInfo.setType(type);
        playerInfo.setUrl(playUrl);
        MediaAssetBean bean = new MediaAssetBean();
        bean.setName(vodName);
        LogUtil.debug(logTag, "startPlay duration:" + bean.getDuration());
        playerInfo.setMediaAsset(bean);
        playerInfo.setLelinkServiceInfo(serviceInfo);
        LogUtil.debug(logTag, "startPlay deviceName:" + serviceInfo.getName());
        LelinkSourceSDK.getInstance().startPlayMedia(playerInfo);
        LogUtil.debug(logTag, "startPlay startPlayMedia ");

    }

    /**
     * Returns without casting when no device is selected or no URL is set.
     */
    private void playCurrentUrl() {
        if (serviceInfo == null) {
            LogUtil.debug(logTag, "请选择接设备");
            return;
        }
        if (TextUtils.isEmpty(playUrl)) {
            LogUtil.debug(logTag,"请输入投屏地址");
            return;
        }

        LogUtil.debug(logTag ,"1111111111 start play url:" + playUrl + " type:NetVideo");
        String param;
        // The separator depends on whether a query string already exists. For example,
        // "v.m3u8?a=1" gets "&play_time=…" and "v.m3u8" gets "?play_time=…".
        int paramIndex = playUrl.indexOf("?");
        if (paramIndex >= 0) {
            param = "&";
        } else {
            param = "?";
        }

        // The stamped URL is not stored back into playUrl, so each replay adds one fresh play_time.
        String url = playUrl + param + "play_time=" + System.currentTimeMillis();
        LogUtil.debug(logTag ,"22222222222 start play url:" + url + " type:NetVideo");
        startPlayMedia(url, 102);

    }
    private void startBrowsing() {
    // Stops any running browse before restarting it. Names are cleared now, but services keeps the
    // old devices until the next onBrowse replaces them.
    LelinkSourceSDK.getInstance().stopBrowse();
    browseStatus = -1;
    deviceNames.clear();
    statusMap.put("getDeviceNameListStatus", browseStatus);
    // Dart must already be listening, since eventSink is set only in onListen.
    eventSink.success(statusMap);
    LelinkSourceSDK.getInstance().setBrowseResultListener(browseListener);
    LelinkSourceSDK.getInstance().startBrowse();
}

    /**
     * 停止搜索设备
     */
    private void stopBrowsing() {
        LelinkSourceSDK.getInstance().stopBrowse();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stream is ended before casting resources are released.
        eventSink.endOfStream();

        // 断开连接，释放资源
        disconnectAndRelease();
    }

    /*---------------方主调用End---------------*/
}
