/*
 * Answers subscriber, agreement and charge-request service calls with made-up results. New
 * subscriber, agreement and offer instance numbers are drawn from a Random, input checks only log
 * what they find, and many query methods return null. getCancelledSubscriberDistribution reads
 * real data: it gets payer and billing IDs through DistributionServicesHelper, loads their event
 * groups in one query through getEGsByParentBillingIDs, and builds charge and event distributions
 * around a primary payer. The move, renew, restore and update calls share two helpers, one that
 * pairs each offer with a re-numbered copy and one that randomly marks offers as closed and
 * reopened. The instance Random and the static retryCounter are the only state kept between calls.
 */
package mellano.oms.cust.simulator.l7SubscriberServices;

import mellano.bl3g.datatypes.CRCustomerActivitiesInfo;
import mellano.bl3g.datatypes.CRCustomerGlobalParamsInfo;
import mellano.bl3g.datatypes.CROfferInfo;
import mellano.bl3g.datatypes.QHeaderInfo;
import mellano.bl3g.exceptions.BillingException;
import mellano.crossabp.datatypes.AgreementServicesUpdateAgreementOnUnitInputInfo;
import mellano.crossabp.datatypes.CABPChargeDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPDistributionInfo;
import mellano.crossabp.datatypes.CABPEventDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPPayChannelDetailsInfo;
import mellano.crossabp.datatypes.HLFServicesCreateSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesMoveSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesMoveSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesRenewSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesRenewSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesRestoreSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesRestoreSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateAgreementOnUnitInputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateAgreementOnUnitOutputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateSubscriberInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesMoveSubscriberInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesRenewCancelledSubscriberInputInfo;
import mellano.crossabp.exceptions.CABPException;
import mellano.crossabp.exceptions.InvalidDataException;
import mellano.csm3g.datatypes.ActivityDateInfo;
import mellano.csm3g.datatypes.AgreementDistributionInfo;
import mellano.csm3g.datatypes.AgreementIdInfo;
import mellano.csm3g.datatypes.BillingArrangementIdInfo;
import mellano.csm3g.datatypes.CM3HLSubscriberServicesCreateNewSubscriberInputInfo;
import mellano.csm3g.datatypes.CM3HLSubscriberServicesCreateNewSubscriberOutputInfo;
import mellano.csm3g.datatypes.CM7CreateSubInputInfo;
import mellano.csm3g.datatypes.CM7ImpactedByTrxInput;
import mellano.csm3g.datatypes.CM7ImpactedByTrxOutput;
import mellano.csm3g.datatypes.CM7OccurrenceCalculationOutput;
import mellano.csm3g.datatypes.CM7OfferInfo;
import mellano.csm3g.datatypes.CM7OrderInfo;
import mellano.csm3g.datatypes.CM7SubInfo;
import mellano.csm3g.datatypes.CM7SubscriberOfferInfo;
import mellano.csm3g.datatypes.CM7ValidationInfo;
import mellano.csm3g.datatypes.ClosedAndReopenedOfferInfo;
import mellano.csm3g.datatypes.CustomerIdInfo;
import mellano.csm3g.datatypes.DatosRespuestaTypeInfo;
import mellano.csm3g.datatypes.EntityIdInfo;
import mellano.csm3g.datatypes.IDOInfo;
import mellano.csm3g.datatypes.IdentificadorNPNODEInfo;
import mellano.csm3g.datatypes.ModalidadOrigenInfo;
import mellano.csm3g.datatypes.MsisdnCrnListTypeInfo;
import mellano.csm3g.datatypes.NewAgreementResultInfo;
import mellano.csm3g.datatypes.OffersComparisonInfo;
import mellano.csm3g.datatypes.ParametrosCNURespAsyncType;
import mellano.csm3g.datatypes.PortIdInfo;
import mellano.csm3g.datatypes.ResultadoConsultaRUTInfo;
import mellano.csm3g.datatypes.ResultadoType;
import mellano.csm3g.datatypes.RutSolicitanteInfo;
import mellano.csm3g.datatypes.RutTitularInfo;
import mellano.csm3g.datatypes.SrvAgrInfo;
import mellano.csm3g.datatypes.SubscriberGeneralInfo;
import mellano.csm3g.datatypes.SubscriberIdInfo;
import mellano.csm3g.datatypes.SubscriberIdsInfo;
import mellano.csm3g.datatypes.SubscriberServicesUpdateSubscriberInputInfo;
import mellano.csm3g.datatypes.SubscriberServicesUpdateSubscriberOutputInfo;
import mellano.csm3g.datatypes.TipoServicoInfo;
import mellano.csm3g.datatypes.YesNoIndicatorInfo;
import mellano.csm3g.exceptions.CMException;
import mellano.csm3g.exceptions.ErrorMessages;
import mellano.epi.appserver.AppServerInfoFactory;
import mellano.epi.datamanager.jdbc.JdbcConnector;
import mellano.epi.error.AssertionException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.session.EpiSessionException;
import mellano.epi.session.InvalidSessionIdException;
import mellano.jutil.messageHandling.MessageRepository;
import mellano.oms.cust.simulator.GetOcurrenceNumSimulatorBean;
import mellano.oms.simulator.AgreementServicesUpdateAgreementOnUnitOutputInfoExt;
import mellano.oms.simulator.CABPDistributionInfoExt;
import mellano.oms.simulator.CABPEventDistributionDetailsInfoExt;
import mellano.oms.simulator.ClosedAndReopenedOfferInfoExt;
import mellano.oms.simulator.DistributionServicesHelper;
import mellano.oms.simulator.HLFServicesRestoreSubscriberOutputInfoExt;
import mellano.oms.simulator.HLFServicesUpdateAgreementOnUnitOutputInfoExt;
import mellano.oms.simulator.SimulatorServiceCls;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class l7SubscriberServicesBean implements SessionBean {

    /**
     * Customer ID that testcustomer fails on two of every three calls, counted across all bean
     * instances through retryCounter.
     */
    private static final String customerIDForRetry = "1682";
    /**
     * Customer ID that testcustomer always reports as not found.
     */
    private static final String customerIDForEntityNotFound = "1681";

    /**
     * One generator per bean instance, used for all subscriber, offer-instance and coin-flip
     * values except in l7UpdateAgreement, which makes its own.
     */
    private Random rand = new Random();

    public l7SubscriberServicesBean() {
    }

    public void ejbCreate() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    /**
     * Set by the container through setSessionContext and only handed back by getSessionContext.
     */
    private SessionContext ejbContext = null;
    /**
     * Used as the exclusive bound of Random.nextInt, so every generated ID falls between 0 and
     * 99,999,998. Values are drawn independently, so the same number can come back on different
     * calls.
     */
    private final static int maxNumberBillingIdCN = 99999999;


    @Override
    public void setSessionContext(SessionContext context) {
        ejbContext = context;
    }

    public SessionContext getSessionContext() {
        return ejbContext;
    }

    /**
     * Static, so all instances share one count. testcustomer increments it only while holding the
     * class lock, and nothing resets it.
     */
    static public int retryCounter = 0;
    static private final Log log = LogManagerFactory.get().find(l7SubscriberServicesBean.class);


    /**
     * Returns output holding only a subscriber ID with a random subscriber number. Nothing from
     * arg is copied into it, so arg is only checked for null.
     */
    public HLFServicesCreateSubscriberOutputInfo createSubscriber(CM7CreateSubInputInfo arg) throws InvalidDataException, mellano.gen3g.exceptions.InvalidDataException, CABPException {
        log.info(">>>createSubscriber: ");
        HLFServicesCreateSubscriberOutputInfo output = new HLFServicesCreateSubscriberOutputInfo();

        // A null argument is the one failure this method reports. l7CreateNewSubscriber catches
        // this exception and returns null.
        if (arg == null) {
            log.info("createSubscriber: parameter HLFServicesCreateSubscriberInputInfo is null");
            throw new InvalidDataException();
        }

        int subscriberID = rand.nextInt(maxNumberBillingIdCN);

        SubscriberIdsInfo subIdsInfo = new SubscriberIdsInfo();
        SubscriberIdInfo subIdInfo = new SubscriberIdInfo();
        subIdInfo.setSubscrNumber(subscriberID);
        subIdInfo.completeNotAssignedData();
        subIdsInfo.setSubscriberId(subIdInfo);
        // Called before the subscriber IDs are set, so the IDs set on the next line are not
        // cleared by it.
        output.setUnAssignedAll();
        output.setSubscriberIdsInfo(subIdsInfo);
        output.completeNotAssignedData();

        return output;
    }

    /**
     * Builds a new agreement result with a random agreement number and echoes the caller's unit
     * channel node ID when one is given. The response holds nothing else.
     */
    public HLFServicesUpdateAgreementOnUnitOutputInfo l7UpdateAgreement(HLFServicesUpdateAgreementOnUnitInputInfo hLFServicesUpdateAgreementOnUnitInputInfo) throws CABPException {
        log.info(">>> l7UpdateAgreement");
        // Only the outer wrapper is checked. The inner update input is used without a null check.
        if (hLFServicesUpdateAgreementOnUnitInputInfo == null) {
            throw new CABPException(new NullPointerException());
        }
        java.util.Random rand = new Random();
        int agreementID = rand.nextInt(maxNumberBillingIdCN);
        HLFServicesUpdateAgreementOnUnitOutputInfoExt hLFServicesUpdateAgreementOnUnitOutputInfo = new HLFServicesUpdateAgreementOnUnitOutputInfoExt();
        AgreementServicesUpdateAgreementOnUnitInputInfo inputInfo = hLFServicesUpdateAgreementOnUnitInputInfo.getAgreementServicesUpdateAgreementOnUnitInputInfo();
        // Drawn first as a fallback. The branch below replaces it with the input's channel node ID
        // whenever the unit ID is present, so a random node ID is returned only when the input
        // carries none.
        int outChNodeId = rand.nextInt(maxNumberBillingIdCN);
        if (!(inputInfo.isUnitIdInfoNull())) {
            outChNodeId = inputInfo.getUnitIdInfo().getChNodeId();
        }
        AgreementServicesUpdateAgreementOnUnitOutputInfoExt agreementServicesUpdateAgreementOnUnitOutputInfo = new AgreementServicesUpdateAgreementOnUnitOutputInfoExt();
        NewAgreementResultInfo newAgreementResultInfo = new NewAgreementResultInfo();
        newAgreementResultInfo.setAgreementNo(agreementID);
        newAgreementResultInfo.getUnitIdInfo().setChNodeId(outChNodeId);

        agreementServicesUpdateAgreementOnUnitOutputInfo.setNewAgreementResultInfo(newAgreementResultInfo);
        hLFServicesUpdateAgreementOnUnitOutputInfo.setAgreementServicesUpdateAgreementOnUnitOutputInfo(agreementServicesUpdateAgreementOnUnitOutputInfo);
        return hLFServicesUpdateAgreementOnUnitOutputInfo;


    }

    /**
     * Keeps the caller's subscriber ID as the previous ID, gives the moved subscriber a random new
     * number, and reports each offer to add as replaced by a copy with a random instance ID.
     */
    public HLFServicesMoveSubscriberOutputInfo l7MoveSubscriber(HLFServicesMoveSubscriberInputInfo arg) {
        log.info(">>> moveSubscriber = ReceiveSubscriberOwnership (IN CM)");

        HLFServicesMoveSubscriberOutputInfo output = new HLFServicesMoveSubscriberOutputInfo();
        String customerID = null;
        MessageRepository msg = null;
        SrvAgrInfo[] offers = null;
        // A null argument is logged but not rejected. The method still returns a random new
        // subscriber ID, with no previous ID and the offer changes marked unassigned.
        if (arg == null)
            log.info("moveSubscriber: parameter HLFServicesMoveSubscriberInputInfo is null");

        SubscriberServicesMoveSubscriberInputInfo subsServices = null;
        OffersComparisonInfo[] offersList = null;
        if (arg != null) {
            subsServices = arg.getSubscriberServicesMoveSubscriberInputInfo();
            try {
                // Validation failures are logged and processing goes on with the same input.
                arg.checkData();
            } catch (mellano.gen3g.exceptions.InvalidDataException ide) {
                log.info("moveSubscriber: Invalid HLFServicesReceiveSubscriberOwnershipInputInfo " + ide.getMessage());
            }
            // Offers are read only when the move details exist. Otherwise offers stays null and
            // createOffersComparisonInfo returns null.
            if (arg.getSubscriberServicesMoveSubscriberInputInfo() != null)
                offers = arg.getSubscriberServicesMoveSubscriberInputInfo().getOffersToAdd();
            offersList = createOffersComparisonInfo(offers);
        }

        int subscriberID = rand.nextInt(maxNumberBillingIdCN);
        SubscriberIdInfo subIdInfo = new SubscriberIdInfo();
        subIdInfo.setSubscrNumber(subscriberID);
        subIdInfo.completeNotAssignedData();
        SubscriberIdsInfo newSubscriberIdInfo = new SubscriberIdsInfo();
        newSubscriberIdInfo.setSubscriberId(subIdInfo);
        SubscriberIdsInfo prevSubscriberIdInfo = new SubscriberIdsInfo();
        // Without move details the previous-ID wrapper is passed on with no subscriber ID set.
        if (subsServices != null)
            prevSubscriberIdInfo.setSubscriberId(subsServices.getSubscriberIdInfo());
        newSubscriberIdInfo.completeNotAssignedData();
        prevSubscriberIdInfo.completeNotAssignedData();
        output.setUnAssignedAll();
        output.setNewSubscriberIdInfo(newSubscriberIdInfo);
        output.setPrevSubscriberIdInfo(prevSubscriberIdInfo);
        // A null list, from missing input or missing offers, is sent as unassigned. An empty
        // offers array gives a zero-length list, which is still set.
        if (offersList != null) {
            output.setSubscriberOffersChanges(offersList);
        } else {
            output.setSubscriberOffersChangesUnAssigned();
        }
        output.completeNotAssignedData();

        return output;
    }

    /**
     * Returns a restore result that can carry only the closed-and-reopened offers, chosen at
     * random from the offers to add in the nested update input. generalInfo is not read.
     */
    public HLFServicesRestoreSubscriberOutputInfo l7RestoreSubscriber(HLFServicesRestoreSubscriberInputInfo arg, SubscriberGeneralInfo generalInfo) {
        log.info(">>>l7RestoreSubscriber = SuspendSubscriber in OMS");
        HLFServicesRestoreSubscriberOutputInfoExt output = new HLFServicesRestoreSubscriberOutputInfoExt();

        if (arg == null) {
            log.info("restoreSubscriber: parameter HLFServicesRestoreSubscriberInputInfo is null");
        }
        // Runs before the optional update output is attached, so that output is kept.
        output.setUnAssignedAll();

        if (arg != null) {

            try {
                arg.checkData();
            } catch (mellano.gen3g.exceptions.InvalidDataException ide) {
                // validation errors are ignored by the simulator
            }

            // Each level of nesting is checked for null. If any level is missing, the response
            // keeps only what setUnAssignedAll left.
            HLFServicesUpdateSubscriberInputInfo updateSubscriberInputInfo = arg.getHLFServicesUpdateSubscriberInputInfo();
            if (updateSubscriberInputInfo != null && updateSubscriberInputInfo.getSubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo() != null) {
                SrvAgrInfo[] offersToAdd = updateSubscriberInputInfo.getSubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo().getOffersToAdd();
                if (offersToAdd != null) {
                    ClosedAndReopenedOfferInfo[] closedAndReopenedOfferInfos = createClosedAndReopenedOfferInfo(offersToAdd);
                    // Null means the coin flips chose no offer, and then no update output is
                    // attached at all.
                    if (closedAndReopenedOfferInfos != null) {
                        SubscriberServicesUpdateSubscriberOutputInfo subscriberOutputInfo = new SubscriberServicesUpdateSubscriberOutputInfo();
                        subscriberOutputInfo.setClosedAndReopenedOffers(closedAndReopenedOfferInfos);
                        output.setSubscriberServicesUpdateSubscriberOutputInfo(subscriberOutputInfo);
                    }
                }

            }
        }


        return output;
    }

    /**
     * Works like l7MoveSubscriber, but reads the subscriber ID and offers to add from the
     * renew-cancelled-subscriber details.
     */
    public HLFServicesRenewSubscriberOutputInfo l7RenewSubscriber(HLFServicesRenewSubscriberInputInfo arg) {
        log.info(">>>l7RenewSubscriber in oms ReestablishSubscriber");

        HLFServicesRenewSubscriberOutputInfo output = new HLFServicesRenewSubscriberOutputInfo();

        if (arg == null)
            log.info("renewSubscriber: parameter HLFServicesRenewSubscriberInputInfo is null");

        SubscriberServicesRenewCancelledSubscriberInputInfo subsServices = null;
        OffersComparisonInfo[] offersList = null;

        if (arg != null) {

            subsServices = arg.getSubscriberServicesRenewCancelledSubscriberInputInfo();
            try {
                arg.checkData();
            } catch (mellano.gen3g.exceptions.InvalidDataException ide) {
                log.info("renewSubscriber: Invalid HLFServicesRenewSubscriberOutputInfo " + ide.getMessage());
            }

            // subsServices is null when the nested details are missing. The null offers then turn
            // into a null comparison list, which is reported as unassigned.
            SrvAgrInfo[] offers = subsServices != null ? subsServices.getOffersToAdd() : null;
            offersList = createOffersComparisonInfo(offers);

        }
        int subscriberID = rand.nextInt(maxNumberBillingIdCN);
        SubscriberIdInfo subIdInfo = new SubscriberIdInfo();
        subIdInfo.setSubscrNumber(subscriberID);
        subIdInfo.completeNotAssignedData();
        SubscriberIdsInfo newSubscriberIdInfo = new SubscriberIdsInfo();
        newSubscriberIdInfo.setSubscriberId(subIdInfo);
        SubscriberIdsInfo prevSubscriberIdInfo = new SubscriberIdsInfo();
        // The previous ID comes straight from the request, and the new ID is always freshly
        // random.
        if (subsServices != null)
            prevSubscriberIdInfo.setSubscriberId(subsServices.getSubscriberIdInfo());
        newSubscriberIdInfo.completeNotAssignedData();
        prevSubscriberIdInfo.completeNotAssignedData();
        output.setUnAssignedAll();
        output.setNewSubscriberIdInfo(newSubscriberIdInfo);
        output.setPrevSubscriberIdInfo(prevSubscriberIdInfo);
        if (offersList != null) {
            output.setSubscriberOffersChanges(offersList);
        } else {
            output.setSubscriberOffersChangesUnAssigned();
        }
        output.completeNotAssignedData();

        return output;
    }

    /**
     * Returns an update result holding only closed-and-reopened offers picked at random from the
     * offers to add. With a null argument it returns an output on which only setUnAssignedAll has
     * been called.
     */
    public SubscriberServicesUpdateSubscriberOutputInfo l7UpdateSubscriber(SubscriberServicesUpdateSubscriberInputInfo arg) {
        log.info(">>> l7UpdateAgreement = updateSubscriber");

        SubscriberServicesUpdateSubscriberOutputInfo subscriberOutputInfo = new SubscriberServicesUpdateSubscriberOutputInfo();

        if (arg == null)
            log.info("updateSubscriber: parameter HLFServicesUpdateSubscriberInputInfo is null");

        subscriberOutputInfo.setUnAssignedAll();

        // The three-level guard also meets the non-null precondition of
        // createClosedAndReopenedOfferInfo.
        if (arg != null && arg.getChangeSubscriberOffersWithRelatedOffersInputInfo() != null && arg.getChangeSubscriberOffersWithRelatedOffersInputInfo().getOffersToAdd() != null) {
            SrvAgrInfo[] offersToAdd = arg.getChangeSubscriberOffersWithRelatedOffersInputInfo().getOffersToAdd();
            ClosedAndReopenedOfferInfo[] closedAndReopenedOfferInfos = createClosedAndReopenedOfferInfo(offersToAdd);
            if (closedAndReopenedOfferInfos != null) {
                subscriberOutputInfo.setClosedAndReopenedOffers(closedAndReopenedOfferInfos);
            }
        }

        return subscriberOutputInfo;
    }


    /**
     * offersToAdd must not be null; both callers check this first. Returns null instead of an
     * empty array when no offer is picked, and callers use that null to skip setting the field.
     */
    private ClosedAndReopenedOfferInfo[] createClosedAndReopenedOfferInfo(SrvAgrInfo[] offersToAdd) {
        List closedAndReopenedOfferInfoList = new ArrayList();
        ClosedAndReopenedOfferInfo[]  closedAndReopenedOfferInfos = null;

        // randomly picks offers that are reported as closed and reopened with a new instance id
        for (int i = 0; i < offersToAdd.length; i++) {
            SrvAgrInfo offerToAdd = offersToAdd[i];
            // Each offer is picked with probability one half, on its own. For example, with three
            // offers and flips true, false, true, the result holds entries for the first and
            // third. With n offers, null comes back with probability 1 in 2^n, and always for an
            // empty array.
            if (rand.nextBoolean()) {
                int oldOfferId = offerToAdd.getOfferInstanceId();
                ClosedAndReopenedOfferInfoExt closedAndReopenedOfferInfo = new ClosedAndReopenedOfferInfoExt();
                closedAndReopenedOfferInfo.setOldOfferInstanceId(oldOfferId);
                // The new instance ID is random and is not compared with the old one or with other
                // new IDs.
                closedAndReopenedOfferInfo.setNewOfferInstanceId(rand.nextInt(maxNumberBillingIdCN));
                closedAndReopenedOfferInfoList.add(closedAndReopenedOfferInfo);
            }
        }


        // The list is raw, so toArray with a typed array is what gives a
        // ClosedAndReopenedOfferInfo[] for the cast. The array is sized exactly to avoid a second
        // allocation.
        if (!closedAndReopenedOfferInfoList.isEmpty()) {
            closedAndReopenedOfferInfos = new ClosedAndReopenedOfferInfo[closedAndReopenedOfferInfoList.size()];
            closedAndReopenedOfferInfos = ((ClosedAndReopenedOfferInfo[])closedAndReopenedOfferInfoList.toArray(closedAndReopenedOfferInfos));
        }
        return closedAndReopenedOfferInfos;
    }

    /**
     * Pairs each input offer with a copy of it that has a random offer instance ID. For example,
     * offers A and B give [(A, A copy), (B, B copy)] in input order, each copy with a new instance
     * number. Null input gives null, and an empty array gives an empty array.
     */
    private OffersComparisonInfo[] createOffersComparisonInfo(SrvAgrInfo[] offers) {
        OffersComparisonInfo[] offersList = null;
        if (offers != null) {
            offersList = new OffersComparisonInfo[offers.length];
            for (int i = 0; i < offers.length; i++) {
                OffersComparisonInfo offersComparisonInfo = new OffersComparisonInfo();
                offersComparisonInfo.setFirstSubSrvAgrInfo(offers[i]);
                // Built through the SrvAgrInfo copy constructor, so changing the instance ID below
                // is done on newOffer and not called on offers[i], which stays in the first slot.
                SrvAgrInfo newOffer = new SrvAgrInfo(offers[i]);
                newOffer.setOfferInstanceId(rand.nextInt(maxNumberBillingIdCN));
                offersComparisonInfo.setSecondSubSrvAgrInfo(newOffer);
                offersList[i] = offersComparisonInfo;

            }
        }
        return offersList;
    }


    // simulates "customer not found", and for the retry customer a failure on two of every three calls
    protected MessageRepository testcustomer(String customerID) {
        // Not-found wins first. Any other ID, including an empty string, returns null, meaning
        // success.
        if (customerID.equals(customerIDForEntityNotFound)) {
            return ErrorMessages.INFRA_CUSTOMER_NOT_FOUND;
        } else if (customerID.equals(customerIDForRetry)) {
            int count;
            // The increment happens under the class lock, so concurrent beans each see a distinct
            // count. The value is then tested outside the lock on the local copy.
            synchronized (l7SubscriberServicesBean.class) {
                count = ++l7SubscriberServicesBean.retryCounter;
            }
            // For the retry customer, calls with counts 1 and 2 fail and count 3 succeeds, then 4
            // and 5 fail and 6 succeeds. The count is shared, so another bean's calls move this
            // sequence forward.
            if ((count % 3) == 0) {
                return null;
            } else {
                return ErrorMessages.INFRA_CUSTOMER_NOT_FOUND;
            }

        }
        return null;
    }

    /**
     * Accepts a charge request and returns nothing. It only checks that the header, customer
     * activities and global parameters are present, throwing BillingException for whichever is
     * missing first, in that order. Content errors are only logged. The offer list is optional.
     */
    public void l7OrderChargeRequest(QHeaderInfo qHeaderInfo, CROfferInfo[] crOfferInfoList, CRCustomerActivitiesInfo crCustomerActivitiesInfo, CRCustomerGlobalParamsInfo crCustomerGlobalParamsInfo) throws mellano.bl3g.exceptions.BillingException {
        log.info("l7OrderChargeRequest: call new API");
        // The header is checked first, so a null header throws before the activities or global
        // parameters are looked at. The offer list is validated only when a header is present.
        if (qHeaderInfo != null) {
            checkQHeaderInfo(qHeaderInfo, "orderChargeRequest");
            if (crOfferInfoList != null)
                checkCROfferInfo(crOfferInfoList, "orderChargeRequest");
        } else {
            log.info("l7OrderChargeRequest: Mandatory parameter QHeaderInfo is null");
            throw new BillingException(new Throwable());
        }
        // A missing activities object throws even when the header and offers passed their logged
        // checks.
        if (crCustomerActivitiesInfo != null) {
            checkCRCustomerActivitiesInfo(crCustomerActivitiesInfo, "orderChargeRequest");
        } else {
            log.info("l7OrderChargeRequest: Mandatory parameter CRCustomerActivitiesInfo is null");
            throw new BillingException(new Throwable());
        }
        if (crCustomerGlobalParamsInfo != null)
            checkCRCustomerGlobalParamsInfo(crCustomerGlobalParamsInfo, "orderChargeRequest");
        else {
            log.info("l7OrderChargeRequest: Mandatory parameter CRCustomerGlobalParamsInfo is null");
            throw new BillingException(new Throwable());
        }
    }

    /**
     * Turns a checkData failure into a log line tagged with the calling method name, so invalid
     * content never stops the caller. The other check helpers below follow the same pattern.
     */
    private void checkQHeaderInfo(QHeaderInfo headerInfo, String method) {
        try {
            headerInfo.checkData();
        } catch (mellano.gen3g.exceptions.InvalidDataException ide) {
            log.info(method + ": Invalid QHeaderInfo " + ide.getMessage());
        }

    }

    /**
     * The try wraps the whole loop, so the first invalid offer ends checking and later offers in
     * the array are not validated. An empty array logs nothing.
     */
    private void checkCROfferInfo(CROfferInfo[] crOfferInfo, String method) {
        try {
            int MAX_CR_OFFER = crOfferInfo.length;
            for (int i = 0; i < MAX_CR_OFFER; i++) {
                crOfferInfo[i].checkData();
            }

        } catch (mellano.gen3g.exceptions.InvalidDataException ide) {
            log.info(method + ": Invalid crOfferInfo " + ide.getMessage());
        }

    }

    private void checkCRCustomerActivitiesInfo(CRCustomerActivitiesInfo crCustomerActivitiesInfo, String method) {
        try {
            crCustomerActivitiesInfo.checkData();
        } catch (mellano.gen3g.exceptions.InvalidDataException ide) {
            log.info(method + ": Invalid crCustomerActivitiesInfo " + ide.getMessage());
        }

    }

    private void checkCRCustomerGlobalParamsInfo(CRCustomerGlobalParamsInfo crCustomerGlobalParamsInfo, String method) {
        try {
            crCustomerGlobalParamsInfo.checkData();
        } catch (mellano.gen3g.exceptions.InvalidDataException ide) {
            log.info(method + ": Invalid crCustomerGlobalParamsInfo " + ide.getMessage());
        }

    }
/**
 * Builds the charge and event distribution of a subscriber. It takes the payer map and the
 * subscriber's root customer, loads the subscriber's pay-channel billing IDs and their event
 * groups, and for each billing ID adds either one event entry per event group or one RS charge
 * entry. Helper and query failures come back wrapped in CABPException.
 */
public mellano.csm3g.datatypes.AgreementDistributionInfo getCancelledSubscriberDistribution(SubscriberIdInfo inputInfo)
                            throws mellano.gen3g.exceptions.InvalidDataException, InvalidDataException, CABPException {
        // The map is loaded before the subscriber is resolved, so a failure here surfaces even for
        // unknown subscribers.
        HashMap<String, DistributionServicesHelper.PayerInfos> payerMap = null;
       try {
            payerMap = DistributionServicesHelper.getPayerInfosMap();
        } catch (Exception e) {
            throw new CABPException(e);
        }
        /** Saving the SubscriberIdInfo identifier that should be an Subscriber Entity CID */
        int subsciberId = inputInfo.getSubscrNumber();

        // Getting the root customer of the subscriber
        String rootCustomerID = null;
        try {
            rootCustomerID = DistributionServicesHelper.getRootCustomerIDBySubscriberID(String.valueOf(subsciberId));

        }
        catch (Exception e) {
            throw new CABPException(e);
        }
        // A root customer missing from the map gives null payerInfos, and that null is passed to
        // every pay-channel factory call below.
        DistributionServicesHelper.PayerInfos payerInfos = payerMap.get(rootCustomerID);

        /** Starting getting the PPs */
        HashMap ppsIDs;
        try {
            // Read later as a raw map whose values are lists of billing-ID strings. The keys are
            // only used to group the billing IDs into one pay channel each.
            ppsIDs = DistributionServicesHelper.getPPsIDsBySubsciberId(subsciberId);
        }
        catch (Exception e) {
            throw new CABPException(e);
        }

        Map<String, CABPPayChannelDetailsInfo> egPayers = new HashMap<String, CABPPayChannelDetailsInfo>();
        /** Preparing Distributions */
        // Charges
        List chargeDistributionDetailsInfoList = new ArrayList();
        // Events
        List eventDistributionDetailsInfoList = new ArrayList();
        // Primary Paying Agreement
        CABPPayChannelDetailsInfo mainUCPayer = null;

        /** Starting getting the EGs */
        // Collecting all billing IDs to look up their EGs
        List<String> billingIDsList = new ArrayList<String>();
        // First pass: flattens every billing ID so the event groups of all of them are loaded with
        // one query instead of one per ID.
        for (Iterator it = ppsIDs.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry)it.next();
            List apIDs = (List)entry.getValue();
            for (Iterator billingIDIt = apIDs.iterator(); billingIDIt.hasNext();) {
                String billingId = (String)billingIDIt.next();
                billingIDsList.add(billingId);
            }
        }
        Map<String, List<EventGroupDBDetails>> egsByBillingIDs = null;
        try {
            // getEGsByParentBillingIDs needs at least one ID, because zero IDs would produce an
            // empty IN list. An empty map stands in for that case and makes every lookup below
            // miss.
            if (!billingIDsList.isEmpty()) {
                egsByBillingIDs = getEGsByParentBillingIDs(billingIDsList);
            } else {
                egsByBillingIDs = Collections.emptyMap();
            }
        } catch (Exception e) {
            throw new CABPException(e);
        }
        // Second pass over the same map. Each key gets its own BOTH pay channel, shared by all
        // charge entries of that key's billing IDs.
        for (Iterator cidIt = ppsIDs.entrySet().iterator(); cidIt.hasNext();) {
            Map.Entry entry = (Map.Entry)cidIt.next();
            List apIDs = (List)entry.getValue();
            CABPPayChannelDetailsInfo payChannelDetailsInfo = DistributionServicesHelper.createCABPPayChannelDetailsInfo("BOTH", payerInfos);

            for (Iterator billingIDIt = apIDs.iterator(); billingIDIt.hasNext();) {
                String billingId = (String)billingIDIt.next();

                // A null or empty list means the billing ID has no event groups and falls through
                // to a charge entry. So every billing ID yields either event entries or exactly
                // one charge entry, never both.
                List<EventGroupDBDetails> egs = egsByBillingIDs.get(billingId);
                if (egs != null && !egs.isEmpty()) {
                    for (Iterator<EventGroupDBDetails> egsIt = egs.iterator(); egsIt.hasNext();) {
                        CABPPayChannelDetailsInfo egPayer = null;
                        EventGroupDBDetails egDetails = egsIt.next();
                        // Pay channels are cached per event group ID for the whole subscriber. The
                        // same event group under two billing IDs reuses one object, and its
                        // payment category comes from the first occurrence.
                        if (egPayers.containsKey(egDetails.id))
                            egPayer = egPayers.get(egDetails.id);
                        else{
                            egPayer = DistributionServicesHelper.createCABPPayChannelDetailsInfo(
                                            egDetails.paymentCategory,payerInfos);
                            egPayers.put(egDetails.id, egPayer);
                        }

                        CABPEventDistributionDetailsInfo eg = createCABPEventDistributionDetailsInfo(billingId, egDetails.id, egPayer);
                        eventDistributionDetailsInfoList.add(eg);
                        // If several event groups are primary, the last one visited wins. If none
                        // is, mainUCPayer stays null and the distribution gets a null primary
                        // payer. For example, billing ID 100 with primary group a and group b,
                        // plus billing ID 200 with none, gives events (100,a) and (100,b), a
                        // charge (200, RS), and a's payer as primary.
                        if (egDetails.isPrimary)
                            mainUCPayer = egPayer;
                    }
                } else {
                    // Setting the ChargeDetails
                    CABPChargeDistributionDetailsInfo chargeDistributionDetailsInfo = DistributionServicesHelper.createChargeDistributionDetailsInfo(
                                                                                                             billingId, payChannelDetailsInfo, "RS");
                    chargeDistributionDetailsInfoList.add(chargeDistributionDetailsInfo);
                }
            }
        }
        // The entity is the subscriber number itself, not the root customer.
        EntityIdInfo entityIdInfo = createEntityIdInfo(subsciberId);
        CABPDistributionInfo customerDistInfo = createCABPDistributionInfo(chargeDistributionDetailsInfoList,
                                                                           eventDistributionDetailsInfoList, mainUCPayer,
                                                                           entityIdInfo, payerInfos);
        AgreementDistributionInfo distributionOutputInfo = new AgreementDistributionInfo();
        distributionOutputInfo.init(customerDistInfo);
        return distributionOutputInfo;
    }

    /**
     * One event-group row from getEGsByParentBillingIDs: the catalog external ID, its payment
     * category, and whether it is flagged primary.
     */
    public static class EventGroupDBDetails {
        private String id;
        private String paymentCategory;
        private boolean isPrimary;


        EventGroupDBDetails(String iID, String iPaymentCategory, String iIsPrimary) {
            this.id = iID;
            this.paymentCategory = iPaymentCategory;
            // Only the exact string "1" counts as primary. Any other value, such as "0" or "Y", is
            // false, and a null value would throw NullPointerException.
            this.isPrimary = iIsPrimary.equals("1");
        }
    }


    /**
     * The billing ID is stored as the offer instance ID, so it must be a decimal string within int
     * range, or Integer.parseInt throws NumberFormatException.
     */
    private CABPEventDistributionDetailsInfo createCABPEventDistributionDetailsInfo(String billingId,
                                                                                    String eventGroupid, CABPPayChannelDetailsInfo egPayer) {
        CABPEventDistributionDetailsInfoExt distributionDetailsInfo = new CABPEventDistributionDetailsInfoExt();
        distributionDetailsInfo.setUnAssignedAll();
        distributionDetailsInfo.setEventGroupItem(eventGroupid);
        distributionDetailsInfo.setTargetPayChannelDetailsInfo(egPayer);
        distributionDetailsInfo.setOfferInstanceId(Integer.parseInt(billingId));
        return distributionDetailsInfo;
    }

    /**
     * Calls setUnAssignedAll before setting the ID so the entity ID set here is not cleared.
     */
    private EntityIdInfo createEntityIdInfo(int subsciberId) {
        EntityIdInfo entityIdInfo = new EntityIdInfo();
        entityIdInfo.setUnAssignedAll();
        entityIdInfo.setEntityId(subsciberId);
        return entityIdInfo;
    }

    /**
     * Wraps the collected entries in one distribution. The arrays are set only for non-empty
     * lists, and otherwise stay as setUnAssignedAll left them. The default one-time and recurring
     * pay channels are two separate BOTH objects built from the same payer data.
     */
    private CABPDistributionInfo createCABPDistributionInfo(List chargeDistributionDetailsInfoList,
                                                            List eventDistributionDetailsInfoList,
                                                            CABPPayChannelDetailsInfo mainUCPayer, EntityIdInfo entityIdInfo,
                                                            DistributionServicesHelper.PayerInfos payerInfos) {
        CABPDistributionInfoExt distributionInfo = new CABPDistributionInfoExt();
        distributionInfo.setUnAssignedAll();
        if (!chargeDistributionDetailsInfoList.isEmpty()){
            CABPChargeDistributionDetailsInfo[] chargeDistributionDetailsInfos = new CABPChargeDistributionDetailsInfo[chargeDistributionDetailsInfoList.size()];
            distributionInfo.setCABPChargeDistributionDetailsInfoArray((CABPChargeDistributionDetailsInfo[])chargeDistributionDetailsInfoList.toArray(chargeDistributionDetailsInfos));
        }
        if (!eventDistributionDetailsInfoList.isEmpty()){
            CABPEventDistributionDetailsInfo[] eventDistributionDetailsInfos = new CABPEventDistributionDetailsInfo[eventDistributionDetailsInfoList.size()];
            distributionInfo.setCABPEventDistributionDetailsInfoArray((CABPEventDistributionDetailsInfo[])eventDistributionDetailsInfoList.toArray(eventDistributionDetailsInfos));
        }        
        distributionInfo.setDefaultOCPayChannelDetailsInfo(DistributionServicesHelper.createCABPPayChannelDetailsInfo("BOTH",
                                                                                                                      payerInfos));
        distributionInfo.setDefaultRCPayChannelDetailsInfo(DistributionServicesHelper.createCABPPayChannelDetailsInfo("BOTH",
                                                                                                                      payerInfos));
        // May be null when no primary event group was found.
        distributionInfo.setPrimaryPayChannelDetailsInfo(mainUCPayer);
        distributionInfo.setEntityIdInfo(entityIdInfo);

        return distributionInfo;
    }


    /**
     * Returns, for each billing ID that has active event groups, the list of those groups without
     * repeats by external ID. Billing IDs with no matching rows are left out of the map, and
     * callers treat a missing key as no event groups. parentBillingIDs must not be empty.
     */
    public static Map<String, List<EventGroupDBDetails>> getEGsByParentBillingIDs(List<String> parentBillingIDs) throws SQLException {
        Map<String, List<EventGroupDBDetails>> resMap = new HashMap<String, List<EventGroupDBDetails>>();
        // Tracks the external IDs already added per billing ID, so that join rows repeating the
        // same event group add it only once.
        Map<String, Set<String>> alreadyHandledEgExtIDsByBillingID = new HashMap<String, Set<String>>();
        int sizeBilling = parentBillingIDs.size();
        StringBuilder sqlStr = new StringBuilder();
        sqlStr.append("SELECT TBCATALOG_ITEM.EXTERNAL_ID, TBEVENT_GROUP.PAYMENT_CATEGORY, ")
              .append("TBEVENT_GROUP.IS_PRIMARY, TBAP_PRICE_PLAN.BILLING_ID FROM TBCATALOG_ITEM, TBAP_ITEM, TBEVENT_GROUP, TBAP_PRICE_PLAN ")
              .append("WHERE TBCATALOG_ITEM.CID = TBAP_ITEM.ITEM_DEF_ID AND TBCATALOG_ITEM.PCVERSION_ID = TBAP_ITEM.ITEM_DEF_VER AND ")
              .append("TBCATALOG_ITEM.CID = TBEVENT_GROUP.CID AND TBCATALOG_ITEM.PCVERSION_ID = TBEVENT_GROUP.PCVERSION_ID AND ")
              .append("TBAP_ITEM.AP_ID_DOMINANT = TBAP_PRICE_PLAN.AP_ID AND TBCATALOG_ITEM.ITEM_TYPE = 'EG' AND ")
              .append("TBAP_ITEM.STATE = 'AS' AND TBAP_ITEM.END_DATE > SYSDATE AND TBAP_PRICE_PLAN.BILLING_ID IN ");
        sqlStr.append("(");
        // Emits one placeholder per ID with comma separators, for example "(?, ?, ?)" for three
        // IDs. Zero IDs would produce "()".
        for (int i = 0; i < sizeBilling; i++) {
            sqlStr.append("?");
            if (i < sizeBilling - 1) {
                sqlStr.append(", ");
            }
        }
        sqlStr.append(")");
        String query = sqlStr.toString();
        PreparedStatement stmt = null;
        Connection conn = null;
        ResultSet rs = null;
        InitialContext ctx = null;
        try {
            ctx = new InitialContext();
            String dataSourceName = SimulatorServiceCls.getdataSourceName();
            DataSource dataSource = (DataSource)ctx.lookup(dataSourceName);
            JdbcConnector jdbcConnector = new JdbcConnector(dataSource);
            // Makes sure an EPI session is current before the connection is taken.
            checkSessionSet();
            conn = jdbcConnector.getConnection();
            stmt = conn.prepareStatement(query);

            // JDBC parameters are 1-based, hence i from 1 and get(i - 1).
            for (int i = 1; i <= sizeBilling; i++) {
                stmt.setString(i, parentBillingIDs.get(i - 1));
            }
            rs = stmt.executeQuery();
            // Column 4 is the billing ID, column 1 the external ID, and columns 2 and 3 the
            // payment category and primary flag, matching the SELECT order.
            while (rs.next()) {
                String billingID = rs.getString(4);
                List<EventGroupDBDetails> egsIDsAndCategories = resMap.get(billingID);

                if (egsIDsAndCategories == null) {
                    egsIDsAndCategories = new ArrayList<EventGroupDBDetails>();
                    resMap.put(billingID, egsIDsAndCategories);
                }
                Set<String> egExtIDs = alreadyHandledEgExtIDsByBillingID.get(billingID);
                if (egExtIDs == null) {
                    egExtIDs = new HashSet<String>();
                    alreadyHandledEgExtIDsByBillingID.put(billingID, egExtIDs);
                }
                String extID = rs.getString(1);
                // The first row for an external ID decides its category and primary flag. The same
                // external ID under a different billing ID is kept in both lists, because the set
                // is per billing ID.
                if (!egExtIDs.contains(extID)) {
                    EventGroupDBDetails egDetails = new EventGroupDBDetails(extID, rs.getString(2), rs.getString(3));
                    egsIDsAndCategories.add(egDetails);
                    egExtIDs.add(extID);
                }
            }
        } catch (NamingException e) {
            log.error(e.getMessage());
            throw new SQLException(e.getMessage(), e);
        } catch (EpiSessionException e) {
            log.error(e.getMessage());
            throw new SQLException(e.getMessage(), e);
        } catch (InvalidSessionIdException e) {
            log.error(e.getMessage());
            throw new SQLException(e.getMessage(), e);
        } finally {
            // A close failure of the statement or result set is remembered rather than thrown at
            // once, so the connection below is still cleaned up and closed first.
            Exception closeFailure = null;
            try {
                try {
                    if (stmt != null)
                        stmt.close();
                    if (rs != null)
                        rs.close();
                } catch (Exception c) {
                    closeFailure = c;
                }
                if (conn != null) {
                    AppServerInfoFactory.get().cleanupConnection(conn);
                    conn.close();
                }
                // Throwing from this finally block replaces any exception already propagating from
                // the try.
                if (closeFailure != null)
                    throw new AssertionException("Unable to close JDBC Statement");
            } finally {
                stmt = null;
                conn = null;
            }

        }
        return resMap;
    }

    /**
     * Creates and installs a session only when none is set, and leaves an existing session
     * untouched.
     */
    private static void checkSessionSet() throws EpiSessionException, InvalidSessionIdException {
        if (!EpiSessionContext.isSessionSet()) {

            EpiSessionContext sess = EpiSessionContext.create();
            sess.setCurrentSession();
        }
    }
    
    /**
     * Returns null for every input.
     */
    public CM3HLSubscriberServicesCreateNewSubscriberOutputInfo l3CreateNewSubscriber(CM3HLSubscriberServicesCreateNewSubscriberInputInfo input) throws RemoteException, CMException {
        return null;
    }

    /**
     * Delegates to createSubscriber and catches every checked exception it declares, printing the
     * stack trace. A null input therefore returns null rather than throwing.
     */
    public HLFServicesCreateSubscriberOutputInfo l7CreateNewSubscriber(CM7CreateSubInputInfo input) throws RemoteException, CMException {
        HLFServicesCreateSubscriberOutputInfo output = null;
        try {
            output = createSubscriber(input);
        } catch (CABPException e) {
            e.printStackTrace();
        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (mellano.gen3g.exceptions.InvalidDataException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Returns null for every input, as do the other query methods below that are not otherwise
     * commented.
     */
    public CM7SubscriberOfferInfo l7GetActiveSubscribersOffersInfo(SubscriberIdInfo subscriberId) throws RemoteException, CMException {
        return null;
    }

    public CM7SubscriberOfferInfo l7GetCancelledSubscribersOffersInfo(SubscriberIdInfo subscriberId) throws RemoteException, CMException {
        return null;
    }

    public CM7ImpactedByTrxOutput l7GetOccurrenceImpactedSubscirbers(CM7ImpactedByTrxInput input, ActivityDateInfo activityDate) throws RemoteException, CMException {
        return null;
    }

    /**
     * Delegates to a new GetOcurrenceNumSimulatorBean on every call and returns its result
     * unchanged, with its exceptions passed through.
     */
    public CM7OccurrenceCalculationOutput l7GetOccurrenceNum(CustomerIdInfo customerId, YesNoIndicatorInfo yesNoIndicator, CM7OrderInfo[] oldOrders, CM7OrderInfo[] newOrders, ActivityDateInfo activityDate) throws RemoteException, CMException {
        GetOcurrenceNumSimulatorBean beanObj = new GetOcurrenceNumSimulatorBean();
        return beanObj.l7GetOccurrenceNum(customerId, yesNoIndicator, oldOrders, newOrders, activityDate);
    }

    public SrvAgrInfo l7GetSubscriberInheritedOfferInfo(SubscriberIdInfo subscriberId, CM7OfferInfo offer) throws RemoteException, CMException {
        return null;
    }

    public CM7SubscriberOfferInfo[] l7GetSubscribersOffersInfoByGLO(AgreementIdInfo agreementId, CM7OfferInfo[] offers) throws RemoteException, CMException {
        return null;
    }

    public CM7SubscriberOfferInfo l7GetSubscribersOffersInfoBySubscriber(SubscriberIdInfo subscriberId) throws RemoteException, CMException {
        return null;
    }

    /**
     * Returns null for every input.
     */
    public CM7ValidationInfo l7validatePostpaidRecharge(CM7SubInfo subInfo, BillingArrangementIdInfo billingArrangementId) throws RemoteException, CMException {
        return null;
    }

    /**
     * Returns null for every input.
     */
    public ResultadoConsultaRUTInfo l7OwnershipAndPendingBalanceQuerySync(IdentificadorNPNODEInfo paramIdentificadorNPNODEInfo,
                                                                          PortIdInfo paramPortIdInfo,
                                                                          IDOInfo paramIDOInfo,
                                                                          RutSolicitanteInfo paramRutSolicitanteInfo,
                                                                          RutTitularInfo paramRutTitularInfo,
                                                                          ModalidadOrigenInfo paramModalidadOrigenInfo,
                                                                          TipoServicoInfo paramTipoServicoInfo,
                                                                          MsisdnCrnListTypeInfo paramMsisdnCrnListTypeInfo)                                                  
                                                                          throws RemoteException, CMException{
        return null;

    }

    /**
     * Returns null for every input.
     */
    public DatosRespuestaTypeInfo l7RUTNumberQueryOfAsyncDonor(IdentificadorNPNODEInfo paramIdentificadorNPNODEInfo,
                                                               PortIdInfo paramPortIdInfo, IDOInfo paramIDOInfo,
                                                               RutSolicitanteInfo paramRutSolicitanteInfo,
                                                               RutTitularInfo paramRutTitularInfo,
                                                               ModalidadOrigenInfo paramModalidadOrigenInfo,
                                                               TipoServicoInfo paramTipoServicoInfo,
                                                               MsisdnCrnListTypeInfo paramMsisdnCrnListTypeInfo)
      throws RemoteException, CMException{
        return null;
    }

    /**
     * Returns null for every input.
     */
    public ResultadoType l7GetDonarModality(ParametrosCNURespAsyncType paramParametrosCNURespAsyncType) throws RemoteException, CMException{
        return null;
    }

}
