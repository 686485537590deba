package mellano.oms.phd.apcore.rule_services.rules;

import mellano.epi.util.ListSet;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.builders.ActivityData;
import mellano.oms.apcore.rule_services.om.DynamicProductCreationException;
import mellano.oms.apcore.rule_services.rules.CreateRuleTreeNode;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.ContactDetails;
import mellano.oms.omsinterface.ExistingUserGroupID;
import mellano.oms.omsinterface.GetNegotiatedProductRequest;
import mellano.oms.osact.foundation.ProductConfigurationActivity;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.apcore.ApMemberGroupReferencePHD;
import mellano.oms.phd.cih.mapping.ProductConfigurationMapperPHD;
import mellano.oms.phd.osmediation.ContactPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import java.util.Iterator;
import java.util.List;

/**
 * The CreateRuleTreeNodePHD class overrides 
 * CreateRuleTreeNode class.
 */
public class CreateRuleTreeNodePHD extends CreateRuleTreeNode
{    	          
  /**
   * Method that gets the assigned product configuration of an AP item.
   * @param iOrderActionRef reference to OrderAction
   * @param iAPItemID main ap item ID
   * @param iSlsChannel sales channel
   * @param iLang language
   * @param iActivityData interface to access activities in the order
   * @param iAttributeIList - list of attribute with value pair.
   * @return RuleTreeNode is the composite tree with all nodes from level 0 to n. 
   */
  @Override
  public RuleTreeNode getAssignedProductConfiguration(OmOrderAction iOrderActionRef, String iAPItemID,
                                                      String iSlsChannel, String iLang, 
                                                      ActivityData iActivityData, List iAttributeIList)
    throws DynamicProductCreationException
  {
    // The base class builds the whole tree first; the extra CUG and contact data is filled in
    // afterwards on that finished tree.
    RuleTreeNode _rtn = super.getAssignedProductConfiguration(iOrderActionRef,iAPItemID, iSlsChannel, 
                                                              iLang, iActivityData, iAttributeIList);

    // Passing true means an existing assignment is assumed, so CUGs are loaded; no PCA is
    // available here, so a default contact must come from the AP item's order action.
    traverseRtnRecursive(_rtn,true,null);

    return _rtn;
  }

  /**
   * Method that gets the negotiated product node.
   * @param iSlsChannelVal Sales Channel
   * @param iLangVal language to use in process
   * @param iGetNegoProdReqVal data for get negotiated product and other attributes.
   * @param iAttributeIList - list of attribute with value pair.
   * @param iParentApItemRef ApItem reference to extract main product
   * @param iPCA reference to the PCA
   * @return RuleTreeNode is structure for negotiated product node
   */
  @Override
  public RuleTreeNode getNegotiatedProductNode(String iSlsChannelVal,
                                               String iLangVal, 
                                               GetNegotiatedProductRequest iGetNegoProdReqVal, 
                                               List iAttributeIList, 
                                               ApItem iParentApItemRef, 
                                               ProductConfigurationActivity iPCA)
    throws DynamicProductCreationException
  {
    RuleTreeNode _rtn = super.getNegotiatedProductNode(iSlsChannelVal,iLangVal,
                                                       iGetNegoProdReqVal,iAttributeIList,
                                                       iParentApItemRef, iPCA);

    // Passing false skips loading CUGs; the PCA is passed so a default contact can still be found
    // through its order action.
    traverseRtnRecursive(_rtn,false,iPCA);

    return _rtn;
  }

  /**
   * Traverses the RTN tree hierarchy recursively.
   */
  protected void traverseRtnRecursive(RuleTreeNode iRTN, boolean iIsApItemExists, ProductConfigurationActivity iPCA) 
  {
    // Only component nodes are enriched and descended into, so the children of a node that is not
    // a component are never visited.
    if (iRTN.isComponent())
    {
    	
      // Every component node must be a RuleTreeNodePHD, or this cast throws ClassCastException.
      loadExtraAttributes((RuleTreeNodePHD)iRTN, iIsApItemExists,iPCA);

      // get the children links and traverse them recursively.
      List _childrenRTNs = iRTN.getChildrenLinks();
      if (_childrenRTNs != null)
      {
        Iterator _it = _childrenRTNs.iterator();
        while(_it.hasNext())
        {
          RuleTreeNode _childRTN = (RuleTreeNode)_it.next();
          // Depth-first and in child order, so a parent is always enriched before its children.
          traverseRtnRecursive(_childRTN, iIsApItemExists, iPCA);
        }
      }
    }
  }   

  /**
   * Loads extra dynamic product specific attributes in the runtime rule tree.
   */
  protected void loadExtraAttributes(RuleTreeNodePHD iRTN, boolean iIsApItemExists, ProductConfigurationActivity iPCA)
  {
    // if there is an existing assignment then it also contains the CUGs related to the component.
    // therefore we must load the CUGs in the RTN in such case.
    if (iIsApItemExists)
    {
      // This replaces the component's existing user group list.
      loadCUGs(iRTN);
    }
    ProductConfigurationMapperPHD pcm = (ProductConfigurationMapperPHD) ProductConfigurationMapperPHD.getInstance();
    // Contact details are added only for catalog items that the mapper marks as contact-required.
    if (pcm.isContactRequired(iRTN.getCatalogItem())==true)
    {
    	loadContact(iRTN, iPCA);
    }	
  }

  /**
   * Load the CUGs in the RTN.
   */
  protected void loadCUGs(RuleTreeNode iRTN)
  {
    // use iRTN.product.existingUserGroupIds to populate with real value.
    ApTechPHD _apTech = (ApTechPHD)iRTN.getItemVal();
    // Without an item value the component's user group list is left as it was.
    if (_apTech != null)
    {
      // get memberGroups list from the apTech item.
      // get the ones whose status is active.
      ListSet _memberGroupsList = _apTech.getMemberGroupByStatus(APStatusTP.AC);
      // The list is set on the component even when it stays empty, so a node with no active groups
      // gets an empty list rather than keeping older entries.
      TypedCollection _existingUserGroupIdsList = 
        new TypedList(ExistingUserGroupID.class);
      if ((_memberGroupsList != null) && (_memberGroupsList.size() > 0))
      {
        Iterator _it = _memberGroupsList.iterator();
        while (_it.hasNext())
        {
          ApMemberGroupReferencePHD _memberGroup = (ApMemberGroupReferencePHD)_it.next();
          String _cugIdStr = _memberGroup.getCUGIdVal();
          ExistingUserGroupID _existingCUGId = new ExistingUserGroupID();
          _existingCUGId.setCUGId(_cugIdStr);
          _existingUserGroupIdsList.add(_existingCUGId);  
        }
      }
     
      Component _comp = iRTN.getProductNode();
      _comp.setExistingUserGroupID(_existingUserGroupIdsList);
    }
  }   
  
  /**
   * Load the Contact Details in the RTN.
   */
  protected void loadContact(RuleTreeNodePHD iRTN, ProductConfigurationActivity iPCA)
  {
    ContactPHD contact = null;
    ApTechPHD _apTech = (ApTechPHD)iRTN.getItemVal();
    if (_apTech != null){
      // The item's own associated contact takes precedence; the order-level default is only a
      // fallback.
      contact = _apTech.getAssociatedContact();
    }
    if (contact == null)
    {
      contact = getDefaultContact(_apTech, iPCA);
    }
    if (contact != null)
    {
      // The contact is refreshed before its ID and formatted name are copied into the component.
      contact.refreshContact();
      Component _comp = iRTN.getProductNode();
      ContactDetails _contactDetails = 
    	  new ContactDetails();
      _contactDetails.setContactId(contact.getContactIdVal());
      String contactName = contact.getformattedName();
      _contactDetails.setContactName(contactName);
      _comp.setContactDetails(_contactDetails);
    }
  }  


  /**
   * Get the 'default' contact - finds the order either through the AP TECH node if that exists,
   * or through the order action within the iPCA parameter.
   */
  public ContactPHD getDefaultContact(ApTechPHD apTech, ProductConfigurationActivity iPCA)
  {
    ContactPHD contact = null;
    OmOrder _order = null;
    // With no AP item, or an item without an order action, the order action of iPCA is used
    // instead when a PCA is given.
    if (apTech != null && apTech.getOrderActionVal() !=null){
      _order =  apTech.getOrderActionVal().getorder();
    }
    else if (iPCA != null){
      _order = iPCA.getorderActionRef().getorder();
    }
    if (_order != null){ 
      
      // Outside Embedded mode the contact comes from the order's customer; in Embedded mode it is
      // built from the order's contact ID.
      if(!Ilinitializer.getorderingWorkingMode().equals("Embedded"))
      {
    	String custIdStr = _order.getCustomerIdVal();
    
    	MlCustomer cust = (MlCustomer)MlCustomer.find(custIdStr);
      
    	// load the contact
    	if (cust != null)
    	{
    		contact = (ContactPHD)cust.getcontactVal();
    	}
      } else {
    	  /*
    	   If the contact ID is not empty then create the ContactPHD wrapper.
    	   If it is empty, the contact stays null.
    	   */
    	  String contactIdStr = _order.getContactIdVal();
    	  // A null or empty contact ID leaves the contact null, so no contact details are set on
    	  // the component.
    	  if (contactIdStr != null && contactIdStr.length() > 0)
    	  {

    		  contact = (ContactPHD)Factory.GetOrCreateAnonObj(
    				  "mellano.oms.osmediation.Contact", contactIdStr);
    		  contact.setContactIdVal(contactIdStr);
    	  }
      }
    }
    return contact;
  }  
}
