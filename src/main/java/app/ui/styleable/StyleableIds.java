package app.ui.styleable;

import com.vivo.mobad.host.R;

/**
 * Attribute groups of the app's custom views, and the index of an attribute within its group.
 */
public class StyleableIds {

    // RoundedImageView: its corner radius
    public static final int[] attrIdGroup75 = R.styleable.RoundedImageView;

    public static final int ZERO_VALUE = 0;
}
