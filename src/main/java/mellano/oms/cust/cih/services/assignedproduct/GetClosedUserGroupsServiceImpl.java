/*
 * Takes all of its behaviour unchanged from GetClosedUserGroupsServicePHD.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.oms.phd.cih.services.assignedproduct.GetClosedUserGroupsServicePHD;

public class GetClosedUserGroupsServiceImpl extends GetClosedUserGroupsServicePHD {
}
