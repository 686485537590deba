package mellano.oms.phd.osproduct;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.oms.apcore.ApCustomerReference;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApObjCustomerRef;
import mellano.oms.apcore.ApOwnerReference;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.Contact;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;
import mellano.oms.phd.apcore.ApContactReferencePHD;
import mellano.oms.phd.apcore.ApMemberGroupReferencePHD;
import mellano.oms.phd.apcore.ApObjTechPHD;
import mellano.oms.phd.apcore.rule_services.rules.RuleAuxMethodsInterfacePHD;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import mellano.oms.phd.osmediation.ContactPHD;

import java.util.Date;
import java.util.Iterator;

/**
* <Class-Overview>
* This class overrides ApTech.
* Contact is connected not directly but indirectly via ApContactRef
**/

public abstract class ApTechPHD extends ApTech implements RuleAuxMethodsInterfacePHD, Persistent, OnCreate
{
  
    /**
     * Primary key attribute name declared for this entity.
     */
    public static final String atch$ApTechPHD$PrimaryKey = "ObjName";
    
    public static IlEntity find(String pk)
    {
        DataManager dataManager = DataManagerFactory.get();
        IlEntity returnValue = (IlEntity) dataManager.findByPrimaryKey(ApTechPHD.class, pk);
        return returnValue;
    }
    
    public static IlEntity create(String pk) throws DataManagerException
    {
        DataManager dataManager = DataManagerFactory.get();
        IlEntity returnValue = (IlEntity) dataManager.create(ApTechPHD.class, pk);
        return returnValue;
    }

	/**
	 * Only delegates to the base class.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
	} // End: method definition


	/**
	 * Returns null when the status is not success, when no member or obj results, or on an
	 * exception (message 3009). The member's obj is registered on this item's ApObjTechPHD.
	 */
	public  ApMemberGroupReferencePHD  createNewMemberGroup (String  iGroupId,

														  MlCustomer      iOwner,
														  ErrorCodeHolder oStatus)
        {
        try
        {
        ApMemberGroupReferencePHD member =null;
        // The reference is created against getItemVal(), while the contact reference uses this.
        // oStatus is filled by createNewCustomerRef.
        member =(ApMemberGroupReferencePHD)(mellano.oms.apcore.ApCustomerReference.createNewCustomerRef("mellano.oms.phd.apcore.ApMemberGroupReferencePHD", getItemVal(), iOwner , getContextOrderAction(), oStatus));

		if(oStatus.value != mellano.oms.infra.ErrorCode.successCN || member == null )
		{
				return null;
		}

			member.setCUGIdVal(iGroupId);

		//obj / member relationship
		ApObjCustomerRef obj = (ApObjCustomerRef)member.getObjVal();
        if (obj == null) return null;

		// Update active members cached in parent item
		((ApObjTechPHD)getObjVal()).addMemberGroup(obj);
        return  member;
            }
            catch (Exception e)
            {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }

            return null;

    } // End: method definition

    /**
     * The owner comes from the main item; a null owner passes a null customer on. Adds run before
     * removals. Per-call results go to errorH and are not returned. An exception stops the
     * remaining entries and pushes message 3009.
     */
    public void handleMemberGroups( java.util.List addCUGsList, java.util.List removeCUGsList )
    {
		ErrorCodeHolder errorH = new mellano.oms.infra.ErrorCodeHolder();
		String groupId = "";
        MlCustomer cust = null;
        try
        {
		    ApOwnerReference owner = ((ApTechPHD)getMainItemVal()).getOwner();
        if(owner != null) {
        cust = owner.getCustomer();
        }
		java.util.Iterator itr = addCUGsList.iterator();
		while(itr.hasNext())
		{
				groupId = (String)itr.next();
				createNewMemberGroup(groupId, cust, errorH);
		}
		java.util.Iterator itr1 = removeCUGsList.iterator();
		while(itr1.hasNext())
		{
				groupId = (String)itr1.next();
				removeMemberGroup(groupId, errorH);
		}
            }
            catch (Exception e)
            {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
    } // End: method definition

    public  void  removeMemberGroup (String            groupId,

							      ErrorCodeHolder   errorH)
     {
        try{
		// Only groups matching this item's current status are scanned, where AC also matches SU
		// members. Every group with the given CUG ID is removed, not just the first. errorH is not
		// updated.
		ListSet groups =  getMemberGroupByStatus(getitemStatus());
		if( ! groups.isEmpty())
		{
            Iterator itr = groups.iterator();
            while(itr.hasNext()) {
				ApMemberGroupReferencePHD groupInfo = (ApMemberGroupReferencePHD)itr.next();
                    if( groupInfo.getCUGIdVal().equals(groupId)) {
                        groupInfo.actualRemove();
                    } //if
            } //while
        } //if
            }
            catch (Exception e)
            {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
        } // End: method definition


	/**
	 * <i>Helper method</i> <br>
	 * Returns the member group references of this item with the given status
	 * (all of them when the status is null).
  	 */
	public ListSet getMemberGroupByStatus (mellano.oms.infra.domains.APStatusTP.APStatus    iStatus)
	{
        try
        {
            // A null obj also fails instanceof, so an item without an ApObjTechPHD gets the empty
            // set.
            if(! ( getObjVal() instanceof mellano.oms.phd.apcore.ApObjTechPHD ))
		    {
                return EpiCollections.EMPTY_LISTSET;
            }
            ListSet memberObjs = ((ApObjTechPHD)getObjVal()).getMemberGroupVal();
            if( memberObjs.isEmpty())
            {
                return EpiCollections.EMPTY_LISTSET;
            }

            ListSet    members = new TypedListSet(ApMemberGroupReferencePHD.class);
            ApMemberGroupReferencePHD member = null;

            Iterator _itr_m = memberObjs.iterator();

            while(_itr_m.hasNext())
            {
                ApObjCustomerRef m = (ApObjCustomerRef)_itr_m.next();

                // Each member obj is resolved to its version for this item's order action and
                // start date. The assigned flag is true when the version state is AS.
                OmOrderAction  oa            = getOrderActionVal();
                Date                     startDate =  getStartDateVal();
                boolean             assigned  =  ((getVersionStateVal() == APStateTP.AS));

                member =
                     (ApMemberGroupReferencePHD)m.getVersionByContext (oa, startDate, assigned, false);

                // Member objs with no version in this context are skipped.
                if( member != null )
                {
                    APStatusTP.APStatus mStatus = member.getItemStatusVal();

                    //Depend on requested action; suspended members count as active
                    if( iStatus == null || mStatus.equals(iStatus) ||
                        ((APStatusTP.AC.equals(iStatus)) && (APStatusTP.SU.equals(mStatus))) )
                    {
                        members.add( member );
                    }//if
                }//if
            }

            return members;

            }
            catch (Exception e)
            {
                // After an exception this returns null, unlike the empty-set returns above.
                // isApItemCUGMember checks for null.
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
       }
return null;
	} // End: method definition

    /**
        <Description>
                Return the list of customers attached to the current apItem.
        </Description>

        @return the list of customer references attached to the current item.
    */
    @Override
    public mellano.epi.util.ListSet getCustomerRefs()
     {
        try
        {
        // Entries are added to the list returned by the base class: every member group of any
        // status, then the contact reference when present.
        mellano.epi.util.ListSet    list = super.getCustomerRefs();

		ListSet memberObjs = getMemberGroupByStatus(null);
		if( !memberObjs.isEmpty() )
			list.addAll(memberObjs);
        ApContactReferencePHD contactRef = getContactRef();
        if( contactRef != null){
		    list.add(contactRef);
        }//if

		return list;
            }
            catch (Exception e)
            {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
             }
return null;
	} // End: method definition


	@Override
	public boolean isCUGMember()
	{
		// The rule is decided by the RulesImplementationPHD singleton.
		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).isCUGMember(this);
	} // End: method definition


	/**
	 * <i>Helper method</i> <br>
	 * There can be only one ContactRef for ApTech
  	 */
	public ApContactReferencePHD getContactRef()
	{
        try
        {
		ApContactReferencePHD retContactRef = null;
		// A null obj gives null. An obj that is not ApObjTechPHD throws on the cast, which is
		// caught, pushed as message 3009, and null is returned.
		ApObj                   tempObj     = getObjVal();
		if(tempObj!=null)
		{
			ApObjCustomerRef contactObj = ((ApObjTechPHD)tempObj).getContactVal();

			if(contactObj!=null)
			{
			    // Picks the contact version matching this item's version context.
			    retContactRef = (ApContactReferencePHD)contactObj.getVersionByVersionContext(this);
			}
		}
		return retContactRef;
            }
            catch (Exception e)
            {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
    return null;
	} // End: method definition


	//**** RuleAuxMethodsInterfacePHD ****
	@Override
	public boolean isMainItemServiceType(java.lang.String iServiceTypeCode)
	{

		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).isMainItemServiceType(this, iServiceTypeCode);
	} // End: method definition


  	/**
	 *
  	 *  isCompDerivedStatus
  	 *
  	 *
  	 *  @param iDerivedStatusVal
  	 *  @return This method returns true if the main item had
  	 *  sub-item recursively with the specified derived status value
  	 **/
  	@Override
  	public boolean isCompDerivedStatus(String iDerivedStatusVal)
	{
		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).isCompDerivedStatus(this, iDerivedStatusVal);
	} // End: method definition

	/**
	 *
  	 * get Associated Contact
  	 *
  	 *
  	 *  @return This method returns the person associated to this product.
  	 **/
	public ContactPHD getAssociatedContact()
	{
		// Null when there is no contact reference.
		mellano.oms.phd.osmediation.ContactPHD contact = null;
		ApContactReferencePHD contactRef = getContactRef();
		if(contactRef != null)
			contact=(mellano.oms.phd.osmediation.ContactPHD)contactRef.getContact();
		return contact;
	} // End: method definition



	/**
	 * Used to create a new ApContactReference for this node.<br>
	 * If a contact reference already exists, null is returned.<br>
	 * The ApOnject of the contact reference is associated with the node,
	 * in addition to the contact.
	 *
	 * @param iContact the contact to attach.
	 * @param iOwner   the customer that the apTech is attached to.
	 * @param oStatus  the error code holder.
	 * @return the created ApContactReferencePHD object.
	 * @see ApContactReferencePHD#setContact
	 */
	public mellano.oms.phd.apcore.ApContactReferencePHD createNewContactRef(mellano.oms.osmediation.Contact     iContact,
															  mellano.oms.osmediation.MlCustomer    iOwner,
															  mellano.oms.infra.ErrorCodeHolder     oStatus)
	{

        try
        {
		// At most one contact reference per item. An existing one gives message 185, errorCN and
		// null.
		ApContactReferencePHD contactRef = getContactRef();
		if( contactRef != null )
		{
			IlSession.getSession().getMESSAGE_STACKVal().push(
					new IlMessage(185));

			oStatus.value = mellano.oms.infra.ErrorCode.errorCN;
			return null;
		}//if
        contactRef =  (mellano.oms.phd.apcore.ApContactReferencePHD)(ApCustomerReference.createNewCustomerRef("mellano.oms.phd.apcore.ApContactReferencePHD", this
                                             , iOwner , getContextOrderAction(), oStatus));
		// Message 258 is pushed and oStatus keeps the value createNewCustomerRef gave it.
		if(oStatus.value != mellano.oms.infra.ErrorCode.successCN || contactRef == null )
		{
			IlSession.getSession().getMESSAGE_STACKVal().push(
					new IlMessage(258));
			return null;
		}

		contactRef.setContact(iContact);

	    ApObjCustomerRef contactObj = (ApObjCustomerRef)contactRef.getObjVal();
        //basic check
        if (contactObj == null) {
			IlSession.getSession().getMESSAGE_STACKVal().push(
					new IlMessage(381));
			return null;
        }
        // Links the obj to this item's ApObj so getContactRef finds the reference afterwards. The
        // returned code is not checked.
        setContact(contactObj);

		return  contactRef;

        }
            catch (Exception e)
            {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
        }
return null;

	} // End: method definition


	/**
	 * Attaches the given contact object to the ApObj of this item.
	 */
	protected mellano.oms.infra.ErrorCode setContact(ApObjCustomerRef  iContact)
	{
		// A null or non-ApObjTechPHD obj throws. That is caught, pushed as message 3009, and
		// errorCN is returned.
		try
		{
			((ApObjTechPHD)getObjVal()).setContactVal(iContact);
		}
		catch(Exception epiException)
		{
			IlMessage msg = new IlMessage(3009, epiException, true);
			IlSession.getSession().getMessageStack().push(msg);
			 return mellano.oms.infra.ErrorCode.errorCN;
		}
		return mellano.oms.infra.ErrorCode.successCN;

	} // End: method definition

	/**
	 * The main item's owner must be non-null; it is dereferenced without a check. Creates a
	 * contact reference if none exists; otherwise updates a version for change.
	 */
	public mellano.oms.infra.ErrorCode handleContact(java.lang.String contactId)
	{
		Contact contact = (Contact)Factory.GetOrCreateAnonObj("mellano.oms.osmediation.Contact", contactId);
		contact.setContactIdVal(contactId);
		ErrorCodeHolder errorH = new ErrorCodeHolder();
		ApOwnerReference owner = ((ApTechPHD)getMainItemVal()).getOwner();
		MlCustomer cust = owner.getCustomer();
		ApContactReferencePHD contactRef = getContactRef();
		if( contactRef == null )
		{
			contactRef = createNewContactRef(contact, cust, errorH);
		}
		else
		{
			// Changes go to the version for change, not to the current reference.
			ApContactReferencePHD newContactRef = (ApContactReferencePHD)contactRef.getVersionForChange();
			newContactRef.setContact(contact);
			newContactRef.setCustomer(cust);
			errorH.setValue(ErrorCode.successCN);
		}
		return errorH.value;
	} // End: method definition

  	/**
  	 * The rule is decided by the RulesImplementationPHD singleton.
  	 */
  	@Override
  	public ContactPHD getProductContactDetails()
	{
		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).getProductContactDetails(this);
	}

	@Override
	public int getContactAge() {
		return ((RulesImplementationPHD)RulesImplementationPHD.getInstance()).getContactAge(this);
	}//getContactAge

public boolean isApItemCUGMember(mellano.oms.phd.osproduct.ApTechPHD  iNode)
 {
 // True only when the given node has at least one AC or SU member group. A null result after an
 // exception counts as false.
 ListSet groupMembersList = iNode.getMemberGroupByStatus(mellano.oms.infra.domains.APStatusTP.AC);
 return groupMembersList != null && !groupMembersList.isEmpty();
 } // End: method definition

  /**
	returns true if this apItem belongs to any AC CUGs
  */
  public boolean isCUGMemberVal()
  {
    return isApItemCUGMember(this);
  } // End: method definition

}//ApTech
