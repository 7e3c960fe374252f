/*
 * Ties each subscription to a provider and adds it to that provider's list during construction,
 * but only if the provider returns a list.
 */
package app.callback4;

public abstract class Subscription<T> {
    public final Provider provider;

    /**
     * A null provider throws NullPointerException, since getSubscriptions is called on it.
     */
    public Subscription(Provider provider) {
        this.provider = provider;
        if (provider.getSubscriptions() != null) {
            this.provider.getSubscriptions().add(this);
        }
    }
}
