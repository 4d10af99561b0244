// Stand-in for the event of an unidentified library dispatcher (see dispatch.Dispatcher).
package events;

public class EventPayload {
}
