/*
 * Processes a mass IVR order action inside one transaction opened through `ActivityServicesImpl`.
 * `run` chains `MassIVROrderUtils` steps that share one `ErrorCodeHolder`: it fetches MSISDN and
 * ICCID, loads mass details by ICCID, validates user details and sets the service required date.
 * Depending on the mass reason and the number's resource status, it then reserves the MSISDN and
 * creates a BAR. On success it reserves the SIM and completes the activity; otherwise it releases
 * what was reserved. A `finally` step ends the transaction as a commit or a rollback according to
 * `isCommit`. The rules hooks scope the rule engine to the order action's item.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;

import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public abstract class UpdateResourceDetails
        extends AutomaticActivity {
    public static final String atch$UpdateResourceDetails$PrimaryKey = "ObjName";
    private static final Log LOG = LogManagerFactory.get().find(UpdateResourceDetails.class);

    public static IlEntity find(String pk) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(UpdateResourceDetails.class, pk);
    }

    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(UpdateResourceDetails.class, pk);
    }

    public static void run(StepInst step) {
        ActivityManager.getInstance().runActivity(step);
    }

    /**
     * Holders pass values between steps: each step gets `errorCodeHolder`, and later steps are
     * still called after a failure, so only the check on the holder decides between reserving the
     * SIM and releasing.
     */
    public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
        ErrorCodeHolder errorCodeHolder = new ErrorCodeHolder(ErrorCode.successCN);
        StringHolder msisdnHolder = new StringHolder();
        StringHolder iccidHolder = new StringHolder();
        // These flags record what was actually reserved or reassigned, so the release step can
        // undo just those.
        BooleanHolder isReservedMSISDNHolder = new BooleanHolder(false);
        BooleanHolder isReservedICCIDHolder = new BooleanHolder(false);
        BooleanHolder isReassignedHolder = new BooleanHolder(false);
        boolean isCommit = false;
        OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getorderActionRef();
        MassDetailsBo massDetails = null;
        // If the transaction cannot start, no step runs and `errorCN` is returned.
        if (ActivityServicesImpl.getInst().startTransactionHandling(getClass()) == ErrorCode.successCN) {
            try {
                MassIVROrderUtils.getInstance().setCancelAllowedVal(omOrderActionImpl, errorCodeHolder);

                MassIVROrderUtils.getInstance().retrieveMSISDNAndICCID(omOrderActionImpl, msisdnHolder, iccidHolder, errorCodeHolder);

                massDetails = MassIVROrderUtils.getInstance().retreiveAndSetMassDetails(iccidHolder.value);

                MassIVROrderUtils.getInstance().validateAndSaveUserDetails(omOrderActionImpl, massDetails, errorCodeHolder);

                MassIVROrderUtils.getInstance().setFormattedSRD(omOrderActionImpl, massDetails.getServiceRequiredDate());

                // The MSISDN reservation is skipped only when the reason is `PRMIG` and the
                // number's type `C` resource status is `AGING`. For example, a `PRMIG` reason with
                // any other status, or any other reason, still locks and reserves the number.
                if ((!"PRMIG".equals(massDetails.getReasonId())) || (!"AGING".equals(MassIVROrderUtils.getInstance().retrieveResorceStatus(msisdnHolder.value, "C", errorCodeHolder)))) {

                    MassIVROrderUtils.getInstance().lockAndReserveMSISDNByActionType(omOrderActionImpl, massDetails, msisdnHolder, isReassignedHolder, isReservedMSISDNHolder, errorCodeHolder);
                }
                // A BAR is created for the customer's FA unless the mass reason is `AODPR` or
                // `AODOF`.
                if (!"AODPR".equals(massDetails.getReasonId()) && !"AODOF".equals(massDetails.getReasonId())) {
                    MassIVROrderUtils.getInstance().createAndValidateBARToCustomer(omOrderActionImpl, massDetails.getFAID(), errorCodeHolder);
                }
                // Only a clean holder lets the SIM be reserved, the activity be completed and the
                // transaction commit; any error releases the MSISDN and ICCID and rolls back.
                if (ErrorCode.successCN.equals(errorCodeHolder.getValue())) {
                    MassIVROrderUtils.getInstance().reserveSimAndUpdateData(omOrderActionImpl, massDetails, msisdnHolder.value, iccidHolder.value, isReservedICCIDHolder, massDetails.getReasonId(), errorCodeHolder);

                    MassIVROrderUtils.getInstance().completeActivity(oCompleteActivity, oCompletionStatus, errorCodeHolder);
                    isCommit = true;
                } else {
                    MassIVROrderUtils.getInstance().releaseMSISDNandICCID(massDetails, omOrderActionImpl, msisdnHolder.value, iccidHolder.value, isReservedMSISDNHolder.value, isReservedICCIDHolder.value, isReassignedHolder.value, LOG);

                    isCommit = false;
                }
            } catch (Exception e) {
                MassIVROrderUtils.getInstance().setErrorDescriptionOnMass(massDetails, e.getMessage(), LOG);

                LOG.debug(e.getMessage());
                IlMessage msg = new IlMessage(MsgImpl.UpdateResourceDetailsFailureCN, e, true);
                IlSession.getSession().getMessageStack().push(msg);

                MassIVROrderUtils.getInstance().releaseMSISDNandICCID(massDetails, omOrderActionImpl, msisdnHolder.value, iccidHolder.value, isReservedMSISDNHolder.value, isReservedICCIDHolder.value, isReassignedHolder.value, LOG);

                isCommit = false;
                return ErrorCode.errorCN;
            } finally {
                // This runs on every path out of the `try`, including the `return` in the `catch`,
                // so the transaction is always closed.
                MassIVROrderUtils.getInstance().startAndEndTransaction(omOrderActionImpl, isCommit, errorCodeHolder);
            }
        } else {
            errorCodeHolder.setValue(ErrorCode.errorCN);
        }
        // The result is whatever the steps left in the holder, so a failing step yields that
        // step's code.
        return (ErrorCode) errorCodeHolder.getValue();
    }

    public boolean isRulesAllowed() {
        return true;
    }

    /**
     * When no base item is set, the order action's `APITEM_REL` becomes the base item before the
     * parent runs the rules.
     */
    public ErrorCode runRulesForAutomatic() {
        if (getBaseItemForRulesVal() == null) {
            setBaseItemForRulesVal(getOrderAction().getAPITEM_REL());
        }
        return super.runRulesForAutomatic();
    }

    /**
     * The parent hook must succeed first, or message 381 is pushed and `errorCN` is returned. On
     * success the hook sets the item and association types from `ActivityServicesImpl`, an empty
     * relation-role list, a full subtree rather than one level, and creation of optional items.
     * Any exception pushes message 3009 and returns `errorCN`.
     */
    public ErrorCode setRulesAttributeHook() {
        ErrorCode retStatus = null;
        try {
            retStatus = super.setRulesAttributeHook();
            if (retStatus != ErrorCode.successCN) {
                IlSession.getSession().getMESSAGE_STACKVal()
                        .push(381, new TypedList(String.class), null, null, null, null, 0);
                return ErrorCode.errorCN;
            }
            List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = ActivityServicesImpl.retrieveCatalogItemsType();
            setItemTypesVal(catalogItemsType);
            setOneLevelSubTreeVal(false);
            List<AssociationTypeTP.AssociationType> assTypes = ActivityServicesImpl.retrieveAssociationType();
            setassociationTypes(assTypes);
            setRelationRolesVal(new TypedList(RoleTP.Role.class));
            setcreateOptionalItems(BooleanValTP.TRUE);
            retStatus = ErrorCode.successCN;
            return retStatus;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return ErrorCode.errorCN;
    }
}
