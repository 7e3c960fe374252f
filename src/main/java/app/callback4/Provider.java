/*
 * Exposes the subscription list that each new Subscription adds itself to.
 */
package app.callback4;

public interface Provider {
    SubscriptionList getSubscriptions();
}
