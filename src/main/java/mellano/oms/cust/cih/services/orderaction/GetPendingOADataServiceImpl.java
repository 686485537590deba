/*
 * Inherits all behaviour of GetPendingOADataService, adding no members.
 */
package mellano.oms.cust.cih.services.orderaction;

import mellano.oms.phd.cih.services.orderaction.GetPendingOADataService;

public class GetPendingOADataServiceImpl extends GetPendingOADataService{
}
