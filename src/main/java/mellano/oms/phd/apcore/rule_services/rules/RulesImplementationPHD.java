package mellano.oms.phd.apcore.rule_services.rules;

import mellano.epi.util.ListSet;
import mellano.epi.util.TypedCollection;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.DerivedStatusTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.ContactDetails;
import mellano.oms.omsinterface.ExistingUserGroupID;
import mellano.oms.omsinterface.RemovedUserGroupID;
import mellano.oms.osmediation.Contact;
import mellano.oms.phd.npc.NPCContactNodeInterfacePHD;
import mellano.oms.phd.npc.NPCCugableNodeInterfacePHD;
import mellano.oms.phd.osmediation.ContactPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The RulesImplementationPHD class implements  
 * the business logic for the rule methods declared in
 * RuleMethodsInterfacePHD. 
 */
public abstract class RulesImplementationPHD extends RulesImplementation   
{    
  /**
   * Must stay the fully qualified name of RuleMethodsInterfacePHD, since getInterfaceName reports
   * it.
   */
  protected static final String INTERFACE_NAME =
   "mellano.oms.phd.apcore.rule_services.rules.RuleMethodsInterfacePHD";

  public String getInterfaceName()
  {
    return INTERFACE_NAME;
  }

  /** Checks if the apItem is member of atleast one CUG.
   */
  public boolean isApItemCUGMember(ApTechPHD iNode)
  {
    // Only groups with active status count as membership.
    ListSet _groupMembersList = iNode.getMemberGroupByStatus(APStatusTP.AC); 
  
    // check if list is non-empty and is actually size > 0.
    return ((_groupMembersList != null) && (!_groupMembersList.isEmpty()));
  }

  /** Checks if the RTN is member of atleast one CUG.
   */
  public boolean isRTNCUGMember(RuleTreeNodePHD iNode)
  {
    Component _comp = iNode.getProductNode();
    TypedCollection _newCUGsList = _comp.getNewUserGroupID();
    
    // Any newly added CUG makes the node a member, whatever has been removed.
    if ((_newCUGsList != null) && (!_newCUGsList.isEmpty())) return true;
    
    // Count = existing CUGs minus existing ones whose ID is also in the removed list; for example,
    // existing {A, B} and removed {B} gives 1, so true.
    int _remainingCUGsCount = 0;
    
    TypedCollection _existingCUGsList = _comp.getExistingUserGroupID();
    if (_existingCUGsList != null)
    {
      _remainingCUGsCount = _existingCUGsList.size();
      
      TypedCollection _removedCUGsList = _comp.getRemovedUserGroupID();
      Map _removedCugsMap = new HashMap();
      if (_removedCUGsList !=null)
      {
        Iterator _it = _removedCUGsList.iterator();
        while(_it.hasNext())
        {
          RemovedUserGroupID _removedCUGId = (RemovedUserGroupID)_it.next();
          String _cugIdStr = _removedCUGId.getCUGId();
          _removedCugsMap.put(_cugIdStr, _removedCUGId);
        }
      }
          
      Iterator _it = _existingCUGsList.iterator();
      while(_it.hasNext())
      {
        ExistingUserGroupID _existingCUGId = (ExistingUserGroupID)_it.next();
        String _cugIdStr = _existingCUGId.getCUGId();
        
        if (_removedCugsMap.containsKey(_cugIdStr))
        {
          // Removed IDs that are not among the existing ones never lower the count, and an
          // existing ID listed twice is subtracted twice.
          _remainingCUGsCount--; 
        }
      }
    }
    return (_remainingCUGsCount > 0);
  }  
 
  /** Checks if the NPCCugableNode is member of atleast one CUG.
   */
  public boolean isNPCCugableNodeCUGMember(NPCCugableNodeInterfacePHD iNode)
  {   
    List<String> _newCUGIdsList = iNode.getNewUserGroupIdsList();
    if ((_newCUGIdsList != null) && (_newCUGIdsList.size() > 0)) return true;
    
    int _remainingCUGsCount = 0;
    
    List<String> _existingCUGIdsList = iNode.getExistingUserGroupIdsList();
    if (_existingCUGIdsList != null)
    {
      _remainingCUGsCount = _existingCUGIdsList.size();
      
      List<String> _removedCUGIdsList = iNode.getRemovedUserGroupIdsList();
      if (_removedCUGIdsList !=null)
      {
        // A copy is used so the node's own list is not modified; removeAll drops every occurrence,
        // so existing [A, A, B] minus [A] leaves [B], count 1.
        List<String> _remainingCUGIdsList = new ArrayList<String>(_existingCUGIdsList);
        _remainingCUGIdsList.removeAll(_removedCUGIdsList);
        _remainingCUGsCount = _remainingCUGIdsList.size();               
      }
    }
    return (_remainingCUGsCount > 0);
  }
  
  /**
   * Checks if the Component denoted by current node is member of atleast one CUG.
   */
  public boolean isCUGMember(RuleAuxMethodsInterfacePHD iNode) 
  {
    // Checks run in this order, so a node matching more than one type uses the first branch; a
    // node matching none yields false.
    boolean _result = false;
    if (iNode instanceof ApTechPHD)
    {
      _result = isApItemCUGMember((ApTechPHD)iNode);  
    }
    else if (iNode instanceof RuleTreeNodePHD)
    {
      _result = isRTNCUGMember((RuleTreeNodePHD)iNode);
    }
    else if (iNode instanceof NPCCugableNodeInterfacePHD)
    {
      _result = isNPCCugableNodeCUGMember((NPCCugableNodeInterfacePHD)iNode);
    }  
    return _result;
  }

  /**
   * Compares the service type of main component.
   */
  public boolean isMainItemServiceType(RuleAuxMethodsInterfacePHD iNode, String iServiceTypeCode)
  {
    DynServiceTypeTP.DynServiceType _serviceType = null;
    if (iNode instanceof ApTechPHD)
    {
      ApTechPHD _item = (ApTechPHD)iNode;
      _serviceType = 
        _item.getMainItem().getserviceType();
    }
    else if (iNode instanceof RuleTreeNodePHD)
    {
      RuleTreeNodePHD _rtn = (RuleTreeNodePHD)iNode;
      _serviceType = 
          _rtn.getMainItemVal().getItemVal().getServiceTypeVal();
    }
    else //iNode is NPCNode
    {
      // Any node that is neither ApTechPHD nor RuleTreeNodePHD must be an NPCNode, or this cast
      // throws ClassCastException.
      NPCNode _npcNode = (NPCNode)iNode;
      _serviceType = 
          _npcNode.getMainItemVal().getItemVal().getServiceTypeVal();
    }
    // the service type may be missing; it then matches only a null or empty code
    if (_serviceType==null) 
    {
     if ((iServiceTypeCode==null) || (iServiceTypeCode.isEmpty()))
     {
      return true;  
     }
     else return false;
    }
    // When the service type is present, a null code never matches.
    if (_serviceType.getCode().equals(iServiceTypeCode)) return true;
    
    return false;
  }

  /**
   * Compares the derived status of current component.
   */
  public boolean isCompDerivedStatus(RuleAuxMethodsInterfacePHD iNode, String iDerivedStatusVal)
  {
    String _derivedStatusCode = null;
    if (iNode instanceof ApTechPHD)
    {
      ApTechPHD _item = (ApTechPHD)iNode;
      DerivedStatusTP.DerivedStatus _derivedStatus = _item.getDerivedStatusVal();
      if (_derivedStatus!=null)
      {
        _derivedStatusCode = _derivedStatus.getCode();
      }
    }
    else if (iNode instanceof RuleTreeNodePHD)
    {
      RuleTreeNodePHD _rtn = (RuleTreeNodePHD)iNode;
      _derivedStatusCode = _rtn.getProductNode().getItemDetails().getDerivedStatusCode();
    }
    else // iNode is NPCComponentNode
    {
      // Any node that is neither ApTechPHD nor RuleTreeNodePHD must be an NPCComponentNode, or
      // this cast throws ClassCastException.
      NPCComponentNode _npcNode = (NPCComponentNode)iNode;
      DerivedStatusTP.DerivedStatus _derivedStatus = _npcNode.getDerivedStatus();
      if (_derivedStatus!=null)
      {
        _derivedStatusCode = _derivedStatus.getCode();
      }
    }
    // the derived status may be missing; it then matches only a null or empty value
    if (_derivedStatusCode==null) 
    {
     if ((iDerivedStatusVal==null) || (iDerivedStatusVal.isEmpty()))
     {
     return true;
     }
     else return false;
    }
    // When the derived status is present, a null value never matches.
    if (_derivedStatusCode.equals(iDerivedStatusVal)) return true;
    
    return false;
  }
  
  /**
   * get the contact object associated to a product
   */
  public ContactPHD getProductContactDetails(RuleAuxMethodsInterfacePHD iNode)
  {
    String contactIdStr = null;

    if (iNode instanceof RuleTreeNodePHD)
    {
       RuleTreeNodePHD _rtn = (RuleTreeNodePHD)iNode;
       ContactDetails contactDetails = _rtn.getProductNode().getContactDetails();
       if (contactDetails != null)
       {
         contactIdStr = contactDetails.getContactId();
       }
     }
    else if (iNode instanceof ApTechPHD){
       ApTechPHD _apItem = (ApTechPHD)iNode;
       Contact contact = _apItem.getAssociatedContact();
       if (contact != null){
         contactIdStr = contact.getContactIdVal();
       }
    }
    else
    {
    	// Any other node must implement NPCContactNodeInterfacePHD, or this cast throws
    	// ClassCastException.
    	NPCContactNodeInterfacePHD cmpNode = (NPCContactNodeInterfacePHD)iNode;
    	ContactPHD contact = cmpNode.getContact();
    	
    	if (contact != null){
    		contactIdStr = contact.getContactIdVal();
    	}
    }

     // An empty contact ID counts as no contact and gives null; otherwise the factory returns the
     // object for that ID, which is refreshed before it is returned.
     if (contactIdStr != null && contactIdStr.length() > 0)
     {

       ContactPHD contact = (ContactPHD)Factory.GetOrCreateAnonObj(
              "mellano.oms.osmediation.Contact", contactIdStr);
       contact.setContactIdVal(contactIdStr);
       contact.refreshContact();
       return contact;
     }
     else
     {
         return null;
     }
  }    

  
  /**
   * Get the age in years of the contact associated with the main product
   * of this component; if there is no contact or no birth date,
   * Integer.MAX_VALUE is returned.
   */
   public int getContactAge(RuleAuxMethodsInterfacePHD iNode)
   {
     int age = -1;
     /*
      step 1 : get the main product
      
      step 2 : get the contact details object for the main item and get the birth date
      
      step 3 : get the current date with gregorian calendar
      
      step 4 : subtract the year components to get the age in years, and decrement
               the age if the birthday has not yet been reached in the current year:
              a) the month of the birth date is bigger than the current month, or
              b) the months are equal and the day of month of the birth date is bigger
                 than the current day of month
      */
     RuleAuxMethodsInterfacePHD mainNode = null;
     // The age is always read from the main node, which must itself implement
     // RuleAuxMethodsInterfacePHD for the cast to succeed.
     if (iNode instanceof RuleTreeNodePHD)
     {
       mainNode = (RuleAuxMethodsInterfacePHD)((RuleTreeNodePHD)iNode).getMainProduct();
     }
     else if (iNode instanceof ApTechPHD){
        mainNode = (RuleAuxMethodsInterfacePHD)((ApTechPHD)iNode).getMainItem();
     }
     else
     {
       mainNode = (RuleAuxMethodsInterfacePHD)((NPCNode)iNode).getMainNode();
     }
     
       ContactPHD contact = mainNode.getProductContactDetails();
       if (contact != null){
         Date birthDate = contact.getbirthDate();
         if (birthDate!= null){ 
           Calendar birthCal = new GregorianCalendar();
           birthCal.setTime(birthDate);
           Calendar nowCal = Calendar.getInstance();
           
           // Example: birth month 8, day 15, today month 8, day 10, year difference 34; the
           // birthday has not been reached yet, so the age is 33.
           age = nowCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);
           if ((birthCal.get(Calendar.MONTH)> nowCal.get(Calendar.MONTH)) ||
                (((birthCal.get(Calendar.MONTH)) == (nowCal.get(Calendar.MONTH)) &&
                (birthCal.get(Calendar.DAY_OF_MONTH) > nowCal.get(Calendar.DAY_OF_MONTH)))))
           {
             age = age - 1;
           }
           return age;
         }
       }
   // With no contact or birth date the result is Integer.MAX_VALUE, so a rule such as "age below
   // N" evaluates to false.
   return Integer.MAX_VALUE;
   }
}
