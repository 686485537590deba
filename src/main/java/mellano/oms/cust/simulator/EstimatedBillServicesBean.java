/*
 * Stateless session bean whose remote method getEstBill returns an estimated-bill output built
 * from literal values, not from the request. A call first pushes the session context. It then
 * fills a QEBEstimatedBillInfo with cycle dates and a charge array chosen by a scenario switch.
 * The only request data it reads is the first entity, whose type and id become each charge's
 * service receiver in case 8. Every charge gets its own dynamic-attribute array from
 * initialiseDynAttribute and its own tax items from initialiseTaxItemList; dates come from one
 * shared SimpleDateFormat, and tax amounts from one shared Random.
 */
package mellano.oms.cust.simulator;

import mellano.bl3g.datatypes.ComplexAttributeInfo;
import mellano.bl3g.datatypes.QEBEstimatedBillInfo;
import mellano.bl3g.datatypes.QebChargeInfo;
import mellano.bl3g.datatypes.QebEntityInfo;
import mellano.bl3g.datatypes.QebTaxItemInfo;
import mellano.bl3g.exceptions.BillingException;
import mellano.crossabp.datatypes.HLFGetEstimatedBillInputInfo;
import mellano.crossabp.datatypes.HLFGetEstimatedBillOutputInfo;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionNotActiveException;
import mellano.epi.session.EpiStatelessSessionBean;
import mellano.epi.session.InvalidSessionIdException;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * @ejb.bean name = "EstimatedBillServices"
 *           display-name =  "EstimatedBillServices"
 *           description = "EstimatedBillServices"
 *           type = "Stateless"
 *           jndi-name = "EstimatedBillServices"
 * @ejb.home generate = "local,remote"
 *           local-extends = "javax.ejb.EJBLocalHome"
 *           extends = "javax.ejb.EJBHome"
 *           local-class = "mellano.oms.cust.simulator.EstimatedBillServicesLocalHome"
 *           remote-class = "mellano.oms.cust.simulator.EstimatedBillServicesHome"
 * @ejb.interface local-extends = "javax.ejb.EJBLocalObject"
 *                extends = "javax.ejb.EJBObject"
 *                local-class = "mellano.oms.cust.simulator.EstimatedBillServicesLocal"
 *                remote-class = "mellano.oms.cust.simulator.EstimatedBillServices"
 */

public class EstimatedBillServicesBean extends EpiStatelessSessionBean {

		private static final long serialVersionUID = 1L;
		/**
		 * Pseudo-random generator shared by getDouble and getLong. Every tax item draws fresh
		 * values from it, so two charges built in the same call normally carry different tax
		 * amounts and repeated calls never give identical tax figures.
		 */
		private Random rand=new Random();
		private Date date = new Date();
		/**
		 * Single formatter using a month/day/four-digit-year pattern that parses every date
		 * literal in this class, in both getEstBill and initialiseTaxItemList. A literal that does
		 * not match the pattern raises ParseException, and each caller turns that into a null
		 * result.
		 */
		private SimpleDateFormat dateFormat = new SimpleDateFormat(
				"MM/dd/yyyy");
		private Calendar clndr;
		/**
		 * Length of the array initialiseTaxItemList returns. That method writes indexes 0 and 1
		 * directly, so this value must stay at least 2 or those writes fail with an index error.
		 */
		private final static int TAX_ITEM_LIST_MAX = 2;
		/**
		 * Length of the charge array built in getEstBill. Case 8 writes every index from 0 to 11,
		 * so the value must stay at least 12 for that branch to complete.
		 */
		private final static int MAX_CHARGES_INFO = 12;
		/**
		 * Length of each dynamic-attribute array. initialiseDynAttribute writes names and values
		 * up to index 17, so the value must stay at least 18.
		 */
		private final static int DYNAMIC_ATTR_MAX = 18;
		private final static Log log =
			LogManagerFactory.get().find(EstimatedBillServicesBean.class);
		 
	    /**
	     * Container creation callback with an empty body; the fields it might prepare are already
	     * set by their declarations when the instance is constructed.
	     */
	    public void ejbCreate() {

	    }
	    
	    /**
	     * No-argument constructor that only calls the EpiStatelessSessionBean constructor. The
	     * field initialisers run after super() returns, so rand and dateFormat exist before any
	     * business method is invoked.
	     */
	    public EstimatedBillServicesBean() {
	        super();
	    }
	
		/**
		 * 
		 * Returns a dummy estimated bill built for the selected scenario.
		 * 
		 * @ejb.interface-method view-type = "remote"
		 * @ejb.permission role-name = "service"
		 */
		public HLFGetEstimatedBillOutputInfo getEstBill(HLFGetEstimatedBillInputInfo getEstimatedBillInput)
		throws RemoteException, BillingException
		{


				// The session context is pushed before any response object is built. If the
				// session is not active or its id is invalid, that exception is wrapped in
				// BillingException, so callers see only the declared checked exceptions and
				// nothing else runs.
				try {
					pushEpiSessionContext();
				} catch (EpiSessionNotActiveException e) {
					throw new BillingException(e);
				} catch (InvalidSessionIdException e) {
					throw new BillingException(e);
				}

			// Output wrapper returned to the caller. It receives the bill only after the try block
			// below completes without a ParseException.
			HLFGetEstimatedBillOutputInfo getEstimatedBillOutput =
      	new HLFGetEstimatedBillOutputInfo();
		
			// Bill body that collects request id, cycle dates and the charge list; it is attached
			// to the output only on the success path at the end of the method.
			QEBEstimatedBillInfo ebResponse = new QEBEstimatedBillInfo();
				// Every dateFormat.parse call in the scenario branches sits inside this one try,
				// so a single literal that fails to parse anywhere abandons the whole response and
				// the method returns null.
				try
				{
						//set dummy response
						ebResponse.setRequestId("requestId1");
						// Cycle start and end dates are parsed from literals with the shared
						// month/day/year pattern and do not depend on any input field.
						ebResponse.setCycleStartDate(dateFormat.parse("01/25/2009"));
						ebResponse.setCycleEndDate(dateFormat.parse("05/31/2009"));

						// These getters dereference the input, so getEstimatedBillInput must not
						// be null; a null argument fails here with a NullPointerException. Their
						// return values are not kept.
						getEstimatedBillInput.getQpheaderinfo();
						getEstimatedBillInput.getQebbainfo();

						// Entity list taken from the request. Only the case 8 branch reads it, and
						// only its first element, after checking that the array is non-null and
						// non-empty.
						QebEntityInfo[] entityOfferList =
						    getEstimatedBillInput.getQebentityinfo();

					 // Lookup tables for the charge fields; each branch picks entries by index.
					 // For example most charges use effDatesArr[0], while case 4 uses
					 // effDatesArr[2] and case 7 uses effDatesArr[3].
					 String[] effDatesArr = {"05/31/2009", "06/30/2009", "07/31/2009", "08/30/2009"};
					 String[] rcEffDatesArr = {"05/15/2009", "01/25/2009"};
					 String[] rcExpDatesArr = {"05/15/2009", "07/15/2009", "08/15/2009"};
					 // rcType and rcFreq hold the encoded bytes of one-letter strings. Only index
					 // 0 is read, giving the single byte that the charge's byte-typed setters
					 // take.
					 byte[] rcType = ("D").getBytes();
					 byte[] rcFreq = ("M").getBytes();
					 String[] revenueCd = {"RC","OC"};
					 // offerInst holds the values 1 to 5 at indexes 0 to 4, so offerInst[3] yields
					 // instance 4. Case 8 reaches instance 6 with a literal because the table
					 // stops at 5.
					 int[] rateSeqNum = {10, 11, 12, 13};
					 int[] offerInst = {1, 2, 3, 4, 5};
					 // rcGenFreq has two entries, 1 at index 0 and 3 at index 1. rcFreqMul has the
					 // single entry 1, which every charge that sets a multiplier uses.
					 short[] rcGenFreq = {1, 3};
					 short[] rcFreqMul = {1};

					//current scenario is 8

					int scenario = 8;

					//Setting charge info
					QebChargeInfo[] chargeInfoList = new QebChargeInfo[MAX_CHARGES_INFO];
  				// All twelve slots are constructed before the switch, so every element of the
  				// array passed to setChargesList is non-null. Branches that fill fewer charges,
  				// such as case 6 with two, still hand over twelve entries, the unfilled ones in
  				// their constructed default state.
  				for(int i = 0; i < MAX_CHARGES_INFO; i++)
  					chargeInfoList[i] = new QebChargeInfo();

					// The branch is chosen by the local scenario, assigned 8 just above, so the
					// case 8 branch supplies the charges. There is no default branch, so any value
					// outside 1 to 8 would leave the charge list unset on ebResponse.
					switch(scenario)
					{
							// Four charges on offer instances 1 and 2. Only the first has an RC
							// expiration date, and all four use the receiver type byte of "S" and
							// id 1234 as literals rather than request data.
							case 1:

									//setting first charge
									chargeInfoList[0].setOfferInstance(offerInst[0]);
									chargeInfoList[0].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									// The first charge pairs effective amount -20 with RC amount
									// 40; the second and third pair 10 and 20 with RC amount 20
									// each.
									chargeInfoList[0].setEffectiveAmount(-20);
									chargeInfoList[0].setRateSeqNumber(rateSeqNum[0]);
									chargeInfoList[0].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[1]));
									chargeInfoList[0].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[0].setRcType(rcType[0]);
									chargeInfoList[0].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[0].setRcFrequency(rcFreq[0]);
									chargeInfoList[0].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[0].setRcAmount(40);
									chargeInfoList[0].setOfferId(1003);
									chargeInfoList[0].setRevenueCode(revenueCd[0]);
									chargeInfoList[0].setServiceReceiverType(("S").getBytes()[0]);
									chargeInfoList[0].setServiceReceiverId(1234);

									// The first two charges pass "Y" and the last two "N";
									// initialiseDynAttribute stores that argument as the promotion
									// indicator value at attribute index 5.
									chargeInfoList[0].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[0].setTaxItemList(initialiseTaxItemList());

									//setting second charge
									chargeInfoList[1].setOfferInstance(offerInst[1]);
									chargeInfoList[1].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[1].setEffectiveAmount(10);
									chargeInfoList[1].setRateSeqNumber(rateSeqNum[1]);
									chargeInfoList[1].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[1].setRcType(rcType[0]);
									chargeInfoList[1].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[1].setRcFrequency(rcFreq[0]);
									chargeInfoList[1].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[1].setRcAmount(20);
									chargeInfoList[1].setOfferId(1053);
									chargeInfoList[1].setRevenueCode(revenueCd[0]);
									chargeInfoList[1].setServiceReceiverType(("S").getBytes()[0]);
									chargeInfoList[1].setServiceReceiverId(1234);
									chargeInfoList[1].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[1].setTaxItemList(initialiseTaxItemList());

									//setting third charge
									chargeInfoList[2].setOfferInstance(offerInst[1]);
									chargeInfoList[2].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[2].setEffectiveAmount(20);
									chargeInfoList[2].setRateSeqNumber(rateSeqNum[1]);
									chargeInfoList[2].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[2].setRcType(rcType[0]);
									chargeInfoList[2].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[2].setRcFrequency(rcFreq[0]);
									chargeInfoList[2].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[2].setRcAmount(20);
									chargeInfoList[2].setOfferId(1053);
									chargeInfoList[2].setRevenueCode(revenueCd[0]);
									chargeInfoList[2].setServiceReceiverType(("S").getBytes()[0]);
									chargeInfoList[2].setServiceReceiverId(1234);
									chargeInfoList[2].setDynamicAttributes(initialiseDynAttribute("N"));
									chargeInfoList[2].setTaxItemList(initialiseTaxItemList());

									//setting fourth charge
									chargeInfoList[3].setOfferInstance(offerInst[1]);
									chargeInfoList[3].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[3].setEffectiveAmount(5);
									chargeInfoList[3].setRateSeqNumber(rateSeqNum[1]);
									chargeInfoList[3].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									// The fourth charge sets no RC type, frequencies or RC amount
									// and uses revenueCd[1], so those fields keep whatever the
									// QebChargeInfo constructor left in them.
									chargeInfoList[3].setOfferId(1053);
									chargeInfoList[3].setRevenueCode(revenueCd[1]);
									chargeInfoList[3].setServiceReceiverType(("S").getBytes()[0]);
									chargeInfoList[3].setServiceReceiverId(1234);
									chargeInfoList[3].setDynamicAttributes(initialiseDynAttribute("N"));
									chargeInfoList[3].setTaxItemList(initialiseTaxItemList());

									ebResponse.setChargesList(chargeInfoList);
									break;

							// Three charges, all on offer instance 2 with rate sequence 12 and
							// offer 1053. No service receiver is set anywhere in this branch.
							case 2:

									//setting first charge
									chargeInfoList[0].setOfferInstance(offerInst[1]);
									chargeInfoList[0].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[0].setEffectiveAmount(-20);
									chargeInfoList[0].setRateSeqNumber(rateSeqNum[2]);
									chargeInfoList[0].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[1]));
									// Only the first charge of this branch gets an RC expiration
									// date; its effective amount is -20 against RC amount 40.
									chargeInfoList[0].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[0].setRcType(rcType[0]);
									chargeInfoList[0].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[0].setRcFrequency(rcFreq[0]);
									chargeInfoList[0].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[0].setRcAmount(40);
									chargeInfoList[0].setOfferId(1053);
									chargeInfoList[0].setRevenueCode(revenueCd[0]);
									chargeInfoList[0].setDynamicAttributes(initialiseDynAttribute("N"));
									chargeInfoList[0].setTaxItemList(initialiseTaxItemList());

									//setting second charge
									chargeInfoList[1].setOfferInstance(offerInst[1]);
									chargeInfoList[1].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[1].setEffectiveAmount(15);
									chargeInfoList[1].setRateSeqNumber(rateSeqNum[2]);
									chargeInfoList[1].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[1].setRcType(rcType[0]);
									chargeInfoList[1].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[1].setRcFrequency(rcFreq[0]);
									chargeInfoList[1].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[1].setRcAmount(30);
									chargeInfoList[1].setOfferId(1053);
									chargeInfoList[1].setRevenueCode(revenueCd[0]);
									chargeInfoList[1].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[1].setTaxItemList(initialiseTaxItemList());

									//setting third charge
									chargeInfoList[2].setOfferInstance(offerInst[1]);
									chargeInfoList[2].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[2].setEffectiveAmount(30);
									chargeInfoList[2].setRateSeqNumber(rateSeqNum[2]);
									chargeInfoList[2].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[2].setRcType(rcType[0]);
									chargeInfoList[2].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[2].setRcFrequency(rcFreq[0]);
									chargeInfoList[2].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[2].setRcAmount(30);
									chargeInfoList[2].setOfferId(1053);
									chargeInfoList[2].setRevenueCode(revenueCd[0]);
									chargeInfoList[2].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[2].setTaxItemList(initialiseTaxItemList());

									ebResponse.setChargesList(chargeInfoList);
									break;

							// Four charges on offer instance 2, each with effective and RC amount
							// 30 except the first, whose effective amount is 15. Only the last one
							// passes "N" as promotion indicator.
							case 3:

									//setting first charge
									chargeInfoList[0].setOfferInstance(offerInst[1]);
									chargeInfoList[0].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[0].setEffectiveAmount(15);
									chargeInfoList[0].setRateSeqNumber(rateSeqNum[2]);
									chargeInfoList[0].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[0].setRcType(rcType[0]);
									chargeInfoList[0].setRcGenerationFreq(rcGenFreq[2]);
									chargeInfoList[0].setRcFrequency(rcFreq[0]);
									chargeInfoList[0].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[0].setRcAmount(30);
									chargeInfoList[0].setOfferId(1053);
									chargeInfoList[0].setRevenueCode(revenueCd[0]);
									chargeInfoList[0].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[0].setTaxItemList(initialiseTaxItemList());

									//setting second charge
									chargeInfoList[1].setOfferInstance(offerInst[1]);
									chargeInfoList[1].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[1].setEffectiveAmount(30);
									chargeInfoList[1].setRateSeqNumber(rateSeqNum[2]);
									chargeInfoList[1].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[1].setRcType(rcType[0]);
									chargeInfoList[1].setRcGenerationFreq(rcGenFreq[2]);
									chargeInfoList[1].setRcFrequency(rcFreq[0]);
									chargeInfoList[1].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[1].setRcAmount(30);
									chargeInfoList[1].setOfferId(1053);
									chargeInfoList[1].setRevenueCode(revenueCd[0]);
									chargeInfoList[1].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[1].setTaxItemList(initialiseTaxItemList());

									//setting third charge
									chargeInfoList[2].setOfferInstance(offerInst[1]);
									chargeInfoList[2].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[2].setEffectiveAmount(30);
									chargeInfoList[2].setRateSeqNumber(rateSeqNum[2]);
									chargeInfoList[2].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[2].setRcType(rcType[0]);
									chargeInfoList[2].setRcGenerationFreq(rcGenFreq[2]);
									chargeInfoList[2].setRcFrequency(rcFreq[0]);
									chargeInfoList[2].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[2].setRcAmount(30);
									chargeInfoList[2].setOfferId(1053);
									chargeInfoList[2].setRevenueCode(revenueCd[0]);
									chargeInfoList[2].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[2].setTaxItemList(initialiseTaxItemList());

									//setting fourth charge
									chargeInfoList[3].setOfferInstance(offerInst[1]);
									chargeInfoList[3].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[3].setEffectiveAmount(30);
									chargeInfoList[3].setRateSeqNumber(rateSeqNum[2]);
									chargeInfoList[3].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[3].setRcType(rcType[0]);
									chargeInfoList[3].setRcGenerationFreq(rcGenFreq[2]);
									chargeInfoList[3].setRcFrequency(rcFreq[0]);
									chargeInfoList[3].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[3].setRcAmount(30);
									chargeInfoList[3].setOfferId(1053);
									chargeInfoList[3].setRevenueCode(revenueCd[0]);
									chargeInfoList[3].setDynamicAttributes(initialiseDynAttribute("N"));
									chargeInfoList[3].setTaxItemList(initialiseTaxItemList());

									ebResponse.setChargesList(chargeInfoList);
									break;

							// Two charges dated from effDatesArr[2] with RC expiration from
							// rcExpDatesArr[1]. Both carry negative effective amounts, -15 and
							// -30, against an RC amount of 30.
							case 4:
								//setting first charge
								chargeInfoList[0].setOfferInstance(offerInst[1]);
								chargeInfoList[0].setChargeEffectiveDate(dateFormat.parse(effDatesArr[2]));
								chargeInfoList[0].setEffectiveAmount(-15);
								chargeInfoList[0].setRateSeqNumber(rateSeqNum[2]);
								chargeInfoList[0].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
								chargeInfoList[0].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[1]));
								chargeInfoList[0].setRcType(rcType[0]);
								chargeInfoList[0].setRcGenerationFreq(rcGenFreq[2]);
								chargeInfoList[0].setRcFrequency(rcFreq[0]);
								chargeInfoList[0].setRcFreqMultiplier(rcFreqMul[0]);
								chargeInfoList[0].setRcAmount(30);
								chargeInfoList[0].setOfferId(1053);
								chargeInfoList[0].setRevenueCode(revenueCd[0]);
								chargeInfoList[0].setDynamicAttributes(initialiseDynAttribute("Y"));
								chargeInfoList[0].setTaxItemList(initialiseTaxItemList());

								//setting second charge
								chargeInfoList[1].setOfferInstance(offerInst[1]);
								chargeInfoList[1].setChargeEffectiveDate(dateFormat.parse(effDatesArr[2]));
								chargeInfoList[1].setEffectiveAmount(-30);
								chargeInfoList[1].setRateSeqNumber(rateSeqNum[2]);
								chargeInfoList[1].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
								chargeInfoList[1].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[1]));
								chargeInfoList[1].setRcType(rcType[0]);
								chargeInfoList[1].setRcGenerationFreq(rcGenFreq[2]);
								chargeInfoList[1].setRcFrequency(rcFreq[0]);
								chargeInfoList[1].setRcFreqMultiplier(rcFreqMul[0]);
								chargeInfoList[1].setRcAmount(30);
								chargeInfoList[1].setOfferId(1053);
								chargeInfoList[1].setRevenueCode(revenueCd[0]);
								// The second charge passes "N", so its promotion indicator
								// attribute differs from the first.
								chargeInfoList[1].setDynamicAttributes(initialiseDynAttribute("N"));
								chargeInfoList[1].setTaxItemList(initialiseTaxItemList());

								ebResponse.setChargesList(chargeInfoList);
								break;


						  // Four charges split across offer instances 4 and 5, that is
						  // offerInst[3] and offerInst[4]. The two on offer 1054 carry negative
						  // values: effective -1 and -2, RC -2 each.
						  case 5:

								//setting first charge
								chargeInfoList[0].setOfferInstance(offerInst[3]);
								chargeInfoList[0].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
								chargeInfoList[0].setEffectiveAmount(10);
								chargeInfoList[0].setRateSeqNumber(rateSeqNum[3]);
								chargeInfoList[0].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
								chargeInfoList[0].setRcType(rcType[0]);
								chargeInfoList[0].setRcGenerationFreq(rcGenFreq[0]);
								chargeInfoList[0].setRcFrequency(rcFreq[0]);
								chargeInfoList[0].setRcFreqMultiplier(rcFreqMul[0]);
								chargeInfoList[0].setRcAmount(20);
								chargeInfoList[0].setOfferId(1053);
								chargeInfoList[0].setRevenueCode(revenueCd[0]);
								chargeInfoList[0].setDynamicAttributes(initialiseDynAttribute("Y"));
								chargeInfoList[0].setTaxItemList(initialiseTaxItemList());

								//setting second charge
								chargeInfoList[1].setOfferInstance(offerInst[3]);
								chargeInfoList[1].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
								chargeInfoList[1].setEffectiveAmount(20);
								chargeInfoList[1].setRateSeqNumber(rateSeqNum[3]);
								chargeInfoList[1].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
								chargeInfoList[1].setRcType(rcType[0]);
								chargeInfoList[1].setRcGenerationFreq(rcGenFreq[0]);
								chargeInfoList[1].setRcFrequency(rcFreq[0]);
								chargeInfoList[1].setRcFreqMultiplier(rcFreqMul[0]);
								chargeInfoList[1].setRcAmount(20);
								chargeInfoList[1].setOfferId(1053);
								chargeInfoList[1].setRevenueCode(revenueCd[0]);
								chargeInfoList[1].setDynamicAttributes(initialiseDynAttribute("Y"));
								chargeInfoList[1].setTaxItemList(initialiseTaxItemList());


								//setting third charge
								chargeInfoList[2].setOfferInstance(offerInst[4]);
								chargeInfoList[2].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
								chargeInfoList[2].setEffectiveAmount(-1);
								chargeInfoList[2].setRateSeqNumber(rateSeqNum[3]);
								chargeInfoList[2].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
								chargeInfoList[2].setRcType(rcType[0]);
								chargeInfoList[2].setRcGenerationFreq(rcGenFreq[0]);
								chargeInfoList[2].setRcFrequency(rcFreq[0]);
								chargeInfoList[2].setRcFreqMultiplier(rcFreqMul[0]);
								chargeInfoList[2].setRcAmount(-2);
								chargeInfoList[2].setOfferId(1054);
								chargeInfoList[2].setRevenueCode(revenueCd[0]);
								chargeInfoList[2].setDynamicAttributes(initialiseDynAttribute("Y"));
								chargeInfoList[2].setTaxItemList(initialiseTaxItemList());

								//setting fourth charge
								chargeInfoList[3].setOfferInstance(offerInst[4]);
								chargeInfoList[3].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
								chargeInfoList[3].setEffectiveAmount(-2);
								chargeInfoList[3].setRateSeqNumber(rateSeqNum[3]);
								chargeInfoList[3].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
								chargeInfoList[3].setRcType(rcType[0]);
								chargeInfoList[3].setRcGenerationFreq(rcGenFreq[0]);
								chargeInfoList[3].setRcFrequency(rcFreq[0]);
								chargeInfoList[3].setRcFreqMultiplier(rcFreqMul[0]);
								chargeInfoList[3].setRcAmount(-2);
								chargeInfoList[3].setOfferId(1054);
								chargeInfoList[3].setRevenueCode(revenueCd[0]);
								chargeInfoList[3].setDynamicAttributes(initialiseDynAttribute("N"));
								chargeInfoList[3].setTaxItemList(initialiseTaxItemList());

								ebResponse.setChargesList(chargeInfoList);
								break;

							// Two charges with zero effective amount, dated from effDatesArr[1],
							// using rcGenFreq[1], which is 3. The second is on offer 1054 with RC
							// amount -2.
							case 6:

								//setting first charge
								chargeInfoList[0].setOfferInstance(offerInst[3]);
								chargeInfoList[0].setChargeEffectiveDate(dateFormat.parse(effDatesArr[1]));
								chargeInfoList[0].setEffectiveAmount(0);
								chargeInfoList[0].setRateSeqNumber(rateSeqNum[3]);
								chargeInfoList[0].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
								chargeInfoList[0].setRcType(rcType[0]);
								chargeInfoList[0].setRcGenerationFreq(rcGenFreq[1]);
								chargeInfoList[0].setRcFrequency(rcFreq[0]);
								chargeInfoList[0].setRcFreqMultiplier(rcFreqMul[0]);
								chargeInfoList[0].setRcAmount(20);
								chargeInfoList[0].setOfferId(1053);
								chargeInfoList[0].setRevenueCode(revenueCd[0]);
								chargeInfoList[0].setDynamicAttributes(initialiseDynAttribute("Y"));
								chargeInfoList[0].setTaxItemList(initialiseTaxItemList());


								//setting second charge
								chargeInfoList[1].setOfferInstance(offerInst[4]);
								chargeInfoList[1].setChargeEffectiveDate(dateFormat.parse(effDatesArr[1]));
								chargeInfoList[1].setEffectiveAmount(0);
								chargeInfoList[1].setRateSeqNumber(rateSeqNum[3]);
								chargeInfoList[1].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
								chargeInfoList[1].setRcType(rcType[0]);
								chargeInfoList[1].setRcGenerationFreq(rcGenFreq[1]);
								chargeInfoList[1].setRcFrequency(rcFreq[0]);
								chargeInfoList[1].setRcFreqMultiplier(rcFreqMul[0]);
								chargeInfoList[1].setRcAmount(-2);
								chargeInfoList[1].setOfferId(1054);
								chargeInfoList[1].setRevenueCode(revenueCd[0]);
								chargeInfoList[1].setDynamicAttributes(initialiseDynAttribute("N"));
								chargeInfoList[1].setTaxItemList(initialiseTaxItemList());

								ebResponse.setChargesList(chargeInfoList);
						  	break;

						  // Two charges dated from effDatesArr[3] with RC expiration from
						  // rcExpDatesArr[2]. The first is -10 effective on offer 1053; the second
						  // is effective 1 with RC -2 on offer 1054.
						  case 7:

								//setting first charge
								chargeInfoList[0].setOfferInstance(offerInst[3]);
								chargeInfoList[0].setChargeEffectiveDate(dateFormat.parse(effDatesArr[3]));
								chargeInfoList[0].setEffectiveAmount(-10);
								chargeInfoList[0].setRateSeqNumber(rateSeqNum[3]);
								chargeInfoList[0].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
								chargeInfoList[0].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[2]));
								chargeInfoList[0].setRcType(rcType[0]);
								chargeInfoList[0].setRcGenerationFreq(rcGenFreq[0]);
								chargeInfoList[0].setRcFrequency(rcFreq[0]);
								chargeInfoList[0].setRcFreqMultiplier(rcFreqMul[0]);
								chargeInfoList[0].setRcAmount(20);
								chargeInfoList[0].setOfferId(1053);
								chargeInfoList[0].setRevenueCode(revenueCd[0]);
								chargeInfoList[0].setDynamicAttributes(initialiseDynAttribute("Y"));
								chargeInfoList[0].setTaxItemList(initialiseTaxItemList());


								//setting second charge
								chargeInfoList[1].setOfferInstance(offerInst[4]);
								chargeInfoList[1].setChargeEffectiveDate(dateFormat.parse(effDatesArr[3]));
								chargeInfoList[1].setEffectiveAmount(1);
								chargeInfoList[1].setRateSeqNumber(rateSeqNum[3]);
								chargeInfoList[1].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
								chargeInfoList[1].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[2]));
								chargeInfoList[1].setRcType(rcType[0]);
								chargeInfoList[1].setRcGenerationFreq(rcGenFreq[0]);
								chargeInfoList[1].setRcFrequency(rcFreq[0]);
								chargeInfoList[1].setRcFreqMultiplier(rcFreqMul[0]);
								chargeInfoList[1].setRcAmount(-2);
								chargeInfoList[1].setOfferId(1054);
								chargeInfoList[1].setRevenueCode(revenueCd[0]);
								chargeInfoList[1].setDynamicAttributes(initialiseDynAttribute("N"));
								chargeInfoList[1].setTaxItemList(initialiseTaxItemList());

								ebResponse.setChargesList(chargeInfoList);
						  	break;

						  // The branch taken, since scenario is 8. It fills all twelve slots as
						  // six pairs with offer ids 1053 to 1058 and offer instances 1 to 6.
						  // Every charge carries RC effective date rcEffDatesArr[0] and RC
						  // expiration rcExpDatesArr[0].
						  case 8:

								//setting first charge
								chargeInfoList[0].setOfferInstance(offerInst[0]);
								chargeInfoList[0].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
								chargeInfoList[0].setEffectiveAmount(-10);
								// The first pair uses rate sequence 10, the next pair 11, and the
								// following pairs 12 and 13; slots 6 to 11 all use 13.
								chargeInfoList[0].setRateSeqNumber(rateSeqNum[0]);
								chargeInfoList[0].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
								chargeInfoList[0].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
								chargeInfoList[0].setRcType(rcType[0]);
								chargeInfoList[0].setRcGenerationFreq(rcGenFreq[0]);
								chargeInfoList[0].setRcFrequency(rcFreq[0]);
								chargeInfoList[0].setRcFreqMultiplier(rcFreqMul[0]);
								chargeInfoList[0].setRcAmount(-20);
								chargeInfoList[0].setOfferId(1053);
								// The first charge uses revenueCd[1], which is "OC". Of the
								// twelve, only this one and the seventh do; the other ten use
								// "RC".
								chargeInfoList[0].setRevenueCode(revenueCd[1]);
								// Receiver type and id are copied from the first requested entity.
								// With a null or empty list they keep the constructor defaults
								// instead of failing, and the same guard repeats for each charge
								// below.
								if(entityOfferList != null && entityOfferList.length > 0)
								{
									chargeInfoList[0].setServiceReceiverType(
									    entityOfferList[0].getEntityType());
									chargeInfoList[0].setServiceReceiverId(
									    entityOfferList[0].getEntityId());
								}
    
  							// Slots 0 to 9 pass "Y" as promotion indicator; only the last pair,
  							// slots 10 and 11, pass "N".
  							chargeInfoList[0].setDynamicAttributes(
                  initialiseDynAttribute("Y"));
									chargeInfoList[0].setTaxItemList(initialiseTaxItemList());


                      //setting second charge
									chargeInfoList[1].setOfferInstance(offerInst[0]);
									chargeInfoList[1].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[1].setEffectiveAmount(-20);
									chargeInfoList[1].setRateSeqNumber(rateSeqNum[0]);
									chargeInfoList[1].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[1].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[1].setRcType(rcType[0]);
									chargeInfoList[1].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[1].setRcFrequency(rcFreq[0]);
									chargeInfoList[1].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[1].setRcAmount(-20);
									chargeInfoList[1].setOfferId(1053);
									chargeInfoList[1].setRevenueCode(revenueCd[0]);
                  if( entityOfferList != null && entityOfferList.length > 0 )
                  {
                     chargeInfoList[1].setServiceReceiverType(entityOfferList[0].
                       getEntityType());
                     chargeInfoList[1].setServiceReceiverId(entityOfferList[0].
                       getEntityId());
                  }

									chargeInfoList[1].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[1].setTaxItemList(initialiseTaxItemList());

									//setting third charge
									chargeInfoList[2].setOfferInstance(offerInst[1]);
									chargeInfoList[2].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[2].setEffectiveAmount(-15);
									chargeInfoList[2].setRateSeqNumber(rateSeqNum[1]);
									chargeInfoList[2].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[2].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[2].setRcType(rcType[0]);
									chargeInfoList[2].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[2].setRcFrequency(rcFreq[0]);
									chargeInfoList[2].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[2].setRcAmount(-30);
									chargeInfoList[2].setOfferId(1054);
									chargeInfoList[2].setRevenueCode(revenueCd[0]);
                  if( entityOfferList != null && entityOfferList.length > 0 )
                  {
                     chargeInfoList[2].setServiceReceiverType(entityOfferList[0].
                       getEntityType());
                     chargeInfoList[2].setServiceReceiverId(entityOfferList[0].
                       getEntityId());
                  }
									chargeInfoList[2].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[2].setTaxItemList(initialiseTaxItemList());

									//setting fourth charge
									chargeInfoList[3].setOfferInstance(offerInst[1]);
									chargeInfoList[3].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[3].setEffectiveAmount(-30);
									chargeInfoList[3].setRateSeqNumber(rateSeqNum[1]);
									chargeInfoList[3].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[3].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[3].setRcType(rcType[0]);
									chargeInfoList[3].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[3].setRcFrequency(rcFreq[0]);
									chargeInfoList[3].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[3].setRcAmount(-30);
									chargeInfoList[3].setOfferId(1054);
									chargeInfoList[3].setRevenueCode(revenueCd[0]);
                  if( entityOfferList != null && entityOfferList.length > 0 )
                  {
                     chargeInfoList[3].setServiceReceiverType(entityOfferList[0].
                       getEntityType());
                     chargeInfoList[3].setServiceReceiverId(entityOfferList[0].
                       getEntityId());
                  }
									chargeInfoList[3].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[3].setTaxItemList(initialiseTaxItemList());

									//setting fifth charge
									chargeInfoList[4].setOfferInstance(offerInst[2]);
									chargeInfoList[4].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[4].setEffectiveAmount(-20);
									chargeInfoList[4].setRateSeqNumber(rateSeqNum[2]);
									chargeInfoList[4].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[4].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[4].setRcType(rcType[0]);
									chargeInfoList[4].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[4].setRcFrequency(rcFreq[0]);
									chargeInfoList[4].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[4].setRcAmount(-40);
									chargeInfoList[4].setOfferId(1055);
									chargeInfoList[4].setRevenueCode(revenueCd[0]);
                  if( entityOfferList != null && entityOfferList.length > 0 )
                  {
                     chargeInfoList[4].setServiceReceiverType(entityOfferList[0].
                       getEntityType());
                     chargeInfoList[4].setServiceReceiverId(entityOfferList[0].
                       getEntityId());
                  }
									chargeInfoList[4].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[4].setTaxItemList(initialiseTaxItemList());

									//setting sixth charge
									chargeInfoList[5].setOfferInstance(offerInst[2]);
									chargeInfoList[5].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[5].setEffectiveAmount(-40);
									chargeInfoList[5].setRateSeqNumber(rateSeqNum[2]);
									chargeInfoList[5].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[5].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[5].setRcType(rcType[0]);
									chargeInfoList[5].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[5].setRcFrequency(rcFreq[0]);
									chargeInfoList[5].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[5].setRcAmount(-40);
									chargeInfoList[5].setOfferId(1055);
									chargeInfoList[5].setRevenueCode(revenueCd[0]);
                  if( entityOfferList != null && entityOfferList.length > 0 )
                  {
                     chargeInfoList[5].setServiceReceiverType(entityOfferList[0].
                       getEntityType());
                     chargeInfoList[5].setServiceReceiverId(entityOfferList[0].
                       getEntityId());
                  }
									chargeInfoList[5].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[5].setTaxItemList(initialiseTaxItemList());

									//setting seventh charge
									chargeInfoList[6].setOfferInstance(offerInst[3]);
									chargeInfoList[6].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[6].setEffectiveAmount(-1);
									chargeInfoList[6].setRateSeqNumber(rateSeqNum[3]);
									chargeInfoList[6].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[6].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[6].setRcType(rcType[0]);
									chargeInfoList[6].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[6].setRcFrequency(rcFreq[0]);
									chargeInfoList[6].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[6].setRcAmount(-2);
									chargeInfoList[6].setOfferId(1056);
									chargeInfoList[6].setRevenueCode(revenueCd[1]);
                  if( entityOfferList != null && entityOfferList.length > 0 )
                  {
                     chargeInfoList[6].setServiceReceiverType(entityOfferList[0].
                       getEntityType());
                     chargeInfoList[6].setServiceReceiverId(entityOfferList[0].
                       getEntityId());
                  }
									chargeInfoList[6].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[6].setTaxItemList(initialiseTaxItemList());

									//setting eighth charge
									chargeInfoList[7].setOfferInstance(offerInst[3]);
									chargeInfoList[7].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[7].setEffectiveAmount(-2);
									chargeInfoList[7].setRateSeqNumber(rateSeqNum[3]);
									chargeInfoList[7].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[7].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[7].setRcType(rcType[0]);
									chargeInfoList[7].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[7].setRcFrequency(rcFreq[0]);
									chargeInfoList[7].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[7].setRcAmount(-2);
									chargeInfoList[7].setOfferId(1056);
									chargeInfoList[7].setRevenueCode(revenueCd[0]);
                  if( entityOfferList != null && entityOfferList.length > 0 )
                  {
                     chargeInfoList[7].setServiceReceiverType(entityOfferList[0].
                       getEntityType());
                     chargeInfoList[7].setServiceReceiverId(entityOfferList[0].
                       getEntityId());
                  }
									chargeInfoList[7].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[7].setTaxItemList(initialiseTaxItemList());

									//setting ninth charge
									chargeInfoList[8].setOfferInstance(offerInst[4]);
									chargeInfoList[8].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									// -1.5 is the only fractional effective amount in the class,
									// so setEffectiveAmount accepts a floating-point value. This
									// charge's RC amount is -3.
									chargeInfoList[8].setEffectiveAmount(-1.5);
									chargeInfoList[8].setRateSeqNumber(rateSeqNum[3]);
									chargeInfoList[8].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[8].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[8].setRcType(rcType[0]);
									chargeInfoList[8].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[8].setRcFrequency(rcFreq[0]);
									chargeInfoList[8].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[8].setRcAmount(-3);
									chargeInfoList[8].setOfferId(1057);
									chargeInfoList[8].setRevenueCode(revenueCd[0]);
                  if( entityOfferList != null && entityOfferList.length > 0 )
                  {
                     chargeInfoList[8].setServiceReceiverType(entityOfferList[0].
                       getEntityType());
                     chargeInfoList[8].setServiceReceiverId(entityOfferList[0].
                       getEntityId());
                  }
									chargeInfoList[8].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[8].setTaxItemList(initialiseTaxItemList());

									//setting tenth charge
									chargeInfoList[9].setOfferInstance(offerInst[4]);
									chargeInfoList[9].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[9].setEffectiveAmount(-3);
									chargeInfoList[9].setRateSeqNumber(rateSeqNum[3]);
									chargeInfoList[9].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[9].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[9].setRcType(rcType[0]);
									chargeInfoList[9].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[9].setRcFrequency(rcFreq[0]);
									chargeInfoList[9].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[9].setRcAmount(-3);
									chargeInfoList[9].setOfferId(1057);
									chargeInfoList[9].setRevenueCode(revenueCd[0]);
                  if( entityOfferList != null && entityOfferList.length > 0 )
                  {
                     chargeInfoList[9].setServiceReceiverType(entityOfferList[0].
                       getEntityType());
                     chargeInfoList[9].setServiceReceiverId(entityOfferList[0].
                       getEntityId());
                  }
									chargeInfoList[9].setDynamicAttributes(initialiseDynAttribute("Y"));
									chargeInfoList[9].setTaxItemList(initialiseTaxItemList());

									//setting eleventh charge
									chargeInfoList[10].setOfferInstance(6);
									chargeInfoList[10].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[10].setEffectiveAmount(2);
									chargeInfoList[10].setRateSeqNumber(rateSeqNum[3]);
									chargeInfoList[10].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[10].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[10].setRcType(rcType[0]);
									chargeInfoList[10].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[10].setRcFrequency(rcFreq[0]);
									chargeInfoList[10].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[10].setRcAmount(4);
									chargeInfoList[10].setOfferId(1058);
									chargeInfoList[10].setRevenueCode(revenueCd[0]);
                  if( entityOfferList != null && entityOfferList.length > 0 )
                  {
                     chargeInfoList[10].setServiceReceiverType(entityOfferList[0].
                       getEntityType());
                     chargeInfoList[10].setServiceReceiverId(entityOfferList[0].
                       getEntityId());
                  }
									chargeInfoList[10].setDynamicAttributes(initialiseDynAttribute("N"));
									chargeInfoList[10].setTaxItemList(initialiseTaxItemList());

									//setting twelfth charge
									chargeInfoList[11].setOfferInstance(6);
									chargeInfoList[11].setChargeEffectiveDate(dateFormat.parse(effDatesArr[0]));
									chargeInfoList[11].setEffectiveAmount(4);
									chargeInfoList[11].setRateSeqNumber(rateSeqNum[3]);
									chargeInfoList[11].setRcEffectiveDate(dateFormat.parse(rcEffDatesArr[0]));
									chargeInfoList[11].setRcExpirationDate(dateFormat.parse(rcExpDatesArr[0]));
									chargeInfoList[11].setRcType(rcType[0]);
									chargeInfoList[11].setRcGenerationFreq(rcGenFreq[0]);
									chargeInfoList[11].setRcFrequency(rcFreq[0]);
									chargeInfoList[11].setRcFreqMultiplier(rcFreqMul[0]);
									chargeInfoList[11].setRcAmount(4);
									chargeInfoList[11].setOfferId(1058);
									chargeInfoList[11].setRevenueCode(revenueCd[0]);
                  if( entityOfferList != null && entityOfferList.length > 0 )
                  {
                     chargeInfoList[11].setServiceReceiverType(entityOfferList[0].
                       getEntityType());
                     chargeInfoList[11].setServiceReceiverId(entityOfferList[0].
                       getEntityId());
                  }
									chargeInfoList[11].setDynamicAttributes(initialiseDynAttribute("N"));
									chargeInfoList[11].setTaxItemList(initialiseTaxItemList());

									// Attaches the full twelve-element array, all slots filled by
									// this branch.
									ebResponse.setChargesList(chargeInfoList);
									break;
						}
				}
				catch(ParseException ex)
				{
						// On a parse failure the exception is printed to standard output and null
						// is returned. Callers of getEstBill must therefore handle a null result
						// as well as BillingException and RemoteException.
						System.out.println("Exception in EstimatedBillServicesBean:getEstBill");
						System.out.println(ex);
						return null;
				}

				// Reached only when no ParseException occurred. The unassigned setter runs first,
				// then ebResponse is stored as the output's bill.
				getEstimatedBillOutput.setQebestimatedbillinfoUnAssigned();
				getEstimatedBillOutput.setQebestimatedbillinfo(ebResponse);

				return getEstimatedBillOutput;
		}


		/**
		 * Returns the next long from the shared generator, which may be any value in the signed
		 * 64-bit range, negative included.
		 */
		private long getLong()
		{
			return rand.nextLong();
		}

		/**
		 * Returns the next double from the shared generator, uniformly in [0.0, 1.0).
		 * initialiseTaxItemList calls it three times per tax item, six times per charge.
		 */
		private double getDouble()
		{
			return rand.nextDouble();
		}

		/**
		 * Builds a fresh array of DYNAMIC_ATTR_MAX attributes on every call, so no two charges
		 * share attribute objects. Names and values are filled by index, and promotionInd becomes
		 * the value at index 5, for example "Y" for most charges.
		 */
		private ComplexAttributeInfo[] initialiseDynAttribute(String promotionInd)
		{
				ComplexAttributeInfo[] dynAttributeArr = new ComplexAttributeInfo[DYNAMIC_ATTR_MAX];

				// Each value is a one-element array because setAttributeValue receives a whole
				// String[] row; attValArr[i][0] holds the single value.
				String[][] attValArr = new String [DYNAMIC_ATTR_MAX][1];
				String[] attNameArr = new String[DYNAMIC_ATTR_MAX];

				// The savings code and charge description entries use their own names as values,
				// and every date-like entry uses the same digit string.
				attNameArr[0] = "Savings code";
				attValArr[0][0] ="Savings code";

				attNameArr[1] = "Billing start date";
				attValArr[1][0] = "20100923";

				attNameArr[2] = "Billing end date";
				attValArr[2][0] = "20100923";

				attNameArr[3] = "Bill period";
				attValArr[3][0] = "1";

				attNameArr[4] = "Line of business";
				attValArr[4][0] = "TV";

				attNameArr[5] = "Promotion indicator";
				attValArr[5][0] = promotionInd;

				attNameArr[6] = "Promotion effective date";
				attValArr[6][0] ="20100923";

				attNameArr[7] = "Promotion expiration date";
				attValArr[7][0] = "20100923";

				attNameArr[8] = "Commitment start date";
				attValArr[8][0] ="20100923";

				attNameArr[9] = "Commitment end date";
				attValArr[9][0] ="20100923";

				attNameArr[13] = "Proration start date";
				attValArr[13][0] = "20100923";

				attNameArr[14] = "Proration end date";
				attValArr[14][0] = "20100923";

				attNameArr[15] = "Charge description";
				attValArr[15][0] = "Charge description";

				attNameArr[16] = "Period start date";
				attValArr[16][0] = "20100923";

				attNameArr[17] = "Period end date";
				attValArr[17][0] = "20100923";


				// Pairs name i with value row i for each index from 0 to DYNAMIC_ATTR_MAX - 1,
				// creating a new ComplexAttributeInfo each time.
				for(int i = 0; i < DYNAMIC_ATTR_MAX; i++)
				{
						dynAttributeArr[i] = new ComplexAttributeInfo();
						dynAttributeArr[i].setAttributeName(attNameArr[i]);
						dynAttributeArr[i].setAttributeValue(attValArr[i]);
				}

				return dynAttributeArr;
		}

	/**
	 * Builds two tax items per call with literal codes and random amounts. A parse failure on
	 * either effective date prints the exception and returns null, which getEstBill passes
	 * straight to setTaxItemList.
	 */
	private QebTaxItemInfo[] initialiseTaxItemList()
	{

			QebTaxItemInfo[] taxItemList = new QebTaxItemInfo[TAX_ITEM_LIST_MAX];

			// Every slot is constructed first so the direct writes to indexes 0 and 1 below find
			// objects.
			for(int i = 0; i < TAX_ITEM_LIST_MAX; i++)
  			taxItemList[i] = new QebTaxItemInfo();

			taxItemList[0].setTaxCode("TXCD01");
			// Amount, rate and taxable amount each draw a separate value, so they have no
			// arithmetic link; for example the rate might come out as 0.73 while the taxable
			// amount is 0.12.
			taxItemList[0].setTaxAmount(getDouble());
			taxItemList[0].setTaxRate(getDouble());
			taxItemList[0].setTaxType("TXCD01");
			taxItemList[0].setTaxAuthority("TXCD01");
			taxItemList[0].setTaxableAmount(getDouble());
			// Exemption type takes the first encoded byte of "X"; the second item uses "Y"
			// instead.
			taxItemList[0].setExemptionType(("X").getBytes()[0]);
			// Only the first tax item receives a dynamic attribute string.
			taxItemList[0].setDynamicAttributeList("dynamic Attribute");
		  // Each effective date is parsed in its own try with its own message; either failure
		  // discards both items, since the method returns null rather than the partly filled
		  // array.
		  try
		  {
				taxItemList[0].setEffectiveDate(dateFormat.parse("06/30/2009"));
			}
			catch(ParseException ex)
			{
					System.out.println("Exception in EstimatedBillServicesBean:initialiseTaxItemList");
					System.out.println(ex);
					return null;
			}

			taxItemList[1].setTaxCode("TXCD02");
			taxItemList[1].setTaxAmount(getDouble());
			taxItemList[1].setTaxRate(getDouble());
			taxItemList[1].setTaxType("TXCD02");
			// Both items share the authority "TXCD01", while the second has its own code and type,
			// "TXCD02".
			taxItemList[1].setTaxAuthority("TXCD01");
			taxItemList[1].setTaxableAmount(getDouble());
			taxItemList[1].setExemptionType(("Y").getBytes()[0]);
			try
			{
				taxItemList[1].setEffectiveDate(dateFormat.parse("06/30/2009"));
			}
			catch(ParseException ex)
			{
					System.out.println("Exception in EstimatedBillServicesBean:initialiseTaxItemList");
					System.out.println(ex);
					return null;
			}

			return taxItemList;
  }

	    /**
	     * Activation callback with an empty body; nothing is restored.
	     */
	    public void ejbActivate() {

	    }

	    /**
	     * Passivation callback with an empty body; nothing is released.
	     */
	    public void ejbPassivate() {

	    }

	    /**
	     * Removal callback with an empty body; the shared formatter and generator are simply
	     * dropped with the instance.
	     */
	    public void ejbRemove() {

	    }

}
