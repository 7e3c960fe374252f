package app.report;

/**
 * What a report event is about (the ad, slot or view it was raised for); reporters pass it
 * through to the event unchanged.
 */
public class EventTarget {
    public Object source;

    /** The target for what an event is about (an ad request, a node...). */
    public static EventTarget from(Object source) {
        EventTarget target = new EventTarget();
        target.source = source;
        return target;
    }
}
