// Stand-in for the host platform's ErrorMessages; derived from this project's calls.
package mellano.csm3g.exceptions;

import mellano.jutil.messageHandling.MessageRepository;

public class ErrorMessages {
    public static MessageRepository INFRA_CUSTOMER_NOT_FOUND;
}
