/*
 * Mutable holder for three string values, each with a plain getter and setter. Every field starts
 * null, and nothing checks or converts what is stored.
 */
package mellano.oms.cust.osact.general;

public class TNValidationParameters {
  private String defCLLI;
  private String rateCenter;
  private String provinceCode;
  
  public String getDefCLLI() {
    return defCLLI;
  }
  
  public void setDefCLLI(String defCLLI) {
    this.defCLLI = defCLLI;
  }
  public String getRateCenter() {
    return rateCenter;
  }
  public void setRateCenter(String rateCenter) {
    this.rateCenter = rateCenter;
  }
  public String getProvinceCode() {
    return provinceCode;
  }
  public void setProvinceCode(String provinceCode) {
    this.provinceCode = provinceCode;
  }
  
  

}
