// Stand-in for the host platform's CloseStepService; derived from this project's calls.
package mellano.oms.cih.services.processmanager;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.CloseStepInput;
import com.mellano.cih.services.oms.lib.CloseStepOutput;
import com.mellano.cih.services.processmanager.lib.SharedStepInstancesData;
import com.mellano.cih.services.processmanager.lib.StepInstance;
import java.util.List;
import mellano.ofc.process.Activity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;

/**
 * Closes the input's steps: the stored form activity of each step's process (order action) is checked (a confirmation
 * passes when the input approved the confirmation checks) and saved; a check that fails leaves the step open and its
 * messages are the output's.
 */
public class CloseStepService extends CihStatelessServiceBase {
    public CloseStepService() {
    }

    protected ErrorCode executeImpl() throws CihBaseException {
        List<IlMessage> il = IlSession.getSession().getIlMessageStack().getMessages(), stack = IlSession.getSession().getMessageStack().messages();
        int ilBefore = il.size(), stackBefore = stack.size();
        ErrorCode status = ErrorCode.successCN;
        for (Object step : input.getStepInstances()) {
            String process = ((StepInstance) step).getProcessInstance().getProcessInstanceID();
            Activity activity = null;
            for (Activity stored : mellano.epi.host.Store.<Activity>all(Activity.class))
                if (stored.getOrderAction() != null && process.equals(stored.getOrderAction().getOrderUnitIdVal())) activity = stored;
            status = activity == null ? ErrorCode.errorCN : close(activity);
            if (status != ErrorCode.successCN) break;
        }
        closeStepOutput = new CloseStepOutput();
        if (status != ErrorCode.successCN) {
            List<IlMessage> all = new java.util.ArrayList<>(stack.subList(stackBefore, stack.size()));
            all.addAll(il.subList(ilBefore, il.size()));
            ValidationFeedback feedback = new ValidationFeedback();
            Message[] texts = new Message[all.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = new Message();
                texts[i].setMessageID(all.get(i).getMsgId());
                texts[i].setMessageText(all.get(i).getMsgText());
            }
            feedback.setMessages(texts);
            closeStepOutput.setOutputMessages(feedback);
        }
        return status;
    }

    /** The activity checked and, when the check passes, saved. */
    private ErrorCode close(Activity activity) {
        try {
            Object check = activity.getClass().getMethod("check").invoke(activity);
            if (check != ErrorCode.successCN && !(check == ErrorCode.confirmationCN && input.isConfirmationChecksApproved()))
                return ErrorCode.errorCN;
            Object saved = activity.getClass().getMethod("save", ActivityCompletionStatusHolder.class).invoke(activity, new ActivityCompletionStatusHolder());
            return saved == ErrorCode.successCN ? ErrorCode.successCN : ErrorCode.errorCN;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot close the step of " + activity.getClass().getName() + ": " + e, e);
        }
    }

    private CloseStepOutput closeStepOutput;

    public CloseStepOutput getCloseStepOutput() {
        return closeStepOutput;
    }

    protected Object outputMapping() {
        return closeStepOutput;
    }

    /** The shared data of the steps, as the input gives it. */
    public SharedStepInstancesData getSharedStepInstancesData() throws CihBaseException {
        return input == null ? null : (SharedStepInstancesData) input.getSharedStepInstancesData();
    }

    public void setContext(Object arg0) {
        if (arg0 instanceof com.mellano.cih.common.datatypes.OrderingContext) setContext((com.mellano.cih.common.datatypes.OrderingContext) arg0);
    }

    private CloseStepInput input;

    public CloseStepInput getInput() {
        return input;
    }

    public void setInput(CloseStepInput arg0) {
        input = arg0;
    }

    private Object validateStepContextOnSave;

    public Object getValidateStepContextOnSave() {
        return validateStepContextOnSave;
    }

    public void setValidateStepContextOnSave(Object arg0) {
        validateStepContextOnSave = arg0;
    }
}
