/*
 * Builds OSS-processed image URLs from suffixes held in the settings, loads them into Fresco
 * SimpleDraweeView views, fetches bitmaps and copies image files into the gallery. A lazily
 * created bounded set shared by all callers records each decorated network URL that
 * buildResizedUrl and buildThumbnailUrl produce. loadImageInternal and findDecoratedUrl search
 * that set for an entry containing a plain URL, so a variant loaded earlier can be shown as the
 * low-res image. View tags carry state between calls: the plain URL as the default tag, the last
 * high-res URL under highResImageTag, an optional width under width_placeholder and a gif switch
 * under tag_show_gif. decodeBitmap sends gifs through Picasso on the io scheduler and other URLs
 * through the Fresco pipeline; both paths report through DualCallback.
 */
package com.gh.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.gh.common.MainThreadRunner;
import com.gh.common.collect.BoundedSet;
import com.gh.common.settings.SettingsManager;
import com.gh.gamecenter.entity.SettingsEntity;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class ImageUtils {
    /**
     * Single instance through which the static methods reach the instance members, such as
     * recordUrl, buildThumbnailUrl and the cached URL set.
     */
    public static final ImageUtils instance = new ImageUtils();
    /**
     * The three pixel thresholds used by pickThumbnailSize. They are computed once, when the class
     * loads, and in size TINY < SMALL < MEDIUM.
     */
    private static final int TINY_SIZE = DisplayUtils.dpToPx(30.0F);  // 30dp
    private static final int MEDIUM_SIZE = DisplayUtils.dpToPx(80.0F);  // 80dp
    private static final int SMALL_SIZE = DisplayUtils.dpToPx(60.0F);  // 60dp
    /**
     * Created on the first getCachedUrls call, with 200 passed as the set's bound. recordUrl adds
     * to it, and loadImageInternal and findDecoratedUrl scan it.
     */
    private static final Lazy<BoundedSet<String>> cachedUrls = LazyKt.lazy(() -> new BoundedSet<String>(200));

    private ImageUtils() {
    }

    /**
     * The application instance is the caller context passed to Fresco. The request is only stored
     * in the disk cache, not decoded into memory.
     */
    public static final void prefetchToDisk(String url) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequest request = ImageRequest.fromUri(url);
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        imagePipeline.prefetchToDiskCache(request, app);
    }

    // Remembers network image urls that were requested with their processing suffix
    private final void recordUrl(String url) {
        if (url.startsWith("http")) {
            getCachedUrls().add(url);
        }
    }

    /**
     * Reads the jpeg suffix, then the webp suffix, falling back to the gif suffix when no webp
     * suffix is set. A non-zero size selects the jpeg suffix with a width, and a null or zero size
     * selects the webp suffix. Example: "a.png", jpeg suffix J and size 100 give "a.png" + J +
     * ",w_100". The same URL with size 0 gives "a.png" + the webp suffix.
     */
    public static final String buildCompressedUrl(String url, Integer size) {
        SettingsEntity settings = SettingsManager.getSettings();
        SettingsEntity.Image image;
        SettingsEntity.Oss oss;
        String jpeg;
        if (settings != null && (image = settings.getImage()) != null && (oss = image.getOss()) != null) {
            jpeg = oss.getJpeg();
        } else {
            jpeg = null;
        }
        SettingsEntity settings1 = SettingsManager.getSettings();
        SettingsEntity.Image image1;
        SettingsEntity.Oss oss1;
        String webp;
        if (settings1 == null || (image1 = settings1.getImage()) == null || (oss1 = image1.getOss()) == null
                || (webp = oss1.getWebp()) == null) {
            // Falls back to the gif suffix when no webp suffix is configured
            SettingsEntity settings2 = SettingsManager.getSettings();
            if (settings2 != null) {
                SettingsEntity.Image image2 = settings2.getImage();
                if (image2 != null) {
                    SettingsEntity.Oss oss2 = image2.getOss();
                    if (oss2 != null) {
                        webp = oss2.getGif();
                    } else {
                        webp = null;
                    }
                } else {
                    webp = null;
                }
            } else {
                webp = null;
            }
        }
        // A URL that already carries "?x-oss-process" is returned unchanged, so thumbnail URLs are
        // not decorated twice. A null URL, or settings with no jpeg suffix, also leave the URL as
        // it is.
        if (url != null && !url.contains("?x-oss-process") && jpeg != null) {
            if (size != null && size.intValue() != 0) {
                url = url + jpeg + ",w_" + size;
            } else {
                url = url + webp;
            }
        }
        return url;
    }

    /**
     * The URL goes through buildResizedUrl, so it may be upgraded to the double-width variant, and
     * it is recorded even when view is null. The callback receives the ImageInfo once Fresco sets
     * the final image.
     */
    public static final void loadWithCallback(SimpleDraweeView view, String url, Integer thumbnailSize, FinalImageCallback callback) {
        String resizedUrl = buildResizedUrl(url, thumbnailSize, view != null ? view.getContext() : null);
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (callback != null) {
                    callback.onImageSet(imageInfo);
                }
            }
        };
        if (view != null) {
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(resizedUrl);
            builder.setControllerListener(listener);
            view.setController(builder.build());
        }
    }

    /**
     * Compresses to PNG bytes in memory. Recycling happens only after compress has written the
     * stream, so with recycle true the caller must not touch bmp afterwards.
     */
    public static final byte[] bitmapToPngBytes(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        if (recycle) {
            bmp.recycle();
        }
        byte[] result = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Replaces the view's whole hierarchy on every call: 500 ms fade, pressed overlay, occupy2
     * placeholder (centered inside), background colour and the caller's scale type. The image URL
     * is then sized to width through buildResizedUrl. Nothing happens when the view has no
     * context.
     */
    public static final void loadWithPlaceholder(Resources res, SimpleDraweeView view, int width, ScalingUtils.ScaleType scaleType, String url) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context != null) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
            builder.setFadeDuration(500);
            builder.setPressedStateOverlay(new ColorDrawable(ContextCompat.getColor(context, R.color.pressed_bg)));
            builder.setPlaceholderImage(R.drawable.occupy2, ScalingUtils.ScaleType.CENTER_INSIDE);
            builder.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.placeholder_bg)));
            builder.setActualImageScaleType(scaleType);
            view.setHierarchy(builder.build());
            view.setImageURI(buildResizedUrl(url, Integer.valueOf(width), context));
        }
    }

    /**
     * Same hierarchy setup as loadWithPlaceholder, but with the caller's placeholder resource and
     * the default scale type. Loading goes through loadImage, so gifs animate and the cached
     * low-res lookup applies.
     */
    public static final void loadWithColorPlaceholder(Resources res, SimpleDraweeView view, String url, int placeholderRes) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context != null) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
            builder.setFadeDuration(500);
            builder.setPressedStateOverlay(new ColorDrawable(ContextCompat.getColor(context, R.color.pressed_bg)));
            builder.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.placeholder_bg)));
            builder.setPlaceholderImage(placeholderRes);
            view.setHierarchy(builder.build());
            loadImage(view, url);
        }
    }

    public static final void setResourceImage(SimpleDraweeView draweeView, Integer resourceId) {
        draweeView.setImageURI("res:///" + resourceId);
    }

    public static final void loadImage(SimpleDraweeView draweeView, String url) {
        loadImageInternal(draweeView, url, true, null);
    }

    /**
     * Once the final image is known, the view height is set to maxWidth × height/width, and the
     * width is left untouched. Example: an 800×400 image with maxWidth 300 gives a ratio of 0.5
     * and a height of 150. The request URL is sized to maxWidth.
     */
    public static final void loadImageWithAspectRatio(SimpleDraweeView drawee, String url, int maxWidth) {
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (imageInfo == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams;
                if (drawee != null) {
                    layoutParams = drawee.getLayoutParams();
                } else {
                    layoutParams = null;
                }
                float ratio = (float) imageInfo.getHeight() / imageInfo.getWidth();
                if (layoutParams != null) {
                    layoutParams.height = (int) (maxWidth * ratio);
                }
                if (drawee != null) {
                    drawee.setLayoutParams(layoutParams);
                }
            }
        };
        if (drawee != null) {
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setControllerListener(listener);
            drawee.setController(builder.setUri(buildResizedUrl(url, maxWidth, drawee.getContext())).build());
        }
    }

    /**
     * Resolves the view's width and height, finds a cached low-res URL and chooses between the
     * static and animated paths. It then hands both URLs to setImageUrls. A null URL returns at
     * once.
     */
    public static final void loadImageInternal(SimpleDraweeView draweeView, String originalUrl, boolean playGif, Postprocessor postprocessor) {
        if (originalUrl == null) {
            return;
        }
        Object widthTag;
        if (draweeView != null) {
            widthTag = draweeView.getTag(R.dimen.width_placeholder);
        } else {
            widthTag = null;
        }
        // A width stored as an Integer under width_placeholder overrides measurement. Otherwise
        // the larger of the measured width and the layout width is used. Before layout this is 0,
        // because MATCH_PARENT and WRAP_CONTENT are negative.
        Integer width = widthTag instanceof Integer ? (Integer) widthTag : null;
        if (width == null) {
            if (draweeView != null) {
                ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
                width = Math.max(draweeView.getWidth(), layoutParams != null ? layoutParams.width : 0);
            } else {
                width = null;
            }
        }
        ViewGroup.LayoutParams layoutParams;
        Integer height;
        if (draweeView != null && (layoutParams = draweeView.getLayoutParams()) != null) {
            // May be negative (MATCH_PARENT or WRAP_CONTENT); pickThumbnailSize then treats that
            // side as small.
            height = layoutParams.height;
        } else {
            height = null;
        }
        // The first recorded URL that contains originalUrl becomes the low-res candidate. An empty
        // originalUrl is skipped because every string contains "".
        String cachedUrl = "";
        for (String cachedImageUrl : instance.getCachedUrls()) {
            if (originalUrl.length() == 0) {
                continue;
            }
            if (cachedImageUrl.contains(originalUrl)) {
                cachedUrl = cachedImageUrl;
                break;
            }
        }
        final String lowResUrl = cachedUrl;
        boolean showGif;
        // Animation requires all of these: a ".gif" URL, playGif set, totalMemory 0 or above 2500,
        // and no Boolean.FALSE under tag_show_gif. A missing tag allows animation.
        if (originalUrl.endsWith(".gif") && playGif
                && (HaloApp.getInstance().totalMemory == 0L || HaloApp.getInstance().totalMemory > 2500)
                && !Objects.equals(draweeView != null ? draweeView.getTag(R.id.tag_show_gif) : null, Boolean.FALSE)) {
            showGif = true;
        } else {
            showGif = false;
        }
        // A gif that is already bound to this view is left playing
        if (showGif && Objects.equals(draweeView != null ? draweeView.getTag() : null, originalUrl)) {
            return;
        }
        if (!showGif) {
            // Static path. A width of 0 makes buildResizedUrl return the webp-suffixed URL, and a
            // null result becomes "".
            String resizedUrl = buildResizedUrl(originalUrl, width != null ? width.intValue() : 0, draweeView != null ? draweeView.getContext() : null);
            setImageUrls(draweeView, postprocessor, showGif, resizedUrl != null ? resizedUrl : "", lowResUrl);
        } else if (width != null && width.intValue() > 0) {
            // This uses the view's measured width, not the tag or layout width computed above.
            // That width only decides whether the view has been laid out yet.
            String thumbnailUrl = instance.buildThumbnailUrl(originalUrl, draweeView.getWidth(), height != null ? height.intValue() : 0);
            setImageUrls(draweeView, postprocessor, showGif, thumbnailUrl, lowResUrl);
        } else if (draweeView != null) {
            // The view has no size yet, so the thumbnail size is picked after layout
            draweeView.post(() -> {
                String thumbnailUrl = instance.buildThumbnailUrl(originalUrl, draweeView.getWidth(), height != null ? height.intValue() : 0);
                setImageUrls(draweeView, postprocessor, showGif, thumbnailUrl, lowResUrl);
            });
        }
        if (draweeView != null) {
            // Written even while the posted load is still pending, so a repeat call for the same
            // gif returns early at the check above.
            draweeView.setTag(originalUrl);
        }
    }

    /**
     * Builds the high-res request with the postprocessor. A low-res request is added only when
     * lUrl is non-empty, differs from hUrl, and hUrl is not already the view's highResImageTag.
     * Without that last check, reloading the same image would flash the low-res version first.
     * autoPlay is the showGif decision.
     */
    private static void setImageUrls(SimpleDraweeView draweeView, Postprocessor postprocessor, boolean autoPlay, String hUrl, String lUrl) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(hUrl));
        builder.setPostprocessor(postprocessor);
        ImageRequest request = builder.build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setImageRequest(request);
        // A previously cached url is shown first unless this high-res url is already on the view
        if (lUrl.length() > 0 && !Objects.equals(lUrl, hUrl)) {
            if (!Objects.equals(hUrl, draweeView != null ? draweeView.getTag(R.string.highResImageTag) : null)) {
                ImageRequestBuilder lowResBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(lUrl));
                lowResBuilder.setPostprocessor(postprocessor);
                controllerBuilder.setLowResImageRequest(lowResBuilder.build());
            }
        }
        controllerBuilder.setAutoPlayAnimations(autoPlay);
        AbstractDraweeController controller = controllerBuilder.build();
        if (draweeView != null) {
            draweeView.setController(controller);
        }
        if (draweeView != null) {
            // Stored after the controller is set, so the next call with the same hUrl skips the
            // low-res step.
            draweeView.setTag(R.string.highResImageTag, hUrl);
        }
    }

    /**
     * Requests twice the layout width when it is positive, otherwise twice the measured width.
     * Example: a layout width of 150 gives ",w_300". Before layout getWidth() is 0, and
     * buildCompressedUrl treats 0 like no size and uses the webp suffix.
     */
    public static final void loadImageByWidth(SimpleDraweeView view, String url) {
        ViewGroup.LayoutParams layoutParams;
        Integer width;
        if (view != null && (layoutParams = view.getLayoutParams()) != null) {
            width = layoutParams.width;
        } else {
            width = null;
        }
        if (width != null && width.intValue() > 0) {
            view.setImageURI(buildCompressedUrl(url, Integer.valueOf(width.intValue() * 2)));
        } else if (view != null) {
            view.setImageURI(buildCompressedUrl(url, Integer.valueOf(view.getWidth() * 2)));
        }
    }

    /**
     * ResizeOptions makes Fresco decode a downsampled bitmap near width×height. Passing the old
     * controller lets Fresco reuse it instead of building a fresh one. draweeView must be
     * non-null.
     */
    public static final void loadImageResized(SimpleDraweeView draweeView, String url, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        builder.setResizeOptions(new ResizeOptions(width, height));
        ImageRequest request = builder.build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setImageRequest(request);
        controllerBuilder.setOldController(draweeView.getController());
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>());
        draweeView.setController(controllerBuilder.build());
    }

    @SuppressLint("CheckResult")
    public static final void decodeBitmap(String url, DualCallback<Bitmap, Boolean> callback) {
        // Picks the path by the ".gif" suffix; url must be non-null.
        if (url.endsWith(".gif")) {
            instance.fetchGifBitmap(url, callback);
        } else {
            instance.fetchBitmap(url, callback);
        }
    }

    private final void fetchBitmap(String url, DualCallback<Bitmap, Boolean> callback) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        // CallerThreadExecutor runs the subscriber on the thread that delivers the result. The
        // callback is therefore not moved to the main thread on this path.
        imagePipeline.fetchDecodedImage(request, app).subscribe(new BitmapDataSubscriber(callback), com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    @SuppressLint("CheckResult")
    private final void fetchGifBitmap(String url, DualCallback<Bitmap, Boolean> callback) {
        // Picasso's get() blocks, so the mapping runs on the io scheduler. The Bitmap or the
        // failure is then delivered on the main thread.
        Observable.just(url)
                .map(new UrlBitmapMapper<>(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BitmapConsumer<>(callback), new ErrorConsumer<>(callback));
    }

    /**
     * Returns the configured gif suffix, or "" when settings, image, oss or the suffix itself is
     * missing.
     */
    public static final String getGifBaseUrl() {
        SettingsEntity settings = SettingsManager.getSettings();
        SettingsEntity.Image image;
        SettingsEntity.Oss oss;
        String gif;
        if (settings != null && (image = settings.getImage()) != null && (oss = image.getOss()) != null) {
            gif = oss.getGif();
        } else {
            gif = null;
        }
        if (gif != null) {
            return gif;
        }
        return "";
    }

    // Picks the square thumbnail edge for the given view size
    private final String pickThumbnailSize(int width, int height) {
        String size;
        if (width <= MEDIUM_SIZE && height <= MEDIUM_SIZE) {
            if (width < SMALL_SIZE && height < SMALL_SIZE) {
                size = width <= TINY_SIZE && height <= TINY_SIZE ? "64" : "128";
            } else {
                size = "192";
            }
        } else {
            size = "256";
        }
        return size;
    }

    /**
     * Returns the jpeg suffix followed by ",w_" and the size. It returns "" when no jpeg suffix is
     * configured.
     */
    public static final String getJpegResizeSuffix(Integer size) {
        SettingsEntity settings = SettingsManager.getSettings();
        SettingsEntity.Image image;
        SettingsEntity.Oss oss;
        String jpeg;
        if (settings != null && (image = settings.getImage()) != null && (oss = image.getOss()) != null) {
            jpeg = oss.getJpeg();
        } else {
            jpeg = null;
        }
        if (jpeg != null) {
            return jpeg + ",w_" + size;
        }
        return "";
    }

    /**
     * For a positive size, the double-width URL is kept when the device passes all three checks
     * (wifi, API level above 21, totalMemory above 4500). It is also kept when that URL is already
     * in the memory or disk cache. Otherwise the normal-width URL is used. Example: size 100 on
     * mobile data with nothing cached gives ",w_100" instead of ",w_200". The disk cache check is
     * a synchronous lookup on the caller's thread.
     */
    public static final String buildResizedUrl(String originalUrl, Integer size, Context context) {
        String resizedUrl;
        if (size != null && size.intValue() > 0) {
            resizedUrl = buildCompressedUrl(originalUrl, size.intValue() * 2);
            String normalUrl = buildCompressedUrl(originalUrl, size);
            // The double-size image is used only on capable devices or when it is already cached
            if ((!NetworkUtils.isWifiConnected(context) || Build.VERSION.SDK_INT <= 21 || HaloApp.getInstance().totalMemory <= 4500)
                    && !Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(resizedUrl))
                    && !Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(resizedUrl))) {
                resizedUrl = normalUrl;
            }
        } else {
            resizedUrl = buildCompressedUrl(originalUrl, null);
        }
        // Whichever URL is chosen is recorded, so later loads can use it as a low-res image.
        instance.recordUrl(resizedUrl != null ? resizedUrl : "");
        return resizedUrl;
    }

    /**
     * Uses the configured limit when settings, the image block and the value all exist. Otherwise
     * it returns 10485760.
     */
    public static final long getUploadLimitSize() {
        SettingsEntity settings = SettingsManager.getSettings();
        SettingsEntity.Image image;
        Long limitSize;
        if (settings != null && (image = settings.getImage()) != null) {
            limitSize = image.getUploadLimitSize();
        } else {
            limitSize = null;
        }
        if (limitSize != null) {
            return limitSize;
        }
        return 10485760L;
    }

    /**
     * Both the thumbnail prefix and the watermark must be configured, otherwise it returns "".
     * Example: prefix T, watermark W and size 120 give T + ",w_120" + W.
     */
    public static final String buildGifThumbUrl(Integer size) {
        SettingsEntity settings = SettingsManager.getSettings();
        String waterMark = null;
        SettingsEntity.Image image;
        SettingsEntity.Oss oss;
        String gitThumb;
        if (settings != null && (image = settings.getImage()) != null && (oss = image.getOss()) != null) {
            gitThumb = oss.getGitThumb();
        } else {
            gitThumb = null;
        }
        SettingsEntity settings1 = SettingsManager.getSettings();
        if (settings1 != null) {
            SettingsEntity.Image image1 = settings1.getImage();
            if (image1 != null) {
                SettingsEntity.Oss oss1 = image1.getOss();
                if (oss1 != null) {
                    waterMark = oss1.getGifWaterMark();
                }
            }
        }
        if (gitThumb != null && waterMark != null) {
            return gitThumb + ",w_" + size + waterMark;
        }
        return "";
    }

    /**
     * Reads a private static field of SimpleDraweeView by reflection. It returns true only when
     * the field exists and is non-null. Any exception, such as a missing field or denied access,
     * yields false.
     */
    public static final boolean hasControllerBuilderSupplier() {
        boolean hasSupplier = false;
        try {
            Field declaredField = SimpleDraweeView.class.getDeclaredField("sDraweecontrollerbuildersupplier");
            declaredField.setAccessible(true);
            if (declaredField.get(SimpleDraweeView.class) != null) {
                hasSupplier = true;
            }
        } catch (Exception e) {
        }
        return hasSupplier;
    }

    /**
     * Example: "a.gif" with size "128" becomes "a.gif?x-oss-process=image/resize,h_128,w_128". It
     * still contains the plain URL, so the cache scans find it, and its "?x-oss-process" part
     * stops buildCompressedUrl from adding more.
     */
    public final String buildThumbnailUrl(String url, int width, int height) {
        String size = pickThumbnailSize(width, height);
        String thumbnailUrl = url + "?x-oss-process=image/resize,h_" + size + ",w_" + size;
        instance.recordUrl(thumbnailUrl);
        return thumbnailUrl;
    }

    /**
     * Copies imageFile into Pictures/ghzhushou on external storage. The name is either an MD5 of
     * the current millis plus ".png", or the URL's last path segment. The segment becomes "null"
     * through String.valueOf when the URL has none. Any exception is swallowed, and both streams
     * are closed in finally.
     */
    public final void saveImageToGallery(File imageFile, String url, boolean randomName) {
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            String fileName;
            if (randomName) {
                fileName = Md5Utils.md5String(String.valueOf(System.currentTimeMillis())) + ".png";
            } else {
                Uri uri = Uri.parse(url);
                fileName = String.valueOf(uri.getLastPathSegment());
            }
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            String dirPath = externalStorageDirectory.getAbsolutePath() + "/Pictures/ghzhushou/";
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dirPath, fileName);
            // A name whose canonical path falls outside the target directory, such as one
            // containing "..", makes the method return without writing anything.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return;
            }
            // An existing file with the same name is deleted first, so the copy always replaces
            // it.
            if (file.exists()) {
                file.delete();
            }
            inputStream = new FileInputStream(imageFile);
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, which ends the loop; a 0-byte read also ends it.
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
            // The toast goes through MainThreadRunner so the copy itself can run on a worker
            // thread. The toast and the gallery notice are reached only after the copy finishes
            // without an exception.
            MainThreadRunner.runOnMainThread(() -> {
                ToastUtils.showToast("\u56fe\u7247\u5df2\u4fdd\u5b58\u5230/Pictures/ghzhushou/");
                return Unit.INSTANCE;
            });
            MessageShareUtils.notifyGallery(HaloApp.getInstance(), file);
        } catch (Exception e) {
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns the first recorded URL containing url, or url itself when none matches. Unlike
     * loadImageInternal, an empty url is not skipped here, so it matches any recorded entry.
     */
    public final String findDecoratedUrl(String url) {
        for (String decoratedUrl : getCachedUrls()) {
            if (decoratedUrl.contains(url)) {
                return decoratedUrl;
            }
        }
        return url;
    }

    /**
     * Example: "v.mp4" with 3 becomes
     * "v.mp4?x-oss-process=video/snapshot,t_3,f_jpg,w_0,h_0,ar_auto".
     */
    public final String buildVideoSnapshotUrl(String videoUrl, long secondSpec) {
        return videoUrl + "?x-oss-process=video/snapshot,t_" + secondSpec + ",f_jpg,w_0,h_0,ar_auto";
    }

    /**
     * The first call creates the bounded set.
     */
    private final BoundedSet<String> getCachedUrls() {
        return cachedUrls.getValue();
    }

    /**
     * Maps Fresco's bitmap result to the callback. A null bitmap and a failure both become
     * onSecond(TRUE). Fresco owns the bitmap, so a receiver that keeps it beyond onFirst should
     * copy it.
     */
    static final class BitmapDataSubscriber extends BaseBitmapDataSubscriber {
        private final DualCallback<Bitmap, Boolean> callback;

        BitmapDataSubscriber(DualCallback<Bitmap, Boolean> callback) {
            super();
            this.callback = callback;
        }

        @Override
        protected void onNewResultImpl(Bitmap bitmap) {
            if (bitmap != null) {
                callback.onFirst(bitmap);
            } else {
                callback.onSecond(Boolean.TRUE);
            }
        }

        @Override
        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            callback.onSecond(Boolean.TRUE);
        }
    }

    /**
     * Ignores the emitted value and loads the stored url with HIGH priority. The blocking get()
     * throws on failure, and ErrorConsumer then turns that into onSecond(TRUE).
     */
    static final class UrlBitmapMapper<T, R> implements Function<String, Bitmap> {
        final String url;

        UrlBitmapMapper(String url) {
            this.url = url;
        }

        @Override
        public final Bitmap apply(String it) throws Exception {
            HaloApp app = HaloApp.getInstance();
            app.getApplication();
            RequestCreator requestCreator = Picasso.with(app).load(url);
            requestCreator.priority(Picasso.Priority.HIGH);
            return requestCreator.get();
        }
    }

    /**
     * Forwards the bitmap to onFirst; it runs on the main thread because of observeOn.
     */
    static final class BitmapConsumer<T> implements Consumer<Bitmap> {
        final DualCallback<Bitmap, Boolean> callback;

        BitmapConsumer(DualCallback<Bitmap, Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public final void accept(Bitmap it) {
            callback.onFirst(it);
        }
    }

    /**
     * Every error, whatever its type, is reported as onSecond(TRUE).
     */
    static final class ErrorConsumer<T> implements Consumer<Throwable> {
        final DualCallback<Bitmap, Boolean> callback;

        ErrorConsumer(DualCallback<Bitmap, Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public final void accept(Throwable it) {
            callback.onSecond(Boolean.TRUE);
        }
    }

    /**
     * Receives the final ImageInfo from loadWithCallback.
     */
    public interface FinalImageCallback {

        void onImageSet(ImageInfo imageInfo);
    }

    // ---- the members callers use under the other copy's names ----

    /** Loads the url into the view at the view's size (gifs play); see loadImageInternal. */
    public static void display(SimpleDraweeView draweeView, String url) {
        loadImageInternal(draweeView, url, true, null);
    }

    /** As display, at the given width. */
    public static void display(SimpleDraweeView draweeView, String url, int width) {
        loadImage(draweeView, url, width, null);
    }

    /** An icon: drawn at the view's size, a gif shows its first frame. */
    public static void displayIcon(SimpleDraweeView draweeView, String url) {
        loadImageInternal(draweeView, url, false, null);
    }

    /**
     * The int is boxed for setResourceImage. displayResource, loadResource and displayDrawable all
     * behave the same way.
     */
    public static void displayResource(SimpleDraweeView draweeView, int resourceId) {
        setResourceImage(draweeView, resourceId);
    }

    public static void loadResource(SimpleDraweeView draweeView, Integer resourceId) {
        setResourceImage(draweeView, resourceId);
    }

    public static void displayDrawable(SimpleDraweeView draweeView, int resourceId) {
        setResourceImage(draweeView, resourceId);
    }

    /**
     * Same as the four-argument form with no postprocessor.
     */
    public static void loadImageInternal(SimpleDraweeView draweeView, String url, boolean playGif) {
        loadImageInternal(draweeView, url, playGif, null);
    }

    public static String getResizedUrl(String originalUrl, Integer size, Context context) {
        return buildResizedUrl(originalUrl, size, context);
    }

    public static byte[] toPngBytes(Bitmap bmp, boolean recycle) {
        return bitmapToPngBytes(bmp, recycle);
    }

    public static boolean isInitialized() {
        return hasControllerBuilderSupplier();
    }

    public static void prefetch(String url) {
        prefetchToDisk(url);
    }

    public static String getVideoSnapshotUrl(String videoUrl, long second) {
        return instance.buildVideoSnapshotUrl(videoUrl, second);
    }

    /** Saves the loaded image file of url into Pictures/ghzhushou under the url's file name. */
    public static void saveImageToGallery(File imageFile, String url) {
        instance.saveImageToGallery(imageFile, url, false);
    }

    /** Loads the url at the given width; the listener gets the image's size once it is set. */
    public static void loadImage(SimpleDraweeView view, String url, Integer width, OnImageloadListener listener) {
        // Unlike loadImageInternal, this sets no tags, uses no low-res image and has no gif rules.
        // A null or non-positive width falls back to the webp-suffixed URL.
        if (view == null) return;
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (listener != null) listener.onImageLoaded(imageInfo);
            }
        };
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setUri(buildResizedUrl(url, width, view.getContext()));
        builder.setControllerListener(controllerListener);
        view.setController(builder.build());
    }

    public static void loadImage(SimpleDraweeView view, String url, Integer width) {
        loadImage(view, url, width, null);
    }

    /** The view's height follows the loaded image's shape at the given width. */
    public static void loadImageKeepRatio(SimpleDraweeView view, String url, int width) {
        loadImageWithAspectRatio(view, url, width);
    }

    /** Rounded corners of radius px, with the pressed and placeholder backgrounds. */
    public static void loadWithRadius(Resources resources, SimpleDraweeView view, String url, int radius) {
        // Hierarchy with rounded corners but no placeholder image. Loading then goes through
        // display, so gif and low-res handling apply.
        if (view == null) return;
        Context context = view.getContext();
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);
        builder.setFadeDuration(500);
        builder.setPressedStateOverlay(new ColorDrawable(ContextCompat.getColor(context, R.color.pressed_bg)));
        builder.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.placeholder_bg)));
        builder.setRoundingParams(com.facebook.drawee.generic.RoundingParams.fromCornersRadius(radius));
        view.setHierarchy(builder.build());
        display(view, url);
    }

    /** Loads the url at twice the view's width. */
    public static void loadWithDoubleWidth(SimpleDraweeView view, String url) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams.width > 0) {
            view.setImageURI(buildCompressedUrl(url, layoutParams.width * 2));
        } else {
            // Deferred until after layout, so getWidth() returns the measured width and not 0.
            view.post(() -> view.setImageURI(buildCompressedUrl(url, view.getWidth() * 2)));
        }
    }

    /** Loads the url at twice the given width. */
    public static void loadWithDoubleWidth(SimpleDraweeView view, String url, int width) {
        // A width of 0 doubles to 0, which buildCompressedUrl treats as no size and so uses the
        // webp suffix.
        if (view != null) view.setImageURI(buildCompressedUrl(url, width * 2));
    }

    /** The bitmap of the url: onFirst with it, or onSecond(true) when it cannot be loaded. */
    public static void getBitmap(String url, BiCallback<Bitmap, Boolean> callback) {
        // Adapts the caller's BiCallback to DualCallback and forwards both outcomes unchanged, on
        // whichever thread decodeBitmap's path delivers them.
        decodeBitmap(url, new DualCallback<Bitmap, Boolean>() {
            @Override
            public void onFirst(Bitmap bitmap) {
                callback.onFirst(bitmap);
            }

            @Override
            public void onSecond(Boolean error) {
                callback.onSecond(error);
            }
        });
    }

    /**
     * Receives the final ImageInfo from the four-argument loadImage.
     */
    public interface OnImageloadListener {
        void onImageLoaded(ImageInfo imageInfo);
    }
}
