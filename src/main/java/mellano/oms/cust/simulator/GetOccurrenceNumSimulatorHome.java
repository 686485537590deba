/*
 * Home interface whose create() returns a GetOccurrenceNumSimulator remote reference.
 */
package mellano.oms.cust.simulator;

public interface GetOccurrenceNumSimulatorHome  extends javax.ejb.EJBHome {

	public GetOccurrenceNumSimulator create() throws  javax.ejb.CreateException,java.rmi.RemoteException  ;

}
