package mellano.oms.phd.mass;

import mellano.core.CoreException;
import mellano.core.strings.LocalizableString;
import mellano.epi.lock.LockException;
import mellano.epi.lock.LockManager;
import mellano.epi.lock.LockManagerFactory;
import mellano.epi.lock.LockType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.StringUtil;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.billingconnector.ABPCustomerLock;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.ocs.AutoLaunchImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.mass.MassRequestLineEntity;
import mellano.oms.mass.MassWorkerBase;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.MultiLineMessage;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.InvalidUsageException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is the base class for Mass in PHD style
 * 
 */
public abstract class MassWorkerBasePHD
	extends	MassWorkerBase
{
	private static final Log _plog	= LogManagerFactory.get().findPerformance(MassWorkerBasePHD.class);

	//***************************************
	//Common error codes for Mass processing
	//***************************************
	protected static final String ActionTypeNotConfigured		= "ActionTypeNotConfigured";
	protected static final String Operation_Not_Valid_For_This_Product 		= "Operation Not Valid For This Product";


	//***********************************************************
	//Key: sourceLineNumber; Value: MassRequestLineEntity
	//***********************************************************
	protected Map<Long, MassRequestLineEntity> allLineEntitiesMap = null;
	protected MassServicesPHD mMassServices = null;
	
    
    /**
	 * Constructor for MassWorkerBasePHD.
	 */
	public MassWorkerBasePHD()
	{
	}
	
	protected final ErrorCode executeImpl() throws FatalErrorDuringRequestHandlingException,
													MassRecoverableException, 
													InvalidUsageException
	{
		final long startTime = _plog.canLogPerformance()? System.currentTimeMillis() : 0;
		try
		{
			// Parameters must be in place before validateProduct and doExecute, because both may
			// read mMassServices and the line entity map.
			initParameters();
			
			//Validate the Input data
			if( validateProduct() != ErrorCode.successCN )
			{
				throw new FatalErrorDuringRequestHandlingException(Operation_Not_Valid_For_This_Product);
			}
				
			return doExecute();
		}
		catch( FatalErrorDuringRequestHandlingException e )
		{
			// Known exception types keep their original type for the caller; only failureMessage
			// is recorded on the way out.
			failureMessage = e.getMessage();			
			throw e; //Just rethrow
		}
		catch( MassRecoverableException e )
		{
			failureMessage = e.getMessage();
			throw e; //Just rethrow
		}
		catch( InvalidUsageException e )
		{
			failureMessage = e.getMessage();
			throw e; //Just rethrow
		}
		catch (Exception e) 
		{
			// The cause is preferred over its wrapper, and the exception itself is used only when
			// there is no cause.
			Throwable t = e.getCause();
			if (t==null) t = e;
			
			failureMessage = t.getMessage();
			
			if(t instanceof CoreException)
			{
				LocalizableString ls = ((CoreException)t).getLocalizableString();
				// Multi-line messages are joined with a space after each one, so "A" and "B"
				// become "A B ".
				if(ls!=null && ls instanceof MultiLineMessage)
				{
					StringBuilder sb = new StringBuilder();
					for(Message m : ((MultiLineMessage)ls).getMessages()) 
					{
						sb.append(m.getMessageText()).append(" ");
					}
					failureMessage = sb.toString();
				}
				else if(t.getLocalizedMessage() != null)
				{
					failureMessage = t.getLocalizedMessage();						
				}
			}
			
			// The stack trace is the last resort, so failureMessage is never left empty before the
			// catch-all exception is thrown.
			if (failureMessage == null || failureMessage.length()==0)
			{
				//dev tracing
				StringWriter sw= new StringWriter();
				PrintWriter pw= new PrintWriter(sw);	
				t.printStackTrace(pw);				
				failureMessage = sw.toString();
			}
			
			//throw FatalErrorDuringRequestHandlingException for catch all
			throw new FatalErrorDuringRequestHandlingException(failureMessage);
		} 
		finally 
		{
			// Log for processing time if asked to
			if( _plog.canLogPerformance() ) 
			{
				final long elapsedTime = System.currentTimeMillis() - startTime;
				if( _plog.canLogPerformance( elapsedTime ) )
					_plog.performance( elapsedTime, "InnerServiceBase::" + getClass().getName() );
			}
		} //finally
	} //executeImpl()
	
	/**
	 * Validate this specific Product
	 */
	protected ErrorCode validateProduct()
	{
		// By default every product passes; an override that returns anything else makes
		// executeImpl fail the request.
		return ErrorCode.successCN;
	}
	
	/**
	 * Performs the actual mass work after the parameters were initialized
	 * 
	 * @throws FatalErrorDuringRequestHandlingException
	 * @throws MassRecoverableException
	 * @throws InvalidUsageException
	 */
	protected abstract ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException,
													MassRecoverableException,
													InvalidUsageException;


	protected void initParameters()
	throws FatalErrorDuringRequestHandlingException,
			MassRecoverableException
	{
		// A fresh services object is built on every run, and initOATypeAndActivityName writes into
		// it, so it has to exist first.
		mMassServices = MassServicesPHD.create();
		mMassServices.setMassHeader(massHeader);
		mMassServices.setMassDetails(massDetails);
		mMassServices.setJobID(jobID);
		mMassServices.setMassRequestID(massRequestID);

		initOATypeAndActivityName();
		
		List<MassRequestLineEntity> allLineEntities = null;
		try
		{
			allLineEntities = MassRequestLineEntity.findByJobID(jobID);
		}
		catch(Exception e)
		{
			throw new FatalErrorDuringRequestHandlingException(e.getMessage());
		}
		// The map is keyed by source line number, so a later entity with the same number replaces
		// an earlier one.
		allLineEntitiesMap = new HashMap<Long, MassRequestLineEntity>();
		for(MassRequestLineEntity e : allLineEntities)
		{		
			allLineEntitiesMap.put( e.getSourceLineNubmer(), e );
		}
	}

	protected void initOATypeAndActivityName()
	throws FatalErrorDuringRequestHandlingException,
			MassRecoverableException
	{
		String requestType = massHeader.getMassRequestType();
				
		List<Object[]> typesAndActions = Ilinitializer.getMassTypesAndActions();
    	for(Object[] pair : typesAndActions)
    	{
    		// Each entry holds the request type, the order action type and the activity name, in
    		// that order. The first entry that matches wins.
    		if(pair[0].equals(requestType))
    		{
    			mMassServices.setOaType( (String)pair[1] );
    			mMassServices.setActivityName( (String)pair[2] );
    			break;
    		}
    	}
	    	
    	// This is reached when no entry matches, or when the matching entry has no order action
    	// type; both are fatal.
    	if(mMassServices.getOaType() == null)
    		throw new FatalErrorDuringRequestHandlingException(ActionTypeNotConfigured);
	}
	
	protected enum OrderedVersionsAction { Ignore, Fail, Reschedule }; 
	
	/************************************************************
	 * Use this method to check whther a product has ordered versions.
	 *  
	 * @param iProduct product (can be an offer).
	 * @return true if found.
	 ***********************************************************/
	protected boolean hasAnyOrderedVersions(ApItem iProduct)
	{
		// A product that is not its own last version already has later versions ordered after it.
		if (!iProduct.isLastVersion())  
			return true;
		
		return false;
	}
	
	/************************************************************
	 * Use this method to check whther a product has overdue ordered versions.
	 *  
	 * @param iProduct product (can be an offer).
	 * @param iMassOperationSRD mass date 
	 * @return true if found.
	 ***********************************************************/
	protected boolean hasOverdueOrderedVersions(ApItem iProduct, Date iMassOperationSRD)
	{
		if (iMassOperationSRD == null)
			iMassOperationSRD = DateTime.getDate();
		
		ApVersionHeader currentVerHeader = iProduct.getLastVersion().getVersionHeader();
		
		// Walks back from the last version toward this product's own version, so a product that is
		// already the last version never enters the loop and reports no overdue versions. The
		// first later version whose start date is on or before the mass date counts as overdue;
		// with a mass date of day 10, a version starting on day 8 is overdue and one starting on
		// day 12 is not.
		while (iProduct.getVersionHeader() != currentVerHeader)
		{
			//When version is switched, it is switched via StartDate, so we can
			//safely assume that
			//if start date is in the past relative to mass date, then the version was already switched.
			if ( !(currentVerHeader.getStartDateVal().after(iMassOperationSRD)) )
				return true;
			
			// Each step moves one version earlier, and the loop ends on reaching the product's own
			// header.
			currentVerHeader = currentVerHeader.getPreviousVersionHeader();
		}

		return false;
	}
	
	/************************************************************
	 * Use this method to handle the integrity of ordered versions 
	 *  vs. Mass behavior.
	 * If there are ordered versions, we will execute the relevant 
	 *  behavior.
	 *  
	 * @param iProduct - the product we want to check it's ordered versions
	 *  must be the last version (e.g. non-abstract) 
	 * @throws FatalErrorDuringRequestHandlingException 
	 ***********************************************************/
	protected void handleAnyOrderedVersions(ApItem iProduct) throws FatalErrorDuringRequestHandlingException
	{
		boolean hasAnyOrderedVersions = false;
		
		// For an offer, only its component products are checked, not the offer item itself, and
		// the first product with ordered versions is enough.
		if (iProduct.isOffer())
		{
			for (Iterator<?> itr = ((ApOffer)iProduct).getProducts().iterator(); itr.hasNext();)
			{
				ApItem currProd = (ApItem)itr.next();
				if (hasAnyOrderedVersions(currProd))
				{
					hasAnyOrderedVersions = true;
					break;
				}
			}
		}
		else
		{
			hasAnyOrderedVersions = hasAnyOrderedVersions(iProduct);
		}
    	
    	//if ordered versions were not found - nothing more to go.
    	if (!hasAnyOrderedVersions)
    		return;
     	
    	OrderedVersionsAction action = determinRequiredActionForAnyOrderedVersions();
    	
    	// Only Fail acts here; Ignore and Reschedule both fall through and return without doing
    	// anything.
    	switch(action)
    	{
    	case Fail:
    		throw new FatalErrorDuringRequestHandlingException("Cannot Create Mass OA due to existing ordered version(s).");
    	}
	}
	
	/************************************************************
	 * Use this method to handle the integrity of overdue ordered versions 
	 *  vs. Mass behavior.
	 * If there are overdue ordered versions, we will execute the relevant 
	 *  behavior.
	 *  
	 * @param iProduct - the product we want to check it's ordered versions
	 *  must be the last version (e.g. non-abstract) 
	 * @throws FatalErrorDuringRequestHandlingException 
	 ***********************************************************/
	protected void handleOverdueOrderedVersions(ApItem iProduct) throws FatalErrorDuringRequestHandlingException
	{
		// A missing required date defaults to the current date, and that one value drives both the
		// overdue check and any reschedule.
		Date srd = massDetails.getServiceRequiredDateX1();
		if (srd == null)
			srd = DateTime.getDate();
		
		if (!hasOverdueOrderedVersions(iProduct, srd))
    		return;
     	
    	OrderedVersionsAction action = determinRequiredActionForOverdueOrderedVersions();
    	
    	switch(action)
    	{
    	case Fail:
    		throw new FatalErrorDuringRequestHandlingException("Cannot Create Mass OA due to existing overdue version(s).");

    	case Ignore:
    		return;
    		
    	// Reached for Reschedule; the order action is rescheduled to the same mass date that was
    	// used for the overdue check.
    	default:
    		//if not returned, we must finish with reschedule.
    		RescheduleOAForMassService service = (RescheduleOAForMassService)Factory.CreateAnon(RescheduleOAForMassService.class); 
    		service.setMassOperationSRD(srd);
    		service.setProduct(iProduct);
    		
    		ErrorCode res = service.execute();
    		
    		if (res != ErrorCode.successCN)
    			throw new FatalErrorDuringRequestHandlingException(service.getErrorMessage());
    	}
	}
	
	/******************************************************************************
	 * Specifies the action for handling any ordered version
	 *	Defaults to fail.
	 ******************************************************************************/
	protected OrderedVersionsAction determinRequiredActionForAnyOrderedVersions()
	{
		// Subclasses can override this to return Ignore or Reschedule.
		return OrderedVersionsAction.Fail;
	}
	
	/******************************************************************************
	 * Specifies the action for handling overdue ordered version
	 *	Defaults to fail.
	 ******************************************************************************/
	protected OrderedVersionsAction determinRequiredActionForOverdueOrderedVersions()
	{
		return OrderedVersionsAction.Fail;
	}

	/**
	 * Throws with the collected feedback messages when the validation feedback is not successful.
	 * @throws FatalErrorDuringRequestHandlingException 
	 */
	protected void checkValidationFeedbackAndHandle(ValidationFeedback validationFeedback)
		throws FatalErrorDuringRequestHandlingException
	{
		//Just return when success
		if (validationFeedback == null || (validationFeedback.getStatus() != null && "0".equals(validationFeedback.getStatus().getValueAsString())))
			return;
			
		// Reached on failure and also when the feedback has no status; each message text is
		// followed by "; ", giving "X; Y; ".
		Message[] messageArray = validationFeedback.getMessages();
		
		
		StringBuilder message = new StringBuilder();
		int i = 0 ;		
		for (; i < messageArray.length ; i++)
		{
			message.append(messageArray[i].getMessageText());
			message.append("; ");
		}
		
		throw new FatalErrorDuringRequestHandlingException(getClass().getSimpleName() + 
			" validations failed: " + message.toString());
	}
	
	/******************************************************************************
	 * If true, changes on only offer level will be allowed. Defaults to allowed.
	 ******************************************************************************/
	protected boolean isSimpleOfferOnlyAllowed()
	{
		return true;
	}
	
	/*****************************************************************************************
	 * This method sets the error message to the mass entity. This actually happens
	 *  on specific activity, but it is created so we can own the transaction.
	 **********************************************************************/
	protected ErrorCode setFailReasonMassEntity (String jobID, String msg) throws FatalErrorDuringRequestHandlingException
	{
		IlSession prevSession = null;
		ErrorCode status = ErrorCode.successCN;
		ErrorCode result = ErrorCode.successCN;
		List<MassRequestLineEntity> allLineEntities = null;

		try
		{
			// The activity session is swapped in here, and the previous session is restored in
			// finally.
			prevSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
			
			//start transaction so we can  set new values
			status = ActivityServicesImpl.getInst().startTransactionHandling(AutoLaunchImpl.class);
			
			allLineEntities = MassRequestLineEntity.findByJobID(jobID);
			
			if (status == ErrorCode.successCN)
			{
				allLineEntities = MassRequestLineEntity.findByJobID(jobID);
				// The fail reason is stored only on the first line entity of the job.
				allLineEntities.get(0).setFailReason(msg);
			}
			else
				status = ErrorCode.errorCN;
		}
		catch(Exception e)
		{
			throw new FatalErrorDuringRequestHandlingException(e.getMessage());
		}
		finally
		{
			// The transaction is committed only when it was started successfully; if the commit
			// fails, errorCN is returned.
			if (status == ErrorCode.successCN)
			{
				if (ActivityServicesImpl.getInst().endTransactionHandling(true, AutoLaunchImpl.class) != ErrorCode.successCN)
					result = ErrorCode.errorCN;
			}
			if (null != prevSession)
			{
				ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(prevSession);
			}
		}
		
		return result;
	}
	
	
	public ErrorCode doValidationsAndExecutionWithCustomerAddressLock(String customerIdVal, String installationAddressIdVal,
			ApItem mProduct, ErrorCode status) throws FatalErrorDuringRequestHandlingException
	{
		ErrorCode errorCode = ErrorCode.successCN;

		// Requests for the same customer and installation address share one lock, for example
		// "100_7", and so run one at a time.
		String lockKey = customerIdVal + "_" + installationAddressIdVal;
		ABPCustomerLock customerLock = (ABPCustomerLock) Factory.GetOrCreateMem(ABPCustomerLock.class, lockKey);

		LockManager lm = LockManagerFactory.get();

		EpiSessionContext session = EpiSessionContext.getCurrentSession();

		boolean isCustomerLockHasBeenLocked = false;

		try
		{
			// If the lock cannot be taken within the configured timeout, errorCN is returned and
			// validations do not run.
			lm.lock(session, customerLock, LockType.writeCN, ABPServices.getcustomerLockTimeOutMilliSecs());
			
			isCustomerLockHasBeenLocked = true;
			
			errorCode = doValidationsForMassRequest(customerIdVal, installationAddressIdVal, mProduct, status);
			
		}
		catch (LockException e)
		{
			errorCode = ErrorCode.errorCN;
			return errorCode;
		}
		finally
		{
			// Un-Lock customerLock after Auto Launch and Validation (here its validation)
			if (isCustomerLockHasBeenLocked && lm.isOwner(session, customerLock, LockType.writeCN))
			{
				// The lock is released only if this call took it and the session still owns it.
				lm.unlock(session, customerLock, LockType.writeCN);
			}
		}

		return errorCode;
	}

	
	
	public ErrorCode doValidationsForMassRequest(String customerIdVal, String installationAddressIdVal,
			ApItem mProduct, ErrorCode status) throws FatalErrorDuringRequestHandlingException
	{
		try
		{
			// A blank technology value means there is nothing to block, so success is returned
			// with no delay.
			String technology = ((ApTechImpl) mProduct).getOfferAttributeValue("Tech");
			
			if (StringUtil.isEmptyOrNull(technology))
			{
				status = ErrorCode.successCN;
				return (status);
			}
			
			boolean isTechnologyEligibleForPendingOnPending = ActivityServicesAffiliate
						.isTechnologyBlockForPendingOnPendingOrder(technology);

			if (isTechnologyEligibleForPendingOnPending)
			{
				// The configured value is in seconds, so 5 means a 5000 ms sleep. When this is
				// called from the locked method, the customer lock is held for that whole time.
				long delaySeconds = Long.parseLong(ConfigItemServices.getConfigValueByName("DelayForSubsequentMassFileExecution"));
				
				Thread.sleep(delaySeconds * 1000);
				
				try
				{
					// Blocking runs only when the order action, its order and the order unit id
					// are all present; otherwise the status passed in is returned unchanged.
					if(null != mProduct.getOrderAction() && null !=  mProduct.getOrderAction().getorder()
							&& !StringUtil.isEmptyOrNull(mProduct.getOrderAction().getorder().getOrderUnitIdVal()))
					{
						status = ActivityServicesAffiliate.getInst().callBlockingOfOAs(
										((OmOrderActionImpl)mProduct.getOrderAction()) .getorder().getOrderUnitIdVal(), 
										mMassServices.getOaType(),
										mMassServices.getMassDetails().getReasonX1());
					}
				}
				catch (InvalidUsageException e)
				{
					throw new FatalErrorDuringRequestHandlingException(
							"Pending Order exists on this customer and installation address." + e.getMessage());
				}
			}
		}
		catch(FatalErrorDuringRequestHandlingException e)
		{
			throw e;
		}
		catch(InterruptedException e)
		{
			Thread.currentThread().interrupt();
			status = ErrorCode.errorCN;
		}
		catch(Exception e)
		{
			// Any other failure in this method, including a bad delay value, is
			// returned as errorCN rather than thrown.
			status = ErrorCode.errorCN;
		}

		return status;

	}
}
