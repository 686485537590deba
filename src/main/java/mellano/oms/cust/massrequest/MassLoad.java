/*
 * Runs one step of a mass request for the current order action. It reads the file named in that
 * order action's mass details, parses it into header, details and population sections, and saves
 * the header and details records. Each population row is then checked against a mandatory-key rule
 * and the database, may be filled in or expanded with customer and AP IDs, and is saved as
 * population records, with rejected ones marked and given a reason. The helpers share state
 * through instance fields set in a fixed order: header, then details, then the title row, then the
 * data rows. At the end the rejected share is checked against a configured maximum, the
 * transaction is closed and the file is moved.
 */
package mellano.oms.cust.massrequest;

import mellano.bpm.DbUtil;
import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.DataStore;
import mellano.epi.datamanager.jdbc.JdbcConnector;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.IntegerHolder;
import mellano.epi.util.params.ListHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.massrequest.hooks.MassRequestHooks;
import mellano.oms.cust.massrequest.infra.MassRequestInitializer;
import mellano.oms.cust.massrequest.infra.MassRequestConstants;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;
import mellano.oms.cust.infra.MsgImpl;

/**
Activity that is called from the MassLoad schedule

 **/
public abstract class MassLoad extends mellano.oms.ahi.AutomaticActivity
{

	// Member variables ------------------------------------------------------

	private static final Log log = LogManagerFactory.get().find(
			MassLoad.class);


    public static final String atch$MassLoad$PrimaryKey = "ObjName";


    /** Request Details data */
    protected List<String> populationTitle = null;
    /**
     * Runs parallel to populationTitle, one flag per column: the key bit for a recognised key
     * column, else 0. indexOf(flag) on this list gives the position of a key column in every row,
     * or -1 when the title has no such column.
     */
    protected List<Integer> populationTitleKeys = null;

    /**
     * Values of the CatalogComponent details row, without its title cell. run fills this before
     * any details row is saved, so comp_attr rows can pair their values with these IDs whatever
     * their order in the file.
     */
    protected List<String> requestDetailsComponentCIDs = null;

    /** Main fields in addition to those in Header or Details tables */
    protected String actionType = null;
    /**
     * Raw text of the header PopulationType row. It picks the key bit that run adds to the single
     * mandatory rule it registers.
     */
    protected String populationType = null;
    /**
     * Stays null when the header date cannot be parsed.
     */
    protected Timestamp serviceRequiredDate = null;

    /**
     * Set first in run. It is the key of the header and details records and is stamped on every
     * population record.
     */
    protected String orderActionID = null;

    /**
     * Counts non-empty data rows after the title row. Both counters are doubles, so the reject
     * ratio in run divides without integer truncation.
     */
    protected double totalPopulationRecords = 0;
    /**
     * Grows once per data row that has no accepted record, whether it failed validation, failed
     * completion, or had all its derived records rejected.
     */
    protected double rejectedPopulationRecords = 0;

    /** Data that has already been validated against DB */
    protected HashSet<String> populationRecordsHashSet = null;
    /**
     * Per-row cache of successful currently-assigned lookups by AP ID. run replaces it for each
     * data row, so cached items never carry over to the next row.
     */
    protected HashMap<String, ApItem> currentlyAssignedApItemsCachedByAPID = null;
    /**
     * Holds the item list from the first service ID lookup of the current row. Once it is
     * non-empty it is returned for any service ID, and run replaces it for each row.
     */
    protected List<ApItem> apItemsCachedByServiceID = null;

    /** If action type is provide and offer goes for several quantity, offer must be created for each quantity */
    protected Long provideOfferQuantity = 1L;


    /**
     * The key flags are distinct powers of two, so the key columns present in a row OR together
     * into one int. For example, CustomerId with PayerID gives 1 | 16 = 17, and APID with
     * ServiceId gives 12.
     */
    protected static final int customerIDKey = 1;
	protected static final int addressIDKey = 2;
    protected static final int APIDKey = 4;
    protected static final int serviceIDKey = 8;
    protected static final int payerIDKey = 16;

    /**
     * Mandatory fields
     */
    protected HashMap<String, List<Integer>> populationMandatory = new HashMap<String, List<Integer>>();

    //Methods ----------------------------------------------------------------


    /** return instance - create */

    public static AutomaticActivity create( String pk ) throws DataManagerException
    {
        // Asks the data manager to create the activity under the given key and returns it as a
        // MassLoad.
        return (( MassLoad )DataManagerFactory.get().create( MassLoad.class, pk ));
    }



    /** find by primary key */
    public static AutomaticActivity find( String pk )
    {
        // Looks the activity up by primary key through the data manager.
        return (( MassLoad )DataManagerFactory.get().findByPrimaryKey( MassLoad.class, pk ));
    }


    /**
     * Returns errorCN only when the transaction cannot start, the mass details cannot be read, or
     * an exception escapes. Problems in the file's content mark the details as rejected but still
     * return success, so the rejection is committed and the activity completes. The finally block
     * closes the transaction, fills both out holders and moves the file on every path.
     */
    public ErrorCode run( BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus )
    {
        // Each return also assigns runStatus, because the finally block decides commit or rollback
        // from this variable and not from the returned value.
        ErrorCode runStatus = ErrorCode.successCN;
        String fileName = null;
        MassOADetails oaDetails = null;
        boolean isOaDetailsRejected = false;
        // Holds the localized text of the message that rejected the file. It is written to the
        // details record only on the success path.
        String OaDetailsRejectReason = null;

        try
        {

            // Start Transaction from workflow
        	if ( IlSession.startTransaction() != ErrorCode.successCN)
        		return runStatus = ErrorCode.errorCN;

	        // Must be read before anything else, since the details lookup and every record created
	        // below are keyed by it.
	        orderActionID = getorderActionId();

            // Get From the MASS_OA_DETAILS table the File Name and more details
            AnyObjectHolder oTable = new AnyObjectHolder();
            // A failed lookup is an activity failure: the message is pushed, the transaction is
            // rolled back and the completion status is Failure.
            if (MassOADetails.getMassOADetailsByOAID(orderActionID, oTable) != ErrorCode.successCN)
            {
            	IlMessage msg = new IlMessage(MsgImpl.FailedRetrieveMassOADetails);
            	IlSession.getSession().getMessageStack().push(msg);
            	return runStatus = ErrorCode.errorCN;
            }

            // A successful lookup may still leave the holder empty, which is reported with its own
            // message.
            oaDetails = (MassOADetails)oTable.value;
            if (oaDetails == null)
            {
            	IlMessage msg = new IlMessage(MsgImpl.FailedRetrieveFileName);
            	IlSession.getSession().getMessageStack().push(msg);
            	return runStatus = ErrorCode.errorCN;
            }

            // fileName is also used by the finally block to move the file. It is still null there
            // if the run ended before this point.
            fileName = oaDetails.getFILE_NAME();

            // Parse the file and fill the MassRequest object

            RequestFileParser parser = new RequestFileParser();
		    // The parser fills the header, details and population maps of this request from the
		    // file.
		    MassRequest request = new MassRequest();

		    // Load request from CSV file
			if ( parser.loadRequest( fileName, request, true, true ) != ErrorCode.successCN)
        	{
            	// A file that cannot be parsed rejects the file rather than failing the activity:
            	// success is returned, so the rejection flag and reason are committed.
            	IlMessage msg = new IlMessage(MsgImpl.FailedToParseRequestFile, fileName);
            	IlSession.getSession().getMessageStack().push(msg);

				isOaDetailsRejected = true;
            	OaDetailsRejectReason = msg.localize();

            	return runStatus = ErrorCode.successCN;
        	}

        	// Check if Request parts are missing

        	if (request.getHeader() == null || request.getDetails() == null || request.getPopulation() == null)
        	{
            	// Each of the three sections must exist, although any of them may be empty.
            	IlMessage msg = new IlMessage(MsgImpl.MissingMassRequestParts, fileName);
            	IlSession.getSession().getMessageStack().push(msg);

				isOaDetailsRejected = true;
            	OaDetailsRejectReason = msg.localize();
            	return runStatus = ErrorCode.successCN;
        	}

        	// Save Header to MASS_REQUEST_HEADER table
			MassRequestHeader headerRecord = MassRequestHeader.create(orderActionID);

	        // Each header entry is one file row: cell 0 is the field name and the remaining cells
	        // are its values.
	        for(Entry<Integer, List<String>> entry : request.getHeader().entrySet())
	        {
	        	List<String> requestRecord = entry.getValue();

	        	// Check that key value list consists at least Title column and one more field
	        	if (requestRecord == null || requestRecord.size() < 2)
	        		continue;

	        	// Header rows set actionType, populationType and serviceRequiredDate, which the
	        	// rules, details and population checks below depend on.
	        	saveRequestHeaderRecord(requestRecord, headerRecord);
    		}



    		// Adding "essential" keys
    		if (actionType != null && populationType != null)
    		{
    			// Builds the one mandatory rule for this run. For example, Provide with AddressId
    			// registers 16 | 2 = 18, and Cease with ServiceId registers 8. When actionType or
    			// populationType is missing, or populationType is none of the four names, no rule
    			// is registered. Every data row then fails with Missing Mandatory Fields.
    			int additionalMandatoryFields = 0;

        		// These comparisons use the raw file text kept in actionType, compared without
        		// regard to case.
        		if (actionType.equalsIgnoreCase("Provide"))
        		{
        			additionalMandatoryFields = payerIDKey;
        		}

	    		if (populationType.equalsIgnoreCase("CustomerId"))
	    		{
		            createRuleKeyForAction(actionType, additionalMandatoryFields | customerIDKey);
	    		}
	    		else if (populationType.equalsIgnoreCase("AddressId"))
	        	{
	  	        	createRuleKeyForAction(actionType, additionalMandatoryFields | addressIDKey);
            	}
            	else if (populationType.equalsIgnoreCase("ServiceId"))
            	{
                	createRuleKeyForAction(actionType, additionalMandatoryFields | serviceIDKey);
            	}
            	else if (populationType.equalsIgnoreCase("APID"))
            	{
                	createRuleKeyForAction(actionType, additionalMandatoryFields | APIDKey);
            	}
    		}


    		StringHolder rejectReason = new StringHolder();
    		// Details are validated as a whole before anything from them is saved, and a failure
    		// rejects the whole file.
    		if (validateRequestDetails(request.getDetails(), rejectReason) != ErrorCode.successCN)
	     	{
    	    	IlMessage msg = new IlMessage(MsgImpl.InvalidRequestDetails, fileName, rejectReason.value);
        	   	IlSession.getSession().getMessageStack().push(msg);

				isOaDetailsRejected = true;
            	OaDetailsRejectReason = msg.localize();
            	return runStatus = ErrorCode.successCN;
	     	}


	     	// Save Request Details to MASS_REQUEST_DETAILS

	     	// Create one record in the Mass Request Details Table
	        MassRequestDetails detailsRecord = MassRequestDetails.create(orderActionID);

	        // We should have Component CIDs before saving to table
	        for(Entry<Integer, List<String>> entry : request.getDetails().entrySet())
	        {
	        	// The first pass only collects component IDs, so that comp_attr rows saved in the
	        	// second pass can use them even if they come before the CatalogComponent row.
	        	List<String> requestRecord = entry.getValue();

	        	if (requestRecord.get(0).equalsIgnoreCase("CatalogComponent"))
	        	{
	        		List<String> componentIDsRecord = entry.getValue();
		        	// A second CatalogComponent row replaces the IDs of an earlier one.
		        	requestDetailsComponentCIDs = new Vector<String>();
		        	for (int i = 1; i < componentIDsRecord.size(); i++)
		        	{
		        		requestDetailsComponentCIDs.add(componentIDsRecord.get(i));
		        	}
	        	}

	        }

	        // The second pass saves each details row. Rows with only a title cell are skipped here
	        // as well.
	        for(Entry<Integer, List<String>> entry : request.getDetails().entrySet())
	        {
	        	List<String> requestRecord = entry.getValue();

	        	// Check that key value list consists at least Title column and one more field
	        	if (requestRecord == null || requestRecord.size() < 2)
	        		continue;

	        	saveRequestDetailsRecord(requestRecord, detailsRecord);
    		}

    		// Population entries are walked in the order the map yields them, and the first one is
    		// taken as the title row.
    		Iterator< Entry<Integer, List<String>> > entrySet = request.getPopulation().entrySet().iterator();

			// An empty population section has no title row, which rejects the file.
			if ( !entrySet.hasNext() )
			{
            	IlMessage msg = new IlMessage(MsgImpl.MissingPopulationTitle, fileName);
            	IlSession.getSession().getMessageStack().push(msg);

				isOaDetailsRejected = true;
            	OaDetailsRejectReason = msg.localize();
            	return runStatus = ErrorCode.successCN;
			}

        	// Save all Population records to MASS_REQUEST_POPULATION

        	populationTitle = entrySet.next().getValue();

        	// Must run after the title is read and before any row is validated, because validation
        	// and completion locate key columns through populationTitleKeys.
        	getPopulationTitles();

        	// A title without a CustomerId column gets one at its end, for the customer ids that
        	// complementPopulationData fills in from the APID or service ID.
        	if (!populationTitleKeys.contains(customerIDKey))
        	{
        		populationTitle.add("CustomerId");
        		// Keeps both lists parallel, so indexOf(customerIDKey) finds the new last column.
        		// Rows shorter than the title are padded before a value is written there.
        		populationTitleKeys.add(customerIDKey);
        	}

        	// Unlike the per-row caches, this set lasts for the whole file, so a duplicate AP ID
        	// is found across rows.
        	populationRecordsHashSet = new HashSet<String>();

        	// Counts data rows with at least one accepted record, not the number of records
        	// created.
        	int countSuccess = 0;

        	while (entrySet.hasNext())
        	{
        		Entry<Integer, List<String>> entry = entrySet.next();
        		// The map key is the row's line in the file and is stored on every record made
        		// from this row.
        		int lineNumber = entry.getKey();
        		List<String> requestRecord = entry.getValue();

        		// Disregard empty records
	        	if (requestRecord == null)
    	        	continue;

    	        // A row whose cells are all empty strings is skipped and is not counted in the
    	        // totals.
    	        boolean containsData = false;
    	        for (String field : requestRecord)
    	        {
    	        	if (field.length() > 0)
    	        	{
    	        		containsData = true;
    	        		break;
    	        	}
    	        }

    	        if (!containsData)
    	        	continue;

        		totalPopulationRecords++;

    	     	// Prepare helper structures
				currentlyAssignedApItemsCachedByAPID = new HashMap<String, ApItem>();
				// Fresh caches for each row keep item lookups from one row out of the next.
				apItemsCachedByServiceID = new Vector<ApItem>();

				// Set once any record derived from this row is accepted. The row counts as
				// rejected only if none is.
				boolean isOneRecordSuccess = false;

				// Validate population record
        		rejectReason = new StringHolder();
        		// Receives the mask of key columns that hold a value, which
        		// complementPopulationData uses to choose how to fill the row.
        		IntegerHolder recordKeysHolder = new IntegerHolder(0);
            	if (validatePopulationRecord(requestRecord, recordKeysHolder, rejectReason) != ErrorCode.successCN)
            	{
            		// Rejected rows are still saved as population records, with status Rejected
            		// and the reason.
            		rejectPopulationRecord(lineNumber, requestRecord, rejectReason);
    				rejectedPopulationRecords++;
            	}
            	else
            	{
		            // One row can yield several records, for example one per AP ID found for a
		            // customer or an address. Each is checked on its own.
		            List<List<String>> finalRecords = new Vector<List<String>>();
            		// Complement population record with additional data from database and return list of records to process
            		ErrorCode completeStatus = complementPopulationData(requestRecord, finalRecords, recordKeysHolder.value, rejectReason);
            		if (completeStatus != ErrorCode.successCN)
            		{
            			rejectPopulationRecord(lineNumber, requestRecord, rejectReason);
            			rejectedPopulationRecords++;
            		}
            		else
            		{

	           			// Each derived record is checked first for consistency with the Change
	           			// offer and product, then for duplicates and a valid action. A rejected
	           			// derived record is saved as Rejected but does not count the row as
	           			// rejected by itself.
	           			for (List<String> recordToCheck : finalRecords)
    	        		{
							// Validate population record duplication and Valid Action
        	    			if (checkForChangeOA(recordToCheck, rejectReason, detailsRecord) != ErrorCode.successCN)
	            			{

    	        				rejectPopulationRecord(lineNumber, recordToCheck, rejectReason);
            	        	}
							else if (checkForDuplicatesAndValidActions(recordToCheck, rejectReason) != ErrorCode.successCN)
	            			{
    	        				rejectPopulationRecord(lineNumber, recordToCheck, rejectReason);
            	        	}
            	        	else
    	        	    	{
		            	   		//If Provision make sure we have to provide offer over.
		            	   		if (actionType.equalsIgnoreCase("Provide") && provideOfferQuantity > 1)
		            	   		{
		            	   			// With Provide and an OfferQuantity above one, the same record
		            	   			// is saved that many times. For example, a quantity of 3
		            	   			// creates three identical records for one line, while
		            	   			// countSuccess grows by only one.
		            	   			for (int i = 0; i < provideOfferQuantity; i++)
		            	   			{
		            	   				createPopulationRecord(lineNumber, recordToCheck, null);
		            	   			}
		            	   		}
		            	   		else
    	        	    			createPopulationRecord(lineNumber, recordToCheck, null);

                				countSuccess++;
                				isOneRecordSuccess = true;
	    	        		}
        	        	}

					// The row counts as rejected only when none of its derived records was
					// accepted, or when it produced none.
					if (!isOneRecordSuccess)
						rejectedPopulationRecords++;

					}
            	}

        	}

    		// Check that no more than allowed prioirty of records were rejected before loading in MASS_REQUEST_POPULATION table
    		if (totalPopulationRecords > 0 && countSuccess > 0)
    		{
    			// Compares the rejected share, as a percentage, with the configured maximum. For
    			// example, 3 rejected out of 10 gives 30.0, which rejects the file if the maximum
    			// is 25. Success is still returned, so records created so far are committed
    			// together with the rejection flag.
    			int maxPopulationRejectPercent = MassRequestInitializer.getInstance().getMaximumPopulationRejectPercentVal();
				if ((rejectedPopulationRecords/totalPopulationRecords)*100 > maxPopulationRejectPercent)
            	{
            		IlMessage msg = new IlMessage(MsgImpl.MaxRejectedPercentExceed);
            		IlSession.getSession().getMessageStack().push(msg);

					isOaDetailsRejected = true;
            		OaDetailsRejectReason = msg.localize();
            		return runStatus = ErrorCode.successCN;
            	}
    		}
    		else
    		{
  	        	// Reached when no row produced an accepted record, including a file with a title
  	        	// row but no data rows.
  	        	IlMessage msg = new IlMessage(MsgImpl.NoPopulationRecordCreated);
            	IlSession.getSession().getMessageStack().push(msg);

				isOaDetailsRejected = true;
            	OaDetailsRejectReason = msg.localize();
            	return runStatus = ErrorCode.successCN;
    		}

        }
        catch( Exception e )
        {
            // Any exception, including a number format error from OfferQuantity, turns into a
            // pushed message and a failed activity with a rollback.
            IlMessage msg = new IlMessage( 3009, e, true );
            IlSession.getSession().getMessageStack().push(msg);

            return runStatus = ErrorCode.errorCN;

        }

        finally{
			// The finally block runs after every return above, so it sees whichever runStatus that
			// return assigned.
			if (runStatus==ErrorCode.successCN)
			{
				log.debug("MassLoad Activity was loaded without errors.");

				if (oaDetails != null)
				{
					// The rejection flag and reason are set before the commit, so they are saved
					// in the same transaction as the population records.
					oaDetails.setIS_FILE_REJECTEDVal(isOaDetailsRejected);
					oaDetails.setREJECT_REASON(OaDetailsRejectReason);
				}

				IlSession.endTransaction(true);
				oCompletionStatus.value = ActivityCompletionStatusTP.Success;
				oCompleteActivity.value = true;
			} else {
				log.debug("MassLoad Activity was loaded with errors");
				// On failure the transaction is rolled back and the activity is not completed.
				IlSession.endTransaction(false);
				oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
				oCompleteActivity.value = false;
			}

            // Move loaded file to appropriate directory
            boolean fileRejectionStatus = (runStatus == ErrorCode.successCN && isOaDetailsRejected == false)?false:true;
            // The file goes to the rejection location when the activity failed or the file was
            // rejected, and to the other location only on a clean load. This is also reached when
            // fileName is still null.
            MassRequestHooks.getInstance().moveFileToAppropriateDirectory(fileName, fileRejectionStatus);
        }

        return runStatus;
    }

    /**
     * Counts the values in the four catalog rows and collects every action listed in Component
     * rows. Only when there is at least one action, each action must equal one of the AD, CE, SU,
     * RS or CH codes, ignoring case, and each of the four counts must equal the number of actions.
     * For example, 2 actions with 1 CatalogOfferId value fails. All problems are appended to the
     * reason rather than stopping at the first, and details without a Component row always pass.
     */
    protected ErrorCode validateRequestDetails(Map<Integer,List<String>> requestDetails, StringHolder rejectReason)
    {

    	ErrorCode returnCode = ErrorCode.successCN;
    	List<String> componentActions = new Vector<String>();
    	// For the four counted rows a later row of the same name overwrites the count, while
    	// actions from several Component rows add up.
    	int numberOfCatalogOfferIDs = 0, numberOfCatalogProductIDs = 0, numberOfCatalogComponentsIDs = 0, numberOfParentRelations = 0;

    	for (Entry<Integer,List<String>> entry : requestDetails.entrySet())
    	{

    		List<String> requestRecord = entry.getValue();

        	// Check that key value list consists at least Title column and first field as a value
        	if (requestRecord == null || requestRecord.size()<2)
        		continue;

    		String fieldName = requestRecord.get(0);

    		if (fieldName.equalsIgnoreCase("Component"))
    		{
    			for (int i = 1; i < requestRecord.size(); i++)
    				componentActions.add(requestRecord.get(i));
    		}
    		else if (fieldName.equalsIgnoreCase("CatalogOfferId"))
    		{
    			numberOfCatalogOfferIDs = requestRecord.size() - 1;
    		}
    		else if (fieldName.equalsIgnoreCase("CatalogProductId"))
    		{
    			numberOfCatalogProductIDs = requestRecord.size() - 1;
    		}
    		else if (fieldName.equalsIgnoreCase("CatalogComponent"))
    		{
    			numberOfCatalogComponentsIDs = requestRecord.size() - 1;
    		}
    		else if (fieldName.equalsIgnoreCase("ParentRelationId"))
    		{
    			numberOfParentRelations = requestRecord.size() - 1;
    		}
		}

		if (componentActions.size() != 0)
    	{
    		for (String itemAction : componentActions)
    		{
    			if (!itemAction.equalsIgnoreCase(ActionTypeTP.AD.getCode()) && !itemAction.equalsIgnoreCase(ActionTypeTP.CE.getCode())
    				&& !itemAction.equalsIgnoreCase(ActionTypeTP.SU.getCode()) && !itemAction.equalsIgnoreCase(ActionTypeTP.RS.getCode())
    				&& !itemAction.equalsIgnoreCase(ActionTypeTP.CH.getCode()))
    			{
					log.debug("Item Action Type is not one of predefined values");
		   			// Reasons are appended to the holder with a "; " separator, so one call can
		   			// report several problems.
		   			rejectReason.value = rejectReason.value + "; " + itemAction + " " + "action is not supported";
		   			returnCode = ErrorCode.errorCN;
				}
    		}

			if (numberOfCatalogOfferIDs != componentActions.size())
			{
				log.debug("Number of columns in catalog offer id is not equal to numbr of component actions");
		   		rejectReason.value = rejectReason.value + "; " + "Number of columns in catalog offer id is not equal to numbr of component actions";
		   		returnCode = ErrorCode.errorCN;
			}
			if (numberOfCatalogProductIDs != componentActions.size())
			{
				log.debug("Number of columns in catalog product id is not equal to numbr of component actions");
		   		rejectReason.value = rejectReason.value + "; " + "Number of columns in catalog product id is not equal to numbr of component actions";
		   		returnCode = ErrorCode.errorCN;
			}
			if (numberOfCatalogComponentsIDs != componentActions.size())
			{
				log.debug("Number of columns in catalog components id is not equal to numbr of component actions");
		   		rejectReason.value = rejectReason.value + "; " + "Number of columns in catalog components id is not equal to numbr of component actions";
		   		returnCode = ErrorCode.errorCN;
			}
			if (numberOfParentRelations != componentActions.size())
			{
				log.debug("Number of columns in parent relation is not equal to numbr of component actions");
		   		rejectReason.value = rejectReason.value + "; " + "Number of columns in parent relation is not equal to numbr of component actions";
		   		returnCode = ErrorCode.errorCN;
			}

    	}

	    return returnCode;
    }

    /**
     * Maps each title cell to its key flag, ignoring case, with 0 for any other column. For
     * example, [CustomerId, Name, APID] gives [1, 0, 4]. If a key name appears twice, indexOf
     * later finds only the first one.
     */
    private void getPopulationTitles() {
		populationTitleKeys = new Vector<Integer>();
		for (String columnName : populationTitle)
		{
			if (columnName.equalsIgnoreCase("CustomerId"))
				populationTitleKeys.add(customerIDKey);
			else if (columnName.equalsIgnoreCase("AddressId"))
				populationTitleKeys.add(addressIDKey);
			else if (columnName.equalsIgnoreCase("APID"))
				populationTitleKeys.add(APIDKey);
			else if (columnName.equalsIgnoreCase("ServiceId"))
				populationTitleKeys.add(serviceIDKey);
			else if (columnName.equalsIgnoreCase("PayerID"))
				populationTitleKeys.add(payerIDKey);
			else
				populationTitleKeys.add(0);
		}
    }

    /**
     * The three known header fields are kept both in instance fields and on the header record. Any
     * other row is appended to the header attribute list.
     */
    protected void saveRequestHeaderRecord(List<String> requestRecord, MassRequestHeader headerRecord)
    {
        // Request File Header has following fields: RequestActionType, ServiceRequiredDate, PopulationType and others;

    	String requestName = requestRecord.get(0);

        if (requestName.equalsIgnoreCase("RequestActionType"))
        {
        	actionType = requestRecord.get(1);
        	// The file holds the localized decode, looked up in the session locale. The raw text
        	// stays in actionType for the name comparisons made later; a text of no action type
        	// counts as none.
        	ActionTypeTP.ActionType lActionType = (ActionTypeTP.ActionType)ActionTypeTP.def.findByDecode(IlSession.getSession().getLocale(), actionType);
        	if (lActionType == null)
        		actionType = null;
        	else
        		headerRecord.setREQUEST_ACTION_TYPE(lActionType.toString());
        }
        else if (requestName.equalsIgnoreCase("ServiceRequiredDate"))
        {
        	// An unparseable date pushes a message and stores null. The file itself is not
        	// rejected for it.
        	serviceRequiredDate = convertStringToTimeStamp(requestRecord.get(1), "ServiceRequiredDate");
        	headerRecord.setSERVICE_REQUIRED_DATE(serviceRequiredDate);
        }
        else if (requestName.equalsIgnoreCase("PopulationType"))
        {
        	// Stored as written in the file. It is compared by name, ignoring case, when run
        	// builds the mandatory rule.
        	populationType = requestRecord.get(1);
        	headerRecord.setPOPULATION_TYPE(populationType);
        }
        else
        {
	    	// Each value becomes its own name=value; pair. For example, a row [Note, a, b] appends
	    	// "Note=a;Note=b;" to whatever the attribute list already holds.
	    	for (int i = 1; i < requestRecord.size(); i++)
	    	{
	    		String attribute = requestRecord.get(0) + "=" + requestRecord.get(i) + ";";

	    		String clobRecord = (headerRecord.getREQUEST_ATTR_LIST() == null)? attribute : headerRecord.getREQUEST_ATTR_LIST().concat(attribute);

	        	headerRecord.setREQUEST_ATTR_LIST(clobRecord);
	    	}
        }
    }

    /**
     * Joins the cells after the title with ";". For example, [CatalogOfferId, A, B, C] gives
     * "A;B;C", and a row with only a title gives "". Leading empty cells disappear, because a
     * still-empty result takes the next cell without a separator, while empty cells after a value
     * remain as ";;".
     */
    protected String composeMultiValueField(List<String> requestRecord)
    {
    	String result = "";
    	for (int i = 1; i < requestRecord.size(); i++)
		{
			result = (result.length() == 0)? requestRecord.get(i) : result + ";" + requestRecord.get(i);
		}
		return result;
    }

    /**
     * Each known details field is set on the details record. comp_attr rows are paired with the
     * component IDs, and unknown rows go into the attribute list as name=value pairs.
     */
    protected void saveRequestDetailsRecord(List<String> requestRecord, MassRequestDetails detailsRecord)
    {
        // Request File Details has following fields: ReasonCode, ReasonText, CatalogOfferId and others

    	String requestName = requestRecord.get(0);

    	if (requestName.equalsIgnoreCase("ReasonCode"))
        {
        	// The file holds the reason text, not its ID. It is matched exactly, case included,
        	// against every known order action reason, and the ID of the first match is stored.
        	// With no match the reason code is left unset.
        	String reasonDecode = requestRecord.get(1);
        	List oareason = OmorderActionReason.getReasons(null);

        	for (Iterator itr = oareason.iterator();itr.hasNext();)
			{
				OmorderActionReason tempObj = (OmorderActionReason)(itr.next());
				if ((tempObj.getOrderActionReason()).equals(reasonDecode))
				{
					detailsRecord.setREASON_CODE(tempObj.getOrderActionReasonId());
					break;
				}
			}
        }
        else if (requestName.equalsIgnoreCase("ReasonText"))
        {
        	detailsRecord.setREASON_TEXT(requestRecord.get(1));
        }
        else if (requestName.equalsIgnoreCase("CatalogOfferId"))
        {
        	detailsRecord.setCATALOG_OFFER_ID(composeMultiValueField(requestRecord));
        }
		else if (requestName.equalsIgnoreCase("OfferQuantity"))
		{
			// A value that is not a number throws here, and run then fails the activity. The
			// quantity only drives the repeated records of a Provide, which works because header
			// rows, and so actionType, are saved before any details row.
			Long requestQuantity = Long.valueOf(requestRecord.get(1)).longValue();
			if ("Provide".equalsIgnoreCase(actionType))
			{
				provideOfferQuantity = requestQuantity;
			}
			detailsRecord.setOFFER_QUANTITY(requestQuantity);
		}
        else if (requestName.equalsIgnoreCase("CatalogProductId"))
        {
        	detailsRecord.setCATALOG_PRODUCT_ID(composeMultiValueField(requestRecord));
        }
        else if (requestName.equalsIgnoreCase("CatalogComponent"))
        {
        	detailsRecord.setCATALOG_COMPONENT_ID(composeMultiValueField(requestRecord));
        }
        else if (requestName.equalsIgnoreCase("ParentRelationId"))
        {
        	detailsRecord.setPARENT_RELATION_ID(composeMultiValueField(requestRecord));
        }
    	else if (requestName.equalsIgnoreCase("Component"))
        {
        	detailsRecord.setCOMPONENT_ACTION(composeMultiValueField(requestRecord));
        }
    	else if (requestName.equalsIgnoreCase("RequestAttrList"))
        {
        	detailsRecord.setREQUEST_ATTR_LIST(requestRecord.get(1));
        }
        else if (requestName.indexOf("comp_attr:") == 0)
        {
        	// comp_attr rows need the CatalogComponent IDs that run collects in its first details
        	// pass. Without them the row is logged and dropped.
        	if (requestDetailsComponentCIDs == null)
        	{
        		log.debug("Component CIDs don't exist, cannot create component attribute list");
        	}
        	else
        	{
        		// Values are paired with component IDs by position, and the loop stops at the
        		// shorter list. For example, [comp_attr:speed, 10, 20] with IDs [C1, C2] appends
        		// "C1=speed=10;C2=speed=20;".
        		Iterator<String> componentAttributes = requestRecord.iterator();
	        	Iterator<String> componentIDs = requestDetailsComponentCIDs.iterator();

	        	int prefixSize = "comp_attr:".length();
	        	// The attribute name is the title cell without its comp_attr: prefix. This call
	        	// also moves the value iterator past the title.
	        	String attributeName = (componentAttributes.next()).substring(prefixSize);

	        	while (componentAttributes.hasNext() && componentIDs.hasNext())
	        	{
	        		String componentAttribute = componentAttributes.next();
	        		String componentID = componentIDs.next();
				    String valueToAdd = componentID + "=" + attributeName + "=" + componentAttribute + ";";
				    String clobRecord = (detailsRecord.getCOMP_ATTRS() == null)? valueToAdd : detailsRecord.getCOMP_ATTRS().concat(valueToAdd);
			    	detailsRecord.setCOMP_ATTRS(clobRecord);
				}
        	}
        }
        else
        {
	    	// Unknown details rows are kept as one name=value; pair per value, in the same form as
	    	// unknown header rows.
	    	for (int i = 1; i < requestRecord.size(); i++)
	    	{
	    		String attribute = requestRecord.get(0) + "=" + requestRecord.get(i) + ";";

	    		String clobRecord = (detailsRecord.getREQUEST_ATTR_LIST() == null)? attribute : detailsRecord.getREQUEST_ATTR_LIST().concat(attribute);

	    		detailsRecord.setREQUEST_ATTR_LIST(clobRecord);
	    	}
        }

    }

    /**
     * Only a non-null item with a success status is cached. A failed lookup is sent to
     * ApController again the next time the same AP ID is asked for within the row.
     */
    protected ApItem getCurrentlyAssignedItemCached(String apID, ErrorCodeHolder oStatusH)
    {
    	ApItem apItem = null;
    	if (currentlyAssignedApItemsCachedByAPID.containsKey(apID))
    	{
		    apItem = currentlyAssignedApItemsCachedByAPID.get(apID);
		    oStatusH.value = ErrorCode.successCN;
    	}
    	else
    	{
    		apItem = ApController.getCurrentlyAssignedItem(apID, oStatusH);
	    	if (apItem != null && oStatusH.value == ErrorCode.successCN)
	    	{
    			currentlyAssignedApItemsCachedByAPID.put(apID, apItem);
	    	}
    	}

    	return apItem;
    }

    /**
     * A non-empty cached list is returned without comparing service IDs. An empty result is never
     * reused, so it is looked up again, and whatever the lookup returns, even on error, becomes
     * the cache.
     */
    protected ErrorCode getMainAPITEMbyServiceIdCached(String serviceID, ListHolder oObjList)
    {
    	ErrorCode result = ErrorCode.successCN;
		if (apItemsCachedByServiceID.size() != 0)
		{
			oObjList.value = apItemsCachedByServiceID;
			result = ErrorCode.successCN;
		}
    	else
    	{
    	result = ApTech.getMainAPITEMbyServiceId(serviceID, null, oObjList);
    	apItemsCachedByServiceID = oObjList.value;
    	}

    	return result;
    }

    // Validates the following: that mandatory Data is present for particular actionType and populationType
    protected ErrorCode validatePopulationRecord(List<String> populationRecord, IntegerHolder recordKeys, StringHolder rejectReason)
    {
        ErrorCode returnCode = ErrorCode.successCN;
        // Built in the first pass as the OR of the key flags of all non-empty key columns in this
        // row.
        int currentRecordKeys = 0;

        // Cells and flags are paired by position. Cells beyond the title are ignored, and a short
        // row contributes only the columns it reaches.
        Iterator<String> recordFields = populationRecord.iterator();
        Iterator<Integer> keys = populationTitleKeys.iterator();

		while (recordFields.hasNext() && keys.hasNext())
		{
			String recordField = recordFields.next();
			int recordKey = keys.next();

			if (recordField == null || recordField.length() == 0 || recordKey == 0)
				continue;

        	currentRecordKeys |= recordKey;
        }

        recordKeys.value = currentRecordKeys;

        boolean metRuleRequirement = false;
        // The rules are alternatives: any one whose bits are all present is enough, and extra keys
        // are allowed. Mask 19 meets rule 17; mask 1 does not. With no rule registered, no record
        // meets one.
        for (Integer rule : populationMandatory.getOrDefault(actionType, new Vector<Integer>()))
        {
        	if ((currentRecordKeys & rule) == rule)
        	{
        		metRuleRequirement = true;
        		break;
        	}
        }

        if (metRuleRequirement)
        {
			// The second pass checks values against the database in column order. It stops at the
			// first invalid one, leaving that column's reason in the holder.
			recordFields = populationRecord.iterator();
			Iterator<String> columnNames = populationTitle.iterator();

			while (recordFields.hasNext() && columnNames.hasNext())
			{
        		String recordField = recordFields.next();
        		String columnName = columnNames.next();

        		if (recordField == null || recordField.length() == 0)
        			continue;
        		else if (columnName.equalsIgnoreCase("CustomerId"))
        		{
             		// A CustomerId value must name an existing customer.
             		if (MlCustomer.GetCustomerByCustomerId(recordField) == null)
             		{
             			returnCode = ErrorCode.errorCN;
             			rejectReason.value = "Customer ID is invalid";
             			break;
             		}
        		}
        		else if (columnName.equalsIgnoreCase("APID"))
        		{
            		/* 1. Make sure APId is up to 10 charachters */
            		if (recordField.length() > MassRequestConstants.ApIdMaxLengthCN)
            		{
            			returnCode = ErrorCode.errorCN;
             			rejectReason.value = "AP ID is invalid";
             			break;
            		}
             		/* 2. Get its object. */
             		ErrorCode oStatus = null;
             		ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
             		// An APID must have a currently assigned item that is an ApTech and a main
             		// item. The lookup fills the row cache that later checks reuse.
             		ApItem apItem = getCurrentlyAssignedItemCached(recordField, oStatusH);
             		if (apItem == null || oStatusH.value != ErrorCode.successCN || !(apItem instanceof ApTech) || apItem.isMain() == false)
             		{
             			returnCode = ErrorCode.errorCN;
             			rejectReason.value = "AP ID is invalid";
             			break;
             		}
        		}
        		else if (columnName.equalsIgnoreCase("ServiceId"))
        		{
            		/* 1. Make sure up to 50 chars. */
            		if (recordField.length() > MassRequestConstants.ServiceIdMaxLengthCN)
            		{
            			returnCode = ErrorCode.errorCN;
             			rejectReason.value = "Service ID is invalid";
             			break;
            		}
		             /* 2. find main product by Service id */
    		         List apItems = new Vector();
    		         ListHolder apItemsHolder = new ListHolder(apItems);

            			// A ServiceId must resolve to exactly one main item, and that item's
            			// status must suit the action type. Zero and several items get different
            			// reasons.
            			if (getMainAPITEMbyServiceIdCached(recordField, apItemsHolder) != ErrorCode.successCN)
		             {
             			returnCode = ErrorCode.errorCN;
             			rejectReason.value = "Service ID is invalid";
             			break;
    		             }
		             apItems = apItemsHolder.value;
		             /* 3. if the list contains only one product. */
		             if (apItems.size() != 1)
		             {
             			returnCode = ErrorCode.errorCN;
             			if ( apItems.size() > 1 )
	             			rejectReason.value = "Service ID contains more than one assigned products";
             			else
             				rejectReason.value = "There are no assigned product with such Service ID";
             			break;
    		         }

             		ApItem apItem = (ApItem)apItems.get(0);
             		if (!validAPForActionType(apItem.getStatus()))
                    {
             			returnCode = ErrorCode.errorCN;
             			rejectReason.value = "The status of found APID is not valid for defined action type";
             			break;
		             }
        		}
        		else if (columnName.equalsIgnoreCase("AddressId"))
        		{
	        		// If too long then do not process.
            		if (recordField.length() > MassRequestConstants.AddressMaxLengthCN)
            		{
            			// AddressId is only length-checked here. Its items are looked up later,
            			// during completion.
            			returnCode = ErrorCode.errorCN;
             			rejectReason.value = "Address ID is invalid";
             			break;
            		}
        		}
			}
        }
        else
        {
            returnCode = ErrorCode.errorCN;
            rejectReason.value = "Missing Mandatory Fields";
        }

		log.debug("validatePopulationRecord method completed without errors.");
        return returnCode;
    }

    // Creates mapping between action type and list of sets of essential fields each saved as integer
    protected void createRuleKeyForAction(String actionType, int key)
    {
        // Adds the mask to the action's list of alternative rules, creating the list on first use.
        // The same mask may be added more than once.
        if(populationMandatory.containsKey(actionType))
        {
            populationMandatory.get(actionType).add(key);
        }
        else
        {
            List<Integer> ruleKeys = new Vector<Integer>();
            ruleKeys.add(key);
            populationMandatory.put(actionType, ruleKeys);
        }
    }

    // Take population record and add all required data, by checking against DB.
    // Depending on action type and population type produces number of complete records
    protected ErrorCode complementPopulationData(List<String> populationRecord, List<List<String>> finalRecords, int recordKeys, StringHolder rejectReason)
    {
        // Provide and any other action skip all filling, so the row is passed on unchanged. For
        // the four actions a missing customer is handled first, then a missing AP ID, each trying
        // the available key columns in a fixed order. For example, Cease with mask 8 takes its
        // customer ID and AP ID from the service ID. A row with both keys is left as it is.
        ErrorCode returnCode = ErrorCode.successCN;

        // If actionType is Suspend, Resume, Cease or Change and APID wasn't provided complement it from AddressID of ServiceID according to PopulationType (if CustomerID was not provided)
        if (actionType.equalsIgnoreCase("Suspend") || actionType.equalsIgnoreCase("Resume") || actionType.equalsIgnoreCase("Cease") || actionType.equalsIgnoreCase("Change"))
        {
            // A set customer bit only means the CustomerId cell was non-empty. Its value was
            // already checked in validation.
            if ((recordKeys & customerIDKey) != customerIDKey)
            {
                // Complete Missing data from Customer ID according to populationType, if possible (check made in the end of this method)
                if ((recordKeys & APIDKey) == APIDKey)
                {
                    returnCode = complementCustomerIDByAPID(populationRecord, rejectReason);
                }
                else if ((recordKeys & serviceIDKey) == serviceIDKey)
                {
                    returnCode = complementCustomerIDAndAPIDByServiceID(populationRecord, rejectReason);
                }
                // We have address ID, one of the Address IDs could be complemented with Customer ID and AP ID and if required another could be created
                else if ((recordKeys & addressIDKey) == addressIDKey)
                {
                    returnCode = complementRequiredDataByAddressID(populationRecord, finalRecords, true, rejectReason);
                }
                // If populationType is CustomerID (though no CID in action) values for other valid fields in this population record should be ignored
                else
                {
                    returnCode = ErrorCode.errorCN;
                    rejectReason.value = "Missing Data, Failed to get - Customer ID";

                }
            }
			else if ((recordKeys & APIDKey) != APIDKey)
            {
                // Complete Missing data from AP ID according to populationType, if possible (check made in the end of this method)
                if ((recordKeys & serviceIDKey) == serviceIDKey)
                {
                    // Here the customer is present and only the AP ID is missing.
                    returnCode = complementAPIDByServiceID(populationRecord, rejectReason);
                }
                else if ((recordKeys & customerIDKey) == customerIDKey)
                {
                    returnCode = complementRequiredDataByCustomerID(populationRecord, finalRecords, rejectReason);
                }
                // We have address ID, one of the APIDs could be complemented and if required another could be created.
                else if ((recordKeys & addressIDKey) == addressIDKey)
                {
                    returnCode = complementRequiredDataByAddressID(populationRecord, finalRecords, false, rejectReason);
                }
                // If populationType is APID (though no APID in action) values for other valid fields in this population record should be ignored
                else
                {
                    returnCode = ErrorCode.errorCN;
                    rejectReason.value = "Missing Data, Failed to get - AP ID";
                }
            }
        }

		// Helpers that fill the row in place leave finalRecords empty, so the filled row itself
		// becomes the single result. Expanding helpers return their copies instead.
		if (returnCode == ErrorCode.successCN && finalRecords.size() == 0)
			finalRecords.add(populationRecord);

        return returnCode;
    }

    /**
     * Looks up the row's AP ID and writes that item's customer ID into the CustomerId column. The
     * column always exists because run adds it to the title when missing.
     */
    protected ErrorCode complementCustomerIDByAPID(List<String> populationRecord, StringHolder rejectReason)
    {
        ErrorCode returnCode = ErrorCode.successCN;
		// Only called when the APID bit is set, which requires a non-empty APID column in the
		// title.
		String apID = populationRecord.get(populationTitleKeys.indexOf(APIDKey));

		ErrorCode oStatus = null;
        ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
        ApItem apItem = getCurrentlyAssignedItemCached(apID, oStatusH);

		if (apItem != null && oStatusH.value == ErrorCode.successCN)
		{
			String customerID = apItem.getCustomerIdVal();
			if (customerID != null)
			{
			    // If it was possible to get the Customer ID and the record size is in fact smaller (and may not reach column for Customer ID), extend it
			    extendPopulationRecordTill(populationRecord, customerIDKey);
			    // The row was padded first, so this set cannot fall past the end even when the
			    // CustomerId column is the one run added after the file's columns.
			    populationRecord.set(populationTitleKeys.indexOf(customerIDKey), customerID);
			}
			else
			{
			    // Unexpected result - couldn't get Customer ID from AP ID.
			    returnCode = ErrorCode.errorCN;
		        rejectReason.value = "Failed to get Customer ID from AP ID";
			}
		}
		else
		{
		   	returnCode = ErrorCode.errorCN;
            rejectReason.value = "AP ID is invalid";
		}
		log.debug("complementCustomerIDByAPID method completed without errors.");
        return returnCode;
    }

    /**
     * Needs exactly one main item for the service ID with a status that suits the action type.
     * From that item it fills the customer ID and the AP ID into the row.
     */
    protected ErrorCode complementCustomerIDAndAPIDByServiceID(List<String> populationRecord, StringHolder rejectReason)
    {
        ErrorCode returnCode = ErrorCode.successCN;
        String customerID = null;
        ListHolder apItemsHolder = new ListHolder(null);

        String serviceID = populationRecord.get(populationTitleKeys.indexOf(serviceIDKey));
		if (getMainAPITEMbyServiceIdCached(serviceID, apItemsHolder) != ErrorCode.successCN)
        {
        	returnCode = ErrorCode.errorCN;
         	rejectReason.value = "Service ID is invalid";
        }
        else if ( apItemsHolder.value.size() == 1 )
	    {
			ApItem apItem = (ApItem)apItemsHolder.value.get(0);
			if (apItem != null && validAPForActionType(apItem.getStatus()))
			{

        	    customerID = apItem.getCustomerIdVal();
            	if (customerID != null)
				{
	                // If it was possible to get the Customer ID and the record size is in fact smaller (and may not reach column for Customer ID), extend it
	    		    extendPopulationRecordTill(populationRecord, customerIDKey);
	        	    populationRecord.set(populationTitleKeys.indexOf(customerIDKey), customerID);
		        }
		        // Use the single found product as the APID

    			String apID = apItem.getAPId();
    			extendPopulationRecordTill(populationRecord, APIDKey);
    			populationRecord.set(populationTitleKeys.indexOf(APIDKey), apID);
			}
	    }

        // Success depends only on a customer ID having been found. A failed lookup, zero or
        // several items, or an unsuitable status all end with this reason, replacing any earlier
        // one.
        if (customerID == null)
	   	{
		    // Unexpected result - couldnt get CustomerID and APID from Service ID
	    	returnCode = ErrorCode.errorCN;
         	rejectReason.value = "Failed to get Customer ID from Service ID";
    	}
	    log.debug("complementCustomerIDAndAPIDByServiceID method completed without errors.");
        return returnCode;
    }

    /**
     * Fills only the AP ID, from the single main item for the service ID, and only if its status
     * suits the action type.
     */
    protected ErrorCode complementAPIDByServiceID(List<String> populationRecord, StringHolder rejectReason)
    {
        ErrorCode returnCode = ErrorCode.successCN;
        String serviceID = populationRecord.get(populationTitleKeys.indexOf(serviceIDKey));

	    List apItems = new Vector();
        ListHolder apItemsHolder = new ListHolder(apItems);

        if (getMainAPITEMbyServiceIdCached(serviceID, apItemsHolder) != ErrorCode.successCN)
        {
        	returnCode = ErrorCode.errorCN;
         	rejectReason.value = "Service ID is invalid";
        }
		else if ( apItemsHolder.value.size() != 1 )
        {
     		returnCode = ErrorCode.errorCN;
       		if ( apItemsHolder.value.size() > 1 )
       		{
     			rejectReason.value = "Service ID contains more than one assigned products";
       		}
	       	else
    	   	{
   				rejectReason.value = "There are no assigned product with such Service ID";
   			}
        }
		else
		{
			ApItem item = (ApItem)apItemsHolder.value.get(0);
			String apID = item.getAPId();
			if (apID != null && validAPForActionType(item.getStatus()))
			{
	    	    // If it was possible to get the AP ID and the record size is in fact smaller (and may not reach column for APID), extend it
	    	    extendPopulationRecordTill(populationRecord, APIDKey);
	    	    populationRecord.set(populationTitleKeys.indexOf(APIDKey), apID);
			}
			else
			{
	   			// Unexpected result - couldnt get APID from Service ID.
		   		returnCode = ErrorCode.errorCN;
				rejectReason.value = "Failed to get AP ID from Service ID";
			}
	  	}

	    log.debug("complementAPIDByServiceID method completed without errors.");
        return returnCode;
    }

    /**
     * Finds the main assigned AP IDs installed at the row's address. For each AP ID whose item
     * status suits the action it adds a copy of the row with that AP ID, and also its customer ID
     * when populateCustomer is set. It succeeds when at least one copy was added, and the finally
     * block closes the connection, statement and result set on every path.
     */
    protected ErrorCode complementRequiredDataByAddressID(List<String> populationRecord, List<List<String>> finalRecords, boolean populateCustomer, StringHolder rejectReason)
    {
        String addressID = populationRecord.get(populationTitleKeys.indexOf(addressIDKey));

		Connection connection = null;
        PreparedStatement statement = null;
        ResultSet queryResult = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			DataStore store = DataStore.find("GEN_DS");
        	JdbcConnector connector = (JdbcConnector)store.getConnector();
        	connection = connector.getConnection();

			// Selects distinct AP IDs of main items, where MAIN_IND is '1' and STATE is 'AS', at
			// the given installation address. The address is bound as a parameter.
			sql.append("SELECT DISTINCT(ITEM.AP_ID) FROM TBAP_ITEM ITEM ");
			sql.append("WHERE ITEM.INSTAL_ADDRESS_ID = ? AND ITEM.MAIN_IND = '1' AND ITEM.STATE = 'AS'");

			statement = connection.prepareStatement(sql.toString());
            statement.setString(1, addressID);

        	queryResult = statement.executeQuery();

			// JDBC reports an error and returns nothing if query should return nothing
			ResultSetMetaData rsmd = null;
			rsmd = queryResult.getMetaData();
            if (rsmd == null)
			{
                rejectReason.value = "No data was found for Address ID";
				return ErrorCode.errorCN;
			}

			while (queryResult.next())
			{
				String apID = queryResult.getString(1);
				String status = null;

				ErrorCode oStatus = null;
        		ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
        		ApItem apItem = getCurrentlyAssignedItemCached(apID, oStatusH);
        		if (apItem != null)
					status = apItem.getStatus();

				if (apID == null || status == null || !validAPForActionType(status))
					continue;

				// Each AP ID gets its own copy, so the original row is left unchanged and the
				// derived records do not share cells.
				List<String> complementedRecord = new Vector<String>(populationRecord);
				extendPopulationRecordTill(complementedRecord, APIDKey);
				complementedRecord.set(populationTitleKeys.indexOf(APIDKey), apID);
				ErrorCode returnCode = ErrorCode.successCN;
				if (populateCustomer)
				{
					// Assuming Customer is missing need to complement too
					extendPopulationRecordTill(complementedRecord, APIDKey);
					// If the customer cannot be found for this AP ID, the copy is dropped and the
					// reason is overwritten. The row can still succeed through other AP IDs.
					returnCode = complementCustomerIDByAPID(complementedRecord, rejectReason);
        		}

				if (returnCode == ErrorCode.successCN)
					finalRecords.add(complementedRecord);
			}

        	// run passes finalRecords in empty, so an empty list here means no AP ID at the
        	// address passed the status check.
        	if (finalRecords.isEmpty())
			{
        		// Unexpected result - couldnt get APID from Address ID
                rejectReason.value = "No data was found for Address ID";
                return ErrorCode.errorCN;
			}

		}
		catch( Exception e )
		{
            // Any exception, not only an SQL one, is reported with this reason, after the finally
            // block has closed the resources.
            rejectReason.value = "SQL Exception";
            return ErrorCode.errorCN;
        }
        finally
		{
        	DbUtil.closeDbResources(connection, statement, queryResult);
		}

	    log.debug("complementRequiredDataByAddressID method completed without errors.");
        return ErrorCode.successCN;
    }

    /**
     * Works like the address variant, but searches items by customer ID and only fills the AP ID
     * into each copy. It needs at least one AP ID whose item status suits the action.
     */
    protected ErrorCode complementRequiredDataByCustomerID(List<String> populationRecord, List<List<String>> finalRecords, StringHolder rejectReason)
    {
        String customerID = populationRecord.get(populationTitleKeys.indexOf(customerIDKey));

		Connection connection = null;
        PreparedStatement statement = null;
        ResultSet queryResult = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			DataStore store = DataStore.find("GEN_DS");
        	JdbcConnector connector = (JdbcConnector)store.getConnector();
        	connection = connector.getConnection();

			sql.append("SELECT DISTINCT(ITEM.AP_ID) FROM TBAP_ITEM ITEM ");
			sql.append("WHERE ITEM.CUSTOMER_ID = ? AND ITEM.MAIN_IND = '1' AND ITEM.STATE = 'AS'");

			statement = connection.prepareStatement(sql.toString());
            statement.setString(1, customerID);

        	queryResult = statement.executeQuery();

			ResultSetMetaData rsmd = queryResult.getMetaData();
            if (rsmd == null)
			{
                rejectReason.value = "No data was found for Customer ID";
				return ErrorCode.errorCN;
			}

			while (queryResult.next())
			{
				String apID = queryResult.getString(1);
				String status = null;

				ErrorCode oStatus = null;
        		ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
        		ApItem apItem = getCurrentlyAssignedItemCached(apID, oStatusH);
        		if (apItem != null)
					status = apItem.getStatus();

				if (apID == null || status == null || !validAPForActionType(status))
	 				continue;

				List<String> complementedRecord = new Vector<String>(populationRecord);
				extendPopulationRecordTill(complementedRecord, APIDKey);
				complementedRecord.set(populationTitleKeys.indexOf(APIDKey), apID);
				finalRecords.add(complementedRecord);
			}

        	if (finalRecords.isEmpty())
			{
        		// Unexpected result - couldnt get APID from Customer ID
                rejectReason.value = "No data was found for Customer ID";
                return ErrorCode.errorCN;
			}

		}
		catch( Exception e )
		{
           	rejectReason.value = "SQL Exception";
            return ErrorCode.errorCN;
        }
        finally
		{
        	DbUtil.closeDbResources(connection, statement, queryResult);
		}

	    log.debug("complementRequiredDataByCustomerID method completed without errors.");
        return ErrorCode.successCN;
    }

    /**
     * Pads the row with empty strings until it reaches the named key column. For example, a row of
     * 2 cells with APID at index 4 gets 3 more, making 5. A column missing from the title (index
     * -1) adds nothing.
     */
    protected void extendPopulationRecordTill(List<String> populationRecord, int tillColumnKey)
	{
        if (populationRecord.size()-1 < populationTitleKeys.indexOf(tillColumnKey))
        {
            int numberOfMissingFields = populationTitleKeys.indexOf(tillColumnKey) - (populationRecord.size()-1);
            while (numberOfMissingFields-- != 0)
            {
            	populationRecord.add("");
            }
        }
	}

    /**
     * Applies to the four actions that target an existing product. A record is rejected if its AP
     * ID was already accepted earlier in this file, or if the product fails the action checks.
     * Only accepted AP IDs enter the set, and Provide records are never checked.
     */
    protected ErrorCode checkForDuplicatesAndValidActions(List<String> populationRecord, StringHolder rejectReason)
	{
        ErrorCode returnCode = ErrorCode.successCN;

        if (actionType.equalsIgnoreCase("Suspend") || actionType.equalsIgnoreCase("Resume") || actionType.equalsIgnoreCase("Cease") || actionType.equalsIgnoreCase("Change"))
        {
        	String apID = populationRecord.get(populationTitleKeys.indexOf(APIDKey));
			if (populationRecordsHashSet.contains(apID))
            {
         		returnCode = ErrorCode.errorCN;
         		rejectReason.value = "Duplicate found";
         	}
         	else if (!validateValidActionOnProduct(apID, rejectReason))
         	{
         		returnCode = ErrorCode.errorCN;
         	}
			else
				populationRecordsHashSet.add(apID);

		}
		return returnCode;
	}

    /**
     * Applies only to Change, and only when the details give a catalog offer ID or product ID.
     * Only the first ";"-separated value is compared: the offer against the catalog ID of the main
     * item's dominant offer, the product against the main item's product definition. A record
     * whose AP ID finds no item, or that has nothing to compare, passes.
     */
    protected ErrorCode checkForChangeOA(List<String> populationRecord,StringHolder rejectReason, MassRequestDetails detailsRecord)
    {
        ErrorCode returnCode = ErrorCode.successCN;
        //1. check action is change
        if (actionType.equalsIgnoreCase("Change"))
        {
            String apID = populationRecord.get(populationTitleKeys.indexOf(APIDKey));
            //2. check productOfferingId and productDefinition exist
            if (detailsRecord.getCATALOG_OFFER_ID() != null
                    || detailsRecord.getCATALOG_PRODUCT_ID() != null)
            {
                //3. get product per apId
                List apItems = new Vector();
                ListHolder apItemsHolder = new ListHolder(apItems);
                // The status returned by this lookup is not checked. Only whether the list is
                // empty decides what happens next.
                ApTech.getAPITEMbyApId(apID, null, apItemsHolder);
                if (apItems.isEmpty())
                {
                    return returnCode;
                }
                ApItem apItem = (ApItem) apItems.get(0);

                ApItem lastVersion = null;
                ApItem mainItem = null;
                if(apItem != null){
                    lastVersion = (ApItem) apItem.getLastVersion();
                    mainItem = lastVersion.getMainItem();
                 }

                if (mainItem != null && detailsRecord.getCATALOG_OFFER_ID() != null)
                 {
                   //4. offerId from product not equal input offerId
                    String[] offersCIDArray = detailsRecord.getCATALOG_OFFER_ID().split(";");
                    String offerCID = null;
                    if (offersCIDArray != null && offersCIDArray.length > 0)
                       offerCID = offersCIDArray[0];
                    ApItem domItem = null;
                    ApObj domObj = mainItem.getDOMINANTVal();
                    String offerId = null;
                    if (domObj != null)
                    {
                        domItem = (ApItem) domObj.getLastVersion();
                        //is related to Offer
                        if (domItem instanceof ApOffer)
                            offerId = domItem.getCatalogItemIdVal();
                    }
                    // With no dominant item, or a dominant item that is not an ApOffer, offerId
                    // stays null and the offer check passes.
                    if (offerId != null && !offerId.equals(offerCID))
                    {
                        rejectReason.value = "Product is not related to Offer";
                        returnCode = ErrorCode.errorCN;
                        return returnCode;
                    }
                }

                if (mainItem != null && detailsRecord.getCATALOG_PRODUCT_ID() != null)
                {
                    //5. product Id not equal
                    String[] productsCIDArray = detailsRecord.getCATALOG_PRODUCT_ID().split(";");
                    String productCID = null;
                    if (productsCIDArray != null && productsCIDArray.length > 0)
                        productCID = productsCIDArray[0];

                    if (productCID != null && !productCID.equals(mainItem.getProductDefinitionIdVal()))
                    {
                        rejectReason.value = "CatalogProductId is not equal to input CatalogProductId";
                        returnCode = ErrorCode.errorCN;
                        return returnCode;
                    }
                }
            }
        }
        return returnCode;
    }

    /**
     * Checks run in this order: the customization hook, the MR action-type check, then status
     * rules for Suspend, Resume and Cease. The first failure sets the reason. An AP ID with no
     * currently assigned item passes, as does Change when the hook and the MR check pass.
     */
    private boolean validateValidActionOnProduct(String apID, StringHolder rejectReason)
    {
    	boolean result = true;

    	APStatusTP.APStatus status = null;
    	ErrorCode oStatus = null;
        ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
        ApItem apItem = getCurrentlyAssignedItemCached(apID, oStatusH);
        if (apItem != null)
	    {
            status = apItem.getItemStatusVal();

            if (!MassRequestHooks.getInstance().validateValidActionOnProduct(apItem, actionType))
		    {
		    	result = false;
		    	rejectReason.value = "Can not process product - customization validation failed";
		    }
		    else if (apItem.getActionTypeVal().getCode().equalsIgnoreCase(ActionTypeTPImpl.MR.getCode()))
			{
	    		result = false;
				rejectReason.value = "Can not process MassRequest product";
			}
			else if (actionType.equalsIgnoreCase("Suspend") && status == APStatusTP.SU)
			{
	    		result = false;
				rejectReason.value = "Can't Suspend product that is already suspended";
			}
			else if (actionType.equalsIgnoreCase("Resume") && status != APStatusTP.SU)
			{
	    		result = false;
				rejectReason.value = "Can't Resume product that isn't suspended";
			}
			else if (actionType.equalsIgnoreCase("Cease") && status == APStatusTP.CE)
			{
	    		result = false;
				rejectReason.value = "Can not cease product which is already ceased";
			}
	   	}

		return result;
    }

    /**
     * A non-null reason makes createPopulationRecord save the record as Rejected. The returned
     * code is always success, whatever the creation itself returned.
     */
    protected ErrorCode rejectPopulationRecord(int lineNumber, List<String> populationRecord, StringHolder rejectReason)
    {
    	ErrorCode returnCode = ErrorCode.successCN;
        createPopulationRecord(lineNumber, populationRecord, rejectReason);
        return returnCode;
    }

    /**
     * Maps the record's cells onto columns by position against the title. Known key columns go to
     * their own fields, and other non-empty cells are appended as name=value; pairs. Values longer
     * than their maximum length are cut to a fixed prefix followed by "...". Accepted records get
     * no status here, and a data manager failure only changes the return code, which callers
     * ignore.
     */
    protected ErrorCode createPopulationRecord(int lineNumber, List<String> requestRecord, StringHolder rejectReason)
    {
        ErrorCode returnCode = ErrorCode.successCN;

		try
		{
			// A new ID that is not a number throws here. That error is not caught in this method
			// and reaches run, which fails the activity.
			MassRequestPopulation populationRecord = MassRequestPopulation.create(Long.parseLong(MassRequestPopulation.getNewRPId(new ErrorCodeHolder())));
	        populationRecord.setORDER_ACTION_ID(orderActionID);
			populationRecord.setLINE_NO((long) lineNumber);

			if (rejectReason != null)
			{
				// Only rejected records get a status and a reason. Accepted records keep whatever
				// default the record type has.
				populationRecord.setREQUEST_STATUS("Rejected");
				populationRecord.setREJECT_REASON(rejectReason.value);
			}
			Iterator<String> recordFields = requestRecord.iterator();
			Iterator<String> columnNames = populationTitle.iterator();

			while (recordFields.hasNext() && columnNames.hasNext())
			{
				String recordField = recordFields.next();
				String columnName = columnNames.next();

				if (recordField == null || recordField.length() == 0)
					continue;
				else if (columnName.equalsIgnoreCase("CustomerId"))
				{
					populationRecord.setCUSTOMER_ID(recordField);
				}
				else if (columnName.equalsIgnoreCase("AddressId"))
				{
				    if (recordField.length() > MassRequestConstants.AddressMaxLengthCN)
					    recordField = recordField.substring(0, 252) + "...";
					populationRecord.setADDRESS_ID(recordField);
				}
				else if (columnName.equalsIgnoreCase("APID"))
				{
				    if (recordField.length() > MassRequestConstants.ApIdMaxLengthCN)
					    recordField = recordField.substring(0, 7) + "...";
					populationRecord.setAPID(recordField);
				}
				else if (columnName.equalsIgnoreCase("ServiceId"))
				{
				    if (recordField.length() > MassRequestConstants.ServiceIdMaxLengthCN)
					    recordField = recordField.substring(0, 47) + "...";
					populationRecord.setSERVICE_ID(recordField);
				}
				else
				{
	    			String attribute = columnName + "=" + recordField + ";";

	    			String clobRecord = (populationRecord.getREQUEST_ATTR_LIST() == null)? attribute : populationRecord.getREQUEST_ATTR_LIST().concat(attribute);

	    			populationRecord.setREQUEST_ATTR_LIST(clobRecord);
				}
			}
		}
		catch( DataManagerException e )
		{
		    returnCode = ErrorCode.errorCN;
        }

        return returnCode;
    }

    protected Timestamp convertStringToTimeStamp(String userDate, String fieldName)
    {
    	// Parses with the US short date style, month before day, and keeps only the date part as
    	// midnight of that day.
    	DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
   		try
   		{
   			Timestamp timestamp = new Timestamp(df.parse(userDate).getTime());
			return timestamp;
   		}
   		catch (ParseException e)
   		{
        	// A parse failure pushes a message naming the field and returns null, so the caller
        	// stores no date.
        	IlMessage msg = new IlMessage(MsgImpl.InvalidMassRequestField, fieldName);
            IlSession.getSession().getMessageStack().push(msg);

			return null;
        }
    }

    /**
     * Suspend and Change need an item status of AC, Resume needs SU, and Cease accepts any status.
     * Provide and any other action always get false. The status text is turned into a status value
     * by its code before the comparison.
     */
    protected boolean validAPForActionType(String status)
    {
    	APStatusTP def = new APStatusTP();
        APStatusTP.APStatus statusCode = (APStatusTP.APStatus)def.findByCode(status);

        if ((actionType.equalsIgnoreCase("Suspend") && (statusCode == APStatusTP.AC)) ||
			(actionType.equalsIgnoreCase("Change") && (statusCode == APStatusTP.AC)) ||
			(actionType.equalsIgnoreCase("Resume") && ( statusCode == APStatusTP.SU)) ||
			(actionType.equalsIgnoreCase("Cease")))

			return true;

		return false;
    }

    /**
     * Runs the workflow step through the activity manager.
     * @param step - Running step instance.
     */
    public static void run(StepInst step)
    {
        // Static entry point for a workflow step. It hands the step instance to the activity
        // manager, which runs the activity.
        ActivityManager.getInstance().runActivity(step);
    }

}
