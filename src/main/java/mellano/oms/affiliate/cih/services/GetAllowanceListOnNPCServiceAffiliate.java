/*
 * Fetches the allowance list for a subscription from an external CRM allowance service and returns
 * it as an array. The caller first sets the request ADT. executeImpl copies its fields into a
 * consumer request in setInputs, calls getAllowanceListOnNPC, and keeps the response in a field
 * that outputMapping later reads. Failures of the call become a session message and an error code
 * rather than an exception. Any other exception is rethrown as CihBaseException.
 */
package mellano.oms.affiliate.cih.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.aif.consumer.GetAllowanceListConsumer;
import mellano.oms.cust.aif.consumer.GetAllowanceListRequest;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.services.cust.CRMServicesDomain.AllowanceServiceGetAllowanceListResults;
import com.crmimpl.crm.api.ejb.allowanceservice.server.lib.XAllowanceADT;
import com.crmimpl.crm.api.ejb.allowanceservice.server.lib.XGetAllowanceListRequestADT;
import com.crmimpl.crm.api.ejb.allowanceservice.server.lib.XGetAllowanceListResponseADT;
import mellano.oms.cust.infra.MsgImpl;

public class GetAllowanceListOnNPCServiceAffiliate extends CihStatelessServiceBase {

    /**
     * Input supplied through setGetAllowanceListRequest; it must be set before executeImpl, since
     * setInputs and the error logs read it without a null check.
     */
    private XGetAllowanceListRequestADT xGetAllowanceListRequestADT;
    /**
     * Result array returned by outputMapping; it stays null when the recorded status is not
     * successCN.
     */
    private XAllowanceADT[] xAllowanceADT;
    /**
     * Response taken from the holder in executeImpl once the call succeeds; outputMapping reads
     * its allowance list from here.
     */
    private XGetAllowanceListResponseADT xGetAllowanceListResponseADT;
    /**
     * Request rebuilt from the input by setInputs on every executeImpl run.
     */
    private GetAllowanceListRequest allowanceRequest;
    private static final String ALLOWANCE_TYPE_INITIAL = "Initial";
    private static final CihErrorHandler ERROR_HANDLER = new CihErrorHandler();
    public static final Log LOG = LogManagerFactory.get().find(GetAllowanceListOnNPCServiceAffiliate.class);

    public void setGetAllowanceListRequest(XGetAllowanceListRequestADT input) {
        this.xGetAllowanceListRequestADT = input;
    }

    public XGetAllowanceListRequestADT getGetAllowanceListRequest() {
        return this.xGetAllowanceListRequestADT;
    }

    /**
     * Stores a shallow copy of the array, so later changes to the caller's array do not alter the
     * stored result.
     */
    public void setGetAllowanceListResponse(XAllowanceADT[] xAllowanceADT) {
        this.xAllowanceADT = xAllowanceADT.clone();
    }

    /**
     * Returns a fresh shallow copy on each call, so callers cannot replace elements of the stored
     * array.
     */
    public XAllowanceADT[] getGetAllowanceListResponse() {
        return xAllowanceADT.clone();
    }

    protected void inputMapping() throws CihBaseException {

    }

    /**
     * A failed call pushes an ExternalSystemNotAvailable message on top of the one pushed by
     * getAllowanceListOnNPC and returns errorCN. A null or empty allowance list is logged and
     * pushes the same message, and the status returned is the one from the call.
     */
    protected ErrorCode executeImpl() throws CihBaseException {

        ErrorCode status = ErrorCode.successCN;
        try {
            AnyObjectHolder allowanceResponseHolder = new AnyObjectHolder();
            setInputs();
            status = getAllowanceListOnNPC(allowanceRequest, allowanceResponseHolder);
            if (status != ErrorCode.successCN) {
                LOG.error("An error has occured during getAllowance API call to CRM for Subscription = " + xGetAllowanceListRequestADT.getSubscriptionX2());
                IlMessage msg = new IlMessage(MsgImpl.ExternalSystemNotAvailable, Boolean.valueOf(true));
                IlSession.getSession().getMessageStack().push(msg);
                return status;
            }

            // The holder is only filled when the call succeeds, so this cast is reached only after
            // the status check above.
            xGetAllowanceListResponseADT = (XGetAllowanceListResponseADT) allowanceResponseHolder.value;
            if (null != xGetAllowanceListResponseADT.getAllowancesListX2() && xGetAllowanceListResponseADT.getAllowancesListX2().length != 0) {
                return status;
            }
            LOG.error("No Allowance returned during getAllowance API call to CRM for Subscription = " + xGetAllowanceListRequestADT.getSubscriptionX2());
            IlMessage msg = new IlMessage(MsgImpl.ExternalSystemNotAvailable, Boolean.valueOf(true));
            IlSession.getSession().getMessageStack().push(msg);
            return status;
        } catch (Exception e) {

            // Any exception, including one from a null input, leaves as a CihBaseException built
            // by the shared handler.
            throw ERROR_HANDLER.convertAnyException2CihBaseException(e);
        }
    }

    private void setInputs() {
        // The type is always Initial, the sales channel and request date come from the current
        // session, and the remaining fields are copied unchanged from the input ADT.
        allowanceRequest = (GetAllowanceListRequest) Factory.CreateAnon(GetAllowanceListRequest.class);
        allowanceRequest.setSalesChannel(IlSession.getSession().getsalesChannel());
        allowanceRequest.setType(ALLOWANCE_TYPE_INITIAL);
        allowanceRequest.setPlanType(xGetAllowanceListRequestADT.getPlanTypeX2());
        allowanceRequest.setOrderActionType(xGetAllowanceListRequestADT.getOrderActionTypeX2());
        allowanceRequest.setOfferId(xGetAllowanceListRequestADT.getOfferIdX2());
        allowanceRequest.setRut(xGetAllowanceListRequestADT.getRutX2());
        allowanceRequest.setRequestDate(IlSession.getSession().getCurrentDate().getTime());
        allowanceRequest.setEquipMake(xGetAllowanceListRequestADT.getEquipMakeX2());
        allowanceRequest.setEquipPrice(xGetAllowanceListRequestADT.getEquipPriceX2());
        allowanceRequest.setSku(xGetAllowanceListRequestADT.getSkuX2());
        allowanceRequest.setAllowanceId(xGetAllowanceListRequestADT.getAllowanceIdX2());
        allowanceRequest.setAllowanceName(xGetAllowanceListRequestADT.getAllowanceNameX2());
        allowanceRequest.setKeyword(xGetAllowanceListRequestADT.getKeywordX2());
    }

    /**
     * Invokes the consumer once, and every exception type, from the three connector exceptions
     * down to any other Exception, is handled the same way: a message with code 3009 wrapping the
     * exception is pushed and the status becomes errorCN. Only on successCN is out.value set from
     * the consumer's results, so on failure the holder is left as the caller passed it.
     */
    public ErrorCode getAllowanceListOnNPC(GetAllowanceListRequest request, AnyObjectHolder out) {

        ErrorCode status = ErrorCode.successCN;

        GetAllowanceListConsumer consumer = GetAllowanceListConsumer.createAndInit();
        consumer.setRequest(request);

        try {
            consumer.invoke();
        } catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
            IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        } catch (ApplicationSecurityException applicationSecurityException) {
            IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        } catch (OperationException operationException) {
            IlMessage msg = new IlMessage(3009, operationException, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        } catch (Exception exception) {
            IlMessage msg = new IlMessage(3009, exception, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        }

        if (status == ErrorCode.successCN) {
            out.value = ((AllowanceServiceGetAllowanceListResults) consumer.getOperationResults()).getResponse();
        }

        return status;
    }

    @Override
    protected Object outputMapping() throws CihBaseException {
        ErrorCode status = getErrorCode();
        xAllowanceADT = null;
        if (status == ErrorCode.successCN) {
            xAllowanceADT = xGetAllowanceListResponseADT.getAllowancesListX2();
            if (xAllowanceADT == null) {
                xAllowanceADT = new XAllowanceADT[0];
            }

        }
        return xAllowanceADT;
    }

}
