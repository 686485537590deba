// Stand-in for the host platform's UserProxy; derived from this project's calls.
package mellano.oms.hrm;

public class UserProxy {
    public static Object getOrCreateUserProxy(String arg0) {
        return null;
    }
}
