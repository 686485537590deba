/*
 * Loads the mass order-action details for this activity's order action and stops with an error if
 * they cannot be read or the file was rejected. Otherwise it either puts the activity on hold or
 * processes it at once. Processing reads the population rows through a named native query and
 * groups them by customer ID. Groups larger than the configured maximum are split, and one
 * auto-launch request is registered per group inside a single transaction. The massRequest field
 * filled by run is what getMassRequestExecutionDate later reads. During registration the order
 * action's cancel flag is set to not allowed, and it is restored only if registration fails.
 */
package mellano.oms.cust.massrequest;

import mellano.bpm.StepInst;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cust.massrequest.infra.MassRequestInitializer;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.general.HoldActivityBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public abstract class MassPropagation extends HoldActivityBase {

	/**
	 * Used for debug and error messages; plog below is used only to time getMassRequestPopulation.
	 */
	private static final Log log = LogManagerFactory.get().find (MassPropagation.class); 
	private static final Log plog = LogManagerFactory.get().findPerformance (MassPropagation.class);
	
	// mass request parsed table
	protected MassOADetails massRequest = null;
	
	/**
	 * Named query looked up through IlQuery.getTheQuery; getMassRequestPopulation binds the order
	 * action ID as its only parameter.
	 */
	private static final String GET_MASS_REQUEST_POPULATION_QUERY = "getMassRequestPopulation";
	
	/**
	 * Run order: load details into massRequest, reject a failed lookup or a rejected file, check
	 * the hold, then process. On the hold path success is returned without setting
	 * oCompleteActivity or oCompletionStatus. The details lookup and rejected-file paths also
	 * leave both outputs untouched.
	 */
	@SuppressWarnings("unchecked")
	public ErrorCode run(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {
		AnyObjectHolder massRequestHolder = new AnyObjectHolder(MassOADetails.class);
		// The lookup writes its entity into the holder, so the value is copied out before
		// checking, and a successful status with a null value still counts as failure.
		ErrorCode retStatus=MassOADetails.getMassOADetailsByOAID(this.getOrderActionIdVal(), massRequestHolder);
		massRequest=(MassOADetails)massRequestHolder.value;
		if (retStatus != ErrorCode.successCN || massRequest == null) { 
    		IlMessage msg= new IlMessage(MsgImpl.FailedRetrieveMassOADetails);
    		IlSession.getSession().getMessageStack().push(msg);
    		return ErrorCode.errorCN;
      	}
		else if(massRequest.getIS_FILE_REJECTEDVal())
		{
			IlMessage msg= new IlMessage(MsgImpl.MassRequestFileIsRejected,massRequest.getFILE_NAME());
    		IlSession.getSession().getMessageStack().push(msg);
    		return ErrorCode.errorCN;
		}
		else{

    	// checking the hold conditions
		BooleanHolder holdIndH = new BooleanHolder();
		// handleHoldDate from the base class reports through holdIndH whether the activity should
		// wait; its own failure marks the activity as failed.
		if (handleHoldDate(holdIndH) != ErrorCode.successCN) {
			log.error("MassPropagation::run. Exception occured during invoking"
						+ " HoldActivityBase.handleHoldDate method");
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			return ErrorCode
					.errorCN;
		} else {
			if (holdIndH.value) {
				IlMessage msg = new IlMessage(MsgImpl.ActivityIsSetToHold, 
						"MassPropagation", 
						(this.getStepInstanceIdVal()),
						getMassRequestExecutionDate().toString());
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.successCN;
			}
		}
			
		log.debug("MassPropagation Activity isn't set in hold and processed regulary");
		// Not on hold, so the population is registered now, with the same outputs passed through.
		return processActivity(oCompleteActivity, oCompletionStatus);
		}
	}

	// sets the hold-until date to the mass request execution date
	public ErrorCode calcHoldUntilDate(DateHolder o_holdUntilDateH) {
		// A null date, either a missing START_DATE or details not yet loaded, returns errorCN and
		// leaves the holder's value unchanged.
		Date requestExecutionDate = getMassRequestExecutionDate();
		if (requestExecutionDate != null) {
			o_holdUntilDateH.value = requestExecutionDate;
			log
					.debug("Start Date for MassPropagation activity reactivation is set to "
							+ requestExecutionDate.toString());
			return ErrorCode.successCN;
		} else {
			return ErrorCode.errorCN;
		}
	}

    public Date getMassRequestExecutionDate() {	
    	// If massRequest is still null the call throws, and that exception is turned into message
    	// 3009 and a null result instead of propagating.
    	try {
    		return massRequest.getSTART_DATE();
    	} catch (Exception e) {
    		IlMessage msg= new IlMessage(3009, e, true);
    		IlSession.getSession().getMessageStack().push(msg);
    		return null;
    	}
	}

	// activity behavior after the hold completion
	@Override
	public ErrorCode resumeAfterHold() {
		// No caller supplies output holders after a hold, so local ones are used and only the
		// returned status matters.
		BooleanHolder oCompleteActivity = new BooleanHolder();
		ActivityCompletionStatusHolder oCompletionStatus = new ActivityCompletionStatusHolder();
		
		// registers the mass request population to the auto launch service for further processing
		ErrorCode status = processActivity(oCompleteActivity, oCompletionStatus);
		// The activity is completed with Success only when processing succeeded; on failure it is
		// returned uncompleted with the error status.
		if (status == ErrorCode.successCN) {
			this.complete(ActivityCompletionStatusTP.Success);			
		}
		
		return status;
	}
	
	/**
	 * Fetches the population, groups it, and registers the groups with auto launch; both outputs
	 * are set on every return path. An empty population counts as a failure because
	 * getMassRequestPopulation reports it as an error.
	 */
	public ErrorCode processActivity(
			BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {

		// get request population	
		List<MassRequestPopulation> populationList = new ArrayList<MassRequestPopulation>();
		ErrorCode retStatus = getMassRequestPopulation(populationList);

		if (retStatus != ErrorCode.successCN) {
			oCompleteActivity.value = false;
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			return retStatus;
		}
	
		// Each inner list holds MassRequestPopulation rows of one customer, at most the configured
		// maximum long.
		List<List> populationGroups = groupMassRequestPopulation(populationList);
		
		// registers the mass request population to the auto launch service for further processing
		// but with cancellation not allowed during transaction processing
		CancelAllowedTP.CancelAllowed cancelIdentification = this.getorderActionRef().
			getCancelAllowedVal();
			// The previous cancel value is read first so it can be put back if registration fails;
			// on success it stays cancelNotAllowed.
			this.getorderActionRef().
			setCancelAllowedVal(OmOrderAction.cancelNotAllowedCN);
		
		
		retStatus = registerMassOperationToAutoLaunch(populationGroups);
		// Registration rolls back its own transaction on failure, so restoring the cancel flag
		// returns the order action to its state before this call.
		if (retStatus != ErrorCode.successCN) {
			oCompleteActivity.value = false;
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			this.getorderActionRef().
			setCancelAllowedVal(cancelIdentification);
			return retStatus;
		}
		
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		oCompleteActivity.value = true;
		return ErrorCode.successCN;
	}

	// groups the population lines by customer and splits groups larger than the configured maximum size
	public List<List> groupMassRequestPopulation(List<MassRequestPopulation> populationList) {
		// Example: maximum 3, customer A with 7 rows and B with 2 gives A split into 3, 3 and 1
		// plus B whole, four groups in all. The order of groups follows HashMap iteration, not
		// input order.
		List<List> groupsByCustomerID = divideToGroupsByCustomerID(populationList); // divides the population lines by customerID
		int groupMaxSize = MassRequestInitializer.getInstance()
			.getProductsMaxAmountInSingleICSRequestVal();
		
		List<List> populationGroups = new ArrayList<List>();
		for (List<MassRequestPopulation> populationGroup: groupsByCustomerID) {
			// A group exactly at the maximum size is kept whole; only larger ones are split.
			if (populationGroup.size() > groupMaxSize) {
				List<List> subGroups = divideToSubGroups(groupMaxSize, populationGroup);
				populationGroups.addAll(subGroups);
				continue;
			}
			populationGroups.add(populationGroup);
		}
		return populationGroups;
	}

	// Divides the populations by customerID and put it to the list of populations
	// Each population in the list has the same customerID value
	public List<List> divideToGroupsByCustomerID(List<MassRequestPopulation> populationList) {
		// Keyed by customer ID, so rows with equal IDs, including all rows with a null ID, fall
		// into one list. Within a list the input order is kept.
		Map<String, List> populationGroupingMap = new HashMap<String, List>();
		
		for(MassRequestPopulation populationObject: populationList) {
			String mapKey = populationObject.getCUSTOMER_ID(); // find the corresponding list and add the object to list
			// Every value put in the map is an ArrayList, so the cast holds.
			List<MassRequestPopulation> mapValue = (ArrayList)populationGroupingMap.get(mapKey); 
			if (mapValue == null) {
				mapValue = new ArrayList<MassRequestPopulation>();
				populationGroupingMap.put(mapKey, mapValue);				
			}
			mapValue.add(populationObject);
		}
		return new ArrayList<List>(populationGroupingMap.values());
	}

	// Divide the existed groups to subgroups due the product amounts
	// Divides the population group to subgroups no bigger than the boundary size 
	public List<List> divideToSubGroups(int groupMaxSize,
			List<MassRequestPopulation> populationGroup) {
		// Trace with maximum 3 and rows r1..r7: counter reaches 3 at r3 and r6, flushing
		// [r1,r2,r3] and [r4,r5,r6], then the tail [r7] is added after the loop.
		List<List> subGroups = new ArrayList<List>();
		int counter = 0;
		List<MassRequestPopulation> tempList = 
			new ArrayList<MassRequestPopulation>(groupMaxSize); 
		for(MassRequestPopulation populationObject: populationGroup) {
			++counter;
			// The row that reaches the limit is added before the flush, so every full subgroup has
			// exactly groupMaxSize rows.
			if (counter == groupMaxSize) {
				tempList.add(populationObject);
				subGroups.add(tempList);
				tempList = new ArrayList<MassRequestPopulation>(groupMaxSize);
				counter = 0;
				continue;
			}
			tempList.add(populationObject);
		}
		// Skipped when the size is an exact multiple of the maximum, so no empty subgroup is
		// produced.
		if (!tempList.isEmpty()) {
			subGroups.add(tempList);			
		}
		return subGroups;
	}

	/**
	 * Replaces the contents of ioPopulation only on success; on any error it is left as it was and
	 * a message is pushed. Query lookup failure pushes 3100, execution failure 180, an empty
	 * result 3185, and any exception 3009.
	 */
	public ErrorCode getMassRequestPopulation(List<MassRequestPopulation> ioPopulation) {
		// Stays 0 when performance logging is off; the finally block checks the same flag before
		// using it.
		long startTime = 0;
		if (plog.canLogPerformance()) {
			startTime = System.currentTimeMillis();
		}

		try {
			ErrorCode returnStatus = ErrorCode.errorCN;
			NativeQuery ilQuery = null;
			
			// The holder starts empty; getTheQuery fills it with the named query.
			IlQueryHolder ilQueryH = new IlQueryHolder(ilQuery);
			returnStatus = IlQuery.getTheQuery(GET_MASS_REQUEST_POPULATION_QUERY,
					ilQueryH);
			
			if (returnStatus != ErrorCode.successCN) {
	    		IlMessage msg= new IlMessage(3100, "getMassRequestPopulation");
	    		IlSession.getSession().getMessageStack().push(msg);
	    		return ErrorCode.errorCN;
			}

			ilQuery = (NativeQuery) ilQueryH.value;
			
			// add order action id as a parameter
			ilQuery.addParameter(this.getOrderActionIdVal());
			
			// execute the query into a list of population entries
			ListSet resultList = new TypedListSet(MassRequestPopulation.class);
			// Rows are materialised as MassRequestPopulation objects by the typed result set.
			returnStatus = ilQuery.executeQuery(resultList);
			if (returnStatus != ErrorCode.successCN) {
	    		IlMessage msg= new IlMessage(180, "getMassRequestPopulation");
	    		IlSession.getSession().getMessageStack().push(msg);
	    		return ErrorCode.errorCN;
			}

			if (log.canLogDebug()) {
				StringBuffer debugMessage = new StringBuffer(256);
				debugMessage
						.append("MassPropagation::getMassRequestPopluation. ")
						.append(resultList.size())
						.append(
								" population entries are found by " +
								GET_MASS_REQUEST_POPULATION_QUERY +
								" query for order action ")
						.append(this.getOrderActionIdVal());
				log.debug(debugMessage.toString());
			}
			
			// No rows for this order action is treated as an error, so processActivity never
			// registers an empty request set.
			if (resultList.isEmpty()) {
	    		IlMessage msg= new IlMessage(3185);
	    		IlSession.getSession().getMessageStack().push(msg);
	    		return ErrorCode.errorCN;
				
			}
			
			ioPopulation.clear();
			// Relies on the result set also being a List of MassRequestPopulation.
			ioPopulation.addAll((List<MassRequestPopulation>)resultList);
			return ErrorCode.successCN;
		} catch (Exception e) {
    		IlMessage msg= new IlMessage(3009, e, true);
    		IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		} finally {
			if (plog.canLogPerformance()) {
				long elapsedTime = System.currentTimeMillis() - startTime;
				plog.performance(elapsedTime,
						"MassPropagation::getMassRequestPopluation");
			}
		}
	}

	/**
	 * Registers one auto-launch request per group within one transaction. retStatus starts as
	 * errorCN, so any early return or exception leads the finally block to roll back. Only a full
	 * pass over all groups commits.
	 */
	public ErrorCode registerMassOperationToAutoLaunch(List<List>  populationGroups) {
		ErrorCode retStatus = ErrorCode.errorCN;
		
		try {
			// starts the transaction
			IlSession.startTransaction();
   
			// All requests share one start date, taken from the time manager's current time rather
			// than the system clock.
			Date autoLaunchStartDate = new Date(TimeManagerFactory.get()
					.getCurrentTimeMillis());
			
			// register mass operation
			for (List<MassRequestPopulation> populationSingleGroup : populationGroups) {
				FutureRequest autoLaunchRequest = AutoLaunch
						.registerRequest(autoLaunchStartDate,
								"MASS", 
								null
								);
				// Returning here still runs the finally block, which rolls back requests already
				// registered for earlier groups.
				if (autoLaunchRequest == null) {
					retStatus = ErrorCode.errorCN;
					return retStatus;
				}
				
				// build the users input string
				// The request ID of the AutoLaunch is appended with population lines IDs										
				StringBuffer operationInput = new StringBuffer(autoLaunchRequest.getRequestId());
				
				// build the request input table
				for (MassRequestPopulation populationObject: populationSingleGroup) {
					// Example: request ID R with population IDs 11 and 12 gives the input string
					// R;11;12.
					operationInput
						.append(";")
						.append(populationObject.getREQUEST_POPULATION_ID());
				}
				
				// finally, set up the user's input string
				autoLaunchRequest.setOperationInput(operationInput.toString());
       
				// set up the order action id
				autoLaunchRequest.setStepInstanceId(this.getOrderActionIdVal());
			}
			retStatus = ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			retStatus = ErrorCode.errorCN;
		} finally {
       
			// committing or rolling back the transaction
			if (retStatus == ErrorCode.successCN) {
				IlSession.endTransaction(true);
			} else {
				IlSession.endTransaction(false);
			}
		}
		return retStatus;
	}

	public MassPropagation() {
	}

	public static void run(StepInst step) {
		// Hands the step to the activity manager, which drives the activity's run.
		ActivityManager.getInstance().runActivity(step);
	}

}
