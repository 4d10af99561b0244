// Stand-in for an unidentified library dispatcher that posts its events on a Handler (queue).
package dispatch;

import android.os.Handler;

public class Dispatcher {
    public Handler queue;
}
