// Stand-in for the host platform's CihStatelessServiceBase; derived from this project's calls.
package mellano.oms.cih.services.base;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;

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
     * The host's call of a service: input mapping, the service's work, its messages, output mapping (the output). The
     * caller is signed in meanwhile: the session's user is the stored user of the ordering context's user id, if any.
     */
    public void execute() throws CihBaseException {
        mellano.oms.infra.IlSession session = mellano.oms.infra.IlSession.getSession();
        mellano.oms.osmediation.HrmUser user = session.getUser();
        if (user == null && orderingContext != null)
            session.setUser(mellano.epi.host.Store.first(mellano.oms.osmediation.HrmUser.class, orderingContext.getUserID(), "getUserIdVal"));
        try {
            inputMapping();
            m_errorCode = executeImpl();
            setErrorCode(m_errorCode);
            handleMessages(m_errorCode);
            output = outputMapping();
        } finally {
            session.setUser(user);
        }
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    public ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    /** The service's context: its ordering context (setContext and setOrderingContext set one value). */
    public Object getContext() {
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

    protected void handleMessages(ErrorCode arg0) {
    }

    protected void inputMapping() {
    }

    protected Object outputMapping() {
        return null;
    }

    public void setApplicationContext(ApplicationContext arg0) {
        applicationContext = arg0;
    }

    public void setContext(OrderingContext arg0) throws CihBaseException {
        orderingContext = arg0;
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
