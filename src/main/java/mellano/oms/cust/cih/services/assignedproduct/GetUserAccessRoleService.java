/*
 * Answers whether a user holds any role from the semicolon-separated "WRLS_PR" configuration
 * value. inputMapping rejects an empty user ID and stores it, executeImpl computes the flag into
 * status, and outputMapping returns it, so the steps must run in that order. An empty
 * configuration value returns true without looking up the user.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.osmediation.HrInterface;
import mellano.oms.osmediation.HrmUserHolder;
import mellano.oms.osmediation.UserLogin;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.GetUserAccessRoleInput;
import com.mellano.cih.services.assignedproduct.lib.GetUserAccessRoleOutput;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 *
 * The `GetUserAccessRoleService` class determines whether a user has one of the roles configured
 * under the "WRLS_PR" configuration item.
 *
 * The user's roles are retrieved through the `HrInterface` class and compared with the configured roles.
 * If no roles are configured, the user is considered to have access.
 */
public class GetUserAccessRoleService extends CihStatelessServiceBase {

	private GetUserAccessRoleInput getUserAccessRoleInput;

	private GetUserAccessRoleOutput getUserAccessRoleOutput;

	/**
	 * Result carried from executeImpl to outputMapping; it is false until executeImpl runs.
	 */
	private boolean status = false;

	protected String userID;

	private static final Log _log = LogManagerFactory.get().find(GetUserAccessRoleService.class);
	private static final String CLASS_NAMECN = "GetUserAccessRoleService";

	public GetUserAccessRoleInput getGetUserAccessRoleInput() {
		return this.getUserAccessRoleInput;
	}

	public void setGetUserAccessRoleInput(GetUserAccessRoleInput getUserAccessRoleInputArg) {
		this.getUserAccessRoleInput = getUserAccessRoleInputArg;
	}

	public GetUserAccessRoleOutput getGetUserAccessRoleOutput() {
		return getUserAccessRoleOutput;
	}

	/**
	 * Stores an output object, but outputMapping replaces it with a new one.
	 */
	public void GetUserAccessRoleOutput(GetUserAccessRoleOutput aGetUserAccessRoleOutput) {
		getUserAccessRoleOutput = aGetUserAccessRoleOutput;
	}

	protected void inputMapping() throws CihBaseException {
		validateInput();
		if (null != getUserAccessRoleInput) {
			userID = getUserAccessRoleInput.getUserIdX11();
		}
	}

	protected void validateInput() throws CihBaseException {

		// A null input object is treated like an empty ID, so both raise the same invalid-usage
		// error.
		String userId = (null != getUserAccessRoleInput) ? getUserAccessRoleInput.getUserIdX11() : null;
		if (Utils.isNullOrEmpty(userId)) {
			IlMessage msg = new IlMessage(1000158);
			throw new InvalidUsageException(msg.getMsgText());
		}
	}

	protected ErrorCode executeImpl() throws CihBaseException {
		status = isRolesToEnableCWCheckBox();
		return ErrorCode.successCN;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {

		getUserAccessRoleOutput = new GetUserAccessRoleOutput();
		getUserAccessRoleOutput.setUserRoleX11(status);
		return getUserAccessRoleOutput;
	}

	private boolean isRolesToEnableCWCheckBox() {
		boolean isCSRhasRole = false;
		String rolesString = ConfigItemServices.getConfigValueByName("WRLS_PR");
		String[] rolesStringVal = null;

		if (StringUtil.isEmptyOrNull(rolesString)) {
			_log.info("GetUserAccessRoleService.isRolesToEnableCWCheckBox() -> userId (" + userID + ") don't have any role associated!");
			return true;
		} else {
			// Roles are split on ';' with no trimming, so "A; B" yields " B", which matches only a
			// role that has the leading space.
			rolesStringVal = rolesString.split(";");
			List<String> userRolesConfigured = Arrays.asList(rolesStringVal);

			// get logged user only if userIdX11 is not set from input
			if (userID == null) {
				// get logged user
				HrmUserImpl user = (HrmUserImpl) (Object) IlSession.getSession().getUser();
				// Falls back to the session user when no ID came from the input; the cast expects
				// that user to be an HrmUserImpl.
				userID = user.getUserIdVal();
			}
			if (null != userID) {
				List<String> userRolesFromCRM = getUserRolesFromCRM(userID);
				// One shared role is enough: configured "A;B" and CRM roles [C, B] give true.
				if (null != userRolesConfigured && null != userRolesFromCRM && containList(userRolesConfigured, userRolesFromCRM)) {
					isCSRhasRole = true;
				}
			} else {
				if (_log.canLogInfo()) {
					_log.info(CLASS_NAMECN + ".isRolesToEnableCWCheckBox() -> userId is null!");
				}
			}
		}
		return isCSRhasRole;
	}

	private boolean containList(List<String> userRolesConfigured, List<String> userRolesFromCRM) {

		boolean contain = false;
		// Compares each CRM role with each configured role using equals, so matching is exact and
		// case-sensitive.
		for (String roleCRM : userRolesFromCRM) {
			for (String roleConfig : userRolesConfigured) {
				if (roleConfig.equals(roleCRM)) {
					contain = true;
					break;
				}
			}
		}

		return contain;

	}

	private List<String> getUserRolesFromCRM(String user) {
		if (!Utils.isNullOrEmpty(user)) {
			HrmUserImpl userImpl = null;
			final HrmUserHolder userHolder = new HrmUserHolder(null);
			final UserLogin userLogin = UserLogin.New(user, null);
			// get user roles
			ErrorCode hrStatus = HrInterface.getHrInstance().getUserInfo(userLogin, userLogin, userHolder);
			// Any status other than errorCN is taken as success, and the holder's roles are
			// returned. On errorCN or an empty user an empty list is returned, which leads to
			// false.
			if (hrStatus != ErrorCode.errorCN) {
				userImpl = (HrmUserImpl) userHolder.value;
				return userImpl.getmUserRolesVal();
			}
		}
		return Collections.emptyList();
	}
}
