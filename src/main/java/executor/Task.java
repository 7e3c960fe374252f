package executor;

/**
 * A unit of work: running it executes it.
 */
public abstract class Task implements Runnable {

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
