/*
 * Fetches feasibility-check results from the CRM for a contact and installation address, then
 * reads them in two shapes: the CRM response type and the web-service response type. Each shape
 * holds an array of per-product entries with a product, a technology and flex attributes. Paired
 * methods pull distinct technologies, a product-to-technologies map, one attribute value or every
 * attribute as a map from either shape. Two converters move data between the shapes through one
 * named data map. The returnFeasibilityAttributeValue overloads form a chain from order action to
 * main item to address id, ending in a live CRM call and a single-attribute lookup; the singleton
 * reference is the only shared state.
 */
package mellano.oms.affiliate.infra;

import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;

import com.mellano.cih.services.orderingactivities.lib.FeasibilityAdditionalAttributes;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckResponse;
import com.mellano.cih.services.orderingactivities.lib.ProductFeasibilityResponse;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBFlexAttrs;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBRequest;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckInfoEJBResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeasibilityCheckUtils {
    /**
     * Lazily created singleton, assigned only inside createInstance.
     */
    private static FeasibilityCheckUtils msInstance = null;

	private static Log _log = LogManagerFactory.get().find(FeasibilityCheckUtils.class);
    
    /**
     * Reads the reference without locking and enters the synchronized createInstance only while it
     * is still null, so the lock is taken on first use only.
     */
    public static FeasibilityCheckUtils getInstance(){
    	if( msInstance == null ){
    		createInstance();
    	}
    	return msInstance;
    }
    
    /**
     * Rechecks for null under the class lock because two threads can both pass the unlocked check
     * in getInstance; without this the second would replace the first instance. The instance comes
     * from Factory.CreateAnon rather than a constructor call.
     */
    private static synchronized void createInstance(){
    	if( msInstance != null ){
    		return;
    	}
    	msInstance = (FeasibilityCheckUtils)Factory.CreateAnon(FeasibilityCheckUtils.class);
    }
    
    /**
     * Builds a request from the contact id and installation address id, neither checked here, and
     * sends it through the CRM interface, which hands its result back in the holder instead of as
     * a return value. Returns null when the holder's value stays null.
     */
    public XRetrieveFeasibilityCheckEJBResponse retrieveFeasibilityCheckResponseFromCRM(String contactId, String installationAddressId){
        _log.info("FeasibilityCheckUtils:retrieveFeasibilityCheckResponseFromCRM - Starts");
        
        XRetrieveFeasibilityCheckEJBRequest xRetrieveFeasibilityCheckEJBRequest = new XRetrieveFeasibilityCheckEJBRequest();
        xRetrieveFeasibilityCheckEJBRequest.setContactIDX2(contactId);
        xRetrieveFeasibilityCheckEJBRequest.setAddressIDX2(installationAddressId);
        
        XRetrieveFeasibilityCheckEJBResponse xRetrieveFeasibilityCheckEJBResponse = null;
        AnyObjectHolder objectH = new AnyObjectHolder();        
        CrmInterfaceImpl.getCrmInstanceImpl().retrieveFeasibilityCheck(xRetrieveFeasibilityCheckEJBRequest, objectH);	
        if(objectH != null){
        	// The cast assumes the CRM call stored this response type; any other type would throw
        	// ClassCastException.
        	xRetrieveFeasibilityCheckEJBResponse = (XRetrieveFeasibilityCheckEJBResponse) objectH.value;
        }
        
        _log.info("FeasibilityCheckUtils:retrieveFeasibilityCheckResponseFromCRM - Ends");
        
		return xRetrieveFeasibilityCheckEJBResponse;
    }
    
    
    
    // Get list of available technologies from CRM Feasibility response
    public List<String> getAvailableTechnologies(XRetrieveFeasibilityCheckEJBResponse xRetrieveFeasibilityCheckEJBResponse){
        _log.info("FeasibilityCheckUtils:getAvailableTechnologies - Starts");
        
        // Never returns null: a null response or an empty entry array gives an empty list. Each
        // technology appears once, in order of first appearance, and null technologies are
        // skipped; entries with technologies A, null, B, A give [A, B].
        List<String> availableTechnologies =new ArrayList<String>();
        if(!UtilsImpl.getInstance().isNullObject(xRetrieveFeasibilityCheckEJBResponse)&& 
                !UtilsImpl.getInstance().isArrayEmpty(xRetrieveFeasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2())){
            for (XRetrieveFeasibilityCheckInfoEJBResponse prodFeasibilityResponse : xRetrieveFeasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2()) {
                    // contains() on the list is what keeps duplicates out, a linear scan for each
                    // entry.
                    if(null!=prodFeasibilityResponse&&null!=prodFeasibilityResponse.getTechnologyX2() && 
                            !availableTechnologies.contains(prodFeasibilityResponse.getTechnologyX2())){
                        availableTechnologies.add(prodFeasibilityResponse.getTechnologyX2());
                    }                           
            }
        }
        
        _log.info("FeasibilityCheckUtils:getAvailableTechnologies - Ends");
        
        return availableTechnologies;
    }

    // Get list of available technologies from WS Feasibility response
    public List<String>  getAvailableTechnologies(FeasibilityCheckResponse feasibilityCheckResponse){
        _log.info("FeasibilityCheckUtils:getAvailableTechnologies - Starts");
        
        // Same rules as the CRM overload, applied to the web-service getters: an empty list for
        // null or empty input, null technologies skipped, first-appearance order with no
        // duplicates.
        List<String> availableTechnologies =new ArrayList<String>();
        if(!UtilsImpl.getInstance().isNullObject(feasibilityCheckResponse)&& 
                !UtilsImpl.getInstance().isArrayEmpty(feasibilityCheckResponse.getProductFeasibilityResponseX11())){
            for (ProductFeasibilityResponse prodFeasibilityResponse : feasibilityCheckResponse.getProductFeasibilityResponseX11()) {
                    if(null!=prodFeasibilityResponse&&null!=prodFeasibilityResponse.getTechnologyX11() && 
                            !availableTechnologies.contains(prodFeasibilityResponse.getTechnologyX11())){
                        availableTechnologies.add(prodFeasibilityResponse.getTechnologyX11());
                    }                           
            }
        }
        
        _log.info("FeasibilityCheckUtils:getAvailableTechnologies - Ends");
        
        return availableTechnologies;
    }

    // Get a HashMap where Key -> Product and Values -> list of Techs for the Products        
    public HashMap  getFeasibiltyResponseMapWithProductAndTechnology(FeasibilityCheckResponse feasibilityCheckResponse){
        // Returned through a raw HashMap type, so callers must cast values to List<String>.
        // Entries lacking a product or a technology are skipped. Unlike getAvailableTechnologies,
        // technologies are not de-duplicated within a product: entries (P1,A), (P1,B), (P2,A),
        // (P1,A) give {P1=[A, B, A], P2=[A]}.
        HashMap<String,List<String>> productAndTechMap = new HashMap<String,List<String>>();
        if(!UtilsImpl.getInstance().isNullObject(feasibilityCheckResponse)&&
                !UtilsImpl.getInstance().isArrayEmpty(feasibilityCheckResponse.getProductFeasibilityResponseX11())){
            for (ProductFeasibilityResponse prodFeasibilityResponse : feasibilityCheckResponse.getProductFeasibilityResponseX11()) {
                if(!UtilsImpl.getInstance().isNullObject(prodFeasibilityResponse)&&
                        !UtilsImpl.getInstance().isEmpty(prodFeasibilityResponse.getProductX11())&&
                        !UtilsImpl.getInstance().isEmpty(prodFeasibilityResponse.getTechnologyX11())){
                    // The existing list is grown in place, so the following put stores the same
                    // reference again and leaves the map unchanged.
                    if(null != productAndTechMap.get(prodFeasibilityResponse.getProductX11())){
                        List<String> techList =productAndTechMap.get(prodFeasibilityResponse.getProductX11());
                        techList.add(prodFeasibilityResponse.getTechnologyX11());
                        productAndTechMap.put(prodFeasibilityResponse.getProductX11(), techList);
                    }else{
                        List<String> techList =new ArrayList<String>();
                        techList.add(prodFeasibilityResponse.getTechnologyX11());
                        productAndTechMap.put(prodFeasibilityResponse.getProductX11(), techList);
                    }
                }
            }
        }
        return productAndTechMap;
    }
    
    // Get a HashMap where Key -> Product and Values -> list of Techs for the Products        
    public HashMap  getFeasibiltyResponseMapWithProductAndTechnology(XRetrieveFeasibilityCheckEJBResponse feasibilityCheckEJBResponse){
        // Mirror of the web-service overload using the CRM getters, with the same skipping of
        // incomplete entries and the same keeping of repeated technologies per product.
        HashMap<String,List<String>> productAndTechMap = new HashMap<String,List<String>>();
        if(!UtilsImpl.getInstance().isNullObject(feasibilityCheckEJBResponse)&&
                !UtilsImpl.getInstance().isArrayEmpty(feasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2())){
            for (XRetrieveFeasibilityCheckInfoEJBResponse prodFeasibilityResponse : feasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2()) {
                if(!UtilsImpl.getInstance().isNullObject(prodFeasibilityResponse)&&
                        !UtilsImpl.getInstance().isEmpty(prodFeasibilityResponse.getProductX2())&&
                        !UtilsImpl.getInstance().isEmpty(prodFeasibilityResponse.getTechnologyX2())){
                    if(null != productAndTechMap.get(prodFeasibilityResponse.getProductX2())){
                        List<String> techList =productAndTechMap.get(prodFeasibilityResponse.getProductX2());
                        techList.add(prodFeasibilityResponse.getTechnologyX2());
                        productAndTechMap.put(prodFeasibilityResponse.getProductX2(), techList);
                    }else{
                        List<String> techList =new ArrayList<String>();
                        techList.add(prodFeasibilityResponse.getTechnologyX2());
                        productAndTechMap.put(prodFeasibilityResponse.getProductX2(), techList);
                    }
                }
            }
        }
        return productAndTechMap;
    }
    
    
    public XRetrieveFeasibilityCheckEJBResponse convertFeasibilityWSResponseToCRMResponse(FeasibilityCheckResponse feasibilityCheckResponse){
        // The target is created before the null check, so a null input yields an empty CRM
        // response object rather than null.
        XRetrieveFeasibilityCheckEJBResponse retrieveFeasibilityCheckEJBResponse = (XRetrieveFeasibilityCheckEJBResponse)Factory.CreateAnon(XRetrieveFeasibilityCheckEJBResponse.class);
        if(null != feasibilityCheckResponse){
            try {
                
                // One data map serves both converters; the Direction argument picks which way it
                // is applied, here from the web-service object to the CRM object.
                Utils.mapExternalDataMap(DataMap.find("FeasibilityCheckResponse_XRetrieveFeasibilityCheckEJBResponse"), feasibilityCheckResponse, retrieveFeasibilityCheckEJBResponse, Direction.bizToIntermediateCN);
            } catch (DataMapException e) {
                // A mapping failure is only logged; the caller still receives the target object
                // and has no sign that mapping failed.
                _log.error("FeasibilityCheckUtils::convertFeasibilityWSResponseToCRMResponse::DataMapException caught", e);
            }    
        }
        
        return retrieveFeasibilityCheckEJBResponse;
    }
    
    public FeasibilityCheckResponse convertFeasibilityCRMResponseToWSResponse(XRetrieveFeasibilityCheckEJBResponse feasibilityCheckEJBResponse){
        // As in the forward converter, a null input gives a fresh empty object, never null.
        FeasibilityCheckResponse feasibilityCheckResponse = (FeasibilityCheckResponse)Factory.CreateAnon(FeasibilityCheckResponse.class);
        if(null != feasibilityCheckEJBResponse){
            try {
                
                // Same data map as the forward converter, applied in the opposite direction.
                Utils.mapExternalDataMap(DataMap.find("FeasibilityCheckResponse_XRetrieveFeasibilityCheckEJBResponse"), feasibilityCheckEJBResponse, feasibilityCheckResponse, Direction.intermediateToBizCN);
            } catch (DataMapException e) {
                _log.error("FeasibilityCheckUtils::convertFeasibilityCRMResponseToWSResponse::DataMapException caught", e);
            }    
        }
        
        return feasibilityCheckResponse;
    }
    
    public String getFeasibiltyAttributeFromCRM(XRetrieveFeasibilityCheckEJBResponse FeasibilityCheckEJBResponse,String attribute){
        // Returns the value of the first flex attribute, taking product entries in order, whose
        // name matches case-insensitively and whose value is non-empty; an empty match is passed
        // over so a later entry can supply the value. Returns an empty string, not null, when
        // nothing matches or when the response, its entries or the attribute name is missing.
        String metAtrVal ="";
        
        if(null!=FeasibilityCheckEJBResponse && !UtilsImpl.getInstance().isArrayEmpty(FeasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2()) && !StringUtil.isEmptyOrNull(attribute)){
            for (XRetrieveFeasibilityCheckInfoEJBResponse prodFeasibilityResponse : FeasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2()) {
                if(null != prodFeasibilityResponse && !UtilsImpl.getInstance().isArrayEmpty(prodFeasibilityResponse.getAdditionalAttributesX2())){
                    for (XFeasibilityCheckEJBFlexAttrs additionalAttributes : prodFeasibilityResponse.getAdditionalAttributesX2()) {
                        // The attribute argument sits on the left of equalsIgnoreCase, which is
                        // why it is checked non-empty above; an entry with a null name simply
                        // fails to match.
                        if(attribute.equalsIgnoreCase(additionalAttributes.getAttributeX2()) && !StringUtil.isEmptyOrNull(additionalAttributes.getValueX2())){
                            return additionalAttributes.getValueX2();
                        }
                    }
                }
            }
        }
        
        return metAtrVal;
    }
    
    public String getFeasibiltyAttributeFromWS(FeasibilityCheckResponse feasibilityCheckResponse, String attribute){
        // Same search as the CRM version, using the web-service attribute getters: first non-empty
        // case-insensitive match, otherwise an empty string.
        String metAtrVal ="";
        if(null != feasibilityCheckResponse && !UtilsImpl.getInstance().isArrayEmpty(feasibilityCheckResponse.getProductFeasibilityResponseX11())&& !StringUtil.isEmptyOrNull(attribute)){
           for (ProductFeasibilityResponse productFeasibilityResponse : feasibilityCheckResponse.getProductFeasibilityResponseX11()) {
               if(null!=productFeasibilityResponse && !UtilsImpl.getInstance().isArrayEmpty(productFeasibilityResponse.getFeasibilityAdditionalAttributesX11())){
                   for (FeasibilityAdditionalAttributes flexAttributes : productFeasibilityResponse.getFeasibilityAdditionalAttributesX11()) {
                       if (attribute.equalsIgnoreCase(flexAttributes.getAttributeX11()) && !StringUtil.isEmptyOrNull(flexAttributes.getValueX11())) {
                           return flexAttributes.getValueX11();
                       }
                   }
               }
           }
        }
        return metAtrVal;
    }
    
    public HashMap<String,String> getFeasibiltyAttributesFromCRMAsHashMap(XRetrieveFeasibilityCheckEJBResponse FeasibilityCheckEJBResponse){
        // Collects flex attributes from all product entries into one map, and the first non-empty
        // value for each name wins: (Speed,100) then (Speed,200) gives Speed=100. Here names must
        // match exactly, unlike the case-insensitive single-attribute lookups. A null or empty
        // response gives an empty map and an info log.
        HashMap<String,String> feasibiltyAttributesMap = new HashMap<String,String>();
        
        if(null!=FeasibilityCheckEJBResponse && !UtilsImpl.getInstance().isArrayEmpty(FeasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2())){
                for (XRetrieveFeasibilityCheckInfoEJBResponse prodFeasibilityResponse : FeasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2()) {
                   if(null!=prodFeasibilityResponse && null != prodFeasibilityResponse.getAdditionalAttributesX2() ){
                       for (XFeasibilityCheckEJBFlexAttrs additionalAttributes : prodFeasibilityResponse.getAdditionalAttributesX2()) {
                           // The get() == null test keeps the first value; an empty value never
                           // enters the map, so a later non-empty value for the same name can
                           // still be stored.
                           if(null == feasibiltyAttributesMap.get(additionalAttributes.getAttributeX2()) && !UtilsImpl.getInstance().isEmpty(additionalAttributes.getValueX2())){
                               feasibiltyAttributesMap.put(additionalAttributes.getAttributeX2(), additionalAttributes.getValueX2());
                           }
                       }
                   }
                }
        }else{
            _log.info("FeasibilityCheckUtils.getFeasibiltyAttributesFromCRMAsHashMap() :: Feasibility Response received from CRM is Empty / NULL ");
        }
        
        return feasibiltyAttributesMap;
    }
    
    public String returnFeasibilityAttributeValue(OmOrderActionImpl omOrderAction, String attribute){
        // Entry point from an order action: passes its main item and its contact and customer ids
        // down the overload chain. Returns null, after an error log, if the action, its item or
        // the attribute name is missing.
        if(null != omOrderAction && null != omOrderAction.getAPITEM_RELVal() && !StringUtil.isEmptyOrNull(attribute)){
            return returnFeasibilityAttributeValue(omOrderAction.getAPITEM_RELVal(), omOrderAction.getContactIdVal(), omOrderAction.getCustomerIdVal(), attribute);
        }else{
           _log.error("FeasibilityCheckUtils::returnFeasibilityAttributeValue - Returning null attribute value as omOrderAction /  omOrderAction.getAPITEM_RELVal()  passed is null");
           return null;
        }
    }
    
    public String returnFeasibilityAttributeValue(ApItem mainItem, String contactId, String customerID, String attribute){
        if(null != mainItem){
            // Passes the item's installation address id on; the address-id overload does the
            // lookup.
            return returnFeasibilityAttributeValue(mainItem.getInstallationAddressIdVal(), contactId, customerID, attribute);
        }else{
            _log.error("FeasibilityCheckUtils::returnFeasibilityAttributeValue - Returning null attribute value as mainItem passed is null");
            return null;
        }
    }
    
    public String returnFeasibilityAttributeValue(String installationAddressId, String contactId, String customerID, String attribute){
        // Return values differ by cause: null for a missing address id or attribute name or a null
        // CRM response, an empty string when the response lacks the attribute, otherwise the value
        // found.
        if(!StringUtil.isEmptyOrNull(installationAddressId) && !StringUtil.isEmptyOrNull(attribute)){
            
            // With no contact id but a customer id, the contact id is reloaded from the customer
            // record; if no customer or contact comes back, the empty contact id is still sent to
            // the CRM.
            if(StringUtil.isEmptyOrNull(contactId) && !StringUtil.isEmptyOrNull(customerID)){
                _log.error("FeasibilityCheckUtils::returnFeasibilityAttributeValue - Trying to fetch customer object again for customerId: "+customerID);
                MlCustomerPHDImpl customerPHD = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerID);
                if(null!= customerPHD && null != customerPHD.getcontactVal()){
                    contactId= customerPHD.getcontactVal().getContactIdVal();
                }
            }
        
            // Goes through the singleton rather than this and calls the CRM on every invocation;
            // nothing is cached between calls.
            XRetrieveFeasibilityCheckEJBResponse feasibilityCheckResponse = FeasibilityCheckUtils.getInstance().retrieveFeasibilityCheckResponseFromCRM(contactId, installationAddressId);
            if(null != feasibilityCheckResponse){
                return getFeasibiltyAttributeFromCRM(feasibilityCheckResponse, attribute);
            }else{
                _log.error("FeasibilityCheckUtils::returnFeasibilityAttributeValue - FeasibilityResponse is null for addressID: "+installationAddressId);
                return null;
            }
        }else{
            _log.error("FeasibilityCheckUtils::returnFeasibilityAttributeValue - Returning null attribute value as installationAddressId / attribute passed is null");
            return null;
        }
    }

}
