package adprovider;

/**
 * The provider CallbackCenter makes for AdProvider (it loads the interface's name with "Impl").
 */
public class AdProviderImpl implements AdProvider {
}
