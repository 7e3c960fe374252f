/*
 * Keeps a context and an optional AdEventHandler through weak references. loadAd looks up an
 * AdProvider in CallbackCenter by the request's provider key, and only does so while no provider
 * is stored. Whenever a provider is present, it creates a new anonymous AdPresenter.
 */
package ads.loader;

import adprovider.AdProvider;

import adhandler.AdEventHandler;

import adrequest.AdRequest;

import android.content.Context;

import app.callback4.CallbackCenter;

import java.lang.ref.WeakReference;

public class AdLoader implements AdComponent {

    public WeakReference<Context> contextRef;
    public WeakReference<AdEventHandler> listenerRef;
    public AdProvider provider;
    public AdPresenter presenter;

    public AdLoader(Context context) {
        this(context, null);
    }

    public AdLoader(Context context, AdEventHandler listener) {
        // The weak references do not keep the context or listener alive, so get() can later return
        // null. The one-argument constructor stores a null listener.
        contextRef = new WeakReference<>(context);
        listenerRef = new WeakReference<>(listener);
    }

    public void loadAd(AdRequest request) {
        if (request == null) {
            return;
        }

        // Because the lookup only runs while provider is unset, later requests reuse the first
        // provider found and their keys are ignored.
        if (provider == null) {
            provider = CallbackCenter.getCallback(
                    request.getProviderKey(),
                    AdProvider.class
            );
        }

        if (provider != null) {
            presenter = new AdPresenter() {};
        }
    }


    public interface  AdPresenter{

    }
}
