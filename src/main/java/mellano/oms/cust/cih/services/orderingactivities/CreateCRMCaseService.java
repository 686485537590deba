/*
 * Creates a CRM case from contract input. inputMapping rejects missing input and empty mandatory
 * fields, then copies the fields. executeImpl builds a CREDIT_EXC case and submits it through
 * OmsCrmInterfaceImpl, choosing what the case carries from the activity name. errorFlag and
 * crmCaseImpl carry the result from executeImpl to outputMapping, which reports the status and, on
 * success, the case id and its three type levels.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.orderingactivities.ActivityServiceBase;
import mellano.oms.cust.osmediation.CRMCaseTypeEnum;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.cust.osmediation.CrmCaseType;
import mellano.oms.cust.osmediation.OmsCrmInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrder;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.CreateCRMCaseInput;
import com.mellano.cih.services.orderingactivities.lib.CreateCRMCaseOutput;

/**
 * This class creates a case in CRM.
 */
public class CreateCRMCaseService extends ActivityServiceBase
{
    protected CreateCRMCaseInput createCRMCaseInput;
    protected CreateCRMCaseOutput createCRMCaseOutput;
	private String contactId;
	private String ban;
	private String customerId;
	private String orderId;
	private String activityName;
	private String actionType;
	private String omsCaseCondition;
	private CrmCaseImpl crmCaseImpl;
	/**
	 * Reset at the start of each executeImpl and set only when creation returns errorCN.
	 */
	private boolean errorFlag;

	private static final Log log =LogManagerFactory.get().find(CreateCRMCaseService.class);
	/**
	 * @param val
	 *            The createCRMCaseInput to set.
	 */
	public void setCreateCRMCaseInput(CreateCRMCaseInput val)
	{
		this.createCRMCaseInput = val;
	}

	/**
	 * @return createCRMCaseInput Returns the createCRMCaseInput.
	 */
	public CreateCRMCaseInput getCreateCRMCaseInput()
	{
		return createCRMCaseInput;
	}
	/**
	 * @param val
	 *            The createCRMCaseOutput to set.
	 */
	public void setCreateCRMCaseOutput(CreateCRMCaseOutput val)
	{
		this.createCRMCaseOutput = val;
	}

	/**
	 * @return createCRMCaseOutput Returns the createCRMCaseOutput.
	 */
	public CreateCRMCaseOutput getCreateCRMCaseOutput()
	{
		return createCRMCaseOutput;
	}

	@Override
	protected void inputMapping() throws CihBaseException
	{
		if (getCreateCRMCaseInput() == null)
		{
			// Input must be set through the setter before mapping; it is checked before any field
			// is read.
			throw new InvalidUsageException("Object CreateCRMCaseInput is mandatory.");
		}

		this.ban= getCreateCRMCaseInput().getBanX9();
		this.contactId=getCreateCRMCaseInput().getContactIdX9();
		this.customerId=getCreateCRMCaseInput().getCustomerIdX9();
		this.orderId=getCreateCRMCaseInput().getOrderIdX9();
		this.activityName=getCreateCRMCaseInput().getActivityNameX9();
		this.actionType=getCreateCRMCaseInput().getActionTypeX9();
		this.omsCaseCondition=getCreateCRMCaseInput().getOMSCaseConditionX9();
		
		// Contact id, activity name, action type and case condition are mandatory; ban, customer
		// id and order id may be empty at this stage.
		if(Utils.isNullOrEmpty(contactId))
		{
			throw new InvalidUsageException("Input parameter Contact Id is mandatory and can not be empty.");
		}
		
		if(Utils.isNullOrEmpty(activityName))
		{
			throw new InvalidUsageException("Input parameter Activity Name is mandatory and can not be empty.");
		}
		
		if(Utils.isNullOrEmpty(actionType))
		{
			throw new InvalidUsageException("Input parameter Action Type is mandatory and can not be empty.");
		}
		if(Utils.isNullOrEmpty(omsCaseCondition))
		{
			throw new InvalidUsageException("Input parameter Oms Case Condition is mandatory and can not be empty.");
		}
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException
	{

		ErrorCode status=ErrorCode.successCN;
		errorFlag=false;
		String OMSCondition=this.omsCaseCondition;
		// Every case created here has this type, whatever the activity or action type.
		CRMCaseTypeEnum crmCaseType = CRMCaseTypeEnum.CREDIT_EXC;
		// For the credit-check activity, customer, order id and activity name go into the case and
		// no order object is passed. Any other activity gets only the contact, and the order is
		// looked up by orderId and passed instead.
		if("ACTIVITY_DISP_NAME_CheckCustomerCredit".equals(activityName))
		{
			crmCaseImpl=CrmCaseImpl.createAndInitCrmCase(crmCaseType,contactId,customerId,orderId,activityName);
			status=OmsCrmInterfaceImpl.getOmsCrmInstanceImpl().createCase(crmCaseImpl,null);
		}
		else{
			crmCaseImpl=CrmCaseImpl.createAndInitCrmCase(crmCaseType,contactId,null,null,null);
			status=OmsCrmInterfaceImpl.getOmsCrmInstanceImpl().createCase(crmCaseImpl,OmOrder.findOrderByOrderID(orderId));
		}
		// Only errorCN sets the flag; any other returned code leaves errorFlag false, so
		// outputMapping reports status true.
		if(status==ErrorCode.errorCN)
		{
			errorFlag=true;
			return status;
		}
			
		
		return status;
	}

	@Override
	protected Object outputMapping() throws CihBaseException
	{
		createCRMCaseOutput = new CreateCRMCaseOutput();
		// Status is the string "true" or "false"; the case id and type levels are filled only on
		// success, because crmCaseImpl is read only then.
		if(errorFlag){
			createCRMCaseOutput.setStatusX9("false");
		}else{
			createCRMCaseOutput.setStatusX9("true");
			createCRMCaseOutput.setCaseIdX9(crmCaseImpl.getCaseIDVal());
			CrmCaseType crmCaseType=crmCaseImpl.getcrmCaseType();
			createCRMCaseOutput.setCaseType1X9(crmCaseType.getCaseTypeLevel1Val());
			createCRMCaseOutput.setCaseType2X9(crmCaseType.getCaseTypeLevel2Val());
			createCRMCaseOutput.setCaseType3X9(crmCaseType.getCaseTypeLevel3Val());
		}
		return createCRMCaseOutput;

	}

}
