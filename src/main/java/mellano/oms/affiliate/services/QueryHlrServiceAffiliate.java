/*
 * Builds an HLR query request from an order action and sends it through the affiliate external
 * interface to read the last IMEI the HLR recorded. createHlrRequest must run first, because
 * callHlrAPI uses the stored request field and returns null without it. The request carries
 * affiliate and market codes, subscription ID, plan type, service type, the offer's additional
 * indicator and, when enabled by configuration, an HLR ID derived from the SIM's IMSI. Every
 * failure path in callHlrAPI returns null rather than throwing.
 */
package mellano.oms.affiliate.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.aif.consumer.ElementObject;
import mellano.oms.affiliate.aif.consumer.QueryHlrRequest;
import mellano.oms.affiliate.aif.consumer.QueryHlrResponse;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.affiliate.osmediation.ExternalInterfaceAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;

public class QueryHlrServiceAffiliate {

    private static Log _log = LogManagerFactory.get().find(QueryHlrServiceAffiliate.class);

    private QueryHlrRequest request;

    public QueryHlrRequest getRequest() {
        return request;
    }

    /**
     * A null order action only logs an error, so any request built by an earlier call is kept.
     */
    public void createHlrRequest(OmOrderActionImpl oa) {

        if (oa != null) {
            createAndInit(oa);
        } else {
            _log.error("QueryHlrServiceAffiliate.createHlrRequest(OmOrderActionImpl) --> OrderAction is null");
        }

    }

    private void createAndInit(OmOrderActionImpl orderAction) {
        request = new QueryHlrRequest();
        request.setAffiliateID(ActivityServicesImpl.getInst().getAffiliateCode());
        request.setHLRID(getHlrIdFromAAM(orderAction));
        request.setMarketID(ActivityServicesImpl.getInst().getAffiliateMarketCode());
        request.setSubscriptionID(orderAction.getAPITEM_RELVal().getServiceIdVal());

        ApItem mainItem = orderAction.getAPITEM_RELVal();
        String additionalInd = null;

        // The additional indicator stays null when the order action has no item or the item has no
        // offer.
        if (mainItem != null && mainItem.getOffer() != null) {
            additionalInd = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Additional Indicator");
        }

        request.setAdditionaIndicator(additionalInd);

        request.setPlanType(getPlanType(orderAction));
        request.setServiceType(orderAction.getServiceType());
    }

    private String getPlanType(OmOrderActionImpl orderAction) {

        String planType = null;
        Object planTypeVal = orderAction.getAPITEM_RELVal().getAtrValue("Plan_Type");
        planType = planTypeVal == null ? null : planTypeVal.toString();

        // Example: if Plan_Type is missing or "", the Plan_Type_WL attribute is used instead; a
        // non-empty Plan_Type wins.
        if (planType == null || planType.isEmpty()) {
            planType = orderAction.getAPITEM_RELVal().getAtrValue("Plan_Type_WL").toString();
        }

        return planType;
    }

    private String getHlrIdFromAAM(OmOrderActionImpl oa) {
        // When the HLR_ID_ENABLED setting is off, the request's HLR ID is null.
        if (isToUseHlrId()) {
            RuleAuxMethodsInterfaceImpl simComponent = EPCDependentServices.getInstance()
                    .getSimComponentFromMainNode(oa.getAPITEM_RELVal().getMainItemVal());
            String imsi = simComponent.getAttribute("IMSI_ATT");
            String hlrId = JdbcBridgeImpl.getHlrId(imsi);
            // The raw HLR ID looked up for the IMSI is mapped to the value sent in the request.
            String translatedValue = JdbcBridgeImpl.translateHlrId(hlrId);

            // An empty raw or translated value is only logged, and the translated value is still
            // returned as is.
            if (Utils.isNullOrEmpty(hlrId) || Utils.isNullOrEmpty(translatedValue)) {
                _log.info("--> HlrId returned from AAM/CRM is null. OrderActionId= " + oa.getorderUnitId() + " IMSI = "
                        + imsi + " hlrId= " + hlrId + "| translatedValue= " + translatedValue);
            }

            return translatedValue;
        }
        return null;
    }

    private boolean isToUseHlrId() {
        String shouldUse = ConfigItemServicesAffiliate.getConfigValueByName("HLR_ID_ENABLED");
        // Only the exact string "Y" enables the HLR ID; values such as "y" or "Yes" leave it
        // disabled.
        boolean isToUse = (!Utils.isNullOrEmpty(shouldUse) && "Y".equals(shouldUse)) ? true : false;

        return isToUse;
    }

    public String callHlrAPI() {
        if (getRequest() == null) {
            _log.error("--> QueryHlr: Request is null.");
            return null;
        }
        if (_log.canLogDebug()) {
            _log.debug("==> Calling Hlr API to get last IMEI used");
        }

        AnyObjectHolder responseHolder = new AnyObjectHolder();
        ErrorCode errorCode = ExternalInterfaceAffiliate.getExternalInterfaceAffiliate().queryHlr(getRequest(),
                responseHolder);

        if (errorCode != ErrorCode.successCN) {
            _log.error("==> Error while calling QueryHLR API. Returning null");
            return null;
        }

        QueryHlrResponse hlrResponse = (QueryHlrResponse) responseHolder.value;
        String lastIMEIUsed = null;

        // A response with no child elements cannot hold an IMEI, so null is returned.
        if (hlrResponse == null || UtilsImpl.isNullOrEmpty(hlrResponse.getElementObject().getListOfChildElements())) {
            _log.error("==> Error while calling QueryHLR API. List of Child Elements is null or empty, "
                    + "it's not possible to retrieve the used IMSI. Returning null");
            return null;
        }

        lastIMEIUsed = getElementObjectAttributeValue(hlrResponse, "IMEI");
        return lastIMEIUsed;
    }

    private String getElementObjectAttributeValue(QueryHlrResponse hlrResponse, String attName) {
        ElementObject[] listOfChildElements = hlrResponse.getElementObject().getListOfChildElements();
        String attValue = null;

        // Names are matched without regard to case and the loop does not stop at a match, so when
        // several elements match, the last one's value is returned; with no match the result is
        // null.
        for (ElementObject elementObject : listOfChildElements) {
            if (attName.equalsIgnoreCase(elementObject.getHlrAttributeName())) {
                attValue = elementObject.getHlrAttributeValue();
            }
        }
        return attValue;
    }
}
