// Stand-in for the holder of an unidentified library dispatcher (see dispatch.Dispatcher): count is a static.
package events;

public final class EventCenter {
    public static int count;
}
