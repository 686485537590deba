/*
 * JAX-RPC service interface that hands out the secure login port, either at its default address or
 * at a given URL.
 */
package mellano.oms.cust.armconsumer;

public interface SecureLoginServiceImplService extends javax.xml.rpc.Service {
	public java.lang.String getSecureLoginServiceAddress();

	public SecureLoginServiceImpl getSecureLoginService() throws javax.xml.rpc.ServiceException;

	public SecureLoginServiceImpl getSecureLoginService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
