package app.ui.tag;

public class Tag {
    /**
     * Holds the constructor's string as given, null included.
     */
    private String value;

    public Tag(String value) {
        this.value = value;
    }
}
