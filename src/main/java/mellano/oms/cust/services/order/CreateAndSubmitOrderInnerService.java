/*
 * Submits an order through the in-process CreateAndSubmitOrderService and turns the outcome into
 * an ErrorCode. Callers set the input and ordering context. Execution then builds the service
 * inputs with a fresh ApplicationContext, dispatches them through InprocServiceInvoker using the
 * MDB dispatcher and stores the returned output. Any general or per-product message in that output
 * is treated as a failure. Every caught exception pushes message 3009 onto the session stack, is
 * logged and yields errorCN; rule-related failures also raise the flag that callers read through
 * isRulesFailed.
 */
package mellano.oms.cust.services.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cih.services.base.InprocServiceInvoker;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.phd.infra.PHDConstants;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.common.datatypes.ProductMessages;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.oms.exceptions.EntityNotCreatedException;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.svcparams.IOmsServicesCreateAndSubmitOrderInputs;
import com.mellano.svcparams.IOmsServicesCreateAndSubmitOrderResults;

import java.lang.reflect.InvocationTargetException;

public class CreateAndSubmitOrderInnerService extends InnerServiceBase {

    private static final Log  log                 = LogManagerFactory.get().find(CreateAndSubmitOrderInnerService.class);
    protected static final String CREATE_AND_SUBMIT_ORDER_SERVICE_NAME     = "mellano.oms.cih.services.order.CreateAndSubmitOrderService";
    /**
     * Type name of the results object, passed to the invoker together with the service name.
     */
    protected static final String CREATE_AND_SUBMIT_ORDER_SERVICE_RESULTS  = "com.mellano.svcparams.IOmsServicesCreateAndSubmitOrderResults";
    
    protected CreateAndSubmitOrderInput    mCreateAndSubmitOrderInput   = null;
    protected CreateAndSubmitOrderOutput   mCreateAndSubmitOrderOutput  = null;
    protected OrderingContext              mOrderingContext             = null;
    /**
     * executeImpl only ever sets this to true, never back to false.
     */
    protected boolean                      mIsRulesFailed               = false;

    protected ErrorCode executeImpl() {
        Exception exception = null;
        try {
            
            IOmsServicesCreateAndSubmitOrderInputs operationInput = new IOmsServicesCreateAndSubmitOrderInputs();
            operationInput.setCreateAndSubmitOrderInput(getCreateAndSubmitOrderInput());
            operationInput.setOrderingContext(getOrderingContext());
            operationInput.setApplicationContext(new ApplicationContext());
            InprocServiceInvoker<IOmsServicesCreateAndSubmitOrderInputs, IOmsServicesCreateAndSubmitOrderResults> serviceInvoker = 
                                               InprocServiceInvoker.create();
            IOmsServicesCreateAndSubmitOrderResults createAndSubmitOrderResults = (IOmsServicesCreateAndSubmitOrderResults)
                     serviceInvoker.invokeService(CreateAndSubmitOrderInnerService.CREATE_AND_SUBMIT_ORDER_SERVICE_NAME, 
                                                  CreateAndSubmitOrderInnerService.CREATE_AND_SUBMIT_ORDER_SERVICE_RESULTS, 
                                                  operationInput, 
                                                  InprocServiceInvoker.DispatcherType.MDB);
            // A missing output returns errorCN directly, without pushing a session message or
            // logging, because no exception is recorded for the finally block.
            if ( createAndSubmitOrderResults.getCreateAndSubmitOrderOutput() == null ){
                return ErrorCode.errorCN;
            }
            setCreateAndSubmitOrderOutput((createAndSubmitOrderResults.getCreateAndSubmitOrderOutput()));
            // Any message text in the output becomes a FatalErrorDuringRequestHandlingException,
            // which the catch below turns into a rules failure and errorCN.
            checkAndHandleMessages(getCreateAndSubmitOrderOutput().getInformationMessages(), 
                                   getCreateAndSubmitOrderOutput().getMessages());
        } catch (InvocationTargetException ex) {
            // A reflection-wrapped failure counts as a rules failure only when its cause is
            // EntityNotCreatedException.
            exception = ex;
            if (ex.getCause() instanceof EntityNotCreatedException ) {
                setRulesFailed(true);
            }
        } catch (EntityNotCreatedException ex) {
            exception = ex;
            setRulesFailed(true);
        } catch (FatalErrorDuringRequestHandlingException ex) {
            exception = ex;
            setRulesFailed(true);
        } catch (Exception ex) {
            // Any other exception is reported but leaves the rules-failed flag unchanged.
            exception = ex;
        } finally {
            // Reporting happens in finally so every caught path shares it; when no exception was
            // recorded, control goes on to the success return, or to the errorCN return already
            // taken for a missing output.
            if(exception != null ) {
                // The exception itself travels with message code 3009, so it is available to
                // whoever reads the message stack.
                IlMessage msg = new IlMessage(3009, exception);
                IlSession.getSession().getMessageStack().push(msg);
                if ( log.canLogError() )
                    log.error("CreateAndSubmitOrderInnerService.executeImpl:: error occured" + exception);
                return ErrorCode.errorCN;
            }
        }
        return ErrorCode.successCN;
    }

    /**
     * General messages are checked before product messages, so when both exist the exception text
     * holds only the general ones.
     */
    protected void checkAndHandleMessages(Message[] messages, ProductMessages[] productMessages) throws FatalErrorDuringRequestHandlingException {
        String str = null;
        str = messageArrayToString(messages);
        if(!str.isEmpty()) {
            throw new FatalErrorDuringRequestHandlingException(str);
        }
        str = messageArrayToString(productMessages);
        if(!str.isEmpty()) {
            throw new FatalErrorDuringRequestHandlingException(str);
        }
    }

    /**
     * Appends each message text followed by "; ", so texts "A" and "B" give "A; B; "; a null or
     * empty array gives an empty string.
     */
    protected String messageArrayToString(Message[] messageArray) {
        

        if(messageArray == null || messageArray.length == 0) {
            return "";
        } 
        
        StringBuilder message = new StringBuilder();

        for(int i = 0; i < messageArray.length; i++) {
            message.append(messageArray[i].getMessageText());
            message.append("; ");
        }
        
        return message.toString();
    }
    
    /**
     * Concatenates the text produced for each product message in order, dropping entries that
     * produce no text.
     */
    protected String messageArrayToString(ProductMessages[] pfbArr) {
        if(pfbArr == null || pfbArr.length == 0) {
            return "";
        }
        
        StringBuilder message = new StringBuilder();
        
        for(ProductMessages currMessage : pfbArr) {
            
            String str = productMessagesToString(currMessage);
            if(str != "") {
                message.append(str);
            }
        }
        
        return message.toString();
    }
    
    /**
     * Formats one product's feedback as its assigned product ID, " = ", the joined messages and a
     * newline, for example "AP1 = Out of range; " followed by a newline; a null input or feedback
     * without text yields an empty string.
     */
    protected String productMessagesToString(ProductMessages iMessage){               
        if(iMessage == null) {
            return "";
        }

        AssignedProductRef prodRef = iMessage.getProductReference();
        ValidationFeedback vfb = iMessage.getMessages();
        String str = validationFeedbackToString(vfb);
        if(str == "") {
            return "";
        }
        
        // The product reference is read only here, after feedback text has been found.
        String apID = APEnitityIDBaseIDVersionAssist.getAPID(prodRef.getAssignedProductID());
        StringBuilder strBldr= new  StringBuilder(apID);
        strBldr.append(" = ");
        strBldr.append(str);
        strBldr.append(PHDConstants.NEW_LINE);
        return strBldr.toString();
    }
    
    /**
     * Feedback with status "0" contributes no text; a null status or any other value contributes
     * its joined messages, and null feedback gives an empty string.
     */
    protected String validationFeedbackToString(ValidationFeedback validationFeedback) {
        String message = "";        
        if ((validationFeedback != null) && 
            (validationFeedback.getStatus() == null || !"0".equals(validationFeedback.getStatus().getValueAsString()))) {
            Message[] messageArray = validationFeedback.getMessages();
            message = messageArrayToString(messageArray);
        }
        return message;
    }
    
    public CreateAndSubmitOrderInput getCreateAndSubmitOrderInput() {
        return mCreateAndSubmitOrderInput;
    }

    public void setCreateAndSubmitOrderInput(CreateAndSubmitOrderInput iCreateAndSubmitOrderInput) {
        this.mCreateAndSubmitOrderInput = iCreateAndSubmitOrderInput;
    }

    public CreateAndSubmitOrderOutput getCreateAndSubmitOrderOutput() {
        return mCreateAndSubmitOrderOutput;
    }

    public void setCreateAndSubmitOrderOutput(CreateAndSubmitOrderOutput iCreateAndSubmitOrderOutput) {
        this.mCreateAndSubmitOrderOutput = iCreateAndSubmitOrderOutput;
    }

    public OrderingContext getOrderingContext() {
        return mOrderingContext;
    }

    public void setOrderingContext(OrderingContext iOrderingContext) {
        this.mOrderingContext = iOrderingContext;
    }

    public boolean isRulesFailed() {
        return mIsRulesFailed;
    }

    public void setRulesFailed(boolean isRulesFailed){
        mIsRulesFailed = isRulesFailed;
    }

}
