package mellano.oms.cust.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.BusinessTypeTP;
import mellano.oms.infra.domains.CustomerSubTypeTP;
import mellano.oms.infra.domains.CustomerTypeTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.osact.foundation.SelectOffersAndProducts;

public abstract class SelectOffersAndProductsImpl extends SelectOffersAndProducts {

	public static final String atch$SelectOffersAndProductsImpl$PrimaryKey = "ObjName"; //$NON-NLS-1$
		
	private static final Log LOG = LogManagerFactory.get().find(SelectOffersAndProductsImpl.class);
	/**
	 * Initializes the activity form controls states and values.
	 * @param ioIsToPromptForm - A link to the boolean variable indicating whether the activity should prompt the form.
	 * This holder also serves as communication bridge between the form and the infrastructure
	 * as it can be updated by the form.
	 * @return The return code to be given to next activity.
	 */
	public ErrorCode load(BooleanHolder ioIsToPromptForm) {
		ErrorCode status = super.load(ioIsToPromptForm);
		return status;
	}
	
	/**
	 * Updates the business objects according to the activity decisions.
	 * @param oCompletionStatus - The status under which the activity has completed.
	 * @return The return code to be given to next activity.
	 */
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
	{		
		OmOrderActionImpl oaImpl = (OmOrderActionImpl)this.getorderActionRef();
		// set the time zone on the main item before saving
		ApTechImpl mainItem = (ApTechImpl)oaImpl.getAPITEM_RELVal();
		if(mainItem !=null){
			mainItem.setTimeZoneId(AmxInitializer.getInstance().getAmxTimeZone());
		}
		// The time zone is set before the base save so the main item carries it when saved.
		ErrorCode errorCode = super.save(oCompletionStatus);
		String caseType=null;
		if(errorCode==ErrorCode.successCN){

			OmOrderImpl orderImpl = (OmOrderImpl) oaImpl.getorder();
			// Only in PR order mode are the chosen customer type, subtype and business type copied
			// to the order, each only when non-null. Nothing is copied when the base save failed.
			if(orderImpl.getOrderModeVal() == DynOrderModeTP.PR)
			{

				if(getcustomerType()!=null){
					orderImpl.setCustomerTypeVal(getcustomerType().getCode());

				}

				if(getcustomerSubType()!=null){
					orderImpl.setCustomerSubTypeVal(getcustomerSubType().getCode());
				}

				if(getcustomerBusinessType()!=null){
					orderImpl.setCustomerBusTypeVal(getcustomerBusinessType().getCode());
				}

			}

		}

		return errorCode;	
	}

/**
 * @return the customerType
 */
public abstract CustomerTypeTP.CustomerType getcustomerType();
	

	/**
	 * @param customerType the customerType to set
	 */
public abstract void setcustomerType(CustomerTypeTP.CustomerType customerType);		

/**
 * @return the customerSubType
 */
public abstract CustomerSubTypeTP.CustomerSubType getcustomerSubType() ;
		
/**
 * @param customerSubType the customerSubType to set
 */
public abstract void setcustomerSubType(CustomerSubTypeTP.CustomerSubType customerSubType);

/**
 * @return the customerBusinessType
 */
public abstract BusinessTypeTP.BusinessType getcustomerBusinessType() ;
	

/**
 * @param customerBusinessType the customerBusinessType to set
 */
public abstract void setcustomerBusinessType(BusinessTypeTP.BusinessType customerBusinessType);

	/**
	 * Returns true the first time customer data should be retrieved from external systems and
	 * false afterwards.
	 */
	public boolean isRetrieveCustomerFromExternalSystem(){
		// One-shot flag that starts true for each instance. Only the first call returns true,
		// until setCustomerDataShouldBeUpdated(true) re-arms it.
		if (isCustomerDataShouldBeUpdated()){
			setCustomerDataShouldBeUpdated(false);
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Indicates whether Customer Data should be updated from ExternalSystems. 
	 * After retrieving Customer Data for the first time, flag will be cleared.
	 */
	private boolean isCustomerDataShouldBeUpdated = true;

	protected boolean isCustomerDataShouldBeUpdated() {
		return isCustomerDataShouldBeUpdated;
	}

	protected void setCustomerDataShouldBeUpdated(boolean isCustomerDataShouldBeUpdated) {
		this.isCustomerDataShouldBeUpdated = isCustomerDataShouldBeUpdated;
	}

}
