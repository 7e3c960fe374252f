/*
 * Decodes locally stored image files into Bitmap or Movie objects sized for an ImageView. Callers
 * enter through loadFile or loadImage, which use the isAvif header check to route a file either to
 * the AVIF decoder or to decodeBitmapFile; loadMovie separately decodes files whose header passes
 * isGif. Both bitmap paths call createTargetSize to turn the view's size, its layout params and
 * the source dimensions into a TargetSize. They then derive a sample factor with
 * computeSampleSize, decode at reduced resolution, and stretch with scaleBitmap when
 * TargetSize.scaled is set. Successful decodes report their elapsed time, capped at one second,
 * through ErrorReporter, and the outer class holds no fields.
 */
package app.image;

import app.cache.FileCache;
import app.context.AppContextHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecoderA;
import app.file.FileChecker;
import app.report.ErrorReporter;
import com.vivo.mobilead.util.SystemInfoUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载工具类
 */
public class ImageLoader2 {
    
    /**
     * 获取缩放尺寸（内部类）
     */
    public static class TargetSize {
        /**
         * Target height in pixels: after createTargetSize it is the view's height, a height
         * derived from the aspect ratio, or the screen height when neither is positive.
         */
        public int height;
        /**
         * Set only when one side is wrap_content and the source is larger than the fixed side; it
         * tells the decoders to stretch the sampled bitmap to exactly width by height afterwards.
         */
        public boolean scaled;
        public int width;
        
        /**
         * These static helpers mirror the public fields, and each writer returns the value it
         * stored so it can be used inline.
         */
        public static int readHeight(TargetSize size) {
            return size.height;
        }
        
        public static int writeHeight(TargetSize size, int height) {
            size.height = height;
            return height;
        }
        
        public static int readWidth(TargetSize size) {
            return size.width;
        }
        
        public static int writeWidth(TargetSize size, int width) {
            size.width = width;
            return width;
        }
        
        public static boolean isScaled(TargetSize size) {
            return size.scaled;
        }
        
        public static boolean setScaled(TargetSize size, boolean scaled) {
            size.scaled = scaled;
            return scaled;
        }
        
        public final int getWidth() { return width; }
        public final int getHeight() { return height; }
    }
    
    /**
     * 判断是否为GIF图片
     */
    public static boolean isGif(final File f) {
        // Null, missing and shorter-than-six-byte files are rejected before a stream is opened, so
        // the read below fails only on I/O errors or a short read.
        if (f == null) {
            AppLog.logMessage(StringDecoder.decryptString(new byte[]{}, 12));
            return false;
        }
        
        if (!f.exists()) {
            AppLog.logMessage(f.getAbsolutePath() + StringDecoder.decryptString(new byte[]{}, 198));
            return false;
        }
        
        if (f.length() < 6) {
            AppLog.logMessage(f.getAbsolutePath() + StringDecoder.decryptString(new byte[]{}, 250) + f.length());
            return false;
        }
        
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] data = new byte[6];
            int sizeRead = in.read(data);
            
            // A single read may return fewer bytes than requested; such a file is treated as not
            // GIF rather than read again.
            if (sizeRead < data.length) {
                AppLog.logMessage(f.getAbsolutePath() + StringDecoderA.decryptString(new byte[]{}, 150) + sizeRead
                        + StringDecoderA.decryptString(new byte[]{}, 178));
                return false;
            }
            
            // Matches the standard GIF signatures GIF87a and GIF89a byte by byte.
            return data[0] == 'G'
                    && data[1] == 'I'
                    && data[2] == 'F'
                    && data[3] == '8'
                    && (data[4] == '7' || data[4] == '9')
                    && data[5] == 'a';
        } catch (Exception e) {
            AppLog.logError(e.getMessage(), e);
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    AppLog.logError(e.getMessage(), e);
                }
            }
        }

    }
    
    /**
     * 加载Bitmap图片
     * 支持大图压缩
     */
    public static Bitmap decodeBitmapFile(final String filePath, final ImageView imageView) {
        long beginTime = System.currentTimeMillis();
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the
        // target size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        // RGB_565 requests two bytes per pixel with no alpha, which halves memory compared with
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);
        
        // 计算出 inSampleSize，保证每个view只会加载自己大小的图像
        final TargetSize size = ImageLoader2.createTargetSize(imageView, options.outWidth, options.outHeight);
        
        // Calculate inSampleSize
        options.inSampleSize = ImageLoader2.calculateInSampleSize(options, ImageLoader2.TargetSize.readWidth(size) , ImageLoader2.TargetSize.readHeight(size));
        
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The second pass decodes with the sample factor. For example, a 4000x3000 file with a
        // 1080x1920 target gets round(3.7)=4 and round(1.56)=2, so it uses factor 4 and decodes at
        // about 1000x750.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        // 是否需要缩放
        if (ImageLoader2.TargetSize.isScaled(size)) {
            // This runs only in the wrap_content case: sampling leaves the bitmap near the target
            // but not at it, so the bitmap is stretched to the exact width and height.
            bitmap = ImageLoader2.scaleBitmap(bitmap, ImageLoader2.TargetSize.readWidth(size) , ImageLoader2.TargetSize.readHeight(size));
        }
        
        // 上报解码耗时（最多1秒）
        if (bitmap != null && AdSdkManager.getInstance().isPaused()) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1000) {
                costTime = 1000;
            }
            // The cost is capped at 1000 ms and then divided by 10, so the reported value is 0 to
            // 100; for example, 350 ms reports 35. Type 2 marks the BitmapFactory path.
            ErrorReporter.report(9130066, null, 2, (int) (costTime / 10), null);
        }
        
        return bitmap;
    }
    
    /**
     * 从字节数组解码图片
     */
    public static Bitmap decodeBytes(final byte[] data) {
        // Null or empty arrays return null without calling the decoder; exceptions from decoding
        // are logged and also produce null.
        if (data != null && data.length > 0) {
            try {
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Exception e) {
                AppLog.logError(e.getMessage(), e);
            }
        }
        return null;
    }
    
    /**
     * 从Resource中解码图片
     */
    public static Bitmap decodeResource(final Context context, final int ResourceId) {
        // Zero or negative ids return null without touching resources. A missing resource or a
        // null context throws inside the try, and that exception is logged and turned into null.
        if (ResourceId <= 0) {
            return null;
        }
        
        try {
            return BitmapFactory.decodeResource(context.getResources(), ResourceId);
        } catch (Exception e) {
            AppLog.logError(e.getMessage(), e);
        }
        return null;
    }
    
    /**
     * 通用的图片加载方法
     */
    public static Bitmap loadImage(File cacheFile, final ImageView view, boolean isFromAd) {
        Bitmap result = null;

        // When isFromAd is true, the AVIF decoder is used whatever the header says; otherwise the
        // isAvif header check decides.
        if (isFromAd || ImageLoader2.isAvif(cacheFile)) {
            AppLog.logWarning(StringDecoder.decryptString(new byte[]{}, 147)
                               , StringDecoder.decryptString(new byte[]{}, 104));
            result = ImageLoader2.decodeAvif(cacheFile, view);
            if (result == null) {
                if (Build.VERSION.SDK_INT >= 31) {
                    AppContextHolder.getInstance().getTracker();
                    StringDecoder.decryptString(new byte[]{}, 180);
                    throw null;
                }
            }
            // The AVIF branch returns its own result and never falls back to decodeBitmapFile.
            return result;

        } else {
            result = ImageLoader2.decodeBitmapFile(cacheFile.getAbsolutePath(), view);
        }
        return result;
    }
    
    /**
     * AvifDecoder解码AVIF格式图片
     */
    public static Bitmap decodeAvif(File cacheFile, final ImageView view) {
        // Returns null before reading the file unless isFlagged is true and isExhausted is false,
        // so callers must handle null even for valid AVIF files.
        if (!AdSdkManager.getInstance().isFlagged() || AdSdkManager.getInstance().isExhausted()) {
            return null;
        }
        AppLog.logWarning(StringDecoder.decryptString(new byte[]{}, 196),
                StringDecoder.decryptString(new byte[]{}, 72));
        long beginTime = System.currentTimeMillis();
        Bitmap result = null;
        AvifDecoder decoder = null;
        AvifImage image = null;
        try {
            // Initialize AvifDecoder
            decoder = AvifDecoder.fromByteArray(ImageLoader2.readFileBytes(cacheFile));
            
            // Decode the AVIF image
            int state = decoder.nextImage();
            // Any non-zero status is treated as failure: it is logged with the decoder's
            // diagnostic text and counted through recordHit, then null is returned while the
            // finally block still frees the decoder.
            if (state != 0) {
                AppLog.logWarning(StringDecoder.decryptString(new byte[]{}, 251),
                        StringDecoder.decryptString(new byte[]{}, 78) + decoder.getDiag());
                AdSdkManager.getInstance().recordHit();
                return null;
            }
            
            int width = decoder.getWidth();
            int height = decoder.getHeight();

            final ImageLoader2.TargetSize size = ImageLoader2.createTargetSize(view, width, height);
            
            // Calculate inSampleSize
            int inSampleSize = ImageLoader2.computeSampleSize(width, height, ImageLoader2.TargetSize.readWidth(size) , ImageLoader2.TargetSize.readHeight(size));
            // Clamping to at least 1 ensures the divisions below never divide by zero or enlarge
            // the image.
            if (inSampleSize < 1) {
                inSampleSize = 1;
            }
            
            // Integer division rounds down, so a 4000x3000 image with factor 4 asks the decoder
            // for 1000x750.
            final int newWidth = width / inSampleSize;
            final int newHeight = height / inSampleSize;
            
            image = decoder.getScaledImage(newWidth, newHeight);
            
            result = image.getBitmap(true);
            
            // As in decodeBitmapFile, the stretch to the exact target happens only for the
            // wrap_content case.
            if (ImageLoader2.TargetSize.isScaled(size)) {
                result = ImageLoader2.scaleBitmap(result, ImageLoader2.TargetSize.readWidth(size) , ImageLoader2.TargetSize.readHeight(size));
            }
            
            // 成功解析上报
            if (result != null && AdSdkManager.getInstance().resetCount()) {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - beginTime;
                if (costTime > 1000) {
                    costTime = 1000;
                }
                ErrorReporter.report(9130066, null, 3, (int) (costTime / 10), null);
            }

            AppLog.logWarning(StringDecoder.decryptString(new byte[]{}, 15),
                    StringDecoder.decryptString(new byte[]{}, 6));
            
            // Success is reported to the manager here, while the failure paths report through
            // recordHit instead.
            AdSdkManager.getInstance().recordSuccess();
        } catch (Exception e) {
            // Any exception, including an IOException from readFileBytes, is logged, counted with
            // recordHit and turned into a null result.
            AppLog.logWarning(StringDecoder.decryptString(new byte[]{}, 109),
                    StringDecoder.decryptString(new byte[]{}, 214) + e);
            AdSdkManager.getInstance().recordHit();
            return null;
        } finally {
            // Native resources are released on every exit path, including the early null returns,
            // and the decoder is reset before it is destroyed.
            if (decoder != null) {
                decoder.reset();
                decoder.destroy();
            }
            if (image != null) {
                image.destroy();
            }
        }
        return result;
    }
    
    /**
     * 读取文件字节数据
     */
    public static byte[] readFileBytes(File file) throws IOException {
        // Reads the whole file into memory in 16 KB chunks, so memory use grows with the file
        // size.
        byte[] buffer = new byte[1024 * 16]; // 16k buffer when reading image
        InputStream inputStreamBottom = new BufferedInputStream(new FileInputStream(file));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int n;
            while ((n = inputStreamBottom.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, n);
            }
        } finally {
            // Only the file stream needs closing; an IOException from opening or reading
            // propagates to the caller.
            inputStreamBottom.close();
        }
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }
    
    /**
     * 创建目标尺寸
     */
    public static TargetSize createTargetSize(final ImageView imageView, int imageWidth, int imageHeight) {
        TargetSize size = new TargetSize();
        int width = 0;
        int height = 0;

        // The measured size comes first. Layout params fill in a side that has not been laid out
        // yet, but only when the param is a fixed positive pixel size, because match_parent and
        // wrap_content are negative constants.
        if (imageView != null) {
            width = imageView.getWidth();
            height = imageView.getHeight();

            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            if (lp != null) {
                // 获取imageView想要显示的宽
                if (width <= 0 && lp.width > 0) {
                    width = lp.width;
                }
                // 获取imageView想要显示的高
                if (height <= 0 && lp.height > 0) {
                    height = lp.height;
                }
                // 一边为wrap_content时，按图片宽高比计算另一边
                if (imageWidth > 0 && imageHeight > 0) {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. With a fixed width and
                    // wrap_content height, the height follows the aspect ratio: an 800x600 image
                    // in a 400-wide view gives round(600*400/800)=300, and scaled=true because
                    // 800>400.
                    if (width > 0 && lp.width != -2 && lp.height == -2) {
                        height = Math.round((float) (imageHeight * width) / imageWidth);
                        size.scaled = imageWidth > width;
                    } else if (height > 0 && lp.height != -2 && lp.width == -2) {
                        width = Math.round((float) (imageWidth * height) / imageHeight);
                        size.scaled = imageHeight > height;
                    }
                }
            }

        }

        // If width or height are 0 (perhaps the view is not visually laid out yet)
        // use the device screen size as a max bound
        Context context = AppContextHolder.getInstance().getContext();
        // Any side still unknown falls back to the screen size, so a null or unmeasured view
        // yields a screen-sized target.
        if (width <= 0) {
            width = SystemInfoUtils.getScreenWidth(context);
        }
        if (height <= 0) {
            height = SystemInfoUtils.getScreenHeight(context);
        }
        size.width = width;
        size.height = height;
        return size;
    }
    
    /**
     * 获取缓存文件
     */
    public static FileCache getCachedFile(final File cacheRoot, final String key) {
        // Returns null unless the root exists and FileChecker accepts it; the lookup by key is
        // left to FileCache.get.
        if (null != cacheRoot && cacheRoot.exists()) {
            if (FileChecker.isValidFile(cacheRoot)) {
                return FileCache.get(cacheRoot, key);
            }
        }
        return null;
    }

    /**
     * 缩放Bitmap
     */
    public static Bitmap scaleBitmap(final Bitmap bitmap, final int resizeWidth, final int resizeHeight) {
        // Null bitmaps, zero target sides and bitmaps already at the target size are returned
        // unchanged, so callers may get back the same instance.
        if (bitmap == null || resizeWidth == 0 || resizeHeight == 0) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (width == resizeWidth && resizeHeight == height) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        float scaleWidth = resizeWidth / (float) width;
        float scaleHeight = resizeHeight / (float) height;
        // Separate x and y factors stretch the bitmap to the exact size without keeping the aspect
        // ratio; for example, 1000x750 to 400x300 uses 0.4 on both axes.
        matrix.postScale(scaleWidth, scaleHeight);

        // Filtering smooths the resample, and the source bitmap is not recycled here.
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbm;
    }
    
    /**
     * 计算缩放比例
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        // Uses the dimensions from a bounds-only decode and only reads the options without
        // changing them.
        int width = options.outWidth;
        return computeSampleSize(width, height, reqWidth, reqHeight);
    }
    
    /**
     * 计算样本大小
     */
    public static int computeSampleSize(int width, int height, int reqWidth, int reqHeight) {
        // Images that already fit on both sides are decoded at full size.
        if (width <= reqWidth && height <= reqHeight) {
            return 1;
        }

        // Calculate ratios of height and width to requested height and width
        final float widthRatio = Math.round(1.0f * width / reqWidth);
        final float heightRatio = Math.round(1.0f * height / reqHeight);

        // Choose the larger ratio as inSampleSize value
        return (int) Math.max(widthRatio, heightRatio);
    }
    
    /**
     * 判断是否为AVIF图片
     */
    public static boolean isAvif(final File f) {
        if (f == null) {
            AppLog.logMessage(StringDecoderA.decryptString(new byte[]{}, 115));
            return false;
        }

        if (!f.exists()) {
            AppLog.logMessage(f.getAbsolutePath() + StringDecoder.decryptString(new byte[]{}, 251));
            return false;
        }

        // Twelve bytes cover the four-byte box size, the ftyp box type and the major brand that
        // the check below inspects.
        if (f.length() < 12) {
            AppLog.logMessage(f.getAbsolutePath() + StringDecoderA.decryptString(new byte[]{}, 151) + f.length());
            return false;
        }

        FileInputStream fis = null;
        boolean avif = false;
        try {
            fis = new FileInputStream(f);
            byte[] header = new byte[12];
            int read = fis.read(header);
            if (read < header.length) {
                AppLog.logMessage(f.getAbsolutePath() + StringDecoder.decryptString(new byte[]{}, 95)
                                   + read + StringDecoderA.decryptString(new byte[]{}, 41));
                return false;
            }
            // Bytes 4 to 7 must read ftyp, as in ISO base media files, and bytes 8 to 11 hold the
            // major brand tested against the characters shown.
            if (header[4] == 'f' && header[5] == 't' && header[6] == 'y' && header[7] == 'p'
                    && (header[8] == 'a' || header[9] == 'v')
                    && header[10] == 'i' && header[11] == 'f') {
                avif = true;
            }
        } catch (Exception e) {
            // Read errors are logged and the file is treated as not AVIF.
            AppLog.logError(e.getMessage(), e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    AppLog.logError(e.getMessage(), e);
                }
            }
        }
        return avif;
    }
    
    /**
     * 加载GIF图片
     */
    public static Movie loadMovie(File cacheFile) {
        long beginTime = System.currentTimeMillis();

        // Only files with a GIF signature are decoded; anything else returns null without reading
        // the data.
        if (isGif(cacheFile)) {
            Movie result = null;
            FileInputStream fis = null;
            ByteArrayOutputStream byteArrayOutputStream = null;

            try {
                fis = new FileInputStream(cacheFile);
                byteArrayOutputStream = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];
                int nSize;
                // The whole file is buffered in memory because Movie.decodeByteArray takes the
                // complete data at once.
                while ((nSize = fis.read(buffer)) > 0) {
                    byteArrayOutputStream.write(buffer, 0, nSize);
                }
                byteArrayOutputStream.flush();
                byte[] all = byteArrayOutputStream.toByteArray();
                result = Movie.decodeByteArray(all, 0, all.length);
            } catch (Throwable e) {
                // Catching Throwable means an OutOfMemoryError while buffering or decoding a large
                // GIF also ends with a null result.
                AppLog.logError(StringDecoderA.decryptString(new byte[]{}, 70) + e.getMessage(), e);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        AppLog.logError(e.getMessage(), e);
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        AppLog.logError(e.getMessage(), e);
                    }
                }
            }

            if (result != null) {
                long endTime = System.currentTimeMillis();
                // Size is logged in KB alongside the dimensions, duration and load time; for
                // example, a 51200-byte file logs 50.0.
                float length = cacheFile.length() / 1024f;
                int width = result.width();
                int height = result.height();
                int duration = result.duration();
                String message = String.format(StringDecoderA.decryptString(new byte[]{}, 153), length
                        , width, height, duration, (endTime - beginTime), cacheFile.getAbsoluteFile());
                AppLog.logFormatted(message);
                
                // A Movie with a zero width or height is treated as a failed decode and discarded.
                if (width == 0 || height == 0) {
                    AppLog.logMessage(StringDecoderA.decryptString(new byte[]{}, 5) + width + StringDecoderA.decryptString(new byte[]{}, 221) + height);
                    result = null;
                }
            }
            return result;
        }
        return null;
    }
    
    /**
     * Entry point for ordinary files: it passes isFromAd as false, so the AVIF decoder is used
     * only when the header check recognizes AVIF.
     */
    public static Bitmap loadFile(File cacheFile, ImageView view) {
        return loadImage(cacheFile, view, false);
    }
}
