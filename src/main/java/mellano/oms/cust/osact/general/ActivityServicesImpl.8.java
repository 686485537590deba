package mellano.oms.cust.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.StringHolder;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.APSubStatusTPImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OrderActionDataInfo;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.osact.general.ActivityServicesPHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ActivityServicesImpl extends ActivityServicesPHD {

	private static final Log LOG = LogManagerFactory.get().find( ActivityServicesImpl.class );

	private static final Log _log = LogManagerFactory.get().find( ActivityServicesImpl.class );

	/**
	 *
	 * @param resume2SuspendedActionTypeStr
	 *            - resume-to-suspended action type
	 * @return the mapped resume-to-active action type, or the given action type if none is mapped
	 */
	protected String getResume2ActiveByResume2SuspendedActionType( final String resume2SuspendedActionTypeStr ) {
		// Reverse lookup by value. Keys are resume-to-active types and values are
		// resume-to-suspended types. The first matching entry wins, and HashMap order is
		// unspecified when values repeat. An unmapped type is returned unchanged. A null argument
		// throws on equals.
		String originalActionType = resume2SuspendedActionTypeStr;
		final HashMap<String, String> RE2AC_RE2SU_Map = UtilsImpl.getInstance().getMapForResume2SuspendResume2ActiveActionTypes();
		for ( final Map.Entry<String, String> entry : RE2AC_RE2SU_Map.entrySet() ) {
			if ( resume2SuspendedActionTypeStr.equals( entry.getValue() ) ) {
				originalActionType = entry.getKey();
				break;
			}
		}
		return originalActionType;
	}

	/**
	 * The current resuming action is counted into the history before the checks, so a history
	 * holding one occurrence of that type is checked as two. An item already in status AC counts
	 * as made active. Otherwise the four suspend/resume pairs are tried in order, and the first
	 * pair that isSuspendedBy accepts gives false.
	 */
	public boolean isResumingMakingProductActive( final ApItem mainItem, final ActionTypeTP.ActionType resumingActionType ) {
		String resumingActionTypeStr = resumingActionType.getCode();
		resumingActionTypeStr = getResume2SuspendedByResume2ActiveActionType( resumingActionTypeStr );

		final HashMap<String, Integer> suspentionResumingCounters = getHashMapOfSuspentionResumingHistory( mainItem );

		Integer actionCount = suspentionResumingCounters.get( resumingActionTypeStr );
		if ( actionCount == null ) {
			suspentionResumingCounters.put( resumingActionTypeStr, 0 );
		}
		suspentionResumingCounters.put( resumingActionTypeStr, suspentionResumingCounters.get( resumingActionTypeStr ) + 1 );

		if ( APStatusTP.AC.getCode().equals( mainItem.getStatus() ) ) {
			return true;
		}

		if ( isSuspendedBy( suspentionResumingCounters, ActionTypeTPImpl.SU.getCode(), ActionTypeTPImpl.R1.getCode() ) ) {
			return false;
		}
		if ( isSuspendedBy( suspentionResumingCounters, ActionTypeTPImpl.SF.getCode(), ActionTypeTPImpl.R2.getCode() ) ) {
			return false;
		}
		if ( isSuspendedBy( suspentionResumingCounters, ActionTypeTPImpl.SL.getCode(), ActionTypeTPImpl.R3.getCode() ) ) {
			return false;
		}
		if ( isSuspendedBy( suspentionResumingCounters, ActionTypeTPImpl.SC.getCode(), ActionTypeTPImpl.CR.getCode() ) ) {
			return false;
		}
		return true;
	}

	/**
	 * Walks back through previous items from mainItem until the chain ends or an item with status
	 * AC is reached; that AC item is not counted. Only suspend and resume action types are
	 * counted, keyed by code. For example, two suspend items and one resume item before the active
	 * one give counts 2 and 1. A start item already in AC gives an empty map. Every previous item
	 * must be an ApTechImpl, or the cast fails.
	 */
	public HashMap<String, Integer> getHashMapOfSuspentionResumingHistory( ApItem mainItem ) {
		final HashMap<String, Integer> suspentionCounters = new HashMap<String, Integer>();

		while ( mainItem != null && !APStatusTP.AC.getCode().equals( mainItem.getStatus() ) ) {
			final ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode( mainItem.getActionTypeVal().getCode() );
			final boolean isSuspendOA = OaNameGroup.getInstance().isSuspendOA( actionType );
			final boolean isResumeOA = OaNameGroup.getInstance().isResumeOA( actionType );
			if ( !( isSuspendOA || isResumeOA ) ) {
				mainItem = (ApTechImpl) mainItem.getPreviousItem();
				continue;
			}

			final String actionTypeStr = actionType.getCode();
			Integer actionCount = suspentionCounters.get( actionTypeStr );
			if ( actionCount == null ) {
				suspentionCounters.put( actionTypeStr, 0 );
			}
			suspentionCounters.put( actionTypeStr, suspentionCounters.get( actionTypeStr ) + 1 );

			mainItem = (ApTechImpl) mainItem.getPreviousItem();
		}

		return suspentionCounters;
	}

	public boolean isAnyServiceSuspended( final ApItem mainItem ) {
		boolean anyServiceSuspended = false;
		final List<ApItem> allComponents = mainItem.getAllComponents( APStatusTP.SU );
		// The status is checked again on each returned component. An empty list gives false.
		for ( final ApItem item : allComponents ) {
			if ( APStatusTP.SU.getCode().equals( item.getStatus() ) ) {
				anyServiceSuspended = true;
				break;
			}
		}
		return anyServiceSuspended;
	}

	public boolean isFraudUser() {
		final IlSession session = IlSession.getSession();
		final HrmUserImpl user = (HrmUserImpl) (Object) session.getUser();
		final List roleIdList = user.getmUserRolesVal();
		final String fraudUserRolesStr = ConfigItemServices.getConfigValueByName( "FraudUserRoles" );

		// A missing or empty FraudUserRoles config means no user is treated as a fraud user.
		if ( Utils.isNullOrEmpty( fraudUserRolesStr ) ) {
			if ( _log.canLogError() ) {
				_log.error( "Fraud user role list not found in X_TBCONFIG_ITEMS." );
			}
			return false;
		}

		// Comma-separated role ids. A match of any one of them with the user's roles is enough; a
		// user with no roles never matches.
		final List<String> fraudUsers = UtilsImpl.getInstance().splitByComma( fraudUserRolesStr );
		for ( final String fraudUser : fraudUsers ) {
			if ( !Utils.isNullOrEmpty( roleIdList ) && roleIdList.contains( fraudUser ) ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reverse lookup over the suspend-to-resume map. Returns null and logs at info level when no
	 * suspend type maps to the given type.
	 */
	public String getSuspendActionByResume2ActiveAction( final String resume2ActiveActionStr ) {
		final HashMap<String, String> SUSPEND_2_RESUME_MAP = UtilsImpl.getInstance().getMapForSuspendResumeActionTypes();
		for ( final Map.Entry entry : SUSPEND_2_RESUME_MAP.entrySet() ) {
			if ( entry.getValue().equals( resume2ActiveActionStr ) ) {
				return (String) entry.getKey();
			}
		}

		_log.info( "Suspension action type was not found for " + resume2ActiveActionStr + " action type. Since returning null" );
		return null;
	}

	/**
	 * Tries the type as a resume-to-active action first. If that fails, the type is treated as
	 * resume-to-suspended, mapped to its resume-to-active type, and looked up again. Can still
	 * return null.
	 */
	public String getSuspentionActionByResumingAction( final String resumingActionTypeStr ) {
		String result = getSuspendActionByResume2ActiveAction( resumingActionTypeStr );
		if ( result != null ) {
			return result;
		}
		result = getSuspendActionByResume2ActiveAction( getResume2ActiveByResume2SuspendedActionType( resumingActionTypeStr ) );
		return result;
	}

	public boolean isOfferCollectionSuspended( final ApOffer offer ) {
		final ListSet listOfMainNodes = offer.getProducts();
		ApTechImpl mainItem = null;
		for ( final Object mainObject : listOfMainNodes ) {
			mainItem = (ApTechImpl) mainObject;
			// Compared by reference, so this relies on sub statuses being the shared
			// APSubStatusTPImpl.SC constant. Any single product with SC makes the whole offer
			// count as suspended.
			if ( mainItem.getItemSubStatusVal() == APSubStatusTPImpl.SC ) {
				return true;
			}
		}
		return false;
	}

	
	public boolean isProductOfferPrepaid( final ApItem mainItem ) {
		String offerPlanTypeDynAttrVal = "";

		// The offer's catalog item is preferred, and the PC relation parent is the fallback. With
		// neither available, or a null item, the value stays empty and the result is false.
		if ( ( mainItem != null ) && ( mainItem.getOffer() != null ) && ( mainItem.getOffer().getCATALOG_ITEM() != null ) ) {
			offerPlanTypeDynAttrVal = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName( "Plan Type" );
		} else if ( ( mainItem != null ) && ( mainItem.getPCRelation() != null ) && mainItem.getPCRelation().getPARENTVal() != null ) {
			offerPlanTypeDynAttrVal = mainItem.getPCRelation().getPARENTVal().getDynBillPropValueByName( "Plan Type" );
		}

		// Only the code PR counts here; isProductOfferPrepaidOrHybrid also accepts HB.
		if ( "PR".equals( offerPlanTypeDynAttrVal ) ) {
			return true;
		}
		return false;
	}

	
	public boolean isProductOfferTypePrepaid( final ApItem mainItem ) {
		String offerPlanTypeDynAttrVal = "";

		if ( ( mainItem != null ) && ( mainItem.getOffer() != null ) && ( mainItem.getOffer().getCATALOG_ITEM() != null ) ) {
			offerPlanTypeDynAttrVal = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName( "Plan Type" );
		} else if ( ( mainItem != null ) && ( mainItem.getPCRelation() != null ) && mainItem.getPCRelation().getPARENTVal() != null ) {
			offerPlanTypeDynAttrVal = mainItem.getPCRelation().getPARENTVal().getDynBillPropValueByName( "Plan Type" );
		}

		// Unlike isProductOfferPrepaid, the accepted codes come from the comma-separated
		// PrepaidPlanTypes config item.
		final String prepaidPlanType = ConfigItemServicesAffiliate.getConfigValueByName( "PrepaidPlanTypes" );
		final List<String> prepaidPlanTypeList = UtilsImpl.getInstance().splitByComma( prepaidPlanType );
		if ( prepaidPlanTypeList.contains( offerPlanTypeDynAttrVal ) ) {
			return true;
		}

		return false;
	}
	
	public boolean isStandAloneProvideFlow( final ApItem mainItem ){
		// The cast requires a non-null item to be an ApTechImpl.
		if ( ( null != mainItem ) && ( ( ApTechImpl ) mainItem ).isStandaloneLOB() ) { 
			return true; 
		}
		return false;
	}
	
	public boolean isStandaloneSaleForPrepaidCustomer( final ApItem mainItem ){
		boolean isStandaloneSaleForPrepaidCustomer = false;
		if( mainItem != null ){
			final MlCustomerPHDImpl customer = ( MlCustomerPHDImpl ) MlCustomerPHDImpl.GetCustomerByCustomerId( mainItem.getCustomerIdVal() );
			// The customer must exist, be prepaid or anonymous, and the item must belong to a
			// standalone LOB.
			if ( customer != null && customer.isPrepaidOrAnonymousVal() && getInst().isStandAloneProvideFlow( mainItem ) ) {
				isStandaloneSaleForPrepaidCustomer = true;
			}
		}
		return isStandaloneSaleForPrepaidCustomer;
	}

	public boolean isProductOfferPrepaidOrHybrid( final ApItem mainItem )
	{
		String offerPlanTypeDynAttrVal = "";

		if( ( mainItem != null ) && ( mainItem.getOffer() != null ) && ( mainItem.getOffer().getCATALOG_ITEM() != null ) )
		{
			offerPlanTypeDynAttrVal = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName( "Plan Type" );
		}
		else if( ( mainItem != null ) && ( mainItem.getPCRelation() != null ) && mainItem.getPCRelation().getPARENTVal() != null )
		{
			offerPlanTypeDynAttrVal = mainItem.getPCRelation().getPARENTVal().getDynBillPropValueByName( "Plan Type" );
		}

		if( "PR".equals( offerPlanTypeDynAttrVal ) || "HB".equals( offerPlanTypeDynAttrVal ) )
		{
			return true;
		}
		return false;
	}

	public List<OrderActionDataInfo> setPlanTypeToOaDataInfoList( final List<OmOrderAction> allOAs ) {
		String planTypeCode = null;
		final List<OrderActionDataInfo> oaDataInfoList = new ArrayList<OrderActionDataInfo>();
		OrderActionDataInfo oaDataInfo;
		OmOrderActionImpl oa;
		ApTechImpl mainItem;
		ApItem currProduct;

		// One entry is produced per order action, in input order.
		for ( final Iterator oaIter = allOAs.iterator(); oaIter.hasNext(); ) {
			oaDataInfo = new OrderActionDataInfo();
			oa = (OmOrderActionImpl) oaIter.next();
			currProduct = oa.getAPITEM_RELVal();
			mainItem = (ApTechImpl) currProduct.getMainItem();
			if ( null != mainItem ) {
				planTypeCode = retreivePlanTypeCodeFromOffer( mainItem );
			} else {
				_log.error( "Could not retrieve main item components for the given order action :" + oa.getId() );
			}
			oaDataInfo.setPlanType( planTypeCode );
			oaDataInfo.setmoaID( oa.getorderUnitId() );
			oaDataInfoList.add( oaDataInfo );
		}
		return oaDataInfoList;
	}

	public String retreivePlanTypeFromOffer( final ApTechImpl mainItem ) {
		String planType = null;
		final String planTypeCode = retreivePlanTypeCodeFromOffer( mainItem );
		if ( null != planTypeCode ) {
			// The code is decoded into text for the session locale. Null means the offer carries
			// no Plan Type.
			planType = AbsHybridTypeTP.def.findByCode( planTypeCode ).getDecode( IlSession.getSession().getLocale() );
		}

		else if ( _log.canLogDebug() )

		{
			_log.debug( "Plan Type dynamic property is null on product offer" );
		}

		return planType;
	}

	public String retreivePlanTypeCodeFromOffer( final ApTechImpl mainItem ) {
		final PcCatalogItem offerCatalogItem = mainItem.getOffer().getCatalogItem();
		final String planTypeCode = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue( offerCatalogItem, "Plan Type" );
		return planTypeCode;
	}

	public boolean retreiveBroadbandCompFromProduct( final ApTechImpl mainItem ) {
		boolean isBroadBandOnly = true;
		// True only when a child with service type BAP exists.
		if ( null == mainItem.getChildByServiceType( "BAP" ) ) {
			isBroadBandOnly = false;
		}

		return isBroadBandOnly;
	}

	
	/**
	 * All four rules must hold, and each failure is logged with its reason. The source customer
	 * must exist and be prepaid-and-anonymous. The target must exist and must not be. The offer
	 * must carry a non-empty Allowance ID. Today must fall within PeriodOfPromotionalBalance days
	 * of the product's first version start.
	 */
	public boolean isEligibleForPromotionalBalance( final ApItem mainNode, final String sourceCustomerId, final String targetCustomerId ) {
		MlCustomerPHDImpl previousCustomer = null;
		ProductOfferDefinition offerDefinition = null;
		int promotionalDays = 0;
		boolean isWithinDate = false;
		Date productStartDate = null;
		String allowanceIdValue = null;

		previousCustomer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId( sourceCustomerId );
		// Verify customerId for validity & if anonymous
		if ( previousCustomer == null ) {
			LOG.info( "ActivityServicesImpl::isEligibleForPromotionalBalance - return false - source customer is invalid!" );
			return false;
		} else if ( !previousCustomer.isPrepaidAndAnonymousVal() ) {
			LOG.info( "ActivityServicesImpl::isEligibleForPromotionalBalance - return false - source customer " + previousCustomer
					+ " is not prepaid anonymous!" );
			return false;
		}

		MlCustomerPHDImpl newCustomer = null;
		newCustomer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId( targetCustomerId );
		// Verify customerId for validity & if anonymous
		if ( newCustomer == null ) {
			LOG.info( "ActivityServicesImpl::isEligibleForPromotionalBalance - return false - target customer is invalid!" );
			return false;
		} else if ( newCustomer.isPrepaidAndAnonymousVal() ) {
			LOG.info( "ActivityServicesImpl::isEligibleForPromotionalBalance - return false - target customer " + newCustomer
					+ " is prepaid anonymous!" );
			return false;
		}

		// Verify that Offer has 'Allowance ID' dynamic attribute & populated
		offerDefinition = mainNode.getPcOffer();
		allowanceIdValue = offerDefinition.getDynBillPropValueByName( "Allowance ID" );

		if ( Utils.isNullOrEmpty( allowanceIdValue ) ) {
			LOG.info( "ActivityServicesImpl::isEligibleForPromotionalBalance - return false - "
					+ "Allowance ID parameter not found on the Offer " + offerDefinition.getCIdVal() + "!" );
			return false;
		}

		// Verify that product's first start-date is within period of promotion
		promotionalDays = ConfigItemServices.getIntConfigValueByName( "PeriodOfPromotionalBalance" );
		productStartDate = mainNode.getFirstVersionStartDate();
		isWithinDate = isDateWithinPeriod( DateTime.getDate(), productStartDate, promotionalDays );
		if ( !isWithinDate ) {
			LOG.info( "ActivityServicesImpl::isEligibleForPromotionalBalance - return false - Product start date = " + productStartDate + " | "
					+ "PeriodOfPromotionalBalance = " + promotionalDays + " | Current Date = "
					+ DateTime.getDate() + " | Product AP_ID " + mainNode.getAPIdVal() + " not within eligible period for Promotional Balance!" );
			return false;
		}

		return true;
	}

	/**
	 * The end is exclusive: with the start at 10:00 on day 0 and a period of 30, the result is
	 * true up to, but not at, 10:00 on day 30. Calendar.add carries over month and year ends. A
	 * period of 0 is true only for dates before startDate. The default time zone is used.
	 */
	public boolean isDateWithinPeriod( final Date date, final Date startDate, final int period ) {
		final Calendar productStartDateCalendarPlusPeriod = Calendar.getInstance();
		final Calendar currentDateCalendar = Calendar.getInstance();
		productStartDateCalendarPlusPeriod.setTime( startDate );
		productStartDateCalendarPlusPeriod.add( Calendar.DATE, period );
		currentDateCalendar.setTime( date );
		if ( currentDateCalendar.before( productStartDateCalendarPlusPeriod ) ) {
			return true;
		}
		return false;

	}

	/**
	 * Returns the municipality of the official address. When the customer or the address is
	 * missing, it logs an error and returns null.
	 */
	public static String getCustomerCity( final String customerId ) {
		String region = null;
		final AddressImpl officialAddress = getCustomerOfficialAddress( customerId );
		if ( null != officialAddress ) {
			region = officialAddress.getMunicipalityVal();
		} else {
			final StringBuilder errorMsg = new StringBuilder();
			errorMsg.append( "ActivityServicesImpl::getRegion() - City/Municipality info could not be found for customer - " ).append( customerId );
			_log.error( errorMsg.toString() );
		}
		return region;
	}

	public static AddressImpl getCustomerOfficialAddress( final String customerId ) {
		final MlCustomerPHD customer = (MlCustomerPHD) MlCustomerPHD.GetCustomerByCustomerId( customerId );
		if ( customer != null ) {
			return (AddressImpl) customer.getOfficialAddressVal();
		}
		return null;
	}

	/**
	 * Common method to start transaction with checks for success and logging.
	 *
	 * @param aClass
	 *            - calling class
	 * @return result of transaction function call
	 */
	public ErrorCode startTransactionHandling( @SuppressWarnings( "rawtypes" ) final Class aClass ) {
		// A failure is only logged. The caller must check the returned code before working inside
		// the transaction.
		final ErrorCode errorCode = IlSession.startTransaction();
		if ( !( errorCode == ErrorCode.successCN ) ) {
			if ( LOG.canLogError() ) {
				LOG.error( aClass.getName() + " - Can not start transaction" );
			}
		}
		return errorCode;
	}

	/**
	 * Common method to end (close) transaction with checks for success and logging.
	 *
	 * @param commit
	 *            - is necessary to commit/rollback
	 * @param aClass
	 *            - calling class
	 * @return result of function call
	 */
	public ErrorCode endTransactionHandling( final boolean commit, final Class aClass ) {
		// Any non-success code is collapsed to errorCN, so callers cannot see which failure
		// occurred.
		ErrorCode code = IlSession.endTransaction( commit );
		if ( code != ErrorCode.successCN ) {
			if ( LOG.canLogError() ) {
				LOG.error( aClass.getName() + " - Can not stop transaction" );
			}
			code = ( ErrorCode.errorCN );
		}

		return code;

	}

	public boolean isMigrationToPreWithPreactivatedSIM( final OmOrderAction iOa ) {
		return false;
	}

	/**
	 * @param iOa
	 * @return the value of the order action's revert-cease-migration dynamic attribute, false if it is absent
	 */
	public boolean isToRevertCeasePartOfActivation( final OmOrderAction iOa ) {
		boolean isRevertCE = false;

		// Only OmOrderActionImpl exposes dynamic attributes. Other order action types, and a
		// missing attribute, give false.
		if ( iOa != null && iOa instanceof OmOrderActionImpl ) {
			final DynOrderingAtr isRevertCEAttr = ( (OmOrderActionImpl) iOa ).getDynAtrByName( OmDYNAtrNameImplTP.IS_REVERT_CEASE_MIGRATION );

			if ( isRevertCEAttr != null ) {
				isRevertCE = isRevertCEAttr.getDynAtrValAsBoolean();
			}
		}
		return isRevertCE;
	}

	public boolean isMigrateFromPrepaidToHybrid( final OmOrderActionImpl ioa ) {
		if ( ioa == null ) {
			return false;
		}

		final StringHolder currPlanTypeHolder = new StringHolder();
		final StringHolder prevPlanTypeHolder = new StringHolder();
		// The holders are filled by getCurrAndPrevPlanType. Constants are compared against the
		// holder values, so an unset plan type gives false rather than an exception.
		getCurrAndPrevPlanType( ioa, currPlanTypeHolder, prevPlanTypeHolder );
		if ( AbsHybridTypeTP.Hybrid.getCode().equals( currPlanTypeHolder.value ) && AbsHybridTypeTP.PrePaid.getCode().equals( prevPlanTypeHolder.value ) ) {
			return true;
		}
		return false;
	}

	public boolean isMigrateFromPrepaidToPostpaid( final OmOrderActionImpl ioa ) {
		if ( ioa == null ) {
			return false;
		}

		final StringHolder currPlanTypeHolder = new StringHolder();
		final StringHolder prevPlanTypeHolder = new StringHolder();
		getCurrAndPrevPlanType( ioa, currPlanTypeHolder, prevPlanTypeHolder );
		if ( AbsHybridTypeTP.PostPaid.getCode().equals( currPlanTypeHolder.value ) && AbsHybridTypeTP.PrePaid.getCode().equals( prevPlanTypeHolder.value ) ) {
			return true;
		}
		return false;
	}

	public boolean isMigrateFromHybridToPrepaid( final OmOrderActionImpl ioa ) {
		if ( ioa == null ) {
			return false;
		}

		final StringHolder currPlanTypeHolder = new StringHolder();
		final StringHolder prevPlanTypeHolder = new StringHolder();
		getCurrAndPrevPlanType( ioa, currPlanTypeHolder, prevPlanTypeHolder );
		if ( AbsHybridTypeTP.PrePaid.getCode().equals( currPlanTypeHolder.value ) && AbsHybridTypeTP.Hybrid.getCode().equals( prevPlanTypeHolder.value ) ) {
			return true;
		}
		return false;
	}

	public boolean isMigrateFromHybridToPostpaid( final OmOrderActionImpl ioa ) {
		if ( ioa == null ) {
			return false;
		}

		final StringHolder currPlanTypeHolder = new StringHolder();
		final StringHolder prevPlanTypeHolder = new StringHolder();
		getCurrAndPrevPlanType( ioa, currPlanTypeHolder, prevPlanTypeHolder );
		if ( AbsHybridTypeTP.PostPaid.getCode().equals( currPlanTypeHolder.value ) && AbsHybridTypeTP.Hybrid.getCode().equals( prevPlanTypeHolder.value ) ) {
			return true;
		}
		return false;
	}

	public boolean isMigrateFromPostpaidToPrepaid( final OmOrderActionImpl ioa ) {
		if ( ioa == null ) {
			return false;
		}

		final StringHolder currPlanTypeHolder = new StringHolder();
		final StringHolder prevPlanTypeHolder = new StringHolder();
		getCurrAndPrevPlanType( ioa, currPlanTypeHolder, prevPlanTypeHolder );
		if ( AbsHybridTypeTP.PrePaid.getCode().equals( currPlanTypeHolder.value ) && AbsHybridTypeTP.PostPaid.getCode().equals( prevPlanTypeHolder.value ) ) {
			return true;
		}
		return false;
	}

}
