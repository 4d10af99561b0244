package app.startup;

import android.os.Handler;
import android.os.Looper;

import app.webshell.ShellWebController;

import kotlin.jvm.functions.Function0;

/**
 * Where bridge work runs. The main dispatcher (built on a Handler) posts each task (a Function0) to
 * the main thread; the script dispatcher (built on the shell) evaluates each String as
 * JavaScript in the shell's current WebView, which renderer recovery may have replaced.
 */
public final class ShellDispatcher {
    public final Handler handler;
    public final ShellWebController shell;

    public ShellDispatcher(Handler handler) {
        this.handler = handler;
        this.shell = null;
    }

    public ShellDispatcher(ShellWebController shell) {
        // Scripts still need the main looper, because WebView must be used on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.shell = shell;
    }

    public final void dispatch(Object work) {
        final Runnable task;
        if (shell != null) {
            final String script = (String) work;
            // The WebView is read when the task runs, so a replaced WebView still gets the script.
            task = () -> shell.webView.evaluateJavascript(script, null);
            // A script from the main thread runs at once, keeping its order with the caller's work.
            if (Looper.myLooper() == handler.getLooper()) {
                task.run();
                return;
            }
        } else {
            // Here work must be a Function0; anything else throws ClassCastException on the main
            // thread.
            task = () -> ((Function0) work).invoke();
        }
        // Posted tasks run on the main thread in the order they were posted.
        handler.post(task);
    }
}
