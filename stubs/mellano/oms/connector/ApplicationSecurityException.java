// Stand-in for the host platform's ApplicationSecurityException; derived from this project's calls.
package mellano.oms.connector;

import com.mellano.aif.consumer.ExternalSystemSecurityException;

public class ApplicationSecurityException extends RuntimeException {
    public ApplicationSecurityException(String arg0, ExternalSystemSecurityException arg1) {
    }
}
