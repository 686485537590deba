/*
 * Wraps the external sendNotification operation. createAndInit builds an instance through the
 * factory and calls setInput, which installs a new empty inputs object on the base class. The
 * Notification request and RtnSendNotification response are held in their own fields and only set
 * and read through accessors. Nothing in this class moves the request into the operation inputs or
 * the results into the response field.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.prilano.rci.schemas.ENS.Notification;
import com.prilano.rci.schemas.ENS.NotificationServiceInterfaceSendNotificationInputs;
import com.prilano.rci.schemas.ENS.NotificationServiceInterfaceSendNotificationResults;
import com.prilano.rci.schemas.ENS.RtnSendNotification;

public class ENSNotification
        extends ExtOperationBase<NotificationServiceInterfaceSendNotificationInputs, NotificationServiceInterfaceSendNotificationResults> {

    public static final String operationName = "com.prilano.rci.NotificationServiceInterface.sendNotification";

    private RtnSendNotification response;
    private Notification request;
    
    /**
     * Create instance and initialize ENSNotification class.
     * 
     * @return ENSNotification
     */
    
    
    public static ENSNotification createAndInit() {

        ENSNotification ENSNotificationConsumer = (ENSNotification) Factory.CreateAnon(ENSNotification.class);
        // Inputs are installed before the instance is returned, so the base class never starts
        // with none.
        ENSNotificationConsumer.setInput();
        return ENSNotificationConsumer;
    }

    /**
     * @return String
     */
    protected String getOperationName() {
        return operationName;
    }

    /**
     * Set input parameters
     */
    protected void setInput() {
        NotificationServiceInterfaceSendNotificationInputs iServInputs = getOperationInputs();
        setOperationInputs(iServInputs);
    }
    
    /**
     * Get inputs.
     * 
     * @return NotificationServiceInterfaceSendNotificationInputs - inputs
     */
    @SuppressWarnings("unchecked")
    @Override
    protected NotificationServiceInterfaceSendNotificationInputs getOperationInputs() {
        // Each call builds a new empty inputs object, so calling setInput again replaces earlier
        // inputs rather than reusing them.
        NotificationServiceInterfaceSendNotificationInputs ENSNotificationInputs = new NotificationServiceInterfaceSendNotificationInputs();
        return ENSNotificationInputs;
    }

    public RtnSendNotification getResponse() {
        return response;
    }

    public void setResponse(RtnSendNotification response) {
        this.response = response;
    }

    public Notification getENSNotificationRequest() {
        return request;
    }

    public void setENSNotificationRequest(Notification request) {
        this.request = request;
    }
    
}
