/*
 * Overrides the inherited query-name setup so that the notifications service uses the query named
 * by OrderPoolConstantsPHD.NOTIFICATION_ALL_QUERY_PHD.
 */
package mellano.oms.phd.cih.services.orderpool.searchgrids;

import mellano.oms.cih.services.orderpool.searchgrids.GeneralNotificationsService;
import mellano.oms.phd.cih.services.orderpool.OrderPoolConstantsPHD;

/**
 * Implements Notifications Displayer Service (CIH Service)
 */
public class GeneralNotificationsServicePHD extends GeneralNotificationsService {

    protected void initQueryName() {
        setQueryName(OrderPoolConstantsPHD.NOTIFICATION_ALL_QUERY_PHD);
    }

}
