package app.ui;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorviria.classeh.R;

/** The views of the update strip (res/layout/update_strip.xml), which UpdateDownloadFlow keeps up to date. */
public final class UpdateViews {
    public final View strip;
    /** Version name and download size. */
    public final TextView detail;
    public final ProgressBar progress;
    public final TextView status;
    /** Update, install or retry, as the flow goes. */
    public final Button actionView;
    /** After a failure: download in the browser instead. */
    public final TextView dismiss;

    public UpdateViews(View strip) {
        this.strip = strip;
        this.detail = strip.findViewById(R.id.update_detail);
        this.progress = strip.findViewById(R.id.update_progress);
        this.status = strip.findViewById(R.id.update_status);
        this.actionView = strip.findViewById(R.id.update_action);
        this.dismiss = strip.findViewById(R.id.update_dismiss);
    }

    /** The download is running: done bytes out of total, total <= 0 while the size is unknown. */
    public void showProgress(long done, long total) {
        Context context = strip.getContext();
        progress.setVisibility(View.VISIBLE);
        // While the total size is unknown, the bar is indeterminate.
        progress.setIndeterminate(total <= 0);
        progress.setMax(100);
        // Capped at 100: 512 of 2048 bytes gives 25, and more done than the total still shows 100.
        progress.setProgress(total > 0 ? (int) Math.min(100, done * 100 / total) : 0);
        String soFar = Formatter.formatShortFileSize(context, done);
        // For example "1.2 MB / 5.0 MB", or only the amount so far while the total is unknown.
        status.setText(total > 0 ? soFar + " / " + Formatter.formatShortFileSize(context, total) : soFar);
        actionView.setText(R.string.update_waiting);
        // While downloading, the button is disabled and loses its listener, so a tap does nothing.
        actionView.setEnabled(false);
        actionView.setOnClickListener(null);
        // The browser fallback stays hidden while the download runs.
        dismiss.setVisibility(View.GONE);
    }
}
