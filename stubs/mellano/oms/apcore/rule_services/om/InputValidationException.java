// Stand-in for the host platform's InputValidationException; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

public class InputValidationException extends Exception {
}
