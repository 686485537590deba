/*
 * Sends a notification to an external service through a consumer created for each call and places
 * the consumer's response in a holder. A single shared instance is made on first use by
 * getENSInterface. Failures in either method are pushed as message 3009 onto the session's message
 * stack rather than thrown.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.aif.consumer.ENSNotification;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.prilano.rci.schemas.ENS.Notification;

public abstract class ENSInterface extends mellano.oms.osmediation.Interface {
    /**
     * The primary key property of this entity
     */

    public static final String atch$ENSInterface$PrimaryKey = "ObjName";

    private static ENSInterface interfaceObj = null;

    /**
     * Returns the shared instance, creating it on first use.
     * 
     * @return An instance of the ENSInterface class.
     */
    public static ENSInterface getENSInterface() {
        try {
            // The factory is called only while the field is null; if it throws, null is returned
            // and the next call tries again.
            if (interfaceObj == null) {
                interfaceObj = (ENSInterface) mellano.oms.infra.Factory.CreateAnon(ENSInterface.class);
            }
            return (interfaceObj);
        } catch (Exception e) {
            mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(3009, e, true);
            mellano.oms.infra.IlSession.getSession().getMessageStack().push(msg);
            return (null);
        }

    }

    public static final Log log = LogManagerFactory.get().find(ENSInterface.class);

    /**
     * Sends an ENS Notification
     * 
     * @return Error code as described in the ErrorCode class
     */
    public ErrorCode sendNotification(Notification notification, ObjectHolder response) {
        try {
            ENSNotification ensNotification = ENSNotification.createAndInit();
            ensNotification.setENSNotificationRequest(notification);
            ensNotification.invoke();
            // The holder is filled through setValue only after invoke returns normally.
            response.setValue(ensNotification.getResponse());
            return (ErrorCode.successCN);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return (ErrorCode.errorCN);
        }
    }

}
