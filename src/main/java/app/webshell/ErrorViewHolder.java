/*
 * Binds the error card's title, message, detail text, detail container and three buttons from the
 * given root view, and wires the buttons to the two supplied actions at construction. Callers fill
 * the exposed views themselves, and isVisible reads the root's visibility.
 */
package app.webshell;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import actions.Action;

import com.dorviria.classeh.R;

/** The views that make up the error card. */
public final class ErrorViewHolder {
    public final View root;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView detailText;
    public final View detailsView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;

    public ErrorViewHolder(@NonNull View root,
                           @NonNull Action primaryAction,
                           @NonNull Action tertiaryAction) {
        this.root = root;
        this.titleText = root.findViewById(R.id.error_title);
        this.messageText = root.findViewById(R.id.error_message);
        this.detailText = root.findViewById(R.id.error_details);
        this.detailsView = root.findViewById(R.id.error_details_scroll);
        this.primaryButton = root.findViewById(R.id.error_primary_btn);
        this.secondaryButton = root.findViewById(R.id.error_secondary_btn);
        this.tertiaryButton = root.findViewById(R.id.error_tertiary_btn);
        primaryButton.setOnClickListener(new ActionClickListener(primaryAction, 0));
        tertiaryButton.setOnClickListener(new ActionClickListener(primaryAction, 1));
        // TargetClickListener in mode 0 casts its target to Action and performs it, so the
        // secondary button runs tertiaryAction.
        secondaryButton.setOnClickListener(new TargetClickListener(0, tertiaryAction));
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    public boolean isVisible() { return root.getVisibility() == View.VISIBLE; }
}
