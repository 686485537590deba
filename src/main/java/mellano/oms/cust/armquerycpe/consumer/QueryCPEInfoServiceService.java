/*
 * JAX-RPC service interface that gives the CPE query port over its SOAP 1.1 binding, at the
 * default address or at a supplied URL.
 */
package mellano.oms.cust.armquerycpe.consumer;

public interface QueryCPEInfoServiceService extends javax.xml.rpc.Service {
	public java.lang.String getQueryCPEInfoServiceSoap11Address();

	public QueryCPEInfoService getQueryCPEInfoServiceSoap11() throws javax.xml.rpc.ServiceException;

	public QueryCPEInfoService getQueryCPEInfoServiceSoap11(java.net.URL portAddress)
		throws javax.xml.rpc.ServiceException;
}
