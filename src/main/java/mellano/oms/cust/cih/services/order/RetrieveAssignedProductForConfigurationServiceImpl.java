/*
 * Treats an item as active only when its final status is AC or SU and, at the same time, its
 * version state is AS or OR.
 */
package mellano.oms.cust.cih.services.order;

import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.order.RetrieveAssignedProductForConfigurationService;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;

public class RetrieveAssignedProductForConfigurationServiceImpl
		extends
		RetrieveAssignedProductForConfigurationService {

	protected boolean isItemActive(ApItem item) {
		return ((item.getFinalStatusVal() == APStatusTP.AC || item.getFinalStatusVal() == APStatusTP.SU) && (item.getVersionStateVal() == APStateTP.AS || item.getVersionStateVal() == APStateTP.OR));
	}

}
