/*
 * Home interface whose create() returns an EstimatedBillServices remote reference.
 */
package mellano.oms.cust.simulator;

public interface EstimatedBillServicesHome  extends javax.ejb.EJBHome {

	public EstimatedBillServices create() throws  javax.ejb.CreateException,java.rmi.RemoteException  ;

}
