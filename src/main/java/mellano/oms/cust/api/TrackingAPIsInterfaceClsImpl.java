/*
 * Overrides two tracking API calls so that they run against a pooled session client. The order
 * list is read over JDBC, and each returned order action is then filled with its dynamic
 * attributes. The assigned product list is built from a customer-product service only when both
 * retrieve-all and retrieve-details are requested; otherwise the inherited method handles it. In
 * both custom paths the API log is flushed and the client is returned to the pool in finally, and
 * failures are logged and rethrown as ProcessingException.
 */
package mellano.oms.cust.api;

import mellano.bpm.DbUtil;
import mellano.epi.datamanager.Transaction;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.TypedCollection;
import mellano.oms.api.APILog;
import mellano.oms.api.APISPController;
import mellano.oms.api.ProcessingException;
import mellano.oms.api.TrackingAPIsInterfaceCls;
import mellano.oms.api.services.JdbcGeneral;
import mellano.oms.cust.api.services.GetCustomerProductAsDynamicProduct;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OmsDomain;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.omsinterface.GetAssignedProductListRequest;
import mellano.oms.omsinterface.GetAssignedProductListResponse;
import mellano.oms.omsinterface.GetOrderListRequest;
import mellano.oms.omsinterface.GetOrderListResponse;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.phd.oem.DynOrderingAtrsFilter;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

public class TrackingAPIsInterfaceClsImpl extends TrackingAPIsInterfaceCls
{
	@Override
	public GetOrderListResponse
		getOrderList(GetOrderListRequest parameter, Context context)
			throws ProcessingException
	{
        IlSession client = null;
        Boolean isTransStarted = null;
        Connection con = null;
        try
        {
	        APILog.getLog("").logRequest("TrackingAPIsInterfaceClsImpl::getOrderList",
	        		parameter, context);
	        
            client = APISPController.getController().
                        GetAvailableClient(true);
			// The client is bound as the current session and given the caller's context parameters
			// before any data is read.
			IlSession.setEJBContext(this.ejbContext);
			client.setCurrentIlSession();
			setParametersToSession(client, context);
			// Session-local storage keyed by Transaction.class holds a Boolean; a null value, or
			// no session at all, counts as no transaction started.
			if(EpiSessionContext.isSessionSet())
			{
				isTransStarted = (Boolean) EpiSessionContext.getCurrentSession().getSessionLocalStorage().get(Transaction.class);
			}
			if (isTransStarted!=null && isTransStarted){
				// With a transaction started the connection comes from DbUtil, otherwise from the
				// data source; in either case it is closed in finally.
				con = DbUtil.getConnection();
			}else{
				con = OmsDomain.dataSource.getConnection();
			}
			GetOrderListResponse response = null;
			response = JdbcGeneral.getOrderlist(con, parameter, context);
            
            // Provide support for dynamic attributes of order actions 
            TypedCollection orderActions = response.getOrderAction(); 
            Iterator itOrderActions = orderActions.iterator(); 
            while(itOrderActions.hasNext()) 
            { 
                OrderAction oa = (OrderAction) itOrderActions.next();
                // Actions without an ID are skipped. An action whose order-action unit cannot be
                // found is only logged, so one missing unit does not fail the whole list.
                if(null!=oa && null!=oa.getID()) {
	                OmOrderActionImpl omOrderAction =
	                		(OmOrderActionImpl) OmOrderActionImpl.getOrderActionByUnitId(oa.getID());
	                if(null!=omOrderAction) { 
	                	DynOrderingAtrsFilter.orderActionUnitToDynAtr(omOrderAction.getDynAtrContainer(), oa);
	                }
	                else {
	                	APILog.getLog("").logMessage(0, 0, 
	                			"TrackingAPIsInterfaceClsImpl::getOrderList ==> OmOrderActionImpl object in is Null for OrderActionID: "+oa.getID());
	                }
                }
            } 
            
	        APILog.getLog("").logResponse("TrackingAPIsInterfaceClsImpl::getOrderList", response);
	        
            return response;
        }
        catch(Exception e)
        {
            APILog.getLog("").logMessage(0,
            		0, "Exception: "+e);
            
            throw new ProcessingException(e);
        } 
        finally
        {
            APILog.getLog("").flush();
            // The nested finally returns the client to the pool even when closing the connection
            // throws ProcessingException.
            try {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException sqle) {
                    throw new ProcessingException("Close DB connection failed", sqle);
                }
            }
            } finally {
            if(client!=null)
            {
	    		APISPController.getController().MakeClientAvailable(client);
            }
            }
        }
	}

	@Override
	public GetAssignedProductListResponse getAssignedProductList(
			GetAssignedProductListRequest parameter, Context context)
			throws ProcessingException {
		// The custom path needs both flags set to 1; for example, retrieveAll 1 with
		// retrieveDetails 0 goes to the inherited implementation instead.
		if(parameter.getretrieveAllAsInt()==1 && parameter.getretrieveDetailsAsInt()==1 ){
		IlSession client = null;
        
        try
        {
            APILog.getLog("").logRequest("getAssignedProductList", parameter, context);
            client = APISPController.getController().
                        GetAvailableClient(true);
			IlSession.setEJBContext(this.ejbContext);
			client.setCurrentIlSession();
			setParametersToSession(client, context);
			GetAssignedProductListResponse response = new GetAssignedProductListResponse();
			
			GetCustomerProductAsDynamicProduct service = 
					(GetCustomerProductAsDynamicProduct) Factory.CreateAnon(GetCustomerProductAsDynamicProduct.class);
			service.setCustomerID(parameter.getcustomerID());
			ErrorCode status = service.execute();
			// A failing inner service is not raised to the caller. The empty response is returned
			// after logging, and finally still releases the client.
			if (ErrorCode.successCN != status) 
			{
				APILog
				.getLog("").logMessage(0, 0,
						"Inner service failed to get the products for customer " + parameter.getcustomerID());
				return response;
			}
			Collection<DynamicProduct> products = service.getProducts();
			// Products are added to the response one by one, in the order the service's collection
			// iterates them.
			for (DynamicProduct prod : products){
				response.addDynamicProduct(prod);
			}
			
	        APILog.getLog("").logResponse("getAssignedProductList", response);
	        
            return response;
        } catch(Exception e)
        {
            APILog.getLog("").logMessage(0,
            		0, "Exception: "+e);
            
            throw new ProcessingException(e);
        }
        finally
        {
            APILog.getLog("").flush();
            if(client!=null)
            {
	    		APISPController.getController().MakeClientAvailable(client);
            }
        }
        }else{
        	return super.getAssignedProductList(parameter, context);
        }
	}

}
