/*
 * Implements the AgentType service, marked @ServiceImpl, and all three interface methods are
 * native. AdFinishCallback lets an OnFinishCallback stand where an AdLoader.FinishListener is
 * expected, so a loader's finish can reach the caller's callback.
 */
package ad.loader;

import app.callback2.OnFinishCallback;

import android.app.Application;
import android.content.Context;
import android.support.util.AI6ZPD;

import com.razerdp.annotations.modules.ServiceImpl;

import service.AgentType;

@ServiceImpl
public class AdServiceImpl implements AgentType {

    static {
        // Sets up the native methods of this class.
        AI6ZPD.classesInit0(364);
    }

    public static class AdFinishCallback implements AdLoader.FinishListener {
        /**
         * Final and set once by the constructor, so each adapter forwards to one fixed callback.
         */
        public final OnFinishCallback callback;

        static {
            AI6ZPD.classesInit0(293);
        }

        public AdFinishCallback(AdServiceImpl adServiceImpl, OnFinishCallback callback) {
            this.callback = callback;
        }

        @Override
        native public void onFinish();
    }

    @Override
    native public void ooo0ooO(Context context);

    @Override
    native public void O0OOo0(Application application);

    @Override
    native public void o0O0o0(OnFinishCallback onFinishCallback);
}
