// Stand-in for the host platform's ChangeType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

public class ChangeType {
    public static ChangeType ADDED;
    public static ChangeType NONE;
    public static ChangeType REMOVED;
    public static ChangeType UPDATED;

    public String value() {
        return null;
    }
}
