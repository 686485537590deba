/*
 * Provides a lazily created shared instance whose csSvBtCvmMtrx method sends an array of matrix
 * requests through a new consumer and returns the consumer's output in a holder. The instance is
 * built by double-checked creation: an unlocked check of a volatile field, then a synchronized
 * method that checks again before calling the factory. Both paths turn any exception into message
 * 3009 on the session's message stack. They then return null or errorCN, so callers learn of
 * failure only from the return value and that stack.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.OnCreate;
import mellano.oms.cust.aif.consumer.csSvBtCvmMtrxConsumer;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.Interface;

import com.prilano.www.eif.services.schemas.eMtrxRequestType;

public abstract class CsSvBtCvmMtrxInterface extends mellano.oms.osmediation.Interface implements BusinessObject, OnCreate {
    /**
     * Finds the interface object with the given primary key.
     */
    public static Interface find(java.lang.String s) {
        return (Interface) DataManagerFactory.get().findByPrimaryKey(CsSvBtCvmMtrxInterface.class, s);
    }

    /**
     * Creates a new interface object with the given primary key.
     */
    public static Interface create(java.lang.String s) throws DataManagerException {
        return (Interface) DataManagerFactory.get().create(CsSvBtCvmMtrxInterface.class, s);
    }

    /**
     * The primary key property of this entity
     */
    public static final String atch$CsSvBtCvmMtrxInterfac$PrimaryKey = "ObjName";

    /**
     * Volatile, so the unlocked null check in getInstance cannot see a partly built object
     * published by createInstance.
     */
    private static volatile CsSvBtCvmMtrxInterface interfaceObj = null;
    public static final String CsSvBtCvmMtrxServiceCN = "CsSvBtCvmMtrxService";

    public static CsSvBtCvmMtrxInterface getInstance() {
        try {
            if (interfaceObj == null) {
                // Only the first callers, while the field is still null, pay for the lock; later
                // calls return the stored object directly.
                createInstance();
            }
            return interfaceObj;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    private static synchronized void createInstance() {
        // Second check under the lock, so only the first thread to get here calls the factory.
        if (interfaceObj == null) {
            interfaceObj = (CsSvBtCvmMtrxInterface) Factory.CreateAnon(CsSvBtCvmMtrxInterface.class);
        }
    }

    /**
     * No consumer is reused between calls; each request array gets its own createAndInit, setter
     * and invoke sequence, in that order.
     */
    public ErrorCode csSvBtCvmMtrx(eMtrxRequestType inputSvBtCvmMtrx[], ObjectHolder response) {
        try {
            csSvBtCvmMtrxConsumer csserviceCSBTCVMMtrx = csSvBtCvmMtrxConsumer.createAndInit();

            // Set input parameters for the consumer
            csserviceCSBTCVMMtrx.setCVMMtrxRequestType(inputSvBtCvmMtrx);

            // Invoke the external system
            csserviceCSBTCVMMtrx.invoke();

            // Store the consumer output in the response
            response.value = csserviceCSBTCVMMtrx.getOutput();
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }

    }

}
