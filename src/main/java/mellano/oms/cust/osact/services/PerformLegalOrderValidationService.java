/*
 * Checks, for each product ID in the input, whether the requested action type is a legal
 * transition from the item's current status. For restablish actions it also checks whether the
 * time since provisioning is still within a configured aging period. executeImpl collects a
 * failure message for each rejection and returns an error status, and outputMapping then turns
 * those messages into a ValidationFeedback. getAgingPeriod leaves the matching configuration in
 * profileVal, which checkForValidRestablish reads straight afterwards, so the two calls must stay
 * in that order.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.oms.affiliate.osmediation.RestablishPeriodConfBO;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.OaStateTransition;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.pc.ProductOfferDefinition;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.order.lib.PerformLegalOrderValidationInput;
import com.mellano.cih.services.order.lib.PerformLegalOrderValidationOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class PerformLegalOrderValidationService extends CihStatelessServiceBase{

	
	private static final Log log = LogManagerFactory.get().find(PerformLegalOrderValidationService.class);
	private PerformLegalOrderValidationInput performLegalOrderValidationInput;
	private PerformLegalOrderValidationOutput performLegalOrderValidationOutput;
	/**
	 * Collects messages across all products in one run, so a single response reports every
	 * failure.
	 */
	private List<IlMessage> listOfFailureMessages = new ArrayList<IlMessage>(); 

	private List<RestablishPeriodConfBO> retVal = null;
	/**
	 * Set by getAgingPeriod to the configuration it examined last, which is the matching one when
	 * a value is returned.
	 */
	private RestablishPeriodConfBO profileVal = null;
	
	
	/**
	 * @return the performLegalOrderValidationInput
	 */
	public PerformLegalOrderValidationInput getPerformLegalOrderValidationInput() {
		return performLegalOrderValidationInput;
	}



	/**
	 * @param performLegalOrderValidationInput the performLegalOrderValidationInput to set
	 */
	public void setPerformLegalOrderValidationInput(
			PerformLegalOrderValidationInput performLegalOrderValidationInput) {
		this.performLegalOrderValidationInput = performLegalOrderValidationInput;
	}



	/**
	 * @return the performLegalOrderValidationOutput
	 */
	public PerformLegalOrderValidationOutput getPerformLegalOrderValidationOutput() {
		return performLegalOrderValidationOutput;
	}



	/**
	 * @param performLegalOrderValidationOutput the performLegalOrderValidationOutput to set
	 */
	public void setPerformLegalOrderValidationOutput(
			PerformLegalOrderValidationOutput performLegalOrderValidationOutput) {
		this.performLegalOrderValidationOutput = performLegalOrderValidationOutput;
	}



	protected void inputMapping () throws CihBaseException {
		
		
	}

	protected ErrorCode executeImpl () throws CihBaseException {
		log.debug("Enter PerformLegalOrderValidationService.executeImpl ===>");
		ErrorCode status = validateAllAssignedProducts();
		
		log.debug("<=== Exit PerformLegalOrderValidationService.executeImpl");
		return status;

	}

	@Override
	protected Object outputMapping () throws CihBaseException {
		log.debug("Enter PerformLegalOrderValidationService.outputMapping ===>");
		createValidationFeedbackOutput();
		
		log.debug("<=== Exit PerformLegalOrderValidationService.outputMapping");
		return performLegalOrderValidationOutput;

	}
	

	protected ErrorCode validateAllAssignedProducts(){
		log.debug("Enter PerformLegalOrderValidationService.validateAllAssignedProducts ===>");

		ErrorCode status = ErrorCode.successCN;
		
		String actionTypeStr = performLegalOrderValidationInput.getActionTypeX9();
		// An unknown code gives null; every item is then skipped and the status stays success.
		ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType)ActionTypeTPImpl.findByCode(ActionTypeTP.ActionType.class , actionTypeStr);
		boolean isAllowed = true;
		
		// The loop does not stop at a failure, so every product is checked and reported.
		for(int index=0; index < performLegalOrderValidationInput.getApIdsX9().length;index++) {
			
	        ApItem item = getItemByApId(performLegalOrderValidationInput.getApIdsX9(index));
	        if(null != item && null != actionType){
		        
		        isAllowed = isLegalAction(item.getFinalStatusVal(),item.getItemSubStatusVal(),actionType);
		        if(!isAllowed) {
		        	IlMessage msg = new IlMessage(MsgImpl.ActionIsNotAllowedCN, item.getServiceIdVal(), actionType.getDecode(IlSession.getSession().getLocale()));
		        	listOfFailureMessages.add(msg);
		        	status = ErrorCode.errorCN;
		        }
		        
		        // Once any item has produced an error, the restablish check is skipped for all
		        // later items. Example: if item 1 is illegal, item 2's aging period is never
		        // checked.
		        if(status != ErrorCode.errorCN && actionType == ActionTypeTPImpl.ES) {
		        	boolean isRestablishValid = checkForValidRestablish(item);
		        	if(!isRestablishValid) {
			        	IlMessage msg = new IlMessage(MsgImpl.restablishNotAllowed);
			        	listOfFailureMessages.add(msg);
			        	status = ErrorCode.errorCN;
			        }
		        }
	        }
		}
		
		log.debug("<=== Exit PerformLegalOrderValidationService.validateAllAssignedProducts");
        
        return status;
        
	}

	/**
	 * Check if a restablish is allowed for the given service.
	 * @param item The ApItem representing the given service.
	 * @return The result as a boolean.
	 */
	private boolean checkForValidRestablish(ApItem item) {
		
        // The plan type and additional indicator are dynamic billing properties of the parent
        // offer of the main item.
        String planType = ((ProductOfferDefinition)item.getMainItem().getPCRelation().getPARENTVal()).getDynBillPropValueByName("Plan Type");
        String addIndicator = ((ProductOfferDefinition)item.getMainItem().getPCRelation().getPARENTVal()).getDynBillPropValueByName("Additional Indicator");
        DynServiceTypeTP.DynServiceType serviceType = item.getMainItem().getServiceTypeVal();
        String actionType = item.getActionTypeVal().getCode();
        String salesChannel = item.getOrderAction().getsalesChannel();
        Integer val = getAgingPeriod(planType, serviceType.getCode(), actionType, salesChannel, addIndicator);
        // Null means that no configuration matched the sales channel or that the lookup threw, and
        // either case rejects the restablish.
        if (null == val)
        	return false;
        // Reads the configuration that getAgingPeriod just matched.
        String unit = profileVal.getmCeaseElapsedPeriodUnit();
        int numberOfDays;
        
        // Example: with a period of 30 and a unit other than MONTH, an item provisioned 10 days
        // ago gives 10 < 30, which is allowed. At 30 days the check gives false.
        if("MONTH".equals(unit))
        	numberOfDays = DateTime.getDiffInMonths(DateTime.getDate(), item.getProvisioningDateVal());
        else
        	numberOfDays = DateTime.getDayDiff(DateTime.getDate(), item.getProvisioningDateVal());
        
		return (null != val && numberOfDays < val);
	}

	protected boolean isLegalAction(APStatusTP.APStatus itemStatus,
			APSubStatusTP.APSubStatus itemSubStatus, ActionTypeTP.ActionType actionType) {
		// Delegates to the shared state-transition table.
		return OaStateTransition.getOaStateTransition().isLegalAction(itemStatus, itemSubStatus, actionType);

	}

	protected ApItem getItemByApId(String apId) {
		ApObj obj = ApObj.getObjById(apId);
		// Validation uses the latest version, including proposals, rather than the committed
		// state.
		ApItem item = (ApItem)obj.getLastVersionWithProposals();
		return item;
	}

	
	protected void createValidationFeedbackOutput() {
		
		// The list is created with the instance, so an output is built even when there are no
		// failures, with an empty message array.
		if(null != listOfFailureMessages){
			
			performLegalOrderValidationOutput = new PerformLegalOrderValidationOutput();
			 
			ValidationFeedback validationFeedback = new ValidationFeedback();
			
			validationFeedback.setMessages(handleMessages(listOfFailureMessages));
			
			// The feedback status comes from the service's overall error code.
			validationFeedback.setStatus(new MessageSeverityRVT(getErrorCode().toString()));
			
			performLegalOrderValidationOutput.setValidationFeedbackX9(validationFeedback);
		}
	}
	
	protected Message[] handleMessages(List<IlMessage> listOfFailureMessages){
		
		Message[] mMessageRespones = new Message[listOfFailureMessages.size()];
		// One scratch Message receives each mapping, and its fields are copied into a new Message
		// per entry so that array entries do not share state.
		Message cihMsg = new Message();
		
		for(int index = 0; index < listOfFailureMessages.size(); index++)
		{
			DataMapper.map(IlSession.getSession(), listOfFailureMessages.get(index), cihMsg);
			mMessageRespones[index] = new Message();
			
			mMessageRespones[index].setMessageID(cihMsg.getMessageID());
			mMessageRespones[index].setMessageText(cihMsg.getMessageText());

			// Every message gets the overall error code as its severity, not a per-message one.
			mMessageRespones[index].setMessageSeverity(new MessageSeverityRVT(Integer.toString(getErrorCode().getValue()), getErrorCode().toString()));
		}
		
		return mMessageRespones;
	}
	
  	/**
  	 * Fetches the aging period for the restablish action.
  	 * @return the elapsed period value of the first configuration matching the sales channel, or null
  	 */	
	public Integer getAgingPeriod(String planType, String serviceType, String actionType, String salesChannel, String addIndicator ){
		String additionalIndicator = addIndicator;
		Integer mCeaseElapsedPeriodValue = null;
		try{	
			// The configuration is looked up with "NA" when no additional indicator is set.
			if(addIndicator == null){
				additionalIndicator = "NA";
				}				
			retVal = RestablishPeriodConfBO.getAgingPeriod(planType,serviceType,actionType,additionalIndicator);
			Iterator iterator = retVal.iterator();
			// The first configuration whose sales channel matches wins.
			while (iterator.hasNext()){
				profileVal = (RestablishPeriodConfBO)iterator.next();
				if (isValidSalesChannel(salesChannel,profileVal.getmSalesChannel())) {	
					mCeaseElapsedPeriodValue=profileVal.getmCeaseElapsedPeriodValue();		
				return mCeaseElapsedPeriodValue;
				}
				} 						
		}
		catch(Exception e){
			String errorMessage = "RestablishPeriodCongBo() Failed with Exception.";
			IlMessage msg = new IlMessage( MsgImpl.FreeTextErrorCN, errorMessage );
			IlSession.getSession().getMessageStack().push(msg);					
		}
		return null;
	}

	/**
	 * A configured channel matches when it is "ALL", equals the given channel, or is a
	 * semicolon-separated list that contains it. Example: "A;B" matches "B", while "A" does not
	 * match "B".
	 */
	protected boolean isValidSalesChannel(String salesChannel , String mSalesChannel) {
		boolean validSC = false;
			if ("ALL".equals(mSalesChannel) || salesChannel.equals(mSalesChannel))
		{
				validSC =true;
		}			
			else if(mSalesChannel.contains(";")){
				String[] dbSales = mSalesChannel.split(";");
				for (String sc : dbSales){
					if(salesChannel.equals(sc)){
						validSC = true;
						break;
					}
				}
			}					
		return validSC;
	}	
}
