/*
 * Remote interface that queries CPE details: it takes a request object and returns a response
 * object.
 */
package mellano.oms.cust.armquerycpe.consumer;

import mellano.oms.cust.armconsumer.model.QueryCPEInfoRequest;
import mellano.oms.cust.armconsumer.model.QueryCPEInfoResponse;

public interface QueryCPEInfoService extends java.rmi.Remote {
	public QueryCPEInfoResponse getCPEDetails(QueryCPEInfoRequest request) throws java.lang.Exception;
}
