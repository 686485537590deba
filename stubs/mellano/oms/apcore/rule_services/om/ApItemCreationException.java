// Stand-in for the host platform's ApItemCreationException; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

public class ApItemCreationException extends RuntimeException {
    public ApItemCreationException(String arg0) {
        super(String.valueOf(arg0));
    }
}
