/*
 * Performs the shared preparation and validation of a mass request from its header and details.
 * init stores both and resolves the order action type from the mass request type. It also picks
 * the allowed item actions and moves the Service Required Date to the end of its day. validate
 * runs a fixed chain of checks, and process fills each request line's two keys. Subclass wrappers
 * call init first and may then replace the action type or allowed actions through the setters
 * before validate runs.
 */
package mellano.oms.mass;

import mellano.oms.infra.DateTime;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.osact.foundation.OmsalesChannelRef;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MassPreProcessorBase implements MassPreProcessor
{

	private MassHeader mHeader = null;
	private MassDetails mDetails = null;
	/**
	 * Null when the request type has no mapping; validateReasonCode then reports a technical error
	 * if a reason is given.
	 */
	private ActionTypeTP.ActionType mActionType = null;

	/**
	 * Checked against every OptionalConfigurationItem action; init sets it to the default set, and
	 * it must not be null when that check runs.
	 */
	private Set<ItemActionTP.ItemAction> mAllowedActions = null;


	/**
	 * The default is five item actions, held in a read-only set shared by all instances.
	 */
	private static final Set<ItemActionTP.ItemAction> allowedConfigurationActions;

	static
	{
		Set<ItemActionTP.ItemAction> tmpSet = new HashSet<ItemActionTP.ItemAction>();
		tmpSet.add(ItemActionTP.AD);
		tmpSet.add(ItemActionTP.RM);
		tmpSet.add(ItemActionTP.UP);
		tmpSet.add(ItemActionTP.RS);
		tmpSet.add(ItemActionTP.SU);

		allowedConfigurationActions = Collections.unmodifiableSet(tmpSet);
	}


	public MassPreProcessorBase()
	{
	}


	@Override
    public void init(MassHeader header, MassDetails details)
	{
		mHeader = header;
		mDetails = details;
		// Needs mHeader already assigned, since the lookup reads the header's mass request type.
		mActionType = calculateActionType();
		mAllowedActions = getAllowedConfigurationActions();

		// Move the Service Required Date to the end of its day
		Date srd = mDetails.getServiceRequiredDateX1();
		// Normalizing here, once, means validateSRD and later consumers all see the end-of-day
		// value stored back in the details.
		if (srd != null)
		{
			srd = mellano.oms.infra.DateTime.toEndOfDay(srd);
			mDetails.setServiceRequiredDateX1(srd);
		}

	}

	@Override
    public MassResult validate()
	{
		// Checks run in this order, and the first error result is returned; only when all pass is
		// a result with status true built.
		MassResult mr = null;

		mr = validateRequestExecutionDate();
		if (mr != null)
			return mr;


		mr = validateSRD();
		if (mr != null)
			return mr;

		mr = validateReasonCode();
		if (mr != null)
			return mr;

		mr = validateSalesChannel();
		if (mr != null)
			return mr;

		mr = validateOptionalConfigurationItem();
		if (mr != null)
			return mr;


		mr = new MassResult();
		mr.setStatus(true);

		return mr;
	}


	protected MassResult validateRequestExecutionDate()
	{
		MassResult mr = null;

		String dateFormat = mHeader.getDateFormat();
		Date currDate = mellano.oms.infra.DateTime.getDate();
		// The request execution date is compared against this rounded current time; a date equal
		// to it passes, since before() is strict.
		currDate = DateTime.roundTime(currDate);

		Date reqExDate = mHeader.getRequestExecutionDate();

		if (reqExDate.before(currDate))
		{
			// The error shows the rounded current time formatted with the header's own date
			// format.
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			String dateAsString = sdf.format(currDate);

			String error = "Request Execution Date is invalid. must be greater than: " + dateAsString ;
			mr = createError(error);
		}
		return mr;
	}


	protected MassResult validateSRD()
	{
		MassResult mr = null;

		String dateFormat = mHeader.getDateFormat();

		Date srd = mDetails.getServiceRequiredDateX1();
		Date reqExDate = mHeader.getRequestExecutionDate();

		if (srd != null)
		{
			// SRD must not be before the end of the request execution day
			Date reqExDateEOD = DateTime.toEndOfDay(reqExDate);

			// An SRD exactly equal to reqExDateEOD is accepted; only strictly earlier values fail.
			if (srd.before(reqExDateEOD))
			{
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				String dateAsString = sdf.format(reqExDateEOD);

				String error = "Service Required Date is invalid. must be greater than: " + dateAsString ;
				mr = createError(error);
			}
		}

		return mr;
	}

	protected MassResult validateReasonCode()
	{
		MassResult mr = null;
		String reasonCode = mDetails.getReasonX1();
		// A reason is optional; with none, neither the action type nor the reason list is checked.
		if (reasonCode == null)
			return null;

		if (mActionType == null)
		{
			String error = "Technical Error: Unrecognized Order Action Type for Operation - " + mHeader.getMassRequestType();
			mr = createError(error);
			return mr;
		}

		if (!isReasonCodeValid(reasonCode, mActionType))
		{
			String error = "Reason '" + reasonCode + "' is invalid";
			mr = createError(error);
			return mr;
		}

		return null;
	}


	protected ActionTypeTP.ActionType calculateActionType()
	{
		// Each entry is a pair: element 0 is compared with the mass request type, element 1 is
		// read as an action type code.
		List<Object[]> typesAndActions = Ilinitializer.getMassTypesAndActions();

		ActionTypeTP.ActionType oaType = null;
		for (Object[] pair : typesAndActions)
		{
			// The first matching pair wins; the result is null when no pair matches or the code is
			// not found.
			if (pair[0].equals(mHeader.getMassRequestType()))
			{
				oaType = (ActionTypeTP.ActionType)ActionTypeTP.def.findByCodeNoAutoCreate((String)pair[1]);
				break;
			}
		}

		return oaType;
	}


	protected boolean isReasonCodeValid(String reasonCode, ActionTypeTP.ActionType oaType)
	{
		List

		reasons = OmorderActionReason.getReasons(oaType);
		OmorderActionReason

		reason;
		boolean found = false;
		// A linear scan over the reasons for this action type; the match is by exact,
		// case-sensitive reason ID.
		for (Iterator<?> it = reasons.iterator(); it.hasNext(); )
		{
			reason = (OmorderActionReason)it.next();
			if (reasonCode.equals(reason.getOrderActionReasonId()))
			{
				found = true;
				break;
			}
		}
		return found;
	}


	protected MassResult validateSalesChannel()
	{
		MassResult mr = null;
		String salesChannel = mDetails.getSalesChannelX1();

		// The raw value, possibly null, is passed to the lookup, and any false result becomes an
		// error naming the request type.
		if (!OmsalesChannelRef.isSalesChannelValid(salesChannel))
		{
			String error = "Unrecognized Sales Channel Code for Operation - " + mHeader.getMassRequestType() + ": " + salesChannel;
			mr = createError(error);
		}
		return mr;
	}

	protected MassResult validateOptionalConfigurationItem()
	{
		MassResult mr = null;


		// Without items there is nothing to check, so the result stays null, meaning no error.
		OptionalConfigurationItem[] changes = mDetails.getOptionalConfigurationItemX1();
		if (changes == null)
			return mr;


		// validate for ambiguity:
		// For each SubProductID, if @PrimaryID empty multiple values illegal

		Map<String, Set<String>> itemsMap = new HashMap<String, Set<String>>(changes.length);
		for (OptionalConfigurationItem item : changes)
		{
			String subProductID = item.getSubProductIDElementX1().getValueX1();
			String primaryID = item.getPrimaryIDX1();
			// An unrecognized action code yields null, which no allowed set here contains, so such
			// an item is always rejected.
			ItemActionTP.ItemAction action = (ItemActionTP.ItemAction)(Object)ItemActionTP.def.findByCodeNoAutoCreate(item.getActionX1());

			// validate action
			if (!mAllowedActions.contains(action))
			{
				StringBuilder sb = null;
				if (action != null)
				{
					// A known action is shown by its English decode with the code in parentheses;
					// otherwise the raw code string is used.
					sb = new StringBuilder(action.getDecode(Locale.ENGLISH)).append(" (").append(action.getCode()).append(")");
				}
				else
				{
					sb = new StringBuilder(item.getActionX1());
				}
				String error = sb.append(" is an illegal OptionalConfigurationItem action as part of ").append(mHeader.getMassRequestType()).append(" requests").toString();

				mr = createError(error);
				return mr;
			}


			Set<String> set = itemsMap.get(subProductID);
			if (set == null)
			{
				set = new HashSet<String>();
				// The first item for a sub-product records its primary ID, possibly null, and is
				// always accepted.
				itemsMap.put(subProductID, set);
				// for the first time that subProductID added, primaryID may be empty
				set.add(primaryID);

				continue;
			}

			if (primaryID == null)
			{
				String error = "There is ambiguity in the OptionalConfigurationItem of the "
						+ mHeader.getMassRequestType() + " request related to SubProductIDElement with value='"
						+ subProductID + "'";
				mr = createError(error);
				return mr;
			}
			else
			{
				// A null already in the set means an earlier item for this sub-product had no
				// primary ID, so any later one is ambiguous.
				if (set.contains(primaryID) || set.contains(null))
				{
					String error = "There is ambiguity in the OptionalConfigurationItem of the "
							+ mHeader.getMassRequestType() + " request related to SubProductIDElement with value='"
							+ subProductID + "'";
					mr = createError(error);
					return mr;
				}
				else
				{
					// this is a first appearance of pair (subProductID, primaryID), that's good.
					set.add(primaryID);
				}
			}
		}




		return mr;
	}


	protected Set<ItemActionTP.ItemAction> getAllowedConfigurationActions()
	{
		return allowedConfigurationActions;
	}


	@Override
    public Object process(MassRequestLine line)
	{
		// Both keys are written onto the line itself, and the same object is returned.
		populateKey0(line);
		populateKey1(line);

		return line;
	}


	protected void populateKey0(MassRequestLine line)
	{
		String prodID = line.getProductIdentifierX1();
		String idType = line.getIdentifierTypeX1();

		if (prodID != null && idType != null)
		{
			// For example, identifier type T and product ID 123 give the key T__123; if either is
			// null, key0 is left as it was.
			line.setKey0(idType + "__" + prodID);
		}
	}

	protected void populateKey1(MassRequestLine line)
	{
		String extLineID = line.getExternalLineIDX1();
		// The external line ID is copied as is, so a null ID sets key1 to null.
		line.setKey1(extLineID);
	}


	protected MassResult createError(String message)
	{
		// A failed result carries only the status flag and reason text; validation chains treat
		// any non-null result as a stop.
		MassResult mr = new MassResult();
		mr.setStatus(false);
		mr.setRejectReason(message);
		return mr;
	}


	public MassDetails getDetails()
	{
		return mDetails;
	}

	public void setDetails(MassDetails details)
	{
		mDetails = details;
	}

	public MassHeader getHeader()
	{
		return mHeader;
	}

	public void setHeader(MassHeader header)
	{
		mHeader = header;
	}

	public ActionTypeTP.ActionType getActionType()
	{
		return mActionType;
	}

	public void setActionType(ActionTypeTP.ActionType actionType)
	{
		mActionType = actionType;
	}

	public Set<ItemActionTP.ItemAction> getAllowedActions()
	{
		return mAllowedActions;
	}

	/**
	 * Called after init to override the default set; init would otherwise reset it.
	 */
	public void setAllowedActions(Set<ItemActionTP.ItemAction> allowedActions)
	{
		mAllowedActions = allowedActions;
	}

}
