package feedback.ui;

/**
 * Told of a click on an option row, with the row.
 */
public interface ResultCallback {
    void onResult(OptionView optionView);
}
