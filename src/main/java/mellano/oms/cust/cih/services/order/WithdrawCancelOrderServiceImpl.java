/*
 * After the base class has built the withdraw/cancel output, each returned process instance ID is
 * used to look up an order action, and F&F handling runs on that order action. Only the first
 * non-null order action also gets a GLP installation fee recorded on its order. F&F handling walks
 * every version of the order action's components. For each F&F component it collects the selected
 * F&F number values and passes them, with the main item, component and customer IDs, to a new
 * FNFHandlerService. It stops at the first non-success status. The fee update runs in its own
 * session transaction, which is ended with commit only when no exception occurs.
 */
package mellano.oms.cust.cih.services.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.cih.services.order.WithdrawCancelOrderService;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.services.FNFHandlerService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.order.lib.WithdrawCancelOrderOutput;
import com.mellano.cih.services.processmanager.lib.ProcessInstanceID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SubClass for WithdrawCancelOrderService base class.
 * ClassName : WithdrawCancelOrderServiceImpl
 */

public class WithdrawCancelOrderServiceImpl extends WithdrawCancelOrderService {

    /**
     * logger for class
     */
    private static Log log = LogManagerFactory.get().find(WithdrawCancelOrderServiceImpl.class);

    /**
     * @throws CihBaseException
     */
    @Override
    protected Object outputMapping() throws CihBaseException {

        // The base mapping produces the output object. Its process IDs drive the loop below, and
        // the same object is returned unchanged apart from side effects on the orders.
        WithdrawCancelOrderOutput output = (WithdrawCancelOrderOutput) super.outputMapping();
        // This flag limits the fee update to one call per mapping. For example, with three process
        // IDs, F&F handling runs three times but the fee update runs only for the first non-null
        // order action.
        boolean isGLPInstallationFeeCheckPerformed = false;

        if (null != output.getProcessID()) {
            for (ProcessInstanceID processInstanceID : output.getProcessID()) {
                // The process instance ID is looked up as an order unit ID, and only the first
                // order action in the result list is handled.
                OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.getOrderActionByOUId(processInstanceID.getProcessInstanceID()).get(0);

                if (null != omOrderActionImpl) {
                    handleFNFWithdrawCancellation(omOrderActionImpl);
                    if (!isGLPInstallationFeeCheckPerformed) {
                        updateGLPInstallationFee(omOrderActionImpl);
                        isGLPInstallationFeeCheckPerformed = true;
                    }
                }

            }
        }
        return output;
    }

    /**
     * Sets the GLP installation fee on the order when the customer is neither
     * prepaid nor anonymous and an installation fee offer is present in the order.
     *
     * @param omOrderActionImpl order action whose order is updated
     */
    private void updateGLPInstallationFee(OmOrderActionImpl omOrderActionImpl) {
        if (log.canLogDebug()) {
            log.debug("===> Enter method WithdrawCancelOrderServiceImpl.updateGLPInstallationFee() ");
        }

        // The value of commit is passed to endTransaction in the finally block. It stays true
        // unless the body throws.
        boolean commit = true;
        ErrorCode status = IlSession.startTransaction();
        // If the transaction cannot start, the method returns before the try block, so the finally
        // block does not call endTransaction.
        if (status != ErrorCode.successCN) {
            //error transaction
            commit = false;
            log.error("Can not start transaction. Class " + this.getClass().getName() + " For Order: " + omOrderActionImpl.getorder().getOrderUnitIdVal());
            return;
        }
        try {
            String customerId = omOrderActionImpl.getCustomerIdVal();
            MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
            // getAllChildren with true fills this holder with the order's child order actions. The
            // holder's value then replaces the empty typed list below.
            ListSetHolder orderActionHolder = new ListSetHolder();
            List childOAs = new TypedListSet(OmOrderActionImpl.class);
            omOrderActionImpl.getorder().getAllChildren(orderActionHolder, true);
            childOAs = orderActionHolder.value;
            //1.Check if installation fee offer present in the order
            if (null != customer && !customer.isPrepaidOrAnonymousVal() && ActivityServicesAffiliate.getInst().isInstallationFeeOfferPresentInOrder(childOAs)) {
                //2.set dynAtr
                CreditCheckInfo creditCheckInfo = ActivityServicesImpl.getCreditEvaluationByCustomerId(customerId);
                ((OmOrderImpl) omOrderActionImpl.getorder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE, creditCheckInfo.getm_installationFee());
            }

        } catch (Exception e) {
            // On any failure, the exception is pushed as message 3009 onto the session message
            // stack and commit becomes false. The finally block still runs after this return, so
            // the transaction ends without commit.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
            commit = false;
            return;
        } finally {
            // This runs on both the success path and the exception path, so a transaction that was
            // started is always ended here.
            status = IlSession.endTransaction(commit);
            if (!(status.equals(ErrorCode.successCN))) {
                log.error("Can not stop transaction. Class " + this.getClass().getName() + " For Order: " + omOrderActionImpl.getorder().getOrderUnitIdVal());
            }
        }

    }

    /**
     * Runs the F&F handling for every F&F component of the order action.
     *
     * @param omOrderActionImpl order action whose components are checked
     * @return the first non-success status, otherwise success
     */
    protected ErrorCode handleFNFWithdrawCancellation(OmOrderActionImpl omOrderActionImpl) {
        if (log.canLogDebug()) {
            log.debug("WithdrawCancelOrderServiceImpl :: Entering method - handleFNFWithdrawCancellation");
        }

        // Status starts as success, so an order action with no F&F components, or with no versions
        // at all, returns success.
        ErrorCode status = ErrorCode.successCN;
        ErrorCodeHolder oStatusH = new ErrorCodeHolder();
        // The call returns all versions of the order action's components. A null result skips the
        // loop and yields success.
        ListSet changedComponents = ApController.getAllVersions(omOrderActionImpl, oStatusH);
        if (changedComponents != null) {
            ApItem currentApItem;
            Iterator iterAllComps = changedComponents.iterator();
            while (iterAllComps.hasNext()) {
                java.lang.Object objItem = iterAllComps.next();
                // Entries that are not ApItem are skipped without affecting the status.
                if (objItem instanceof ApItem) {
                    currentApItem = (ApItem) objItem;

                    //If its FNFComponent (i.e. N/w Item with FnFExtension only)
                    if (UtilsImpl.isFnFComponent(currentApItem)) {
                        status = handleFnFComponentWithdrawCancellation(currentApItem);
                        if (status != ErrorCode.successCN) {
                            // The method returns the first failing status, and any remaining
                            // components are not processed.
                            return status; //If there is any error
                        }
                    }
                }
            }//While changedComps
        }
        if (log.canLogDebug()) {
            log.debug("WithdrawCancelOrderServiceImpl :: Exiting method - handleFNFWithdrawCancellation " + status);
        }
        return status;
    }

    /**
     * This method will call the FNFHandlerService
     * which will do necessary actions for FNFnumber.
     *
     * @param fnfApItem F&F component
     * @return status of the FNFHandlerService execution
     */
    protected ErrorCode handleFnFComponentWithdrawCancellation(ApItem fnfApItem) {
        if (log.canLogDebug()) {
            log.debug("WithdrawCancelOrderServiceImpl :: Entering method - handleFnFComponentWithdrawCancellation");
        }

        ErrorCode status = ErrorCode.successCN;

        //Get CURRENT Selected value in the component
        List<String> fnfNumbers = new ArrayList<String>();
        Apattribute attribute;
        // Each attribute whose property name starts with "F&F_Number" and has a non-empty selected
        // value contributes that value. For example, F&F_Number1 = "x" with an empty F&F_Number2
        // gives a list of one entry.
        Iterator iterAllAttributes = fnfApItem.getAllAttributes().iterator();
        while (iterAllAttributes.hasNext()) {
            attribute = (Apattribute) iterAllAttributes.next();
            if (attribute.getPcItemProperty().getPROPERTY().getPropertyNameVal().startsWith("F&F_Number") && !StringUtil.isEmptyOrNull(attribute.getSelectedValue())) {
                fnfNumbers.add(attribute.getSelectedValue());
            }
        }

        // A fresh handler is created for each component, configured through the setters, and then
        // executed. Its status becomes this method's result.
        FNFHandlerService fnfHandlerService = (FNFHandlerService) Factory.CreateAnon(FNFHandlerService.class);
        fnfHandlerService.setMainItemID(fnfApItem.getMainItem().getAPIdVal());
        fnfHandlerService.setFnfAPID(fnfApItem.getAPIdVal());
        fnfHandlerService.setCustomerId(fnfApItem.getCustomer().getCustomerId());
        fnfHandlerService.setCurrentFNFNumbers(fnfNumbers);
        status = fnfHandlerService.execute();

        if (log.canLogDebug()) {
            log.debug("WithdrawCancelOrderServiceImpl :: Exiting method - handleFnFComponentWithdrawCancellation " + status);
        }
        return status;
    }

}
