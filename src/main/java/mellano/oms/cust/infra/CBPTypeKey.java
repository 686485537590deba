package mellano.oms.cust.infra;

/**
 * Value key for the cbpTypes map. All three parts are non-null, which lets equals call compareTo
 * without null checks.
 */
public class CBPTypeKey {
   /**
    * This pk class has 3 key attributes in its primary key.
    */
   protected String customerType;
   protected String customerSubType;
   protected String customerBusinessType;

    /**
     * Moves the key attributes to the pk. None of them may be null.
     *
     * @param CUST_TYPE
     * @param CUST_SUBTYPE
     * @param CUST_BUSINESSTYPE
     */
   public CBPTypeKey(String CUST_TYPE, String CUST_SUBTYPE, String CUST_BUSINESSTYPE) {
      if (CUST_TYPE == null) {
         throw new NullPointerException("CUST_TYPE cannot be null!");
      }
      customerType = CUST_TYPE;
      if (CUST_SUBTYPE == null) {
         throw new NullPointerException("CUST_SUBTYPE cannot be null!");
      }
      customerSubType = CUST_SUBTYPE;
      if (CUST_BUSINESSTYPE == null) {
         throw new NullPointerException("CUST_BUSINESSTYPE cannot be null!");
      }
      customerBusinessType = CUST_BUSINESSTYPE;
   }

   /**
    * Access method
    */
   public String getCustomerType() {
      return customerType;
   }

   /**
    * Access method
    */
   public String getCustomerSubType() {
      return customerSubType;
   }

   /**
    * Access method
    */
   public String getCustomerBusinessType() {
      return customerBusinessType;
   }

   /**
    * Returns the hash of the concatenated key attributes.
    */
   public int hashCode() {
      int h = 0;
      int off = 0;
      final String comp = String.valueOf(customerType) + String.valueOf(customerSubType) +
      String.valueOf(customerBusinessType);
      final char val[] = comp.toCharArray();

      for (int i = 0; i < comp.length(); i++) {
         h = 31 * h + val[off++];
      }
      return h;
   }

   /**
    * Compares two pk objects by all key attributes.
    *
    * @param anObject
    */
   public boolean equals(Object anObject) {
      if (this == anObject) // Compare pk pointers
        {
         return true;
      }
      if (anObject != null && anObject instanceof CBPTypeKey) {
         CBPTypeKey anotherPk = (CBPTypeKey) anObject;
         int _type = customerType.compareTo(anotherPk.customerType);
         int _subtype = customerSubType.compareTo(anotherPk.customerSubType);
         int _bustype = customerBusinessType.compareTo(anotherPk.customerBusinessType);
         // compareTo returns 0 only for equal strings, so the OR of the three results is 0 only
         // when all three parts match.
         return ((_type | _subtype | _bustype) == 0);
      }
      return false;
   }

}
