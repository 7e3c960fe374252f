/*
 * An abstract contract that a channel's plugin fills in; every method is left to the subclass. The
 * activity hooks mirror Activity's lifecycle callbacks and onActivityResult. init returns a
 * boolean to its caller. event and pay each come in overloads that differ only in the extra data
 * passed with them.
 */
package channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/** A channel's plugin: its set-up, the activity's lifecycle, and its event and pay reports. */
public abstract class ChannelPlugin {

    public abstract boolean init(Context context);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void event(Context context, String eventName);

    public abstract void event(Context context, String eventName, String pamras);

    public abstract void event(Context context, String eventName, HashMap<String, String> pamras);

    public abstract void pay(double amount, double price, int role);

    public abstract void pay(double amount, String currency, int itemCount, double discount, int payMethod);
}
