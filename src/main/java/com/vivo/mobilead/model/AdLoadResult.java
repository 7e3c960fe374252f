package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import java.io.File;

/**
 * What an image fetch gave: the bitmap, or the file and its bytes, or the error.
 */
public class AdLoadResult {
    public GalbeTecError error;
    public Bitmap bitmap;
    public File file;
    public byte[] bytes;
}
