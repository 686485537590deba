package mellano.oms.phd.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.connector.AbnormalFlowException;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.HierarchyLevelTP;
import mellano.oms.osmediation.CmInterface;
import mellano.oms.phd.services.datatypes.assignedproduct.CUGDetailsInfoListPHD;
import mellano.oms.phd.services.datatypes.assignedproduct.CUGDetailsInfoPHD;
import mellano.oms.phd.services.datatypes.glp.OrgStructureInfoPHD;

import java.util.Iterator;

public abstract class CmInterfacePHD extends CmInterface
{
	/**
	 * For BusinessObject interface.
	 */
	public static final String atch$CmInterfacePHD$PrimaryKey = "ObjName";

	/**
	 * This is the singleton instance for this class.
	 */
	private static volatile CmInterfacePHD interfaceObj = null;
	/**
	 * Operation names passed to callInterface to select the mediated service.
	 */
	public static final String GetCUGDetailsCN = "GetCUGDetails";
	public static final String GetOrganizationStructureCN = "GetOrganizationStructure";
	

	
	 /**
     * This method initiate the only instance of this object.
     */
    public static CmInterfacePHD getCmInstancePHD()
    {
        // Same creation pattern as the other mediation objects: any failure pushes message 3009
        // and returns null.
        try
        {
            // checks if the class is initialized yet
            if (interfaceObj == null)
            	createCmInstancePHD();
            return interfaceObj;
        }
        catch (Exception ex)
        {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return null;
    }
    

    /**
     * This method is being called only once when the first object is being
     * initializes. It initialize the only one interfaceObj in the class
     * hierarchy.
     */
    private static synchronized void createCmInstancePHD()
    {
        // make sure and that interfaceObj was not initialized by some other
        // thread
        if (interfaceObj == null)
        {
        	interfaceObj = (CmInterfacePHD) Factory
                    .CreateAnon(CmInterfacePHD.class);
        }
    }

	 public static final Log log = LogManagerFactory
	 .get().find(mellano.oms.phd.osmediation.CmInterfacePHD.class);

	/**
	 * 
	 * Retrieve the list of details for the requested CUG IDs 
	 * via mediated service methods of CRM Mediation.
	 * 
	 * 
	 */
	public CUGDetailsInfoListPHD getCUGDetails(
			ListSet iCUGIdsList,
			ObjectHolder billingExceptionHolder)
	{
		// Returns null in two cases. If the call fails, the underlying exception is placed in
		// billingExceptionHolder. If an unexpected exception occurs, it is pushed as message 3009
		// and the holder is not touched.
		try
		{
			ListSet inList = new TypedListSet(IlEntity.class);
			ListSet outList = new TypedListSet(IlEntity.class);
			ListSetHolder outListH = new ListSetHolder(outList);
			CUGDetailsInfoListPHD inCUGDetailsInfoList = CUGDetailsInfoListPHD
					.createCUGDetailsInfoListObj();
			TypedListSet tmpCUGDetailsList = new TypedListSet(
					CUGDetailsInfoPHD.class);
			CUGDetailsInfoPHD cugDetailsInfo;
			CUGDetailsInfoListPHD outCUGDetailsInfoList;
			AbnormalFlowException abnormalFlowException;
			ConnectorSessionException connectorSessionException;
			Throwable realException;

			//Build input list of CUGDetailsInfoListPHD containing a list of
			//CUGDetailsInfoPHD with only its m_CUGId member set.
			Iterator iter = iCUGIdsList.iterator();
			while (iter.hasNext())
			{
				cugDetailsInfo = CUGDetailsInfoPHD.createCUGDetailsInfoObj();
				// Each element of iCUGIdsList is cast to String. A non-String element throws
				// ClassCastException, which reaches the catch below and yields null.
				cugDetailsInfo.setmCUGId((String) iter.next());
				tmpCUGDetailsList.add(cugDetailsInfo);
			}
			inCUGDetailsInfoList.setmCUGDetailsListVal(tmpCUGDetailsList);
			inList.add(inCUGDetailsInfoList);

			//Build output list of CUGDetailsInfoListPHD
			outCUGDetailsInfoList = CUGDetailsInfoListPHD
					.createCUGDetailsInfoListObj();
			// An empty output object is preset. If the call succeeds but leaves the list null or
			// empty, this empty object is returned instead of null.
			outList.add(outCUGDetailsInfoList);

			ErrorCode status = callInterface(GetCUGDetailsCN, inList,
					outListH);

			// The holder may now carry a different list from the one passed in, so the list is
			// read back from it.
			outList = (ListSet) outListH.value;

			if (status != ErrorCode.successCN)
			{
				// The failure is unwrapped two levels: the abnormal flow exception wraps a
				// ConnectorSessionException, and that exception's own core exception is what the
				// caller receives. A null or a failed cast here falls to the generic catch.
				abnormalFlowException = getTheCopyOfAbnormalFlowException();
				connectorSessionException = (ConnectorSessionException) abnormalFlowException
						.getCoreException();
				realException = connectorSessionException.getCoreException();
				billingExceptionHolder.setValue(realException);
				return null;
			}

			if (outList != null && !outList.isEmpty())
				outCUGDetailsInfoList = (CUGDetailsInfoListPHD) outList.get(0);

			return outCUGDetailsInfoList;
		}
		catch (Exception ex)
		{
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}
	
	
	/**
	 * 
	 * Delivers to the ioHierarchyLinks collection the hierarchy branch within
	 * the organization tree, that starts from the iCurrentOrgCustomer when he
	 * is either an ancestor or a descendant depending on the iHierarchyDirection
	 * value, and includes all of it's ancestors in case of the parent direction
	 * or all of it's descendants in case of the child
	 * direction (see HierarchyLevel enumeration type in HierarchyLevelTP
	 * domain, in General package for more details). 
	 * 
	 * 
	 */
    public ErrorCode getOrganizationStructure(
            MlCustomerPHD iCurrentOrgCustomer,
            HierarchyLevelTP.HierarchyLevel iHierarchyDirection,
            boolean iIncludeAncestorsDescendants, ListHolder ioHierarchyLinksHolder)
            
    {   
    	// When the customer lacks organization or hierarchy data, successCN is returned without
    	// calling the service, and ioHierarchyLinksHolder is left untouched.
    	try
    	{
    		ErrorCode returnStatus;
    		// Validate that the iCurrentOrgCustomer has organization relation and hierarchy
    		// relation within the organization
    		if (iCurrentOrgCustomer.getOrganization() == null ||
    				iCurrentOrgCustomer.getHierarchyInfo() == null) {
    			log.info("GetOrganizationStructure interface is not invoked since customer "+iCurrentOrgCustomer.getCustomerIdVal()+" doesn't have organization or hierarchy information.");
    			return ErrorCode.successCN;
    		}
    		
    		OrgStructureInfoPHD request = (OrgStructureInfoPHD) Factory
                    .CreateAnon(OrgStructureInfoPHD.class);
            if (request == null)
            {
                IlMessage msg = new IlMessage(602,OrgStructureInfoPHD.class);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
            request.setm_customerRef(iCurrentOrgCustomer);
            request.setm_hierarchyLevelDirection(iHierarchyDirection);
            request.setm_includeFullHierarchy(iIncludeAncestorsDescendants);
            // The request starts with an empty links list for the service to fill.
            request.setm_hierarchyLinks(new TypedListSet(IlEntity.class));
            // Set the request for invoking the interface
            ListSet inList = new TypedListSet(IlEntity.class);
            inList.add(request);
            // Set output list which is the same list as the input
            ListSet outList = new TypedListSet(IlEntity.class);
            // The same request object is in both the input and output lists, so the result is read
            // back from request itself and not from outListH.
            outList.add(request);
            ListSetHolder outListH = new ListSetHolder(outList);
            // Invoke the interface
            returnStatus = callInterface(GetOrganizationStructureCN,
                    inList, outListH);
            if (returnStatus != ErrorCode.successCN)
            {
                return returnStatus;
            }
            // Reached only on success. On a failed status the holder keeps its previous value.
            ioHierarchyLinksHolder.value = request.getm_hierarchyLinks();

    	}
    	catch (Exception ex)
        {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    	
        return ErrorCode.successCN;
   }

}
