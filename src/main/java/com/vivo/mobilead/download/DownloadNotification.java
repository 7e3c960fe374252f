/*
 * Keeps one app-wide download progress notification, posted under id 11 and driven through a
 * lazily created singleton. init must run first to supply the Context and NotificationManager;
 * until then updateProgress does nothing. updateProgress creates the channel (Android O and later)
 * and the builder once, reuses them, and reposts the same notification with a new title and bar.
 * An owner tag lets one download hold the notification until cancel clears it.
 */
package com.vivo.mobilead.download;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobad.host.R;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.util.DrawableUtils;

public class DownloadNotification {
    /**
     * volatile, paired with the double-checked lock in getInstance, so other threads never see a
     * partly built instance.
     */
    private static volatile DownloadNotification instance;
    private NotificationManager notificationManager;
    private Notification.Builder builder;
    private Bitmap largeIcon;
    private Context context;
    private NotificationChannel channel;
    private String iconUrl;
    /**
     * Empty means unclaimed; the first updateProgress caller with a non-empty tag takes the
     * notification.
     */
    private String ownerTag = "";

    private DownloadNotification() {
    }

    public static DownloadNotification getInstance() {
        if (instance == null) {
            synchronized (DownloadNotification.class) {
                if (instance == null) {
                    instance = new DownloadNotification();
                }
            }
        }
        return instance;
    }

    public void cancel() {
        if (notificationManager != null) {
            // Same id that updateProgress posts under; the tag is reset even if init never ran.
            notificationManager.cancel(11);
        }
        ownerTag = "";
    }

    // Only the download that first claimed the notification may update it until it is cancelled.
    public void updateProgress(float progress, String iconUrl, String ownerTag) {
        if (notificationManager == null) return;
        if (context == null) return;
        if (!TextUtils.isEmpty(this.ownerTag) && !this.ownerTag.equals(ownerTag))
            return;
        // A null or empty tag from the caller leaves the notification unclaimed, so any later
        // caller can still take it.
        this.ownerTag = ownerTag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Built once; lights, vibration and sound are off so the frequent progress reposts
            // stay silent.
            if (channel == null) {
                channel = new NotificationChannel(StringDecryptor.decryptString(new byte[]{}, 17), StringDecryptor.decryptString(new byte[]{}, 180), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(StringDecoder2.decode(new byte[]{}, 135));
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (builder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context, StringDecryptor.decryptString(new byte[]{}, 38));
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setAutoCancel(false).setOngoing(false).setSmallIcon(R.drawable.vivo_module_ad_download).setPriority(Notification.PRIORITY_DEFAULT);
        }
        // The bitmap is fetched from ImageCache only when a new non-empty URL arrives; an empty
        // URL keeps the previous icon.
        if (!TextUtils.isEmpty(iconUrl) && !iconUrl.equals(this.iconUrl)) {
            this.iconUrl = iconUrl;
            largeIcon = ImageCache.getInstance().getBitmap(this.iconUrl);
        }
        // Runs only while no bitmap is held: it retries the cache, falls back to a bundled
        // drawable, and only here is the large icon set on the builder.
        if (largeIcon == null) {
            largeIcon = ImageCache.getInstance().getBitmap(this.iconUrl);
            if (largeIcon == null) {
                largeIcon = DrawableUtils.loadBitmap(context, StringDecoder2.decode(new byte[]{}, 110));
            }
            builder.setLargeIcon(largeIcon);
        }
        if (builder != null && notificationManager != null) {
            // The cast truncates, so 42.9 shows as 42, and the bar is drawn against a maximum of
            // 100.
            builder.setContentTitle(StringDecoder2.decode(new byte[]{}, 96) + (int) progress + StringDecoder2.decode(new byte[]{}, 16));
            builder.setProgress(100, (int) progress, false);
            notificationManager.notify(11, builder.build());
        }
    }

    public void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 69));
        this.context = context;
    }
}
