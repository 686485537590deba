/*
 * Wraps the customer details validation operation named by operationName and holds a customer id
 * and a DemographicInfoResponse next to the base class's typed inputs. createAndInit calls
 * setInput, which stores the inputs object that getOperationInputs creates lazily. Later calls to
 * getOperationInputs therefore return that same cached object.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExtValidateCustomerDetailsInputs;
import com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExtValidateCustomerDetailsResults;
import com.crmimpl.crm.api.crmoms.demographicinfo.lib.DemographicInfoResponse;

public class ValidateCustomerDetailsService extends ExtOperationBase<XICrmOmsApiExtValidateCustomerDetailsInputs, XICrmOmsApiExtValidateCustomerDetailsResults>
{

	public final static String operationName = "com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExt.validateCustomerDetails";
	/**
	 * These fields are public, so they can be written directly as well as through the setters
	 * below.
	 */
	public String mCustomerId;
	public DemographicInfoResponse mDemographicInfo;

	public static ValidateCustomerDetailsService createAndInit()
	{
		ValidateCustomerDetailsService validateCustomerDetails = (ValidateCustomerDetailsService) Factory
				.CreateAnon(ValidateCustomerDetailsService.class);
		validateCustomerDetails.setInput();
		return validateCustomerDetails;
	}
	

	protected String getOperationName() 
	{
		return operationName;
	}
	
    public void setInput()
    {
        setOperationInputs(getOperationInputs());
    }
    
	@Override
    protected  XICrmOmsApiExtValidateCustomerDetailsInputs getOperationInputs()
    {
         // The inputs are created only once. Repeated calls, including the one in setInput, reuse
         // the object held in the inherited operationInputs field, so values set on it persist.
         if (operationInputs == null) 
         {
             operationInputs = new XICrmOmsApiExtValidateCustomerDetailsInputs();
         }

         return (XICrmOmsApiExtValidateCustomerDetailsInputs) operationInputs;
    }
	
	public void setCustomerId(String iCustomerId)
	{
		mCustomerId = iCustomerId;
	}
	
	public String getCustomerId()
	{
		return mCustomerId;
	}
	
	public void setDemographicInfo(DemographicInfoResponse iDemographicInfo)
	{
		mDemographicInfo = iDemographicInfo;
	}
	
	public DemographicInfoResponse getDemographicInfo()
	{
		return mDemographicInfo;
	}
	

}
