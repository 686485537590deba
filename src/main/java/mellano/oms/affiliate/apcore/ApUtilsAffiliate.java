package mellano.oms.affiliate.apcore;

import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApItemHeader;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;

import java.util.List;

/**
 * Utility methods for calculating previous versions of Apbiz objects with
 * respect to suspend and resume order actions.
 */

public class ApUtilsAffiliate {
	/**
	 * Calculates the previous version of the object for the given action
	 * group. The given product version is added to the version list before
	 * the calculation.
	 * 
	 * @return the previous ApVersionHeader, or null if none is found.
	 */
	public static ApVersionHeader getPreviousVersionHeaderWithProposalsForGroup(ApVersionHeader productVerHeader,
			String oaGroupNameToCheckPreviousVer) {
		ApObj apObj = productVerHeader.getObjVal();
		if (apObj == null) {
			return null;
		}

		ListSet versions = apObj.getNonCancelledVersionHeaders();
		// the current product version is part of the version list as well
		versions = productVerHeader.addThisVersionToVersionList(versions, true);
		return calculatePreviousVersionForActionGroup(productVerHeader, versions, oaGroupNameToCheckPreviousVer);
	}

	/**
	 * Returns the last candidate version of the given action group that
	 * precedes <var>productVerHeader</var>.
	 * 
	 * @param actOaGroupName
	 *            Name (java.lang.String) of the action group to be used for
	 *            checking preceding versions.
	 */
	private static ApVersionHeader calculatePreviousVersionForActionGroup(
			ApVersionHeader productVerHeader, ListSet iVersions,
			String actOaGroupName) {
		ApVersionHeader retVersion = null;

		// No holder is passed because the last non-suspend version is not needed here.
		List groupVersions = calculatePreviousVersionCandidatesForActionGroup(
				productVerHeader, iVersions, actOaGroupName, null);

		if (null != groupVersions && !groupVersions.isEmpty()) {

			// The last entry is the most recent suspend before productVerHeader that no later
			// resume closed.
			retVersion = (ApVersionHeader) groupVersions
					.get(groupVersions.size() - 1);

			if (retVersion != null) {
				// get the context from the version
				ApContext context = ApContext.getContext(retVersion
						.getVersionVal());
				// A version without a context is flagged to use its own context before it is
				// returned.
				if (context == null) {
					retVersion.getVersionVal().setOwnContext(true);
				}

			}
		}

		return retVersion;
	}

	/**
	 * Calculates the version chain which precedes <var>productVerHeader</var>
	 * (excluding <var>productVerHeader</var>) that are part of the
	 * <var>oaGroupNameToCheckPreviousVer</var> action group. Only the
	 * "Suspend" group collects versions. Returns null if
	 * <var>productVerHeader</var> is not in the list.<br>
	 * 
	 * @param lastNotSuspendVersion
	 *            its value shall contain the last not suspend version
	 *            until productVerHeader. May be null.
	 */
	private static List calculatePreviousVersionCandidatesForActionGroup(
			ApVersionHeader productVerHeader, ListSet iVersions,
			String oaGroupNameToCheckPreviousVer, IlEntityHolder lastNotSuspendVersion) {
		if (iVersions == null || iVersions.isEmpty()) {
			return null;
		}

		// Works as a stack. A suspend pushes, a resume pops the latest open suspend, and any other
		// action type records its index in pos. For example, [P0, S1, S2, R3, X] with X as
		// productVerHeader yields [S1], and pos stays 0, giving P0.
		List groupVersions = new TypedList(ApVersionHeader.class);
		OaNameGroup oaGroup = OaNameGroup.getInstance();

		// index of the last version that is neither a suspend nor a matched resume
		int pos = 0;

		for (int indx = 0; indx < iVersions.size(); indx++) {
			ApVersionHeader apVersionHeader = (ApVersionHeader) iVersions.get(indx);

			// Reaching productVerHeader ends the walk, and later versions are ignored. If it is
			// never found, null is returned.
			if (apVersionHeader.equals(productVerHeader)) {
				if (lastNotSuspendVersion!=null)
					lastNotSuspendVersion.value=(ApVersionHeader)iVersions.get(pos);
				return groupVersions;
			}

			ActionTypeTP.ActionType verActionType = _getVersionActonType(apVersionHeader);

			// For any group name other than "Suspend" nothing is collected, so a found
			// productVerHeader yields an empty list. Versions with no action type leave both the
			// stack and pos unchanged.
			if (verActionType != null && "Suspend".equals(oaGroupNameToCheckPreviousVer)) {
				if (oaGroup.isSuspendOA(verActionType)) {
					groupVersions.add(apVersionHeader);
				}
				else {
					if (!groupVersions.isEmpty() && oaGroup.isResumeOA(verActionType)) {
						groupVersions.remove(groupVersions.size() - 1);
					}
					else {
						pos=indx;
					}
				}
			}

		} // for end

		return null;
	}

	/**
	 * Returns the action type of the main item version for the given item
	 * version, or null if it cannot be determined.
	 */
	private static ActionTypeTP.ActionType _getVersionActonType(ApVersionHeader v) {
		ActionTypeTP.ActionType verActionType = null;
		String strActionType = null;
		// Only item headers yield an action type. Other headers give null and are skipped by the
		// walk.
		if (ApItemHeader.class.isAssignableFrom(v.getClass())) {
			ApVersionHeader mainVerHeader = null;
			// A non-main item version uses the action type of its main item's version for the same
			// order action.
			if (!v.isMainVal()) {
				OmOrderAction contextOa = v.getOrderActionVal();

				if (contextOa == null) {
					return null;
				}

				mainVerHeader = v.getMainItemObj()
						.getVersionHeaderByInputOA(contextOa);
			}
			else {
				mainVerHeader = v;
			}

			if (mainVerHeader == null) {
				return null;
			}

			strActionType = (mainVerHeader.getActionTypeVal() != null) ? mainVerHeader
					.getActionTypeVal().getCode()
					: null;

			verActionType = (strActionType != null) ? (ActionTypeTP.ActionType) ActionTypeTP.def
					.findByCode(strActionType)
					: null;
		}

		return verActionType;
	}

	/**
	 * Calculates the version to return to when the object is resumed.
	 * 
	 * @return the version preceding the last open suspend version, or the
	 *         last not suspend version if there is no such suspend version.
	 *         Returns null on failure.
	 * @see ActionTypeTP
	 */
	public static ApVersionHeader calculateVersionForResume(
			ApVersionHeader productVerHeader) {
		try {

			ApVersionHeader retVersion = null;

			ApObj apObj = productVerHeader.getObjVal();

			if (apObj == null) {
				return null;
			}

			ListSet versions = apObj.getNonCancelledVersionHeaders();
			// the current product version is part of the version list as well
			versions = productVerHeader.addThisVersionToVersionList(
					versions, true);

			boolean isNoSuspendVersion = false;
			// receives the last version that is not a suspend version
			IlEntityHolder lastNotSuspendProductH = new IlEntityHolder(null);
			List groupVersions = calculatePreviousVersionCandidatesForActionGroup(
					productVerHeader, versions, "Suspend",
					lastNotSuspendProductH);
			int versionLocation = 0;

			if (groupVersions == null || groupVersions.isEmpty()) {
				isNoSuspendVersion = true;
			}
			else {
				OaNameGroup oaGroup = OaNameGroup.getInstance();
				ActionTypeTP.ActionType actType = _getVersionActonType(productVerHeader);
				// When productVerHeader is itself a resume in state AS, the last open suspend is
				// skipped and the one before it is taken. With a single open suspend this gives
				// -1.
				versionLocation = (productVerHeader.getVersionStateVal() == APStateTP.AS && oaGroup
						.isResumeOA(actType)) ? groupVersions.size() - 2
						: groupVersions.size() - 1;

				// A negative location means no usable suspend remains, so the last non-suspend
				// version is used.
				isNoSuspendVersion = versionLocation < 0;
			}

			if (isNoSuspendVersion) {
				retVersion = (ApVersionHeader) lastNotSuspendProductH.value;
			}
			else {
				retVersion = (ApVersionHeader) groupVersions.get(versionLocation);
			}
			if (retVersion != null) {
				// get the context from the version
				ApContext context = ApContext.getContext(retVersion
						.getVersionVal());
				if (context == null) {
					retVersion.getVersionVal().setOwnContext(true);
				}
			}

			// In the suspend case the result is the version before the chosen suspend, that is,
			// the state from before suspending. It gets the same context check.
			if (!isNoSuspendVersion) {
				retVersion = (retVersion != null) ? retVersion
						.getPreviousVersionHeaderWithProposals() : retVersion;

				if (retVersion != null) {
					// get the context from the version
					ApContext context = ApContext.getContext(retVersion
							.getVersionVal());
					if (context == null) {
						retVersion.getVersionVal().setOwnContext(true);
					}
				}
			}

			return retVersion;
		}
		catch (Exception e) {

			// Any exception is pushed to the session message stack as message 3009, and the method
			// returns null instead of throwing.
			final IlMessage msg = new IlMessage(3009,
					e, true);
			IlSession.getSession().getIlMessageStack().push(msg);
			return null;
		}
	}

}
