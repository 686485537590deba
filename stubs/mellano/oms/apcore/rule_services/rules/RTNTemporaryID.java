// Stand-in for the host platform's RTNTemporaryID; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

public class RTNTemporaryID {
    public static Object getNewID() {
        return null;
    }
}
