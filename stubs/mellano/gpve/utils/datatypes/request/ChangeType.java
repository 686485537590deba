// Stand-in for the host platform's ChangeType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

public class ChangeType {
    public static ChangeType ADDED = new ChangeType();
    public static ChangeType NONE = new ChangeType();
    public static ChangeType REMOVED = new ChangeType();
    public static ChangeType UPDATED = new ChangeType();

    public String value() {
        return null;
    }
}
