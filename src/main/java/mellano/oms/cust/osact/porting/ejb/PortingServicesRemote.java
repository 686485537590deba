/*
 * Remote business interface of the porting session bean, exposing the single getAPInformation call
 * whose signature and exceptions match PortingServicesBean's implementation.
 */
package mellano.oms.cust.osact.porting.ejb;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.porting.lib.GetAPInformationInput;
import com.mellano.cih.services.porting.lib.GetAPInformationOutput;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface PortingServicesRemote extends EJBObject
{
	GetAPInformationOutput getAPInformation(ApplicationContext appContext, OrderingContext orderingContext, GetAPInformationInput getAPInformationInput)
			throws RemoteException, CihBaseException;
}
