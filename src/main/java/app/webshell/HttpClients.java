package app.webshell;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The HTTP clients of the web shell. */
public final class HttpClients {

    /** The page check's client (CoroutineAction kind 0): the shared client with a 5 s call timeout. */
    public static final Lazy client = LazyKt.lazy(new ServiceFactory(0));

    /**
     * Only holds the static client; it is never instantiated.
     */
    private HttpClients() {
    }
}
