/*
 * Shared gateway to external services through one lazily built instance, created via Factory and
 * held in a volatile static field. Each of the six call methods creates and initializes a service
 * consumer and sets the request on it. It then runs the consumer through the inherited
 * invokeAifInterface and copies the response into the caller's holder only when the status is
 * successCN. The ErrorCode is returned so callers check it before reading the holder.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.aif.consumer.CancelRegisterActivityConsumer;
import mellano.oms.affiliate.aif.consumer.CancelRegisterActivityConsumerBase;
import mellano.oms.affiliate.aif.consumer.FeasibilityCheckConsumerBase;
import mellano.oms.affiliate.aif.consumer.QueryHlrRequest;
import mellano.oms.affiliate.aif.consumer.QueryHlrServiceConsumerBase;
import mellano.oms.affiliate.aif.consumer.RegisterActivityConsumer;
import mellano.oms.affiliate.aif.consumer.StockInfoConsumerBase;
import mellano.oms.affiliate.aif.consumer.StockInfoRequest;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.services.getstockbystatus.GetStockByStatusConsumer;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import cl.claro.facade.schema.amdocssom.registeractivityrequest.v1.RegisterActivityRequest;

import com.mellano.cih.services.orderingactivities.lib.CancelRegisterRequest;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckRequest;
import com.mellano.cih.services.orderingactivities.lib.GetStockByStatusRequest;

public abstract class ExternalInterfaceAffiliate extends ExternalInterface {

    /**
     * Volatile so that a thread reading it outside the lock sees a fully built instance once
     * another thread has stored it.
     */
    private static volatile ExternalInterfaceAffiliate interfaceObjAffiliate = null;

    /**
     * Get a reference for the External interface object. if it was not built yet,build a new one.
     * 
     * @return interfaceObjAffiliate
     */

    public static ExternalInterfaceAffiliate getExternalInterfaceAffiliate() {
        try {
            // This unlocked check lets calls after creation skip the lock; createExternalInterface
            // checks again under it.
            if (interfaceObjAffiliate == null) {
                createExternalInterface();
            }

        } catch (Exception e) {
            // A creation failure is pushed as message 3009 with its cause and the caller gets
            // null, so the result must be checked.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }

        return interfaceObjAffiliate;
    }

    private static synchronized void createExternalInterface() {
        // Second check under the class lock: threads that both saw null enter one at a time, and
        // only the first creates the instance.
        if (interfaceObjAffiliate == null) {
            interfaceObjAffiliate = (ExternalInterfaceAffiliate)Factory.CreateAnon(ExternalInterfaceAffiliate.class);
        }
    }

    /**
     * queryHlr
     * 
     * @return errorCode
     */

    public ErrorCode queryHlr(QueryHlrRequest input, AnyObjectHolder out) {
        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter ExternalInterface ==> queryHLR");
        }
        ErrorCode status = ErrorCode.successCN;

        // A fresh consumer per call keeps request and response state off the shared instance.
        QueryHlrServiceConsumerBase consumer = QueryHlrServiceConsumerBase.createAndInit();
        consumer.setmInput(input);

        status = invokeAifInterface(consumer);
        // On any other status out keeps whatever value the caller passed in.
        if (status == ErrorCode.successCN) {
            out.value = consumer.getmOutput();
        }

        if (LOG.canLogDebug()) {
            LOG.debug("<=== Exit ExternalInterface ==> queryHLR");
        }
        return status;

    }

    public ErrorCode feasibilityCheck(FeasibilityCheckRequest input, AnyObjectHolder out) {
        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter ExternalInterface ==> feasibilityCheck");
        }
        ErrorCode status = ErrorCode.successCN;

        FeasibilityCheckConsumerBase consumer = FeasibilityCheckConsumerBase.createAndInit();
        consumer.setmInput(input);

        status = invokeAifInterface(consumer);
        if (status == ErrorCode.successCN) {
            out.value = consumer.getmOutput();
        }

        if (LOG.canLogDebug()) {
            LOG.debug("<=== Exit ExternalInterface ==> feasibilityCheck");
        }
        return status;
    }

    public ErrorCode checkStockInfo(StockInfoRequest input, AnyObjectHolder out) {
        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter ExternalInterface ==> checkStockInfo");
        }
        ErrorCode status = ErrorCode.successCN;

        StockInfoConsumerBase consumer = StockInfoConsumerBase.createAndInit();
        consumer.setmInput(input);

        status = invokeAifInterface(consumer);
        if (status == ErrorCode.successCN) {
            out.value = consumer.getmOutput();
        }

        if (LOG.canLogDebug()) {
            LOG.debug("<=== Exit ExternalInterface ==> checkStockInfo");
        }
        return status;
    }

    public ErrorCode getStockByStatus(GetStockByStatusRequest getStockByStatusRequest, AnyObjectHolder out) {
        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter ExternalInterface ==> getStockByStatus");
        }
        ErrorCode status = ErrorCode.successCN;

        // This consumer takes its request and yields its response through its own named accessors
        // rather than setmInput and getmOutput.
        GetStockByStatusConsumer consumer = GetStockByStatusConsumer.createAndInit();
        consumer.setGetStockByStatusRequest(getStockByStatusRequest);
        status = invokeAifInterface(consumer);
        if (status == ErrorCode.successCN) {
            out.value = consumer.getGetStockByStatusResponse();
        }

        if (LOG.canLogDebug()) {
            LOG.debug("<=== Exit ExternalInterface ==> getStockByStatus");
        }
        return status;
    }
    
    public ErrorCode callRegisterActivity(RegisterActivityRequest registerActivityRequest,
                    ObjectHolder out) {
        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter ExternalInterface ==> callRegisterActivity()");
        }

        RegisterActivityConsumer consumer = RegisterActivityConsumer.createAndInit();
        consumer.setRequest(registerActivityRequest);
        ErrorCode result = invokeAifInterface(consumer);

        if (result == ErrorCode.successCN) {
            out.value = consumer.getResponse();
        }

        if (LOG.canLogDebug()) {
            LOG.debug("===> Exit ExternalInterface ==> callRegisterActivity()");
        }
        return result;
    }
    
    public ErrorCode callCancelRegisterActivity(CancelRegisterRequest cancelRegisterRequest,
                    ObjectHolder out) {
        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter ExternalInterface ==> callCancelRegisterActivity()");
        }

        // createAndInit is called on the base class and its result is cast to
        // CancelRegisterActivityConsumer for the cancel-specific setters; a different runtime type
        // would throw ClassCastException here.
        CancelRegisterActivityConsumer consumer = (CancelRegisterActivityConsumer)CancelRegisterActivityConsumerBase.createAndInit();
        consumer.setCancelRegisterRequest(cancelRegisterRequest);
        ErrorCode result = invokeAifInterface(consumer);

        // Holder is left untouched unless the invocation returns successCN.
        if (result == ErrorCode.successCN) {
            out.value = consumer.getCancelRegisterResponse();
        }

        if (LOG.canLogDebug()) {
            LOG.debug("===> Exit ExternalInterface ==> callCancelRegisterActivity()");
        }
        return result;
    }

}
