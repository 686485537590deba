package mellano.oms.cust.simulator.l7SubscriberServices;

import mellano.bl3g.datatypes.CRCustomerActivitiesInfo;
import mellano.bl3g.datatypes.CRCustomerGlobalParamsInfo;
import mellano.bl3g.datatypes.CROfferInfo;
import mellano.bl3g.datatypes.QHeaderInfo;
import mellano.bl3g.exceptions.BillingException;
import mellano.crossabp.datatypes.HLFServicesCreateSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesMoveSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesMoveSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesRenewSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesRenewSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesRestoreSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesRestoreSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateAgreementOnUnitInputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateAgreementOnUnitOutputInfo;
import mellano.crossabp.exceptions.CABPException;
import mellano.crossabp.exceptions.InvalidDataException;
import mellano.csm3g.datatypes.AgreementDistributionInfo;
import mellano.csm3g.datatypes.CM7CreateSubInputInfo;
import mellano.csm3g.datatypes.SubscriberGeneralInfo;
import mellano.csm3g.datatypes.SubscriberIdInfo;
import mellano.csm3g.datatypes.SubscriberServicesUpdateSubscriberInputInfo;
import mellano.csm3g.datatypes.SubscriberServicesUpdateSubscriberOutputInfo;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * <p>
 * Description: l7SubscriberServices Session Javax.ejb.EJBObject of type Stateless Session.
 * </p>
 */
public interface l7SubscriberServices extends EJBObject {

	/**
	 * <p>
	 * Test calling APIs of Layer 7
	 * </p>
	 * @param l7ServicesCreateSubInputInfo
	 * @return HLFServicesCreateSubscriberOutputInfo
	 */
	public HLFServicesCreateSubscriberOutputInfo createSubscriber(CM7CreateSubInputInfo l7ServicesCreateSubInputInfo)
	throws RemoteException, InvalidDataException,
	mellano.gen3g.exceptions.InvalidDataException, CABPException;


	/**
	 * Remote business method. Like every method of an EJBObject, it declares RemoteException. It
	 * declares two distinct InvalidDataException types, the imported crossabp one and the fully
	 * qualified gen3g one, so callers must handle both.
	 */
	public HLFServicesUpdateAgreementOnUnitOutputInfo l7UpdateAgreement(HLFServicesUpdateAgreementOnUnitInputInfo l7UpdateAgreementInput) throws RemoteException, InvalidDataException, mellano.gen3g.exceptions.InvalidDataException, CABPException;


	/**
	 * Follows the same contract as l7UpdateAgreement. It takes the move input and returns the move
	 * output, and reports failures only through the four declared exceptions.
	 */
	public HLFServicesMoveSubscriberOutputInfo l7MoveSubscriber(HLFServicesMoveSubscriberInputInfo l7ServicesMoveSubInput) throws RemoteException, InvalidDataException, mellano.gen3g.exceptions.InvalidDataException, CABPException;


    /**
     * Unlike the other update calls, this one takes and returns the csm3g subscriber types rather
     * than HLFServices types. It still declares the same four exceptions.
     */
    public SubscriberServicesUpdateSubscriberOutputInfo  l7UpdateSubscriber(SubscriberServicesUpdateSubscriberInputInfo l7UpdateSubInput) throws RemoteException, InvalidDataException, mellano.gen3g.exceptions.InvalidDataException, CABPException ;

	/**
	 * <p>
	 * Attempts to renew a subscriber at L7
	 * </p>
	 *
	 * @param renewSubscriberInput
	 * @return mellano.crossabp.datatypes.HLFServicesRenewSubscriberOutputInfo
	 *
	 */

    public HLFServicesRenewSubscriberOutputInfo  l7RenewSubscriber(HLFServicesRenewSubscriberInputInfo renewSubscriberInput) throws RemoteException, InvalidDataException, mellano.gen3g.exceptions.InvalidDataException, CABPException;

	/**
	 * <p>
	 * Attempts to restore a subscriber at L7
	 * </p>
	 *
	 * @param l7RestoreSubInput
     * @param inCmSubInfo
	 * @return HLFServicesRestoreSubscriberOutputInfo
	 *
	 */
	public
    HLFServicesRestoreSubscriberOutputInfo l7RestoreSubscriber(HLFServicesRestoreSubscriberInputInfo l7RestoreSubInput,
    SubscriberGeneralInfo inCmSubInfo) throws RemoteException, InvalidDataException, mellano.gen3g.exceptions.InvalidDataException, CABPException;


	/**
	 * <p>
	 * Send order charge request to initiate the manual charge scenario.
	 * </p>
	 *
	 * @param inCrQheaderInfo
	 * @param inCrOfferInfo
	 * @param inCrCustomerActivitiesInfo
	 * @param inCrCustomerGlobalParamsInfo
	 *
	 * Note:
	 *      Logic for the manual charge scenario. This scenario initiates the
	 *      order charge request.
	 */
	public void l7OrderChargeRequest(QHeaderInfo inCrQheaderInfo,
	  CROfferInfo[] inCrOfferInfo,
	  CRCustomerActivitiesInfo inCrCustomerActivitiesInfo,
	  CRCustomerGlobalParamsInfo inCrCustomerGlobalParamsInfo) throws RemoteException, BillingException;

	/**
	 * <p>
	 * Get Cancelled Subscriber information
	 * </p>
	 *
	 * @param inCmSubscriberIdInfo
	 * @return AgreementDistributionInfo
	 *
	 */
	public AgreementDistributionInfo  getCancelledSubscriberDistribution(SubscriberIdInfo inCmSubscriberIdInfo) throws RemoteException, mellano.gen3g.exceptions.InvalidDataException, InvalidDataException, CABPException;



}
