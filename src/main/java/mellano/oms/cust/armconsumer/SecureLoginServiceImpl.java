/*
 * Remote, serializable interface for a login call that takes a username and a password.
 */
package mellano.oms.cust.armconsumer;

public interface SecureLoginServiceImpl extends java.rmi.Remote, java.io.Serializable {
	public String securelogin(String USERNAME, String PASSWORD) throws java.lang.Exception;
}
