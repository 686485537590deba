package mellano.oms.cust.armquerycpe.consumer;

/**
 * JAX-RPC locator of the ARM CPE query service. Its single port, "QueryCPEInfoServiceSoap11", has
 * no built-in address: callers set it with setEndpointAddress before asking for the port.
 */
public class QueryCPEInfoServiceServiceLocator extends org.apache.axis.client.Service implements QueryCPEInfoServiceService {

	private static final long serialVersionUID = 1L;

	/**
	 * Name of the Soap11 port, the key setEndpointAddress accepts.
	 */
	public static final String QueryCPEInfoServiceSoap11WSDDServiceName = "QueryCPEInfoServiceSoap11";

	private java.lang.String QueryCPEInfoServiceSoap11_address = null;

	public QueryCPEInfoServiceServiceLocator() {
	}

	public java.lang.String getQueryCPEInfoServiceSoap11Address() {
		return QueryCPEInfoServiceSoap11_address;
	}

	public QueryCPEInfoService getQueryCPEInfoServiceSoap11() throws javax.xml.rpc.ServiceException {
		java.net.URL endpoint;
		try {
			endpoint = new java.net.URL(QueryCPEInfoServiceSoap11_address);
		} catch (java.net.MalformedURLException e) {
			throw new javax.xml.rpc.ServiceException(e);
		}
		return getQueryCPEInfoServiceSoap11(endpoint);
	}

	public QueryCPEInfoService getQueryCPEInfoServiceSoap11(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		try {
			return new QueryCPEInfoServiceSoap11Stub(portAddress, this);
		} catch (org.apache.axis.AxisFault e) {
			throw new javax.xml.rpc.ServiceException(e);
		}
	}

	/**
	 * Sets the endpoint address of the named port. Any other port name throws ServiceException.
	 */
	public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
		if (QueryCPEInfoServiceSoap11WSDDServiceName.equals(portName)) {
			QueryCPEInfoServiceSoap11_address = address;
		} else {
			throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
		}
	}
}
