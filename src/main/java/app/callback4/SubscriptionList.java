/*
 * Keeps subscriptions in a Vector, whose synchronized methods let several threads add entries at
 * once.
 */
package app.callback4;

import java.util.Vector;

public class SubscriptionList {

    public final Vector<Subscription<?>> items;

    public SubscriptionList() {
        this.items = new Vector<>();
    }

    public void add(Subscription<?> value) {
        this.items.add(value);
    }
}
