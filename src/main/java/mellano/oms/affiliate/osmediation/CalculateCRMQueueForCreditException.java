/*
 * Works out which queue a credit evaluation case is assigned to by collecting order, customer,
 * credit-check and activity facts into fields, then matching them against the rows of
 * X_CE_CASE_QUEUE. executeImpl runs populateInformation first and getQueueName second, because the
 * query binds the fields that the first step fills. The order action (mOA) and activity
 * (mActivity) must be set through their setters before execution. The chosen queue is left in
 * mQueue for the caller to read. Flag fields hold the strings "0" or "1" so they can be bound
 * directly as query parameters.
 */
package mellano.oms.affiliate.osmediation;

import mellano.bpm.DbUtil;
import mellano.core.CoreRuntimeException;
import mellano.epi.appserver.AppServerInfoFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.ofc.process.Activity;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.FullCreditEvaluationAffiliate;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.AbsFCEResponseStatusTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.CreditEvaluationServicesBase;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.OmsDomain;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  This class calculate the queue that the creditEvaluation is going to be assigned to.
 */
public class CalculateCRMQueueForCreditException extends InnerServiceBase {

	public CalculateCRMQueueForCreditException() {
		super();
	}

	/**
	 * Input: the order action whose order, customer, product and dynamic attributes feed every
	 * criterion except activation-denied and the date; when null, those criteria stay null or "0".
	 */
	public OmOrderActionImpl mOA = null;
	/**
	 * Input: checked only to set mIsActivationDenied, and may be null.
	 */
	public Activity mActivity = null;
	/**
	 * Output: set only when a matching row has a non-null queue, so it keeps its earlier value
	 * when nothing matches.
	 */
	public String mQueue= null;
	protected String mCustomerType =null;
	protected String mCustomerSubtype=null;
	protected String mOrganization=null;
	protected String mBranch=null;
	protected String mOrderActionType=null;
	protected String mOfferID=null;
	protected String mAccreditationType=null;
	protected String mCreditscore=null;
	/**
	 * Each flag starts at "0" and is only ever raised to "1" by populateInformation, so a reused
	 * instance keeps any "1" from an earlier run.
	 */
	protected String mIsRCsInAdvance="0";
	protected String mIsInstallmentZero="0";
	protected String mIsDepositRelatedCE="0";
	protected String mIsAdditionalDocuments="0";
	protected String mIsActivationDenied="0";
	protected String mEfectiveDate=null;
	/**
	 * Each criterion matches either its bound value or a NULL column, so a NULL column acts as a
	 * wildcard. Under SQL rules "= NULL" is never true, so a null field matches only rows whose
	 * column is NULL. Row 8 is a date on or before today. There is no ORDER BY, so when several
	 * rows match, the row used is whichever the database returns first.
	 */
	private  static final String selectQuery="select CQ.ASSIGNED_Q from X_CE_CASE_QUEUE CQ where " +
			"(CQ.ACCR_TYPE= ? or CQ.ACCR_TYPE is NULL) and " +
			"(CQ.ACTIVATION_DENIED= ? or CQ.ACTIVATION_DENIED is NULL) and " +
			"(CQ.ADDITIONAL_DOCS= ? or CQ.ADDITIONAL_DOCS is NULL) and " +
			"(CQ.CREDIT_SCORE= ? or CQ.CREDIT_SCORE is NULL) and (CQ.CUST_SUBTYPE= ? or CQ.CUST_SUBTYPE is NULL) and" +
			" (CQ.CUST_TYPE= ? or CQ.CUST_TYPE is NULL) and (CQ.DEPOSIT= ? or CQ.DEPOSIT is NULL) and" +
			" (TRUNC(CQ.EFFECTIVE_DT)<= to_date(?,'dd-MON-yy') or CQ.EFFECTIVE_DT is NULL) and" +
			" (CQ.INSTALLMENT_ZERO= ? or CQ.INSTALLMENT_ZERO is NULL) and (CQ.OA_TYPE= ? or CQ.OA_TYPE is NULL) and " +
			"(CQ.OFFER_CID= ? or CQ.OFFER_CID is NULL) and (CQ.ORG_ID= ? or CQ.ORG_ID is NULL) and" +
			" (CQ.RC_IN_ADVANCE= ? or CQ.RC_IN_ADVANCE is NULL) and (CQ.SITE_ID= ? or CQ.SITE_ID is NULL)";
	
	/**
	 * Log object.
	 */
	private static Log _log = LogManagerFactory.get().find(CalculateCRMQueueForCreditException.class);

	@Override
	protected ErrorCode executeImpl() {
		// Must run before getQueueName, because the query reads the fields this call sets.
		populateInformation();
		return getQueueName();
	}

	/**
	 * Fills the query criteria from the order action and activity. All order-based criteria are
	 * gathered inside one block that runs only when the order has an external id. The
	 * activation-denied flag and the effective date are set whether or not that block runs.
	 */
	protected void populateInformation() {
		CreditCheckInfo ccInfo=null;
		String orderID=null;
		if(null!=this.mOA){
			orderID=this.mOA.getorder().getExternalId();
		}
		// With a null order action or no external id, customer, product and offer criteria stay
		// null, so only wildcard rows can match them.
		if(orderID!=null){
			//credit check info
			ccInfo =ActivityServicesImpl.getCreditEvaluationByCustomerId(this.mOA.getorder().getcustomerId());
			if(ccInfo!=null){
				setmCreditscore(ccInfo.getm_CreditScore());
				setmAccreditationType(ccInfo.getm_AccreditationType());
				// Any non-null list of required documents raises the flag, including an empty one.
				if(ccInfo.getm_ListOfRequiredDoc()!=null){
					this.setmIsAdditionalDocuments("1");
				}	
			}
			//Customer Type & Subtype
			MlCustomer mlCustomerObj=MlCustomer.GetCustomerByCustomerId(this.mOA.getCustomerIdVal());
			if(mlCustomerObj!=null){
				this.setmCustomerType(mlCustomerObj.getCustomerAccountTypeVal());
				this.setmCustomerSubtype(mlCustomerObj.getCustomerBillingSubTypeVal());
			}
			//Organization & Branch
			String SiteId=null;
			String OrgId=null;
			ApTechImpl product= (ApTechImpl) getmOA().getAPITEM_RELVal();
			DynOrderingAtr AtrSiteId =((OmOrderImpl) getmOA().getorder()).getDynAtrByName(OmDYNAtrNameAffiliateTP.SITEID);
			DynOrderingAtr AtrOrgId =((OmOrderImpl) getmOA().getorder()).getDynAtrByName(OmDYNAtrNameAffiliateTP.ORGANIZATIONID);
			if(AtrSiteId!=null){	
				SiteId=AtrSiteId.getDynAtrValAsString();
			}
			if(AtrOrgId!=null){
				OrgId=AtrOrgId.getDynAtrValAsString();
			}
			// A missing SITEID or ORGANIZATIONID order attribute leaves branch or organization
			// null rather than skipping the setter.
			this.setmOrganization(OrgId);
			this.setmBranch(SiteId);
			//OA type
			this.setmOrderActionType(this.mOA.getorderTypeName().toString());
			//Offer CID
			this.setmOfferID(this.mOA.getAPITEM_REL().getOffer().getAPId());
			//RC in Advance
			DynOrderingAtr numRC=this.getmOA().getDynAtrByName(OmDYNAtrNameImplTP.NUM_RC);
			// The RC-in-advance flag needs the NUM_RC attribute to exist and to have a non-null
			// string value.
			if(numRC != null && null!=numRC.getDynAtrValAsString()) {
				this.setmIsRCsInAdvance("1");
			}
			//Is Intallment Zero
			if(!(EPCDependentServices.getInstance().isInstallmentsExist(product))){
				this.setmIsInstallmentZero("1");
			}
			//is deposit related CreditEvaluation
			if(CreditEvaluationServicesBase.getInstance().isDespositRequired(this.getmOA().getOrderUnitIdVal())){
				this.setmIsDepositRelatedCE("1");
			}
		}
		String name="FullCreditEvaluation";
		// The cast on the next line relies on any activity with this logical name being a
		// FullCreditEvaluationAffiliate.
		if(null!=this.getmActivity()&&(this.getmActivity().getLogicalName().equals(name))){
			FullCreditEvaluationAffiliate act =(FullCreditEvaluationAffiliate) this.getmActivity();
			if((AbsFCEResponseStatusTP.Rejected.getCode().equals(act.getStat()))){
				this.setmIsActivationDenied("1");
			}
		}
		// The "dd-MMM-yy" pattern (day, abbreviated month, two-digit year) lines up with
		// to_date(?,'dd-MON-yy') in the query. SimpleDateFormat takes the month abbreviation from
		// the JVM default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy");
		String dateInString = sdf.format(new Date());
		setmEfectiveDate(dateInString);
	}

	/**
	 * Runs the queue query with the current field values and stores the first non-null ASSIGNED_Q
	 * in mQueue. It returns errorCN when any exception occurs, including a wrapped SQLException
	 * from reading rows. Otherwise it returns successCN, even when no row matched.
	 */
	public ErrorCode getQueueName() {
		Connection con = null;
		Boolean isTransStarted = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs=null;
		try{
			//get current connection
			if(EpiSessionContext.isSessionSet()) {
				isTransStarted = (Boolean) EpiSessionContext.getCurrentSession().getSessionLocalStorage().get(Transaction.class);
			}
			// With no transaction, a fresh connection comes from the data source. Inside a
			// transaction, the connection comes from DbUtil instead.
			if(isTransStarted == null || isTransStarted == false) {
				con = OmsDomain.dataSource.getConnection();
				_log.info("@@@ Connection found");
			} else {
				con=DbUtil.getConnection(); 
			}
			//run query
			preparedStatement = con.prepareStatement(selectQuery);
			// Parameter order must follow the placeholder order in selectQuery: accreditation,
			// activation denied, documents, score, subtype, type, deposit, date, installment zero,
			// OA type, offer, organization, RC in advance, site.
			preparedStatement.setString(1,mAccreditationType);
			preparedStatement.setString(2,mIsActivationDenied);
			preparedStatement.setString(3,mIsAdditionalDocuments);
			preparedStatement.setString(4,mCreditscore);
			preparedStatement.setString(5,mCustomerSubtype);
			preparedStatement.setString(6,mCustomerType);
			preparedStatement.setString(7,mIsDepositRelatedCE);
			preparedStatement.setString(8,mEfectiveDate);
			preparedStatement.setString(9,mIsInstallmentZero);
			preparedStatement.setString(10,mOrderActionType);
			preparedStatement.setString(11,mOfferID);
			preparedStatement.setString(12,mOrganization);
			preparedStatement.setString(13,mIsRCsInAdvance);
			preparedStatement.setString(14,mBranch);
			rs=preparedStatement.executeQuery();
			//get results
			try {
				while (rs.next()) {
					// Rows with a NULL queue are skipped, and the loop stops at the first usable
					// one.
					if(rs.getString(1)!=null){
						this.setmQueue(rs.getString(1));
						break;
					}		
				}
			} catch (SQLException sqlEx) {
				// The rethrown CoreRuntimeException is caught by the outer catch, so callers see
				// errorCN rather than an exception.
				throw new CoreRuntimeException(sqlEx.getMessage());
			}
		}catch(Exception e ){
			_log.error("Failed to get connection.");
			return ErrorCode.errorCN;
		}finally{
			// The cleanup steps sit in separate try blocks, so a failure while releasing the
			// connection still lets the statement be closed.
			try {
				if (con != null) {
					AppServerInfoFactory.get().cleanupConnection(con);
					con.close();
				}
			} catch (Exception e) {
				_log.error("Failed to cleanup connections.");
			}
			try {
				//close statement
				if (preparedStatement != null) {
					preparedStatement.close();
				}
			}catch (Exception e) {
				_log.error("Failed to close connections." + e);
			}		
		}
		return ErrorCode.successCN;
	}
	//Setters and Getters
		public OmOrderActionImpl getmOA() {
			return mOA;
		}

		public void setmOA(OmOrderActionImpl mOA) {
			this.mOA = mOA;
		}

		public Activity getmActivity() {
			return mActivity;
		}

		public void setmActivity(Activity mActivity) {
			this.mActivity = mActivity;
		}


		
		public String getmQueue() {
			return mQueue;
		}

		public void setmQueue(String mQueue) {
			this.mQueue = mQueue;
		}

		public String getmCustomerType() {
			return mCustomerType;
		}

		public void setmCustomerType(String mCustomerType) {
			this.mCustomerType = mCustomerType;
		}

		public String getmCustomerSubtype() {
			return mCustomerSubtype;
		}

		public void setmCustomerSubtype(String mCustomerSubtype) {
			this.mCustomerSubtype = mCustomerSubtype;
		}

		public String getmOrganization() {
			return mOrganization;
		}

		public void setmOrganization(String mOrganization) {
			this.mOrganization = mOrganization;
		}

		public String getmBranch() {
			return mBranch;
		}

		public void setmBranch(String mBranch) {
			this.mBranch = mBranch;
		}

		public String getmOfferID() {
			return mOfferID;
		}

		public void setmOfferID(String mOfferID) {
			this.mOfferID = mOfferID;
		}

		public String getmAccreditationType() {
			return mAccreditationType;
		}

		public void setmAccreditationType(String mAccreditationType) {
			this.mAccreditationType = mAccreditationType;
		}

		public String getmCreditscore() {
			return mCreditscore;
		}

		public void setmCreditscore(String mCreditscore) {
			this.mCreditscore = mCreditscore;
		}

		
		public String getmOrderActionType() {
			return mOrderActionType;
		}

		public void setmOrderActionType(String mOrderActionType) {
			this.mOrderActionType = mOrderActionType;
		}

		public String getmIsRCsInAdvance() {
			return mIsRCsInAdvance;
		}

		public void setmIsRCsInAdvance(String mIsRCsInAdvance) {
			this.mIsRCsInAdvance = mIsRCsInAdvance;
		}

		public String getmIsInstallmentZero() {
			return mIsInstallmentZero;
		}

		public void setmIsInstallmentZero(String mIsInstallmentZero) {
			this.mIsInstallmentZero = mIsInstallmentZero;
		}

		public String getmIsDepositRelatedCE() {
			return mIsDepositRelatedCE;
		}

		public void setmIsDepositRelatedCE(String mIsDepositRelatedCE) {
			this.mIsDepositRelatedCE = mIsDepositRelatedCE;
		}

		public String getmIsAdditionalDocuments() {
			return mIsAdditionalDocuments;
		}

		public void setmIsAdditionalDocuments(String mIsAdditionalDocuments) {
			this.mIsAdditionalDocuments = mIsAdditionalDocuments;
		}

		public String getmIsActivationDenied() {
			return mIsActivationDenied;
		}

		public void setmIsActivationDenied(String mIsActivationDenied) {
			this.mIsActivationDenied = mIsActivationDenied;
		}

		public String getmEfectiveDate() {
			return mEfectiveDate;
		}

		public void setmEfectiveDate(String mEfectiveDate) {
			this.mEfectiveDate = mEfectiveDate;
		}	
}
