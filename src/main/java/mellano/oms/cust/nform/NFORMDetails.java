/*
 * Defines the abstract business object for one order-form line: it records which order, order
 * action, product component and service a piece of equipment belongs to, plus fulfillment and
 * return choices. Only accessor signatures are declared, so storage is left to whatever concrete
 * implementation the data manager supplies. Entries are built in NFORMInfo.addNFORMDetails from an
 * order action and a component, and are later matched by product name, order action id and AP id
 * in NFORMInfo.findWorkFORM.
 */
package mellano.oms.cust.nform;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;

import java.util.List;

public abstract class NFORMDetails extends IlEntity implements BusinessObject, NonTransactional
{
   /**
    * Names the attribute used as the primary key for this business object.
    */
   public static final String atch$NFORMDetails$PrimaryKey = "ObjName";
   
   /*
    * BO accessors OrderId attribute
    */
   public abstract String getOrderId();

   public abstract void setOrderId(String orderId);

   /*
    * BO accessors OrderActionId attribute
    */
   public abstract String getOrderActionId();

   public abstract void setOrderActionId(String orderActionId);
   
   /*
    * BO accessors ProductName attribute
    */
   public abstract String getProductName();

   public abstract void setProductName(String productName);
   
   /*
    * BO accessors ApId attribute
    */
   public abstract String getApId();

   public abstract void setApId(String apId);

   
   /*
    * BO accessors ServiceId attribute
    */
   public abstract String getServiceId();

   public abstract void setServiceId(String serviceId);
   /*
    * BO accessors FulfillmentOptions attribute
    */
   public abstract NFORMOptionDetails getFulfillmentOptions();

   public abstract void setFulfillmentOptions(NFORMOptionDetails fulfillmentOptions);

   /*
    * BO accessors ReturnMethods attribute
    */
   public abstract NFORMOptionDetails getReturnMethods();

   public abstract void setReturnMethods(NFORMOptionDetails returnMethods);
   
   /*
    * BO accessors OrderAction attribute
    */
   public abstract OmOrderActionImpl getOrderAction();

   public abstract void setOrderAction(OmOrderActionImpl orderAction);

   /*
    * BO accessors OrderActionType attribute
    */
   public abstract ActionTypeTP.ActionType getOrderActionType();

   public abstract void setOrderActionType(ActionTypeTP.ActionType orderActionType);
   
   /*
    * BO accessors AcquisitionType attribute
    */
   public abstract String getAcquisitionType();

   /**
    * Filled from the component's Acquisition_Type attribute for wireless order actions or
    * Acquisition_Type_WL for wireline ones; otherwise left unset.
    */
   public abstract void setAcquisitionType(String acquisitionType);

   /*
    * BO accessors Refrenced OrderActionId attribute
    */
   public abstract List<NFORMDetails> getRefOrderActionId();

   /**
    * Holds other NFORMDetails entries, not plain ids, despite the attribute name.
    */
   public abstract void setRefOrderActionId(List<NFORMDetails> refOrderActionIds);

   /**
    * Appends one referenced entry; the boolean result comes from the concrete implementation.
    */
   public abstract boolean addRefOrderActionId(NFORMDetails refOrderActionId);
   
   /**
    * False when the order action is a cease or the component status is CE, true otherwise, as set
    * by NFORMInfo.addNFORMDetails.
    */
   public abstract boolean isAddedComp();
   
   public abstract void setAddedComp(boolean addedComp);
   
   public abstract Equipment getEquipmentDetails();

   public abstract void setEquipmentDetails(Equipment equipmentDetails);
   
   public abstract String getServiceType();
   
   public abstract void setServiceType(String serviceType);
   
   public abstract String getEquipmentIdentifier();
   
   public abstract void setEquipmentIdentifier(String equipmentIdentifier);
   /**
    * Tries the data manager first and falls back to Factory.CreateAnon, so callers get an instance
    * back even when the data manager throws.
    */
   public static NFORMDetails createTemporary()
   {
      NFORMDetails tmp = null;
      try
      {
         tmp = (NFORMDetails) DataManagerFactory.get().createTemporary(NFORMDetails.class);
      }
      catch (DataManagerException e)
      {
         // On failure the error is pushed as an IlMessage onto the session message stack instead
         // of being rethrown.
         tmp = (NFORMDetails) Factory.CreateAnon(NFORMDetails.class);
         IlMessage msg = new IlMessage(3009, e, true);
         IlSession.getSession().getMessageStack().push(msg);
      }
      return tmp;
   }
}
