/*
 * Answers whether a prepaid kit is pre-activated, looking it up by service ID, by ICCID or by
 * both. The three overrides share state through fields: inputMapping reads and checks the two
 * values, executeImpl runs the lookup and stores the answer in isPreactivated, and outputMapping
 * wraps that flag in a fresh output object. This only works if they run in that order, with the
 * input set beforehand.
 */
package mellano.oms.cust.prepaid.services;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.ProblemOccurredException;
import com.mellano.cih.services.prepaid.IsKitPreactivatedInputs;
import com.mellano.cih.services.prepaid.IsKitPreactivatedOutputs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//CHECKSTYLE:OFF
public class IsKitPreactivatedService extends CihStatelessServiceBase {

	private IsKitPreactivatedInputs  mInput;
	private IsKitPreactivatedOutputs mOutput; 
	/**
	 * Either of these two may be null or empty, but validateInputs rejects the case where both
	 * are.
	 */
	private String iServiceID;
	private String iICCID;
	private boolean isPreactivated;	
	

	public IsKitPreactivatedInputs getInput() {
		return mInput;
	}

	public void setInput(IsKitPreactivatedInputs mInput) {
		this.mInput = mInput;
	}

	@Override
	public IsKitPreactivatedOutputs getOutput() {
		return mOutput;
	}

	public void setOutput(IsKitPreactivatedOutputs mOutput) {
		this.mOutput = mOutput;
	}

	@Override
	protected void inputMapping() throws CihBaseException {
		
		//Extracting the input value(s)
		
		this.iServiceID = mInput.getPrepaidLineAttributesX9().getServiceIDX9();
		// getPrepaidLineAttributesX9() must not return null here, or this throws before validation
		// runs.
		this.iICCID = mInput.getPrepaidLineAttributesX9().getICCIDX9();	
		//Validating entry for mandatory input(s)
        
		validateInputs();
        
	}

	/**
	 * Example: an empty service ID with an ICCID set passes, while both null or empty throws, so
	 * the lookup never runs with no criteria at all.
	 */
	protected void validateInputs() throws InvalidUsageException {
        /*The serviceID & ICCID are both optional,
         *however, if both are blank, then throw an exception
         */
        if (ActivityServicesImpl.isStringNullOrEmpty(iServiceID) &&  ActivityServicesImpl.isStringNullOrEmpty(iICCID))
          throw new InvalidUsageException("Invalid Usage: Atleast one of the attributes: ServiceID or ICCID must be populated.");
     }


	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode status = ErrorCode.successCN;
	
		// The returned status is always success; a lookup failure leaves as a
		// ProblemOccurredException instead of an error code.
		this.isPreactivated = isKitPreactivated();
		
		return status;
	}
	

	/**
	 * Builds a query-by-example template, fills in only the criteria that were supplied, and
	 * returns true when at least one matching kit has the PRA status.
	 */
	protected boolean isKitPreactivated() throws ProblemOccurredException {

		boolean isLinePreactivated = false;
		List<PrepaidKitInfo> resList = new ArrayList<PrepaidKitInfo>(1);
		DataManager dm = DataManagerFactory.get();
		try
		{
			PrepaidKitInfo example = (PrepaidKitInfo)dm.createTemporary(PrepaidKitInfo.class);
			
			if (!ActivityServicesImpl.isStringNullOrEmpty(iServiceID))
			example.setMSISDN(iServiceID); //putting the msisdn
			if (!ActivityServicesImpl.isStringNullOrEmpty(iICCID))
			example.setICCID(iICCID); //putting the ICCID/KitID
			
			// No status is set on the example, so kits in any status come back into resList and
			// are filtered below.
			dm.queryByExample(example,resList);// do not worry about status;
				
		}
		catch(DataManagerException e) {
			// The database error goes onto the session message stack before being replaced by a
			// generic exception, so its detail is kept.
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			throw new ProblemOccurredException("A Problem has occured in the Ordering System.");
		}

		// the kit is preactivated if any of the matching objects has the PRA status
		if(null != resList && !resList.isEmpty())
		{
			Iterator<PrepaidKitInfo> iterator = resList.iterator();
			PrepaidKitInfo prepaidInfoObj;
			while (iterator.hasNext()) {
				prepaidInfoObj = iterator.next();
				// The == test compares identity, and the loop stops at the first match; for
				// example, statuses [X, PRA, Y] give true after two checks.
				if (PreActivationPrepaidStatusTP.PRA == prepaidInfoObj.getStatus())
				{	
					isLinePreactivated = true;
						break; 
				}
			}
		}

		return isLinePreactivated;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {

		// A new output object is built on each call, replacing any object set through setOutput.
		mOutput = new IsKitPreactivatedOutputs();
		mOutput.setPreactivatedX9(isPreactivated);
		return mOutput;
	}


}
