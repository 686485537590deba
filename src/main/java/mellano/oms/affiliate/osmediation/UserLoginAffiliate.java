/*
 * Login step that fetches the user's details from the HR interface and rejects the login when the
 * user object, or any of the site, organization, user roles or sales-force sales channel, is
 * missing or empty.
 */
package mellano.oms.affiliate.osmediation;

import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.UserLoginImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.PasswordStatusHolder;
import mellano.oms.osmediation.HrInterface;
import mellano.oms.osmediation.HrmUserHolder;

public abstract class UserLoginAffiliate
        extends UserLoginImpl  {

    /**
     * Retrieves the user information from the HR interface and checks that
     * the mandatory user details are present.
     * @param passwordStatus receives the password status
     * @param userHolder receives the user information
     * @return error code denotes success or failure
     */

    public ErrorCode login(PasswordStatusHolder passwordStatus
                          , HrmUserHolder userHolder) {

        IlMessage msg = null;

        // The status from getUserInfo is returned only when every check below passes; a failing
        // check replaces it with ErrorCode.errorCN.
        ErrorCode st = HrInterface.getHrInstance().getUserInfo(
                this, this,  userHolder);

        HrmUserImpl user = (HrmUserImpl) userHolder.value;

        // The checks run in order and stop at the first failure, so only one message 314 is
        // pushed, naming the first missing item.
        if (null == user) {
            msg = new IlMessage(314,
                    "User Object", "in GetUserInfo API");
        } else if (null == (user.getSiteId()) || user.getSiteId().isEmpty()) {
            msg = new IlMessage(314,
                    "Site Id", "in GetUserInfo API");
        }else if (null == (user.getOrganizationId()) || user.getOrganizationId().isEmpty()) {
            msg = new IlMessage(314,
                    "Organization Id", "in GetUserInfo API");
        }else if (null == (user.getmUserRolesVal()) || user.getmUserRolesVal().isEmpty()) {
            msg = new IlMessage(314,
                    "User Roles", "in GetUserInfo API");
        }else if(null == (user.getSalesForceSalesChannel())  || user.getSalesForceSalesChannel().isEmpty()){
            msg = new IlMessage(314,
                    "Sales Channel", "in GetUserInfo API");
        }

        // The password status is copied out before the error check, so callers receive it even
        // when the login is rejected.
        passwordStatus.value = this.getpasswordStatus();
        if (null != msg) {
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        return st;
    }

}
