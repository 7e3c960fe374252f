package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.TextView;

/**
 * The ad's download button: AppDownloadController writes the download's state on it.
 */
public class DownloadButton extends TextView {

    public DownloadButton(Context context) {
        super(context);
    }

    public void setInstallText(String text) {
        setText(text);
    }
}
