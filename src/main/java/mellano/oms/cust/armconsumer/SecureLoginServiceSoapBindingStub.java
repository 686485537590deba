package mellano.oms.cust.armconsumer;

/**
 * Client stub of the secure login port: sends securelogin(USERNAME, PASSWORD) to the endpoint it
 * was built with and returns the security token the service answers.
 */
public class SecureLoginServiceSoapBindingStub extends org.apache.axis.client.Stub implements SecureLoginServiceImpl {

	private static final long serialVersionUID = 1L;

	/**
	 * Target namespace of the secure login operation. The checkout holds no WSDL of the service,
	 * so the operation is sent unqualified.
	 */
	public static final String NAMESPACE = "";

	public SecureLoginServiceSoapBindingStub() throws org.apache.axis.AxisFault {
		this(null, null);
	}

	public SecureLoginServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		if (service == null) {
			super.service = new org.apache.axis.client.Service();
		} else {
			super.service = service;
		}
		super.cachedEndpoint = endpointURL;
	}

	public String securelogin(String USERNAME, String PASSWORD) throws java.lang.Exception {
		if (super.cachedEndpoint == null) {
			throw new org.apache.axis.NoEndPointException();
		}
		org.apache.axis.client.Call call = _createCall();
		call.setTargetEndpointAddress(super.cachedEndpoint);
		call.setOperationStyle(org.apache.axis.constants.Style.WRAPPED);
		call.setOperationUse(org.apache.axis.constants.Use.LITERAL);
		call.setEncodingStyle(null);
		call.setOperationName(new javax.xml.namespace.QName(NAMESPACE, "securelogin"));
		call.addParameter(new javax.xml.namespace.QName("", "USERNAME"), org.apache.axis.Constants.XSD_STRING, java.lang.String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter(new javax.xml.namespace.QName("", "PASSWORD"), org.apache.axis.Constants.XSD_STRING, java.lang.String.class, javax.xml.rpc.ParameterMode.IN);
		call.setReturnType(org.apache.axis.Constants.XSD_STRING, java.lang.String.class);
		setRequestHeaders(call);
		return (String) call.invoke(new java.lang.Object[] {USERNAME, PASSWORD});
	}
}
