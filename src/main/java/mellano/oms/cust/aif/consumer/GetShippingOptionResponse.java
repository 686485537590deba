/*
 * Holds the outcome of a shipping-option call: a return message and status plus an array of
 * delivery options. Each DeliveryOption carries shipping and billing codes, paired descriptions
 * and types, a cost and a PO box value. After setDeliveryOptions has run, the stored array is not
 * null.
 */
package mellano.oms.cust.aif.consumer;

import java.math.BigDecimal;
import java.util.Arrays;

public class GetShippingOptionResponse
{
  
   private String returnMessage;
   private String returnStatus;

   //Delivery Option
   private DeliveryOption[] deliveryOptions;
   
   /**
    * Non-static inner class, so each instance is tied to an enclosing response and is built as
    * response.new DeliveryOption() rather than on its own.
    */
   public class DeliveryOption
   {

      private String deliveryShippingCode;
      private String deliveryBillingCode;
      private String deliveryDescE;
      private String deliveryDescF;
      /**
       * BigDecimal keeps the cost exact. Compare costs with compareTo, because equals also
       * compares scale, so 2.0 and 2.00 are not equal under equals.
       */
      private BigDecimal deliveryCost;
      private String deliveryTypeE;
      private String deliveryTypeF;
      private String pOBox;

      public String getDeliveryShippingCode()
      {
         return deliveryShippingCode;
      }

      public void setDeliveryShippingCode(String delivery_Shipping_Code)
      {
         this.deliveryShippingCode = delivery_Shipping_Code;
      }

      public String getDeliveryBillingCode()
      {
         return deliveryBillingCode;
      }

      public void setDeliveryBillingCode(String delivery_Billing_Code)
      {
         this.deliveryBillingCode = delivery_Billing_Code;
      }

      public BigDecimal getDeliveryCost()
      {
         return deliveryCost;
      }

      public void setDeliveryCost(BigDecimal delivery_Cost)
      {
         this.deliveryCost = delivery_Cost;
      }

      public String getDeliveryDescE()
      {
         return deliveryDescE;
      }

      public void setDeliveryDescE(String delivery_Desc_E)
      {
         this.deliveryDescE = delivery_Desc_E;
      }

      public String getDeliveryDescF()
      {
         return deliveryDescF;
      }

      public void setDeliveryDescF(String delivery_Desc_F)
      {
         this.deliveryDescF = delivery_Desc_F;
      }

      public String getDeliveryTypeE()
      {
         return deliveryTypeE;
      }

      public void setDeliveryTypeE(String delivery_Type_E)
      {
         this.deliveryTypeE = delivery_Type_E;
      }

      public String getDeliveryTypeF()
      {
         return deliveryTypeF;
      }

      public void setDeliveryTypeF(String delivery_Type_F)
      {
         this.deliveryTypeF = delivery_Type_F;
      }

      public String getPOBox()
      {
         return pOBox;
      }

      public void setPOBox(String box)
      {
         this.pOBox = box;
      }
   }

   public String getReturnMessage()
   {
      return returnMessage;
   }

   public void setReturnMessage(String returnMessage)
   {
      this.returnMessage = returnMessage;
   }

   public String getReturnStatus()
   {
      return returnStatus;
   }

   public void setReturnStatus(String returnStatus)
   {
      this.returnStatus = returnStatus;
   }

   public DeliveryOption[] getDeliveryOptions()
   {
      // Returns the stored array itself, so edits a caller makes to its slots change this
      // response.
      return deliveryOptions;
   }

   public void setDeliveryOptions(DeliveryOption[] deliveryOptions)
   {
      // A null argument becomes an empty array, so callers can loop over the result without a null
      // check. Otherwise the array is copied, but the DeliveryOption objects in it are shared:
      // setting a two-element array and then nulling slot 0 of the original still leaves two
      // options here.
      if (deliveryOptions == null)
         this.deliveryOptions = new DeliveryOption[0];
      else
         this.deliveryOptions = Arrays.copyOf(deliveryOptions, deliveryOptions.length);
   }
}
