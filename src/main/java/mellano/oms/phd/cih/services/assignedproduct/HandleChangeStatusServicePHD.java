/*
 * Validates a change-status request and registers it with HandleChangeStatusPHD for automatic
 * launch, then returns an empty output. inputMapping must accept the input before executeImpl
 * runs; executeImpl passes the input on unchanged, and the error code it gets back becomes the
 * service result.
 */
package mellano.oms.phd.cih.services.assignedproduct;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.ics.HandleChangeStatusPHD;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.HandleChangeStatusInput;
import com.mellano.cih.services.assignedproduct.lib.HandleChangeStatusOutput;

public class HandleChangeStatusServicePHD extends CihStatelessServiceBase
{
	/*************************************************************
	 * MEMBERS
	 *************************************************************/
	public HandleChangeStatusInput handleChangeStatusInput;

	public EncodedStringType.EncodedString action = null;

	/*************************************************************
	 * BUSINESS LOGIC
	 *************************************************************/
	@Override
	protected void inputMapping() throws CihBaseException
	{
		if (getHandleChangeStatusInput() == null)
		{
			throw new InvalidUsageException();
		}

		// Because the values are trimmed, a whitespace-only value such as "  " counts as missing,
		// the same as null.
		if (handleChangeStatusInput.getCustomerIDX1() == null
				|| handleChangeStatusInput.getCustomerIDX1().trim().length() == 0)
		{
			throw new InvalidUsageException("The customer ID is null");
		}

		if (handleChangeStatusInput.getSubscriberIDX1() == null
				|| handleChangeStatusInput.getSubscriberIDX1().trim().length() == 0)
		{
			throw new InvalidUsageException("The subscriber ID is null");
		}

		if (handleChangeStatusInput.getChangeStatusActionX1() == null
				|| handleChangeStatusInput.getChangeStatusActionX1().trim().length() == 0)
		{
			throw new InvalidUsageException("The change status action is null");
		}
		
		// The action must first be a known ActionTypeTP code, and then also a collection order
		// action.
		if (!isValidCollectionActionType(handleChangeStatusInput.getChangeStatusActionX1()))
		{
			throw new InvalidUsageException("The change status action has an invalid value");
		}
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException
	{
		// A new handler object is created for each execution, so nothing carries over between
		// requests.
		HandleChangeStatusPHD hChargeStat = HandleChangeStatusPHD.createHandleChangeStatusObj();

		ErrorCode errorCode =
				hChargeStat.registerToAutoLaunch(handleChangeStatusInput);

		return errorCode;
	}

	@Override
	protected Object outputMapping() throws CihBaseException
	{
		return new HandleChangeStatusOutput();
	}

	public HandleChangeStatusInput getHandleChangeStatusInput()
	{
		return handleChangeStatusInput;
	}

	public void setHandleChangeStatusInput(
			HandleChangeStatusInput handleChangeStatusInput)
	{
		this.handleChangeStatusInput = handleChangeStatusInput;
	}

	/**
	 * Returns a fresh, empty output on each call; nothing is stored in a member.
	 */
	public HandleChangeStatusOutput getHandleChangeStatusOutput()
	{
		return new HandleChangeStatusOutput();
	}
	
	public boolean isValidCollectionActionType(String iChangeStatucAction)
	{
		boolean isValid = false;
		EncodedStringType.EncodedString encodedString = 
					ActionTypeTP.def.findByCode(iChangeStatucAction);
		
		// An unknown code returns false without asking OaNameGroupPHD.
		if (encodedString == null)
		{
			return isValid;
		}
		
		isValid =
				OaNameGroupPHD.getInst().isCollectionOA((ActionTypeTP.ActionType)encodedString);
		return isValid;
	}
}
