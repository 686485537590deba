// Stand-in for the host platform's IllegalValueException; derived from this project's calls.
package mellano.epi.xml;

public class IllegalValueException extends RuntimeException {
    public IllegalValueException(String arg0) {
        super(String.valueOf(arg0));
    }
}
