/*
 * Remote interface exposing l7GetOccurrenceNum, which takes a customer, an impacted-subscribers
 * flag, current and pending order lists and an activity date, and returns the calculated
 * occurrence output.
 */
package mellano.oms.cust.simulator;

import mellano.csm3g.exceptions.CMException;

public interface GetOccurrenceNumSimulator  extends javax.ejb.EJBObject {

	public mellano.csm3g.datatypes.CM7OccurrenceCalculationOutput l7GetOccurrenceNum(mellano.csm3g.datatypes.CustomerIdInfo Customer,mellano.csm3g.datatypes.YesNoIndicatorInfo isImpactedSubscribersRe,mellano.csm3g.datatypes.CM7OrderInfo[] CurrentOrdersList,mellano.csm3g.datatypes.CM7OrderInfo[] PendingOrdersList,mellano.csm3g.datatypes.ActivityDateInfo ActivityEffectiveDate) throws  java.rmi.RemoteException,CMException  ;

}
