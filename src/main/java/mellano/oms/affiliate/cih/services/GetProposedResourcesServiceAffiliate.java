/*
 * Extends the proposed-resources service with handling for numbers that belong to migration pools,
 * before and after the base behaviour runs. Before delegating, executeImpl checks whether the
 * input pattern names a number in pool "4" or "2", or one already listed in the order action's
 * MIGRATED_MSISDN attribute. If so, it hands that number to the OSS interface and may mark the
 * order action cancel-allowed HE. After the base output is built, and only for order actions whose
 * reason code is in MigrationPrePostReasonCodes, outputMapping releases the AVAILABLE numbers
 * recorded in MSISDN_HISTORY and MIGRATED_MSISDN and then records the newly proposed number. Both
 * attributes are semicolon-separated strings stored on the order action and carried between calls.
 */
package mellano.oms.affiliate.cih.services;

import mellano.oms.cust.cih.services.GetProposedResourcesServiceImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * Get proposed resources, with additional handling for migrated resources.
 */
public class GetProposedResourcesServiceAffiliate extends GetProposedResourcesServiceImpl {
    /**
     * Built fresh on each executeImpl run that takes the migrated path; it holds the single
     * resource handed to handleResources.
     */
    private List<DispResource> migratedResourcesList;
    /**
     * OSS status a number must have before it is moved to another pool.
     */
    protected static final String availableMSISDNStatus = "AVAILABLE" ;
    /**
     * Index of the list entry whose pool id is checked after getResourceDetails; the list must
     * hold more than this many entries for the check to pass.
     */
    protected static final int rDetailsNum = 1;
    /**
     * Compared with the split entry count to tell a one-entry attribute from a multi-entry one
     * when removing a released number.
     */
    private static final int numOneval = 1;


    /**
     * overriding the execute impl to perform additional functionalities for migrated resources,
     * if the category is "Migrated"
     */
    @Override
    protected ErrorCode executeImpl() throws com.mellano.cih.exception.CihBaseException {

        boolean isFromMigratedPool = false;
        // validateResourcePoolIdFromInput runs first and, when it passes, also writes
        // MSISDN_HISTORY; isFromDynAttrList is reached only if it returns false.
        if ("Migrated".equalsIgnoreCase(getProposedResourcesInput().getCategory())
                && (validateResourcePoolIdFromInput() || isFromDynAttrList())) {
            isFromMigratedPool = true;
            migratedResourcesList = new ArrayList<>();
            String activityNameForMigrate = getActivityNameForMigrate();

            /* preparing the resource object */
            DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
            // The pattern's part after ';' is the bare number, e.g. "X;5551234" gives "5551234".
            dispResource.setvalueVal(getNumber(getProposedResourcesInput().getPattern()));
            dispResource.setexternalTypeVal(getProposedResourcesInput().getResourceType());
            dispResource.setactivityName(activityNameForMigrate);

            // The resource handed to handleResources always carries pool id "4", whichever check
            // matched.
            dispResource.setpoolid("4");

            /* adding resource to list */
            migratedResourcesList.add(dispResource);
        }
        // On a handleResources error the message stack is cleared and the base executeImpl is
        // never called.
        if (null != migratedResourcesList && !migratedResourcesList.isEmpty() && isFromMigratedPool) {
            ErrorCode eStatus = OssInterface.getOssInstance().handleResources(migratedResourcesList);
            if (eStatus == ErrorCode.errorCN) {
                /* on error the messages on the message stack are cleared */
                IlSession.getSession().getMessageStack().clear();
                return eStatus;
            }
            // The order action is only updated when its reason code is a pre/post migration code
            // and it is not already HE, so repeat runs write nothing.
            String oaId = EntityIDBaseAssist.getOMSMasterId(getProposedResourcesInput().getOrderActionID());
            OmOrderActionImpl omOrderAction = (OmOrderActionImpl) OmOrderActionImpl.getOrderActionByUnitId(oaId);
            if (null != omOrderAction) {
                String reasonIdOrderAction =
                        omOrderAction.getAPITEM_REL().getReasonVal().getCode();
                boolean isReasonCodeMigratedPrePost =
                        ActivityServicesImpl.getInst()
                                             .isStringInConfItemsSepByComma(reasonIdOrderAction,
                                                                            "MigrationPrePostReasonCodes");
                if (isReasonCodeMigratedPrePost
                        && !omOrderAction.getCancelAllowedVal().equals(CancelAllowedTP.HE)) {
                    OmOrderActionImpl.updateOrderActionCancelAllowedUsingDataManager(
                                                                                     omOrderAction,
                                                                                     CancelAllowedTP.HE);
                }
            }
        }
        // Runs for every input, migrated or not, once the migrated handling has succeeded or been
        // skipped.
        ErrorCode errorCode = super.executeImpl();

        return errorCode;
    }

    /**
     * Gets the actual number as migrated numbers contains the prefix. We have to exclude the
     * prefix.
     */
    protected String getNumber(String pattern) {
        // With no ';' in the pattern, indexOf gives -1 and the whole pattern is kept; a null
        // pattern gives an empty string.
        String number = "";
        if (pattern != null) {
            number = pattern.substring(pattern.indexOf(";") + 1);
        }
        return number;
    }

    /**
     * returns the Reassign activity name used for the migrated resources.
     */
    protected String getActivityNameForMigrate() {
        return ResourceActivityNameTP.REASSIGN.getDecode(IlSession.getSession().getLocale());
    }

    /**
     * overriding the outputMapping method to add the functionality for unlocking previously locked
     * msisdns for order actions with a pre/post migration reason code
     */
    @Override
    protected Object outputMapping() throws CihBaseException {
        // The base output is built first so the newly proposed number is available to
        // performRequiredHandlingForPrePostReason.
        GetProposedResourcesOutput resourcesOutput = (GetProposedResourcesOutput) super.outputMapping();

        OmOrderActionImpl omOrderAction = retrieveOrderAction();
        if (isReasonCodeMigratedPrePost(omOrderAction)) {
            // History is processed before MIGRATED_MSISDN and the new number is recorded last, so
            // the number proposed in this call is not checked for release in the same call;
            // reassignUnlockedResources also drops each released number from MIGRATED_MSISDN
            // before reassignUnlockedResource reads it.
            reassignUnlockedResources(omOrderAction);
            reassignUnlockedResource(omOrderAction);
            performRequiredHandlingForPrePostReason(omOrderAction, resourcesOutput);
        }
        return resourcesOutput;
    }

    /** finding order action from input. */
    protected OmOrderActionImpl retrieveOrderAction() {
        String oaId = EntityIDBaseAssist.getOMSMasterId(getProposedResourcesInput().getOrderActionID());
        // Returns null when no order action matches the master id; each caller checks for null
        // before use.
        return (OmOrderActionImpl) OmOrderActionImpl.getOrderActionByUnitId(oaId);
    }

    /**
     * this will perform required handling for the order actions having the pre/post
     * process flow(i.e. reason code includes the MigrationPrePostReasonCodes).
     */
    protected void performRequiredHandlingForPrePostReason(OmOrderActionImpl omOrderAction,
                                                         GetProposedResourcesOutput resourcesOutput) {
        
        // Nothing is written when the output has no resources, since the value is then empty.
        String resourceValue = retrieveResourceValueFromOutput(resourcesOutput);
        if (Utils.isNotEmpty(resourceValue)) {
            // Marks the order action HE whenever a number was proposed, even when the attribute
            // below is absent.
            omOrderAction.updateCancelAllowedUsingDataManager(CancelAllowedTP.HE );
            // The attribute is only updated when it already exists on the order action; it is
            // never created here.
            if (null != omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MIGRATED_MSISDN)) {
                String value = omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MIGRATED_MSISDN).getDynAtrValAsString();
                // When the stored value is empty, the attribute is replaced by the new value alone.
                // When it already contains the new value, it is left as stored.
                if (Utils.isNullOrEmpty(value)) {
                    omOrderAction.updateDynamicAttributeInDB(OmDYNAtrNameImplTP.MIGRATED_MSISDN, resourceValue);
                } else if (!value.contains(resourceValue)) {
                    if (!UtilsImpl.getInstance().isEmpty(value)) {
                        // Example: stored "111;222" with new "333" becomes "111;222;333".
                        value += ";" + resourceValue;
                    } else {
                        value = resourceValue;
                    }
                    omOrderAction.updateDynamicAttributeInDB(OmDYNAtrNameImplTP.MIGRATED_MSISDN, value);
                }
            }
        }
    }

    /**
     * retrieve the migrated resources from the OA dyn attr & reassigns the available ones to
     * pool 2.
     */
    protected void reassignUnlockedResource(OmOrderActionImpl omOrderAction) {
        ErrorCode errorCode = ErrorCode.successCN;
        if ((null != omOrderAction) && (null != omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MIGRATED_MSISDN))) {
            String value = omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MIGRATED_MSISDN).getDynAtrValAsString();
            if (!UtilsImpl.getInstance().isEmpty(value)) {
                String activityNameForMigrate = getActivityNameForMigrate();
                // The value is split once and the local copy is shortened after each success, so
                // later removals apply to the already shortened string.
                String[] resources = value.split(";");
                for (int i = 0; i < resources.length; i++) {
                    DispResource unlockDispResource = (DispResource) Factory.CreateAnon(DispResource.class);
                    unlockDispResource.setvalueVal(resources[i]);
                    unlockDispResource.setexternalTypeVal(getProposedResourcesInput().getResourceType());
                    unlockDispResource.setactivityName(activityNameForMigrate);

                    List<DispResource> unlockResourcesList = new ArrayList<>();
                    unlockResourcesList.add(unlockDispResource);

                    // Status is read from the first list element after getResourceDetails; only
                    // AVAILABLE numbers are moved to pool "2".
                    OssInterfaceImpl.getOssImplInstance().getResourceDetails(null, null, unlockDispResource,
                                                                             unlockResourcesList);

                    if (availableMSISDNStatus.equals(unlockResourcesList.get(0).getstatus())) {
                        // errorCode holds only the latest reassign result; a failed reassign
                        // leaves that number in the attribute.
                        errorCode =
                        		ActivityServicesImpl.getInst().reassignMsisdn("2", resources[i]);
                        if (ErrorCode.successCN == errorCode) {
                            // Example: "111;222" with both available: at i=0 "111;" is removed,
                            // giving "222"; at i=1, the last entry, "222" is removed, giving "". A
                            // single entry "111" becomes "".
                            if (numOneval == resources.length) {
                                value = value.replaceAll(resources[i], "");
                            } else if (numOneval != resources.length && i != resources.length - 1) {
                                value = value.replaceAll(resources[i] + ";",
                                                         "");
                            } else {
                                value = value.replaceAll(resources[i], "");
                            }
                            // The attribute is written back after each successful reassign, not
                            // once at the end.
                            omOrderAction.updateDynamicAttributeInDB(OmDYNAtrNameImplTP.MIGRATED_MSISDN, value);
                        }
                    }
                }
            }
        }
    }

    /**
     * retrieve the first resource value from the output.
     */
    protected String retrieveResourceValueFromOutput(GetProposedResourcesOutput resourcesOutput) {
        String resourceValue = "";
        // Returns an empty string for a null output or an empty resource array; otherwise only the
        // first resource is used.
        if ((null != resourcesOutput)
                && !UtilsImpl.getInstance().isArrayEmpty(resourcesOutput.getResources())) {
            resourceValue = resourcesOutput.getResources(0).getResourceValue();
        }
        return resourceValue;
    }

    /**
     * checks if the reason code in order action includes in MigrationPrePostReasonCodes property.
     */
    protected boolean isReasonCodeMigratedPrePost(OmOrderActionImpl omOrderAction) {
        // False for a null order action; otherwise the reason code of its related item is looked
        // up in the comma-separated MigrationPrePostReasonCodes configuration.
        boolean isReasonCodeMigratedPrePost = false;
        if (null != omOrderAction) {
            String reasonIdOrderAction =
                    omOrderAction.getAPITEM_REL().getReasonVal().getCode();
            isReasonCodeMigratedPrePost =
                    ActivityServicesImpl.getInst().isStringInConfItemsSepByComma(
                                                                                 reasonIdOrderAction,
                                                                                 "MigrationPrePostReasonCodes");
        }
        return isReasonCodeMigratedPrePost;
    }

    /** returns true if the pool id of the input resource is 4 or 2. */
    protected boolean validateResourcePoolIdFromInput() {
        boolean isEligibleToBeMigratedPool = false;
        // A temporary resource built from the input pattern is looked up, but the pool id check
        // reads list index rDetailsNum, not the element passed in.
        List<DispResource> tempMigratedResourcesList = new ArrayList<>();
        String activityNameForMigrate = getActivityNameForMigrate();
        DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
        dispResource.setvalueVal(getNumber(getProposedResourcesInput().getPattern()));
        dispResource.setexternalTypeVal(getProposedResourcesInput().getResourceType());
        dispResource.setactivityName(activityNameForMigrate);
        tempMigratedResourcesList.add(dispResource);
        OssInterfaceImpl.getOssImplInstance()
                        .getResourceDetails(null, null, dispResource, tempMigratedResourcesList);

        if (!Utils.isNullOrEmpty(tempMigratedResourcesList) && tempMigratedResourcesList.size() > rDetailsNum
                && (tempMigratedResourcesList.get(rDetailsNum).getpoolid().equalsIgnoreCase(
                                                                                            "4")
                        || tempMigratedResourcesList.get(rDetailsNum).getpoolid().equalsIgnoreCase(
                                                                                                   "2"))) {
            isEligibleToBeMigratedPool = true;
            // On a match the input number is also recorded in MSISDN_HISTORY, which
            // resourceHistory only does when this resource has a non-empty pool id and value.
            OmOrderActionImpl oa = retrieveOrderAction();
            resourceHistory(oa, dispResource);
        }

        return isEligibleToBeMigratedPool;
    }

    /**
     * Returns true if input msisdn present in the MIGRATED_MSISDN dyn attr
     */
    protected boolean isFromDynAttrList() {
        boolean isValidResouce = false;
        // True only when the stored attribute and the searched number are both non-empty and the
        // stored string contains the number.
        String searchedResource = getNumber(getProposedResourcesInput().getPattern());
        OmOrderActionImpl omOrderAction = retrieveOrderAction();
        if ((null != omOrderAction) && (null != omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MIGRATED_MSISDN))) {
            String value = omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MIGRATED_MSISDN).getDynAtrValAsString();
            if (!Utils.isNullOrEmpty(value) && !UtilsImpl.getInstance().isEmpty(value)
                    && !Utils.isNullOrEmpty(searchedResource) && value.contains(searchedResource)) {
                isValidResouce = true;
            }
        }
        return isValidResouce;
    }

    /**
     * resource values and their respective pool IDs would be added to the MSISDN_HISTORY dyn attr
     */
    protected void resourceHistory(OmOrderActionImpl omOrderAction, DispResource dispResource) {
        // Entries take the form value:pool joined by ';'. Example: an empty history with "111" in
        // pool "4" gives "111:4", then "222" in pool "2" gives "111:4;222:2". A value already
        // present leaves the string unchanged, but it is still written back.
        String resourcePoolID, resourceValue;
        if (null != dispResource) {
            resourcePoolID = dispResource.getpoolid();
            resourceValue = dispResource.getvalueVal();
        } else {
            resourcePoolID = "";
            resourceValue = "";
        }
        if (!Utils.isNullOrEmpty(resourcePoolID) && !Utils.isNullOrEmpty(resourceValue)) {
            if ((null != omOrderAction)
                    && (null != omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MSISDN_HISTORY))) {
                String value = omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MSISDN_HISTORY).getDynAtrValAsString();
                if (UtilsImpl.getInstance().isEmpty(value)) {
                    value = resourceValue + ":" + resourcePoolID;
                } else {
                    if (!value.contains(resourceValue)) {
                        value = value + ";" + resourceValue + ":" + resourcePoolID;
                    }
                }
                omOrderAction.updateDynamicAttributeInDB(OmDYNAtrNameImplTP.MSISDN_HISTORY, value);
            } else {
                // When the attribute does not exist yet, it is added to the order action's
                // container with a single entry instead of being written to the database.
                if (null != omOrderAction) {
                    omOrderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.MSISDN_HISTORY,
                                                       resourceValue + ":"
                                                                           + resourcePoolID);
                }
            }
        }
    }

    /**
     * every available resource in the MSISDN_HISTORY dyn attribute is reassigned to the other
     * pool (4 to 2, 2 to 4) and removed from the history.
     */
    protected void reassignUnlockedResources(OmOrderActionImpl omOrderAction) {
        ErrorCode errorCode = ErrorCode.successCN;
        if ((null != omOrderAction) && (null != omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MSISDN_HISTORY))) {
            String value = omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MSISDN_HISTORY).getDynAtrValAsString();

            if (!UtilsImpl.getInstance().isEmpty(value)) {

                String activityNameForMigrate = getActivityNameForMigrate();
                // Each entry must have the value:pool form written by resourceHistory, since index
                // 1 of each split entry is read.
                String[] resources = value.split(";");
                for (int i = 0; i < resources.length; i++) {
                    String dispResourceAttr[] = resources[i].split(":");
                    DispResource unlockDispResource = (DispResource) Factory.CreateAnon(DispResource.class);
                    unlockDispResource.setvalueVal(dispResourceAttr[0]);
                    unlockDispResource.setexternalTypeVal(getProposedResourcesInput().getResourceType());
                    unlockDispResource.setactivityName(activityNameForMigrate);

                    List<DispResource> unlockResourcesList = new ArrayList<>();
                    unlockResourcesList.add(unlockDispResource);

                    OssInterfaceImpl.getOssImplInstance().getResourceDetails(null, null, unlockDispResource,
                                                                             unlockResourcesList);

                    if (availableMSISDNStatus.equals(unlockResourcesList.get(0).getstatus())) {
                        // Pool "4" maps to "2" and "2" maps to "4"; any other pool id leaves the
                        // target as an empty string.
                        String targetPoolId = "";
                        if ("4".equals(dispResourceAttr[1])) {
                            targetPoolId = "2";
                        } else {
                            if ("2".equals(dispResourceAttr[1])) {
                                targetPoolId = "4";
                            }
                        }

                        errorCode = ActivityServicesImpl.getInst().reassignMsisdn(targetPoolId, dispResourceAttr[0]);
                        if (ErrorCode.successCN == errorCode) {
                            // Example: "111:4;222:2" with 111 available: 111 goes to pool "2",
                            // "111:4;" is removed, leaving "222:2", and 111 is also dropped from
                            // MIGRATED_MSISDN.
                            if (numOneval == resources.length) {
                                value = value.replaceAll(dispResourceAttr[0] + ":" + dispResourceAttr[1],
                                                         "");
                            } else if (numOneval != resources.length && i != resources.length - 1) {
                                value = value.replaceAll(dispResourceAttr[0] + ":" + dispResourceAttr[1] + ";",
                                                         "");
                            } else {
                                value = value.replaceAll(dispResourceAttr[0] + ":" + dispResourceAttr[1],
                                                         "");
                            }
                            omOrderAction.updateDynamicAttributeInDB(OmDYNAtrNameImplTP.MSISDN_HISTORY, value);
                            removeFromMigratedMSISDN(omOrderAction, dispResourceAttr[0]);
                        }
                    }
                }
            }
        }
    }

    /** removes the resource from the MIGRATED_MSISDN dyn attribute. */
    protected void removeFromMigratedMSISDN(OmOrderActionImpl orderActionImpl, String resource) {
        // Removes the number both with and without its trailing ';'. Example: "111;222" with 111
        // gives "222".
        if ((null != orderActionImpl) && (null != orderActionImpl.getDynAtrByName(OmDYNAtrNameImplTP.MIGRATED_MSISDN))) {

            String value = orderActionImpl.getDynAtrByName(OmDYNAtrNameImplTP.MIGRATED_MSISDN).getDynAtrValAsString();
            if (!UtilsImpl.getInstance().isEmpty(value) && value.contains(resource)) {
                value = value.replaceAll(resource + ";", "");
                value = value.replaceAll(resource, "");
                orderActionImpl.updateDynamicAttributeInDB(OmDYNAtrNameImplTP.MIGRATED_MSISDN, value);
            }
        }
    }

}
