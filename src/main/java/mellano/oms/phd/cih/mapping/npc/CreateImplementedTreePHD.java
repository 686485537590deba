/*
 * Extends the implemented-tree builder to copy node data onto each implemented product and to lock
 * attributes for editing. createImplementedProductRec runs the base build, then copies user group
 * IDs and contact details from nodes implementing the PHD interfaces. It then reads the available
 * product's catalog attributes to decide what can be edited. If the GLModifyLevel attribute's
 * default is not AllowModify, every attribute display entry except the GLAccept one is disabled.
 * If it is AllowModify, GLP config options are enabled. updateRestrictedActions derives restricted
 * actions from the node's item status and then calls updateRestrictedActionsRecursively.
 */
package mellano.oms.phd.cih.mapping.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.rule_services.om.CloneConfiguration;
import mellano.oms.cih.mapping.npc.CreateImplementedTree;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.osact.foundation.ItemUserActionEnum;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.npc.NPCContactNodeInterfacePHD;
import mellano.oms.phd.npc.NPCCugableNodeInterfacePHD;
import mellano.oms.phd.osmediation.ContactPHD;

import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.oms.rvt.enums.ProductConfigurationAvailableActionRVT;
import com.mellano.cih.services.orderingactivities.lib.AvailableProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails;
import com.mellano.cih.services.orderingactivities.lib.OrderingAttributeDisplayInformation;
import com.mellano.cih.services.orderingactivities.lib.OrderingProductDisplayInformation;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CreateImplementedTreePHD extends CreateImplementedTree
{
	protected final  String GLModifyAllowCN =   "GLModifyLevel"; 
	protected final  String AllowModifyCN =   "AllowModify";
	protected final  String GLAcceptCN =   "GLAccept";
	
	public static final  String AllooPropStrCN =   "Enable/Disable Attributes as AllowModify is : ";
	
	public static final Log log = LogManagerFactory.get().find(CreateImplementedTreePHD.class);

	
	/**
	 * A node may implement both interfaces, and then both mappings run. Any exception from
	 * updateAttributeDisplayInfo is logged and otherwise ignored, so the product keeps whatever
	 * display information it had.
	 */
	@Override
	protected  ImplementedProduct createImplementedProductRec(NPCComponentNode cmpNode, ImplementedProduct parent, NPCComponentNode prevCmpNode)
    {
		ImplementedProduct implProd = super.createImplementedProductRec(cmpNode, parent, prevCmpNode);
		if(cmpNode instanceof NPCCugableNodeInterfacePHD)
    	{
			mapNPCCugableNodeToImplementedProduct((NPCCugableNodeInterfacePHD)cmpNode,implProd);
    	}
		if(cmpNode instanceof NPCContactNodeInterfacePHD)
    	{
			mapNPCContactNodeToImplementedProduct((NPCContactNodeInterfacePHD)cmpNode,implProd);
    	}
		
		try{
			updateAttributeDisplayInfo( implProd , implProd.getAvailableProduct () );
			
		}catch( Exception e ){
			//may be nullpointer
			log.info( "Failed to update attribute display information: " + e );
		}
		
		return implProd;
    }
	
	/**
	 * Scans every catalog attribute. If several carry GLModifyLevel, any one that is not
	 * AllowModify sets disable, even if another one already enabled the config options. If several
	 * carry GLAccept, the last one's ID wins. A null PropertyNameX1 throws here, and the exception
	 * is caught and logged by the caller.
	 */
	protected void updateAttributeDisplayInfo( ImplementedProduct  implPod , AvailableProduct availProd )throws Exception{
		
		OrderingCatalogAttribute[] catAttrArry = availProd.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes();
		
		boolean disable = false;
		String glAcceptID = null;
		
		for( int k=0 ; k<catAttrArry.length ; k++ ){
			
			if( catAttrArry[k].getCatalogAttributeDetails().getPropertyNameX1().equals( GLModifyAllowCN )) {
				log.info( AllooPropStrCN+ catAttrArry[k].getCatalogAttributeDetails().getDefaultValue());
				// The comparison is exact and case-sensitive. The default value "AllowModify"
				// enables config options, and any other value leads to disabling.
				if( !(   (String)catAttrArry[k].getCatalogAttributeDetails().getDefaultValue()).equals( AllowModifyCN )){
					disable = true;
				}else{
					// Enable the GLP config options
					availProd.setGLPConfigOptionsX1( true );
				}
			}
			
			if( catAttrArry[k].getCatalogAttributeDetails().getPropertyNameX1().equals( GLAcceptCN )) {
				glAcceptID = catAttrArry[k].getCatalogAttributeID();
			}
		
		}
		
		// With a null implemented product nothing is disabled, though the config options may
		// already have been enabled above.
		if( disable && implPod  != null ){
			
			// The display information is cloned, the clone is edited and then set back on the
			// product, rather than edited in place.
			OrderingProductDisplayInformation implProductDisplayInformation = ( OrderingProductDisplayInformation ) CloneConfiguration.cloneSerializable( implPod.getProductDisplayInformation());
			
			if( implProductDisplayInformation != null ){
				
				OrderingAttributeDisplayInformation[] implDisplayInformation =  implProductDisplayInformation . getAttributesDisplayInformation();
				
				if( implDisplayInformation != null ){
					for( int k=0 ; k<implDisplayInformation.length ; k++ ){
						// Example: with glAcceptID A7 and entries A5, A7 and A9, entries A5 and A9
						// are disabled and A7 keeps its state. With no GLAccept attribute, every
						// entry is disabled.
						if( glAcceptID == null ||!glAcceptID.equals( implDisplayInformation[k].getCatalogAttributeID() )){
							implDisplayInformation[k].setEnabled( false );
						}
					}
				}
				
			
			}
			
			// Runs whether or not the clone was null, so a null clone replaces the product's
			// display information with null.
			implPod . setProductDisplayInformation (  implProductDisplayInformation ) ;
		
		}
					
	}
	
	/**
	 * Copies the node's new, removed and existing user group ID lists into String arrays. Each
	 * list must be non-null and hold only Strings, or toArray throws. An empty list gives an empty
	 * array, not null.
	 */
	protected void mapNPCCugableNodeToImplementedProduct(NPCCugableNodeInterfacePHD cmpNode, ImplementedProduct implProd)
	{
		List newCugIdsList = cmpNode.getNewUserGroupIdsList();
		String[] newCugIdsArray = new String[newCugIdsList.size()];
		newCugIdsList.toArray(newCugIdsArray);
			
			
		implProd.setNewUserGroupIDsX1(newCugIdsArray);
		
		
		List removedCugIdsList = cmpNode.getRemovedUserGroupIdsList();
		String[] removedCugIdsArray = new String[removedCugIdsList.size()];
		removedCugIdsList.toArray(removedCugIdsArray);
			
		implProd.setRemovedUserGroupIDsX1(removedCugIdsArray);
		
		List existingCugIdsList = cmpNode.getExistingUserGroupIdsList();
		String[] existingCugIdsArray = new String[existingCugIdsList.size()];
		existingCugIdsList.toArray(existingCugIdsArray);
			
		implProd.setExistingUserGroupIDsX1(existingCugIdsArray);
	}
	
	/**
	 * The ID and name are copied only when non-empty, so a missing or empty value leaves the
	 * product's current value in place.
	 */
	protected void mapNPCContactNodeToImplementedProduct(NPCContactNodeInterfacePHD cmpNode, ImplementedProduct implProd)
	{
		ContactPHD contact = cmpNode.getContact(); 
		if(contact != null)
		{
			String contactIdStr = contact.getContactIdVal();
			if(contactIdStr != null && contactIdStr.length() > 0)
			{
				implProd.setContactIDX1(contactIdStr);
			}
			String contactNameStr = contact.getformattedName(); 
			if(contactNameStr != null && contactNameStr.length() > 0)
			{
				implProd.setContactNameX1(contactNameStr);
			}
		}
	}
	
	/*setting the restricted action types..*/
	 protected void updateRestrictedActions(NPCComponentNode cmpNode , ImplementedProduct implProd )
	  {
		 List<ProductConfigurationAvailableActionRVT> retrictedActions = new ArrayList<ProductConfigurationAvailableActionRVT>();
		 	
		 	if( cmpNode.getItemStatus() == APStatusTP.SU )
		 	{
		 		Set <ItemUserActionEnum>  actionsAllowedforSuspendSubproductSet = OmHooks.actionsAllowedForSuspendSubproduct(APStatusTP.SU);
		 		ItemUserActionEnum[] itemUserActionEnumAllValues =  ItemUserActionEnum.values();
		 		for ( int i = 0 ; i < itemUserActionEnumAllValues.length ; i++){
					
		 			//handle cases for resume
					if( itemUserActionEnumAllValues[i].compareTo(ItemUserActionEnum.RS) == 0 ){
						boolean custIsResumeAllowed = cmpNode.isResumeAllowed();
						if(!custIsResumeAllowed){
							updateRestrictedAction( itemUserActionEnumAllValues[i], retrictedActions );
						}
					}else if( itemUserActionEnumAllValues[i].compareTo(ItemUserActionEnum.SU) == 0 ){
						boolean custIsSuspendAllowed = cmpNode.isSuspendAllowed();
						if(!custIsSuspendAllowed  ){
							updateRestrictedAction( itemUserActionEnumAllValues[i], retrictedActions );
						}
					}else if ( !actionsAllowedforSuspendSubproductSet.contains(itemUserActionEnumAllValues[i])){
						updateRestrictedAction(itemUserActionEnumAllValues[i], retrictedActions);
					}
							
				}
		 		
		 		implProd . setRestrictedActions(  retrictedActions.toArray(new ProductConfigurationAvailableActionRVT[retrictedActions.size()]));

		 	}
		 	else if (cmpNode.getItemStatus() == APStatusTP.AC)
		 	{
		 		// Example: if the catalog disallows suspend, SU is restricted whatever the node
		 		// says. If the catalog allows it and the node does not, SU is still restricted. If
		 		// both allow it, only RS is restricted.
		 		boolean custIsSuspendAllowed = true;
		 		AvailableProduct availProduct = implProd.getAvailableProduct( );
				boolean catalogAllowSuspend = availProduct.getCatalogProduct().getCatalogProductDetails().isAllowSuspend();
				if(!catalogAllowSuspend)
					{ custIsSuspendAllowed = false;}
				if(catalogAllowSuspend)
					{ custIsSuspendAllowed = cmpNode.isSuspendAllowed();}
				if(!custIsSuspendAllowed)
					{updateRestrictedAction(ItemUserActionEnum.SU, retrictedActions);}
		 		
		 		updateRestrictedAction( ItemUserActionEnum.RS , retrictedActions );
		 		implProd . setRestrictedActions(  retrictedActions.toArray(new ProductConfigurationAvailableActionRVT[retrictedActions.size()]));
		 	}
		 	
		 	 updateRestrictedActionsRecursively(cmpNode , implProd );
		 	
	  }
	 
	 @ Override
		protected ImplementedTopLevelProductDetails createTopLevel()
		{
			ImplementedTopLevelProductDetails implTopLevelDetails = super.createTopLevel();
			String salesChannel = session.getsalesChannel();
			if(!UtilsPHD.getInstance().isCallCenterBehavior(salesChannel)){
				OrderActionTypeRVT oaTypeRVT = new OrderActionTypeRVT(mainNode.getOaType().getCode(),mainNode.getOaType().getDecode(session.getLocale()));
				implTopLevelDetails.setOrderActionType(oaTypeRVT);
			}
			return implTopLevelDetails;
		}  
	 
}
