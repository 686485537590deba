package mellano.oms.cust.armquerycpe.consumer;

import mellano.oms.cust.armconsumer.model.Equipment;
import mellano.oms.cust.armconsumer.model.NameValuePair;
import mellano.oms.cust.armconsumer.model.QueryCPEInfoRequest;
import mellano.oms.cust.armconsumer.model.QueryCPEInfoResponse;

import javax.xml.namespace.QName;

/**
 * Client stub of the ARM CPE query Soap11 port: sends the QueryCPEInfoRequest document to the
 * endpoint it was built with, together with the headers set on it (the WS-Security header), and
 * returns the QueryCPEInfoResponse document. The model classes are (de)serialized as beans.
 */
public class QueryCPEInfoServiceSoap11Stub extends org.apache.axis.client.Stub implements QueryCPEInfoService {

	private static final long serialVersionUID = 1L;

	/**
	 * Target namespace of the request and response documents. The checkout holds no WSDL of the
	 * service, so they are sent unqualified.
	 */
	public static final String NAMESPACE = "";

	public QueryCPEInfoServiceSoap11Stub() throws org.apache.axis.AxisFault {
		this(null, null);
	}

	public QueryCPEInfoServiceSoap11Stub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
		if (service == null) {
			super.service = new org.apache.axis.client.Service();
		} else {
			super.service = service;
		}
		super.cachedEndpoint = endpointURL;
	}

	public QueryCPEInfoResponse getCPEDetails(QueryCPEInfoRequest request) throws java.lang.Exception {
		if (super.cachedEndpoint == null) {
			throw new org.apache.axis.NoEndPointException();
		}
		org.apache.axis.client.Call call = _createCall();
		call.setTargetEndpointAddress(super.cachedEndpoint);
		call.setOperationStyle(org.apache.axis.constants.Style.DOCUMENT);
		call.setOperationUse(org.apache.axis.constants.Use.LITERAL);
		call.setEncodingStyle(null);
		call.setOperationName(new QName(NAMESPACE, "QueryCPEInfo"));
		registerBean(call, QueryCPEInfoRequest.class, "QueryCPEInfoRequest");
		registerBean(call, QueryCPEInfoResponse.class, "QueryCPEInfoResponse");
		registerBean(call, Equipment.class, "Equipment");
		registerBean(call, NameValuePair.class, "NameValuePair");
		call.addParameter(new QName(NAMESPACE, "QueryCPEInfoRequest"), new QName(NAMESPACE, "QueryCPEInfoRequest"), QueryCPEInfoRequest.class, javax.xml.rpc.ParameterMode.IN);
		call.setReturnType(new QName(NAMESPACE, "QueryCPEInfoResponse"), QueryCPEInfoResponse.class);
		setRequestHeaders(call);
		return (QueryCPEInfoResponse) call.invoke(new java.lang.Object[] {request});
	}

	private static void registerBean(org.apache.axis.client.Call call, Class beanClass, String typeName) {
		QName qName = new QName(NAMESPACE, typeName);
		call.registerTypeMapping(beanClass, qName,
				new org.apache.axis.encoding.ser.BeanSerializerFactory(beanClass, qName),
				new org.apache.axis.encoding.ser.BeanDeserializerFactory(beanClass, qName));
	}
}
