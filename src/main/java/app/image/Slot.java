/*
 * Holds a fixed capacity, a current count that starts at capacity, and a lastSeen value defaulting
 * to -1.
 */
package app.image;

public final class Slot {
    public final int capacity;
    public int current;
    public long lastSeen = -1;

    public Slot(int capacity) {
        this.capacity = capacity;
        this.current = capacity;
    }
}
