package feedback.ui;

/**
 * Told that the answer of a choice field (check boxes, radio buttons, smiles) changed.
 */
public interface ChangeListener {
    void onChanged();
}
