package task;

/** A worker task; app.worker.NativeWorker implements it. */
public interface Task {
    void o0O0o0();

    void O0o0ooo0();

    void ooo0ooO(boolean encode);
}
