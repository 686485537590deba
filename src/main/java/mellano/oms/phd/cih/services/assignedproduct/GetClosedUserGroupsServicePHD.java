package mellano.oms.phd.cih.services.assignedproduct;

import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.phd.services.assignedproduct.UserGroupServicesPHD;
import mellano.oms.phd.services.datatypes.assignedproduct.CUGDetailsInfoListPHD;
import mellano.oms.phd.services.datatypes.assignedproduct.CUGDetailsInfoPHD;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.assignedproduct.lib.ClosedUserGroup;
import com.mellano.cih.services.assignedproduct.lib.ClosedUserGroupDetails;
import com.mellano.cih.services.assignedproduct.lib.ClosedUserGroupID;
import com.mellano.cih.services.assignedproduct.lib.ClosedUserGroupsInput;
import com.mellano.cih.services.assignedproduct.lib.ClosedUserGroupsOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The GetClosedUserGroupsService service class, 
 * gets an IDL ClosedUserGroupsInput object and returns the details of the requested closed user groups.
 */

public class GetClosedUserGroupsServicePHD extends CihStatelessServiceBase
{
	/*
	 * ************************************************************
	 * 					MEMBERS
	 * ************************************************************
	 */

	
	protected ClosedUserGroupsInput closedUserGroupsInput;
	
	/**
	 * The output is created once here, and outputMapping fills it in place.
	 */
	protected ClosedUserGroupsOutput closedUserGroupsOutput = new ClosedUserGroupsOutput();
	
	/**
	 * Holds the CUG IDs, as Strings, that inputMapping collects. executeImpl passes it to the CUG
	 * service unchanged.
	 */
	protected ListSet cugIdsInputList = new TypedListSet(String.class);
	
	/**
	 * Stays null until executeImpl has run, and outputMapping iterates it.
	 */
	protected List cugsOutputList = null;
	
	
	/*
	 * ************************************************************
	 * 					PROPERTIES
	 * ************************************************************
	 */

	
	public ClosedUserGroupsInput getClosedUserGroupsInput() {
		return closedUserGroupsInput;
	}

	
	public void setClosedUserGroupsInput(ClosedUserGroupsInput closedUserGroupsInput) {
		this.closedUserGroupsInput = closedUserGroupsInput;
	}

	
	public ClosedUserGroupsOutput getClosedUserGroupsOutput() {
		return closedUserGroupsOutput;
	}

	
	public void setClosedUserGroupsOutput(ClosedUserGroupsOutput closedUserGroupsOutput) {
		this.closedUserGroupsOutput = closedUserGroupsOutput;
	}

	
	/*
	 * ************************************************************
	 * 					BUSINESS LOGIC
	 * ************************************************************
	 */

	
	/**
	 * Executes the Get Closed User Groups Service.
	 * The function retrieves detailed information for the CUGs given as input.
	 * The result of this is stored in a list of CUGDetailsInfoPHD objects.
	 * @return Returns ErrorCode.successCN.
	 */
	protected ErrorCode executeImpl() throws CihBaseException {
		// If the service returns null, that means failure, and the cause is left in
		// exceptionHolder. The cause is wrapped in a CihBaseException, so the caller gets the
		// service's own error as the cause.
		UserGroupServicesPHD cugServicesPHD = UserGroupServicesPHD.getInstance();
				
		ObjectHolder exceptionHolder = new ObjectHolder();
		CUGDetailsInfoListPHD cugInfoList = 
			cugServicesPHD.getCUGDetails(cugIdsInputList, exceptionHolder);
		if (cugInfoList == null) {
			Throwable exception = (Throwable)exceptionHolder.value; 
			throw new CihBaseException(exception);
		}
		this.cugsOutputList = cugInfoList.getmCUGDetailsListVal();
		
		return ErrorCode.successCN;
	}
	
	/**
	 * Maps the input data.
	 * The function maps the data in the ClosedUserGroupsInput object to cugIdsInputList.
	 */
	protected void inputMapping() throws CihBaseException
	{
		// A null input or a null or empty ID array adds nothing here. It falls through to the
		// dummy-ID step below.
		if (closedUserGroupsInput != null)
		{
			// Get the list of CUG IDs from the input object.
			String[] cugIdsArray = closedUserGroupsInput.getClosedUserGroupIDsX1();
			
			// Add these IDs to the input list.
			if ((cugIdsArray != null) && (cugIdsArray.length > 0)) {
				for (String cugId : cugIdsArray)
					cugIdsInputList.add(cugId);
			}
		}
		
		if (cugIdsInputList.isEmpty())
			// Small hack - add a dummy CUG ID so that an empty input
			// does not ask the service for all CUGs.
			cugIdsInputList.add("DummyId");
	}
	
	/**
	 * Maps the output data.
	 * The function maps the data in the lists into the output object.
	 */
	@Override
	protected Object outputMapping() throws CihBaseException
	{
		// Builds one ClosedUserGroup per returned detail record, in the order the service returned
		// them.
		List<ClosedUserGroup> cihCugsOutputList = new ArrayList<ClosedUserGroup>();
		
		for (Iterator it = cugsOutputList.iterator(); it.hasNext(); ) {
			CUGDetailsInfoPHD cugInfo = (CUGDetailsInfoPHD)it.next();
			ClosedUserGroup cug = getCUG(cugInfo);
			cihCugsOutputList.add(cug);
		}
		
		ClosedUserGroup[] cugsArray = new ClosedUserGroup[cihCugsOutputList.size()];
		cihCugsOutputList.toArray(cugsArray);
		closedUserGroupsOutput.setClosedUserGroupsX1(cugsArray);	
		
		return closedUserGroupsOutput;
	}
	
	/*
	 * ************************************************************
	 * 					HELPER METHODS
	 * ************************************************************
	 */
	
	protected ClosedUserGroup getCUG(String cugIdStr, String cugNameStr, String cugDescStr)
	{
		// Builds the CIH group from plain strings. The ID goes in as the OMS master ID, and the
		// name and description are copied as given.
		ClosedUserGroup cug = new ClosedUserGroup();
		ClosedUserGroupID cugId = new ClosedUserGroupID();

		EntityIDBaseAssist.setOMSMasterId(cugId, cugIdStr);
		ClosedUserGroupDetails  cugDetails = new ClosedUserGroupDetails();
		cugDetails.setNameX1(cugNameStr);
		cugDetails.setDescriptionX1(cugDescStr);
		
		cug.setUserGroupIDX1(cugId);
		cug.setUserGroupDetailsX1(cugDetails);
		
		return cug;
	}
	
	protected ClosedUserGroup getCUG(CUGDetailsInfoPHD iCugDetails)
	{
		String cugIdStr = iCugDetails.getmCUGId();
		String cugNameStr = iCugDetails.getmCUGName();
		String cugDescStr = iCugDetails.getmCUGDescription();
		return getCUG(cugIdStr, cugNameStr, cugDescStr);
	}
}
