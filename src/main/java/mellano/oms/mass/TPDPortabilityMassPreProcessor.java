/*
 * Pre-processes number-portability mass requests around a Factory-substituted
 * MassPreProcessorBase, keeping the header, the details and the order action type resolved from
 * the request type. validate checks only the request execution date, through the delegate, and the
 * sales channel. Separate helpers check a port-in number against the state of its existing order
 * action, and a port-out number against a fixed length and prefix.
 */
package mellano.oms.mass;

import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.ahi.Assignment;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.OmsalesChannelRef;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TPDPortabilityMassPreProcessor implements MassPreProcessor {

	private MassHeader mHeader;
	private List<String> portInSubscription;
	private List<String> portOutServiceId;
	private MassDetails mDetails;
	private ActionTypeTP.ActionType mActionType;

	public MassHeader getmHeader() {
		return mHeader;
	}

	public void setmHeader(MassHeader mHeader) {
		this.mHeader = mHeader;
	}

	public MassDetails getmDetails() {
		return mDetails;
	}

	public void setmDetails(MassDetails mDetails) {
		this.mDetails = mDetails;
	}

	public ActionTypeTP.ActionType getmActionType() {
		return mActionType;
	}

	public void setmActionType(ActionTypeTP.ActionType mActionType) {
		this.mActionType = mActionType;
	}

	protected MassPreProcessorBase mBasePreProcessor = null;
	
	/**
	 * Empty and read-only, so the delegate gets no configuration actions to allow.
	 */
	private static final Set<ItemActionTP.ItemAction> allowedConfigurationActions;
	static {
	Set<ItemActionTP.ItemAction> tmpSet = new HashSet<ItemActionTP.ItemAction>();		
	allowedConfigurationActions = Collections.unmodifiableSet(tmpSet);
	}		

	public void init(MassHeader header, MassDetails details) {
		try {
			Class<? extends MassPreProcessorBase> creatorClass = Factory
					.substituteClass(MassPreProcessorBase.class);
			mBasePreProcessor = creatorClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		mBasePreProcessor.init(header, details);			
		mBasePreProcessor.setAllowedActions(allowedConfigurationActions);

		// The header must be set before calculateActionType runs, because that method reads the
		// request type from it.
		mHeader = header;
		mDetails = details;

		mActionType = calculateActionType();

		// set Service Required Date time to end of a day
		Date srd = mDetails.getServiceRequiredDateX1();
		// Overwrites the date in the shared details object with its end-of-day value.
		if (srd != null) {
			srd = DateTime.toEndOfDay(srd);
			mDetails.setServiceRequiredDateX1(srd);
		}
	}

	public MassResult validate() {
		MassResult mr = null;

		mr = mBasePreProcessor.validateRequestExecutionDate();

		if (mr != null)
			return mr;
		
		mr = validateSalesChannel();
		if (mr != null)
			return mr;		

		mr = new MassResult();
		mr.setStatus(true);
		return mr;
	}

	public Object process(MassRequestLine line) {
		return mBasePreProcessor.process(line);
	}

	protected MassResult validatePortOut() {
		return null;
	}


	/**
	 * Uses the request creator as the sales channel code; a failing code is echoed after the
	 * request type.
	 */
	protected MassResult validateSalesChannel() {
		MassResult mr = null;

		String salesChannel = mHeader.getRequestCreator();

		if (OmsalesChannelRef.isSalesChannelValid(salesChannel) == false) {
			String error = "Unrecognized Sales Channel Code for Operation - "
					+ mHeader.getMassRequestType() + ": " + salesChannel;
			mr = createError(error);
		}

		return mr;
	}
	

	/**
	 * The first pair whose element 0 equals the request type decides, and its element 1 is
	 * resolved without auto-creation; no match yields null.
	 */
	protected ActionTypeTP.ActionType calculateActionType() {
		List<Object[]> typesAndActions = Ilinitializer.getMassTypesAndActions();
		ActionTypeTP.ActionType oaType = null;
		for (Object[] pair : typesAndActions) {
			if (pair[0].equals(mHeader.getMassRequestType())) {
				oaType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCodeNoAutoCreate((String) pair[1]);
				break;
			}
		}
		return oaType;
	}

	protected MassResult createError(String message) {
		MassResult mr = new MassResult();
		mr.setStatus(false);
		mr.setRejectReason(message);
		return mr;
	}

	protected MassResult validatePortInRequest() {
		// mDetails must be TpdPortabilityRequestDetails for this cast to succeed.
		TpdPortabilityRequestDetails portInDetails =(  (TpdPortabilityRequestDetails) mDetails);
		String msisdn = portInDetails.getTelephoneNumber();

		return validateOrderForServiceId(msisdn);
	}
	
	private MassResult validateOrderForServiceId(String msisdn) {
		/*
		 * 1) get the apId
		 * 2) Get the order Action related to the ApId
		 * 3) Check the state of the orderAction
		 */
		try
		{
		String apID =  UtilsImpl.fetchApIDAccordingToServiceIDPortIn(msisdn);
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		// An empty or null ap id means no item exists for the number, and that counts as passing.
		if (StringUtil.isEmptyOrNull(apID))
        {
			// No item 
			return null;
        }
		// The item is read as of DateTime.getMaxTime(). A missing item rejects the request, while
		// a found item passes only if its order action is not held at the port-in step.
		ApItem product = ApController.getItemByDate(apID, DateTime.getMaxTime(), oStatus);
		if (product !=null)
		{
			OmOrderAction oaAction =  product.getOrderAction();
			return validateOrderActionStage(oaAction);
		}
		else
		{
			return createError("Order action does not exist for subscription" + msisdn);
		}
		}
		catch (SQLException e) 
		{
			// A database failure is pushed onto the session message stack, printed, and also
			// returned as a rejection carrying the exception message.
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			e.printStackTrace();
			return createError(e.getMessage());
		}
		
	}
	
	private MassResult validateOrderActionStage(OmOrderAction oaAction)
	{
		// A non-null step result becomes a rejection whose reason is "OA" followed by the returned
		// order unit id; null means pass.
		MassResult mr = null;
		String oaNotInActivity = ((getHandleNumberPortInStepInstanceIdfromOAId(oaAction)));
		if (oaNotInActivity != null)
		{
			mr = new MassResult();
			mr.setStatus(false);
			mr.setRejectReason("OA" + oaNotInActivity + "" );
		}
		
		return mr;
	}
	
	/**
	 * Finds the first assignment whose step implementation function is the HandleNumberPortIn
	 * class name. If its state is SF, the order unit id is returned. Otherwise that assignment's
	 * completion status is set to Success as a side effect and the scan stops, returning null, as
	 * it also does when no assignment matches.
	 */
	protected String getHandleNumberPortInStepInstanceIdfromOAId(OmOrderAction oa)
    {
         ListSetHolder anyListHolder = new ListSetHolder();
         String mAssignmentID = null;
         oa.getAssignments(anyListHolder); 
     	  
    	 ListSet oaAssignmentsListSet = (ListSet) anyListHolder.value;
    	 Iterator<Assignment> _itr = oaAssignmentsListSet.iterator();
    	 while (_itr.hasNext())
    	 {
    		 Assignment tempAssignment = _itr.next();
    		 if (tempAssignment.getStepImplementationFunctionVal().equals("mellano.oms.cust.osact.porting.HandleNumberPortIn"))
    		 {
    			 if (tempAssignment.getAssignmentState() == AssignmentStateTP.SF)
    			 {
    				 return  (String) oa.getOrderUnitIdVal();
    			 }
    			 else
    			 {
    				 tempAssignment.setcompletionStatus(ActivityCompletionStatusTP.Success);
    				 break;
    			 }
    				 
    		 }
    	 }
       	  return  null;
    }
	
	protected MassResult validatePortOutRequest() {
		ProvideOfferDetails provideDetails =  ((ProvideOfferDetails) (Object) mDetails);
		String msisdn =  provideDetails.getMSISDNX9();
		
		final String PORT_OUT_PREFIX = "56";
	    final int MSISDN_SIZE = 11;
		// The number is read from the details cast as ProvideOfferDetails. Its length must be
		// exactly 11, so "56912345678" passes both checks, while a 10-digit number fails here with
		// a message giving its actual length.
		if((msisdn.length() < MSISDN_SIZE) ||  (msisdn.length() > MSISDN_SIZE ) ){
			String error = "MSISDN '" + msisdn + "' is invalid. The value should have exactly "+MSISDN_SIZE+" digits but it have "+ msisdn.length();
			return createError(error);
		}
		
		// The prefix is checked only after the length passes; an 11-digit number that does not
		// start with "56" is rejected with the expected prefix.
		if(!msisdn.startsWith(PORT_OUT_PREFIX))
		{
			String error = "MSISDN '" + msisdn + "' is invalid. Should start with country code: "+PORT_OUT_PREFIX;
			return createError(error);
		}
		
		
		return null;
	}

}
