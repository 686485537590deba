/*
 * Overlays data from a matching item onto each available product that the base tree builder
 * creates. The matching item comes from glpComponents and is keyed by catalog product ID. When an
 * item matches and its status is not SU, the product is marked with derived status IN and records
 * the item's AP id. Its attribute property names are resolved and a clone of its catalog
 * attributes is saved. Each attribute default is then overwritten with the item's attribute value,
 * and the owner's organization value is set as the tooltip. orgCustomerMap holds organization
 * values by customer ID for the life of the instance.
 */
package mellano.oms.phd.cih.mapping.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApOwnerReference;
import mellano.oms.apcore.rule_services.om.CloneConfiguration;
import mellano.oms.cih.mapping.npc.CreateAvailableTree;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.DerivedStatusTP;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcProperty;
import mellano.oms.pc.Relation;

import com.mellano.cih.services.oms.rvt.domain.DerivedStatusRVT;
import com.mellano.cih.services.orderingactivities.lib.AvailableProduct;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttributeDetails;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProduct;

import java.util.HashMap;
import java.util.Map;

public class CreateAvailableTreePHD extends CreateAvailableTree
{
	/**
	 * Filled only by retrieveToolTipInfo and never cleared here, so each customer's organization
	 * value is looked up at most once per instance.
	 */
	protected Map<String, String> orgCustomerMap = new HashMap<String,String>();
	
	protected final  String GLModifyAllowCN =   "GLModifyLevel"; 
	protected final  String AllowModifyCN =   "AllowModify";
	protected final  String GLAcceptCN =   "GLAccept";
	/**
	 * The log line appends the AP id and the status straight after this text, with no separator.
	 */
	public static final String InvalidApidStrCN =  "Recieved Apitem from Lookup Which is nt Eligible for GLP";
	public static final String FailedUpdateItemCN =  "Failed To Update Item for Catalog ID :";
	
	
	public static final Log log = LogManagerFactory.get().find(CreateAvailableTreePHD.class);


	/**
	 * Returns the base record unchanged in three cases: glpComponents is null, it has no entry for
	 * the catalog product ID, or the item has status SU. Property names are resolved before
	 * buildAvailableAttributesFromApItem because that method finds item attributes by
	 * getPropertyNameX1.
	 */
	@Override
	protected AvailableProduct createAvailableProductRec(Relation rel, AvailableProduct parentAvail , int treeLevel )
	{
		ApItem glpApItem = null;
		AvailableProduct availProd = super.createAvailableProductRec( rel,  parentAvail   , treeLevel );
		
		if( glpComponents == null){
			return availProd;
		}
		
		glpApItem =  glpComponents.get (availProd.getCatalogProduct().getCatalogProductID().getCatalogProductID() );
		if( glpApItem == null ){
			return availProd;
		}
		
		//Do not update AP if Its SU 
		if( !isApItemValidForGLP( glpApItem )){
			log.info( InvalidApidStrCN + glpApItem.getAPId() + glpApItem.getStatus());
			return availProd;
		}
		
		// The status and derived-from id are set before the clone. If the clone fails, the product
		// keeps them but its attribute defaults are not overwritten.
		availProd.setDerivedStatusX1(new DerivedStatusRVT(DerivedStatusTP.IN.getCode(),DerivedStatusTP.IN.getDecode(IlSession.getSession().getLocale())));
		availProd.setDerivedFromX1(glpApItem.getAPId());
		
		updateOrderingCatalogProductPropName ( availProd.getCatalogProduct () );
		
		// keep a copy of the original catalog attributes on the available product
		OrderingCatalogAttribute[] tmpOrderingCatalogAttribute = null;
		try{
			// The clone must be taken before buildAvailableAttributesFromApItem, which changes the
			// attribute details inside this same array.
			tmpOrderingCatalogAttribute = ( OrderingCatalogAttribute [] )CloneConfiguration.cloneSerializable( availProd.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes() );
		}
        catch( Exception e){
            //Create a Message for the AvailableProduct which will say Failed To Update Item for Catalog ID
            //Add this message to the session's MessageList.
        	IlMessage msg = new IlMessage(845, availProd.getAvailableProductID());
            
            IlSession.getSession().getMessageStack().push(msg);
            log.error(FailedUpdateItemCN + availProd.getAvailableProductID());
            return availProd;
        }
		availProd.setOrgPcCatalogAttributesX1( tmpOrderingCatalogAttribute );
		
		// update the attributes
		buildAvailableAttributesFromApItem( availProd ,glpApItem );
		
		//Update the Tooltip i.e Customer's organization 
		String toolTip = retrieveToolTipInfo( glpApItem );
		if( toolTip != null ){
			availProd.setOrganizationNameX1( toolTip );
		}
		
		
		return availProd;
	}
	
	/**
	 * Reads each catalog attribute's property name, fetches the item attribute of that name and
	 * stores its value, cast to String, as the attribute's default. Each catalog attribute is
	 * expected to have a matching item attribute.
	 */
	public  void buildAvailableAttributesFromApItem( AvailableProduct availProd , ApItem glpApItem){
		
		OrderingCatalogAttribute [] availAttribList =(OrderingCatalogAttribute [] ) availProd.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes();
		for(int i = 0;i<availAttribList.length;i++){
			OrderingCatalogAttribute attr = availAttribList[i];
			String attrVal = (String)glpApItem.getItemAttribute( attr.getCatalogAttributeDetails().getPropertyNameX1()).getAtrVal() ;
			OrderingCatalogAttributeDetails tmpOrderingCatalogAttributeDetails = attr.getCatalogAttributeDetails();
			tmpOrderingCatalogAttributeDetails.setDefaultValue( attrVal );
			
		}
		// The details were changed through the array's own elements, so this sets back the same
		// array.
		availProd.getCatalogProduct().getCatalogProductDetails().setCatalogAttributes(  availAttribList );
	}
	
	
	/**
	 * When retrieveInvisible is false, the product is returned untouched. Otherwise each
	 * attribute's details name is treated as a property ID, resolved with PcProperty.find, and its
	 * property name is stored as PropertyNameX1. The same object is changed in place and returned.
	 */
	protected OrderingCatalogProduct updateOrderingCatalogProductPropName( OrderingCatalogProduct catProd ){
		
		OrderingCatalogProduct result = catProd;
		
		if( retrieveInvisible ){
			
			OrderingCatalogAttribute[] catAttrArry = result.getCatalogProductDetails().getCatalogAttributes();
			
			for( int k=0 ; k<catAttrArry.length ; k++ ){
				String propId = catAttrArry[k].getCatalogAttributeDetails().getName().getValueAsString();
				catAttrArry[k].getCatalogAttributeDetails().setPropertyNameX1( ( (PcProperty)PcProperty.find(propId)).getPropertyNameVal());				
			}
		}
		
		
		return result;
		
		
	}
	
	/**
	 * Only the status SU makes an item ineligible; every other status passes.
	 */
	protected boolean isApItemValidForGLP( ApItem apItem){
		boolean isValid = true;
		if( apItem.getItemStatusVal().equals( APStatusTP.SU )){
			isValid = false;
		}
		return isValid;
		
	}
	
	
		
	/**
	 * Returns the owner customer's organization getcustomerId, or null when the item has no owner.
	 * The customer is fetched again by ID only when orgCustomerMap has no entry for it, and the
	 * value is then read from the customer's organization. Either way it is stored under the
	 * customer ID.
	 */
	protected  String retrieveToolTipInfo( ApItem glpApItem){
		
		String toolInfo = null;
		
		ApOwnerReference owner = glpApItem.getOwner();
		if( owner != null ){
			
			MlCustomer custVal = (MlCustomer)glpApItem.getOwner().getCustomer();
			
			//get Organization
			String orgName = null;
			orgName  = orgCustomerMap.get( custVal.getCustomerIdVal() );
			
			if( orgName == null ){
				//if not cached, look up the customer
				custVal = MlCustomer.GetCustomerByCustomerId( custVal.getCustomerIdVal() );
				// The reloaded customer replaces custVal, so the cache entry at the put below is
				// keyed by the reloaded customer's ID.
				orgName = custVal.getOrganization().getcustomerId();
			}
			
			toolInfo = orgName ; 
			orgCustomerMap.put( custVal.getCustomerIdVal() , orgName );
			
				
		}
			
		return toolInfo;
	}
	
}
