package mellano.oms.cust.armconsumer;

/**
 * JAX-RPC locator of the secure login service. Its single port, "SecureLoginService", has no
 * built-in address: callers set it with setEndpointAddress before asking for the port.
 */
public class SecureLoginServiceImplServiceLocator extends org.apache.axis.client.Service implements SecureLoginServiceImplService {

	private static final long serialVersionUID = 1L;

	/**
	 * Name of the secure login port, the key setEndpointAddress accepts.
	 */
	public static final String SecureLoginServiceWSDDServiceName = "SecureLoginService";

	private java.lang.String SecureLoginService_address = null;

	public SecureLoginServiceImplServiceLocator() {
	}

	public java.lang.String getSecureLoginServiceAddress() {
		return SecureLoginService_address;
	}

	public SecureLoginServiceImpl getSecureLoginService() throws javax.xml.rpc.ServiceException {
		java.net.URL endpoint;
		try {
			endpoint = new java.net.URL(SecureLoginService_address);
		} catch (java.net.MalformedURLException e) {
			throw new javax.xml.rpc.ServiceException(e);
		}
		return getSecureLoginService(endpoint);
	}

	public SecureLoginServiceImpl getSecureLoginService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		try {
			return new SecureLoginServiceSoapBindingStub(portAddress, this);
		} catch (org.apache.axis.AxisFault e) {
			throw new javax.xml.rpc.ServiceException(e);
		}
	}

	/**
	 * Sets the endpoint address of the named port. Any other port name throws ServiceException.
	 */
	public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
		if (SecureLoginServiceWSDDServiceName.equals(portName)) {
			SecureLoginService_address = address;
		} else {
			throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
		}
	}
}
