/*
 * Enriches the generic fulfillment mapping of OMS order data with extra characteristics, action
 * codes, dates and customer details before a fulfillment order request is sent on. The entry
 * point, abstractRequestFulfillmentOrderToASMSRequestFulfillmentOrder, walks the input order items
 * and finds each item's order action. It then fills the item through
 * orderActionToProductOrderItem, builds the affected product with apItemToProduct, and sets the
 * line's action and SubAction through apItemToProductOrderLine.
 * productOrderLineSetRBTCharacteristics repeats that line mapping down the child lines. Each
 * method first calls its base-class counterpart and then overwrites or extends the result, and the
 * time-zone helpers shift or round dates to the main item's time zone. The only shared state is
 * the static logger, and every dump of mapped objects happens only while debug logging is on.
 */
package mellano.oms.cust.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.aif.mapping.AifFulfillmentFilter;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.NRISProductTypeImpl;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.oshooks.AlHook;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;

import com.mellano.abstractinterfaces.servicedomain.FulfillmentOrderSvcRequestFulfillmentOrderInputs;
import com.mellano.informationmodel.common.AdditionalId;
import com.mellano.informationmodel.commonbusinessentities.location.GeographicAddress;
import com.mellano.informationmodel.customerdomain.customer.Customer;
import com.mellano.informationmodel.customerdomain.customer.CustomerTypeLevel1;
import com.mellano.informationmodel.customerdomain.customer.CustomerTypeLevel2;
import com.mellano.informationmodel.customerdomain.customerorder.CommandType;
import com.mellano.informationmodel.customerdomain.customerorder.ProductActionType;
import com.mellano.informationmodel.customerdomain.customerorder.ProductOrder;
import com.mellano.informationmodel.customerdomain.customerorder.ProductOrderItem;
import com.mellano.informationmodel.customerdomain.customerorder.ProductOrderItemType;
import com.mellano.informationmodel.customerdomain.customerorder.ProductOrderLine;
import com.mellano.informationmodel.productdomain.product.Product;
import com.mellano.informationmodel.productdomain.product.ProductCharacteristicValue;
import com.mellano.informationmodel.productdomain.product.ProductRelationship;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Every member is static, so the class is used as a set of mapping functions that shadow the
 * same-named statics of AifFulfillmentFilter rather than as an instance.
 */
public  class AifFulfillmentFilterImpl extends AifFulfillmentFilter {
     /**
      * Every print helper below writes through this logger, and each call site first checks
      * canLogDebug, so the string building costs nothing when debug is off.
      */
     protected static final Log _log = LogManagerFactory.get().find(AifFulfillmentFilterImpl.class);
  

    /*
     * The filter takes ordered product from the infrastructure and adds the extra attributes
     */
    public static GeographicAddress getGeographicAddress(ApItem apItem) {        
        
        // The array length comes from AifFulfillmentFilterUtil, but only slots 0 and 1 are filled
        // below, so the size must be at least 2; any slots beyond index 1 stay null in the array
        // handed to the address.
        int numberOfCharacteristic =  
            AifFulfillmentFilterUtil.getGeographicAddressArrSize();
        
        // The base class builds the address itself; this method only attaches the two extra
        // characteristics on top of it.
        GeographicAddress fulfillmentAddress = AifFulfillmentFilter.getGeographicAddress(apItem);
        AddressImpl omsAddress = (AddressImpl) apItem.getInstallationAddress();
        
        // With no installation address the base mapping is returned as is, without any
        // characteristic array being set.
        if (omsAddress == null) {
            return fulfillmentAddress;
        }
      
        ProductCharacteristicValue[] characteristic = 
                new ProductCharacteristicValue[numberOfCharacteristic];
        
        characteristic[0] = new ProductCharacteristicValue();
        characteristic[0].setName("AgreementType");
        characteristic[0].setValue(omsAddress.getAgreementTypeVal());
        
        characteristic[1] = new ProductCharacteristicValue();
        characteristic[1].setName("TierLevel");
        characteristic[1].setValue(omsAddress.getTierLevelVal());
        // This replaces whatever characteristic array the base mapping may have put on the
        // address.
        fulfillmentAddress.setCharacteristicValues(characteristic);
        return fulfillmentAddress;

    }
    
    /*
     * The filter takes ApItem from OMS and adds the extra attributes
     */
    public static Product apItemToProduct(ApTechImpl apItem) {
                        
        // The base mapping creates the product, and the rest of this method only adds the
        // installation address and the received roles.
        Product currProduct = AifFulfillmentFilter.apItemToProduct(apItem);
        // This is an identity comparison, so only the main item itself gets the installation
        // address; component items of the same product keep whatever the base mapping gave them.
        if(apItem == apItem.getMainItem()){
          currProduct.setInstallationAddress(getGeographicAddress(apItem));
        }
        
        // The empty typed lists and the two null arguments are passed as they stand, and
        // getDominants alone decides which dominant items come back.
        ListSet associations = apItem.getDominants(new TypedList(
                AssociationTypeTP.AssociationType.class), new TypedList(
            RoleTP.Role.class), new TypedList(
            CatalogItemTypeTP.CatalogItemType.class), null, null);
        
        List<ProductRelationship> prs = new ArrayList<ProductRelationship>();
        
        for(Iterator associationIterator = associations.iterator(); associationIterator.hasNext();) {
            ApItem dominant = (ApItem) associationIterator.next();
            // A dominant becomes a relationship only if its catalog item needs provisioning for
            // "SOM". Each relationship carries a fresh Product that holds nothing but the
            // dominant's AP id.
            if (AlHook.isProvisioningRequired(dominant.getCatalogItem(), "SOM"))
            {
                
                ProductRelationship pr = new ProductRelationship();
                pr.setRoleReceiver(new Product());
                pr.getRoleReceiver().setID(dominant.getAPIdVal());
                prs.add(pr );
            
            }
        }
        
        // The array is set even when no dominant qualifies, so the product then carries a
        // zero-length array. Whatever received roles the base mapping set are replaced.
        currProduct.setRolesReceived(prs.toArray(new ProductRelationship[prs.size()]));

        if (_log.canLogDebug())
        {
            // Despite its name, printPlayedRoles also prints the received roles just set here.
            printPlayedRoles(currProduct);
        }
        return currProduct;
    }
        
    /*
     * The filter takes product Order Item from OMS and adds the extra attributes
     */
    public static void orderActionToProductOrderItem(OmOrderActionImpl iOA, 
                                                         ProductOrderItem productOrderItem) {
        
        // The whole body runs inside one try block. Any exception pushes message 3009 onto the
        // session message stack and returns normally, so the caller may get an item that is only
        // partly filled.
        try {
            
            // These group names are checked near the end to decide whether the item gets a CREATE
            // or a CANCEL command.
            List<String> oaGroupNames = new ArrayList<String>();
            oaGroupNames.add("Reestablish");
            oaGroupNames.add("ProvidePartOfMove");
            oaGroupNames.add("CeasePartOfMove");
            int i = 0;
            // The size depends on the order type because the SU type adds one more entry. Entries
            // are written one after another through i, and the array is trimmed to i later. A
            // non-SU action fills 17 entries and an SU action fills 18, so the configured size
            // must be at least that or an index error is raised and caught below.
            int numberOfCharacteristic = AifFulfillmentFilterUtil.getProductOrderItemArrSize(iOA.getOrderTypeNameVal());
            // Starting from an empty string means the LRN characteristic carries "" instead of
            // null when the main item has no LRN attribute.
            String lrn = "";
            MlCustomer omsCustomer = null;
            // This is the order action's own related AP item; it supplies the TimeZone value,
            // while SamKey and MduIndicator come from its main item further down.
            ApTechImpl mainItem = (ApTechImpl)iOA.getAPITEM_RELVal();


                ProductCharacteristicValue[] characteristic = 
                        new ProductCharacteristicValue[numberOfCharacteristic];
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("WorkOrderId");
                    // A missing work order id is sent as an empty string, and the notes line below
                    // does the same when there is no work order at all.
                    characteristic[i++].setValue(iOA.getWorkOrderIdVal() == null ? "" : iOA.getWorkOrderIdVal());
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("workOrderNotes");
                    characteristic[i++].setValue(iOA.getWorkOrder() == null ? "" : iOA.getWorkOrder().getOrderNotes());
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("FulfillmentPriority");
                    characteristic[i++].setValue(String.valueOf(iOA.getm_FulfillmentPriority()));
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("IsRetroactive");
                    characteristic[i++].setValue(java.lang.Boolean.toString(iOA.getIsRetroactiveVal()));
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("UserName");
                    characteristic[i++].setValue(iOA.getlastUpdatedUser());
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("IsICS");
                    characteristic[i++].setValue(String.valueOf(iOA.isICS()));
                    
                    // LRN is read from the main item of the related item, not from the related
                    // item itself.
                    if (iOA.getAPITEM_RELVal().getMainItem() != null && iOA.getAPITEM_RELVal().getMainItem().getAttribute("LRN") != null )
                    {
                        lrn = iOA.getAPITEM_RELVal().getMainItem().getAttribute("LRN");
                    }
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("LRN");
                    characteristic[i++].setValue(lrn);
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("CLLI");
                    // The customer is looked up with both the action's and the order's customer
                    // ids. It is reused later for Language, the three name characteristics and the
                    // Customer mapping. A null customer leads to an exception that the catch below
                    // reports.
                    omsCustomer = MlCustomer.GetCustomer(iOA.getCustomerIdVal(), iOA.getorder().getCustomerIdVal());
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("Language");
                    characteristic[i++].setValue(omsCustomer.getCommunicationLanguageVal().getCode());
                    characteristic[i] = new ProductCharacteristicValue();
                    // When the item has no time zone id, this entry gets an empty name and a null
                    // value rather than being skipped.
                    characteristic[i].setName((mainItem.getTimeZoneIdVal() == null)? "" : "TimeZone");
                    characteristic[i++].setValue(mainItem.getTimeZoneIdVal());
                                    
                    // Only the SU order type adds SuspendReasonCode, which is why the array size
                    // above is chosen per order type.
                    if(iOA.getOrderTypeNameVal() == ActionTypeTP.SU){
                        characteristic[i] = new ProductCharacteristicValue();
                        characteristic[i].setName("SuspendReasonCode");
                        characteristic[i++].setValue(iOA.getreasonId());
                    }
                    // The indicator follows a fixed order: OUT wins, then EMUI, then IN, and only
                    // when no port flag is set does the PIC check give PICIN or PICOUT. If none
                    // applies, the value stays unset while the name is still filled in below.
                    characteristic[i] = new ProductCharacteristicValue();
                    BooleanHolder portInInd = new BooleanHolder();
                    BooleanHolder portOutInd = new BooleanHolder();
                    BooleanHolder portInEMUIInd = new BooleanHolder();
                    BooleanHolder picInInd = new BooleanHolder();
                    BooleanHolder picOutInd = new BooleanHolder();
                    // isPortOA fills the three holders as output parameters; their values are only
                    // read after this call.
                    iOA.isPortOA(portInInd, portOutInd,portInEMUIInd);
                    if (portOutInd.value){
                        characteristic[i].setValue("OUT");
                    }
                    else{
                        if (portInEMUIInd.value){
                            characteristic[i].setValue("EMUI");
                        }

                        else if (portInInd.value){
                            characteristic[i].setValue("IN");
                        }
                        else{
                            iOA.isPicOA(picInInd, picOutInd);
                            if (picInInd.value)
                                characteristic[i].setValue("PICIN");
                            else if (picOutInd.value)
                                characteristic[i].setValue("PICOUT");
                        }
                    }
                    // Here the name is set after the value, and the index moves on only at this
                    // point, so every branch above writes into the same slot.
                    characteristic[i++].setName("PortTypeIndicator");
                    ApTechImpl apItem = (ApTechImpl)(iOA.getAPITEM_RELVal()).getMainItem();
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("SamKey");
                    characteristic[i++].setValue(apItem.getmSamKey());
                    AddressImpl omsAddress = (AddressImpl) apItem.getInstallationAddress();
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("MduIndicator");
                    // The value is "true" only when the main item has an installation address and
                    // that address has an MDU contract; otherwise it is "false".
                    characteristic[i++].setValue(java.lang.Boolean.toString(omsAddress!=null && omsAddress.getMduContract()!=null));
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("NRISProductCode");
                    // A null status filter is passed to the helper as it stands, and the first or
                    // the chosen entry of the list it returns decides the product code.
                    List<ApItem> eqs = EquipmentHelper.getEquipmentsByStatus(iOA.getAPITEM_RELVal(), null);
                    String legacyCode = null;
                    if(!eqs.isEmpty()){
                        ApItem equipment = null;
                        // Non-CH types use the first equipment in the list. For CH types the loop
                        // overwrites the choice on every match, so the last equipment whose final
                        // status is not CE wins; for [A:CE, B:AC, C:CE] that is B. If every
                        // equipment has CE as its final status, null is passed on to
                        // getNRISProductType.
                        if (iOA.getOrderTypeNameVal() != ActionTypeTP.CH)
                        { 
                            equipment = eqs.get(0);
                        }
                        else
                        {
                            //In case of CH order take the last equipment whose final status is not C/E
                            for(Iterator equip_iter = eqs.iterator() ; equip_iter.hasNext() ; )
                            {
                                ApItem equip_iter_next = (ApItem)equip_iter.next();
                                if (!equip_iter_next.getFinalStatusVal().equals(APStatusTP.CE))
                                {
                                    equipment = equip_iter_next;
                                }
                            }
                        }
                        NRISProductTypeImpl productType = EquipmentHelper.getNRISProductType(equipment);
                        if (productType != null){
                            legacyCode = productType.getCODB_CODE();
                        }
                    }
                    // legacyCode stays null when there is no equipment or no NRIS product type, so
                    // NRISProductCode may carry a null value.
                    characteristic[i++].setValue(legacyCode);                    
                    characteristic[i] = new ProductCharacteristicValue();                    
                    characteristic[i].setName("OrderID");
                    characteristic[i++].setValue(iOA.getorder().getOrderUnitIdVal());    
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("FirstName");
                    characteristic[i++].setValue(omsCustomer.getfirstName()==null?"":omsCustomer.getfirstName());   
                    characteristic[i] = new ProductCharacteristicValue();
                    characteristic[i].setName("LastName");
                    characteristic[i++].setValue(omsCustomer.getlastName()==null?"":omsCustomer.getlastName());   
                    // The parts are joined so that both names give "First Last", only a first name
                    // gives "First " with a trailing space, and only a last name gives "Last".
                    java.lang.StringBuffer catenatedName = new java.lang.StringBuffer();
                    if (omsCustomer.getfirstName()!=null)
                    {
                        catenatedName.append(omsCustomer.getfirstName());
                        catenatedName.append(" ");
                    }
                    if (omsCustomer.getlastName()!=null)
                    {
                        catenatedName.append(omsCustomer.getlastName());               
                    }       
                    characteristic[i] = new ProductCharacteristicValue();                    
                    characteristic[i].setName("CatenatedName");
                    characteristic[i++].setValue(catenatedName.toString());    
                    // The copy keeps only the i entries written, dropping the unused null slots at
                    // the end of the sized array.
                    productOrderItem.setCharacteristicValues(Arrays.copyOf(characteristic, i));
                    
                    ActionTypeTP.ActionType currentOAtype = iOA.getOrderTypeNameVal();
                    // The command is set only for Reestablish, ProvidePartOfMove and
                    // CeasePartOfMove types; other types keep the command that the base mapping
                    // gave them.
                    if (OaNameGroup.getInstance().isOATypeInGroup(oaGroupNames, currentOAtype))
                    {
                        _log.debug(">>AifFulfillmentFilterImpl::orderActionToProductOrderItem - currentOAtype = " + currentOAtype);
                        // An action that is not flagged as cancelled and whose status is not TC
                        // gets CREATE, and any other action in these groups gets CANCEL.
                        if (iOA.isCancel() != BooleanValTP._1 && iOA.getStatus() != OrderActionStatusTP.TC)
                        {
                            productOrderItem.setCommand(CommandType.CREATE);
                        }
                        else
                        {
                            productOrderItem.setCommand(CommandType.CANCEL);
                            _log.debug(">>AifFulfillmentFilterImpl::orderActionToProductOrderItem - in cancel - = " + iOA.getOrderUnitIdVal());    
                        }
                    }

                        // The item type code is always the order action's own type code, for every
                        // order type.
                        ProductOrderItemType type = new ProductOrderItemType();
                        type.setCode(iOA.getOrderTypeNameVal().getCode());
                        productOrderItem.setType(type);                    
                    //Need to add the cease part of move as a dominant OA 
                    if(iOA.getOrderTypeNameVal()== ActionTypeTP.PV){ 
                        // For PV actions, a reference to the action of the item moved from is put
                        // first in the dominant list, and any dominants already set follow it.
                        // This happens only when that action's due date is on or before this
                        // action's due date. When there is no moved-from item or its due date is
                        // later, the dominant list is left unchanged.
                        List<ProductOrderItem> pois = new ArrayList<ProductOrderItem>();
                        ProductOrderItem[] poiArr = productOrderItem.getDominantOrderItem();
                        ApItem origItem = (ApItem)iOA.getAPITEM_RELVal().getService_Move().getFromItem(null);
                                if(origItem != null){
                                    OmOrderAction indepOA = origItem.getOrderActionVal();
                                    if(DateTime.compareDate(indepOA.getDueDateVal(), iOA.getDueDateVal())<=0){
                                        _log.debug("if it's not an overlap Move:add the cease part" +
                                            " of move as dominant OA");
                                        
                                        AdditionalId oaID = new AdditionalId();
                                        oaID.setKey(indepOA.getReferenceNumberVal());
                                        ProductOrderItem poi = new ProductOrderItem();
                                        poi.setExternalID(oaID);
                                        pois.add(poi);
                                        if(poiArr != null){
                                            for (int q = 0; q<poiArr.length; q++){
                                                pois.add(poiArr[q]);
                                            }
                                        }
                                        productOrderItem.setDominantOrderItem(pois.toArray(new ProductOrderItem[pois.size()]));                    
                                    }
                                }
                    }    
                    
                    
                    // Both attributes may be null; equalsIgnoreCase returns false for a null
                    // argument, so a missing attribute matches none of the codes below.
                    String strReturnMethod = iOA.getAPITEM_RELVal().getAttribute("Return_Method");
                    String strFulfillmentOptions = iOA.getAPITEM_RELVal().getAttribute("Fulfillment_Options");
                    //if Back Date OA (or in cases of Return-Immediate/Return-Store/Return-Label Store) 
                    //- the DueDate + ServiceRequiredDate should be the current date.
                    if (ReturnMethodTP.IM.getCode().equalsIgnoreCase(strReturnMethod) ||
                        ReturnMethodTP.ST.getCode().equalsIgnoreCase(strReturnMethod) ||
                        ReturnMethodTP.LS.getCode().equalsIgnoreCase(strReturnMethod) ||
                        iOA.getIsRetroactiveVal())
                    {
                        Date currentDate = getCurrentDateWithTZ((ApTechImpl)iOA.getAPITEM_RELVal());
                        productOrderItem.setServiceRequiredDate(currentDate);
                        productOrderItem.setDueDate(currentDate);
                    }
                    else
                    {    
                        // if due date < service required date or fulfillment is immediate -> serviceRequiredDate = dueDate.
                        if(iOA.getDueDateVal().before(iOA.getServiceRequiredDateVal()) || FulfillmentOptionsTP.IM.getCode().equalsIgnoreCase(strFulfillmentOptions))
                            productOrderItem.setServiceRequiredDate(iOA.getDueDateVal());
                    }   
                    
                    // This check runs after the block above, so for NN and NC it overrides any
                    // service required date set there. It works from the action's own required
                    // date: a date no later than the end of today in the item's zone becomes the
                    // current time, and a later date is rounded in that zone.
                    if(FulfillmentOptionsTP.NN.getCode().equalsIgnoreCase(strFulfillmentOptions) ||
                       FulfillmentOptionsTP.NC.getCode().equalsIgnoreCase(strFulfillmentOptions) )
                    {
                        if (AifFulfillmentFilterImpl.isTodayWithTZ(iOA.getServiceRequiredDateVal(), (ApTechImpl)iOA.getAPITEM_RELVal()))
                        {
                            productOrderItem.setServiceRequiredDate(AifFulfillmentFilterImpl.getCurrentDateWithTZ((ApTechImpl)iOA.getAPITEM_RELVal()));
                        }
                        else
                        {
                            productOrderItem.setServiceRequiredDate(AifFulfillmentFilterImpl.getRoundDateWithTZ(iOA.getServiceRequiredDateVal(), (ApTechImpl)iOA.getAPITEM_RELVal()));
                        }
                    }
                    if (_log.canLogDebug()) {
                       printProductOrderItem(productOrderItem);
                    }
            // The customer already on the item is filled in place. If mlCustomerToCustomer returns
            // null, the item's customer becomes null.
            productOrderItem.setCustomer(mlCustomerToCustomer(productOrderItem.getCustomer(), omsCustomer));
            
            // For cancelled actions or status TC, the ordered product is rebuilt from the related
            // AP item through DataMapper and replaces any line already on the item; the caller
            // then reads this new line back through getOrderedProduct.
            if (iOA.isCancel() == BooleanValTP.TRUE || iOA.getStatus() == OrderActionStatusTP.TC)
            {
                ProductOrderLine productOrderLine = new ProductOrderLine();
                productOrderLine.setProductOrderItem(productOrderItem);
                DataMapper.map(IlSession.getCurrentSession(), iOA.getAPITEM_RELVal(), productOrderLine);
                productOrderItem.setOrderedProduct(productOrderLine);
            }
            }
            catch(Exception e){
                // Errors are reported only through the session message stack and are not rethrown,
                // so the caller goes on with the next order item.
                IlMessage msg = new IlMessage(3009,e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }            
                
    }
    
    /*
     * The filter takes product Order Line from OMS and adds the extra attributes
     */
    public static void apItemToProductOrderLine(ApTechImpl apItem, ProductOrderLine pol, OmOrderAction iOA, ActionTypeTP.ActionType actionType) {

        // subAction ends up as the SubAction characteristic value, and stays null (sent as "")
        // unless a resume or suspend case finds one.
        String subAction = null;
        String actionNameGroupCN = null;
        boolean isResume = false;
        boolean isSuspend = false;
        boolean toCalcCurrentSubStatus = false;
        List<ProductCharacteristicValue> characteristics;
        // The existing characteristics are copied into a growable list so SubAction can be
        // appended while the values already mapped are kept.
        if (pol.getAffectedProduct().getCharacteristicValues() != null)
            characteristics = new java.util.ArrayList<ProductCharacteristicValue>(Arrays.asList(pol.getAffectedProduct().getCharacteristicValues()));
        else
            characteristics = new java.util.ArrayList<ProductCharacteristicValue>();
        OaNameGroup myOAGroupInstance = OaNameGroup.getInstance();
        // Resume is checked before suspend, and either one can be triggered by the order action
        // group or by the line's own action code "RE" or "SU". Without a line action neither case
        // applies.
        if( (myOAGroupInstance != null) && (actionType !=null) ) {
           ProductActionType myPolAction = pol.getAction()  ;
           if(myPolAction != null) {
              if(myOAGroupInstance.isResumeOA(actionType) || "RE".equalsIgnoreCase(myPolAction.getCode()) ) {
                 actionNameGroupCN = "Resume";
                 toCalcCurrentSubStatus = true;
                 isResume = true;
              } //if(myOAGroupInstance.isResumeOA(actionType) || "RE".equalsIgnoreCase(myPolAction.getCode()))
              else {
                 if(myOAGroupInstance.isSuspendOA(actionType) || "SU".equalsIgnoreCase(myPolAction.getCode()) ) {
                    actionNameGroupCN = "Suspend";
                    toCalcCurrentSubStatus = true;
                    isSuspend = true;
                 }
              } //else from if(myOAGroupInstance.isResumeOA(actionType) || "RE".equalsIgnoreCase(myPolAction.getCode()))
          } //if(myPolAction != null)
       } //if((myOAGroupInstance != null) && (actionType !=null))
       if(toCalcCurrentSubStatus) {
                // The cast requires the registered OmHooks instance to be an OmHooksImpl. The
                // group name passed in is "Resume" or "Suspend", matching the case found above.
                APSubStatusTP.APSubStatus subStatus = ((OmHooksImpl)OmHooks.getInstance())._calculateCurrentItemSubStatus(apItem, iOA, actionNameGroupCN); 
                subAction = subStatus != null ?  subStatus.getCode() : null; ;
                // When no sub-status is found, a suspend falls back to "SU", while a resume keeps
                // null and so sends an empty value.
                if(subStatus != null){
                    subAction = subStatus.getCode();
                } else{
                    if(isSuspend) subAction = "SU";
                    else subAction=null;
                }
          } //toCalcCurrentSubStatus

          // SubAction is appended on every call, including when neither case applies, in which
          // case its value is "".
          ProductCharacteristicValue characteristic =new ProductCharacteristicValue();
          characteristic.setName("SubAction");
          characteristic.setValue(subAction == null ? "" : subAction);
          characteristics.add(characteristic);
          // A resume on an item that has status AC and no sub-status gets action code "FR", and
          // any other resume gets the RS code. Both branches depend on isResume, which is only set
          // when the line has an action, so getAction is not null here.
          if(isResume && apItem.getItemStatusVal() == APStatusTP.AC && apItem.getItemSubStatusVal() ==null){
              pol.getAction().setCode("FR");
          }
          else if(isResume){
              pol.getAction().setCode(ActionTypeTP.RS.getCode());
          }
        // The enlarged list replaces the product's characteristic array, so the base values come
        // first and SubAction comes last.
        pol.getAffectedProduct().setCharacteristicValues(characteristics.toArray( new ProductCharacteristicValue[characteristics.size()]));
        
        // For CE, PV, CM and RD the line action code is forced to the action type's own code after
        // the resume logic. The caller may already have swapped the type, for example CM to CE or
        // PV to PR, and PR matches none of these checks.
        if( actionType == ActionTypeTP.CE && pol.getAction() != null){
            pol.getAction().setCode(ActionTypeTP.CE.getCode());
            _log.debug(">>AifFulfillmentFilterImpl::apItemToProductOrderLine - CE action = " + pol.getAction().getCode());
        }
        if( actionType == ActionTypeTP.PV && pol.getAction() != null){
            pol.getAction().setCode(ActionTypeTP.PV.getCode());
            _log.debug(">>AifFulfillmentFilterImpl::apItemToProductOrderLine - PV action = " + pol.getAction().getCode());
        }
        if( actionType == ActionTypeTP.CM && pol.getAction() != null){
            pol.getAction().setCode(ActionTypeTP.CM.getCode());
            _log.debug(">>AifFulfillmentFilterImpl::apItemToProductOrderLine - CM action = " + pol.getAction().getCode());
        }
      if( actionType == ActionTypeTPImpl.RD && pol.getAction() != null){
           pol.getAction().setCode(ActionTypeTPImpl.RD.getCode());
       }
    
        
      // printProductOrderLine is called only while debug is on.
      if (_log.canLogDebug()) {
          printProductOrderLine(pol);
       }
    }
    
    
    
	 public static void abstractRequestFulfillmentOrderToASMSRequestFulfillmentOrder(
            FulfillmentOrderSvcRequestFulfillmentOrderInputs in,
            com.mellano.services.servicedomain.FulfillmentOrderSvcRequestFulfillmentOrderInputs out) 
     {
        
        // The application context is passed through unchanged, and the new order takes both its ID
        // and its external id key from the input group's ID.
        out.setAppCtx(in.getAppCtx());
        ProductOrder prOrder = new ProductOrder();
        AdditionalId groupID = new AdditionalId();
        groupID.setKey(in.getProductOrderItemGroup().getID());
        prOrder.setExternalID(groupID);
        prOrder.setID(in.getProductOrderItemGroup().getID());
        OmOrderActionImpl oa = null;
        // One error holder is shared by the item lookups of every line mapped for every order item
        // in this request.
        ErrorCodeHolder eh = new ErrorCodeHolder();
        ApTechImpl apItem;
        // The order items are the input group's own item objects, and the loop below changes them
        // in place.
        prOrder.setOrderItems(in.getProductOrderItemGroup().getProductOrderItems());
        ProductOrderItem productOrderItemCease = null;
        // This stays true until any CM action appears in the group, and no later item can set it
        // back to true.
        boolean isCeaseOnlyExist = true;

        for (ProductOrderItem orderItem : prOrder.getOrderItems()) {
            
            
                // Items without an ID are not mapped, but they still pass through the external-id
                // step at the end of the loop.
                if (orderItem.getID() != null) {
                
                        //-1 - remove the extra digit from the OA id. 
                        oa = (OmOrderActionImpl)OmOrderUnit.getOrderActionByUnitId(orderItem.getID().substring(0, orderItem.getID().length() - 1));
                        if (oa != null) {
                               
                               // This fills in the item's characteristics, dates and customer, and
                               // for cancelled actions it also replaces the ordered product read
                               // on the next line.
                               orderActionToProductOrderItem(oa, orderItem);
                                ProductOrderLine product = orderItem.getOrderedProduct();

                                ActionTypeTP.ActionType actionType = oa.getOrderTypeNameVal();
                                // The last CE item seen is kept for the step after the loop, but
                                // any CM item clears that choice.
                                if(actionType == ActionTypeTP.CE){
                                    productOrderItemCease = orderItem;
                                }
                                if(actionType == ActionTypeTP.CM){
                                    productOrderItemCease = null;
                                    isCeaseOnlyExist = false;
                                    // The provide-side action is reached through the service move
                                    // of the CM action's item, by way of the item it was moved to.
                                    OmOrderActionImpl pvOrderAction = (OmOrderActionImpl)(oa.getAPITEM_RELVal().getService_Move().getMovedToItemVal().getOrderActionVal());
                                    _log.debug("oa.getDueDateVal() "+ oa.getDueDateVal());
                                    _log.debug("pvOrderAction.getDueDateVal() "+pvOrderAction.getDueDateVal());
                                    // If the CM action is due later than the provide-side action,
                                    // its lines are mapped as CE. Otherwise the key of the group
                                    // id object handed to setExternalID above is set to the
                                    // provide-side action's OA group id.
                                    if(DateTime.compareDate(oa.getDueDateVal(), pvOrderAction.getDueDateVal()) > 0){
                                        actionType = ActionTypeTP.CE;
                                        _log.debug("002:1 if its an Overlap Move set the actionType to be CE");
                                    }else{
                                        groupID.setKey(pvOrderAction.getOA_GROUPVal().getId());
                                        _log.debug("002:2 :set the groupID of the cease part of move " +
                                            "to be the groupID from the Provide part.");
                                    }
                                }
                                else if(actionType == ActionTypeTP.PV ){
                                     _log.debug("getMovedFromItemVal "+ oa.getAPITEM_RELVal().getService_Move().getMovedFromItemVal().getOrderActionVal().getDueDateVal());
                                     _log.debug("oa.getDueDateVal() "+ oa.getDueDateVal());
                                    // A PV action whose moved-from action is due later than itself
                                    // gets its lines mapped as PR.
                                    if(DateTime.compareDate(oa.getAPITEM_RELVal().getService_Move().getMovedFromItemVal().getOrderActionVal().getDueDateVal(), oa.getDueDateVal()) > 0){
                                        actionType = ActionTypeTP.PR;
                                        _log.debug("003 :if its an Overlap Move set the actionType to be PR");
                                    }
                                    
                                }
                            apItem = (ApTechImpl)oa.getAPITEM_RELVal();
                          
                            // The affected product of the ordered line is rebuilt from the AP item
                            // before the line and its children receive their action codes and
                            // SubAction values.
                            if (apItem != null && product != null){
                                product.setAffectedProduct(apItemToProduct(apItem));
                                
                                if (product != null) {
                                    // The possibly swapped actionType is passed down, so the
                                    // children of a CM mapped as CE are also treated as CE.
                                    apItemToProductOrderLine(apItem, product, oa, actionType);
                                  //map the children order lines of this order item as well
                                    productOrderLineSetRBTCharacteristics(product, eh, oa, actionType);
                                  
                                }
                            }
                        }
                }
                // Every item, mapped or not, keeps its original ID, extra digit included, as the
                // external id key, and its ID is cleared.
                AdditionalId extId = new AdditionalId();
                extId.setKey(orderItem.getID());
                orderItem.setExternalID(extId);
                orderItem.setID(null);
                
        }
        // This step runs only when a CE item was found and no CM action occurred in the group. It
        // drops the CE item's dominant links that point to CM actions and keeps all others in
        // their order.
        if(productOrderItemCease != null && isCeaseOnlyExist){
            List<ProductOrderItem> pois = new ArrayList<ProductOrderItem>();
            ProductOrderItem[] poiArr = productOrderItemCease.getDominantOrderItem();
            if(poiArr != null){
                String orderUnitIdVal = null;
                for (int q = 0; q<poiArr.length; q++){ 
                        // Dominants with no external id or an empty key are kept as they are.
                        // Other keys are trimmed by one character, like item IDs, before the
                        // action is looked up.
                        if(poiArr[q].getExternalID() != null && Utils.isNotEmpty(poiArr[q].getExternalID().getKey())){
                                orderUnitIdVal = poiArr[q].getExternalID().getKey().substring(0, poiArr[q].getExternalID().getKey().length() - 1);
                                oa = (OmOrderActionImpl)OmOrderUnit.getOrderActionByUnitId(orderUnitIdVal);
                                 if(oa != null && (oa.getOrderTypeNameVal() == ActionTypeTP.CM)){
                                     _log.debug("remove the assosiation.");                            
                                 }else{
                                     pois.add(poiArr[q]);
                                     _log.debug("Adding the association.");
                                 }
                            }
                            else{_log.debug("adding the association.");
                                pois.add(poiArr[q]);}
                }
                productOrderItemCease.setDominantOrderItem(pois.toArray(new ProductOrderItem[pois.size()]));
                _log.debug("-->After Remove the association of the CM from the Cease order ");
                if (_log.canLogDebug()) {
                  printProductOrderItem(productOrderItemCease);
                }
                _log.debug("");
                
            }
        }
        if (_log.canLogDebug())
        {
            printGroupData( prOrder);
        }
        // The order goes out with every input item mapped and carrying its external id.
        out.setProductOrder(prOrder);
    }
    
	/*
	 * Maps the children of the order line recursively, dropping ceased items of
	 * re-establish and swap order actions
	 */
	private static void productOrderLineSetRBTCharacteristics(
	        ProductOrderLine pol, ErrorCodeHolder eh, OmOrderAction iOA, ActionTypeTP.ActionType actionType) {
	
	    // A line without children ends the recursion, and its children array is left as it was.
	    if(pol.getChildren()!=null && pol.getChildren().length>0 )
	    {
		   
		    // The children are copied into a list so entries can be removed through the iterator
		    // while it loops over them.
		    List<ProductOrderLine> children = new java.util.ArrayList<ProductOrderLine>(Arrays.asList(pol.getChildren()));
		    boolean isListChanged = false;

		    for (Iterator iter = children.iterator(); iter.hasNext();)
		    {
			ProductOrderLine orderLine = (ProductOrderLine)iter.next();
			if (orderLine.getAffectedProduct() == null)
			    continue;
			
			// Each child's AP item is found by the child product's ID within the scope of the
			// given order action.
			ApTechImpl tmp = (ApTechImpl)ApController.getItemByOA(
			    orderLine.getAffectedProduct().getID(), iOA, eh);

			// On a lookup failure the loop stops, leaving the remaining siblings unmapped, but any
			// removals already made are still written back below.
			if (eh.value != ErrorCode.successCN)
			    break;
			
			// A child whose item is not found is kept as is and is neither mapped nor followed
			// down.
			if(tmp !=null)
		    {
		        //ceased items of a re-establish OA whose previous version was also ceased are removed
		        if(OaNameGroup.getInstance().isReestablishOA(tmp.getOrderActionType()) && (APStatusTP.CE.getCode()).equals(tmp.getStatus()) 
		            && tmp.getPreviousVersion()!=null &&(tmp.getPreviousVersion()).getFinalStatusVal()== APStatusTP.CE){
		            iter.remove();
		            isListChanged = true;
		            continue;
		        }
		        // A child is also removed when its main item's order action type is SW, the child
		        // belongs to a different order action than that main item, and its status code
		        // equals the CE code.
		        ApItem mainApItem = tmp.getMainItem();
		        if(mainApItem!=null && 
		            mainApItem.getOrderActionType() == ActionTypeTPImpl.SW
		            && !mainApItem.getOrderActionIdVal().equals(tmp.getOrderActionIdVal()) && 
		            (APStatusTP.CE.getCode()).equals(tmp.getStatus())){
		            //ceased items of another OA under a swap main item are removed
		            iter.remove();
		            isListChanged = true;
		            continue;
		            

		         }

		        // Each kept child is mapped with the top-level order action and action type, not
		        // its own, and then its own children are walked the same way.
		        apItemToProductOrderLine(tmp, orderLine, iOA, actionType);
                productOrderLineSetRBTCharacteristics(orderLine, eh, iOA, actionType);
    		}
	    }
		    // The children array is replaced only when something was removed, so an unchanged line
		    // keeps its original array.
		    if (isListChanged) //if items were removed
		    {
			pol.setChildren((ProductOrderLine[])children.toArray(new ProductOrderLine[0]));
			if (_log.canLogDebug()) {
			    _log.debug("Reprinting the component as children list changed (Re-establish OA/Swap OA), Component Name : " + pol.getAffectedProduct().getName() + "\n");
			    printProductOrderLine(pol);
		    }
		}
        }
	}
    
    
     /**
      * The passed Customer is changed in place and returned. Its type and subtype codes come from
      * the OMS account type and billing subtype.
      */
     public static Customer mlCustomerToCustomer(Customer customer, MlCustomer omsCustomer) {           
            
            try
            {
            CustomerTypeLevel1 customerType_L1 = new CustomerTypeLevel1();
             customerType_L1.setCode(omsCustomer.getCustomerAccountTypeVal());
              CustomerTypeLevel2 customerType_L2 = new CustomerTypeLevel2();
              customerType_L2.setCode(omsCustomer.getCustomerBillingSubTypeVal());

            customer.setType(customerType_L1);
            customer.setSubType(customerType_L2);
                // The root customer's name and id are used only when both are present; otherwise
                // the customer's own name and id are used, so alias and ID always come from the
                // same customer.
                if (omsCustomer.getrootCustomerName() != null && omsCustomer.getrootCustomerId()!= null){
            customer.setAlias(omsCustomer.getrootCustomerName());
            customer.setID(omsCustomer.getrootCustomerId());
                }else{
                    customer.setAlias(omsCustomer.getCustomerNameVal());
            customer.setID(omsCustomer.getCustomerIdVal());
           }
            if (_log.canLogDebug())
            {
                printCustomer(customer);
             }
            return customer;
            }
            catch(Error e){
              return null;
            }
    }
    
		
    private static void printGeographicAddress(GeographicAddress fulfillmentAddress) {
        
        StringBuffer buffer = new StringBuffer();
        buffer.append("\nPrint the GeographicAddress \n");
        
    }

    /**
     * All fields are gathered into one multi-line string and written in a single debug call. The
     * type and command are read without null checks.
     */
    private static void printProductOrderItem(ProductOrderItem productOrderItem) {
        
        StringBuffer buffer = new StringBuffer();
        buffer.append("\nPrint the ProductOrderItem \n");
        buffer.append("OA ID : ");
        buffer.append(productOrderItem.getID());            
        buffer.append("\n");    
        buffer.append("Event Type : ");
        buffer.append(productOrderItem.getType().getCode());            
        buffer.append("\n");    
        buffer.append("Command : ");
        buffer.append(productOrderItem.getCommand().getValue());            
        buffer.append("\n");
        buffer.append("Service Required Date : ");
        buffer.append(productOrderItem.getServiceRequiredDate());            
        buffer.append("\n");
        buffer.append("Service Required Date by time: ");
        if (productOrderItem.getServiceRequiredDate() != null)
        {
            buffer.append(productOrderItem.getServiceRequiredDate().getTime());            
        }
        buffer.append("\n");  
        buffer.append("Due Date : ");
        buffer.append(productOrderItem.getDueDate());            
        buffer.append("\n");
        buffer.append("Due Date by time: ");
        if (productOrderItem.getDueDate() != null)
        {
            buffer.append(productOrderItem.getDueDate().getTime());            
        }
        buffer.append("\n"); 
        buffer.append("Current Owner : ");
        buffer.append(productOrderItem.getCurrentOwner());            
        buffer.append("\n");
        if (productOrderItem.getDominantOrderItem() != null)
        {
            for (int i = 0; i < productOrderItem.getDominantOrderItem().length; i++)
            {
                buffer.append("DominantOrderItem : ");
                buffer.append(productOrderItem.getDominantOrderItem(i).getExternalID() == null ? "" : productOrderItem.getDominantOrderItem(i).getExternalID().getKey());   
                buffer.append("\n");
            }
        }
        buffer.append("ExternalID : ");
        buffer.append(productOrderItem.getExternalID() == null ? "" : productOrderItem.getExternalID().getKey());            
        buffer.append("\n");
        buffer.append("DueDate : ");
        buffer.append(productOrderItem.getDueDate());            
        buffer.append("\n");
        _log.debug(buffer.toString());

    }

    /**
     * The line's name, ID, action code and each characteristic are printed, then the received
     * roles and the IDs of children that have a product.
     */
    private static void printProductOrderLine(ProductOrderLine pol) {
        
        StringBuffer buffer = new StringBuffer();
        buffer.append("\nPrint the ProductOrderLine \n");
        buffer.append("Name : ");
        buffer.append(pol.getAffectedProduct().getName());            
        buffer.append("\n");
        buffer.append("ID : ");
        buffer.append(pol.getAffectedProduct().getID());            
        buffer.append("\n");
        buffer.append("Action : ");
        buffer.append(pol.getAction().getCode());            
        buffer.append("\n");
        for( ProductCharacteristicValue characteristic: pol.getAffectedProduct().getCharacteristicValues())
         {
            buffer.append(characteristic.getName());
            buffer.append(" : ");
            buffer.append(characteristic.getValue());            
            buffer.append("\n");
        }
        
        Product product = pol.getAffectedProduct();       
                
        if (product.getRolesReceived() != null)
        {
            for (ProductRelationship dominant: product.getRolesReceived())
            {
                buffer.append("RolesReceived : ");
                buffer.append(dominant.getRoleReceiver().getID());            
                buffer.append("\n");
            }
        }
        
        buffer.append("List of children : \n");
        if (pol.getChildren() != null)
        {
            for(ProductOrderLine orderLine : pol.getChildren() ){
                if (orderLine.getAffectedProduct() != null)
                {
                    buffer.append("Child APID : ");
                    buffer.append(orderLine.getAffectedProduct().getID());            
                    buffer.append("\n");
                    
                }
            }
        }
        _log.debug(buffer.toString());   
    }

    /**
     * Type and subtype are read without null checks, so this relies on mlCustomerToCustomer having
     * set both first.
     */
    private static void printCustomer(Customer customer) {
        
        StringBuffer buffer = new StringBuffer();
        buffer.append("\nPrint the Customer \n");
        buffer.append("CustomerType : ");
        buffer.append(customer.getType().getCode());            
        buffer.append("\n");
        buffer.append("CustomerCode : ");
        buffer.append(customer.getSubType().getCode());            
        buffer.append("\n");
        buffer.append("CustomerAlias : ");
        buffer.append(customer.getAlias());            
        buffer.append("\n");
        buffer.append("CustomerID : ");
        buffer.append(customer.getID());            
        buffer.append("\n");
        _log.debug(buffer.toString());
    }
    
    /**
     * Both the played roles and the received roles of the product are printed, each list only if
     * it is not null.
     */
    private static void printPlayedRoles(Product product) 
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\nPrint the ProductRelationship \n");
         if (product.getPlayedRoles() != null)
         {
              for (ProductRelationship relationship: product.getPlayedRoles())
              {
                   buffer.append("Role : ");
                   buffer.append(relationship.getRole());
                   buffer.append("\n");
                   buffer.append("RoleReceiverID : ");
                   buffer.append(relationship.getRoleReceiver().getID());
                   buffer.append("\n");
                   buffer.append("RoleReceiverVersion : ");
                   buffer.append(relationship.getRoleReceiver().getVersion());
                   buffer.append("\n");
              }
        }
        
        if (product.getRolesReceived() != null)
        {
            for (ProductRelationship dominant: product.getRolesReceived())
            {
                buffer.append("RolesReceived : ");
                buffer.append(dominant.getRoleReceiver().getID());            
                buffer.append("\n");
            }
        }
        _log.debug(buffer.toString());
    }
    
    /**
     * Only the group ID is printed, not the order items.
     */
    private static void printGroupData(ProductOrder groupData)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\nPrint the GroupData \n");
        buffer.append("Group ID : ");
        buffer.append(groupData.getID());
        buffer.append("\n");
        _log.debug(buffer.toString());
    }
    
    /**
     * The current time is shifted from the JVM's default zone into the main item's zone. When the
     * item or its zone id is missing, null is passed as the target zone and
     * DateTimeImpl.shiftTimeZone decides the outcome.
     */
    public static Date getCurrentDateWithTZ( ApTechImpl mainItem){
      
      String customerTimeZoneId = null;
      Date currentDateAlignedByTimeZoneId = null;
      
        if(mainItem != null && !(StringUtil.isEmptyOrNull(mainItem.getTimeZoneIdVal()))){
          customerTimeZoneId  = mainItem.getTimeZoneIdVal();
        }
        
        currentDateAlignedByTimeZoneId = DateTimeImpl.shiftTimeZone(DateTime.getDate(), java.util.TimeZone.getDefault().getID(), customerTimeZoneId) ;   
      
        return currentDateAlignedByTimeZoneId;
    }
    
    /**
     * When the item has no zone id, null is passed on, and DateTimeImpl decides which zone's day
     * end is used.
     */
    public static Date getEndOfCurrentDateWithTZ( ApTechImpl mainItem){
      
      String customerTimeZoneId = null;
      Date endOfDateAlignedByTimeZoneId = null;
      
        if(mainItem != null && !(StringUtil.isEmptyOrNull(mainItem.getTimeZoneIdVal()))){
          customerTimeZoneId  = mainItem.getTimeZoneIdVal();
        }
        endOfDateAlignedByTimeZoneId = DateTimeImpl.getEndOfCurrentDayAlignedByTimeZoneId(customerTimeZoneId); 
      
        return endOfDateAlignedByTimeZoneId;
    }
    
    /**
     * Unlike the two helpers above, a missing item zone falls back to the JVM default zone id, so
     * the rounding always gets a zone id.
     */
    public static Date getRoundDateWithTZ( Date iSRDDate, ApTechImpl mainItem){
      
      String customerTimeZoneId = null;
      Date roundDateAlignedByTimeZoneId = null;
      
        if(mainItem != null && !(StringUtil.isEmptyOrNull(mainItem.getTimeZoneIdVal()))){
          customerTimeZoneId  = mainItem.getTimeZoneIdVal();
        }else
        {
            customerTimeZoneId = java.util.TimeZone.getDefault().getID();
        }
        
        roundDateAlignedByTimeZoneId = DateTimeImpl.roundTimeWithTimeZone(iSRDDate, customerTimeZoneId);

        return roundDateAlignedByTimeZoneId;
    }
    
    /**
     * The result is true whenever the date is not after the end of today in the item's zone, so
     * past dates count as today as well. For example, a date from yesterday compares below zero
     * and gives true, while a date tomorrow gives false.
     */
    public static boolean isTodayWithTZ( Date iSRDDate, ApTechImpl mainItem)
    {
      
      boolean todaySRD = false;
      Date endOfCurrentDateWithTZ = getEndOfCurrentDateWithTZ(mainItem);

      if (DateTime.compare(iSRDDate, endOfCurrentDateWithTZ) > 0)
      {
          todaySRD = false;
      }
      else
      {
          todaySRD = true;
      }
      
      return todaySRD;
    }
    
    /**
     * The code starts as the main item's order action type text, so apItem must have a main item.
     * Suspend types become "SU". Resume types become "RE" only when all components are active and
     * "SU" otherwise. The PHD CL type becomes "CE", and suspend is tested first.
     */
    public static ProductActionType getProductActionType(ApItem apItem, boolean allComponentsAreActive){
      ApItem mainItem = apItem.getMainItem();
      ProductActionType productActionType = new ProductActionType();
      productActionType.setCode(mainItem.getOrderActionType().toString());
      if (OaNameGroup.getInstance().isSuspendOA(mainItem.getOrderActionType())){
              productActionType.setCode("SU");
           }
      else if (OaNameGroup.getInstance().isResumeOA(mainItem.getOrderActionType())){
              if(allComponentsAreActive){
                   productActionType.setCode("RE");
              }
                 else{
                   productActionType.setCode("SU");
              }
           }
        else if (ActionTypePHDTP.CL.getCode().equals(mainItem.getOrderActionType().toString())){
              productActionType.setCode("CE");
           }
       
        return productActionType;
    }
    
    
}
