/*
 * Checked exception carrying only a message, thrown by the validator factory when configuration
 * fails.
 */
package mellano.oms.phd.infra;

public class AsynchResponseValidatorException extends Exception {


    public AsynchResponseValidatorException(String message) {
        super(message);
    }
}
