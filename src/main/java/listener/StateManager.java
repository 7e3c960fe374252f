package listener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state of a view component; StateListeners register to hear its index move.
 */
public class StateManager {

    /**
     * Implemented by what a component hands state to.
     */
    public interface Listener {
    }

    public interface StateListener {
        void onStateIndexChanged(StateManager status, int oldIndex, int newIndex);
    }

    private final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();

    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }
}
