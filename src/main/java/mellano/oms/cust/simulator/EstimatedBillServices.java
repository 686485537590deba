/*
 * Remote interface for an estimated bill service: getEstBill takes estimated bill input and
 * returns its output, or fails with RemoteException or BillingException.
 */
package mellano.oms.cust.simulator;

import mellano.bl3g.exceptions.BillingException;

public interface EstimatedBillServices  extends javax.ejb.EJBObject {

	public mellano.crossabp.datatypes.HLFGetEstimatedBillOutputInfo getEstBill(mellano.crossabp.datatypes.HLFGetEstimatedBillInputInfo hLFGetEstimatedBill) throws  java.rmi.RemoteException,BillingException  ;

}
