/*
 * Shows that SocialFacade.getInstance is native, while a directly built facade starts with no
 * agents. IntCallbackRunnable keeps the exact callback it was given. Each result listener, built
 * around its task runnable, fails in onResult with UnsatisfiedLinkError.
 */
package com.torletor.facade;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import callback.CallbackResult;
import callback.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The social facade's tasks carry the caller's callback; their listeners hand results on natively. */
@RunWith(RobolectricTestRunner.class)
public class SocialFacadeTest {

    @Test
    public void tasksKeepTheCallbackAndListenersReachTheirNativeOnResult() {
        try {
            SocialFacade.getInstance();
            fail("getInstance is native");
        } catch (UnsatisfiedLinkError expected) {
        }
        SocialFacade facade = new SocialFacade();
        assertTrue(SocialFacade.getAgents(facade).isEmpty());

        ResultCallback callback = result -> { };
        // assertSame checks identity: the runnable stores the caller's object itself, not a
        // wrapper.
        assertSame(callback, new IntCallbackRunnable(facade, 1, callback).callback);
        // Each listener takes its matching runnable, and a failure message names the listener's
        // class.
        ResultCallback[] listeners = {new IntLaunchResultListener(new IntLaunchRunnable(facade, 2)),
                new IntPairRunnableListener(new IntPairRunnable(facade, 1, 2)),
                new MapTaskResultListener(new MapTaskRunnable(facade, new java.util.HashMap()))};
        for (ResultCallback listener : listeners) {
            try {
                listener.onResult(new CallbackResult());
                fail(listener.getClass().getSimpleName() + ".onResult is native");
            } catch (UnsatisfiedLinkError expected) {
            }
        }
    }
}
