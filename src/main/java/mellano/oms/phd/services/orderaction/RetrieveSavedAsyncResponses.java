package mellano.oms.phd.services.orderaction;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.phd.async.IAsyncMsgHandlerPHD;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessTask;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.NativeQuery;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.osact.foundation.AsyncResponseReceiver;

import com.mellano.cih.services.orderaction.lib.RetrieveAsyncResponseServiceMode;
import com.mellano.cih.services.orderingactivities.lib.AsyncResponseHandlerAddStatus;
import com.mellano.ordering.mapping.AsyncMsgHandlerBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Retrieve the saved Async Responses for key steps and hand them to the request
 * handlers of those steps. Depending on the mode that method 'setMode' is called with,
 * an Order Action or the request handlers of single steps need to be set.
 * <ul>
 * <li>
 * <b>OrderAction Mode</b><br>
 * The Order Action is set by use of method {@link #setOrderAction(OmOrderAction)}.
 * The request handlers of all the steps of the Order Action whose activity is an
 * async response receiver are collected and the saved responses are retrieved for each of them.
 * </li>
 * <br>
 * <li>
 * <b>Activity Mode</b><br>
 * Request handlers are added by use of method
 * {@link #addRequestHandlerForStep(IAsyncMsgHandlerPHD, ProcessTask)}.
 * At least one request handler must have been added, otherwise the service fails.
 * </li>
 * <br>
 * <li>
 * <b>Additional Modes</b><br>
 * Subclasses can support further modes by overriding method 'initRequestHandlersForAdditionalModes'.
 * </li>
 * <br>
 * </ul>
 *
 * <b>The following considerations are shared for all modes</b>:
 * <ul>
 * <li>
 * A request handler is not added if the corresponding step is in state CO or CN.
 * </li><br>
 * <li>
 * Processing stops at the first request handler that does not succeed.
 * </li><br>
 * </ul>
 */
public class RetrieveSavedAsyncResponses extends InnerServiceBase {

    /**
     * Name of the query that retrieves all saved Async Responses for a KeyStep
     */
    public final static String RETRIEVE_UNPROCESSED_RESPONSES_QUERY_NAME_CN =
        "RetrieveSavedAsyncResponsesQuery";
    /**
     * One logger shared by all instances; debug text is only built when debug logging is on.
     */
    private final static Log LOG_CN =
        LogManagerFactory.get().find(RetrieveSavedAsyncResponses.class);

    /**
     * Read only in OrderAction Mode and must be set before execution there, otherwise
     * getAssignments is called on null.
     */
    protected OmOrderAction mOrderAction = null;
    /**
     * Request handlers and the steps they belong to
     */
    protected Map<IAsyncMsgHandlerPHD, ProcessTask> mRequestHandlersMap =
        new HashMap<IAsyncMsgHandlerPHD, ProcessTask>();

    /**
     * OrderAction Mode is the default, so a caller that only sets the order action need not call
     * setMode.
     */
    protected RetrieveAsyncResponseServiceMode mMode =
        RetrieveAsyncResponseServiceMode.ORDER_ACTION_MODEX1;
    protected ActivityManager activityManager = null;

    /**
     * Default constructor
     */
    public RetrieveSavedAsyncResponses() {
        // Taken once per service instance and used to instantiate the activity of each step.
        activityManager = ActivityManager.getInstance();
    }

    /**
     * Set the order action used in the OrderAction Mode.
     * @param orderAction the order action whose steps are handled.
     */
    public void setOrderAction(OmOrderAction orderAction) {
        mOrderAction = orderAction;
    }

    /**
     * Add the request handler for this step
     *
     * Note: When the given step is in state CO or CN, the request handler
     * will not be added, otherwise it will be added or replace the existing entry.
     *
     */
    public AsyncResponseHandlerAddStatus addRequestHandlerForStep(IAsyncMsgHandlerPHD inRequestHandler,
                                              ProcessTask inStep) {
        if (LOG_CN.canLogDebug())
            LOG_CN.debug("===> Enter RetrieveSavedAsyncResponses::addRequestHandlerForStep for step " +
                         inStep.getId());
        AsyncResponseHandlerAddStatus status = null;
        // Steps in state CO or CN are reported as SKIPPEDX1 and leave the map unchanged.
        AssignmentStateTP.AssignmentState assignmentState = inStep.getTaskState();
        if ((assignmentState == AssignmentStateTP.CO) ||
            (assignmentState == AssignmentStateTP.CN)) {
            status = AsyncResponseHandlerAddStatus.SKIPPEDX1;
        } else {
            // The handler is the key, so adding the same handler for a second step replaces the
            // first step; each handler maps to exactly one step.
            ProcessTask oldStep =
                mRequestHandlersMap.put(inRequestHandler, inStep);
            if (oldStep == null) {
                status = AsyncResponseHandlerAddStatus.ADDEDX1;
            } else {
                status = AsyncResponseHandlerAddStatus.REPLACEDX1;
            }
        }
        if (LOG_CN.canLogDebug())
            LOG_CN.debug("<=== Exit RetrieveSavedAsyncResponses::addRequestHandlerForStep for step " +
                         inStep.getId());
        // In this class the status is always SKIPPEDX1, ADDEDX1 or REPLACEDX1.
        return status;
    }

    /**
     * Update the service mode
     * @param inMode the specified mode which must be a valid member of class RetrieveAsyncResponseServiceMode.
     */
    public void setMode(RetrieveAsyncResponseServiceMode inMode) {
        // Not checked: null or any mode other than the two known ones goes to
        // initRequestHandlersForAdditionalModes.
        mMode = inMode;
    }

    /**
     * Overriding the executeImpl method.
     * Depending on the mode, the order action or the request handlers
     * need to be set before.
     * @return Error Code
     */
    protected ErrorCode executeImpl() {
        if (LOG_CN.canLogDebug())
            LOG_CN.debug("===> Enter - RetrieveSavedAsyncResponses::executeImpl");
        ErrorCode retCode = ErrorCode.successCN;
        //Initialize the request handlers based on the specified mode.
        retCode = initRequestHandlers();      //Retrieve the responses when
        //succeed in initializing request handlers and the request handler
        //list is not empty.
        if (!mRequestHandlersMap.isEmpty() &&
            (retCode == ErrorCode.successCN)) {
            // An empty map after initialization is not an error: the service then returns success
            // without running any query.
            retCode =
                retriveRequestsForHandlers(); //Return the error code in
            //case of error in retrieving the responses.
        }
        if (LOG_CN.canLogDebug())
            LOG_CN.debug("<=== Exit - RetrieveSavedAsyncResponses::executeImpl with return code " +
                         retCode);
        return retCode;
    }

    /**
     *  This method should be called to initialize the request handlers
     *  and to validate the basic parameters required by the service based on the following:
     *      OrderAction Mode: request handlers will be added based on the provided order action.
     *      Activity Mode: No initialization is needed for this mode but parameter validation is needed
     *                     to ensure that the request handler list has at least one entry.
     * Additional modes: These modes can implement their own initialization and parameter validation
     *                   using method 'initRequestHandlersForAdditionalModes'
     */
    protected ErrorCode initRequestHandlers() {
        ErrorCode retCode = ErrorCode.successCN;
        // Set the request handlers as specified by the different modes.
        if (RetrieveAsyncResponseServiceMode.ORDER_ACTION_MODEX1 == mMode) {
            // Clear the map before adding the new Key Steps.
            mRequestHandlersMap.clear();
            // The map is cleared first, so in this mode handlers from an earlier execution or from
            // addRequestHandlerForStep are dropped.
            retCode =
                    initRequestHandlersForOrderAction(); //Add Request handlers for Key Steps belonging to order action
        } else if (RetrieveAsyncResponseServiceMode.ACTIVITY_MODEX1 ==
                   mMode) {
            // In Activity Mode the map is used as callers filled it and is not cleared, so its
            // handlers stay for later executions.
            if (mRequestHandlersMap.isEmpty()) {
                retCode = ErrorCode.errorCN;
                // since its empty --> error.
            }
        } else {
            // Unless a subclass overrides the hook, every other mode fails here.
            retCode = initRequestHandlersForAdditionalModes();
        }
        return retCode;
    }

    /**
     * Implement new modes, by using this method to populate the request
     * handler list for the new modes and validate parameters in case of
     * errors.
     *
     */
    protected ErrorCode initRequestHandlersForAdditionalModes() {
        // Modes for specific processes should override this method.
        return ErrorCode.errorCN;
    }

    /**
     * When this method is called, a valid order action must be set.
     * The request handlers of all steps in this order action will be added
     * where applicable.
     */
    protected ErrorCode initRequestHandlersForOrderAction() {
        ErrorCode retCode = ErrorCode.successCN;
        ProcessTask task = null;
        ListSetHolder assignmentH = new ListSetHolder();
        //Find all assignements of the passed order action.
        retCode = mOrderAction.getAssignments(assignmentH);
        // On failure no handler is added and the map stays empty.
        if (retCode != ErrorCode.successCN) {
            if (LOG_CN.canLogError())
                LOG_CN.error("RetrieveSavedAsyncResponses::initRequestHandlers(OmOrderAction) - unable to find Assignments for Order Action" +
                             mOrderAction.getOrderUnitIdVal());
            //In case of error, stop and return the retcode.
            return retCode;
        }
        Iterator<ProcessTask> itr = assignmentH.value.iterator();
        // Iterate through the list of assignments.
        while (itr.hasNext()) {
            task = itr.next();
            retCode = initRequestHandlerForStep(task); //Add request handler for step if necessary
            // Only errorCN stops the loop; any other code is overwritten by the next step's
            // result.
            if (retCode == ErrorCode.errorCN) {
                break; //Stop lookking after error in adding a Request Handler
            }
        }
        return retCode;
    }

    protected ErrorCode initRequestHandlerForStep(ProcessTask inTask) {
        Activity activity =
            activityManager.createActivityNoInit(inTask); //Create new instance of activity class provided by the task
        ErrorCode retCode = ErrorCode.successCN;
        AsyncResponseHandlerAddStatus addStatus;
        if (activity != null &&
            activity instanceof AsyncResponseReceiver) { // If activity is a receiver.
            IAsyncMsgHandlerPHD requestHandler =
                ((AsyncResponseReceiver)activity).getAsyncResponseHandler();
            // Then add handler for step and get the status.
            addStatus =
                    this.addRequestHandlerForStep(requestHandler, inTask);
            // ILLEGALX1 can only be returned when a subclass overrides addRequestHandlerForStep.
            if (addStatus ==
                AsyncResponseHandlerAddStatus.ILLEGALX1) { // Return error incase of illegal status.
                retCode = ErrorCode.errorCN;
            }
        }
        //In all other cases returns error code of success.
        return retCode;
    }

    /**
     * Retrieve all Async Requests for all the intialized Request Handlers.
     * Method takes no parameters and just calls method retrieveRequestsForSingleHandler
     * for each of the intialized Request Handlers.
     *
     * @return error code that needs to be set as the service return code.
     */
    protected ErrorCode retriveRequestsForHandlers() {
        ErrorCode retCode = ErrorCode.successCN;
        Iterator<Map.Entry<IAsyncMsgHandlerPHD, ProcessTask>> entryIterator =
            mRequestHandlersMap.entrySet().iterator();
        while (entryIterator.hasNext()) { // Iterate through Request Handlers.
            // Stops at the first handler that does not succeed; HashMap order is not defined, so
            // which handlers ran before a failure cannot be predicted.
            retCode =
                    retrieveRequestsForSingleHandler(entryIterator.next()); // Retrieve requests for each, catch returned error code if any.
            if (retCode != ErrorCode.successCN) {
                break; //Exit loop if retrieval for current is not successful
            }
        }
        return retCode;
    }

    /**
     * Retrieve all Async Requests for a provided Request Handler.
     * The query parameters are taken from the request handler and the step.
     * This method must be called with a valid request handler
     * and a given current step.
     * If a list of replies is found, it will be processed using the given request handler.
     *
     * @param inEntry the currently selected Request Handler and its step.
     * @return error code that needs to be set as the service return code.
     */
    protected ErrorCode retrieveRequestsForSingleHandler(Map.Entry<IAsyncMsgHandlerPHD, ProcessTask> inEntry) {
        if (LOG_CN.canLogDebug())
            LOG_CN.debug("===> Enter - RetrieveSavedAsyncResponses::retriveRequestsForSingleHandler for step " +
                         inEntry.getValue().getId());
        IlQueryHolder queryH = null;
        IlMessage msg = null;
        ErrorCode retCode = ErrorCode.successCN;
        IAsyncMsgHandlerPHD requestHandler = inEntry.getKey();
        ProcessTask task = inEntry.getValue();
        List<ExternalMessage> savedRequests =
            new ArrayList<ExternalMessage>(); // Create a list to save received requests.
        // Computed before the query is looked up; it is the second query parameter.
        String correlationID =
            requestHandler.getCorrelationIDForRevivingRequest(task); // Get the Correlation ID.
        queryH = new IlQueryHolder();
        retCode =
                IlQuery.getTheQuery(RETRIEVE_UNPROCESSED_RESPONSES_QUERY_NAME_CN,
                                    queryH); //Get the Query for the saved responses.

        if (retCode == ErrorCode.successCN && queryH.value != null) {
            NativeQuery query = (NativeQuery)queryH.value;
            // Parameters are positional: message type, correlation ID, then message initiator, in
            // the order the named query expects.
            query.addParameter(requestHandler.getMessageType());
            query.addParameter(correlationID);
            // The handler must be an AsyncMsgHandlerBase, otherwise this cast throws
            // ClassCastException.
            query.addParameter(((AsyncMsgHandlerBase)requestHandler).getMessageInitiator());
            query.setUseBindVariables(false);
            retCode = query.executeQuery(savedRequests);
            //Execute the query and fill the saved requests list.
            if (retCode != ErrorCode.successCN) {
                // A failed query pushes a message on the session stack and returns its code
                // without the exit debug log.
                msg = new IlMessage(1112);
                IlSession.getSession().getMESSAGE_STACKVal().push(msg);
                return retCode;
            }
            // With no saved responses the handler is not called and the result stays success.
            if (!savedRequests.isEmpty()) {
                retCode =
                        requestHandler.processRevivedRequests(savedRequests); //Handle revived requests only if the list is not empty.
            }
        } else { // the query could not be found.
            // Reached when the query lookup fails or yields no query; the query name goes into the
            // pushed message.
            msg = new IlMessage(3100, RETRIEVE_UNPROCESSED_RESPONSES_QUERY_NAME_CN);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            return (retCode == ErrorCode.successCN) ? ErrorCode.errorCN : retCode;
        }

        if (LOG_CN.canLogDebug())
            LOG_CN.debug("<=== Exit - RetrieveSavedAsyncResponses::retriveRequestsForSingleHandler for step " +
                         task.getId());
        return retCode;
    }

}
