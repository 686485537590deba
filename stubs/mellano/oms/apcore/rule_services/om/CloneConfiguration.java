// Stand-in for the host platform's CloneConfiguration; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

public class CloneConfiguration {
    public static Object cloneSerializable(Object arg0) {
        return null;
    }
}
