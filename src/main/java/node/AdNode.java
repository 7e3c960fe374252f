package node;

import android.view.View;

/**
 * One built ad: the view a container shows.
 */
public abstract class AdNode {
    public abstract View getView();
}
