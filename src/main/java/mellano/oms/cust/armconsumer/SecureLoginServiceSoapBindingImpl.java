/*
 * Binding-side class for the secure login remote interface and its single method.
 */
package mellano.oms.cust.armconsumer;

public class SecureLoginServiceSoapBindingImpl implements SecureLoginServiceImpl {
	@Override
	public String securelogin(String USERNAME, String PASSWORD) throws java.lang.Exception {
		return null;
	}
}
