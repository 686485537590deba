// Stand-in for the host platform's CihErrorHandler; derived from this project's calls.
package mellano.oms.cih.services.errorhandler;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.exceptions.OmsBaseException;

public class CihErrorHandler {
    public CihErrorHandler() {
    }

    /** The exception's text as a CIH exception. */
    public CihBaseException convertAnyException2CihBaseException(Exception arg0) {
        return new CihBaseException(arg0.getMessage());
    }

    public CihBaseException convertOmsBaseException2CihBaseException(OmsBaseException arg0) {
        return convertAnyException2CihBaseException(arg0);
    }

    /** The severity of an error code: its name. */
    /** The severity of an error code: its value ("0" for success), shown as its name. */
    public static MessageSeverityRVT mapErrorCodeToMessageSeverityRVT(ErrorCode arg0) {
        return arg0 == null ? null : new MessageSeverityRVT(String.valueOf(arg0.value), String.valueOf(arg0));
    }

    public void mapILMessageToCIHmessage(IlMessage arg0, Message arg1) {
        arg1.setMessageID(arg0.getMsgId());
        arg1.setMessageText(arg0.getMsgText());
    }

    public List messageHandling(ErrorCode arg0) {
        return null;
    }

    public ValidationFeedback unifyValidationFeedback(ValidationFeedback arg0, ValidationFeedback arg1) {
        return null;
    }

    public ValidationFeedback validationFeedbackHandling(ErrorCode arg0, List arg1) {
        return null;
    }
}
