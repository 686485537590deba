/*
 * Extends the base product configuration mapper so that closed user group IDs and contact details
 * travel between Component objects and ImplementedProduct objects in both directions, and so that
 * available products can be derived from an existing AP item.
 * createExternalProductConfigurationTree stores the negotiated product in glpCompMap under the
 * activity for the length of the base call; createAvailableProductTree reads that entry to find
 * the matching AP item and copies its attribute values in as defaults.
 * createImplementedProductTree then disables attribute display when the modify-level attribute
 * does not allow changes, leaving the accept attribute enabled. Organization names looked up for
 * AP item owners are cached in orgCustomerMap for the life of the mapper.
 */
package mellano.oms.phd.cih.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApOwnerReference;
import mellano.oms.apcore.rule_services.om.CloneConfiguration;
import mellano.oms.apcore.rule_services.om.NegotiatedProduct;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.cih.mapping.ProductConfigurationMapper;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.DerivedStatusTP;
import mellano.oms.infra.domains.SalesChannelTP;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.ContactDetails;
import mellano.oms.omsinterface.ExistingUserGroupID;
import mellano.oms.omsinterface.NewUserGroupID;
import mellano.oms.omsinterface.RemovedUserGroupID;
import mellano.oms.osact.foundation.ProductConfigurationActivity;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PCInitializer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.PcProperty;
import mellano.oms.phd.apcore.rule_services.rules.RuleTreeNodePHD;
import mellano.oms.phd.infra.PHDConstants;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.rvt.domain.DerivedStatusRVT;
import com.mellano.cih.services.orderingactivities.lib.AvailableProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.OrderingAttributeDisplayInformation;
import com.mellano.cih.services.orderingactivities.lib.OrderingProductDisplayInformation;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttributeDetails;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductConfigurationMapperPHD extends ProductConfigurationMapper
{
	/**
	 * Cache from customer ID to the organization's customer ID, filled by retrieveToolTipInfo;
	 * nothing in this class clears it.
	 */
	protected Map<String,String> orgCustomerMap = new HashMap<String,String>();
	/**
	 * Negotiated product per activity; createAvailableProductTree reads it, so the entry must be
	 * present while that method runs.
	 */
	protected Map<ProductConfigurationActivity,NegotiatedProduct> glpCompMap = new HashMap<ProductConfigurationActivity,NegotiatedProduct>();
	/**
	 * Property name and value compared by updateAttributeDisplayInfo against the PropertyNameX1
	 * set in createOrderingCatalogProduct.
	 */
	protected final String GLModifyAllowCN = "GLModifyLevel";
	protected final String AllowModifyCN = "AllowModify";
	protected final String GLAcceptCN = "GLAccept";
	/**
	 * Prefixes for log messages.
	 */
	public static final String ApidStrCN = "Recieved Apitem from Lookup";
	public static final String AllooPropStrCN = "Enable/Disable Attributes as AllowModify is : ";
	public static final String FailedUpdateItemCN = "Failed To Update Item for Catalog ID :";
	public static final Log log = LogManagerFactory.get().find(ProductConfigurationMapperPHD.class);
	
	/**
	 * After the base builds the product, CUG IDs are always copied from the component; contact
	 * details are copied only when the catalog item flags them as required, and then treeNode must
	 * be a RuleTreeNodePHD or the cast fails.
	 */
	protected ImplementedProduct basicCreateImplProd(RuleTreeNode treeNode, AvailableProduct availProd, ImplementedProduct parent)
	{
		ImplementedProduct implProd = super.basicCreateImplProd(treeNode, availProd, parent);
		
		Component comp = treeNode.getProductNode();
		
		//Assign the CUG Ids from component to the implemented product
		mapCugIdsToImplementedProduct(comp,implProd);
		
		boolean isContactRequired = isContactRequired(treeNode.getCatalogItem());
		if(isContactRequired)
			mapContactToImplementedProduct((RuleTreeNodePHD)treeNode,implProd);
		
		return implProd;
	}
	
	/**
	 * Reverse of basicCreateImplProd: after the base update, CUG IDs and contact details flow from
	 * the implemented product back into the component.
	 */
	protected void updateRuleTreeNode(RuleTreeNode treeNode, ImplementedProduct implProd, ProductConfigurationActivity activity,
			NegotiatedProduct negProd)
	throws InvalidUsageException
	{
		super.updateRuleTreeNode(treeNode, implProd, activity, negProd);

		Component comp = treeNode.getProductNode();
		
		//Assign the CUG Ids from implemented product to the component
		mapCugIdsToComponent(comp,implProd);
				
		mapContactToComponent(comp,implProd);
	}	
	
	/**
	 * Each of the three component lists is replaced, not merged, so a null or empty array leaves
	 * the component with an empty list and clears its earlier IDs; for example new IDs {"A","B"}
	 * become two NewUserGroupID objects in order.
	 */
	protected void mapCugIdsToComponent(Component comp,ImplementedProduct implProd)
	{
		String[] cihCugIdsArray = implProd.getNewUserGroupIDsX1();
		TypedCollection newUserGroupIdsList = new TypedList(NewUserGroupID.class);
		if(cihCugIdsArray != null && cihCugIdsArray.length > 0)
		{
			for(String cihCugId : cihCugIdsArray)
			{
				NewUserGroupID newCugId = new NewUserGroupID();
				newCugId.setCUGId(cihCugId);
				newUserGroupIdsList.add(newCugId);
			}
		}
		comp.setNewUserGroupID(newUserGroupIdsList);
		
		cihCugIdsArray = implProd.getRemovedUserGroupIDsX1();
		TypedCollection removedUserGroupIdsList = new TypedList(RemovedUserGroupID.class);
		if(cihCugIdsArray != null && cihCugIdsArray.length > 0)
		{
			for(String cihCugId : cihCugIdsArray)
			{
				RemovedUserGroupID removedCugId = new RemovedUserGroupID();
				removedCugId.setCUGId(cihCugId);
				removedUserGroupIdsList.add(removedCugId);
			}
		}
		comp.setRemovedUserGroupID(removedUserGroupIdsList);
		
		cihCugIdsArray = implProd.getExistingUserGroupIDsX1();
		TypedCollection existingUserGroupIdsList = new TypedList(ExistingUserGroupID.class);
		if(cihCugIdsArray != null && cihCugIdsArray.length > 0)
		{
			for(String cihCugId : cihCugIdsArray)
			{
				ExistingUserGroupID existingCugId = new ExistingUserGroupID();
				existingCugId.setCUGId(cihCugId);
				existingUserGroupIdsList.add(existingCugId);
			}
		}
		comp.setExistingUserGroupID(existingUserGroupIdsList);
	}
	
	/**
	 * Contact details are written only when both ID and name are non-empty; an ID of "7" with an
	 * empty name leaves any existing contact on the component unchanged.
	 */
	protected void mapContactToComponent(Component comp, ImplementedProduct implProd)
	{
		String contactIdStr = implProd.getContactIDX1();
		String contactNameStr = implProd.getContactNameX1();
		if(contactIdStr != null && contactIdStr.length() > 0 && contactNameStr != null && contactNameStr.length() > 0)
		{
			ContactDetails contactDetails = new ContactDetails();
			contactDetails.setContactId(contactIdStr);
			contactDetails.setContactName(contactNameStr);
			comp.setContactDetails(contactDetails);
		}
	}
	
	/**
	 * A null list on the component gives a zero-length array rather than null; every element is
	 * cast to the matching ID type, so a list holding another type throws ClassCastException.
	 */
	protected void mapCugIdsToImplementedProduct(Component comp,ImplementedProduct implProd)
	{
		TypedCollection cugIdsList = comp.getNewUserGroupID();
		List<String> cihCugIdsList = new ArrayList<String>();
		if(cugIdsList != null)
		{
			Iterator it = cugIdsList.iterator();
			while(it.hasNext())
			{
				NewUserGroupID cugId = (NewUserGroupID)it.next();
				cihCugIdsList.add(cugId.getCUGId());
			}
		}
		// The array is sized exactly, so toArray fills it in place and the returned copy can be
		// ignored.
		String[] cihCugIdsArray = new String[cihCugIdsList.size()];
		cihCugIdsList.toArray(cihCugIdsArray);
		implProd.setNewUserGroupIDsX1(cihCugIdsArray);
		
		cugIdsList = comp.getRemovedUserGroupID();
		cihCugIdsList = new ArrayList<String>();
		if(cugIdsList != null)
		{
			Iterator it = cugIdsList.iterator();
			while(it.hasNext())
			{
				RemovedUserGroupID cugId = (RemovedUserGroupID)it.next();
				cihCugIdsList.add(cugId.getCUGId());
			}
		}
		cihCugIdsArray = new String[cihCugIdsList.size()];
		cihCugIdsList.toArray(cihCugIdsArray);
		implProd.setRemovedUserGroupIDsX1(cihCugIdsArray);
		
		cugIdsList = comp.getExistingUserGroupID();
		cihCugIdsList = new ArrayList<String>();
		if(cugIdsList != null)
		{
			Iterator it = cugIdsList.iterator();
			while(it.hasNext())
			{
				ExistingUserGroupID cugId = (ExistingUserGroupID)it.next();
				cihCugIdsList.add(cugId.getCUGId());
			}
		}
		cihCugIdsArray = new String[cihCugIdsList.size()];
		cihCugIdsList.toArray(cihCugIdsArray);
		implProd.setExistingUserGroupIDsX1(cihCugIdsArray);
	}
	
	/**
	 * Builds the product through the base class, then, if the negotiated product for this activity
	 * holds a non-suspended AP item for the catalog product ID, marks the product as derived from
	 * it and replaces attribute defaults with the item's values. With no entry in glpCompMap for
	 * the activity, negProd is null and the call throws.
	 */
	protected AvailableProduct createAvailableProductTree(Component component, ProductConfigurationActivity activity, boolean doCreatePricePlans)
	{
		ApItem glpApItem = null ;
		AvailableProduct availProd = super.createAvailableProductTree(component,activity,doCreatePricePlans);
		
		// Look up the AP item from the negotiated product
		NegotiatedProduct negProd = glpCompMap.get(activity);
		// This local map shadows the field of the same name; it holds the AP items keyed by
		// catalog product ID string.
		Map glpCompMap = negProd.getGlpComponents() ;
		glpApItem = (ApItem) glpCompMap.get(availProd.getCatalogProduct().getCatalogProductID().getCatalogProductID()) ;
		
		
		if(glpApItem == null)
			return availProd;
		
		log.info(ApidStrCN + glpApItem.getAPId() +glpApItem.getStatus());	
	
		
		// Suspended items leave the product exactly as the base built it.
		if(!isApItemValidForGLP(glpApItem))
			return availProd;
		
		//Set Derived Status and DerivedFromID
		availProd.setDerivedStatusX1(new DerivedStatusRVT(DerivedStatusTP.IN.getCode(),
				 DerivedStatusTP.IN.getDecode(IlSession.getSession().getLocale())));
		availProd.setDerivedFromX1(glpApItem.getAPId());

		OrderingCatalogAttribute [] tmpOrderingCatalogAttribute = null;
		
		try
		{
			// The attributes are deep-copied before buildAvailableAttributesFromApItem overwrites
			// their defaults, so the original catalog values survive in OrgPcCatalogAttributesX1;
			// if the copy fails, message 845 is pushed and the product is returned with its
			// derived status set but its attributes untouched.
			tmpOrderingCatalogAttribute = (OrderingCatalogAttribute []) CloneConfiguration.cloneSerializable(availProd.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes());
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(845, availProd.getAvailableProductID());
			IlSession.getSession().getMessageStack().push(msg);
			log.error(FailedUpdateItemCN + availProd.getAvailableProductID());
			return availProd;
		}
		availProd.setOrgPcCatalogAttributesX1(tmpOrderingCatalogAttribute);
			
		buildAvailableAttributesFromApItem(availProd,glpApItem);
		
		
		
		// The owner's organization ID is stored as the organization name; with no owner the field
		// is left unset.
		String toolTip = retrieveToolTipInfo(glpApItem);
		if(toolTip != null)
			availProd.setOrganizationNameX1(toolTip);
			
		return availProd;
	}

	/**
	 * Overwrites each attribute's default value in place with the AP item attribute found under
	 * the same property name, so the AP item is expected to hold every such property and
	 * PropertyNameX1 must already be set.
	 */
	public void buildAvailableAttributesFromApItem(AvailableProduct availProd, ApItem glpApItem)
	{
	
		OrderingCatalogAttribute [] availAttribList = availProd.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes();
		
		OrderingCatalogAttribute attr ; 
		String attrVal;

		for(int i=0; i< availAttribList.length; i++)
		{
			attr = availAttribList[i];
			
			attrVal = (String)glpApItem.getItemAttribute(attr.getCatalogAttributeDetails().getPropertyNameX1()).getAtrVal();
			OrderingCatalogAttributeDetails tmpOrderingCatalogAttributeDetails = attr.getCatalogAttributeDetails();
			tmpOrderingCatalogAttributeDetails.setDefaultValue(attrVal);
			
		}
		availProd.getCatalogProduct().getCatalogProductDetails().setCatalogAttributes(availAttribList);
	}
	
	/**
	 * When attributes are retrieved, each one's PropertyNameX1 is filled by looking up the
	 * PcProperty whose ID is the attribute's name value; the GLP methods match attributes by this
	 * name rather than by ID.
	 */
	protected OrderingCatalogProduct createOrderingCatalogProduct(Component component,boolean doCreatePricePlans, boolean doRetrieveAttributes, boolean doRetrieveInvisible)
	{
		OrderingCatalogProduct catProd = super.createOrderingCatalogProduct(component,doCreatePricePlans,doRetrieveAttributes,doRetrieveInvisible);
		
		if(doRetrieveAttributes)
		{
			OrderingCatalogAttribute [] catAttrArry = catProd.getCatalogProductDetails().getCatalogAttributes();		
			for(int k=0; k<catAttrArry.length;k++)
			{
				String propId = catAttrArry[k].getCatalogAttributeDetails().getName().getValueAsString();
				
				catAttrArry[k].getCatalogAttributeDetails().setPropertyNameX1(((PcProperty)PcProperty.find(propId)).getPropertyNameVal());
			}
		}
		
		return catProd;
	}
	
	/**
	 * Only an item status of SU makes the item invalid; every other status passes.
	 */
	protected boolean isApItemValidForGLP(ApItem apItem)
	{
		boolean isValid = true;
		if(apItem.getItemStatusVal().equals(APStatusTP.SU))
			isValid = false;
			
		return isValid;
	}
	
	/**
	 * Returns null when the item has no owner; otherwise checks the cache, and on a miss reloads
	 * the customer by ID and takes its organization's customer ID, writing the result back to the
	 * cache each time.
	 */
	protected String retrieveToolTipInfo(ApItem glpApItem)
	{
		String toolInfo = null;
		ApOwnerReference owner = glpApItem.getOwner();
		if(owner != null)
		{
			MlCustomer custVal =  glpApItem.getOwner().getCustomer();
			String orgName = null;
			orgName = orgCustomerMap.get(custVal.getCustomerIdVal());
						
			if(orgName == null)
			{
				custVal = MlCustomer.GetCustomerByCustomerId(custVal.getCustomerIdVal());
				orgName =  custVal.getOrganization().getcustomerId();
			}
			toolInfo = orgName;
			orgCustomerMap.put(custVal.getCustomerIdVal(),orgName);
		}
		return toolInfo;
	}
	
	/**
	 * Scans every attribute: a GLModifyLevel default other than AllowModify sets disable, while
	 * AllowModify turns on GLP config options; for example a default of "ViewOnly" disables. The
	 * ID of the GLAccept attribute is remembered, the last one found if several match. Attributes
	 * without a property name make the equals calls throw.
	 */
	protected void updateAttributeDisplayInfo(ImplementedProduct implPod, AvailableProduct availProd) throws Exception
	{
		OrderingCatalogAttribute [] catAttrArry = availProd.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes();		
		boolean disable = false;
		String glAcceptID = null;
		
		for(int k=0; k<catAttrArry.length;k++)
		{
			if(catAttrArry[k].getCatalogAttributeDetails().getPropertyNameX1().equals(GLModifyAllowCN))
			{
				log.info(AllooPropStrCN + catAttrArry[k].getCatalogAttributeDetails().getDefaultValue());
				if(!catAttrArry[k].getCatalogAttributeDetails().getDefaultValue().equals(AllowModifyCN))
					disable = true;
				else
					availProd.setGLPConfigOptionsX1(true);
			}
			//Remember the GLAccept attribute so it stays enabled
			if(catAttrArry[k].getCatalogAttributeDetails().getPropertyNameX1().equals(GLAcceptCN))
				glAcceptID = catAttrArry[k].getCatalogAttributeID();
		}
		
		
		if(disable && implPod != null)
		{
			// The display information is worked on as a clone, so the disabled flags reach implPod
			// only through the setter below.
			OrderingProductDisplayInformation implProductDisplayInformation = (OrderingProductDisplayInformation) CloneConfiguration.cloneSerializable(implPod.getProductDisplayInformation());
			if(implProductDisplayInformation != null)
			{
				OrderingAttributeDisplayInformation [] implDisplayInformation = implProductDisplayInformation.getAttributesDisplayInformation();
				
				if(implDisplayInformation != null)
				{
					for(int k=0; k<implDisplayInformation.length;k++)
					{
						//Disable all attributes except GLAccept
							if(glAcceptID == null || (!glAcceptID.equals(implDisplayInformation[k].getCatalogAttributeID())))
							{	
									implDisplayInformation[k].setEnabled(false);
							}
					}	
				}
			}	
			// Runs even if the clone is null, so a null display information is written back as
			// null.
			implPod.setProductDisplayInformation(implProductDisplayInformation);
		}
			
	}
	
	/**
	 * True when any dynamic billing property has both the contact-required name and value; a null
	 * list or no match gives false.
	 */
	public boolean isContactRequired(PcCatalogItem item)
	{
		List dynBillPropList = item.getdynBillProps();
		if(dynBillPropList != null )
		{
		Iterator it = dynBillPropList.iterator();
		while(it.hasNext())
		{
			PcDynBillProp dynProp = (PcDynBillProp)it.next();
			if(dynProp.getPropertyNameVal().equals(PHDConstants.isContactRequiredDynPropNameCN) && dynProp.getValueVal().equals(PHDConstants.isContactRequiredDynPropValueCN))
				return true;
		}
		}
		return false;
	}
	
	/**
	 * ID and name are copied independently, each only when non-empty, so a contact with only a
	 * name sets just the name.
	 */
	protected void mapContactToImplementedProduct(RuleTreeNodePHD treeNode, ImplementedProduct implProd)
	{
		Component comp = treeNode.getProductNode();
		ContactDetails contactDetails = comp.getContactDetails();
		if(contactDetails != null)
		{
			String contactIdStr = contactDetails.getContactId();
			if(contactIdStr != null && contactIdStr.length() > 0)
				implProd.setContactIDX1(contactIdStr);
			
			String contactNameStr = contactDetails.getContactName();
			if(contactNameStr != null && contactNameStr.length() > 0)
				implProd.setContactNameX1(contactNameStr);
		}
	}
	
	/**
	 * Registers the negotiated product so createAvailableProductTree can reach it during the base
	 * build, and removes it afterwards so the map holds no stale activity.
	 */
	public ImplementedProduct createExternalProductConfigurationTree(NegotiatedProduct negProd, ProductConfigurationActivity activity, OrderingContext ordContext)
	{
		//Keep the negotiated product available while the tree is built
		glpCompMap.put(activity,negProd);
		// The base build runs between the put and the remove; the entry is removed only if it
		// returns normally.
		ImplementedProduct implProd = super.createExternalProductConfigurationTree(negProd, activity, ordContext);
		glpCompMap.remove(activity);
		return implProd;
	}
	
	/**
	 * Skips the root product; for any child it updates its own display information and then that
	 * of its direct children, one level only.
	 */
	protected ImplementedProduct createImplementedProductTree(RuleTreeNode treeNode, AvailableProduct availProd, ImplementedProduct parent, ProductConfigurationActivity activity)
	{
		ImplementedProduct childImplementedProductsArr[];
		ImplementedProduct implProd = super.createImplementedProductTree(treeNode,availProd,parent,activity);
		
		//Nothing to update for a product without a parent
		if(parent == null)
			return implProd;
		
		//Disable attributes where modification is not allowed
		try
		{
			updateAttributeDisplayInfo(implProd, availProd);
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(845, availProd.getAvailableProductID());
			IlSession.getSession().getMessageStack().push(msg);
			log.error(FailedUpdateItemCN + availProd.getAvailableProductID());
		}
		
		childImplementedProductsArr = implProd.getChildImplementedProducts();	
		if(childImplementedProductsArr != null)
		{
			for(int i=0;i < childImplementedProductsArr.length; i++)
			{
				try
				{
					updateAttributeDisplayInfo(childImplementedProductsArr[i],childImplementedProductsArr[i].getAvailableProduct());
				}
				catch(Exception e)
				{
					IlMessage msg = new IlMessage(845, childImplementedProductsArr[i].getAvailableProduct().getAvailableProductID());
					IlSession.getSession().getMessageStack().push(msg);
					log.error(FailedUpdateItemCN + childImplementedProductsArr[i].getAvailableProduct().getAvailableProductID());
				}
			}
		}
		
		return implProd;
	}
	
	/**
	 * Auto-mode activities always retrieve invisible configuration; otherwise the session's sales
	 * channel must appear in the configured list, and a null or empty list gives false.
	 */
	public boolean doRetrieveInvisible()
	{
		IlSession session = IlSession.getSession();
		String salesChannel = session.getsalesChannel();
		 
		List channels = PCInitializer.getchannelsToRetrieveInvisibleConfigurationFor();
		// The channel is looked up before the auto-mode check, so the lookup runs even when auto
		// mode returns true.
		SalesChannelTP.SalesChannel channelObj = (SalesChannelTP.SalesChannel)SalesChannelTP.def.findByCode(salesChannel);
		
		//If AutoMode is Set return true So that Invisible products are also taken
		if(session.getActivityVal() != null && session.getActivityVal().getProcessObject().isAutoMode())
			return true;
		
		if(channels != null && !channels.isEmpty())
			return channels.contains(channelObj);
		
		return false;
	}
}
