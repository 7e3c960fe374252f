package com.vivo.mobilead.lottie;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the animation library's (relocated Lottie) loaders: every task fails, as no
 * animation parser is here.
 */
public class LottieCompositionFactory {

    public static LottieTask<LottieComposition> fromJsonInputStream(InputStream stream, String cacheKey) {
        return new LottieTask<>(new UnsupportedOperationException("animation library not available"));
    }

    public static LottieTask<LottieComposition> fromZipStream(ZipInputStream stream, String cacheKey) {
        return new LottieTask<>(new UnsupportedOperationException("animation library not available"));
    }
}
