// Stand-in for the host platform's ExternalSystemUnAvailableException; derived from this project's calls.
package mellano.oms.connector;

import com.mellano.aif.consumer.ExternalSystemNotAvailableException;

public class ExternalSystemUnAvailableException extends RuntimeException {
    public ExternalSystemUnAvailableException(String arg0, ExternalSystemNotAvailableException arg1) {
    }
}
