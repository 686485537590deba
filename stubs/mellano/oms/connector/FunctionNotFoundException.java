// Stand-in for the host platform's FunctionNotFoundException; derived from this project's calls.
package mellano.oms.connector;

public class FunctionNotFoundException extends Exception {
}
