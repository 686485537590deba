/*
 * Holds the shared string constants of the discount package (separators, an entity name,
 * service-type codes, an attribute name and component captions) as public static final values that
 * callers compare against or join with.
 */
package mellano.oms.cust.discount;

/**
 * <b>Title:</b> DiscountConstants<br>
 *
 * <b>Details:</b><br>
 * The constan class of Discount Service Adapter package.
 */
public class DiscountConstants {
      public static final String EMPTY_STRING = "";  
     public static final String COMA = ","; 
     public static final String DOUBLE_UNDERSCORE = "__";
     
     /**
      * entities
      */
     public static final String DISCOUNTED_SERVICES = "Discounted_Services";
   
      /**
      * services types
      */
     public static final String CAMPAIGN_CODE_SERVICE_TYPE = "CAMC";
     public static final String FULFILLMENT_CAMPAIGN_SERVICE_TYPE = "CAMF";
     public static final String DISCOUNTS_SERVICE_TYPE = "CAMP";
     
     /**
      * attributes
      */
     public static final String ATTR_CAMPAIGN_CODE = "Campaign_Code";
    
     
      /**
       * components
       */
     public static final String COMPONENT_DISCOUNTS_CAPTION = "Discounts TV";
     /**
      * This caption has the same text as ATTR_CAMPAIGN_CODE but is a separate constant, so
      * changing one leaves the other as it is.
      */
     public static final String COMPONENT_CAMPAIGN_CODE_CAPTION = "Campaign_Code";
     public static final String COMPONENT_FULFILLMENT_CAMPAIGN_CAPTION = "Fulfillment_Campaign";
     public static final String COMPONENT_TV_MAIN = "TV_Main";
     
}//end of DiscountConstants class
