/*
 * Contract for equipment filters. init binds the service and the request, getCriteriaFields and
 * getComponentList supply the search attributes and candidate maps, and isCriteriaFulfilled checks
 * one equipment map against the request's filters.
 */
package mellano.oms.cust.infra;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.GetEquipmentListInput;

import java.util.List;
import java.util.Map;

public interface SpsComponentFilter {

  public boolean isCriteriaFulfilled(Map<String, Object> equipment, CihFilterInfo[] aFilters, GetEquipmentListInput serviceInput, int aResultSize) throws CihBaseException ;
  
  public void init (InitializerEquipmentDetailsService service, GetEquipmentListInput serviceInput) ;

  public List<Map<String, Object>> getComponentList();

  public List<String> getCriteriaFields();
  
}
