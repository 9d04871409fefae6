package com.selroren.adlib_android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 该类的主要功能是分析广告数据，由广告数据的不同格式类型决定开启不同的方式。
 */
final class AdLauncher {

    private static final String[] encodedStrings = new String[]{
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars(""))
    };

    protected static int statusCode;

    Intent intent;

    protected int adType, displayMode;

    protected String adContent = null, adLink = null, targetUrl, trackingUrl, adPlacement = null;

    private String adSource = null;

    private String title;

    private Context context;

    private AdEventListener listener;

    public AdLauncher() { }

    public AdLauncher(Context context) {
        this.context = context;

    }

    /**
     * Gets the status code shared by all launchers.
     *
     * @return status code.
     */
    public static int getStatusCode() {
        return statusCode;
    }

    /**
     * Sets the status code shared by all launchers.
     */
    public static void setStatusCode(int statusCode) {
        AdLauncher.statusCode = statusCode;
    }

    /**
     * Requests the ad parameters when the status code is set and opens the ad according to its type.
     *
     * @param launcher launcher holding the ad to open
     */
    static void launch(AdLauncher launcher) {
        int adType;
        boolean verboseMode = AdSdk.debug;
        String trackingUrl = null;
        adType = launcher.adType;

        AdParams params = new AdParams();
        if (statusCode == 0) trackingUrl = encodedStrings[29];
        else {
            if (launcher.listener != null) launcher.listener.onAdRefresh();  //开始加载广告的回调

            //请求广告内容
            params = AdSdk.requestParams(launcher.context, launcher.adLink);

            if (params == null) {  //广告请求失败回调
                if (launcher.listener != null) launcher.listener.onAdReady();
                if (launcher.listener != null) launcher.listener.onAdFailed();
                AdLogger.debug(encodedStrings[37]);
                return;
            }

            int resultCode = params.getResultCode();
            if (resultCode == 0) AdLogger.debug(new StringBuilder().append(encodedStrings[20]).append(launcher.adLink).toString());
            if (resultCode != 0 || verboseMode) AdLogger.debug(new StringBuilder().append(encodedStrings[19]).append(params.toString()).toString());

            if (params.hasKey(encodedStrings[26])) {
                if (launcher.listener != null) launcher.listener.onAdReady();
                return;
            }

            if (params != null) {
                try {
                    AdCache cache = AdCache.getInstance(launcher.context, null);
                    if (params.hasKey(encodedStrings[41])) {
                        cache.saveLauncher(launcher, params.getValue(encodedStrings[41]));
                        if (verboseMode) cache.saveLauncher(launcher, "");
                    }
                    else cache.saveLauncher(launcher, "");

                    trackingUrl = params.getValue(encodedStrings[25]);
                    try {
                        if (trackingUrl != null) trackingUrl = URLDecoder.decode(trackingUrl, encodedStrings[11]);
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                    params.setValue(encodedStrings[23], launcher.adSource);
                    params.setValue(encodedStrings[18], Integer.valueOf(statusCode).toString());
                    params.setValue(encodedStrings[28], launcher.trackingUrl);
                    params.setValue(encodedStrings[31], launcher.targetUrl);

                } catch (AdException e) {
                    e.printStackTrace();
                }
            }
        }

        if (trackingUrl != null && !"".equals(trackingUrl)) {
            launcher.intent = new Intent();
            String url;
            String sequence;
            String line1Number;
            String[] content;
            // A failed branch falls through to the next one when verbose mode is on
            switch (adType) {
                case 1:
                case 2:
                    try {
                        params.removeKey(encodedStrings[25]);
                        launcher.intent = new Intent(launcher.context, AdActivity.class);
                        launcher.intent.setData(Uri.parse(launcher.adLink));
                        launcher.intent.putExtra(encodedStrings[22], trackingUrl);
                        launcher.intent.putExtra(encodedStrings[35], AdSdk.activityOption);
                        launcher.intent.putExtra(encodedStrings[9], params.toString());
                        AdLogger.debug(new StringBuilder().append(encodedStrings[33]).append(params.toString()).toString());
                        break;
                    } catch (NullPointerException e) {
                        AdLogger.debug(encodedStrings[12]);
                        if (!verboseMode) {
                            break;
                        }
                    }

                case 3:
                    try {
                        String adText = "";
                        if (params.hasKey(encodedStrings[36])) {
                            adText = params.getValue(encodedStrings[36]);
                            try {
                                adText = URLDecoder.decode(adText, encodedStrings[11]);
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        if (adText == null || adText.trim().length() == 0) adText = encodedStrings[38];
                        params.setValue(encodedStrings[18], Integer.valueOf(statusCode).toString());
                        params.removeKey(encodedStrings[25]);
                        params.removeKey(encodedStrings[36]);
                        long startTime = -1L == -1L ? System.currentTimeMillis() : -1L;
                        String stringTS = Long.valueOf(System.currentTimeMillis() / 1000L).toString();
                        AdLogger.debug(new StringBuilder().append(encodedStrings[24]).append(stringTS).toString());
                        url = AdSdk.buildQuery(launcher.context, 2, params, false);
                        sequence = AdSdk.buildQuery(launcher.context, 3, params, false);
                        line1Number = AdSdk.buildQuery(launcher.context, 0, new HashMap(), false);
                        if (launcher.listener != null) launcher.listener.onAdInfo(launcher.context, trackingUrl, Long.valueOf(startTime).toString(), adText, params.toString(), url, sequence, line1Number);
                        break;
                    } catch (AdException e) {
                        e.printStackTrace();
                        if (!verboseMode) {
                            break;
                        }
                    }

                case 4:
                case 5:
                case 6:
                case 7:
                case 10:
                case 11:
                    try {
                        url = trackingUrl.trim();
                        launcher.intent.setAction(encodedStrings[6]);
                        launcher.intent.setData(Uri.parse(url));
                        break;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        if (!verboseMode) {
                            break;
                        }
                    }

                case 8:
                    try {
                        trackingUrl = new StringBuilder().append(encodedStrings[17]).append(trackingUrl).toString();
                        launcher.intent.setAction(encodedStrings[8]);
                        launcher.intent.setData(Uri.parse(trackingUrl));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!verboseMode) {
                            break;
                        }
                    }

                case 9:
                    String header;
                    if (trackingUrl.contains("")) {
                        int index = trackingUrl.indexOf("");
                        header = trackingUrl.substring(0, index);
                        line1Number = trackingUrl.substring(index + 1);
                    } else {
                        line1Number = encodedStrings[14];
                        header = trackingUrl;
                    }
                    try {
                        launcher.intent.setAction(encodedStrings[6]);
                        launcher.intent.setData(Uri.parse(new StringBuilder().append(encodedStrings[5]).append(header).append("").append(line1Number).append(encodedStrings[39]).toString()));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!verboseMode) {
                            break;
                        }
                    }

                case 12:
                    String number;
                    if (trackingUrl.contains("")) {
                        int index = trackingUrl.indexOf("");
                        number = trackingUrl.substring(0, index);
                        line1Number = trackingUrl.substring(index + 1);
                    } else {
                        line1Number = null;
                        number = null;
                    }
                    try {
                        AdLogger.debug(new StringBuilder().append(encodedStrings[15]).append(number).append(encodedStrings[34]).append(line1Number).toString());
                        launcher.intent.setAction(encodedStrings[10]);
                        launcher.intent.setData(Uri.parse(new StringBuilder().append(encodedStrings[21]).append(number).toString()));
                        launcher.intent.putExtra(encodedStrings[13], line1Number);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!verboseMode) {
                            break;
                        }
                    }

                case 13:
                    try {
                        launcher.intent.setAction(encodedStrings[16]);
                        String subject = null;
                        if (trackingUrl.contains("")) {
                            content = parseParts(trackingUrl);
                            subject = content[0];
                            line1Number = content[1];
                            sequence = content[2];
                        }
                        else {
                            line1Number = null;
                            sequence = null;
                        }
                        launcher.intent.setData(Uri.parse(subject));
                        String[] recipients = { subject };
                        launcher.intent.putExtra(encodedStrings[27], recipients);
                        launcher.intent.putExtra(encodedStrings[7], sequence);
                        launcher.intent.putExtra(encodedStrings[30], line1Number);
                        launcher.intent.setType(encodedStrings[32]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }
            if (adType != 3) {
                launcher.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    launcher.context.startActivity(launcher.intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    AdLogger.error(new StringBuilder().append(encodedStrings[40]).append(trackingUrl).toString());


                }

            }

        } if (launcher.listener != null) launcher.listener.onAdReady();
    }

    static AdEventListener getListener(AdLauncher adLauncher) {
        return adLauncher.listener;
    }

    static Context getContext(AdLauncher adLauncher) {
        return adLauncher.context;
    }

    static String[] splitParts(String parts) {
        return parseParts(parts);
    }

    /**
     * Splits a value into three parts at its separators.
     */
    private static String[] parseParts(String parts) {
        String[] array = new String[3];
        int i = parts.indexOf("");
        array[0] = parts.substring(0, i);
        parts = parts.substring(i + 1);
        i = parts.indexOf("");
        array[1] = parts.substring(0, i);
        array[2] = parts.substring(i + 1);
        return array;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Decodes an encoded string with a five-character XOR key.
     */
    private static String decodeChars(char[] c) {
        char c1;
        int l = c.length;
        for (int i = 0; l > i; i++) {
            switch (i % 5) {
                case 0:
                    c1 = 55;
                    break;
                case 1:
                    c1 = 37;
                    break;
                case 2:
                    c1 = 11;
                    break;
                case 3:
                    c1 = 64;
                    break;
                default:
                    c1 = 71;
            }
            c[i] ^= c1;
        }
        return new String(c).intern();
    }

    /**
     * Turns an encoded string into characters for decoding.
     *
     * @return characters of the encoded string.
     */
    private static char[] prepareChars(String str) {

        char[] c = str.toCharArray();
        if (c.length < 2) c[0] = (char) (c[0] ^ 71);
        return c;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Sets an {@link com.selroren.adlib_android.AdEventListener AdEventListener} object on
     * this launcher; it receives the launcher's events.
     *
     * @param listener {@link com.selroren.adlib_android.AdEventListener AdEventListener} listener
     *                                                                                   instance.
     */
    public final void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the target URL for the ad.
     *
     * @param targetUrl URL for displayed ad
     */
    public final void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Gets the target URL for the ad.
     *
     * @return target URL
     */
    public final String getTargetUrl() {
        return targetUrl;
    }

    /**
     * Sets the type for the current ad.
     *
     * @param adType Type of ad to launch
     */
    public final void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * Sets the tracking URL for the ad.
     *
     * @param trackingUrl tracking URL
     */
    public final void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    /**
     * Gets the tracking URL for the ad.
     *
     * @return String tracking URL
     */
    public final String getTrackingUrl() {
        return trackingUrl;
    }

    /**
     * Sets the display mode for the ad.
     *
     * @param displayMode Display mode
     */
    public final void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Sets the current ad source.
     *
     * @param adSource Ad source
     */
    public final void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    /**
     * Gets the current ad source.
     *
     * @return String ad source
     */
    public final String getAdSource() {
        return adSource;
    }

    /**
     * Sets fetched content in the launcher.
     *
     * @param adContent Content of the ad
     */
    protected final void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    protected final String getTitle() {
        return title;
    }

    protected final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Checks whether the content for two launchers is equal via their string forms.
     *
     * @param object Other object
     * @return Boolean result
     */
    @Override
    public final boolean equals(Object object) {
        boolean result = false;
        if (object instanceof AdLauncher) {
            AdLauncher other = (AdLauncher) object;
            result = toString() == null ? other.toString() == null : toString().equals(other.toString());
        }
        return result;
    }

    /**
     * Gets the resulting content for the ad;
     *
     * @return String content
     */
    public final String getAdContent() {
        return adContent;
    }

    /**
     * Sets the ad link.
     *
     * @param adLink Target for ad content.
     */
    public final void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    /**
     * Gets the ad placement.
     *
     * @return Ad placement
     */
    public final String getAdPlacement() {
        return adPlacement;
    }

    /**
     * Sets the ad placement.
     *
     * @param adPlacement Ad placement
     */
    public final void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
    }

    /**
     * Gets the ad link.
     *
     * @return Ad link
     */
    public final String getAdLink() {
        return adLink;
    }

    /**
     * Loads an ad given the Internet resource URL, using the cache when it holds the resource.
     *
     * @param uri URI of the resource to be fetched.
     * @return byte array containing ad content.
     */
    protected final synchronized byte[] fetch(String uri) {
        System.out.println(new StringBuilder().append(encodedStrings[1]).append(System.currentTimeMillis()).toString());
        AdCache cache = AdCache.getInstance(context, null);
        if (cache.contains(uri)) return cache.load(uri);
        HttpURLConnection connection = null;
        byte[] bytes = null;
        InputStream stream = null;
        URL u = null;

        if ((uri != null) && (uri.length() != 0)) {
            try {
                u = new URL(uri);
            } catch (MalformedURLException mue) {
                mue.printStackTrace();
                return null;
            }

            try {
                connection = (HttpURLConnection) u.openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setUseCaches(true);
                connection.setDoInput(true);

                stream = connection.getInputStream();

                // A body sent without its length (-1) is read to its end
                int length = connection.getContentLength();
                ByteArrayOutputStream body = new ByteArrayOutputStream();

                byte[] temp = new byte[512];
                int readLen = 0;

                while ((length < 0 || body.size() < length)
                        && (readLen = stream.read(temp, 0, length < 0 ? temp.length : Math.min(temp.length, length - body.size()))) > 0) {
                    body.write(temp, 0, readLen);
                }
                // A body that ends before its length is a failed fetch and is not cached
                if (body.size() < length) throw new IOException();
                bytes = body.toByteArray();

                // An error while caching still returns the downloaded bytes
                try {
                    cache.save(uri, bytes);
                } catch (Error err) {
                    System.out.println(encodedStrings[4]);
                }

            } catch (IOException e) {
                AdLogger.warn(new StringBuilder().append(encodedStrings[3]).append(uri).toString());
                return null;
            } catch (Error err) {
                bytes = null;
                System.out.println(encodedStrings[4]);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) connection.disconnect();
            }

            System.out.println(new StringBuilder().append(encodedStrings[2]).append(System.currentTimeMillis()).toString());
            return bytes;
        }
        return null;
    }

    /**
     * Produces a hash code for the launcher by simply
     * hashing the current content (string form).
     *
     * @return Resulting hash code
     */
    @Override
    public final int hashCode() {
        return toString() == null ? 0 : toString().hashCode();
    }

    /**
     * Gets the ad type.
     *
     * @return Integer type for ad
     */
    public final int getAdType() {
        return adType;
    }

    /**
     * Gets the display mode for the current ad.
     *
     * @return display mode
     */
    public final int getDisplayMode() {
        return displayMode;
    }

    public final void launchAd() {
        if (adLink == null) return;
        if ("".equals(adLink)) return;

        if (!AdSdk.isPrefetchMode()) {
            if (this.adType == 3 && !ArrayParser.isReady()) {
                Toast.makeText(context, encodedStrings[0], Toast.LENGTH_SHORT).show();
                return;
            }
            new ShowAdTask(this).start();
            return;
        }
        new PrefetchTask(this).start();
    }

    public final void relaunch() {
        launchAd();
    }

    @Override
    public final String toString() {
        return this.adContent;
    }
}
