/*
 * Reads the registries' static tables by reflection and checks one entry in each. ProviderRegistry
 * maps AgentType to AdServiceImpl, and ServiceRegistry maps PlayerService to PlayerServiceImpl.
 * Each table maps a service type to a SparseArray of implementations, read here at key 0.
 */
package app.registry;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.SparseArray;

import ad.loader.AdServiceImpl;

import com.seltalor.ServiceRegistry;
import com.welnofen.ProviderRegistry;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.PlayerService;
import playerimpl.PlayerServiceImpl;
import service.AgentType;

/** The generated registries fill their tables when loaded; their lookup, through ServiceProvider, is native. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRegistriesTest {

    @Test
    public void registriesMapEachServiceTypeToItsImplementation() throws Exception {
        // SparseArray.get(0) looks up key 0, not position 0, so this checks the implementation
        // registered under that key.
        assertTrue(table(ProviderRegistry.class, "PROVIDERS").get(AgentType.class).get(0) instanceof AdServiceImpl);
        assertTrue(table(ServiceRegistry.class, "registry").get(PlayerService.class).get(0) instanceof PlayerServiceImpl);

        // Both registries are ServiceProviders. ooo0ooO must throw UnsatisfiedLinkError on each,
        // and reaching fail means the call returned instead.
        for (ServiceProvider provider : new ServiceProvider[]{new ProviderRegistry(), new ServiceRegistry()}) {
            try {
                provider.ooo0ooO();
                fail(provider.getClass().getName() + ".ooo0ooO is native");
            } catch (UnsatisfiedLinkError expected) {
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static HashMap<Class, SparseArray<Object>> table(Class<?> registry, String name) throws Exception {
        Field field = registry.getDeclaredField(name);
        field.setAccessible(true);
        return (HashMap<Class, SparseArray<Object>>) field.get(null);
    }
}
