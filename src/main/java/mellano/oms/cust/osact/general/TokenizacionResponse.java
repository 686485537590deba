/*
 * Single-value response holder whose string TokenizacionService copies back when it is non-empty.
 */
package mellano.oms.cust.osact.general;

public class TokenizacionResponse {

  private String mToken;

  public String getmToken() {
    return mToken;
  }

  public void setmToken(String iToken) {
    mToken = iToken;
  }
  
  
}
