/*
 * Bridges a JavaScript host to the ad SDK. Each jsmethod_ call reads its options from its
 * UZModuleContext, builds an AdSlot and asks mTTAdNative to load a splash, banner, interstitial,
 * full-screen video, draw feed, feed express or reward video ad. jsmethod_init must run first,
 * because it initializes the SDK and creates mTTAdNative. Views are placed with
 * insertViewToCurWindow, on the window or in a named frame, and removed with
 * removeViewFromCurWindow. Each call stores its context in mJsCallback, and later listener events
 * go as JSON keyed "result" to whatever context that field holds then. Placement fields and
 * currentShow are written by a load and read by the later render callback.
 */
package com.example.csjopenad;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class csjOpenAd extends UZModule {

    /**
     * Whether the download active event has already been reported
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Holds the context of the latest jsmethod_ call. Listeners read this field when their event
     * fires, not when they were created, so a newer call receives the events of ads loaded by
     * earlier calls.
     */
    private UZModuleContext mJsCallback;

    /**
     * Created only by a successful jsmethod_init. Every load method calls it directly, so a load
     * made before init, or after an init with an empty appId, has no loader to call.
     */
    private TTAdNative mTTAdNative;
    /**
     * The latest express ad from a banner, interstitial or feed load, replaced on each load. The
     * interstitial branch of onRenderSuccess shows this field, not the ad whose render finished.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Set in onRewardVideoAdLoad and shown in onRewardVideoCached, so showing the ad depends on
     * the load callback arriving before the cached one.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * The latest draw list. Besides feeding the click handler, being non-null is what
     * closeDrawFeedAd checks before removing the draw layout.
     */
    private List<TTDrawFeedAd> drawFeedAds;

    /**
     * Kept from init, where it is used only to request permissions; createAdNative fetches the
     * manager again from TTAdSdk.
     */
    private TTAdManager ttAdManager;

    /**
     * Placement for banner-style express views, written by the banner, interstitial and feed loads
     * and read in onRenderSuccess. An empty frame name puts the view on the window; otherwise it
     * goes into that frame, with the fixed flag passed along.
     */
    private boolean bannerFixed;
    private String bannerFrameName;
    /**
     * Placement for the draw feed container, written by jsmethod_loadDrawFeedAd and read in
     * initAdViewAndAction, with the same empty-name rule as the banner fields.
     */
    private boolean drawFixed;
    private String drawFrameName;

    /**
     * Left and top margins given to setMargins on the inserted view's layout params. Right and
     * bottom margins are always 0.
     */
    private int bannerX;
    private int bannerY;
    private int drawFeedAdX;
    private int drawFeedAdY;

    /**
     * The most recently rendered non-interstitial express view. The dislike callback removes this
     * view.
     */
    private View bannerView;

    public csjOpenAd(UZWebView webView) {
        super(webView);
    }

    /*
        初始化配置
     */
    public void jsmethod_init(final UZModuleContext moduleContext) {
        // The context is stored so that the shared reply path below uses it, as the later load
        // calls do.
        mJsCallback = moduleContext;
        JSONObject ret = new JSONObject();
        // optString with a default of "" makes a missing key and an explicit empty value take the
        // same rejection path.
        String appId = moduleContext.optString("appId", "");
        if ("".equals(appId)) {
            try {
                ret.put("result", "appId不能为空");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //解除对context的引用
            mJsCallback.success(ret, true);
            // The reference is cleared after the final response. sendResult() and the listeners
            // that use mJsCallback then need a later jsmethod_ call to set it again.
            mJsCallback = null;
            return;
        }
        // When a key is absent these defaults apply: appName "11", notifications and lock-screen
        // pages allowed, debug on, multi-process off.
        String appName = moduleContext.optString("appName", "11");
        boolean allowShowNotify = moduleContext.optBoolean("allowShowNotify", true);
        boolean allowShowPage = moduleContext.optBoolean("allowShowPage", true);
        boolean debug = moduleContext.optBoolean("debug", true);
        boolean supportMulti = moduleContext.optBoolean("supportMulti", false);


        //初始化sdk
        TTAdSdk.init(getContext(),
                new TTAdConfig.Builder()
                        //必填,设置正确的appId
                        .appId(appId)
                        .useTextureView(true)
                        .appName(appName)
                        .titleBarTheme(1)
                        .allowShowNotify(allowShowNotify)
                        //是否允许sdk在锁屏时展示页面
                        .allowShowPageWhenScreenLock(allowShowPage)
                        .debug(debug)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(supportMulti)
                        .build());


        ttAdManager = TTAdSdk.getAdManager();
        // Permission request and loader creation both use the module's context. The loader created
        // here serves every later load call.
        ttAdManager.requestPermissionIfNecessary(getContext());
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getContext());

        try {
            ret.put("result", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //解除对context的引用
        mJsCallback.success(ret, true);
        // init replies with true as the second argument, unlike the load calls, which pass false
        // because one load sends several events.
        mJsCallback = null;
    }

    /*
        请求开屏广告
     */
    public void jsmethod_loadSplashAd(final UZModuleContext moduleContext) {
        // Splash events, errors included, go to this context unless another call replaces
        // mJsCallback before they arrive.
        mJsCallback = moduleContext;
        // The default slot id is used only when the option is absent.
        String codeId = moduleContext.optString("slotId", "837067473");

        int imgWidth = moduleContext.optInt("imgWidth", 1080);
        // The height is read from the key "imgHeigh", so callers must pass it under that exact
        // name or get 1920.
        int imgHeight = moduleContext.optInt("imgHeigh", 1920);

        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                //支持DeepLink
                .setSupportDeepLink(true)
                //图片期望宽高
                .setImageAcceptedSize(imgWidth, imgHeight)
                .build();
        // The trailing 3000 is the timeout for this request. An error answers like a failed banner,
        // and a timeout sends onTimeout.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                // Errors are logged and then reported with errorCode and errorMsg next to result
                // "error", the same shape the banner, interstitial, full-screen and feed loads
                // use.
                Log.d(TAG, message);
                JSONObject ret = new JSONObject();
                try {
                    ret.put("result", "error");
                    ret.put("errorCode", code);
                    ret.put("errorMsg", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsCallback.success(ret, false);
            }

            @Override
            @MainThread
            public void onTimeout() {
                sendResult("onTimeout");
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                // A null ad ends the callback with no reply, so the JS side hears nothing for this
                // load.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                final View view = ad.getSplashView();

                // MATCH_PARENT in both directions with no margins makes the splash cover the whole
                // window. No frame name is consulted.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                insertViewToCurWindow(view, layoutParams);

                // Click and show events are only reported. Skip and time-over report and then
                // remove the view, so the splash stays up until one of those two fires.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        sendResult("onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        sendResult("onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        sendResult("onAdSkip");
                        removeViewFromCurWindow(view);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        sendResult("onAdTimeOver");
                        removeViewFromCurWindow(view);
                    }
                });
            }
        }, 3000);
    }

    /*
        请求banner广告
     */
    public void jsmethod_loadBannerAd(final UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        // The default slot id applies when slotId is absent. The width and height defaults are
        // passed straight into setExpressViewAcceptedSize.
        String codeId = moduleContext.optString("slotId", "937067061");

        int expressViewWidth = moduleContext.optInt("expressViewWidth", 1080);
        int expressViewHeight = moduleContext.optInt("expressViewHeight", 0);

        // optString with no default is compared against "" in onRenderSuccess to choose between
        // window and frame placement.
        bannerFrameName = moduleContext.optString("frameName");
        bannerFixed = moduleContext.optBoolean("fixed", true);

        bannerX = moduleContext.optInt("bannerX", 0);
        bannerY = moduleContext.optInt("bannerY", 0);

        // Any value other than "chaping" makes onRenderSuccess insert the rendered view instead of
        // calling showInteractionExpressAd.
        currentShow = "banner";
        // The banner asks for exactly one ad and a fixed 640 by 320 image size, whatever the
        // options say.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的大小
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("result", "error");
                    ret.put("errorCode", code);
                    ret.put("errorMsg", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsCallback.success(ret, false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list returns with no reply to JS.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is kept; a later express load replaces mTTAd.
                mTTAd = ads.get(0);
                // 30 * 1000 gives 30000, the value passed to the SDK as the slide interval.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are bound before render() so onRenderSuccess is already registered
                // when rendering completes.
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /*
        请求全屏视频广告
     */
    public void jsmethod_loadFullScreenVideoAd(final UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        String codeId = moduleContext.optString("slotId", "929098431");
        int expressViewWidth = moduleContext.optInt("expressViewWidth", 1080);
        int expressViewHeight = moduleContext.optInt("expressViewHeight", 0);

        // Only the exact string "VERTICAL" selects 1. The default "HORIZONTAL", or any other text
        // such as "vertical", leaves 2, which goes to setOrientation.
        String orientationStr = moduleContext.optString("orientation", "HORIZONTAL");
        int orientation = 2;
        if ("VERTICAL".equals(orientationStr)) {
            orientation = 1;
        }

        // The image size is fixed at 1080 by 1920 here and does not come from the options.
        AdSlot adSlot =
                new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setOrientation(orientation)//期望视频的播放方向
                        .build();


        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Holds the loaded ad on this listener between onFullScreenVideoAdLoad and
            // onFullScreenVideoCached.
            TTFullScreenVideoAd mttFullVideoAd;

            @Override
            public void onError(int code, String message) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("result", "error");
                    ret.put("errorCode", code);
                    ret.put("errorMsg", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsCallback.success(ret, false);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                this.mttFullVideoAd = ad;
                // Each playback event is forwarded as its own result string, except the bar click,
                // which is reported as "onAdClick".
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    public void onAdShow() {
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("result", "onAdShow");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mJsCallback.success(ret, false);
                    }

                    public void onAdVideoBarClick() {
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("result", "onAdClick");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mJsCallback.success(ret, false);
                    }

                    public void onAdClose() {
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("result", "onAdClose");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mJsCallback.success(ret, false);
                    }

                    @Override
                    public void onVideoComplete() {
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("result", "onVideoComplete");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mJsCallback.success(ret, false);

                    }

                    @Override
                    public void onSkippedVideo() {
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("result", "onSkippedVideo");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mJsCallback.success(ret, false);
                    }
                });
            }

            // The cached callback shows the ad from the field set at load time, so it depends on
            // the load callback having come first. It then drops the reference and reports
            // "success" after the show call.
            public void onFullScreenVideoCached() {
                mttFullVideoAd.showFullScreenVideoAd(getContext(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                mttFullVideoAd = null;
                JSONObject ret = new JSONObject();
                try {
                    ret.put("result", "success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsCallback.success(ret, false);
            }
        });
    }

    /*
        请求插屏广告
     */
    public void jsmethod_loadInteractionExpressAd(final UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        // count is passed to setAdCount, but only the first returned ad is rendered and shown.
        String codeId = moduleContext.optString("slotId", "937067499");

        int expressViewWidth = moduleContext.optInt("expressViewWidth", 1080);
        int expressViewHeight = moduleContext.optInt("expressViewHeight", 500);
        int count = moduleContext.optInt("count", 1);

        // These writes overwrite the shared banner placement fields, the same ones banner and feed
        // renders read.
        bannerFrameName = moduleContext.optString("frameName");
        bannerFixed = moduleContext.optBoolean("fixed", true);

        bannerX = moduleContext.optInt("bannerX", 0);
        bannerY = moduleContext.optInt("bannerY", 0);

        // "chaping" is the one value that makes onRenderSuccess call showInteractionExpressAd on
        // mTTAd instead of inserting a view.
        currentShow = "chaping";

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(count) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的大小
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("result", "error");
                    ret.put("errorCode", code);
                    ret.put("errorMsg", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsCallback.success(ret, false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // As with the banner, only ads.get(0) is bound and rendered; a null or empty list
                // gives no reply.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Set by the banner, interstitial and feed loads to "banner", "chaping" and "xxl". Only
     * "chaping" changes what onRenderSuccess does.
     */
    private String currentShow;

    /**
     * Like every call, this one answers on its own context.
     */
    public void jsmethod_closeDrawFeedAd(final UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        String result = "success";
        // drawFeedAds is set on the first successful draw load and never cleared. After that, this
        // always reports success and removes the layout built by the latest load, even if it was
        // already removed.
        if (drawFeedAds != null) {
          removeViewFromCurWindow(drawFeedAdLayout);
        } else {
            // With no draw load done yet, the result carries this message instead of "success", in
            // the same "result" key.
            result = "广告不存在";
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mJsCallback.success(ret, false);
    }

    /**
     * Used twice: as the requested image size in the AdSlot and as the pixel width and height of
     * the container's RelativeLayout params.
     */
    int drawFeedAdWidth;
    int drawFeedAdHeight;
    public void jsmethod_loadDrawFeedAd(final UZModuleContext moduleContext) {
        mJsCallback = moduleContext;

        String codeId = moduleContext.optString("slotId", "929098716");
        drawFeedAdWidth = moduleContext.optInt("expressViewWidth", 1080);
        drawFeedAdHeight = moduleContext.optInt("expressViewHeight", 0);

        // Left and top margins of the draw container, read from drawFeedAdX and drawFeedAdY rather
        // than the banner keys.
        drawFeedAdX = moduleContext.optInt("drawFeedAdX", 0);
        drawFeedAdY = moduleContext.optInt("drawFeedAdY", 0);

        // All returned ads get listeners below, but only the first is displayed.
        int count = moduleContext.optInt("count", 1);

        // An empty frame name puts the container on the window; otherwise it goes into that frame
        // with drawFixed.
        drawFrameName = moduleContext.optString("frameName");
        drawFixed = moduleContext.optBoolean("fixed", true);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId).setSupportDeepLink(true)
                .setImageAcceptedSize(drawFeedAdWidth, drawFeedAdHeight)
                .setAdCount(count)
                .build();
        mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Draw errors are logged, shown as a toast, and then reported as result "error"
                // with code and message.
                Log.d(TAG, message);
                showToast(message);

                JSONObject ret = new JSONObject();
                try {
                    ret.put("result", "error");
                    ret.put("errorCode", code);
                    ret.put("errorMsg", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsCallback.success(ret, false);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {

                // A null or empty list returns silently, leaving drawFeedAds as it was.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Every ad in the list gets the download activity and the video listener, even
                // though only the first is shown.
                for (TTDrawFeedAd ad : ads) {
                    ad.setActivityForDownloadApp(getContext());
                    ad.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                        @Override
                        public void onClickRetry() {
                            Log.d("drawss", "onClickRetry!");
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("result", "onClickRetry");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mJsCallback.success(ret, false);
                        }

                        @Override
                        public void onClick() {
                            Log.d("drawss", "onClick!");
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("result", "onAdClicked");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mJsCallback.success(ret, false);
                            // drawFeedAds is read when the click happens, so this removes the first
                            // ad view of the latest loaded list.
                            removeViewFromCurWindow(drawFeedAds.get(0).getAdView());
                        }
                    });
                }
                // The list is stored only after every ad has its listener, and it replaces any
                // earlier list.
                drawFeedAds = ads;
                TTDrawFeedAd ttDrawFeedAd = ads.get(0);
                // Only the displayed first ad is allowed to interrupt video play.
                ttDrawFeedAd.setCanInterruptVideoPlay(true);
                // Builds the container, inserts it using the draw placement fields and registers
                // the interaction listener.
                initAdViewAndAction(ttDrawFeedAd);
            }
        });
    }

    /**
     * 构建Draw信息流广告的view并注册交互监听
     */

    private void initAdViewAndAction(TTDrawFeedAd ad) {
        // The action button goes in creativeViews and the title button in clickViews, so the SDK
        // can tell onAdCreativeClick apart from onAdClicked.
        Button action = new Button(getContext());
        action.setText(ad.getButtonText());
        Button btTitle = new Button(getContext());
        btTitle.setText(ad.getTitle());

        List<View> clickViews = new ArrayList<>();
        clickViews.add(btTitle);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(action);
        // The FrameLayout fills the RelativeLayout and receives the SDK's ad view as its last
        // step.
        FrameLayout frameLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(params);

        // A new container is made on each draw load and stored in the field, so closeDrawFeedAd
        // can only remove the one from the latest load.
        drawFeedAdLayout = new RelativeLayout(mContext);
        drawFeedAdLayout.addView(frameLayout);
        frameLayout.setBackgroundColor(Color.red(1));
        // With width 1080, height 1920, x 0 and y 200, the container is 1080 by 1920 pixels and
        // sits 200 pixels below the parent's top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(drawFeedAdWidth, drawFeedAdHeight);
        layoutParams.setMargins(drawFeedAdX, drawFeedAdY, 0, 0);
      if("".equals(drawFrameName)){
            insertViewToCurWindow(drawFeedAdLayout, layoutParams);
        } else {
            insertViewToCurWindow(drawFeedAdLayout, layoutParams, drawFrameName, drawFixed);
        }
        // The three interaction events are reported to mJsCallback as "onAdClicked",
        // "onAdCreativeClick" and "onAdShow".
        ad.registerViewForInteraction(frameLayout, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("result", "onAdClicked");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsCallback.success(ret, false);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("result", "onAdCreativeClick");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsCallback.success(ret, false);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("result", "onAdShow");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsCallback.success(ret, false);
            }
        });

        // The SDK's ad view is added to the FrameLayout after registration, so it sits inside the
        // container that was already inserted.
        frameLayout.addView(ad.getAdView());
    }

    /**
     * Replaced on each draw load and removed by closeDrawFeedAd.
     */
    private RelativeLayout drawFeedAdLayout;

    /*
       请求信息流模板广告
     */
    public void jsmethod_loadXxlAd(final UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        // The same slot-option pattern as the banner, but count is passed through; only the first
        // ad is rendered.
        String codeId = moduleContext.optString("slotId", "937067204");
        int expressViewWidth = moduleContext.optInt("expressViewWidth", 1080);
        int expressViewHeight = moduleContext.optInt("expressViewHeight", 0);
        int count = moduleContext.optInt("count", 1);

        // The feed load shares the banner placement fields, and sets currentShow so that its render
        // places the view like a banner, whatever call came before.
        currentShow = "xxl";
        bannerFrameName = moduleContext.optString("frameName");
        bannerFixed = moduleContext.optBoolean("fixed", true);
        bannerX = moduleContext.optInt("bannerX", 0);
        bannerY = moduleContext.optInt("bannerY", 0);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(count) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的大小
                .setImageAcceptedSize(640, 320)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("result", "error");
                    ret.put("errorCode", code);
                    ret.put("errorMsg", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsCallback.success(ret, false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Unlike the banner, no slide interval is set before binding and rendering.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Shared by the banner, interstitial and feed express loads. All events go through
     * sendResult() to the current mJsCallback.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view,
                                    int type) {
                sendResult("onAdClicked");
            }

            @Override
            public void onAdShow(View view,
                                 int type) {
                sendResult("onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Interstitials are shown by the SDK on the module's context. Every other value
                // inserts the rendered view using the banner placement fields.
                if (currentShow == "chaping") {
                    mTTAd.showInteractionExpressAd(getContext());
                } else {
                    // Kept so the dislike callback can remove it later; a newer render replaces
                    // it.
                    bannerView = view;

                    // MATCH_PARENT in both directions plus margins: with bannerX 0 and bannerY
                    // 300, the view fills the parent below a 300-pixel top offset.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(bannerX, bannerY, 0, 0);
                    if ("".equals(bannerFrameName)) {
                        insertViewToCurWindow(bannerView, layoutParams);
                    } else {
                        insertViewToCurWindow(bannerView, layoutParams, bannerFrameName, bannerFixed);
                    }

                }
            }
        });
        // Dislike is bound for every express ad, interstitials included.
        bindDislike(ad, false);
        // Only download-type ads get a download listener. The reset lets each newly bound ad
        // report onDownloadActive once.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            mHasShowDownloadActive = false;
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // Later progress callbacks of this ad are ignored once the flag is set.
                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                        sendResult("onDownloadActive");
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    // Pause, failure, install and finish are reported every time they fire, with
                    // no flag.
                    sendResult("onDownloadPaused");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    sendResult("onDownloadFailed");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    sendResult("onInstalled");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    sendResult("onDownloadFinished");
                }
            });
        }
    }


    /**
     * When the user picks a dislike reason, its text becomes the result string and bannerView, the
     * latest rendered banner or feed view, is removed.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(getContext(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                sendResult(value);
                removeViewFromCurWindow(bannerView);
            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * 设置下载类广告的下载监听
     */

    private void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    /*
        请求激励视频
     */
    public void jsmethod_loadRewardVideoAd(final UZModuleContext moduleContext) {
        // Reward events go to mJsCallback; only the Activity used to show the ad comes from this
        // call's own context.
        mJsCallback = moduleContext;

        String codeId = moduleContext.optString("slotId", "937067213");
        // adCount defaults to 1, and the image size keys are the same as the splash keys,
        // including "imgHeigh".
        int adCount = moduleContext.optInt("adCount", 1);  //请求广告数量

        int imgWidth = moduleContext.optInt("imgWidth", 1080);
        int imgHeight = moduleContext.optInt("imgHeigh", 1920);

        // Reward name, amount, user id and media extra are passed unchanged into the AdSlot;
        // amount is read from the key "rewardAmount".
        String rewardName = moduleContext.optString("rewardName", "金币");//奖励的名称
        int rewardCount = moduleContext.optInt("rewardAmount", 10);//奖励的数量
        String userId = moduleContext.optString("userId", "user11");
        String mediaExtra = moduleContext.optString("mediaExtra", "");

        // Same mapping as the full-screen load: only the exact "VERTICAL" gives 1, anything else
        // gives 2.
        String orientationStr = moduleContext.optString("orientation", "HORIZONTAL");
        int orientation = 2;
        if ("VERTICAL".equals(orientationStr)) {
            orientation = 1;
        }

        AdSlot adslot =
                new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(adCount)
                        .setImageAcceptedSize(imgWidth, imgHeight)
                        .setRewardName(rewardName) //奖励的名称
                        .setRewardAmount(rewardCount)  //奖励的数量
                        .setUserID(userId)//用户id
                        .setOrientation(orientation)//期望视频的播放方向
                        .setMediaExtra(mediaExtra) //可选参数
                        .build();
        mTTAdNative.loadRewardVideoAd(adslot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Unlike the other loads, a reward error sends only the SDK message as the result
                // value, with no errorCode or errorMsg.
                sendResult(message);
            }

            @Override
            public void onRewardVideoCached() {
                // The context must be an Activity; otherwise the cast throws ClassCastException.
                // The ad shown is the one stored by onRewardVideoAdLoad.
                sendResult("onRewardVideoCached");
                mttRewardVideoAd.showRewardVideoAd((Activity) moduleContext.getContext());
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored on the module so onRewardVideoCached can show it.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {


                    @Override
                    public void onAdShow() {
                        // Reward events go through sendResultOnUiThread, which posts to the UI
                        // thread before calling back into JS.
                        sendResultOnUiThread("onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        sendResultOnUiThread("onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        // Close is reported under the name "rewardedVideoAdDidClose" rather than
                        // "onAdClose".
                        sendResultOnUiThread("rewardedVideoAdDidClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        sendResultOnUiThread("onVideoComplete");
                    }

                    // Reward verification is sent to JS as rewardedVideoAdServerRewardDidSucceed.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The values are turned into strings first: rewardVerify true with amount
                        // 10 sends verify "true" and amount "10". This path sends directly, not
                        // through runOnUiThread.
                        csjOpenAd.this.onRewardVerify(String.valueOf(rewardVerify), String.valueOf(rewardAmount), rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        sendResultOnUiThread("onSkippedVideo");
                    }

                    @Override
                    public void onVideoError() {
                        sendResultOnUiThread("onVideoError");
                    }

                });

                //设置下载类广告的下载监听
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        sendResultOnUiThread("onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        sendResultOnUiThread("onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        sendResultOnUiThread("onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        sendResultOnUiThread("onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        sendResultOnUiThread("onInstalled");
                    }
                });
            }
        });

    }


    /**
     * Short toast on the module's context, used only by the draw feed error path.
     */
    private void showToast(String txt) {
        Toast.makeText(getContext(), txt, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds {"result": txt} and sends it to mJsCallback as read at call time, with false so the
     * callback can receive later events.
     */
    private void sendResult(String txt) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("result", txt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mJsCallback.success(ret, false);
    }

    /**
     * Same payload as sendResult(), but posted with runOnUiThread. mJsCallback is read when the
     * runnable runs, not when it is posted, so a load call made in between redirects the event.
     */
    private void sendResultOnUiThread(final String txt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("result", txt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsCallback.success(ret, false);
            }
        });

    }

    /**
     * Sends result "rewardedVideoAdServerRewardDidSucceed" with the verify flag, amount and name
     * as strings under the keys "verify", "amount" and "name".
     */
    public void onRewardVerify(String verify, String amount, String name) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("result", "rewardedVideoAdServerRewardDidSucceed");
            ret.put("verify", verify);
            ret.put("amount", amount);
            ret.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mJsCallback.success(ret, false);
    }

}
