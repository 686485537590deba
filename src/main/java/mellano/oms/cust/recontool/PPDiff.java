package mellano.oms.cust.recontool;

import mellano.csm3g.datatypes.ActivityDateInfo;
import mellano.csm3g.datatypes.ActivityInfo;
import mellano.csm3g.datatypes.AgreementIdInfo;
import mellano.csm3g.datatypes.BasicParameterInfo;
import mellano.csm3g.datatypes.LogicalResourceInfo;
import mellano.csm3g.datatypes.ParameterInfo;
import mellano.csm3g.datatypes.RefreshModeInfo;
import mellano.csm3g.datatypes.ResourceInfo;
import mellano.csm3g.datatypes.SrvAgrInfo;
import mellano.csm3g.datatypes.SubscriberIdInfo;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apbiz.BillingParameterInstance;
import mellano.oms.apcore.ApItem;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.BillingParameterLevelTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class calculates the differences between a price plan that appears in the
 * OMS and the same price plan in CM. The calculation covers the following cases:
 * 1) The PP exists in the OMS but has no corresponding PP instance in the CM. This is
 *    called a 'Missing PP' and is detected by comparing the billing instance in the OMS
 *    with the offer instances in the CM.
 * 2) The status of the PP in the OMS does not match its status in the CM.
 * 3) There can be a mismatch between the PP parameters as they appear in the CM and the same
 *    parameters as they appear in the OMS. These cases are found in the method 'checkAttrMismatch'
 * 4) There can be a PP that appears twice in the OMS. This is called a duplicate PP and it
 *    is detected in the 'ProductDiff' class.
 */
public class PPDiff {

    private static final int UPDATE_SUBSCRIBER_PARAMETER = 2001;
    private static final int UPDATE_SUBSCRIBER_RESOURSE = 2002;
    private static final int UPDATE_AGREEMENT_PARAMETER = 2004;

    private final ApPricePlan apPricePlan;
    int billingId;
    private boolean isMissing = false;
    private List<AttrMismatch> attrMismatchList;
    private final ApItem product;
    private PPDiff duplicatedPP = null;
    private final BasicParameterInfo[] basicParameterInfos;
    private final SrvAgrInfo[] srvAgrInfos;
    private final int aAgreementNo;
    private SrvAgrInfo currentSrvAgrInfo = null;
    private boolean isWrongStatus = false;
    private static final Log LOG = LogManagerFactory.get().find(PPDiff.class);

    /**
     * @param pricePlan - the price plan as it appears in the OMS
     * @param srvAgrInfo - the price plan instances as they appear in the CM
     * @param basicParameterInfo - the parameters as they appear in the CM. Their internal
     *                             structure contains the name and the values of the parameter
     * @param currentProduct - the product as it appears in the OMS that holds the price plan
     * @param agreementNo - for select usage in GLP
     */
    public PPDiff(ApPricePlan pricePlan, SrvAgrInfo[] srvAgrInfo, BasicParameterInfo[] basicParameterInfo, ApItem currentProduct, int agreementNo) {
        product = currentProduct;
        apPricePlan = pricePlan;
        // The price plan is evaluated in the context of the holding product's order action and
        // start date. This is set before the catalog item is initialised and before the dominant
        // item is read.
        apPricePlan.setContext(product.getOrderAction(), product.getStartDateVal(), false);
        apPricePlan.initCatalogItemWithLastPCVersion();
        ApItem dominantItem = apPricePlan.getDominantItem();
        // Only a dominant item with a null or empty attribute list is marked undetermined. One
        // that already holds attributes is left as it is.
        if (dominantItem != null && (dominantItem.getItemAttributeList() == null || dominantItem.getItemAttributeList().isEmpty())) {
            dominantItem.setUndetermined(ApItem._m_itemAtrs);
        }
        // The OMS billing ID is a string, parsed here to the int that is compared with CM offer
        // instance ids (e.g. "1234" becomes 1234). A non-numeric ID throws NumberFormatException
        // and no PPDiff is built.
        billingId = Integer.valueOf(apPricePlan.getbillingID());

        // A null CM array becomes an empty one, so the loops below simply run zero times. A copy
        // is kept, so later changes to the caller's array do not reach this object; the elements
        // themselves are shared.
        if (basicParameterInfo == null) {
            basicParameterInfos = new BasicParameterInfo[0];
        } else {
            basicParameterInfos = Arrays.copyOf(basicParameterInfo, basicParameterInfo.length);
        }

        // With no CM instances at all, checkIfMissing finds nothing and the PP is reported as
        // missing.
        if (srvAgrInfo == null) {
            srvAgrInfos = new SrvAgrInfo[0];
        } else {
            srvAgrInfos = Arrays.copyOf(srvAgrInfo, srvAgrInfo.length);
        }
        aAgreementNo = agreementNo;
    }

    /**
     * calculate the differences between the PP as it appears in the OMS and the same PP as
     * it appears in the CM.
     *
     */
    public void calculate() {
        // Order matters: checkIfMissing sets currentSrvAgrInfo, which isWrongStatus reads.
        // Returning on a missing PP keeps isWrongStatus from ever seeing a null instance and skips
        // the attribute check.
        isMissing = checkIfMissing();
        if (isMissing) {
            return;
        }
        isWrongStatus = isWrongStatus();
        // Attributes are compared even when the status is wrong. toString still reports only the
        // status in that case.
        checkAttrMismatch();
    }

    /**
     * look if there is any attribute mismatch between the list of the parameters as they appear in the
     * OMS and the same parameters as they appear in the CM.
     */
    private void checkAttrMismatch() {
        List<BillingParameterInstance> params = apPricePlan.calculateBillingParameters();
        boolean doesParameterExistInCM = false;
        for (BillingParameterInstance billingParameter : params) {
            doesParameterExistInCM = false;
            // The OMS value is known to be non-null past this point, which checkParams and the
            // file output rely on.
            if (billingParameter.getvalue() == null) {
                continue;//skip the parameters with null values because there is no comparison of them in CM.
            }
            //search for the billing parameter in the list of the CM parameters
            for (int i = 0; i < basicParameterInfos.length; i++) {
                BasicParameterInfo basicParameterInfo = basicParameterInfos[i];
                // Skipping CM parameters without values guarantees that getValues()[0] exists in
                // checkParams and in AttrMismatch.
                if (basicParameterInfo.getValues() == null || basicParameterInfo.getValues().length == 0){
                    continue;//skip the parameters with null values
                }
                // Every CM parameter is tested, not just the first match. If the CM holds the same
                // name twice for this instance, two mismatches can be recorded.
                doesParameterExistInCM = checkParams(billingParameter,basicParameterInfo);
            }
        }
    }

    private boolean checkParams(BillingParameterInstance billingParameter, BasicParameterInfo basicParameterInfo){
        boolean doesParameterExistInCM = false;
        // A match needs the same name and either the same offer instance id or a shared (SH) OMS
        // parameter. A shared parameter matches a CM parameter of any offer instance.
        if ((billingId == basicParameterInfo.getOfferInstanceId() || billingParameter.getlevel() == BillingParameterLevelTP.SH)
                && billingParameter.getname().equals(basicParameterInfo.getName())) {
            doesParameterExistInCM = true;
            if(UtilsImpl.getInstance().isNullObject(billingParameter.getvalue()) && !UtilsImpl.getInstance().isEmpty(basicParameterInfo.getValues()[0])){
                // The list is created only when a mismatch is found, so null means no mismatch.
                // isToUpdate, toString and toFile depend on this.
                if (attrMismatchList == null) {
                        attrMismatchList = new ArrayList();
                }
                attrMismatchList.add(new AttrMismatch(billingParameter, basicParameterInfo, doesParameterExistInCM));
            } else if (!billingParameter.getvalue().equals(basicParameterInfo.getValues()[0])) {
                if (attrMismatchList == null) {
                    attrMismatchList = new ArrayList();
                }
                attrMismatchList.add(new AttrMismatch(billingParameter, basicParameterInfo, doesParameterExistInCM));
            }
        }
        return doesParameterExistInCM;
    }
    /**
     * @return True if and only if there is a PP instance in the OMS that has no corresponding
     * PP instance in the CM.
     * It also assigns the current corresponding CM instance to the global
     * var if it exists in the CM. This global instance is later used in the isWrongStatus method
     * to avoid looping again on the list.
     */
    private boolean checkIfMissing() {
        // The first CM instance with the same offer instance id wins. Any later instance with that
        // id is not looked at.
        for (int i = 0; i < srvAgrInfos.length; i++) {
            SrvAgrInfo srvAgrInfo = srvAgrInfos[i];
            if (billingId == srvAgrInfo.getOfferInstanceId() ) {
                currentSrvAgrInfo = srvAgrInfo;
                return false;
            }
        }
        return true;
    }

    /**
    * @return True if the status of the PP in the OMS (active or cancelled) differs
    * from the status of the corresponding PP instance in the CM.
    */
    private boolean isWrongStatus() {
        // Every OMS status other than CE is treated as active. For example, OMS CE against CM 'A'
        // is a wrong status, and a CM status other than 'A' or 'C' never matches.
        byte status = 65; // 'A'
        if(apPricePlan.getItemStatusVal() == APStatusTP.CE){
            status = 67; // 'C'
        }
        // This is non-null here because it is only reached after checkIfMissing returned false.
        byte CMStatus = currentSrvAgrInfo.getStatus();
        return !(status == CMStatus);
    }

    /**
     * Create a string containing the differences and their corresponding source data
     * @return the differences and their corresponding source data that are
     * found for this PP. Cover the cases: duplicated\missing\wrong status\attributes
     */
    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        String message = null;
        // Only one finding is reported, in this precedence: duplicate, missing, wrong status,
        // attribute mismatches, then OK.
        if (duplicatedPP != null) {
            message = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.DUPLICATE_PP, new String[]{apPricePlan.getNameForMessage(), apPricePlan.getbillingID(), String.valueOf(duplicatedPP.getInstance())});
            return message;
        }

        if (isMissing) {
            message = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.MISSING_PP, new String[]{apPricePlan.getNameForMessage(), apPricePlan.getbillingID()});
            return message;
        }

        if (isWrongStatus) {
            message = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.WRONG_STATUS_OF_PP, new String[]{apPricePlan.getNameForMessage(), apPricePlan.getbillingID()});
            return message;
        }

        if (attrMismatchList != null) {
            buff.append("\n");
            buff.append("Price Plan ");
            buff.append(apPricePlan.getNameForMessage());
            buff.append(" with instance: ");
            buff.append(apPricePlan.getbillingID());
            for (AttrMismatch attrMismatch : attrMismatchList) {
                buff.append(attrMismatch.toString());
            }
            buff.append("\n");
            return buff.toString();
        }
        message = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.OK_PP, new String[]{apPricePlan.getNameForMessage(), apPricePlan.getbillingID()});
        return message;
    }

    /**
     * @return the ApPricePlan object that represents this PPDiff and helds the
     * PP\Offer data from the OMS
     */
    public ApPricePlan getApPricePlan() {
        return apPricePlan;
    }

    /**
     * this class represents a mismatch of attribute between the CM and the
     * OMS
     */
    class AttrMismatch {

        BillingParameterInstance billingParameterInstance;//from OMS
        BasicParameterInfo basicParameterInfo;//from CM
        boolean isResource = false;
        boolean doesExistsInBothApplications = true;

        /**
         * @param billingParameterInstance - the parameter as it appears in the OMS
         * @param basicParameterInfo - the parameter as it appears in the CM
         */
        AttrMismatch(BillingParameterInstance billingParameterInstance, BasicParameterInfo basicParameterInfo, Boolean doesExistInBothApplications) {
            this.billingParameterInstance = billingParameterInstance;
            this.basicParameterInfo = basicParameterInfo;
            if(UtilsImpl.getInstance().isNullObject(basicParameterInfo) && (Object) basicParameterInfo instanceof ResourceInfo){
                isResource = true;
            }
            doesExistsInBothApplications = doesExistInBothApplications;
        }

        /**
         * @return a string describing the mismatch
         */
        @Override
        public String toString() {
            String message = null;
            ArrayList<String> parametersList = new ArrayList();
            // The positions 0 to 3 are the arguments of the message template: kind, name, OMS
            // value and, when present, the CM value.
            if (isResource) {
                parametersList.add(0,"Resource");
            } else {
                parametersList.add(0,"Billing parameter");
            }
            parametersList.add(1,billingParameterInstance.getname());
            parametersList.add(2,billingParameterInstance.getvalue());

            if (doesExistsInBothApplications) {
                parametersList.add(3,basicParameterInfo.getValues()[0]);
                message = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.PARAMETER_MISMATCH, parametersList.toArray(new String[parametersList.size()]));
            } else {
                message = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.MISSING_PARAMETER, parametersList.toArray(new String[parametersList.size()]));
            }
            return message;
        }

        public String getName() {
            return billingParameterInstance.getname();
        }

        public String getValue() {
            return billingParameterInstance.getvalue();
        }

        public boolean isShared() {
            return billingParameterInstance.getlevel() == BillingParameterLevelTP.SH;
        }

        /**
         * Writes one CSV line: customer, subscriber (or "GLP AP_ID=" plus the AP id), instance, PP
         * name, parameter name, OMS value, CM value and, when updating, the update result.
         */
        public void toFile(FileWriter fw, boolean isUpdate) throws IOException {
            fw.write(product.getCustomerIdVal());
            fw.write(',');
            if (product.getServiceTypeVal() == DynServiceTypeTP.GLP) {
                fw.write("GLP AP_ID=");
                fw.write(product.getAPId());
            } else {
                fw.write(product.getsubscriberID());
            }
            fw.write(',');
            fw.write(String.valueOf(getInstance()));
            fw.write(',');
            fw.write(apPricePlan.getNameForMessage());
            fw.write(',');
            fw.write(billingParameterInstance.getname());
            fw.write(',');
            fw.write(billingParameterInstance.getvalue());
            fw.write(',');
            fw.write(basicParameterInfo.getValues()[0]);
            fw.write(',');
            // The CM update runs while the line is written, one connector call per mismatch. Its
            // result message fills the last column.
            if (isUpdate) {
                fw.write(updateSubscriberParameterInCM(getName(),getValue(), isResource, isShared()));
            }
            fw.write('\n');
        }
    }

    /**
     * @return True if and only if this PP should be updated. That is, if it is a duplicate of
     * another PP, is missing in the CM, has a wrong status or has parameter mismatches.
     */
    public boolean isToUpdate() {
        if (duplicatedPP != null || isMissing || attrMismatchList != null || isWrongStatus) {
            return true;
        }
        return false;
    }

    public int getInstance() {
        return billingId;
    }

    /**
     * Three request shapes are built. GLP always updates the agreement parameter (2004) by
     * agreement number, even for resources. Otherwise a non-resource updates the subscriber
     * parameter (2001) and a resource updates the subscriber resource (2002).
     */
    private String updateSubscriberParameterInCM(String name, String value, boolean isResourse, boolean isShared) {
        String response = null;;
        LogicalResourceInfo logicalResourse = null;//this is the default
        ParameterInfo parameterInfo = null;//if a billing parameter was found, then this is not null
        Object[] input = null;
        try {
            // A new connector session is opened for every single parameter update.
            ConnectorSession connectorSession = new ConnectorSession("GetSubscriberInfo");
            ActivityInfo activityInfo = new ActivityInfo();
            int functionId;
            if (product.getServiceTypeVal() == DynServiceTypeTP.GLP) {
                AgreementIdInfo agreementIdInfo = new AgreementIdInfo();
                agreementIdInfo.setAgreementNo(aAgreementNo);
                RefreshModeInfo refreshModeInfo = new RefreshModeInfo();
                parameterInfo = new ParameterInfo();
                parameterInfo.setName(name);
                parameterInfo.setValues(new String[]{value});
                // A shared parameter is sent without an offer instance id; any other parameter is
                // bound to this PP's billing id.
                if (!isShared) {
                    parameterInfo.setOfferInstanceId(billingId);
                }
                input = new Object[]{agreementIdInfo, parameterInfo, refreshModeInfo, activityInfo};
                functionId = UPDATE_AGREEMENT_PARAMETER;
            } else {
                if (!isResourse) {
                    SubscriberIdInfo subscriberIdInfo = new SubscriberIdInfo();
                    // The subscriber ID must parse as an int. A NumberFormatException is caught
                    // below and reported as a failure.
                    subscriberIdInfo.setSubscrNumber(Integer.valueOf(product.getsubscriberID()));
                    parameterInfo = new ParameterInfo();
                    parameterInfo.setName(name);
                    parameterInfo.setValues(new String[]{value});
                    if (!isShared) {
                        parameterInfo.setOfferInstanceId(billingId);
                    }
                    input = new Object[]{subscriberIdInfo, parameterInfo, activityInfo};
                    functionId = UPDATE_SUBSCRIBER_PARAMETER;
                } else {
                    SubscriberIdInfo subscriberIdInfo = new SubscriberIdInfo();
                    subscriberIdInfo.setSubscrNumber(Integer.valueOf(product.getsubscriberID()));
                    logicalResourse = new LogicalResourceInfo();
                    logicalResourse.setName(name);
                    logicalResourse.setValues( new String[]{value});
                    // A resource update carries no offer instance id, so the shared flag has no
                    // effect on it.
                    input = new Object[]{subscriberIdInfo, logicalResourse, activityInfo, new ActivityDateInfo()};
                    functionId = UPDATE_SUBSCRIBER_RESOURSE;
                }
            }
            // The connector can return an Exception instead of throwing it. Rethrowing sends both
            // cases through the same catch.
            Object retValue = connectorSession.invoke(functionId, input);
            if (retValue instanceof Exception) {
                throw (Exception) retValue;
            }
        } catch (Exception e) {
            // Failures do not propagate. The caller gets a PARAMETER_FAILURE text holding the
            // billing id and the exception message.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            LOG.error(msg.getMsgText());
            msg.displayMsg();
            IlSession.getSession().getMessageStack().push(msg);
            response = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.PARAMETER_FAILURE, new String[] {String.valueOf(billingId), e.getMessage()});
            return response;
        }
        response = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.PARAMETER_SUCCESS, new String[] {String.valueOf(billingId)});
        return response;
    }

    /**
     * this method uses the CM GetSubscriberInfo connector to update the
     * parameters that need to be updated in the CM.
     *
     */
    public String invokeCMToUpdateParameter() throws Exception {
        // Each mismatch is sent to the CM in list order. Only the response of the last update is
        // returned.
        String response = "";
        if (attrMismatchList != null && !attrMismatchList.isEmpty()) {
            for (AttrMismatch attrMismatch : attrMismatchList) {
                String name = attrMismatch.getName();
                String value = attrMismatch.getValue();
                boolean isResourse = attrMismatch.isResource;
                boolean isShared = attrMismatch.isShared();
                response = updateSubscriberParameterInCM(name, value, isResourse, isShared);
            }
        } else {//no updates required
            response = ReconUtils.getMessage(ReconToolErrorCodesAndDescriptions.NO_UPDATES_REQUIRED, new String[] {String.valueOf(billingId)});
        }
        return response;

    }

    /**
     * write a line into the local/shared file that describes this object's
     * data and the needed data to be inserted
     *
     * @param fw
     * @throws IOException
     */
    public void toFile(FileWriter fw, boolean isUpdate) throws IOException {
        // Uses the same precedence as toString: a duplicate line first, then missing or wrong
        // status, then one line per attribute mismatch.
        if (duplicatedPP != null) {
            fw.write(product.getCustomerIdVal());
            fw.write(',');
            if (product.getServiceTypeVal() == DynServiceTypeTP.GLP) {
                fw.write("GLP AP_ID=");
                fw.write(product.getAPId());
            } else {
                fw.write(product.getsubscriberID());
            }
            fw.write(',');
            fw.write(String.valueOf(getInstance()));
            fw.write(',');
            fw.write(apPricePlan.getNameForMessage());
            // The four commas leave the parameter name and both value columns empty. This puts the
            // note in the same column as the update result of attribute lines.
            fw.write(",,,,");
            fw.write("Duplicated to "+duplicatedPP.getInstance()+" ");
            if (isUpdate) {// cancel BO PP TPC
                // The cancel runs first. The BO is re-added only when at least one OMS row was
                // changed; otherwise only the note is written.
                if (!removePPFromOMS()) {// cancel
                    fw.write(" Can't cancel instance '" + apPricePlan.getbillingID() + "' in OMS ");
                } else {// create BO PP TPC
                    // The in-memory PP is marked cancelled before being passed to handleAddBO.
                    apPricePlan.setItemStatusVal(APStatusTP.CE);
                    apPricePlan.setVersionStateVal(APStateTP.AS);
                    fw.write(ReconTool.handleAddBO(apPricePlan, product));
                }
            }
            fw.write('\n');
        } else if (isMissing || isWrongStatus) {
            fw.write(product.getCustomerIdVal());
            fw.write(',');
            if (product.getServiceTypeVal() == DynServiceTypeTP.GLP) {
                fw.write("GLP AP_ID=");
                fw.write(product.getAPId());
            } else {
                fw.write(product.getsubscriberID());
            }
            fw.write(',');
            fw.write(String.valueOf(getInstance()));
            fw.write(',');
            fw.write(apPricePlan.getNameForMessage());
            fw.write(",,,,");
            fw.write(isMissing ? " Missing in CM " : " Wrong Status ");
            if (isUpdate) {
                fw.write(ReconTool.handleAddBO(apPricePlan, product));
            }
            fw.write('\n');
        } else if (attrMismatchList != null) {
            for (AttrMismatch attrMismatch : attrMismatchList) {
                attrMismatch.toFile(fw, isUpdate);
            }
        }

    }

    /**
     * execute an update query in the OMS database in order to
     * cancel the pp
     */
    private boolean removePPFromOMS() {
        // Sets state 'CA' on every tbap_price_plan row with this billing id. It returns true when
        // at least one row was changed.
        String sql = "update tbap_price_plan set state='CA', ctdb_last_updator = 'ReconTool Cancel', ctdb_upd_datetime = sysdate where billing_id='" + billingId + "'";
        int result = ReconUtils.updateOMSDB(sql);
        return result > 0;
    }

    public boolean isActive() {
        // Every status other than CE counts as active, so only CE price plans are left out of the
        // duplicate check.
        return apPricePlan.getItemStatusVal() != APStatusTP.CE;
    }

    /**
     * marks this PP as a duplicate of the given PP
     *
     * @param duplicatedPP
     */
    public void setIsDuplicatedTo(PPDiff duplicatedPP) {
        this.duplicatedPP = duplicatedPP;
    }
}
