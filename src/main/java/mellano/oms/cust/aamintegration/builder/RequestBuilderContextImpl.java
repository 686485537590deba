package mellano.oms.cust.aamintegration.builder;

import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.Map;

/**
 * This class in an extension of RequestBuilderContext. The purpose of this
 * class is to provide data to the different request builders (both generic and
 * customized builders). For more details about customizations please refer to
 * AAM mapping configuration.
 *
 */
public class RequestBuilderContextImpl extends RequestBuilderContext {

	/**
	 * Filled by createAndInit from its argument; no other code in this class assigns it, so it is
	 * null for contexts built any other way.
	 */
	protected Map<String,Byte> creditLimitServicesStatusMap;
    private String networkElements;
    private String mOldMSISDN;

    /**
     * @return String: List of network elements to be added in business key
     */
	public String getNetworkElements() {
		return networkElements;
	}
	
	/**
     * @param networkElements: Set the list of network elements to be added in business key
     */
	public void setNetworkElements(String networkElements) {
		this.networkElements = networkElements;
	}
    /**
     * Returns the old MSISDN taken from the pre-activated kit, if set
     */
	public String getOldMSISDN() {
		return this.mOldMSISDN;
	}
    
    /**
     * Sets the old MSISDN taken from the pre-activated kit
     */
	public void setOldMSISDN(String mOldMSISDN) {
		this.mOldMSISDN= mOldMSISDN;
	}
	

	/**
	 * determines the sub type of the order action, which is used to select
	 * the request builder configuration
	 * 
	 * @return String the associated sub type
	 */
	@Override
    public String setSubType() {
        // Checks run in order and a later match overwrites an earlier one. So the SL/SF, RL/RF, CE
        // and CW mappings win over the prepaid check, which in turn wins over HC, CN and replace
        // offer. ES alone returns at once and can never be overridden.
        String oaType = getOAType();
        String newSubType = oaType;
        OmOrderActionImpl orderAction = (OmOrderActionImpl) getOrderAction();
        if (ActionTypeTPImpl.ES.getCode().equals(oaType)) {
          return "RE";
        }
        String reasonId = orderAction.getReasonIdVal();
        if (oaType.equals(ActionTypeTPImpl.HC.getCode())) {
            newSubType = "CN";
        }
        if (oaType.equals(ActionTypeTPImpl.CN.getCode())) {
            newSubType = "PI";
        }

        // A replace offer that also changes the MSISDN keeps the plain CH sub type.
        if (ActionTypeTPImpl.CH.getCode().equals(oaType) && orderAction.isPartOfReplaceOffer() && !isMsisdnChanged(orderAction)) {
            newSubType = defineSubTypeForReplaceOffer(orderAction);
        }
        // The factory uses this same test to pick PrepaidProvideRequestBuilder, so editing it
        // changes the sub type and the builder together.
        if (((RequestBuilderFactoryImpl) RequestBuilderFactoryImpl.getInstance()).isPrepaidDiffMechanismRequired(this)) {
        	newSubType = ActionTypeTPImpl.CH.getCode();
        }
        // suspend/resume variants are mapped to the plain suspend/resume sub types
        if (ActionTypeTPImpl.SL.getCode().equals(oaType) || ActionTypeTPImpl.SF.getCode().equals(oaType)) {
        	newSubType = ActionTypeTPImpl.SU.getCode();
        }
        if (ActionTypeTPImpl.RL.getCode().equals(oaType) || ActionTypeTPImpl.RF.getCode().equals(oaType)) {
        	newSubType = ActionTypeTPImpl.RS.getCode();
        }
        
        // Only a cease carrying reason NPDEAC is sent as PO; other ceases keep their own type.
        if ("NPDEAC".equals(reasonId) && ActionTypeTPImpl.CE.getCode().equals(oaType)) {
        	newSubType = ActionTypeTPImpl.PO.getCode();
        }
        if (ActionTypeTP.CW.getCode().equals(oaType)) {
          newSubType = ActionTypeTPImpl.CH.getCode();
        }
        return newSubType;
    }
	
	
	/**
	 * defines the sub type for replace offer, this function is used by derived
	 * request builders to override the sub type of replace offer
	 * 
	 * @param iOa
	 *            the order action (replace offer) that need to assign sub type to
	 * @return String the associated sub type
	 */
	protected String defineSubTypeForReplaceOffer(OmOrderActionImpl iOa) {
        // Falls back to the order action type when no migration test matches. The tests are not
        // exclusive here: if several are true, the last one listed decides.
        String newSubType = getOAType();
		if (ActivityServicesImpl.getInst().isMigrateFromPrepaidToPostpaid(iOa)) {
            newSubType = "MPRP";
        }

        if (ActivityServicesImpl.getInst().isMigrateFromPostpaidToPrepaid(iOa)) {
            newSubType = "MPPR";
        }
        
        if (ActivityServicesImpl.getInst().isMigrateFromPrepaidToHybrid(iOa)) {
            newSubType = "MPRH";
        }
        
        if (ActivityServicesImpl.getInst().isMigrateFromPostpaidToHybrid(iOa)) {
            newSubType = "MPH";
        }
        
        if (ActivityServicesImpl.getInst().isMigrateFromHybridToPostpaid(iOa)) 
            newSubType = "MHP";

        if (ActivityServicesImpl.getInst().isMigrateFromHybridToPrepaid(iOa)) 
            newSubType = "MHPR";
        
		return newSubType;
	}
	
	/**
	 * True only when both the current and the previous item carry a non-empty service ID and the
	 * two differ. A missing item or ID counts as unchanged.
	 */
	private boolean isMsisdnChanged(OmOrderActionImpl oa) {
		boolean isChanged = false;
		ApItem currItem = oa.getAPITEM_RELVal();
		ApItem prevItem = null;
		if (currItem != null && !Utils.isNullOrEmpty(currItem.getServiceIdVal())) {
			prevItem = currItem.getPreviousItem();
			if (prevItem != null && !Utils.isNullOrEmpty(prevItem.getServiceIdVal())) {
				isChanged = !currItem.getServiceIdVal().equals(prevItem.getServiceIdVal());
			}
		}
		return isChanged;
	}

    public static RequestBuilderContextImpl createAndInit(OmOrderAction orderAction, Map<String,Byte> creditLimitServicesStatusMap)
    {

        // The cast relies on RequestBuilderContext.create returning this class; any other type
        // throws ClassCastException here.
        RequestBuilderContextImpl context =  (RequestBuilderContextImpl)RequestBuilderContext.create(orderAction);
        context.creditLimitServicesStatusMap = creditLimitServicesStatusMap;

        // the old MSISDN comes from the pre-activated kit dynamic attribute
        	DynOrderingAtr oldMsisdnDynAtr = null;
        	// Only the customised order action carries the pre-activated kit attribute. For other
        	// types, and for an empty value, the old MSISDN stays null.
        	if(orderAction instanceof OmOrderActionImpl){
        		oldMsisdnDynAtr = ((OmOrderActionImpl) orderAction).getDynAtrByName(OmDYNAtrNameImplTP.PREACTIVATED_KIT_MSISDN);
        	}
            if(oldMsisdnDynAtr != null && !Utils.isNullOrEmpty(oldMsisdnDynAtr.getDynAtrValAsString())){
		   context.setOldMSISDN(oldMsisdnDynAtr.getDynAtrValAsString());
            }
        return context;
    }

	public Map<String,Byte> getCreditLimitServicesStatusMap()
    {
        return creditLimitServicesStatusMap;
    }
}
