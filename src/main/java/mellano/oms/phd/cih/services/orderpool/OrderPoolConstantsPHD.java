package mellano.oms.phd.cih.services.orderpool;

import mellano.oms.cih.services.orderpool.OrderPoolConstants;

/**
 * Holds constants only; it adds the PHD query name to the inherited set.
 */
public abstract class OrderPoolConstantsPHD extends OrderPoolConstants {
    
    /**
     ** Query Name for obtaining Notifications for all states
     **/
    public static final String NOTIFICATION_ALL_QUERY_PHD = "queryGeneralNotificationByTeamAllPHD";

         
}
