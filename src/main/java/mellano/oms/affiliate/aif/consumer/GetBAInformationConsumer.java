/*
 * Consumer for a billing-arrangement information lookup that keeps an identifier holder and a
 * result holder beside the inherited operation inputs. createAndInit creates the instance through
 * the factory and calls setInput, which fills the inputs field only when it is empty.
 * getOperationInputs just casts that field, so it returns null unless setInput has run.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.bl3g.datatypes.BaIdInfo;
import mellano.bl3g.datatypes.BaInfo;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.InvoicingServicesDomain.BillingArrangementServicesGetBAInformationInputs;
import com.mellano.services.cust.InvoicingServicesDomain.BillingArrangementServicesGetBAInformationResults;

public class GetBAInformationConsumer extends ExtOperationBase<BillingArrangementServicesGetBAInformationInputs,BillingArrangementServicesGetBAInformationResults>
{
	public static final String operationName = "com.mellano.services.cust.InvoicingServicesDomain.BillingArrangementServices.getBAInformation";
	/**
	 * Only stored and returned by this class; no method here reads it.
	 */
	private BaIdInfo baIdInfo;
	/**
	 * Only stored and returned here, like the identifier holder above.
	 */
	private BaInfo baInfo;

	public void setBaIdInfo(BaIdInfo baIdInfo)
	{
		this.baIdInfo = baIdInfo;
	}

	public BaIdInfo getBaIdInfo()
	{
		return baIdInfo;
	}

	public void setBaInfo(BaInfo baInfo)
	{
		this.baInfo = baInfo;
	}

	public BaInfo getBaInfo()
	{
		return baInfo;
	}

	protected String getOperationName()
	{
		return operationName;
	}

	protected BillingArrangementServicesGetBAInformationInputs getOperationInputs()
	{
		return (BillingArrangementServicesGetBAInformationInputs) operationInputs;
	}

	public static GetBAInformationConsumer createAndInit()
	{
		GetBAInformationConsumer getBAInformationConsumer = (GetBAInformationConsumer) Factory.CreateAnon(GetBAInformationConsumer.class);
		getBAInformationConsumer.setInput();

		return getBAInformationConsumer;
	}

	protected void setInput()
	 {
		 // The null check keeps an inputs object that is already present, so a second setInput
		 // call does not discard values set on it.
		 if(operationInputs  == null)
			 operationInputs = (BillingArrangementServicesGetBAInformationInputs) Factory.CreateAnon(BillingArrangementServicesGetBAInformationInputs.class);
	 }
}
