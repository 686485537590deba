/*
 * Holds the option lists offered for one order action, regular and special lists for both
 * fulfillment options and return methods, plus two flags for alignment and mandatory technician.
 * Storage comes from the concrete implementation; createTemporary makes a non-persistent instance.
 */
package mellano.oms.cust.nform;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;

import java.util.List;

public abstract class OrderActionOptions extends IlEntity implements
         BusinessObject, NonTransactional
{
   /**
    * Names the attribute used as the primary key for this business object.
    */
   public static final String atch$OrderActionOptions$PrimaryKey = "ObjName";
   
   /*
    * BO accessors ActionId attribute
    */
   public abstract String getOrderActionId();

   public abstract void setOrderActionId(String orderActionId);

   /**
    * The special lists are kept apart from the regular ones, so callers read whichever pair they
    * need.
    */
   public abstract List<AvailableOptionDetails> getFulFillmentOptionList();
   
   public abstract void setFulFillmentOptionList(List<AvailableOptionDetails> fulFillmentOptionList);
   
   public abstract List<AvailableOptionDetails> getSpecialFulFillmentOptionList();
   
   public abstract void setSpecialFulFillmentOptionList(List<AvailableOptionDetails> specialFulFillmentOptionList);
   
   public abstract List<AvailableOptionDetails> getReturnMethodList();
   
   public abstract void setReturnMethodList(List<AvailableOptionDetails> returnMethodList);
   
   public abstract List<AvailableOptionDetails> getSpecialReturnMethodList();
   
   public abstract void setSpecialReturnMethodList(List<AvailableOptionDetails> specialReturnMethodList);
   
   /**
    * Boolean getters use the get prefix rather than is, which matters for any name-based attribute
    * lookup.
    */
   public abstract boolean getIsOrderActionAligned();
   
   public abstract void setIsOrderActionAligned(boolean isOrderActionAligned);
   
   public abstract boolean getIsTechMandatory();
   
   public abstract void setIsTechMandatory(boolean isTechMandatory);
   
   /**
    * Any Exception from the data manager leads to an anonymous instance; no session message is
    * pushed.
    */
   public static OrderActionOptions createTemporary()
   {
      OrderActionOptions tmp = null;
      try
      {
         tmp = (OrderActionOptions) DataManagerFactory.get().createTemporary(OrderActionOptions.class);
      }
      catch (Exception e)
      {
         tmp = (OrderActionOptions) Factory.CreateAnon(OrderActionOptions.class);
      }
      return tmp;
   }

}
