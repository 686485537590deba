package mellano.oms.cust.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObjAssociation;
import mellano.oms.apcore.ApObjItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.osact.foundation.DependenciesManager;
import mellano.oms.osact.foundation.DispApProduct;
import mellano.oms.osact.foundation.ProductDependenciesParameters;
import mellano.oms.osact.services.AnonymousCustomerServices;
import mellano.oms.oshooks.ApPartitionHooks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class implements Service, Its role is to provide service requested likes:
 * - Items types checking (TN,DL,eMTA,TV,Magazine....)
 * - Dominants and subordinates associations checking
 * - Ceasing of associated item that has no other associations
 */
public class ProductDependenciesService {
    
    /**
     * Attribute holding the eMTA port count read by isEMTAHasFreePorts; a missing value or
     * "unknown" counts as zero ports.
     */
    public static final String NO_OF_PORTS_ATTRIBUTE = "Number_Of_Ports";
    
    public static final String unknown = "unknown";
    
    private static final Log _log = LogManagerFactory.get().find(ProductDependenciesService.class);

    /**
     * Created eagerly at class load; the private constructor leaves getInstance as the only way to
     * obtain it.
     */
    private static ProductDependenciesService inst =
        new ProductDependenciesService();

    private ProductDependenciesService() {
        super();
    }

    public static ProductDependenciesService getInstance() {
        return inst;
    }
    
    /**
     * Checks if product is of phone line item type
     * @param product positive argument for product of subordinate type
     * @return true if product is of phone line item type
     * 				otherwise - false.
     */
    public boolean isPhoneLine(ApItem product) {
        // Identity comparison: true only when the item returns the very DynServiceTypeTPImpl
        // constant, not an equal copy. The other service-type checks below work the same way.
        return (product.getServiceTypeVal() == DynServiceTypeTPImpl.TN);
    }

    /**
     * Checks if product is of television type (TV)
     * @param product positive argument for subordinate TV type
     * @return true if product is of television item type,
     *         otherwise - false.
     */
    public boolean isTV(ApItem product) {
        return (product.getServiceTypeVal() == DynServiceTypeTPImpl.TV);
    }

    /**
     * Checks if product is of outlet item type
     * @param product positive argument for subordinate outlet type
     * @return true if product is of outlet item type,
     * 		otherwise - false.
     */
    public boolean isOutlet(ApItem product) {
        return (product.getServiceTypeVal() == DynServiceTypeTPImpl.OUTLET);
    }

    /**
     * Checks if product is of eMTA item type
     * @param product positive argument for subordinate eMTA type
     * @return true if product is of eMTA item type,
     * 			otherwise - false.
     */
    public boolean isEMTA(ApItem product) {
        return (product.getServiceTypeVal() == DynServiceTypeTPImpl.eMTA);
    }

    /**
     * Checks if product is of DL item type
     * @param product positive argument for subordinate DL type
     * @return true if product is of DL item type,
     *         otherwise - false.
     */
    public boolean isDL(ApItem product) {
        return (product.getServiceTypeVal() == DynServiceTypeTPImpl.DL);
    }

    /**
     * Checks if product is of Internet item type
     * @param product positive argument for subordinate
     * @return true if product is of Internet item type,
     *         otherwise - false.
     */
    public boolean isInternet(ApItem product) {
        // Internet and Magazine are recognised by the Line_of_Business attribute, not by service
        // type; a missing attribute gives false.
        return ("Internet".equals(product.getAttribute("Line_of_Business")));
    }
    
    /**
     * Checks if product is of magazine item type
     * @param product positive argument for subordinate
     * @return true if product is of Magazine item type,
     *         otherwise - false.
     */
    public boolean isMagazine(ApItem product) {
        return ("Magazine".equals(product.getAttribute("Line_of_Business")));
    }
    

    /**
    * This method checks if childProduct is connected to parentProduct.
    * @param domItem - positive argument for superior product.
    * @param subItem - positive argument for subordinate product.
    * @return true if superior is connected to subordinate product, otherwise will return false.
    */
    public boolean isProductsConnected(ApItem domItem, ApItem subItem) {
        boolean retVal = false;
        // Keys are AP ids of active dominants of subItem whose service type matches domItem's, so
        // a match also confirms the type.
        Map<String, String> assocMap = getDominanteActiveAssociations(subItem, domItem.getServiceTypeVal());
        if (assocMap.containsKey(domItem.getAPIdVal())) {
         //the assoc is alive
            retVal = true;
        }
        return retVal;
    }
    
   /**
    * This method check if a 'free port' is existed in the modem item for a given eMTA item.
    * This will be used to determine if a new phone line (TN) can be assigned to the eMTA/modem.
    * @param iSubItem - subordinate item.
    * @param iDomItem - dominant item.
    * @return true if a free port is exists in the modem item.
    */
    public boolean isEMTAHasFreePorts(ApItem iSubItem, ApItem iDomItem) {
        boolean isSelectable = true;
        String noOfPortsString = iSubItem.getAttribute(NO_OF_PORTS_ATTRIBUTE);
        // Example: Number_Of_Ports "4" with three active dominants of iDomItem's type gives true;
        // with four it gives false. Null or "unknown" means zero ports, so the result is always
        // false. Any other non-integer text makes parseInt throw NumberFormatException.
        int noOfPorts = ((noOfPortsString == null) ? 0 :
                         (noOfPortsString.equals(unknown) ? 0 :
                          Integer.parseInt(noOfPortsString)));
        iSubItem.getObjVal().setUndetermined(ApObjItem._DOM_ASSOCIATIONs);
        // Counts dominants of iSubItem that have iDomItem's service type, one per dominant AP id.
        Map<String, String> assocMap = getDominanteActiveAssociations(iSubItem, iDomItem.getServiceTypeVal());
        if( noOfPorts <= assocMap.size() )
            isSelectable = false;
        return isSelectable;
    }
    
    /**
     * Using this method, the number of available outlets in the Tv box can be determined.
     * @param iSubItem - subordinate item.
     * @param iDomItem - dominant item.
     * @return true if number of outlet components in the Tv box is larger than connected outlets.
     */
    public boolean isOutletHasFreePorts(ApItem iSubItem, ApItem iDomItem) {
        boolean isSelectable = true;
        // Anything other than an outlet is always selectable.
        if( iSubItem.getServiceTypeVal() != DynServiceTypeTPImpl.OUTLET) 
            return isSelectable;
        List<ApItem> outletComponents = iSubItem.getAllComponents(APStatusTP.AC);
        int existingOutletComponents = 0;
        int allOccupiedOutletComponents = 0;
        for( ApItem comp : outletComponents) {
        
            // Only active components captioned Basic_Outlet or Additional_Outlet count as
            // capacity; other components are ignored.
            if ( "Additional_Outlet".equals(comp.getCatalogItem().getCaptionVal())  
                 || "Basic_Outlet".equals(comp.getCatalogItem().getCaptionVal()) )
                existingOutletComponents++;
        }
        
        // Each active RE association counts as one occupied outlet.
        List assoList = iSubItem.getAssociations(false, Arrays.asList(new AssociationTypeTP.AssociationType[]
                { AssociationTypeTP.RE }), null, null, true, APStatusTP.AC);
        
        allOccupiedOutletComponents = assoList.size();
        // Example: two outlet components and two associations give false; three and two give true.
        // No outlet components always gives false.
        if( existingOutletComponents <= allOccupiedOutletComponents)
            isSelectable = false;
         
                return isSelectable;
        
    }

    /**
     * This method check if there are more items associated to modem/TV of given service type.
     * @param item - suordinate product
     * @param serviceType - the service type to be check.
     * @return true if there are more items associated to modem.
     */
    private boolean isMoreItemsConnected(ApItem item,
                                         DynServiceTypeTP.DynServiceType serviceType) {
        // True as soon as one subordinate of the given service type either is pending cease or
        // still has an active RE dominant. The dominant list is not filtered against item, so item
        // itself counts while it is active. isMoreActiveAssociationsExist needs two dominants
        // instead.
        boolean retVal = false;

        item.getObjVal().setUndetermined(ApObjItem._SUB_ASSOCIATIONs);

        Iterator itr = item.getSubAssociations().iterator();
        while (itr.hasNext()) {
            ApObjAssociation tmpAssocObj =
                (ApObjAssociation)itr.next();
            ApAssociation assoc =
                ( ApAssociation)tmpAssocObj.getLastVersion();
            // Associations without a last version are skipped, and so are subordinates that are
            // missing or of another service type.
            if (assoc == null)
                continue;
            ApItem subItem = assoc.getSubordinateItem();
            if( subItem == null)
                continue;
            if (subItem.getServiceTypeVal() != serviceType)
                continue;
            // in case of pending canceled, the current API gets whether or not there are any additional active
            // associations. Therefore we add this condition to the check.
            if ( subItem.getFinalStatusVal() == APStatusTP.CE ){
                retVal = true;
                break;
            }
            subItem.getObjVal().setUndetermined(ApObjItem._DOM_ASSOCIATIONs);
            ListSet domItemsList = subItem.getDominants(Arrays.asList(new AssociationTypeTP.AssociationType[]
            { AssociationTypeTP.RE }), null, null, null, APStatusTP.AC);
        
        // Keyed by AP id, so a dominant reached twice counts once.
        Map<String, String> assocMap = new HashMap<>();
        Iterator itr1 = domItemsList.iterator();
        while (itr1.hasNext()) {
            ApItem tmpItem = (ApItem)itr1.next();
            //if item is active
            if ( tmpItem.getLastVersion() != null && 
                 tmpItem.getLastVersion().getFinalStatusVal() ==
                    APStatusTP.AC ) 
                 assocMap.put(tmpItem.getAPIdVal(), tmpItem.getAPIdVal());
        }
        //the assoc is alive 
        if ( assocMap.size() >= 1 ) {
            retVal = true;
            break;
        }
        }
        return retVal;
    }
    
    /**
     * Ths method returns active associated items map for the given item and service type.
     * This method weill be used  to determine if a referrence relation exist for a given 
     * message type (DL, eMTA, etc..).
     * @param item - subordinate item
     * @param serviceType - dominant service type 
     * @return a map of active dominant items corresponding to services types
     */
       
    private Map<String, String> getDominanteActiveAssociations(ApItem item,
                                                  DynServiceTypeTP.DynServiceType serviceType) {
        // Keeps one entry per dominant AP id, mapped to the subordinate id. Associations whose
        // last version is missing, ceased or not finally active are left out. No match gives an
        // empty map, never null.
        Map<String, String> assocMap =
            new HashMap<>();
        List<ApObjAssociation> assocList = null;

        item.getObjVal().setUndetermined(ApObjItem._DOM_ASSOCIATIONs);
        assocList = item.getDomAssociations();
        Iterator itr = assocList.iterator();
        while (itr.hasNext()) {
            ApObjAssociation tmpAssocObj =
                (ApObjAssociation)itr.next();
            ApAssociation assoc =
                (ApAssociation)tmpAssocObj.getLastVersion();
            if (assoc == null || 
                assoc.getItemStatusVal() == APStatusTP.CE)
                continue;
            //if item's dom item is of the provided service type
            if (((ApItem)assoc.getDOMINANTVal().getFirstVersion()).getServiceTypeVal() ==
                serviceType ) {
                if( assoc.getFinalStatus() == APStatusTP.AC) {
                //if association is active
                    if (!assocMap.containsKey(assoc.getDominantApId())) {
                        assocMap.put(assoc.getDominantApId(),
                                             assoc.getSubordinateIDVal());
                    }
                }
            }
        }
        return assocMap;
    }
    
   /**
    * This method verifies if the given product can be ceased automatically.
    * @param product - positive argument for a ceasable product.
    * @return true if product may be ceased (automatically).
    */
    public boolean isProductCanBeCeasedAutomatically(ApItem product) {
        // Order matters: a phone line, TV or Internet product with an active Magazine dominant is
        // never ceased automatically. That check runs before the unconditional Magazine and
        // Internet cases.
        boolean retVal = false;
        
        //if product have default magazine.
        if( isMagazineConnected(product)) {
            return retVal;
        }
        if( isMagazine(product) ) {
            return true;
        }
        if( isInternet(product) ) {
            return true;
        }
        
        if (isPhoneLine(product) ) {
            // A phone line needs both the eMTA and the DL check to return true; if either is false
            // the line is kept.
            retVal = isMoreItemsConnected(product, 
                                        DynServiceTypeTPImpl.eMTA) &&
                    isMoreItemsConnected(product, 
                                       DynServiceTypeTPImpl.DL);
            return retVal;
        }

        if (isTV(product) ) {
            retVal = isMoreItemsConnected(product, 
                                        DynServiceTypeTPImpl.OUTLET);
            return retVal;
        }
        
        if (isOutlet(product)) {
            // An outlet is ceased only once no active TV dominant remains.
            retVal = getDominanteActiveAssociations(product,
                                  DynServiceTypeTPImpl.TV).isEmpty();
            return retVal;
        }
        // Service types not handled above are never ceased automatically.
        return retVal;
    }
    

   /**
    * This method verifies if product can be suspend (automatically).
    * @param product - positive argument for a suspendable product.
    * @return true if product may be suspend (automatically).
    */
    public boolean isProductCanBeSuspendAutomatically(ApItem product) {
        // Magazine, Internet, phone line and TV are always suspendable; anything else, including
        // outlets, is not.
        boolean retVal = false;
        if( isMagazine(product) ) {
            return true;
        }
        
        if( isInternet(product) ) {
            return true;
        }
        
        if (isPhoneLine(product) ) {
            return true;
        }
        if (isTV(product) ) {
            return true;
        }
        return retVal;
    }
    
    /**
     * This method deletes all associations to churnProduct.
     * 
     * @param depMen - reference to the original DependenciesManager instance.
     * @param product - positive argument for closable product.
     * @return ErrorCode.successCN if all associations were ceased, 
     *          and ErrorCode.errorCN in other cases.
     */
    public ErrorCode ceaseAllAssociations(DependenciesManager depMen,
                                          ApItem product) {
        List<ApObjAssociation> associations = null;
        boolean isUserSet = false;
        ErrorCode retVal = ErrorCode.successCN;
        
        // A null manager fails before any context is changed.
        if (depMen == null) {
            _log.info("ProductDependenciesService::ceaseAllAssociations - depMen == null");
            return ErrorCode.errorCN;
        }
        product.getObjVal().setUndetermined(ApObjItem._SUB_ASSOCIATIONs);
        // The user context covers only the association lookup and is reset in finally. isUserSet
        // keeps resetUser from running when setUser itself threw. A lookup failure pushes message
        // 3009 and leaves associations null, which returns errorCN.
        try {
            ApContext.setUser("ProductDependenciesService_ceaseAllAssociations");
            isUserSet = true;
            product.setDefaultContext();
            associations = product.getSubAssociations();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        finally {
                if (isUserSet) {
                ApContext.resetUser();
            }
        }
            
        if (associations == null) {
            _log.info("ProductDependenciesService::ceaseAllAssociations - associations == null");
            return ErrorCode.errorCN;
        }
        Iterator<ApObjAssociation> itr = associations.iterator();
        while (itr.hasNext()) {
            ApObjAssociation association =
                itr.next();
            // Ceased associations and those without a last version are skipped; an empty list
            // returns successCN.
            if (association.getLastVersion() != null && 
                association.getLastVersion().getItemStatusVal() !=
                APStatusTP.CE) {
                retVal = ceaseAssociation(depMen, association);
                // Stops at the first failure; associations ceased earlier are not restored here.
                if (retVal != ErrorCode.successCN) {
                    _log.info("ProductDependenciesService::ceaseAllAssociations - retVal != success");
                    return retVal;
                }
            }
        }
        return retVal;
    }
    
    /**
     * This method call depMen executeAction for closing association.
     * @param depMen - Dependencies manger - reference to original DependenciesManager instance.
     * @param association - closing association/
     * @return action execution return value - ErrorCode.successCN if 
     *                                          execution complete successfully,
     *          and ErrorCode.errorCN in other cases.
     */
    private ErrorCode ceaseAssociation(DependenciesManager depMen,
                                       ApObjAssociation association) {
        // A null manager or association returns errorCN without executing anything.
        if (depMen != null && association != null) {
            ProductDependenciesParameters parameters =
                ProductDependenciesParameters.createParametersForDelete();
            parameters.setServiceName(ProductDependenciesParameters.ProductDependenciesOperationName.deleteReferenceRelationCN);
            parameters.setAssociationId(association.getAPIdVal());
            // The association is removed through the manager's deleteReferenceRelation action,
            // identified by its AP id.
            return depMen.executeAction(parameters);
        }
        return ErrorCode.errorCN;
    }

    /**
     * filter given products list, so this list will contain active products only.
     * @param products - products list
     * @return - active products only.
     */
    public List<DispApProduct> filterActiveProducts(List<DispApProduct> products) {
        // Returns a new list in input order and leaves the input unchanged. A null list throws
        // NullPointerException.
        List<DispApProduct> retVal = new ArrayList<>();
        Iterator<DispApProduct> itr = products.iterator();
        while (itr.hasNext()) {
            DispApProduct tmpItem = itr.next();
            // Compares the associated item's status code with the AC code.
            if( tmpItem.getASSOCIATED_ITEMVal().getStatus() ==
                APStatusTP.AC.getCode() )
                retVal.add(tmpItem);
        }
        return retVal;
    }

    /**
     * this method checking if the given product has magazine as default product(association with Magazine future) 
     * @param product
     * @return true if product has default Magazine product.
     */
    private boolean isMagazineConnected(ApItem product) {
        boolean retVal = false;
        
        if( isPhoneLine(product) || 
            isTV(product) || 
            isInternet(product) ) {
            product.setUndetermined(ApObjItem._DOM_ASSOCIATIONs);
            product.getAssociations(false, EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class, AssociationTypeTP.RE),new TypedList(RoleTP.Role.class),new TypedList(CatalogItemTypeTP.CatalogItemType.class),Boolean.TRUE,APStatusTP.AC);
            List<ApObjAssociation> associations = ApControllerImpl.getAllActiveAssociations(product);
            if (associations == null)
                return retVal;
            Iterator<ApObjAssociation> itr = associations.iterator();
            while (itr.hasNext()) {
                ApObjAssociation association = itr.next();
                if( association.getLastVersion() != null &&
                    isMagazine(association.getLastVersion().getDominantItem() ))
                    retVal = true;
            }
        }
        return retVal;
    }
    
    /**
    * This method called to retrieve list of all active products for the given 
    * customer in the given installation address and given service type.
    * This method is used in case provide is being used by a customer other than the anonymous one.
    * @param customerID - customer id
    * @param addressID - insallation address id,
    * @param serviceType - service type
    * @param apID - installed item AP ID
    * @return List of instances of ApItem corresponding to the criteria of search. 
    */
   public List<ApItem> getCustProductsAtGivenAddressAndServiceType(String customerID, String addressID, String serviceType, String apID) {
       try{
           List<ApItem> lAssignedProducts = new TypedList(Object.class);
           IlQuery query = null; 
           IlQueryHolder queryH = null;    
           // The holder starts empty and getTheQuery fills it. A missing query leaves it null, and
           // an empty list is returned without a message.
           queryH = new IlQueryHolder(query); 
           IlQuery.getTheQuery("CustomerProductsAtGivenAddressAndServiceType",queryH);
           query = queryH.value;
           if (query != null) {
           // Positional parameters must match the named query's placeholders in this order. apID
           // is bound twice, so the query takes five values.
           query.addParameter(customerID); 
           query.addParameter(addressID); 
           query.addParameter(serviceType); 
           query.addParameter(apID);
           query.addParameter(apID);
           query.executeQuery(lAssignedProducts);
           }
           return lAssignedProducts;
       } 
       catch (Exception e) {
           // Any failure pushes message 3009 and returns the immutable empty list, so callers must
           // not add to the result.
           IlMessage msg = new IlMessage(3009, e, true);
           IlSession.getSession().getMessageStack().push(msg); 
           return Collections.EMPTY_LIST;
       }
       
   }  
   
    /**
     * Validates if the customer have at least one outlet in the installation address.
     * (customer may use only one outlet per address).
     * @param negotiatedProduct product being installed
     * @param customerID customer id.
     * @param addressID address id.
     * @param actionType action type - evaluate for provideServiceInventoryByAssembly.
     * @return true if customer have at least one outlet in given address.
     */
    public boolean isCustomerHaveOutletInInstallationAddress(ApItem negotiatedProduct, String customerID, String addressID,  ActionTypeTP.ActionType actionType) {
    
        List<ApItem> lAssignedProducts = null;
    
        // Only a non-anonymous customer, a provide action and an outlet product trigger the
        // lookup; every other case returns false. A null customerID throws NullPointerException.
        if (!customerID.equals(AnonymousCustomerServices.getInstance().getAnonymousCustomerId())  &&
            OaNameGroup.getInstance().isProvideOA(actionType) &&  // only for provideServiceInventoryByAssembly
            negotiatedProduct.getServiceTypeVal() == DynServiceTypeTPImpl.OUTLET ) { // only for outlet components
            // The negotiated product's AP id is the apID bound twice in the query.
            lAssignedProducts = getCustProductsAtGivenAddressAndServiceType (customerID, addressID, DynServiceTypeTPImpl.OUTLET.getCode(), negotiatedProduct.getAPIdVal());
        }
        
        return ( lAssignedProducts != null && lAssignedProducts.size() > 0 ? true : false);       
    
    }  

    public List<ApItem> getProductsByCustomerAndByServiceType(String iCustomerId, CustomerRoleTP.CustomerRole iRole, boolean iAssigned, 
                                                              ErrorCodeHolder iStatus, DynServiceTypeTP.DynServiceType iServiceType) {

        int partitionKey = ApPartitionHooks.generatePartitionKey(iCustomerId);

        List<ApItem> apList = ApController.getProductsByCustomer(iCustomerId, 
                                                                           iRole, 
                                                                           DateTime.getMaxTime(), 
                                                                           false, 
                                                                           partitionKey, 
                                                                           iStatus); // Unused iAssigned 

        // iStatus must be non-null and is filled by getProductsByCustomer. Any other status
        // returns an empty set, so callers should check iStatus to tell a failure from no match.
        if (iStatus.value == ErrorCode.successCN) {
            List<ApItem> retVal = new ArrayList<>();
            for (ApItem apI : apList) {
                // Compared with equals rather than identity, unlike the isXxx checks; the order of
                // apList is kept.
                if (((Object)apI.getServiceTypeVal()).equals(iServiceType))
                    retVal.add(apI);
            }
            return retVal;
        }

        return EpiCollections.EMPTY_LISTSET;
    }

    public boolean isDependencyInMoveNotNeeded(ApItem negotiatedProduct) {
        // TV: true when an outlet has at least two active dominants. Phone line: both DL and eMTA
        // must qualify. Any other type returns false.
        if (isTV(negotiatedProduct)) {
            _log.info(">>ProductDependenciesService::isDependencyInMoveNeeded - is TV " + 
                      negotiatedProduct.getAPIdVal());
            return isMoreActiveAssociationsExist(negotiatedProduct, DynServiceTypeTPImpl.OUTLET);
        }
        if (isPhoneLine(negotiatedProduct)) {
            _log.info(">>ProductDependenciesService::isDependencyInMoveNeeded - is TN " + 
                      negotiatedProduct.getAPIdVal());

            return isMoreActiveAssociationsExist(negotiatedProduct, DynServiceTypeTPImpl.DL) &&
                isMoreActiveAssociationsExist(negotiatedProduct, DynServiceTypeTPImpl.eMTA);

        }

        return false;
    }

    private boolean isMoreActiveAssociationsExist(ApItem item, DynServiceTypeTP.DynServiceType serviceType) {
        // Needs two active RE dominants on one subordinate of the given type, meaning the
        // subordinate is shared. Example: an outlet with two active TVs gives true; with one it
        // gives false. The check also removes associations of ceased items as a side effect.
        boolean retVal = false;

        item.getObjVal().setUndetermined(ApObjItem._SUB_ASSOCIATIONs);

        Iterator itr = item.getSubAssociations().iterator();
        while (itr.hasNext()) {
            ApObjAssociation tmpAssocObj = (ApObjAssociation)itr.next();
            ApAssociation assoc = (ApAssociation)tmpAssocObj.getLastVersion();
            if (assoc == null) {
                continue;
            }
            ApItem subItem = assoc.getSubordinateItem();
            if (subItem == null) {
                continue;
            }
            if (subItem.getServiceTypeVal() != serviceType) {
                continue;
            }
            subItem.getObjVal().setUndetermined(ApObjItem._DOM_ASSOCIATIONs);
            ListSet domItemsList = subItem.getDominants(Arrays.asList(new AssociationTypeTP.AssociationType[] { AssociationTypeTP.RE }), 
                                                        null, null, null, APStatusTP.AC);

            Map<String, String> assocMap = new HashMap<>();
            Iterator itr1 = domItemsList.iterator();
            while (itr1.hasNext()) {
                ApItem tmpItem = (ApItem)itr1.next();
                // A ceased subordinate has its active RE associations removed (isDominant false),
                // and none of its dominants is counted.
                if (subItem.getLastVersion() != null && 
                    subItem.getLastVersion().getFinalStatusVal() == APStatusTP.CE){
                    removeAssociationForCeasedProduct((ApItem)subItem.getLastVersion(),false);
                    continue;
                }
                //if item is active
                if (tmpItem.getLastVersion() != null && 
                    tmpItem.getLastVersion().getFinalStatusVal() ==
                    APStatusTP.AC) {
                    assocMap.put(tmpItem.getAPIdVal(), tmpItem.getAPIdVal());
                    continue;
                }
                // A ceased dominant has its active RE associations removed (isDominant true) and
                // is not counted.
                if (tmpItem.getLastVersion() != null && 
                    tmpItem.getLastVersion().getFinalStatusVal() ==
                    APStatusTP.CE){
                    removeAssociationForCeasedProduct((ApItem)tmpItem.getLastVersion(),true);
                }
                
            }
            //the assoc is alive 
            if (assocMap.size() >= 2) {
                retVal = true;
                break;
            }
        }
        return retVal;
    }

    private void removeAssociationForCeasedProduct(ApItem tmpItem, boolean isDominant) {
        // Removes the item's active RE associations directly with actualRemove, not through
        // DependenciesManager. The user context covers only the lookup; a lookup failure pushes
        // message 3009 and removes nothing.
        boolean isUserSet = false;
        ListSet associationsToCeased = null;
        try {
            ApContext.setUser("removeAssociationForCeasedProduct");
            isUserSet = true;
            tmpItem.setDefaultContext();
            associationsToCeased = tmpItem.getAssociations(isDominant,EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class, AssociationTypeTP.RE),new TypedList(RoleTP.Role.class),
            new TypedList(CatalogItemTypeTP.CatalogItemType.class),null,APStatusTP.AC);
        }
        catch (Exception e) {
            IlMessage msg =
                new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        finally {
            if (isUserSet) {
                ApContext.resetUser();
            }
        }
        // A null or empty lookup result removes nothing.
        if (associationsToCeased != null && !associationsToCeased.isEmpty()) {
            Iterator iter = associationsToCeased.iterator();
            while (iter.hasNext()) {
                ApAssociation associationToCeased =
                    (ApAssociation)iter.next();
                associationToCeased.actualRemove();
    
            }
        
        }
    }
}
