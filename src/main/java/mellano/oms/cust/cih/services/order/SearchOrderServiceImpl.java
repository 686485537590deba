/*
 * Enriches the inherited search-order output. Each returned order gets a technician-scheduling
 * flag and two configuration values, and each of its order actions gets a traceability code, all
 * looked up through ActivityServicesImpl and ConfigItemServices.
 */
package mellano.oms.cust.cih.services.order;

import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.phd.cih.services.order.SearchOrderServicePHD;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.exceptions.CihRunTimeException;
import com.mellano.cih.services.oms.lib.SearchOrderOutput;
import com.mellano.cih.services.order.lib.SearchOrder;
import com.mellano.cih.services.orderaction.lib.SearchOrderAction;

public class SearchOrderServiceImpl extends SearchOrderServicePHD {

	protected SearchOrderOutput searchOrderOutput;

	@Override
	protected Object outputMapping() throws CihBaseException {
		try{
			searchOrderOutput = new SearchOrderOutput();
			searchOrderOutput = (SearchOrderOutput) super.outputMapping();
			SearchOrder[] searchOrderList = searchOrderOutput.getSearchResults();
			/*Enrich each order with scheduler data and each order action with its traceability code*/
			if(null != searchOrderList && searchOrderList.length > 0){
				for(SearchOrder i : searchOrderList ) { 
					String orderid = i.getOrderHeader().getOrderID().getOrderID();
					// Every letter A is removed from the ID before the lookup, so "A123" becomes
					// "123".
					i.setIsScheduleTechnicianRequireX9(ActivityServicesImpl.getInst().isScheduleTechnicianRequiredOnSearchOrder(orderid.replaceAll("A", "")));				
					// Both configuration values are read again for each order, though neither
					// depends on the order.
					i.setCRMX9(ConfigItemServices.getConfigValueByName("CRM_LIC_AGENDADOR_CALL_URL_PARAMETER_CRM"));
					i.setURLX9(ConfigItemServices.getConfigValueByName("CRM_LIC_AGENDADOR_CALL_URL"));
					for(SearchOrderAction soa : i.getSearchOrderAction()){
						String orderActionid = soa.getOrderActionHeader().getOrderActionID().getOrderActionID();
						soa.setTraceabilityCodeX11(ActivityServicesImpl.getInst().getTraceabilityCodeForOrderAction(orderActionid.replaceAll("A", ""))); 
					}
				}
			}
			return searchOrderOutput;
		} catch (CihBaseException be) {
			throw new CihRunTimeException(be);
		} catch (Exception e) {
			throw new CihRunTimeException(e);
		}
	}
	

}
