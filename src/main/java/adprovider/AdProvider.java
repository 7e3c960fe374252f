package adprovider;

import app.callback4.Callback2;

/**
 * Supplies ads for a loader; found through CallbackCenter under the request's provider key.
 */
public interface AdProvider extends Callback2 {
}
