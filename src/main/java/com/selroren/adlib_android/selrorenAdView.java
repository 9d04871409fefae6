/*
 * RelativeLayout that shows banner ads, loading them on helper threads, refreshing them on a Timer
 * and animating them in and out. Its constructors run a private base constructor, which fills
 * AdConfig with device, network and server-status values. When colors come from the caller or from
 * XML attributes, they then call initialize, which stores colors and categories and schedules an
 * InitTask one second later. Density, ad width, ad unit, refresh seconds and refresh interval are
 * static fields, so each new value replaces the one every other instance sees. Package-private
 * static accessors let helper classes reach this view's private state, and an attached flag driven
 * by window callbacks decides whether new ads fade in.
 */
package com.selroren.adlib_android;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

public class selrorenAdView extends RelativeLayout {
    /**
     * Built once at class load by passing each literal through toCharBuffer and decodeChars;
     * entries are read by index as attribute names, log text, a date pattern and a cache key.
     */
    private static final String[] encodedStrings = {decodeChars(toCharBuffer("")),
            decodeChars(toCharBuffer("")),
            decodeChars(toCharBuffer("")),
            decodeChars(toCharBuffer("")),
            decodeChars(toCharBuffer("")),decodeChars(toCharBuffer("")),
            decodeChars(toCharBuffer("")),decodeChars(toCharBuffer("")),
            decodeChars(toCharBuffer("")),decodeChars(toCharBuffer("")),decodeChars(toCharBuffer("")),
            decodeChars(toCharBuffer("")),
            decodeChars(toCharBuffer("")),
            decodeChars(toCharBuffer(""))};
    public static boolean networkError = false;
    private static final int ANIMATION_DURATION = 700;
    /**
     * Shared by all instances and overwritten by every base constructor run; it scales the ad unit
     * width into pixels.
     */
    private static double density;
    private static int adWidth;
    /**
     * Refresh period in milliseconds, 0 when refreshing is off; setRefreshSeconds derives it from
     * a period in seconds.
     */
    private static int refreshInterval;
    private static AdUnit adUnit;
    /**
     * Static even though initialize writes it per view, so the most recent initialize decides the
     * value any instance later passes to setRefreshSeconds.
     */
    private static int refreshSeconds;
    /* View management */
    private Context context;
    /**
     * True while the view is treated as on screen; fadeInView animates only when it is set.
     */
    private boolean attached;
    private AdBannerView loadedAd;
    private AdBannerView currentView;
    /**
     * Non-null only while periodic refreshing runs; created and cancelled under this view's
     * monitor in setRefreshing.
     */
    private Timer refreshTimer;

    /**
     * Keep track of impressions
     */
    private ImpressionTracker tracker;

    /* Appearance */
    private int bgColor, foregroundColor;

    /* Event listener */
    private AdListener adListener;

    /**
     * Handler bound to this view.
     */
    Handler handler = new AdViewHandler(this);

    /**
     * Public constructor.
     */
    public selrorenAdView(Context context, int bgColor, int foregroundColor,
                         boolean testMode, int refreshSeconds, int[] category) {

        // Uses the default ad unit and the cache directory AdConfig picks for this context.
        this(context, null, 0, AdUnit.DEFAULT, 0);
        String cacheDir = AdConfig.getCacheDir(context);
        initialize(context, cacheDir, bgColor, foregroundColor, testMode,
                refreshSeconds, category);
    }

    protected selrorenAdView(Context context, int bgColor, int foregroundColor,
                         boolean testMode, int refreshSeconds, int[] category, AdUnit adUnit) {

        this(context, null, 0, adUnit, 0);
        String cacheDir = AdConfig.getCacheDir(context);
        initialize(context, cacheDir, bgColor, foregroundColor, testMode,
                refreshSeconds, category);
    }

    /**
     * XML layout file constructors.
     */
    public selrorenAdView(Context context, AttributeSet attrs) {
        // Delegates with no style; initialize runs only when attrs is non-null.
        this(context, attrs, 0, 0);
    }

    public selrorenAdView(Context context, AttributeSet attrs, int defStyle, int reserved) {
        this(context, attrs, defStyle, AdUnit.DEFAULT, 0);

        // Without attributes, initialize is never called, so no InitTask is scheduled and both
        // colors stay 0.
        if (attrs != null) {
            // Attributes are looked up in a namespace built from a fixed prefix plus the app's
            // package name.
            String prefix = encodedStrings[3]
                    + context.getPackageName();
            boolean testMode = attrs.getAttributeBooleanValue(prefix,
                    encodedStrings[8], false);
            AdConfig.setTestMode(testMode);
            // Defaults: opaque white foreground, a background of 0 that initialize turns into
            // opaque black, and 10 refresh seconds, which setRefreshSeconds later raises to 40.
            int foregroundColor = attrs.getAttributeUnsignedIntValue(prefix,
                    encodedStrings[4], 0xFFFFFFFF);
            int bgColor = attrs.getAttributeUnsignedIntValue(prefix,
                    encodedStrings[7], 0);
            int refreshSeconds = attrs.getAttributeIntValue(prefix,
                    encodedStrings[6], 10);
            String category = attrs.getAttributeValue(prefix,
                    encodedStrings[5]);

            String cacheDir = AdConfig.getCacheDir(context);
            // category is null when the attribute is absent; ArrayParser turns the string into
            // category ids.
            int[] categories = ArrayParser.parse(category);

            initialize(context, cacheDir, bgColor, foregroundColor, testMode,
                    refreshSeconds, categories);
        }
    }

    /**
     * Reads the same attributes as the public XML constructor, but with a caller-chosen ad unit
     * and without that constructor's early AdConfig.setTestMode call.
     */
    protected selrorenAdView(Context context, AttributeSet attrs, int defStyle, AdUnit adUnit) {
        this(context, attrs, defStyle, adUnit, 0);

        if (attrs != null) {
            String prefix = encodedStrings[3]
                    + context.getPackageName();
            boolean testMode = attrs.getAttributeBooleanValue(prefix,
                    encodedStrings[8], false);
            int foregroundColor = attrs.getAttributeUnsignedIntValue(prefix,
                    encodedStrings[4], 0xFFFFFFFF);
            int bgColor = attrs.getAttributeUnsignedIntValue(prefix,
                    encodedStrings[7], 0);
            int refreshSeconds = attrs.getAttributeIntValue(prefix,
                    encodedStrings[6], 10);
            String category = attrs.getAttributeValue(prefix,
                    encodedStrings[5]);

            String cacheDir = AdConfig.getCacheDir(context);
            int[] categories = ArrayParser.parse(category);

            initialize(context, cacheDir, bgColor, foregroundColor, testMode,
                    refreshSeconds, categories);
        }
    }

    /**
     * Shared setup for the other constructors, except the one that injects fields directly. It
     * sets focus and click behavior and writes the static density, ad unit and pixel width, so
     * building any view changes them for all views. It then loads request settings into AdConfig.
     */
    private selrorenAdView(Context context, AttributeSet attrs, int defStyle, AdUnit adUnit, int i) {
        super(context, attrs, defStyle);

        this.context = context;
        this.attached = true;

        this.setFocusable(true);
        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        this.setClickable(true);

        setDensity(getResources().getDisplayMetrics().density);
        setAdUnit(adUnit);
        AdConfig.setAdType(getAdUnit().getType());
        // Example: a unit 320 wide on a density 1.5 screen gives 480 pixels; the int cast drops
        // any fraction.
        setAdWidth((int) (getAdUnit().getWidth() * getDensity()));
        //set values for the ad request
        AdConfig.loadSettings(context);
        AdConfig.setDeviceId(AdConfig.getDeviceId(context));
        AdConfig.setNetworkType(AdConfig.getNetworkType(context));
        AdConfig.setOperator(AdConfig.getOperator(context));
        AdConfig.setLocale(AdConfig.getLocale(context));
        AdConfig.setPackageName(context.getPackageName());
        AdConfig.setDeviceModel(DeviceInfo.getInstance(context).encode(
                Build.MODEL));
        // Status codes 200 through 300 inclusive mark the server available and anything else, such
        // as 404, marks it unavailable; the raw status is stored either way.
        int s = AdConfig.checkServerStatus(context);
        if (s >= 200 && s <= 300) {
            AdConfig.serverUnavailable = false;
        } else {
            AdConfig.serverUnavailable = true;
        }
        AdConfig.setServerStatus(s);
    }

    /**
     * Sets fields directly and skips the base constructor, so density, ad unit, AdConfig and the
     * InitTask are left untouched. The extra context, attribute set and int are ignored, and the
     * given handler replaces the default AdViewHandler.
     */
    protected selrorenAdView(Context context, AdBannerView loadedAd,
                         Timer refreshTimer, int bgColor, int foregroundColor, AdListener listener,
                         boolean attached, ImpressionTracker tracker, Context extraContext, AttributeSet extraSet,
                         int extraInt, Handler handler) {
        super(context);
        this.loadedAd = loadedAd;
        this.refreshTimer = refreshTimer;
        this.bgColor = bgColor;
        this.foregroundColor = foregroundColor;
        this.adListener = listener;
        this.attached = attached;
        this.tracker = tracker;
        this.handler = handler;
    }

    /**
     * Like the first public constructor, but with a caller-supplied cache directory instead of the
     * one AdConfig derives.
     */
    public selrorenAdView(Context context, String cacheDir, int bgColor,
                         int foregroundColor, boolean testMode, int refreshSeconds, int[] category) {
        this(context, null, 0, AdUnit.DEFAULT, 0);
        initialize(context, cacheDir, bgColor, foregroundColor, testMode,
                refreshSeconds, category);
    }

    protected selrorenAdView(Context context, String cacheDir, int bgColor,
                         int foregroundColor, boolean testMode, int refreshSeconds, int[] category, AdUnit adUnit) {
        this(context, null, 0, adUnit, 0);
        initialize(context, cacheDir, bgColor, foregroundColor, testMode,
                refreshSeconds, category);
    }

    /**
     * Static accessors like this one let other classes in the package read and set private fields,
     * and call private methods, of a given view.
     */
    static AdBannerView getLoadedAd(selrorenAdView v) {
        return v.loadedAd;
    }

    /**
     * Debug mode skips the network check; otherwise an active network and
     * AdConfig.isNetworkAvailable must both hold. With no network, no refresh settings are applied
     * and nothing is scheduled.
     */
    private void loadAdIfAllowed() {
        if (AdConfig.isDebugMode()
                || (AdConfig.getActiveNetwork(context, false) != null && AdConfig.isNetworkAvailable(context))) {
            setRefreshSeconds(refreshSeconds);
        }
    }

    protected static void setDensity(double d) {
        density = d;
    }

    /**
     * Initialize ad view after construction.
     */
    private void initialize(Context context, String cacheDir, int bgColor,
                            int foregroundColor, boolean testMode, int refreshSeconds,
                            int[] category) {

        AdConfig.setTestMode(testMode);

        // ORing in 0xFF000000 forces full alpha, so RGB-only colors are drawn opaque;
        // setForegroundColor ORs again, which changes nothing.
        this.setForegroundColor(0xFF000000 | foregroundColor);
        this.setbgColor(0xFF000000 | bgColor);

        AdConfig.setCategories(category);

        AdConfig.setCacheDir(context, cacheDir);

        this.refreshSeconds = refreshSeconds;
        // Run the init task after one second
        new Timer().schedule(new InitTask(this), 1000);
    }

    /**
     * currentView is replaced even when the view is detached; only the fade-in, from 0 to full
     * opacity over 350 ms, depends on attached.
     */
    private void fadeInView(AdBannerView loadedView) {
        currentView = loadedView;

        if (attached) {
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(ANIMATION_DURATION / 2);
            animation.startNow();
            animation.setInterpolator(new AccelerateInterpolator());
            loadedView.startAnimation(animation);
        }
    }

    static void setLoadedAd(selrorenAdView v, AdBannerView adBannerView) {
        v.loadedAd = adBannerView;
    }

    /**
     * Closes the given stream, logging a failure instead of throwing.
     *
     * @param c the Closeable to close
     */
    private static void closeQuietly(Closeable c) {
        try {
            if (c != null)
                c.close();
        } catch (IOException e) {
            AdLogger.warn(encodedStrings[1]);
        }
    }

    /**
     * Synchronized so that creating and cancelling the timer from the refresh path and from window
     * callbacks cannot interleave.
     */
    private void setRefreshing(boolean enabled) {
        synchronized (this) {
            // Enable refreshing
            if (enabled && refreshInterval > 0) {
                // An existing timer is kept as it is, so enabling again neither restarts the
                // schedule nor picks up a changed refreshInterval.
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                    // Zero delay runs the first RefreshTask at once, then every refreshInterval
                    // ms, for example every 40000 ms for a 40-second setting.
                    refreshTimer.schedule(new RefreshTask(this), 0,
                            refreshInterval);
                }
                // Disable refreshing
            } else if ((!enabled || refreshInterval == 0)
                    && refreshTimer != null) {
                // A cancelled Timer cannot take new tasks, so the field is cleared and the next
                // enable builds a new one.
                refreshTimer.cancel();
                refreshTimer = null;
            }
        }
    }

    static AdListener getAdListener(selrorenAdView v) {
        return v.adListener;
    }

    /**
     * Failures are swallowed and tracker stays null, so a later VISIBLE event tries again.
     */
    private void ensureTracker() {
        try {
            if (tracker == null)
                tracker = new ImpressionTracker(getContext());
        } catch (Exception e) {
        }
    }

    /**
     * Slides the old banner down from one parent height above into its place over 700 ms. The 500
     * ms fade from 1.0 to 0.8 alpha is not started here; it is only handed to FadeOutListener.
     */
    private void animateOut(final AdBannerView oldView) {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.8f);
        fadeOut.setDuration(ANIMATION_DURATION - 200);
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        translate.setDuration(ANIMATION_DURATION);
        translate.setAnimationListener(new FadeOutListener(this, fadeOut,
                oldView));
        oldView.startAnimation(translate);
    }

    static void fadeInOf(selrorenAdView v, AdBannerView adBannerView) {
        v.fadeInView(adBannerView);
    }

    static AdBannerView getCurrentView(selrorenAdView v) {
        return v.currentView;
    }

    protected static void setAdWidth(int adWidth) {
        selrorenAdView.adWidth = adWidth;
    }

    static void animateOutOf(selrorenAdView v, AdBannerView oldView) {
        v.animateOut(oldView);
    }

    static Context contextOf(selrorenAdView v) {
        return v.context;
    }

    static void setCurrentView(selrorenAdView v, AdBannerView currentView) {
        v.currentView = currentView;
    }

    static void loadAdIfAllowedOf(selrorenAdView v) {
        v.loadAdIfAllowed();
    }

    static boolean isAttachedOf(selrorenAdView v) {
        return v.attached;
    }

    protected static double getDensity() {
        return density;
    }

    static void removeCurrentViewOf(selrorenAdView v) {
        v.removeCurrentView();
    }

    public static AdUnit getAdUnit() {
        return adUnit;
    }

    protected static int getAdWidth() {
        return adWidth;
    }

    /**
     * Hides the banner, releases its icon, removes it, then releases its backgrounds. It does
     * nothing when there is no current view, and it leaves currentView pointing at the removed
     * banner.
     */
    private void removeCurrentView() {
        if (currentView != null) {
            currentView.setVisibility(GONE);
            currentView.releaseIcon();
            removeView(currentView);
            currentView.releaseBackgrounds();
        }
    }

    /**
     * Returns the same shared value as getAdWidth.
     */
    static int readAdWidth() {
        return adWidth;
    }

    static int readRefreshInterval() {
        return refreshInterval;
    }

    public static void setAdUnit(AdUnit adUnit) {
        selrorenAdView.adUnit = adUnit;
    }

    /**
     * Decodes in place: each char is XORed with one of five keys, picked by its index modulo 5,
     * and the result is interned.
     */
    private static String decodeChars(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int decodeKey;
            switch (i % 5) {
                case 0:
                    decodeKey = 100;
                    break;
                case 1:
                    decodeKey = 18;
                    break;
                case 2:
                    decodeKey = 101;
                    break;
                case 3:
                    decodeKey = 13;
                    break;
                default:
                    decodeKey = 54;
            }
            chars[i] = (char) (decodeKey ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private static char[] toCharBuffer(String input) {
        char[] ret = input.toCharArray();
        // For a single-char buffer, that char is XORed once more before decodeChars runs.
        if (ret.length < 2) ret[0] = (char) (ret[0] ^ 54);
        return ret;
    }

    /**
     * Clamps the requested seconds and stores the period in milliseconds, then starts or stops the
     * refresh timer. Outside debug mode it also starts a DateCheckThread the first time a new
     * formatted date is seen.
     */
    protected void setRefreshSeconds(int seconds) {
        boolean devMode = AdConfig.devMode;
        int interval;
        // Outside dev mode, zero or less turns refreshing off; in dev mode, negatives become 0 and
        // are then raised to the 40-second minimum.
        if (seconds <= 0 && !devMode) {
            // A non-positive value disables refreshing
            interval = 0;
        } else {
            if (seconds < 0) {
                seconds = 0;
            }
            // The refresh feature requires a minimum of 40 seconds
            if (seconds < 40) {
                AdLogger.info(encodedStrings[11] + seconds
                        + encodedStrings[13]
                        + 40);
                // Example: the XML default of 10 seconds becomes 40, so refreshInterval is 40000.
                interval = 40;
            } else if (seconds > 120) {
                // The refresh feature supports a maximum of 120 seconds
                AdLogger.info(encodedStrings[11] + seconds
                        + encodedStrings[12]
                        + 120);
                // Example: 300 seconds becomes 120, so refreshInterval is 120000.
                interval = 120;
            } else {
                interval = seconds;
            }
        }
        refreshInterval = interval * 1000;
        // Zero stops the running timer and clears it.
        if (refreshInterval == 0) {
            setRefreshing(false);
            if (devMode) {
                setRefreshing(true);
            }
        } else {
            // Enable automated ad refreshing
            setRefreshing(true);
        }
        // Debug mode skips the daily date check entirely.
        if (!AdConfig.isDebugMode()) {
            AdCache cache = AdCache.getInstance(context, null);
            String lastDate = cache
                    .getString(encodedStrings[10]);
            Date date = new Date();
            String currentDate = new SimpleDateFormat(encodedStrings[9]).format(date);
            boolean checkDate = false;
            // The check runs when no date is stored yet or the stored one differs, ignoring case.
            // The new date is saved before the thread starts, so more calls on the same date start
            // no more threads.
            if (lastDate != null) {
                if (!currentDate.equalsIgnoreCase(lastDate)) {
                    checkDate = true;
                }
            } else {
                checkDate = true;
            }
            if (checkDate) {
                cache.putString(encodedStrings[10], currentDate);

                new DateCheckThread(this).start();
            }
        }
    }

    /**
     * Set the foreground color of ads requested by this view.
     *
     * @param color an RGB combination with no alpha
     */
    protected void setForegroundColor(int color) {
        // Forces full alpha and redraws, unlike setbgColor, which stores its value as given.
        foregroundColor = 0xFF000000 | color;
        invalidate();
    }

    /**
     * Request a new ad.
     */
    protected void requestAd() {
        // A view that is not VISIBLE logs and skips the request; loading runs on a separate
        // AdLoaderThread, so the caller is not blocked.
        if (super.getVisibility() != VISIBLE) {
            AdLogger.info(encodedStrings[0]);
            return;
        }
        new AdLoaderThread(this).start();
    }

    protected int getRefreshInterval() {
        return refreshInterval;
    }

    protected int getForegroundColor() {
        return foregroundColor;
    }

    protected int getBgColor() {
        return bgColor;
    }

    /**
     * Helper to lookup the icon.
     */
    public synchronized byte[] getImgData(Context ctx, String icon_url,
                                          boolean remoteCache) {
        // Fetch icon bitmap.
        InputStream stream = null;
        // Synchronized on the view, so only one icon download runs at a time per view. It returns
        // the body bytes after caching them under the URL, or null for a malformed URL or any I/O
        // failure.
        byte[] data = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(icon_url);
            urlConnection = (HttpURLConnection) url.openConnection();
            // The 30-second connect and read limits keep a stalled server from holding this view's
            // lock indefinitely.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            // remoteCache decides whether the HTTP cache may answer the request.
            urlConnection.setUseCaches(remoteCache);
            urlConnection.setDoInput(true);
            stream = urlConnection.getInputStream();
            // An icon sent without its length (-1) is read to its end
            int contentLength = urlConnection.getContentLength();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(512);
            byte[] scratch = new byte[512];
            int bytesRead = 0;
            int totalRead = 0;
            // With a known length, each read asks for at most the bytes still missing, so 1000
            // bytes arrive as 512 then 488. With length -1, reading stops when read returns 0 or
            // -1.
            while ((contentLength < 0 || totalRead < contentLength)
                    && (bytesRead = stream.read(scratch, 0, contentLength < 0 ? scratch.length
                    : Math.min(scratch.length, contentLength - totalRead))) > 0) {
                buffer.write(scratch, 0, bytesRead);
                totalRead += bytesRead;
            }
            // An icon that ends before its length is not kept
            if (totalRead < contentLength) throw new IOException();
            data = buffer.toByteArray();
            // The bytes are stored in AdCache, keyed by the icon URL, before they are returned.
            AdCache.getInstance(getContext(), null).putBytes(icon_url, data);
        } catch (MalformedURLException e) {
            return null;
        } catch (IOException e) {

            AdLogger.error(encodedStrings[2] + icon_url);
            return null;
        } finally {
            // Runs on success and on both failure returns, closing the stream and disconnecting.
            closeQuietly(stream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    /**
     * Check to see if this view contains an ad
     */
    public boolean hasAd() {
        // True whenever loadedAd is non-null, whether it was set through setLoadedAd or by the
        // field-injecting constructor.
        if (loadedAd == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        attached = true;
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Because refreshing stops here, a reattached view refreshes again only after
        // setRefreshSeconds runs again.
        attached = false;

        // Conserve resources
        setRefreshing(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // attached follows window focus, so a view whose window loses focus stops fading new ads
        // in even while it is shown.
        attached = hasWindowFocus;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE counts as detached; INVISIBLE still counts as attached, and VISIBLE also
        // creates the impression tracker when it is missing.
        if (visibility == GONE) {
            attached = false;
        } else if (visibility == VISIBLE) {
            attached = true;
            ensureTracker();
        } else if (visibility == INVISIBLE) {
            attached = true;
        }
    }

    /**
     * Set the AdListener for this AdView instance. By default no listener is
     * attached.
     */
    public void setAdListener(AdListener listener) {
        // Set under the same monitor that guards the refresh timer.
        synchronized (this) {
            this.adListener = listener;
        }
    }

    public void setbgColor(int col) {
        // Stored as given, with no alpha forced and no redraw; the constructors pass values
        // already ORed with 0xFF000000.
        bgColor = col;
    }
}
