/*
 * Signals that partial cancellation of a multi-line KIT PR is denied. Every constructor passes its
 * text, IlMessage or list of messages, with or without a cause, straight to the OmsBaseException
 * constructor of the same shape.
 */
package mellano.oms.cust.infra.exceptions;

import mellano.oms.infra.IlMessage;
import mellano.oms.infra.exceptions.OmsBaseException;

import java.util.List;

/**
 * Customer services exception that is thrown in case partial cancellation of a
 * multi-line KIT PR is denied <br>
 */
public class PartialMultiLineKITPRCancelException extends OmsBaseException {

    /*
     * CONSTRUCTORS
     */

    public PartialMultiLineKITPRCancelException(String msg) {
        super(msg);
    }

    public PartialMultiLineKITPRCancelException(String msg, Throwable t) {
        super(msg, t);
    }

    public PartialMultiLineKITPRCancelException(IlMessage msg) {
        super(msg);
    }

    /**
     * The raw List goes to the base class as is, and its element type is not checked here.
     */
    public PartialMultiLineKITPRCancelException(
            @SuppressWarnings("rawtypes") List messages, Throwable t) {
        super(messages, t);
    }

    public PartialMultiLineKITPRCancelException(
            @SuppressWarnings("rawtypes") List messages) {
        super(messages);
    }

    public PartialMultiLineKITPRCancelException(IlMessage msg, Throwable t) {
        super(msg, t);
    }

}
