/*
 * Gathers form entries for an order: init walks every order action and each of its product
 * components, and adds an NFORMDetails entry for components that the equipment helper reports as
 * added equipment, SIM, STB or SMC, or, when enabled, that need an equipment return. Entries go
 * through the abstract addNFORMDetails into the NFORMDetails list, and findWorkFORM looks them up
 * again. Fulfillment-option and return-method entries are collected separately by addFONFORMInfo
 * and addRMNFORMInfo into per-instance lists that replace the matching map attribute each time one
 * is added. createTemporary builds instances with the same fallback as the other form objects.
 */
package mellano.oms.cust.nform;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class NFORMInfo extends IlEntity implements BusinessObject,
         NonTransactional {
   public static final String atch$NFORMInfo$PrimaryKey = "ObjName";
   
   /**
    * Created per instance at construction and used by init to decide whether a component counts as
    * added equipment.
    */
   private EquipmentHelper equipmentHelper = (EquipmentHelper) Factory.CreateAnon(EquipmentHelper.class);
   
   private static final Log _log = LogManagerFactory.get().find(NFORMInfo.class);

   
   /*
    * BO accessors Order attribute
    */
   // Relationship is to ONE order
   public abstract OmOrderImpl getOrder();

   public abstract void setOrder(OmOrderImpl order);

   /*
    * BO accessors OrderActions attribute
    */
   public abstract List<OmOrderActionImpl> getOrderActions();

   public abstract void setOrderActions(
            List<OmOrderActionImpl> orderActions);

   /*
    * BO accessors NFORMDetail attribute
    */
   public abstract List<NFORMDetails> getNFORMDetails();

   public abstract void setNFORMDetails(List<NFORMDetails> nformDetails);

   protected abstract boolean addNFORMDetails(NFORMDetails nformDetails);
   
   /*
    * BO accessors FulfillmentOptionMap attribute
    */
   public abstract List<NFORMDetails> getFulfillmentOptionMap();

   public abstract void setFulfillmentOptionMap(List<NFORMDetails> fulfillmentOptionMap);

   /*
    * BO accessors ReturnMethodMap attribute
    */
   public abstract List<NFORMDetails> getReturnMethodMap();

   public abstract void setReturnMethodMap(List<NFORMDetails> returnMethodMap);

   
   /**
    * These per-instance lists accumulate entries across add calls; init does not clear them, it
    * only replaces the map attributes with fresh empty lists.
    */
   private ArrayList<NFORMDetails> nformFODetails = new ArrayList<NFORMDetails>();
   private ArrayList<NFORMDetails> nformRMDetails = new ArrayList<NFORMDetails>();
   
   /**
    * Returns successCN when every component is checked, or the first non-success status from the
    * equipment-removal check, which stops processing of all later components and order actions.
    */
   public ErrorCode init(){
      ErrorCode status = ErrorCode.successCN;
      setFulfillmentOptionMap(new ArrayList<NFORMDetails>());
      setReturnMethodMap(new ArrayList<NFORMDetails>());
      // The holders are reused for every component, so each iteration overwrites their value
      // before reading it.
      BooleanHolder isAMXEquipOrSimAdded = new BooleanHolder();
      BooleanHolder isEquipmentReturnRequired = new BooleanHolder();
      for (OmOrderActionImpl orderAction : getOrderActions()) {
         ApItem product = orderAction.getAPITEM_RELVal();
         // Passing null to getAllComponents requests components without a filter argument.
         List<ApTechImpl> componentList = product.getAllComponents(null);
         for (ApTechImpl component : componentList) {
            isAMXEquipOrSimAdded.value = equipmentHelper.isEquipOrSimOrSTBOrSMCComponentAdded(
               component, orderAction);

               if (isAMXEquipOrSimAdded.value) {
                 addNFORMDetails(component, orderAction);
               }

            // Because isEquipReturnRequired returns false in this class, the removal check runs
            // only in subclasses that override it.
            if (isEquipReturnRequired()) {
               status = ActivityServicesImpl.getInst().isEquipComponentRemoved(
                  component, orderAction, isEquipmentReturnRequired);
               }
               else {
               // Reset so a true left over from a previous component cannot add an entry for this
               // one.
               isEquipmentReturnRequired.value = false;
               }
            if (status != ErrorCode.successCN)
               {
               // Leaves only the component loop; the check after it then returns the status for
               // the whole method.
               break;
            }
            // A component that passes both the added check and the return check is added twice,
            // once for each.
            if (isEquipmentReturnRequired.value) {
               addNFORMDetails(component, orderAction);
            }

         }

         if (status != ErrorCode.successCN)
         {
            return status;
         }
      
         }
      
      return status;
   
   }
   
   /**
    * Subclass hook that switches on the equipment-return check in init.
    */
   protected boolean isEquipReturnRequired(){
   return false;
   }

   /**
    * Copies order, order action, service and component identifiers into a new temporary entry,
    * attaches an Equipment built from the component, and stores it through the abstract
    * addNFORMDetails.
    */
   public void addNFORMDetails(ApTechImpl component,
         OmOrderActionImpl orderAction) {
      NFORMDetails newFORMDetails = NFORMDetails.createTemporary();
      newFORMDetails.setOrderActionType(orderAction.getOrderTypeNameVal());
      newFORMDetails.setOrderActionId(orderAction.getOrderUnitIdVal());
      newFORMDetails.setOrderId(orderAction.getorder().getOrderUnitIdVal());
      newFORMDetails.setOrderAction(orderAction);
      newFORMDetails.setProductName(component.getItemName());
      newFORMDetails.setServiceId((orderAction.getAPITEM_RELVal().getServiceIdVal()));
      newFORMDetails.setServiceType((orderAction.getAPITEM_RELVal().getserviceType().getCode()));
      newFORMDetails.setApId(component.getAPIdVal());	
      // Example: a component with status CE on a non-cease order action still gets addedComp
      // false.
      if (OaNameGroup.getInstance().isCeaseOA(orderAction.getorderTypeName())
      		|| APStatusTP.CE.getCode().equals(component.getStatus()) ) {
    	  newFORMDetails.setAddedComp(false);
      }else {
    	  newFORMDetails.setAddedComp(true); 
      }
      
      
      if (orderAction.isWireless()) {
         newFORMDetails.setAcquisitionType((String) component.getAttribute("Acquisition_Type"));
      }else if(orderAction.isWirelineServiceType()){
    	  newFORMDetails.setAcquisitionType((String)component.getAttribute("Acquisition_Type_WL"));     
      }
      
      Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
      equipment.setEquipmentDetails(component,orderAction,null);
      newFORMDetails.setEquipmentDetails(equipment);
      // Calls the abstract single-argument overload, which writes into the NFORMDetails list.
      this.addNFORMDetails(newFORMDetails);
   }

   /**
    * Entries whose fulfillment options are null are ignored; otherwise the whole accumulated list
    * is set again as the map.
    */
   public void addFONFORMInfo(NFORMDetails nformDetails) {

      if (nformDetails.getFulfillmentOptions() != null) {
         nformFODetails.add(nformDetails);
         setFulfillmentOptionMap(nformFODetails);
      }
   }
   public void addRMNFORMInfo(NFORMDetails nformDetails){
      if (nformDetails.getReturnMethods() != null) {
         nformRMDetails.add(nformDetails);
         setReturnMethodMap(nformRMDetails);
      }

   }

   /**
    * Returns the first entry whose product name, order action id and AP id all equal the
    * arguments; any null argument or a missing list gives null.
    */
   public NFORMDetails findWorkFORM(String productName, String orderActionId, String apId) {
      NFORMDetails pDetails;
      if ((productName == null) || (orderActionId == null) || (apId == null)) {
         return null;
      }
      List workFormDetails = getNFORMDetails();
      if (workFormDetails == null) {
         return null;
      }
      for (Iterator itr = workFormDetails.iterator(); itr.hasNext();) {
	     pDetails = (NFORMDetails) itr.next();
         if (productName.equals(pDetails.getProductName())) {
            if (orderActionId.equals(pDetails.getOrderActionId())) {
               if (apId.equals(pDetails.getApId())) {
               if (_log.canLogDebug()){
                  _log.debug("<=== Exit NFORMInfo ==> "
                        + "findWorkFORM() : productDetails:" + pDetails);
               }
               return pDetails;
            }
         }
      }
      }

      return null;
   }

   public static NFORMInfo createTemporary()
   {
      NFORMInfo tmp = null;
      try
      {
         tmp = (NFORMInfo) DataManagerFactory.get().createTemporary(NFORMInfo.class);
      }
      catch (DataManagerException e)
      {
         tmp = (NFORMInfo) Factory.CreateAnon(NFORMInfo.class);
         IlMessage msg = new IlMessage(3009, e, true);
         IlSession.getSession().getMessageStack().push(msg);
      }
      return tmp;
   }

}
