/*
 * Serves organization-structure requests and builds contact references for a CRM connector.
 * getOrganizationStructure stores the request's completeHierarchyRequired flag in a per-thread
 * value and rejects the ALL hierarchy level. It then invokes the connector with the parent method
 * ID for ABOVE, or the child method ID otherwise. getGetOrganizationStructureResponseObject maps
 * the returned HierarchyLink array into an interface response. One shared instance is created
 * lazily through Factory and reached through getInstance. The flag lives in a ThreadLocal, so
 * concurrent requests on that shared instance do not overwrite each other's value.
 */
package mellano.oms.phd.crmconnector;

import mellano.epi.mapping.DataMapper;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.connector.AbnormalFlowException;
import mellano.oms.connector.ConnectorUtils;
import mellano.oms.crmconnector.clfyconnector.ClfyServices;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.HierarchyLevelTP;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.GetOrganizationStructure;
import mellano.oms.omsinterface.GetOrganizationStructureResponse;
import mellano.oms.omsinterface.GetOrganizationStructureResponseInfo;
import mellano.oms.omsinterface.OrderContact;
import mellano.oms.omsinterface._Interface;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.services.contact.lib.ContactRef;
import com.mellano.cih.services.hierarchy.lib.HierarchyLink;
import com.mellano.cih.services.party.lib.PersonID;
import com.mellano.cih.services.party.lib.PersonRef;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.Locale;

public class ClfyServicesPHD extends ClfyServices
{

	/**
	 * The flag of the request being served on this thread: set from each request, true when the
	 * request omits it.
	 */
	private static final ThreadLocal<Boolean> isCompleteHierarchyRequired = ThreadLocal.withInitial(() -> Boolean.TRUE);
	/**
	 * Shared instance, created on the first getInstance call and returned to every later caller.
	 */
	private static ClfyServicesPHD clfyServicesPHD = null;

	/**
	 * Connector method IDs passed to ConnectorUtils.invoke: this one for ABOVE requests, the next
	 * one for every other accepted level.
	 */
	private static int retrieveOrganizationParentMethodID = 1007;
	private static int retrieveOrganizationChildMethodID = 1008;

	/**
	 * The unlocked null check is only a fast path. createInstance repeats the check under the
	 * class lock, so two threads racing here still create just one instance through Factory.
	 */
	public static ClfyServicesPHD getInstance()
	{
		if(clfyServicesPHD == null)
		{
			createInstance();
		}
		return clfyServicesPHD;
	}


	protected static synchronized void createInstance()
	{
		if(clfyServicesPHD == null)
			clfyServicesPHD = (ClfyServicesPHD) Factory.CreateAnon(ClfyServicesPHD.class); 
	}

	public static int getRetrieveOrganizationParentMethodID() 
	{
		return retrieveOrganizationParentMethodID;
	}

	public static int getRetrieveOrganizationChildMethodID() 
	{
		return retrieveOrganizationChildMethodID;
	}


	/**
	 * Reads the value set on the current thread, or true if nothing has been set on it yet.
	 */
	public Boolean getisCompleteHierarchyRequiredParam() 
	{
		return isCompleteHierarchyRequired.get();
	}


	/**
	 * Affects only the calling thread. The value stays on that thread until it is set again, since
	 * it is never removed.
	 */
	public void setisCompleteHierarchyRequiredParam(Boolean val) 
	{
		isCompleteHierarchyRequired.set(val);
	}





	/**
	 * Retrieves the organization hierarchy above or below the requested item.
	 *
	 * @param data - _Interface object containing the GetOrganizationStructure request.
	 * @param context - Context object of the call.
	 * @return _Interface object which contains the hierarchy details of the input item.
	 * @exception SQLException caused by database problems. AbnormalFlowException is thrown if a problem occurs when invoking the connector.
	 */

	public _Interface getOrganizationStructure(_Interface data, Context context ) throws SQLException, AbnormalFlowException {

		
		_Interface response = new _Interface();
		// The flag takes the request's value, or its default (true) when the request omits it.
		if (data.getGetOrganizationStructure().getGetOrganizationStructureRequest().getGetOrganizationStructureRequestInfo().getcompleteHierarchyRequired() != null)
		{
			setisCompleteHierarchyRequiredParam(Boolean.valueOf(data.getGetOrganizationStructure().getGetOrganizationStructureRequest().getGetOrganizationStructureRequestInfo().getcompleteHierarchyRequired()));
		}
		else
		{
			setisCompleteHierarchyRequiredParam(Boolean.TRUE);
		}

		String hierarchyLevelCode = data.getGetOrganizationStructure().getGetOrganizationStructureRequest().getGetOrganizationStructureRequestInfo().gethierarchyLevelRequired();
		// The level code from the request is resolved to a HierarchyLevel value. ALL is rejected
		// below; ABOVE selects the parent lookup and any other level the child lookup.
		HierarchyLevelTP.HierarchyLevel hierarchyLevel = (HierarchyLevelTP.HierarchyLevel)HierarchyLevelTP.findByCode(HierarchyLevelTP.HierarchyLevel.class ,hierarchyLevelCode);

		if (hierarchyLevel.equals(HierarchyLevelTP.ALL))
		{
			Locale local = IlSession.getSession().getLocale();
			// The message lists the BELOW and ABOVE decodes in the session's locale, so the
			// accepted values read in the caller's language.
			String msg = "hierarchyLevelRequired parameter of GetOrganizationStructure interface must be " + HierarchyLevelTP.BELOW.getDecode(local) + " or " + HierarchyLevelTP.ABOVE.getDecode(local);
			throw new IllegalArgumentException(msg);
		}

		HierarchyLink[] hierarchyLinks = null;
		
		
		if(hierarchyLevel.equals(HierarchyLevelTP.ABOVE)){
			
			// Uses the interface name from the call context with method ID 1007. The result is
			// cast to HierarchyLink[] for mapping.
			hierarchyLinks = (HierarchyLink[]) ConnectorUtils.invoke(context.getinterfaceName(), getRetrieveOrganizationParentMethodID(), data, context);
		}else{
			// Any accepted level other than ABOVE takes the child lookup, with method ID 1008.
			hierarchyLinks = (HierarchyLink[]) ConnectorUtils.invoke(context.getinterfaceName(), getRetrieveOrganizationChildMethodID(), data, context);
		}

		response = getGetOrganizationStructureResponseObject(hierarchyLinks);

		return response;
	}




	/**
	 * Maps each connector HierarchyLink into an interface HierarchyLink with DataMapper under the
	 * current EPI session, keeping array order. The list is then nested into ResponseInfo,
	 * Response and GetOrganizationStructure inside a new _Interface. An empty array gives a
	 * response with an empty link list.
	 */
	public _Interface getGetOrganizationStructureResponseObject(HierarchyLink[] hierarchyLinks)
	{
		_Interface response = new _Interface();
		GetOrganizationStructure getOrganizationStructure = new GetOrganizationStructure();
		GetOrganizationStructureResponse getOganizationStructureResponse = new GetOrganizationStructureResponse();
		GetOrganizationStructureResponseInfo  getOrganizationStructureResponseInfo = new GetOrganizationStructureResponseInfo();

		TypedCollection interfaceHierarchyLink = new TypedList(mellano.oms.omsinterface.HierarchyLink.class);

		EpiSessionContext epiSessionContext=EpiSessionContext.getCurrentSession();

		for(int itr=0 ;itr< hierarchyLinks.length;itr++)
		{
			mellano.oms.omsinterface.HierarchyLink link = new mellano.oms.omsinterface.HierarchyLink();
			DataMapper.map(epiSessionContext, hierarchyLinks[itr], link);
			interfaceHierarchyLink.add(link);
		}

		getOrganizationStructureResponseInfo.setHierarchyLink(interfaceHierarchyLink);
		getOganizationStructureResponse.setGetOrganizationStructureResponseInfo(getOrganizationStructureResponseInfo);
		getOrganizationStructure.setGetOrganizationStructureResponse(getOganizationStructureResponse);

		response.setGetOrganizationStructure(getOrganizationStructure);

		return response;
	}









	/**
	 * Returns a new PaginationInfo with none of its fields set.
	 */
	public PaginationInfo getPaginationInfo(){
		PaginationInfo pgInfo=new PaginationInfo();

		return pgInfo;
	}

	/*
	 * Builds contact references from the IDs of the request's order contacts.
	 */
	public ContactRef[] getContactRefList(_Interface inter)
	{
		// The order contacts come from the GetCustomerContactDetailsByContactId request, not from
		// GetOrganizationStructure.
		TypedCollection contacts = inter.getGetCustomerContactDetailsByContactId().getGetCustomerContactDetailsByContactIdRequest().getOrderContact();
		int len = contacts.size();
		// The array is sized to the collection, so each contact fills the next slot in iteration
		// order. An empty collection gives an empty array.
		ContactRef[] contactRefArr = new ContactRef[len];
		Iterator it = contacts.iterator();
		OrderContact contact = null;
		ContactRef contactRef = null;
		PersonRef personRef = null;
		PersonID personID = null;
		int i=0;
		while(it.hasNext()){
			contact = (OrderContact)it.next();
			contactRef = new ContactRef();
			personRef = new PersonRef();
			personID = new PersonID();
			// Only the contact's ID is carried over, as the PersonID inside the PersonRef of the
			// ContactRef.
			personID.setId(contact.getID());
			personRef.setPersonID(personID);
			contactRef.setPersonRef(personRef);
			contactRefArr[i]=contactRef;
			i++;
		}
		return contactRefArr;
	}

	/**
	 * No mask is applied when retrieving customers: callers receive null.
	 */
	@Override
	public MaskInfo getMaskInfoForRetrieveCustomer(_Interface data,
			Context context) {
		return null;
	}


}
