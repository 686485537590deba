// Stand-in for the host platform's ErrorMessages; derived from this project's calls.
package mellano.csm3g.exceptions;

import mellano.jutil.messageHandling.MessageRepository;

public class ErrorMessages {
    public static MessageRepository INFRA_CUSTOMER_NOT_FOUND = new MessageRepository();

    public static ErrorMessages INFRA_CANNOT_UPDATE_OR_REMOVE_NON_EXISTING_ITEM = new ErrorMessages();

    public static ErrorMessages INVALID_OFFER_INSTANCE_ID = new ErrorMessages();

    public Object messageId;
}
