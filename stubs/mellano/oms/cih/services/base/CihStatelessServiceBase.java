// Stand-in for the host platform's CihStatelessServiceBase; derived from this project's calls.
package mellano.oms.cih.services.base;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

public class CihStatelessServiceBase {
    private ApplicationContext applicationContext;
    private Object ejbContext;
    private ErrorCode errorCode;
    private MaskInfo maskInfo;
    private OrderingContext orderingContext;
    private ValidationFeedback validationFeedback;
    public ErrorCode m_errorCode;

    public CihStatelessServiceBase() {
    }

    /**
     * The host's call of a service: the session takes the ordering context's sales channel, locale and ticket, and the
     * caller is signed in meanwhile (the session's user is the stored user of the ordering context's user id, if any;
     * the session's sales channel is the caller's again after the call);
     * then input mapping, the service's work, its messages, output mapping (the output).
     */
    public void execute() throws CihBaseException {
        OrderingContext context = getOrderingContext();
        IlSession session = IlSession.getSession();
        boolean signedIn = false;
        String salesChannel = session.getSalesChannel();
        if (context != null) {
            if (context.getSalesChannel() != null) session.setsalesChannel(String.valueOf(context.getSalesChannel().getValueAsString()));
            if (context.getLocale() != null) session.setLocale(context.getLocale());
            if (context.getSecurityToken() != null) session.setAsmTicket(context.getSecurityToken());
            if (session.getUser() == null) {
                session.setUser(mellano.epi.host.Store.first(mellano.oms.osmediation.HrmUser.class, context.getUserID(), "getUserIdVal"));
                signedIn = true;
            }
        }
        try {
            before = sessionMessages();
            inputMapping();
            m_errorCode = executeImpl();
            setErrorCode(m_errorCode);
            handleMessages(m_errorCode);
            output = outputMapping();
        } finally {
            if (signedIn) session.setUser(null);
            session.setsalesChannel(salesChannel);
        }
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    public ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    public OrderingContext getContext() {
        return orderingContext;
    }

    public Object getEjbContext() {
        return ejbContext;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public MaskInfo getMaskInfo() {
        return maskInfo;
    }

    public OrderingContext getOrderingContext() {
        return orderingContext;
    }

    private Object output;

    public Object getOutput() {
        return output;
    }

    public ValidationFeedback getValidationFeedback() {
        return validationFeedback;
    }

    protected Message[] handleMessages(List<IlMessage> arg0) {
        return null;
    }

    private transient List<IlMessage> before = new ArrayList<>();

    private static List<IlMessage> sessionMessages() {
        List<IlMessage> all = new ArrayList<>(IlSession.getSession().getMessageStack().messages());
        all.addAll(IlSession.getSession().getIlMessageStack().getMessages());
        return all;
    }

    /**
     * The host's handling of the service's result: the messages the service pushed on the session join its validation
     * feedback (whose status, unless the service gave one, is the severity of its error code); a fatal error code fails
     * the request with their text.
     */
    protected void handleMessages(ErrorCode arg0) {
        List<Message> messages = new ArrayList<>();
        ValidationFeedback feedback = getValidationFeedback() != null ? getValidationFeedback() : new ValidationFeedback();
        if (feedback.getMessages() != null) messages.addAll(Arrays.asList(feedback.getMessages()));
        StringBuilder text = new StringBuilder();
        CihErrorHandler handler = mellano.epi.host.Instances.single(CihErrorHandler.class);
        for (IlMessage m : sessionMessages()) {
            if (before.stream().anyMatch(b -> b == m)) continue;
            Message message = new Message();
            handler.mapILMessageToCIHmessage(m, message);
            message.setMessageSeverity(CihErrorHandler.mapErrorCodeToMessageSeverityRVT(m.getErrorSeverity()));
            messages.add(message);
            text.append(text.length() == 0 ? "" : "\n").append(m.getMsgText());
        }
        if (feedback.getStatus() == null) feedback.setStatus(CihErrorHandler.mapErrorCodeToMessageSeverityRVT(arg0));
        feedback.setMessages(messages.toArray(new Message[0]));
        setValidationFeedback(feedback);
        if (arg0 == ErrorCode.fatalCN) throw new CihBaseException(text);
    }

    protected void inputMapping() {
    }

    protected Object outputMapping() {
        return null;
    }

    public void setApplicationContext(ApplicationContext arg0) {
        applicationContext = arg0;
    }

    /** The ordering context (one property with setOrderingContext, which a service may override). */
    public void setContext(OrderingContext arg0) throws CihBaseException {
        setOrderingContext(arg0);
    }

    public void setEjbContext(Object arg0) throws CihBaseException {
        ejbContext = arg0;
    }

    public void setErrorCode(ErrorCode arg0) {
        errorCode = arg0;
    }

    public void setMaskInfo(MaskInfo arg0) {
        maskInfo = arg0;
    }

    public void setOrderingContext(OrderingContext arg0) {
        orderingContext = arg0;
    }

    public void setValidationFeedback(ValidationFeedback arg0) {
        validationFeedback = arg0;
    }
}
