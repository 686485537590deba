/*
 * Exposes one lazily created shared instance that forwards an array of eSub requests to a consumer
 * and returns the consumer's output through a holder. getInstance reads the volatile field without
 * a lock and enters the synchronized createInstance only while it is still null. createInstance
 * checks again before creating, so threads that race on first use still end up with one object.
 * Both getInstance and csGtBtCvmESub catch every exception, push message 3009 with it onto the
 * session's message stack, and report the failure by returning null or errorCN instead of
 * throwing.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.OnCreate;
import mellano.oms.cust.aif.consumer.CsGtBtCvmESubConsumer;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.Interface;

import com.prilano.www.eif.services.schemas.eSubRequestType;

public abstract class CsGtBtCvmESubInterface extends mellano.oms.osmediation.Interface implements BusinessObject, OnCreate {
    /**
     * Finds the interface object with the given primary key.
     */
    public static Interface find(java.lang.String s) {
        return (Interface) DataManagerFactory.get().findByPrimaryKey(CsGtBtCvmESubInterface.class, s);
    }

    /**
     * Creates a new interface object with the given primary key.
     */
    public static Interface create(java.lang.String s) throws DataManagerException {
        return (Interface) DataManagerFactory.get().create(CsGtBtCvmESubInterface.class, s);
    }

    /**
     * The primary key property of this entity
     */
    public static final String atch$CsGtBtCvmESubInterface$PrimaryKey = "ObjName";

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check of getInstance also
     * sees the fully built object.
     */
    private static volatile CsGtBtCvmESubInterface interfaceObj = null;
    public static final String CsGtCvmESubServiceCN = "CsGtCvmESubService";

    public static CsGtBtCvmESubInterface getInstance() {
        try {
            if (interfaceObj == null) {
                createInstance();
            }
            return interfaceObj;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            // Callers must check for null, because the failure is reported only through the
            // session's message stack.
            return null;
        }
    }

    private static synchronized void createInstance() {
        // Checked again under the lock, so a thread that waited here while another created the
        // object does not replace it.
        if (interfaceObj == null) {
            interfaceObj = (CsGtBtCvmESubInterface) Factory.CreateAnon(CsGtBtCvmESubInterface.class);
        }
    }

    /**
     * Creates a fresh consumer on each call and passes the request array to it unchanged. It then
     * invokes the consumer and stores its output in response.value, returning successCN. If any
     * step throws, response.value is not set, message 3009 is pushed and errorCN is returned.
     */
    public ErrorCode csGtBtCvmESub(eSubRequestType inputESubRequest[], ObjectHolder response) {
        try {
            CsGtBtCvmESubConsumer csGtBtCvmESubConsumer = CsGtBtCvmESubConsumer.createAndInit();
            csGtBtCvmESubConsumer.setCVMESubRequestType(inputESubRequest);
            csGtBtCvmESubConsumer.invoke();
            response.value = csGtBtCvmESubConsumer.getOutput();
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }

    }

}
