/*
 * Holds the address lines, city, province, postal code and country, together with channel and
 * franchise codes, as plain strings that are all null until set. No field is checked or
 * normalized, so blank or missing parts pass through unchanged to whatever reads the request.
 */
package mellano.oms.cust.aif.consumer;

/**
 * Holds the address, channel and franchise sent to NRIS to get the shipping options available for
 * that address.
 */
public class GetShippingOptionRequest
{
   /**
    * Two free-text address lines; address2 may stay null for a one-line address.
    */
   private String address1;
   private String address2;
   private String city;
   private String province;
   private String postalCode;
   private String country;
   /**
    * A String, not a boolean, so the text used for yes and no is up to the caller and is not
    * checked here.
    */
   private String isPOBox;
   /**
    * Channel and franchise travel with the address, and nothing here requires either one to be
    * set.
    */
   private String channelID;
   private String franchiseCode;

   public String getAddress1()
   {
      return address1;
   }

   public void setAddress1(String address1)
   {
      this.address1 = address1;
   }

   public String getAddress2()
   {
      return address2;
   }

   public void setAddress2(String address2)
   {
      this.address2 = address2;
   }

   public String getCity()
   {
      return city;
   }

   public void setCity(String city)
   {
      this.city = city;
   }

   public String getProvince()
   {
      return province;
   }

   public void setProvince(String province)
   {
      this.province = province;
   }

   public String getPostalCode()
   {
      return postalCode;
   }

   public void setPostalCode(String postalCode)
   {
      this.postalCode = postalCode;
   }

   public String getCountry()
   {
      return country;
   }

   public void setCountry(String country)
   {
      this.country = country;
   }

   public String getIsPOBox()
   {
      return isPOBox;
   }

   public void setIsPOBox(String isPOBox)
   {
      this.isPOBox = isPOBox;
   }

   public String getChannelID()
   {
      return channelID;
   }

   public void setChannelID(String channelID)
   {
      this.channelID = channelID;
   }

   public String getFranchiseCode()
   {
      return franchiseCode;
   }

   public void setFranchiseCode(String franchiseCode)
   {
      this.franchiseCode = franchiseCode;
   }
}
