// Stand-in for the host platform's ChangeType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

public class ChangeType {
    public static ChangeType ADDED = new ChangeType("ADDED");
    public static ChangeType NONE = new ChangeType("NONE");
    public static ChangeType REMOVED = new ChangeType("REMOVED");
    public static ChangeType UPDATED = new ChangeType("UPDATED");

    private final String value;

    private ChangeType(String value) {
        this.value = value;
    }

    /** The change's name. */
    public String value() {
        return value;
    }

    public String toString() {
        return value;
    }
}
