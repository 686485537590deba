// Stand-in for the host platform's DynamicProductCreationException; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

public class DynamicProductCreationException extends Exception {
}
