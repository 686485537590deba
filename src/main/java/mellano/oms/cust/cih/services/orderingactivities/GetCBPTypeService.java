/*
 * Answers a customer-type query in one of two modes, chosen by the input's proposal flag.
 * inputMapping copies the customer type, sub-type and business type into fields, and in proposal
 * mode also the contact type. executeImpl then either uses CBPType to check whether that type
 * triple fits the contact type, or fetches the billing-profile values for the triple.
 * outputMapping writes exactly one of the two results into a new output object.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.CBPType;
import mellano.oms.cust.infra.CBPTypeKey;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.rvt.domain.CustomerBusinessTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CustomerSubTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CustomerTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderingDomainRVT;
import com.mellano.cih.services.orderingactivities.lib.GetCBPTypeInput;
import com.mellano.cih.services.orderingactivities.lib.GetCBPTypeOutput;
import mellano.oms.cust.infra.MsgImpl;

public class GetCBPTypeService extends CihStatelessServiceBase
{
	private GetCBPTypeInput serviceInput;
	private GetCBPTypeOutput serviceOutput;

	private CustomerTypeRVT _custType;
	private CustomerSubTypeRVT _custSubType;
	private CustomerBusinessTypeRVT _custBusType;
	private String _isProposal;
	private String _contactType;

	/**
	 * Filled only outside proposal mode.
	 */
	private OrderingDomainRVT _custAnyTypeList[];
	
	private boolean _isProspectProposal = false;
	private boolean _isCBPAlignedWithContactType = false;

	public GetCBPTypeInput getGetCBPTypeInput()
	{
		return serviceInput;
	}

	public void setGetCBPTypeInput(GetCBPTypeInput serviceInput)
	{
		this.serviceInput = serviceInput;
	}

	public GetCBPTypeOutput getGetCBPTypeOutput()
	{
		return serviceOutput;
	}

	public void setGetCBPTypeOutput(GetCBPTypeOutput serviceOutput)
	{
		this.serviceOutput = serviceOutput;
	}

	protected void inputMapping() throws CihBaseException
	{
		// With no input, every field keeps its default, so proposal mode stays off; the
		// billing-profile branch in executeImpl then fails on the null customer type, and its
		// catch returns errorCN.
		if ( this.serviceInput == null)
		{
			return;
		}

		_custType = this.serviceInput.getCustomerTypeX9();
		_custSubType = this.serviceInput.getCustomerSubTypeX9();
		_custBusType = this.serviceInput.getCustomerBusinessTypeX9();
		// Only the text "true", in any letter case, turns proposal mode on; null or any other
		// value leaves it off.
		_isProspectProposal = (this.serviceInput.getIsInProposalModeX9()!=null) && this.serviceInput.getIsInProposalModeX9().equalsIgnoreCase("true");
		if (_isProspectProposal)
			_contactType = this.serviceInput.getContactTypeX9();
	}

	protected ErrorCode executeImpl() throws CihBaseException
	{
		try
		{
			if (_isProspectProposal)
			{
				// The three types are compared by their string values, packed into one key.
				CBPTypeKey key = new CBPTypeKey(
								_custType.getValueAsString(), 
								_custSubType.getValueAsString(), 
								_custBusType.getValueAsString());
				_isCBPAlignedWithContactType = CBPType.isCBPAlignedWithContactType(key, _contactType);
			}
			else 
			{
				_custAnyTypeList = CBPType.getCustomerBillingProfileRVTs(
								_custType.getValueAsString(),
								_custSubType.getValueAsString(),
								_custBusType.getValueAsString());
			}
		}
    catch(Exception e)
		{
      // Any failure in either branch, including a null type, is reported as a message on the
      // session stack and returned as errorCN.
      IlMessage msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN, "Exception occured in GetCBPTypeService.executeImpl()");
      IlSession.getSession().getMESSAGE_STACKVal().push(msg);
      return ErrorCode.errorCN;
		}

		return ErrorCode.successCN;
	}

	@Override
	protected Object outputMapping() throws CihBaseException
	{
    // A fresh output object is built on each call, replacing anything set through
    // setGetCBPTypeOutput.
    this.serviceOutput = new GetCBPTypeOutput();
    try
    {
			if (_isProspectProposal)
				this.serviceOutput.setIsCBPAlignedWithContactTypeX9(_isCBPAlignedWithContactType);
			else
				this.serviceOutput.setCustomerAnyTypeListX9(_custAnyTypeList);
    }
    catch(Exception e)
    {
      // A failure here is only reported on the message stack; the output object is still returned.
      IlMessage msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN, "Exception occured in GetCBPTypeService.outputMapping()");
      IlSession.getSession().getMESSAGE_STACKVal().push(msg);
    }

		return this.serviceOutput;

	}
}
