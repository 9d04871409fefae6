/*
 * Builds and runs one ad banner view. The constructor picks asset paths and registers the view as
 * the session's listener. When layoutMode is 0 it lays out an image or icon, the ad text with an
 * optional second line that flips, a hidden spinner and a logo in contentLayout; for any other
 * mode it builds a placement layout from the image bytes and adds a close button. Touch and key
 * events drive setPressed, which swaps backgrounds that onSizeChanged draws; a completed press
 * calls showOverlay, which either shows a timed overlay when adType is 3 or closes and relaunches
 * the session. Many fields are static, so the most recently built banner replaces instance,
 * adSession and appContext, and all banners share overlayView and messageHandler.
 */
package com.selroren.adlib_android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.method.SingleLineTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.app.download.DownloadHelper;
import com.app.download.DownloadQueue;
import com.app.download.Downloader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * Handles touches on its own contentLayout and receives session callbacks (ready, refresh, failed,
 * info) through AdEventListener.
 */
final class AdBannerView extends RelativeLayout implements View.OnTouchListener,
        AdEventListener {
    /**
     * Each entry is built at class load by running the literal through toKeyedChars and then
     * toKeyedString; the code reads entries only by index, as asset paths, placement markers,
     * bundle keys and log or toast text.
     */
    private static final String[] stringTable = new String[] {
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
            toKeyedString(toKeyedChars("")),
    };

    /**
     * Set by every constructor call; showOverlay builds its overlay views with it, and
     * getAppContext exposes it.
     */
    private static Context appContext;
    /**
     * Points to the most recently constructed banner, because each constructor overwrites it.
     */
    private static AdBannerView instance = null;
    /**
     * showOverlay sets this false when it adds an overlay, and dismissOverlay sets it back to true
     * when it removes one.
     */
    protected static boolean overlayAllowed = true;
    /**
     * Stores the adHeight given to the latest constructor; it is static, so it is shared across
     * banners.
     */
    private static int bannerHeight;
    /**
     * Written and read only through setStartTime and getStartTime.
     */
    private static long startTime = 0;
    private static final Typeface boldTypeface = Typeface
            .create(Typeface.SANS_SERIF, Typeface.BOLD);
    private static final Typeface regularTypeface = Typeface
            .create(Typeface.SANS_SERIF, Typeface.NORMAL);
    /**
     * Static, so a new banner replaces the session used by every existing banner's showOverlay and
     * onSizeChanged.
     */
    protected static AdLauncher adSession = null;
    /**
     * Reset to null in each constructor and created again, invisible, only in layoutMode 0.
     */
    static ProgressBar loadingSpinner;
    /**
     * At most one overlay exists at a time for all banners; showOverlay fills it and
     * dismissOverlay clears it.
     */
    private static RelativeLayout overlayView = null;
    public static ViewGroup hostView = null;
    /**
     * Receives message 11400 with the ad info bundle from onAdInfo and message 11300 from
     * onAdFailed.
     */
    public static Handler messageHandler = new AdMessageHandler();
    /**
     * Colour used for the text views when the banner is not pressed; setPressed restores it on
     * release.
     */
    private int textColor = Color.WHITE;
    /**
     * Bytes supplied by the caller, used whenever the cache holds no copy for the placement URL.
     */
    private byte[] imageData;
    private int backgroundColor = Color.BLACK;
    private ImageView fallbackImageView;
    /**
     * Holds the Timer that runs OverlayTimeoutTask while this banner's overlay is shown; a
     * non-null value means this banner has an active overlay.
     */
    private Timer flipTimer;
    /**
     * True while showOverlay is closing and relaunching the session; setPressed refuses to press
     * while it is set.
     */
    private boolean busy;
    private AdCloseCallback adListener;
    private AdIconView iconView;
    /**
     * The focused, pressed and normal backgrounds are drawn in onSizeChanged, and only in
     * non-compact layoutMode 0, so they stay null in every other layout.
     */
    private Drawable focusedBackground;
    private Drawable pressedBackground;
    private Drawable normalBackground;
    /**
     * Background in place just before a press, restored by setPressed(false).
     */
    private Drawable savedBackground;
    private TextView titleView, line1View, line2View;
    private ImageView logoView;
    /**
     * Multiplier applied to every asset bitmap's width and height before layout.
     */
    private float scale;
    private int padding;
    private AdInfoView infoView;
    /**
     * Holds the constructor's cacheMode: 0 selects the text banner layout and the drawn
     * backgrounds; any other value selects the placement layout.
     */
    private int layoutMode;
    private LinearLayout contentLayout;
    /**
     * Selects the smaller asset set, tighter icon margins and a 20-character title split instead
     * of 23, and turns off the drawn backgrounds.
     */
    private boolean compact;
    /**
     * Stored by onAdInfo and used by startDownload, so onAdInfo must run first.
     */
    private Context boundContext;
    /**
     * primaryAssetPath is the fallback ad image; secondaryAssetPath is the logo drawn at the right
     * end.
     */
    private String primaryAssetPath;
    private String secondaryAssetPath;
    /**
     * A new instance always starts with this null, so the constructor always fetches it with a
     * null store.
     */
    private AdCache storage;
    protected ChoseButtonListener choseListener;

    /**
     * cacheMode becomes layoutMode, defaultAd picks which asset pair to use, and imageData is the
     * fallback image source. The view is registered as the session's listener before any child
     * view is built.
     */
    public AdBannerView(AdLauncher adSession, Context context, boolean compact,
            int adHeight, double scale, boolean defaultAd,
            byte[] imageData, int cacheMode, AdCloseCallback listener) {
        super(context);
        this.iconView = null;
        this.fallbackImageView = null;
        this.imageData = null;
        this.layoutMode = 0;
        this.flipTimer = null;
        // Any earlier banner stops being the one returned by getInstance.
        instance = this;
        this.adListener = listener;
        // Replaces the 0 assigned a few lines above, so the caller's cacheMode decides the layout.
        this.layoutMode = cacheMode;
        bannerHeight = adHeight;

        if (storage == null) {
            storage = AdCache.getInstance(context, null);
        }

        this.compact = compact;

        // Four asset combinations: defaultAd picks the pair and compact picks the logo size, for
        // example defaultAd true and compact false selects entries 35 and 38.
        if (defaultAd) {
            this.primaryAssetPath = stringTable[35];

            if (!compact) {
                this.secondaryAssetPath = stringTable[38];
            } else {
                this.secondaryAssetPath = stringTable[37];
            }
        } else {
            this.primaryAssetPath = stringTable[40];

            if (!compact) {
                this.secondaryAssetPath = stringTable[36];
            } else {
                this.secondaryAssetPath = stringTable[39];
            }
        }

        this.imageData = imageData;
        AdBannerView.adSession = adSession;
        appContext = context;
        // From here on, the session's ready, refresh, failure and info events reach this view's
        // callbacks.
        adSession.setListener(this);
        // Narrowed to float, which the size arithmetic in createStyledBackground and showOverlay
        // expects.
        this.scale = Double.valueOf(scale).floatValue();
        this.contentLayout = new LinearLayout(context);

        // contentLayout fills the banner and holds every child except the spinner and overlay;
        // onTouch only reacts to events from this layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        this.contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.contentLayout.setLayoutParams(layoutParams);
        this.contentLayout.setOnTouchListener(this);
        this.addView(this.contentLayout);

        this.normalBackground = this.pressedBackground = this.focusedBackground = null;

        loadingSpinner = null;
        this.busy = false;
        this.logoView = new ImageView(context);

        // The logo is scaled by scale, for example a 100x20 asset at 1.5 gives 150x30. If decoding
        // fails, the trace is printed and logoView keeps no background, but it is still added in
        // layoutMode 0.
        try {
            Bitmap logoBitmap = BitmapFactory.decodeStream(context.getResources().getAssets()
                            .open(this.secondaryAssetPath));
            int width = (int) (logoBitmap.getWidth() * scale);
            int height = (int) (logoBitmap.getHeight() * scale);
            LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(width, height);
            logoParams.gravity = Gravity.BOTTOM;
            logoParams.bottomMargin = 2;
            this.logoView.setLayoutParams(logoParams);
            this.logoView.setBackgroundDrawable(new BitmapDrawable(logoBitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Focusable and clickable, so key events reach onKeyDown and onKeyUp.
        if (adSession != null) {
            this.setFocusable(true);
            this.setClickable(true);

            if (this.layoutMode == 0) {
                // A title length of zero makes the image span the full width; otherwise it is
                // sized as an icon next to the text.
                int titleLength = adSession.getAdContent().length();
                String imageUrl = adSession.getAdPlacement();

                // A non-blank placement URL loads the ad image from the cache or imageData; a null
                // or blank one shows the bundled primary asset instead.
                if (imageUrl != null && !imageUrl.trim().equals("")) {
                    ByteArrayInputStream byteStream = null;

                    // Failures while loading the ad image are ignored; the stream is always closed.
                    try {
                        // Recycles any earlier bitmap and detaches its drawable before a new view
                        // replaces it, so the old bitmap memory is freed.
                        if (this.iconView != null && this.iconView.getBackground() != null) {
                            ((BitmapDrawable) this.iconView.getBackground()).getBitmap().recycle();
                            this.iconView.getBackground().setCallback(null);
                            this.iconView.setBackgroundDrawable(null);
                        }

                        if (fallbackImageView != null && this.fallbackImageView.getBackground() != null) {
                            ((BitmapDrawable) this.fallbackImageView.getBackground()).getBitmap().recycle();
                            this.fallbackImageView.getBackground().setCallback(null);
                            this.fallbackImageView.setBackgroundDrawable(null);
                        }

                        // Placements containing marker 30 or 22 are shown through an AdIconView
                        // fed a byte stream; all other placements decode a static bitmap.
                        boolean hasImageId = imageUrl.contains(stringTable[30]);

                        if (hasImageId || imageUrl.contains(stringTable[22])) {
                            // Cached bytes win over imageData; if neither exists, byteStream stays
                            // null and AdIconView receives null.
                            boolean hasBitmapId = this.storage.hasCached(imageUrl);

                            if (hasBitmapId) {
                                byte[] imageBytes = this.storage.getCached(imageUrl);
                                if (imageBytes != null) {
                                    byteStream = new ByteArrayInputStream(imageBytes);
                                }
                            } else if (this.imageData != null) {
                                byteStream = new ByteArrayInputStream(this.imageData);
                            }

                            RelativeLayout.LayoutParams iconParams;

                            // Icon sizing: a square of 40 times scale, for example 60 px at scale
                            // 1.5, with margins that depend on compact.
                            if (titleLength <= 0) {
                                iconParams = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.FILL_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                iconParams.setMargins(0, 0, 0, 0);
                            } else {
                                int iconSize = (int) (40.0 * scale);
                                iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);

                                if (this.compact) {
                                    iconParams.setMargins(5, 4, 0, 2);
                                } else {
                                    iconParams.setMargins(4, 4, 0, 0);
                                }
                            }

                            this.iconView = new AdIconView(context, byteStream, (float) scale);
                            // Overrides the top margin that setMargins just set, so the top margin
                            // is always 5.
                            iconParams.topMargin = 5;
                            this.iconView.setLayoutParams(iconParams);
                            this.contentLayout.addView(this.iconView);
                        } else {
                            // Decoding falls through cache, then imageData, then the primary
                            // asset; a null decode from any source is replaced by the primary
                            // asset below.
                            Bitmap imageBitmap = null;

                            if (imageUrl.length() != 0) {
                                if (this.storage.hasCached(imageUrl)) {
                                    byte[] imageBytes = this.storage.getCached(imageUrl);
                                    byteStream = new ByteArrayInputStream(imageBytes);
                                    imageBitmap = BitmapFactory.decodeStream(byteStream);
                                } else if (this.imageData != null) {
                                    byteStream = new ByteArrayInputStream(this.imageData);
                                    imageBitmap = BitmapFactory.decodeStream(byteStream);
                                } else {
                                    imageBitmap = BitmapFactory.decodeStream(this.getContext().getAssets().open(this.primaryAssetPath));
                                }
                            }

                            if (imageBitmap == null) {
                                imageBitmap = BitmapFactory.decodeStream(this.getContext().getAssets().open(this.primaryAssetPath));
                            }

                            RelativeLayout.LayoutParams fallbackLayoutParams;

                            // With no title the image fills the width at the banner height
                            // adHeight; otherwise it keeps its own size times scale.
                            if (titleLength <= 0) {
                                fallbackLayoutParams = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.FILL_PARENT,
                                        adHeight);
                            } else {
                                int bitmapWidth = imageBitmap.getWidth();
                                int bitmapHeight = imageBitmap.getHeight();
                                fallbackLayoutParams = new RelativeLayout.LayoutParams(
                                        (int) (bitmapWidth * scale),
                                        (int) (bitmapHeight * scale)
                                );
                            }

                            BitmapDrawable imageDrawable = new BitmapDrawable(imageBitmap);
                            WeakReference<Drawable> imageRef = new WeakReference<Drawable>(imageDrawable);
                            this.fallbackImageView = new ImageView(context);
                            this.fallbackImageView.setLayoutParams(fallbackLayoutParams);
                            this.fallbackImageView.setBackgroundDrawable(imageRef.get());
                            this.contentLayout.addView(this.fallbackImageView);
                        }
                    } catch (Exception | Error ignored) {
                    } finally {
                        // Closes whichever stream the branch opened, even when building the view
                        // threw.
                        if (byteStream != null) {
                            try {
                                byteStream.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                } else {
                    // Blank placement: shows the primary asset at its size times scale; decoding
                    // failures leave the banner without an image.
                    try {
                        Bitmap defaultBitmap = BitmapFactory.decodeStream(getContext().getAssets().open(primaryAssetPath));
                        int defaultWidth = defaultBitmap.getWidth();
                        int defaultHeight = defaultBitmap.getHeight();
                        LinearLayout.LayoutParams defaultLayoutParams = new LinearLayout.LayoutParams(
                                (int) (defaultWidth * scale),
                                (int) (defaultHeight * scale)
                        );
                        fallbackImageView = new ImageView(context);
                        fallbackImageView.setLayoutParams(defaultLayoutParams);
                        fallbackImageView.setBackgroundDrawable(new BitmapDrawable(defaultBitmap));
                        contentLayout.addView(fallbackImageView);
                    } catch (Exception | Error ignored) {
                    }
                }

                // The text block appears only when the content is not blank; titleView shows
                // getAdContent, while line1View and line2View show getTitle.
                if (!"".equals(adSession.getAdContent().trim())) {
                    LinearLayout textLayout = new LinearLayout(context);
                    textLayout.setOrientation(LinearLayout.VERTICAL);

                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Weight 1 lets the text take the width left between the image and the logo.
                    textParams.weight = 1.0F;
                    textParams.leftMargin = 3;
                    textParams.rightMargin = 2;
                    textLayout.setLayoutParams(textParams);

                    titleView = new TextView(context);
                    titleView.setText(adSession.getAdContent());
                    titleView.setTypeface(boldTypeface);
                    titleView.setTextColor(textColor);
                    titleView.setTextSize(15.0F);
                    titleView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
                    titleView.setSingleLine(true);
                    // The negative bottom padding pulls the next line up under the bold title.
                    titleView.setPadding(0, 0, 0, -2);
                    line1View = new TextView(context);
                    line1View.setTypeface(regularTypeface);
                    line1View.setPadding(0, 0, 0, 0);
                    line1View.setTextColor(textColor);
                    line1View.setTextSize(11.0F);
                    line1View.setSingleLine(true);
                    line2View = new TextView(context);
                    line2View.setTypeface(regularTypeface);
                    line2View.setPadding(0, 0, 0, 0);
                    line2View.setTextColor(textColor);
                    line2View.setTextSize(11.0F);
                    line2View.setSingleLine(true);
                    textLayout.addView(titleView);
                    String adTitle = adSession.getTitle();

                    // Long titles are split in two lines that alternate in a flipper
                    if (!compact) {
                        // Example: a 30-character title in non-compact mode shows its first 23
                        // characters in line1View and its last 7 in line2View, and the two
                        // alternate every 4000 ms; titles of 23 characters or fewer show in
                        // line1View alone.
                        if (adTitle.length() <= 23) {
                            line1View.setText(adTitle);
                            textLayout.addView(line1View);
                        } else {
                            String firstPart = adTitle.substring(0, 23);
                            String secondPart = adTitle.substring(23);
                            line1View.setText(firstPart);
                            line2View.setText(secondPart);
                            // The incoming line slides up from one of its own heights below while
                            // fading in, and the outgoing line slides up by its height while
                            // fading out, each over 1000 ms.
                            TranslateAnimation slideIn = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                                    TranslateAnimation.RELATIVE_TO_SELF, 1.0F,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
                            slideIn.setDuration(1000L);
                            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                            fadeIn.setDuration(1000L);
                            TranslateAnimation slideOut = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                                    TranslateAnimation.RELATIVE_TO_SELF, -1.0F);
                            slideOut.setDuration(1000L);
                            AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
                            fadeOut.setDuration(1000L);
                            AnimationSet inAnimation = new AnimationSet(true);
                            inAnimation.addAnimation(slideIn);
                            inAnimation.addAnimation(fadeIn);
                            AnimationSet outAnimation = new AnimationSet(true);
                            outAnimation.addAnimation(slideOut);
                            outAnimation.addAnimation(fadeOut);
                            final ViewFlipper titleFlipper = new ViewFlipper(context);
                            titleFlipper.setFlipInterval(4000);
                            titleFlipper.addView(line1View);
                            titleFlipper.addView(line2View);
                            textLayout.addView(titleFlipper);
                            titleFlipper.startFlipping();
                            titleFlipper.setInAnimation(inAnimation);
                            titleFlipper.setOutAnimation(outAnimation);
                        }
                    } else if (adTitle.length() <= 20) {
                        line1View.setText(adTitle);
                        textLayout.addView(line1View);
                    } else {
                        String firstPart = adTitle.substring(0, 20);
                        String secondPart = adTitle.substring(20);
                        line1View.setText(firstPart);
                        line2View.setText(secondPart);
                        TranslateAnimation slideIn = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                                TranslateAnimation.RELATIVE_TO_SELF, 1.0F,
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
                        slideIn.setDuration(1000L);
                        AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                        fadeIn.setDuration(1000L);
                        TranslateAnimation slideOut = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                                TranslateAnimation.RELATIVE_TO_SELF, -1.0F);
                        slideOut.setDuration(1000L);
                        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
                        fadeOut.setDuration(1000L);
                        AnimationSet inAnimation = new AnimationSet(true);
                        inAnimation.addAnimation(slideIn);
                        inAnimation.addAnimation(fadeIn);
                        AnimationSet outAnimation = new AnimationSet(true);
                        outAnimation.addAnimation(slideOut);
                        outAnimation.addAnimation(fadeOut);
                        final ViewFlipper titleFlipper = new ViewFlipper(context);
                        titleFlipper.setFlipInterval(4000);
                        titleFlipper.addView(line1View);
                        titleFlipper.addView(line2View);
                        textLayout.addView(titleFlipper);
                        titleFlipper.startFlipping();
                        titleFlipper.setInAnimation(inAnimation);
                        titleFlipper.setOutAnimation(outAnimation);
                    }

                    // Added after the image, so the horizontal order is image, text, then logo.
                    contentLayout.addView(textLayout);
                }

                // The 44x44 spinner is added to the banner itself rather than to contentLayout, so
                // it sits over the content; it starts invisible.
                RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(44, 44);
                spinnerParams.setMargins(padding, padding, 0, padding);
                loadingSpinner = new ProgressBar(context);
                loadingSpinner.setIndeterminate(true);
                loadingSpinner.setLayoutParams(spinnerParams);
                loadingSpinner.setVisibility(View.INVISIBLE);
                this.addView(loadingSpinner);
                // Added last so the logo ends up at the right end of the row.
                contentLayout.addView(this.logoView);
            } else {
                // Placement layout for any non-zero layoutMode: the content depends on which
                // markers the placement string contains.
                String adPlacement = adSession.getAdPlacement();

                if (adPlacement != null) {
                    boolean debugMode = AdConfig.debugMode;
                    ByteArrayInputStream inputStream = null;

                    // Failures while building the ad are ignored; the stream is always closed.
                    try {
                        // Without image bytes the banner hides itself and returns before any close
                        // button is added.
                        if (this.imageData == null || this.imageData.length <= 0) {
                            this.setFocusable(false);
                            this.setVisibility(View.GONE);
                            return;
                        }

                        RelativeLayout layout = new RelativeLayout(context);
                        LinearLayout.LayoutParams placementParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT);
                        layout.setLayoutParams(placementParams);

                        // Leaving the block with break goes on to add the close button; every
                        // return inside it leaves the banner hidden with no close button.
                        content:
                        {
                            // Placements without marker 30 or 22 are tested against three kinds
                            // below; those with either marker skip to the AdIconView built after
                            // this block.
                            if (!adPlacement.contains(stringTable[30]) && !adPlacement.contains(stringTable[22])) {
                                // In debug mode every matching kind of ad is tried in turn
                                if (adPlacement.contains(stringTable[34]) || adPlacement.contains(stringTable[28])) {
                                    // An existing infoView means the content was already set up,
                                    // so loading is skipped.
                                    if (this.infoView != null) {
                                        break content;
                                    }

                                    String filePath = Environment.getExternalStorageDirectory() + stringTable[23];

                                    // If external storage is not ready the banner hides itself,
                                    // logs entry 27 and stops.
                                    if (!ArrayParser.isStorageReady()) {
                                        this.setFocusable(false);
                                        this.setVisibility(View.GONE);
                                        AdLogger.info(stringTable[27]);
                                        return;
                                    }

                                    // Starts AdFileLoader on the given file path under external
                                    // storage, passing layout so the loaded content can be placed
                                    // in it.
                                    new AdFileLoader(this, filePath, layout).start();

                                    if (!debugMode) {
                                        break content;
                                    }
                                }

                                // Second kind: starts AdInfoLoader for the cache path and
                                // immediately adds an AdInfoView for the same path, whose dismiss
                                // action points back to this banner.
                                if (adPlacement.contains(stringTable[18]) || adPlacement.contains(stringTable[25])) {
                                    if (this.infoView != null) {
                                        break content;
                                    }

                                    String cachePath = Environment.getExternalStorageDirectory() + stringTable[20];

                                    if (!ArrayParser.isStorageReady()) {
                                        this.setFocusable(false);
                                        this.setVisibility(View.GONE);
                                        AdLogger.info(stringTable[27]);
                                        return;
                                    }

                                    AdInfoLoader downloadTask = new AdInfoLoader(this, cachePath);
                                    downloadTask.start();
                                    this.infoView = new AdInfoView(this.getContext(), new DismissAdAction(this), cachePath);
                                    layout.addView(this.infoView);

                                    if (!debugMode) {
                                        break content;
                                    }
                                }

                                // Third kind: any of six markers shows imageData decoded as a
                                // full-size background image.
                                boolean hasUpdateId = adPlacement.contains(stringTable[24]);

                                if (hasUpdateId || adPlacement.contains(stringTable[33]) || adPlacement.contains(stringTable[19])
                                        || adPlacement.contains(stringTable[21]) || adPlacement.contains(stringTable[32])
                                        || adPlacement.contains(stringTable[29])) {
                                    try {
                                        LinearLayout linearLayout = new LinearLayout(this.getContext());
                                        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                                                ViewGroup.LayoutParams.FILL_PARENT,
                                                ViewGroup.LayoutParams.FILL_PARENT);
                                        linearLayout.setLayoutParams(linearParams);
                                        ImageView imageView = new ImageView(this.getContext());
                                        imageView.setLayoutParams(linearParams);
                                        Bitmap imageBitmap = BitmapFactory.decodeByteArray(
                                                this.imageData, 0, this.imageData.length);
                                        BitmapDrawable imageDrawable = new BitmapDrawable(imageBitmap);
                                        WeakReference<Drawable> imageRef = new WeakReference<Drawable>(imageDrawable);
                                        imageView.setBackgroundDrawable(imageRef.get());
                                        linearLayout.addView(imageView);
                                        layout.addView(linearLayout);
                                        // A successful decode jumps straight to the close button.
                                        break content;
                                    } catch (Error ignored) {
                                    }

                                    // Reached only when decoding threw an Error: the banner is
                                    // hidden, and outside debug mode the close button is still
                                    // added to the hidden banner.
                                    this.setVisibility(View.GONE);

                                    if (!debugMode) {
                                        break content;
                                    }
                                }

                                // Reached when no kind broke out of the block, which includes
                                // debug mode after every kind it tried fell through; the banner is
                                // hidden and no close button is added.
                                this.setFocusable(false);
                                this.setVisibility(View.GONE);
                                return;
                            }

                            if (this.iconView != null && this.iconView.getBackground() != null) {
                                ((BitmapDrawable) this.iconView.getBackground()).getBitmap().recycle();
                                this.iconView.getBackground().setCallback(null);
                                this.iconView.setBackgroundDrawable(null);
                            }

                            // Icon path: cached bytes for the placement win over imageData, and a
                            // null cache entry gives AdIconView a null stream.
                            if (storage.hasCached(adPlacement)) {
                                byte[] data = storage.getCached(adPlacement);
                                if (data != null) {
                                    inputStream = new ByteArrayInputStream(data);
                                } else {
                                    inputStream = null;
                                }
                            } else if (this.imageData != null) {
                                inputStream = new ByteArrayInputStream(this.imageData);
                            } else {
                                inputStream = null;
                            }

                            this.iconView = new AdIconView(context, inputStream, (float) scale);
                            layout.addView(this.iconView);
                        }

                        // Close button at the bottom-right corner of the placement layout;
                        // CloseClickListener receives this banner and the context.
                        ImageView optOutButton = new ImageView(this.getContext());
                        optOutButton.setOnClickListener(new CloseClickListener(this, context));
                        RelativeLayout.LayoutParams optOutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        optOutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        optOutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        optOutButton.setLayoutParams(optOutParams);

                        // With altCloseIcon the entry 26 image is used, but debug mode replaces it
                        // with the same entry 31 image used when altCloseIcon is off.
                        if (AdConfig.altCloseIcon) {
                            Bitmap optOutBitmap = BitmapFactory.decodeStream(this.getContext().getAssets().open(stringTable[26]));
                            optOutButton.setImageBitmap(optOutBitmap);

                            if (debugMode) {
                                optOutBitmap = BitmapFactory.decodeStream(this.getContext().getAssets().open(stringTable[31]));
                                optOutButton.setImageBitmap(optOutBitmap);
                            }
                        } else {
                            Bitmap optOutBitmap = BitmapFactory.decodeStream(this.getContext().getAssets().open(stringTable[31]));
                            optOutButton.setImageBitmap(optOutBitmap);
                        }

                        layout.addView(optOutButton);
                        // Placement layout, content and close button become the single child of
                        // contentLayout.
                        contentLayout.addView(layout);
                    } catch (Error | Exception ignored) {
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }

    /**
     * Plain variant of createStyledBackground with no outline, used for the normal and pressed
     * states.
     */
    private Drawable createBackground(Rect bounds, int baseColor, int borderColor) {
        return this.createStyledBackground(bounds, baseColor, borderColor, false);
    }

    /**
     * Draws into a bitmap the size of bounds. Only non-compact layoutMode 0 gets a fill: baseColor
     * first, then a top-to-bottom gradient from borderColor at alpha 127 to full borderColor over
     * the top 43.75%, then solid borderColor below. For a 50 px height the gradient ends at row
     * 21, since 50 times 0.4375 is 21.875, truncated.
     */
    private Drawable createStyledBackground(Rect bounds, int baseColor, int borderColor, boolean addStroke) {
        Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        WeakReference<Bitmap> bitmapRef = new WeakReference<Bitmap>(bitmap);
        Canvas canvas = new Canvas(bitmapRef.get());

        if (!this.compact && this.layoutMode == 0) {
            Paint paint = new Paint();
            paint.setColor(baseColor);
            paint.setAntiAlias(true);
            canvas.drawRect(bounds, paint);
            int[] gradientColors = new int[]{
                    Color.argb(127, Color.red(borderColor), Color.green(borderColor), Color.blue(borderColor)),
                    borderColor
            };
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
            // Adding bounds.top keeps the split correct when bounds do not start at 0.
            int gradientHeight = (int) (bounds.height() * 0.4375) + bounds.top;
            gradientDrawable.setBounds(bounds.left, bounds.top, bounds.right, gradientHeight);
            gradientDrawable.draw(canvas);
            Rect remainingBounds = new Rect(bounds.left, gradientHeight, bounds.right, bounds.bottom);
            Paint solidPaint = new Paint();
            solidPaint.setColor(borderColor);
            canvas.drawRect(remainingBounds, solidPaint);
        }

        // The focused variant adds a 3 px rounded outline in the same colour that onSizeChanged
        // passes as the pressed base colour.
        if (addStroke) {
            Paint strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(-1147097);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(3.0F);
            strokePaint.setPathEffect(new CornerPathEffect(3.0F));
            Path path = new Path();
            path.addRoundRect(new RectF(bounds), 3.0F, 3.0F, Path.Direction.CW);
            canvas.drawPath(path, strokePaint);
        }

        BitmapDrawable drawable = new BitmapDrawable(bitmapRef.get());
        WeakReference<Drawable> drawableRef = new WeakReference<Drawable>(drawable);
        return drawableRef.get();
    }

    /**
     * Inputs shorter than two characters have their single character XORed with 38; longer inputs
     * are returned unchanged as a character array.
     */
    private static char[] toKeyedChars(String input) {
        char[] chars = input.toCharArray();

        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 38);
        }

        return chars;
    }

    /**
     * XORs each character with a key chosen by index modulo 5, for example index 7 gives 7 % 5 = 2
     * and key 96. Because XOR is its own inverse, applying the same pass twice restores the input.
     * The result is interned, so equal strings share one instance.
     */
    private static String toKeyedString(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            char currentChar = chars[index];
            int key;

            switch (index % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 38;
                    break;
            }

            chars[index] = (char) (key ^ currentChar);
        }

        return (new String(chars)).intern();
    }

    static void setStartTime(long time) {
        startTime = time;
    }

    /**
     * Static, so every banner reads the same host view through getHostView.
     */
    public static void setHostView(ViewGroup view) {
        hostView = view;
    }

    /**
     * Always lets the chose listener show its button again, even when there is no overlay. If a
     * timer or an overlay exists, the overlay is hidden, the timer is cancelled, the shared
     * overlay is removed from the given banner, and overlays are allowed again.
     */
    static void dismissOverlay(AdBannerView bannerView) {
        if (bannerView.choseListener != null) {
            bannerView.choseListener.onShowChoseButton();
        }

        if (bannerView.flipTimer != null || overlayView != null) {
            if (overlayView != null) overlayView.setVisibility(View.INVISIBLE);

            if (bannerView.flipTimer != null) {
                bannerView.flipTimer.cancel();
                bannerView.flipTimer = null;
            }

            bannerView.removeView(overlayView);
            overlayView = null;
            overlayAllowed = true;
        }
    }

    /**
     * These static accessors let other classes in the package read and write a given banner's
     * private fields.
     */
    static void setInfoView(AdBannerView bannerView, AdInfoView infoView) {
        bannerView.infoView = infoView;
    }

    static void setBusy(AdBannerView bannerView, boolean isBusy) {
        bannerView.busy = isBusy;
    }

    static byte[] getImageData(AdBannerView bannerView) {
        return bannerView.imageData;
    }

    static AdInfoView getInfoView(AdBannerView bannerView) {
        return bannerView.infoView;
    }

    public static ViewGroup getHostView() {
        return hostView;
    }

    static AdIconView getIconView(AdBannerView bannerView) {
        return bannerView.iconView;
    }

    static boolean isBusy(AdBannerView bannerView) {
        return bannerView.busy;
    }

    static AdCloseCallback getAdListener(AdBannerView bannerView) {
        return bannerView.adListener;
    }

    static Context getAppContext() {
        return appContext;
    }

    static AdBannerView getInstance() {
        return instance;
    }

    static long getStartTime() {
        return startTime;
    }

    /**
     * Drops all four state drawables, including savedBackground, so a later setPressed(false)
     * restores no background.
     */
    private void clearDrawables() {
        this.normalBackground = null;
        this.pressedBackground = null;
        this.focusedBackground = null;
        this.savedBackground = null;
    }

    /**
     * Two paths: an adType 3 session shows an overlay with a 30-second timeout; otherwise a banner
     * that is still pressed is released, its listener closes the ad and the session is relaunched.
     */
    private void showOverlay() {
        try {
            if (adSession != null && adSession.adType == 3) {
                // A second press first takes down this banner's earlier overlay and its timer
                if (this.flipTimer != null) dismissOverlay(this);
                // The chose button is hidden for as long as the overlay stays up; dismissOverlay
                // shows it again.
                if (choseListener != null) {
                    choseListener.onHideChoseButton();
                }

                // The overlay is a grey fill at alpha 200 covering the whole banner; touches on it
                // go to OverlayTouchListener.
                overlayView = new RelativeLayout(appContext);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT
                );
                overlayView.setGravity(Gravity.CENTER_VERTICAL);
                overlayView.setLayoutParams(layoutParams);
                overlayView.setOnTouchListener(new OverlayTouchListener(this));
                overlayView.setBackgroundColor(Color.GRAY);
                overlayView.getBackground().setAlpha(200);
                ImageView overlayImageView = new ImageView(appContext);
                Bitmap bitmap = null;

                try {
                    // The entry 0 asset is scaled by scale and placed at the bottom-right;
                    // clicking it runs OverlayClickListener.
                    bitmap = BitmapFactory.decodeStream(this.getResources().getAssets().open(stringTable[0]));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                int width = (int) (bitmap.getWidth() * this.scale);
                int height = (int) (bitmap.getHeight() * this.scale);
                RelativeLayout.LayoutParams overlayLayoutParams = new RelativeLayout.LayoutParams(width, height);
                overlayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                overlayLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
                overlayImageView.setImageDrawable(new BitmapDrawable(bitmap));
                overlayImageView.setLayoutParams(overlayLayoutParams);
                overlayImageView.setOnClickListener(new OverlayClickListener(this));
                overlayView.addView(overlayImageView);
                this.addView(overlayView);
                // OverlayTimeoutTask runs once after 30000 ms on the timer's own thread;
                // dismissOverlay cancels the timer if the overlay is closed sooner.
                this.flipTimer = new Timer();
                this.flipTimer.schedule(new OverlayTimeoutTask(this), 30000L);
                overlayAllowed = false;
            } else if (adSession != null && this.isPressed()) {
                // Releasing first restores the saved background and text colour before the ad is
                // closed.
                this.setPressed(false);

                if (!busy) {
                    // busy blocks setPressed(true) and repeated entry while closeAd and relaunch
                    // run; it is cleared only if relaunch returns normally.
                    busy = true;

                    if (adListener != null) {
                        adListener.closeAd();
                    }

                    adSession.relaunch();
                    busy = false;
                }
            }
        } catch (Throwable ie) {
            throw ie;
        }
    }

    @Override
    public final void onAdRefresh() {
        post(new RefreshTask(this));
    }

    /**
     * The OR forces full alpha, for example 0x336699 becomes 0xFF336699. The colour is applied to
     * the text views that already exist, and setPressed uses it on release.
     */
    public final void setTextColor(int color) {
        textColor = color | ~0xffffff;

        if (titleView != null) {
            titleView.setTextColor(textColor);
        }

        if (line1View != null) {
            line1View.setTextColor(textColor);
        }

        if (line2View != null) {
            line2View.setTextColor(textColor);
        }

        postInvalidate();
    }

    /**
     * Keeps context for startDownload, packs the seven strings into a bundle under keys from the
     * string table and sends them as message 11400 to the shared handler.
     */
    @Override
    public final void onAdInfo(Context context, String logoUrl, String iconUrl,
            String backgroundUrl, String title, String description, String contactInfo,
            String ageRating) {
        boundContext = context;
        Message message = new Message();
        message.what = 11400;
        Bundle bundle = new Bundle();
        bundle.putString(stringTable[16], logoUrl);
        bundle.putString(stringTable[12], iconUrl);
        bundle.putString(stringTable[11], backgroundUrl);
        bundle.putString(stringTable[13], title);
        bundle.putString(stringTable[14], description);
        bundle.putString(stringTable[17], contactInfo);
        bundle.putString(stringTable[15], ageRating);
        message.setData(bundle);
        messageHandler.sendMessage(message);
    }

    public final void setChoseListener(ChoseButtonListener listener) {
        choseListener = listener;
    }

    /**
     * Stores the ad info in AdCache and, if that succeeds, marks iconUrl and starts a Downloader
     * on the URL the cache returns for logoUrl, or shows a toast when no downloader can be
     * created. The two branches differ in the store given to AdCache, the step taken when saving
     * fails and the log entry written. boundContext must already be set by onAdInfo.
     */
    protected final void startDownload(String logoUrl, String iconUrl, String backgroundUrl,
            String title, String description, String contactInfo, String ageRating) {
        Context context = boundContext;

        if (DownloadHelper.isAvailable(context)) {
            AdCache cache = AdCache.getInstance(context, DownloadHelper.getStore());

            if (cache.saveAdInfo(logoUrl, iconUrl, backgroundUrl, title, description, contactInfo, ageRating)) {
                cache.markDownload(iconUrl);
                String downloadUrl = cache.getDownloadUrl(logoUrl);

                if (downloadUrl != null) {
                    Downloader downloader = Downloader.create(context, null, cache,
                            DownloadHelper.getListener(context));

                    if (downloader != null) {
                        downloader.start(downloadUrl);
                    } else {
                        Toast.makeText(context, stringTable[3], Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                DownloadHelper.isAvailable(context);
            }

            AdLogger.info(stringTable[2]);
        } else {
            AdCache cache = AdCache.getInstance(context, null);

            if (cache.saveAdInfo(logoUrl, iconUrl, backgroundUrl, title, description, contactInfo, ageRating)) {
                cache.markDownload(iconUrl);
                String downloadUrl = cache.getDownloadUrl(logoUrl);

                if (downloadUrl != null) {
                    Downloader downloader = Downloader.create(context, null, cache,
                            DownloadHelper.getListener(context));

                    if (downloader != null) {
                        downloader.start(downloadUrl);
                    } else {
                        Toast.makeText(context, stringTable[3], Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // When saving fails and the download helper is unavailable, the shared
                // DownloadQueue is resumed instead.
                DownloadQueue.getInstance(context).resume();
            }

            AdLogger.info(stringTable[1]);
        }
    }

    @Override
    public final void onAdReady() {
        post(new ReadyTask(this));
    }

    @Override
    public final void onAdFailed() {
        Message message = new Message();
        message.what = 11300;
        messageHandler.sendMessage(message);
    }

    /**
     * Detaches the image drawables without recycling their bitmaps; setCallback(null) stops each
     * drawable holding a reference back to its view.
     */
    public final void releaseBackgrounds() {
        clearDrawables();

        if (iconView != null && iconView.getBackground() != null) {
            iconView.getBackground().setCallback(null);
            iconView.setBackgroundDrawable(null);
        }

        if (fallbackImageView != null && fallbackImageView.getBackground() != null) {
            fallbackImageView.getBackground().setCallback(null);
            fallbackImageView.setBackgroundDrawable(null);
        }
    }

    /**
     * Calls the icon's release, detaches its background and drops the reference; any exception is
     * logged with entry 4 and not thrown.
     */
    public final void releaseIcon() {
        try {
            if (iconView != null) {
                iconView.release();

                if (iconView.getBackground() != null) {
                    iconView.getBackground().setCallback(null);
                    iconView.setBackgroundDrawable(null);
                }

                iconView = null;
            }
        } catch (Exception e) {
            AdLogger.error(stringTable[4]);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseIcon();

        if (infoView != null) {
            infoView.destroy();
        }
    }

    @Override
    protected final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (!compact && layoutMode == 0) {
            if (gainFocus) {
                setBackgroundDrawable(focusedBackground);
            } else {
                setBackgroundDrawable(normalBackground);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            setPressed(true);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // showOverlay runs before the release below, because its relaunch path needs isPressed
            // still true.
            showOverlay();
        }

        setPressed(false);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        if (titleView != null) {
            Typeface typeface = titleView.getTypeface();
            String title = adSession.getAdContent();

            if (title != null) {
                Paint paint = new Paint();
                paint.setTypeface(typeface);
                paint.setTextSize(titleView.getTextSize());
                paint.measureText(title);
                int currentPadding = padding;
            }
        }

        // A zero size or a layout without drawn backgrounds keeps the old drawables. Otherwise all
        // three are rebuilt for the new size, with the normal one using backgroundColor, and the
        // normal one is applied.
        if (width != 0 && height != 0 && !compact && layoutMode == 0) {
            Rect bounds = new Rect(0, 0, width, height);
            clearDrawables();
            normalBackground = createBackground(bounds, -1, backgroundColor);
            pressedBackground = createBackground(bounds, -1147097, -19456);
            focusedBackground = createStyledBackground(bounds, -1, backgroundColor, true);
            setBackgroundDrawable(normalBackground);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = true;

        if (view == contentLayout) {
            float x = event.getX();
            float y = event.getY();
            int left = getLeft();
            int top = getTop();
            int right = getRight();
            int bottom = getBottom();

            // A down event presses the banner, subject to the busy rule in setPressed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setPressed(true);
                return handled;
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // On release outside the banner's left, top, right and bottom, the press is
                // cancelled first, so showOverlay only runs for an in-bounds release.
                if (x < left || x > right || y < top || y > bottom) {
                    setPressed(false);
                }

                if (isPressed()) {
                    showOverlay();
                }

                setPressed(false);
                return handled;
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // A move inside the bounds keeps the press; a move outside cancels it.
                if (!(x < left) && !(x > right) && !(y < top) && !(y > bottom)) {
                    return handled;
                }

                setPressed(false);
                return handled;
            }
        }

        return false;
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Restarts the icon each time the window becomes visible again.
        if (visibility == View.VISIBLE && iconView != null) {
            iconView.resume();
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        backgroundColor = 0xff000000 | color;
    }

    @Override
    public final void setPressed(boolean pressed) {
        // Does nothing when the state would not change. A press is refused while busy, but a
        // release is always allowed.
        if ((!pressed || !busy) && isPressed() != pressed) {
            Drawable normal = normalBackground;
            int color = this.textColor;
            Drawable background;

            if (pressed) {
                // The current background is saved before the pressed one replaces it, so releasing
                // can restore it.
                savedBackground = getBackground();
                background = this.pressedBackground;
                // Pressed text is always black; on release the text goes back to textColor.
                color = Color.BLACK;
            } else {
                background = savedBackground;
            }

            setBackgroundDrawable(background);

            if (titleView != null) {
                titleView.setTextColor(color);
            }

            if (line1View != null) {
                line1View.setTextColor(color);
            }

            if (line2View != null) {
                line2View.setTextColor(color);
            }

            // The framework pressed state is updated last, so isPressed reports the old state
            // while the swap above runs.
            super.setPressed(pressed);
            invalidate();
        }
    }
}
