/*
 * Checks a freshly built SdkManager's starting state, and that its handler, lifecycle callbacks
 * and the result wrappers around it all reach native bodies. The new manager is disabled and not
 * started, with 0 retries of at most 6 and no extras. Lifecycling turns the manager's annotated
 * methods into a LifecycleEventObserver that calls them reflectively, so the native failure comes
 * back wrapped in a RuntimeException. Each wrapper is built around the same manager and a
 * ResultCallback and must throw UnsatisfiedLinkError from onResult. ResponseHandler and
 * OrderCallbackHandler must throw it as well.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import calls.CallResult;
import calls.ValueCallback;

import com.platform.workers.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SdkManager as the code makes it, and the wrappers that hand a result to the callback they wrap. */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    @Test
    public void newManagerKeepsTheCheckInForceAndDispatchesToItsNativeParts() {
        SdkManager manager = new SdkManager();
        assertFalse("NativeBridge.check() refuses, so the manager starts disabled", SdkManager.isEnabled(manager));
        assertFalse(SdkManager.isStarted(manager));
        assertEquals(0, manager.retryCount);
        assertEquals(6, manager.maxRetry);
        assertTrue(SdkManager.getExtras(manager).isEmpty());

        try {
            manager.handler.handleMessage(Message.obtain());
            fail("handleMessage is native");
        } catch (UnsatisfiedLinkError expected) {
        }

        // Its @OnLifecycleEvent methods resolve as a lifecycle observer; each body is native.
        LifecycleEventObserver observer = Lifecycling.lifecycleEventObserver(manager);
        // LifecycleOwner has one abstract method, so a lambda returning null can serve as the
        // owner handed to onStateChanged.
        LifecycleOwner owner = () -> null;
        try {
            observer.onStateChanged(owner, Lifecycle.Event.ON_START);
            fail("onStart is native");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof UnsatisfiedLinkError);
        }
    }

    @Test
    public void resultWrappersHandOnThroughTheirNativeOnResult() {
        SdkManager manager = new SdkManager();
        ResultCallback callback = new ResultCallback() {};
        TypedResultCallback typed = new TypedResultCallback(manager, 2, callback);
        // TypedResultCallbackInner wraps the typed wrapper rather than the manager, and all five
        // wrapper kinds are tried by one loop.
        ValueCallback[] wrappers = {new ResultCallbackWrapper(manager, callback),
                new ResultCallbackWrapperB(manager, callback), new ResultCallbackWrapperC(manager, callback),
                typed, new TypedResultCallbackInner(typed)};
        for (ValueCallback wrapper : wrappers) {
            try {
                wrapper.onResult(new CallResult());
                fail(wrapper.getClass().getSimpleName() + ".onResult is native");
            } catch (UnsatisfiedLinkError expected) {
            }
        }
        // TypedResultCallback still holds the wrapped callback in its field after onResult failed.
        assertEquals(callback, typed.callback);
        try {
            new ResponseHandler(manager).onResponse("{}");
            fail("ResponseHandler.onResponse is native");
        } catch (UnsatisfiedLinkError expected) {
        }
        try {
            new OrderCallbackHandler(manager).getOrderDataCallback("{}");
            fail("OrderCallbackHandler.getOrderDataCallback is native");
        } catch (UnsatisfiedLinkError expected) {
        }
    }
}
