package actions;

/** What a button of the error card does. */
public interface Action {
    /**
     * Called when the button is tapped; it takes nothing and returns nothing.
     */
    void perform();
}
