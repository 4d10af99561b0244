package app.blob;

import app.webshell.FileChooserState;

import R1.a_2;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final FileChooserState owner;
    public final a_2 rootView;

    public ClickHandler(FileChooserState fileChooserState, a_2 clickAction) {
        this.owner = fileChooserState;
        this.rootView = clickAction;
    }

    @Override
    public final void onClick(View view) {
        this.owner.hide();
        this.rootView.a();
    }
}
