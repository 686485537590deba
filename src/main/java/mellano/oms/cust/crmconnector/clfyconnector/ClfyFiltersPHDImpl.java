/*
 * Converts between the external CRM service value objects and the OMS interface types, one
 * direction or the other per method, each method being a stateless static helper. Most methods
 * either copy fields by hand or hand each element to DataMapper.map, which uses the current
 * EpiSessionContext and sometimes a named mapping. The only shared state is the class logger and
 * the string constants used for service-type and speed-type matching. No call order is needed
 * between methods. On null or empty input, some methods return null, some return an empty
 * collection and some leave the target object untouched, so callers must check each method's own
 * convention.
 */
package mellano.oms.cust.crmconnector.clfyconnector;

import mellano.epi.datamanager.DataStoreException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.MoveUpdateBillAddress;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.SpeedBoostPreviewTypeImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.UserTeamAssociationTP;
import mellano.oms.omsinterface.Address;
import mellano.oms.omsinterface.AssignedProductHeader;
import mellano.oms.omsinterface.BAR;
import mellano.oms.omsinterface.BARList;
import mellano.oms.omsinterface.Contact;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.DynamicProperty;
import mellano.oms.omsinterface.FAState;
import mellano.oms.omsinterface.FinancialAccount;
import mellano.oms.omsinterface.FlexAttrs;
import mellano.oms.omsinterface.GetTeamsByMemberResponseInfo;
import mellano.oms.omsinterface.MduContract;
import mellano.oms.omsinterface.MoveUpdateBillingAddressEntity;
import mellano.oms.omsinterface.NotifyAssignedProductRequestInfo;
import mellano.oms.omsinterface.OrganizationIdentificationDetails;
import mellano.oms.omsinterface.Payer;
import mellano.oms.omsinterface.PersonIdentificationDetails;
import mellano.oms.omsinterface.ReassignmentList;
import mellano.oms.omsinterface.RootCustomer;
import mellano.oms.omsinterface.SpeedBoostPreviewData;
import mellano.oms.omsinterface.Team;
import mellano.oms.omsinterface.UserRole;
import mellano.oms.phd.crmconnector.clfyconnector.ClfyFiltersPHD;

import com.mellano.cih.common.datatypes.rvt.Language;
import com.mellano.cih.services.contactrole.lib.ContactRole;
import com.mellano.cih.services.contactrole.lib.ContactRoleDetails;
import com.mellano.cih.services.customeraccount.lib.BillingArrangementDetails;
import com.mellano.cih.services.customeraccount.lib.CustomerAccountID;
import com.mellano.cih.services.customerprofile.lib.CustomerProfile;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityAddressDetails;
import com.mellano.cih.services.party.lib.Person;
import com.mellano.cih.services.party.lib.PersonDetails;
import com.mellano.cih.services.party.lib.PersonIdentification;
import com.clarify.xvo.XMduAddContractVwVo;
import com.clarify.xvo.XSpeedBstDataVo;
import com.clarify.xvobase.Xvo;
import com.crmimpl.cih.services.account.lib.XAccountCollectionDetails;
import com.crmimpl.crm.aif.services.contact.lib.XContactInfo;
import com.crmimpl.crm.api.crmoms.library.XCreateOrUpdateSubscriptionHeaderDetailsExt;
import com.crmimpl.crm.api.ejb.addressdetails.server.library.XGetAddressInputs;
import com.crmimpl.crm.api.ejb.addressdetails.server.library.XGetAddressOutputs;
import com.crmimpl.crm.oms.queueservices.lib.XQueueInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ClfyFiltersPHDImpl extends ClfyFiltersPHD {
    protected static final String SPEED_BOOST = "BOOST";
    protected static final String SPEED_PREVIEW = "PREVIEW";
    /**
     * Service types for which AssignedProductHeader2SerialNumber skips the primary identifier and
     * falls back to the service ID or APID.
     */
    protected static final String TV = "TVM";
    protected static final String BB = "BABA";
    protected static final Log _log = LogManagerFactory.get().find(
            ClfyFiltersPHDImpl.class);

    /**
     * Returns null for a null list, a null inner collection or zero bars, never an empty array.
     * The array is sized from the collection, and null bars are skipped without advancing the
     * index. So with one null among three bars, the two IDs fill slots 0 and 1 and slot 2 stays
     * null.
     */
    public static String[] BarList2StringArray(BARList barList) {
        if (barList == null) {
            return null;
        }
        TypedCollection bars = barList.getBAR();
        if (bars == null) {
            return null;
        }
        int numberOfBars = bars.size();
        if (numberOfBars == 0) {
            return null;
        }
        String[] barIDs = new String[numberOfBars];
        int index = -1;
        for (Object object : bars) {
            BAR bar = (BAR) object;
            if (bar != null) {
                index++;
                barIDs[index] = bar.getbarID();
            }
        }
        return barIDs;
    }

    public static Contact contactID2Contact(String contactID) {
        Contact contact = new Contact();
        contact.setID(contactID);
        return contact;
    }

    /**
     * Copies each contract view object field by field into a new MduContract, skipping null
     * elements. A null or empty input yields an empty typed list rather than null.
     */
    public static TypedCollection mduAddContractVwVoToList(
            Xvo[] parXMduAddContractVwVo) {

        TypedCollection list = new TypedList(MduContract.class);

        if (parXMduAddContractVwVo != null) {
            if (parXMduAddContractVwVo.length > 0) {

                for (int i = 0; i < parXMduAddContractVwVo.length; i++) {
                    if (parXMduAddContractVwVo[i] != null) {
                        MduContract intfMduContract = new MduContract();
                        // The cast goes through Object because the array is typed as the base Xvo.
                        XMduAddContractVwVo tempXMduAddContractVwVo = (XMduAddContractVwVo) (Object) parXMduAddContractVwVo[i];
                        intfMduContract
                                .setagreementType(tempXMduAddContractVwVo
                                        .getXAgreementType());
                        intfMduContract
                                .setanalogTier(tempXMduAddContractVwVo
                                        .getXAnalogTier());
                        intfMduContract
                                .setcontractId(tempXMduAddContractVwVo
                                        .getXContractId());
                        intfMduContract
                                .setdescription(tempXMduAddContractVwVo
                                        .getXDescription());
                        intfMduContract
                                .seteligibilityAttribute(tempXMduAddContractVwVo
                                        .getXEligCode());
                        intfMduContract.setlob(tempXMduAddContractVwVo
                                .getXLob());
                        intfMduContract
                                .setvalidityStartAsDate(tempXMduAddContractVwVo
                                        .getXValidityStart());
                        intfMduContract
                                .setvalidityEndAsDate(tempXMduAddContractVwVo
                                        .getXValidityEnd());
                        list.add(intfMduContract);
                    }
                }
            }
        }

        return list;

    }

    /**
     * Builds one FlexAttrs per map entry, in the map's iteration order, and skips entries whose
     * key is empty. A null or empty map gives an empty list.
     */
    public static TypedCollection flexAttrsToList(HashMap parFlexAttrs) {
        TypedCollection flexAttrsList = new TypedList(FlexAttrs.class);
        if (null != parFlexAttrs && !parFlexAttrs.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = parFlexAttrs
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (Utils.isNullOrEmpty(entry.getKey().toString())) {
                    continue;
                }
                FlexAttrs intfFlexAttrs = new FlexAttrs();
                intfFlexAttrs.setkey(entry.getKey().toString());
                intfFlexAttrs.setvalue(entry.getValue().toString());
                flexAttrsList.add(intfFlexAttrs);
            }
        }
        return flexAttrsList;
    }

    /**
     * Scans every attribute for the exact key "AUID" and copies its value into the address ID. If
     * the key appears more than once, the last match wins. Other keys are ignored.
     */
    public static void flexAttrsToFeasibilityAddressDetails(
            FlexAttrs[] parFlexAttrs,
            FeasibilityAddressDetails objFeasibilityAddressDetails) {
        for (int i = 0; i < parFlexAttrs.length; i++) {
            if ("AUID".equals(parFlexAttrs[i].getkey().toString())) {
                objFeasibilityAddressDetails.setAddressIdX11(
                        parFlexAttrs[i].getvalue().toString());
            }
        }
    }

    /**
     * A null or empty privilege array returns null, not an empty list. Otherwise each privilege
     * string becomes one UserRole, in array order, with duplicates kept.
     */
    public static TypedCollection privListArray2UserRole(String[] privList) {
        TypedCollection userRoleList = new TypedList(UserRole.class);

        if (privList == null || privList.length == 0) {
            return null;
        } else {
            for (int i = 0; i < privList.length; i++) {
                UserRole userRole = new UserRole();
                userRole.setUserRole(privList[i]);
                userRoleList.add(userRole);
            }
            return userRoleList;
        }
    }

    /**
     * Maps a missing language to the empty string so callers never receive null.
     */
    public static String languageToLanguage(Language val) {

        if (val == null) {
            return "";
        } else {
            return val.getValueAsString();
        }

    }

    /**
     * Only the first address in the collection is used. Its ID becomes the AuId, and an empty
     * collection leaves the inputs unchanged.
     */
    public static void addressListToGetAddressInput(TypedCollection address,
            XGetAddressInputs objXGetAddressInputs) {

        Iterator itr = address.iterator();

        if (itr.hasNext()) {
            Address obj = (Address) itr.next();
            objXGetAddressInputs.setAuId(obj.getID());
        }

    }

    /**
     * Always returns a one-element list holding an Address filled by the default DataMapper
     * mapping from the output object.
     */
    public static TypedCollection getAddressOutputToAddressCollection(
            XGetAddressOutputs parmyObj) {
        TypedCollection addresses = new TypedList(Address.class);
        Address obj = new Address();
        EpiSessionContext epiSessionContext = EpiSessionContext
                .getCurrentSession();
        DataMapper.map(epiSessionContext, parmyObj, obj);
        addresses.add(obj);
        return addresses;
    }

    /**
     * Chooses the serial number in three steps. The primary identifier is used when it is
     * non-empty and the service type is neither TVM nor BABA. Otherwise the service ID is used if
     * it is non-empty, and otherwise the APID. Example: a TVM product with primary identifier P1
     * and service ID S1 yields S1.
     */
    public static String AssignedProductHeader2SerialNumber(
            AssignedProductHeader ap) {
        String primaryIdentifier = ap.getprimaryIdentifier();
        if (!Utils.isNullOrEmpty(primaryIdentifier)
                && !ap.getserviceType().equals(TV)
                && !ap.getserviceType().equals(BB)) {
            return primaryIdentifier;
        }
        if (!Utils.isNullOrEmpty(ap.getserviceID())) {
            return ap.getserviceID();
        }
        return ap.getAPID();
    }

    /**
     * Maps each role's person details through the "Contact_PersonDetails" mapping into a fresh
     * Contact. The null check in the loop condition makes a null array return an empty list.
     */
    public static TypedCollection ContactRole2ContactArray(
            ContactRole[] contactRole) {
        TypedCollection contactList = new TypedList(Contact.class);
        EpiSessionContext epiSessionContext = EpiSessionContext
                .getCurrentSession();
        Contact contact;
        for(int i = 0; contactRole != null && i < contactRole.length; i++) {
            contact = new Contact();
            contactRole[i].getPersonDetails();
            DataMapper.map(epiSessionContext, "Contact_PersonDetails",
                    contactRole[i].getPersonDetails(), contact);
            contactList.add(contact);
        }
        return contactList;
    }

    /**
     * Copies the address ID, entity ID and entity type into a new billing-address entity and
     * appends it to the request. Any failure is pushed onto the session message stack as message
     * 3009 and then rethrown as DataStoreException with the original message.
     */
    public static void objToNotifyAssignedProd(MoveUpdateBillAddress parmyObj,
            NotifyAssignedProductRequestInfo objNotifyAssignedProductRequestInfo)
            throws DataStoreException {
        try {
            MoveUpdateBillingAddressEntity item = new MoveUpdateBillingAddressEntity();
            item.setEntityAddressId(parmyObj.getmAddID());
            item.setEntityId(parmyObj.getmEntityID());
            item.setEntityType(parmyObj.getmEntityType());
            objNotifyAssignedProductRequestInfo.addMoveUpdateBillingAddressEntity(item);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            throw new DataStoreException(e.getMessage());
        }
    }

    /**
     * Null queue entries are skipped. Each remaining entry is mapped through the named mapping and
     * then passed to setDefaultValueToMemberResponseInfo, so mapped values are set before defaults
     * fill any gaps.
     */
    public static TypedCollection QueueInfoArray2GetTeamsByMemberResponseInfoList(
            XQueueInfo[] queueInfoList) {

        EpiSessionContext epiSessionContext = EpiSessionContext
                .getCurrentSession();

        TypedCollection memberResponseInfoList = new TypedList(
                GetTeamsByMemberResponseInfo.class);

        for (XQueueInfo queueInfo : queueInfoList) {
            if (queueInfo != null) {

                GetTeamsByMemberResponseInfo memberResponseInfo = new GetTeamsByMemberResponseInfo();
                DataMapper.map(epiSessionContext,
                        "GetTeamsByMemberResponseInfo_XQueueInfo", queueInfo,
                        memberResponseInfo);
                setDefaultValueToMemberResponseInfo(memberResponseInfo);
                memberResponseInfoList.add(memberResponseInfo);
            }
        }

        return memberResponseInfoList;
    }

    /**
     * Marks every response as the default one. On the team, only null fields are filled: the ID
     * falls back to the team name, the front-end/back-end flag to "BE" and the sales channel to
     * "CC". Empty strings count as set and are kept.
     */
    public static void setDefaultValueToMemberResponseInfo(
            GetTeamsByMemberResponseInfo memberResponseInfo) {
        if (memberResponseInfo != null) {
            memberResponseInfo.setdefaultIndicator("Yes");
            Team team = memberResponseInfo.getTeam();
            if (team != null) {
                if (team.getID() == null) {
                    team.setID(team.getname());
                }
                if (team.getfrontEndBackEndFlag() == null) {
                    team.setfrontEndBackEndFlag("BE");
                }
                if (team.getdefaultSalesChannel() == null) {
                    team.setdefaultSalesChannel("CC");
                }
            }
        }
    }

    /**
     * Code 0 maps to member and 1 to supervisor. Any other number also maps to member, so a round
     * trip through userTeamAssociation2AssociationType turns 5 into 0.
     */
    public static String AssociationType2userTeamAssociation(
            int associationType) {
        switch (associationType) {
        case 0:
            return UserTeamAssociationTP.memberCN.getCode();
        case 1:
            return UserTeamAssociationTP.supervisorCN.getCode();
        default:
            return UserTeamAssociationTP.memberCN.getCode();
        }
    }

    /**
     * Matches the member and supervisor codes case-insensitively. Any other string, including
     * null, returns null rather than a default.
     */
    public static Integer userTeamAssociation2AssociationType(
            String userTeamAssociation) {
        if (UserTeamAssociationTP.memberCN.getCode().equalsIgnoreCase(
                userTeamAssociation)) {
            return 0;
        } else if (UserTeamAssociationTP.supervisorCN.getCode()
                .equalsIgnoreCase(userTeamAssociation)) {
            return 1;
        } else {
            return null;
        }
    }

    /**
     * The array has the same size as the collection and follows its iteration order. A null
     * collection returns null, and an empty one returns an empty array.
     */
    public static String[] ReassignmentListToOrderIDs(
            TypedCollection reassignmentList) {
        if (reassignmentList == null) {
            return null;
        }
        String[] orderIDs = new String[reassignmentList.size()];
        int index = -1;
        Iterator iter = reassignmentList.iterator();
        while (iter.hasNext()) {
            index++;
            orderIDs[index] = ((ReassignmentList) iter.next()).getorderID();
        }
        return orderIDs;
    }

    /**
     * Removes duplicate names through a HashSet before building teams, so the result order follows
     * the set's iteration order, not the input. For example, ["A","B","A"] yields two teams, each
     * with ID and name set to the queue name. Null input returns null, and an empty array returns
     * an empty list.
     */
    public static TypedCollection queueNamesStrArrayToTeams(
            String[] queuesNames) {
        if (queuesNames == null) {
            return null;
        }
        TypedCollection teams = new TypedList(Team.class);
        Team team;
        Set<String> queuesNamesSet = new HashSet<String>();
        if (queuesNames.length > 0) {
            for (String queueName : queuesNames) {
                queuesNamesSet.add(queueName);
            }

            for (String queueName : queuesNamesSet) {
                team = new Team();
                team.setID(queueName);
                team.setname(queueName);
                teams.add(team);
            }
        }
        return teams;

    }

    /**
     * Always returns a single payer whose external ID is the int BA number rendered as text, for
     * example 1234 becomes "1234".
     */
    public static TypedCollection baIdNumberToCollection(
            BillingArrangementDetails parBillingArrangementDetailsX2) {

        TypedCollection list = new TypedList(Payer.class);
        int payerId = parBillingArrangementDetailsX2.getBaNumber()
                .getBaNumber();

        // The payer is created through Factory.CreateAnon rather than a constructor, the same way
        // as in baNumberLongX2ToCollection.
        Payer payer = (Payer) Factory.CreateAnon(Payer.class);

        payer.setexternalID(String.valueOf(payerId));
        list.add(payer);

        return list;

    }

    /**
     * Maps each speed-boost data object with the default DataMapper mapping. Elements are not
     * checked for null before mapping.
     */
    public static TypedCollection XSpeedBstData2SpeedBoostPreviewDataArray(
            XSpeedBstDataVo[] sbpd) {
        TypedCollection sbpData = new TypedList(SpeedBoostPreviewData.class);
        EpiSessionContext context;
        context = EpiSessionContext.getCurrentSession();
        for (XSpeedBstDataVo s : sbpd) {
            SpeedBoostPreviewData data = new SpeedBoostPreviewData();
            DataMapper.map(context, s, data);
            sbpData.add(data);
        }
        return sbpData;
    }

    /**
     * The match is exact and case-sensitive: "BOOST" and "PREVIEW" give their domain values, and
     * anything else, including null or "boost", returns null.
     */
    public static SpeedBoostPreviewTypeImplTP.AbsSpeedBoostPreviewType CRMString2DomainValue(
            String CRMValue) {
        if (SPEED_BOOST.equals(CRMValue)) {
            return SpeedBoostPreviewTypeImplTP.SpeedBoost;
        }
        if (SPEED_PREVIEW.equals(CRMValue)) {
            return SpeedBoostPreviewTypeImplTP.SpeedPreview;
        }
        return null;
    }

    /**
     * Produces one FAState per input element, in order, copying the account ID, collection state
     * and CM state. A null array returns null, and an empty one returns an empty list.
     */
    public static TypedCollection accColDettoFAstate(
            XAccountCollectionDetails[] parAccountCollectionDetailsX2) {

        if (parAccountCollectionDetailsX2 == null) {

            return null;

        }

        TypedCollection faStates = new TypedList(FAState.class);

        for (int i = 0; i < parAccountCollectionDetailsX2.length; i++) {

            FAState faState = new FAState();

            faState.setaccountId(
                    parAccountCollectionDetailsX2[i].getAccountIDX2());

            faState.setcollectionState(
                    parAccountCollectionDetailsX2[i].getCollectionStateX2());

            faState.setCMState(
                    parAccountCollectionDetailsX2[i].getCMStateX2());

            faStates.add(faState);

        }

        return faStates;

    }

    /**
     * Only the first customer account ID is read. Its long value is rendered as text, for example
     * 987654321 becomes "987654321". A null array returns null.
     */
    public static FinancialAccount customerAccountIDToFAState(
            CustomerAccountID[] parCustomerAccountIDX2) {

        if (parCustomerAccountIDX2 == null) {

            return null;
        }

        FinancialAccount financialAccount = new FinancialAccount();

        long accountID = parCustomerAccountIDX2[0].getCustomerAccountIDLongX2();

        financialAccount.setcustomerAccountID(String.valueOf(accountID));

        return financialAccount;
    }

    /**
     * Works like ContactRole2ContactArray but uses a different named mapping and also copies the
     * contact type when person details exist. Unlike that method, a null array returns null
     * instead of an empty list.
     */
    public static TypedCollection ContactType2ContactType(
            ContactRole[] parContactRoleList) {

        if (parContactRoleList != null) {

            TypedCollection contactList = new TypedList(Contact.class);

            EpiSessionContext epiSessionContext = EpiSessionContext
                    .getCurrentSession();

            Contact contact;

            for (int i = 0; i < parContactRoleList.length; i++) {

                contact = new Contact();

                parContactRoleList[i].getPersonDetails();

                DataMapper.map(epiSessionContext,
                        "Contact_PersonDetails_Rogers",
                        parContactRoleList[i].getPersonDetails(), contact);

                if (parContactRoleList[i].getPersonDetails() != null) {

                    contact.setcontactType(
                            parContactRoleList[i].getPersonDetails()
                                    .getContactTypeX2());
                }

                contactList.add(contact);
            }

            return contactList;
        }

        return null;
    }

    /**
     * A value of "U", in any case, becomes the text of Integer.MAX_VALUE, "2147483647". Every
     * other value, including null, passes through unchanged.
     */
    public static String convertMaxRHPorSubscriptionNum(String creditOption) {
        if (creditOption != null && creditOption.equalsIgnoreCase("U")) {
            return (String.valueOf(Integer.MAX_VALUE));
        }
        return creditOption;
    }

    /**
     * For BCB products with a blank organization ID, where blank means null or whitespace only,
     * the APID is returned instead. Any other product type returns the organization ID as-is, even
     * when it is null. The following methods apply the same BCB rule to other fields.
     */
    public static String AssignedProductHeader2AccountId(
            AssignedProductHeader ap) {
        String organisationId = ap.getorganizationID();
        String productType = ap.getproductType();
        if (productType != null && "BCB".equals(productType)
                && (organisationId == null || organisationId.trim().
                        equals(""))) {
            return ap.getAPID();
        }
        return organisationId;
    }

    /**
     * Same BCB fallback to the APID, applied to the address ID.
     */
    public static String AssignedProductHeader2AddressId(
            AssignedProductHeader ap) {
        String addressId = ap.getaddressID();
        String productType = ap.getproductType();
        if (productType != null && "BCB".equals(productType)
                && (addressId == null || addressId.trim().equals(""))) {
            return ap.getAPID();
        }
        return addressId;
    }

    /**
     * Same BCB fallback to the APID, applied to the CM subscriber ID.
     */
    public static String AssignedProductHeader2cmSubscriberId(
            AssignedProductHeader ap) {
        String cmSubscriberID = ap.getcmSubscriberID();
        String productType = ap.getproductType();
        if (productType != null && "BCB".equals(productType)
                && (cmSubscriberID == null || cmSubscriberID.trim().
                        equals(""))) {
            return ap.getAPID();
        }
        return cmSubscriberID;
    }

    /**
     * Same BCB fallback to the APID, applied to the contact ID.
     */
    public static String AssignedProductHeader2ContactId(
            AssignedProductHeader ap) {
        String contactId = ap.getcontactID();
        String productType = ap.getproductType();
        if (productType != null && "BCB".equals(productType)
                && (contactId == null || contactId.trim().equals(""))) {
            return ap.getAPID();
        }
        return contactId;
    }

    /**
     * Looks up the assigned product's item as of the maximum date to reach its order action, so
     * every call does this lookup even when it is not needed. A PR plan whose order action has no
     * installments returns the APID first. After that, the usual BCB rule applies to a blank
     * subscriber ID.
     */
    public static String AssignedProductHeader2SubscriptionId(
            AssignedProductHeader ap) {
        String subscriberId = ap.getsubscriberID();
        String productType = ap.getproductType();

        ErrorCodeHolder oStatus = new ErrorCodeHolder();
        ApItem mainItem = ApController.getItemByDate(ap.getAPID(),
                DateTime.getMaxTime(), oStatus);
        // A missing item is logged but not treated as fatal. The order action then stays null, and
        // the PR branch is skipped.
        if(mainItem == null){
            _log.error("Main item null for APID="+ap.getAPID());
        }
        OmOrderActionImpl oa = mainItem == null ? null
                : (OmOrderActionImpl) mainItem.getOrderActionVal();
        if ("PR".equals(ap.getplanType()) && null != oa &&
                !EPCDependentServices.getInstance().isInstallmentsExist(oa)) {
            return ap.getAPID();
        }

        if (productType != null && "BCB".equals(productType)
                && (subscriberId == null || subscriberId.trim().equals(""))) {
            return ap.getAPID();
        }
        return subscriberId;
    }

    public static String AssignedProductHeader2SubscriptionName(
            AssignedProductHeader ap) {
        String productName = ap.getproductName();
        String productType = ap.getproductType();
        if (productType != null && "BCB".equals(productType)
                && (productName == null || productName.trim().equals(""))) {
            return ap.getAPID();
        }
        return productName;
    }

    /**
     * For BCB products with no installation date, the current time is returned as the effective
     * date. Other products return their installation date, which may be null.
     */
    public static Date installationDateToEffectiveDate(
            AssignedProductHeader ap) {
        Date dateToBeReturned = new Date();
        String productType = ap.getproductType();
        Date installationDate = ap.getinstallationDateAsDate();
        if (productType != null && "BCB".equals(productType)
                && installationDate == null) {
            return dateToBeReturned;
        }
        return installationDate;
    }

    /**
     * Sets the phone number by priority: home, then mobile, then business, taking the first one
     * that is non-empty. If all three are empty, two errors are logged and the contact's phone
     * number is left unchanged.
     */
    public static void BusinessHomeMobile2PhoneNumber(String parBusinessNumX2,
            String parHomeNumX2, String parMobileNumX2, Contact objContact) {

        if (!StringUtil.isEmptyOrNull(parHomeNumX2)) {
            objContact.setphoneNumber(parHomeNumX2);
        } else if (!StringUtil.isEmptyOrNull(parMobileNumX2)) {
            objContact.setphoneNumber(parMobileNumX2);
        } else if (!StringUtil.isEmptyOrNull(parBusinessNumX2)) {
            objContact.setphoneNumber(parBusinessNumX2);
        } else {
            _log.error("All three numbers from CRM HomeNumX2, MobileNumX2 "
                    + "& BusinessNumX2 are null or empty.");
            _log.error("Can not set Phone Number in mellano.oms.omsinterface."
                    + "Contact.");
        }
    }

    /**
     * Skips null arrangements and arrangements without a BA number. A payer is added only when a
     * line of business is present, so arrangements without one are left out entirely. A null array
     * returns null.
     */
    public static TypedCollection baNumberLongX2ToCollection(
            BillingArrangementDetails[] parBillingArrangementDetailsX2) {

        if (parBillingArrangementDetailsX2 == null) {
            return null;
        }

        TypedCollection payerlist = new TypedList(Payer.class);

        for (int i = 0; i < parBillingArrangementDetailsX2.length; i++) {

            BillingArrangementDetails arrangementDetails = parBillingArrangementDetailsX2[i];
            if (arrangementDetails == null || arrangementDetails.
                    getBaNumber() == null) {
                continue;
            }

            long baNumberLongX2 =
                    arrangementDetails.getBaNumber().getBaNumberLongX2();

            Payer payer = (Payer) Factory.CreateAnon(Payer.class);

            payer.setexternalID(String.valueOf(baNumberLongX2));

            if (arrangementDetails.getXLineOfBusinessX2() != null) {

                payer.setpayerLOB(arrangementDetails.getXLineOfBusinessX2());
                payerlist.add(payer);

            }

        }

        return payerlist;
    }

    /**
     * Normalizes null to the empty string and returns any non-empty code unchanged.
     */
    public static String dealerCodeToDealerCode(String pardealerCode) {
        if (pardealerCode != null && pardealerCode.length() > 0) {

            return pardealerCode;

        } else {

            return "";
        }

    }

    /**
     * Copies the main identification number, identification type and retention indicator only when
     * the customer already holds an XContactInfo. It never creates one.
     */
    public static void mapContactInfoX2toCustomerXContactInfo(
            XContactInfo parContactInfoX2, Customer objCustomer) {
        if (parContactInfoX2 != null && objCustomer != null && objCustomer.
                getXContactInfo() != null) {
            objCustomer.getXContactInfo().setmainIdentNumber(parContactInfoX2.
                    getMainIdentNumberX2());
            objCustomer.getXContactInfo().setmainIdentType(parContactInfoX2.
                    getMainIdentTypeX2());
            objCustomer.getXContactInfo().setretentionIndicator(parContactInfoX2.
                    getRetentionIndicationX2());
        }
    }

    /**
     * Null maps to -1. Any other text is parsed with Integer.parseInt, so non-numeric text such as
     * "12a" throws NumberFormatException.
     */
    public static Integer subscriberIdStrToInt(String subId) {
        if (subId == null) {
            return -1;
        }
        return Integer.parseInt(subId);
    }

    /**
     * Returns the anonymity flag of the first role whose role name equals
     * getPrimaryContactRoleKey(). Any later roles are not examined. Roles without details are
     * skipped, and a null array, an empty array or no match returns false.
     */
    public static boolean mapIsAnonymousValue(
            ContactRole[] parContactRoleList) {

        if (parContactRoleList != null && parContactRoleList.length > 0) {

            for (int i = 0; i < parContactRoleList.length; i++) {

                ContactRole role = parContactRoleList[i];

                ContactRoleDetails contactRoleDetails = role
                        .getContactRoleDetails();

                if (contactRoleDetails != null) {
                    String roleName = contactRoleDetails.getRoleName();

                    if (roleName.equals(getPrimaryContactRoleKey())) {

                        PersonDetails personDetails = role
                                .getPersonDetails();

                        return personDetails.getIsAnonymous();

                    }
                }

            }

        }

        return false;
    }

    /**
     * Replaces the contact's identification list with new entries that copy each document number
     * and serial number, in order. A null array leaves the contact untouched.
     */
    public static void
            PersonIDList2PersonIDList(PersonIdentification[] parPersonIdentificationList,
                    Contact objContact) {

        if (parPersonIdentificationList != null) {

            TypedCollection tmpList = new TypedList(
                    PersonIdentificationDetails.class);
            String docNum;

            for (int i = 0; i < parPersonIdentificationList.length; i++) {
                docNum = parPersonIdentificationList[i].
                        getPersonIdentificationDetails().
                        getDocumentNumber();

                String idSerialNum = parPersonIdentificationList[i].
                        getPersonIdentificationDetails().
                        getSerialNumberX2();

                PersonIdentificationDetails element = new PersonIdentificationDetails();
                element.setdocumentNumber(docNum);
                element.setserialNumberX2(idSerialNum);
                tmpList.add(element);
            }

            objContact.setPersonIdentificationDetails(tmpList);

        }
    }

    /**
     * Only the first organization identification's serial number is copied. Null is returned when
     * UtilsImpl reports the array as empty.
     */
    public static OrganizationIdentificationDetails getFirstElement(
            com.mellano.cih.services.party.lib.OrganizationIdentificationDetails[] iArray) {

        if (UtilsImpl.getInstance().isArrayEmpty(iArray) == false) {
            OrganizationIdentificationDetails output = new OrganizationIdentificationDetails();
            output.setserialNumberX2(iArray[0].getIdSerialNumberX2());
            return output;
        }
        return null;
    }

    /**
     * For each person, the first default identification sets the main identification number and
     * type. The break exits only the inner loop, so the next person is still examined. If persons
     * 1 and 2 both have a default identification, person 2's values are the ones kept.
     */
    public static void mapCustomerProfileToXContactInfo(
            CustomerProfile parCustomerProfile, Customer objCustomer) {

        if (null != parCustomerProfile && null != objCustomer.
                getXContactInfo()) {

            Person[] personList = parCustomerProfile.getPersonList();

            Person person = null;
            PersonIdentification pi = null;
            com.mellano.cih.services.party.lib.PersonIdentificationDetails pid = null;
            PersonIdentification[] piList = null;

            if (null != personList) {

                for (int i = 0; i < personList.length; ++i) {
                    person = personList[i];
                    piList = person.getPersonIdentificationList();

                    if (null != piList) {

                        for (int j = 0; j < piList.length; ++j) {

                            pi = piList[j];
                            pid = pi.getPersonIdentificationDetails();

                            if (null != pid && pid.isIsDefault()) {

                                objCustomer.getXContactInfo().setmainIdentNumber(
                                        pid.getDocumentNumber());

                                objCustomer.getXContactInfo().setmainIdentType(
                                        pid.getDocumentType().
                                                getValueAsString());

                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits the name through ClfyHooksImpl.clfyName2OmsNames. Element 0 becomes the first name
     * and element 1 the last name. Element 2 is used as the title only when the holder reports
     * that a title was attached. A null name leaves the customer unchanged.
     */
    public static void customerName2RootCustomerFirstandLastNames(
            String customerName, RootCustomer objCustomer) {
        if (customerName != null) {
            BooleanHolder isTitleAttached = new BooleanHolder();
            TypedList omsNames = ClfyHooksImpl.getInstance().
                    clfyName2OmsNames(customerName, isTitleAttached);
            objCustomer.setfirstName((String) omsNames.get(0));
            objCustomer.setlastName((String) omsNames.get(1));
            if (isTitleAttached.value) {
                objCustomer.settitle((String) omsNames.get(2));
            }
        }
    }

    /**
     * Builds one identification list from the person and gives that same list instance to every
     * existing contact. If the customer has no contacts, a single new contact holding the list is
     * created and set.
     */
    public static void setPersonIdentificationDetails(Person personObj,
            Customer objCustomer) {

        if (personObj != null && objCustomer != null) {

            TypedCollection tmpList = new TypedList(
                    PersonIdentificationDetails.class);

            String docNum;
            String idSerialNum;

            PersonIdentification[] personIdentificationList = personObj.
                    getPersonIdentificationList();

            for (int i = 0; i < personIdentificationList.length; i++) {
                docNum = personIdentificationList[i].
                        getPersonIdentificationDetails().
                        getDocumentNumber();

                idSerialNum = personIdentificationList[i].
                        getPersonIdentificationDetails().
                        getSerialNumberX2();

                PersonIdentificationDetails element = new PersonIdentificationDetails();
                element.setdocumentNumber(docNum);
                element.setserialNumberX2(idSerialNum);
                tmpList.add(element);
            }

            Contact objContact = null;
            TypedCollection contactList = objCustomer.getContact();

            if (contactList != null && !contactList.isEmpty()) {
                for (Iterator itr = contactList.iterator(); itr.hasNext();) {
                    objContact = (Contact) itr.next();
                    objContact.setPersonIdentificationDetails(tmpList);
                }
            } else {
                contactList = new TypedList(Contact.class);
                objContact = new Contact();
                objContact.setPersonIdentificationDetails(tmpList);
                contactList.add(objContact);
                objCustomer.setContact(contactList);
            }
        }
    }

    /**
     * The product type is passed through unchanged as the LOB.
     */
    public static void AssignedProductHeaderToLOB(String productType,
            XCreateOrUpdateSubscriptionHeaderDetailsExt objXCreateOrUpdateSubscriptionHeaderDetailsExt) {
        objXCreateOrUpdateSubscriptionHeaderDetailsExt.setLOB(productType);
    }

    /**
     * Collects each dynamic property as a name-to-value pair. A repeated name keeps the last value
     * read. The whole map is then set as the notify-subscription attributes.
     */
    public static void DynamicPropertyToStaticIP(TypedCollection DynamicProperty1,
            XCreateOrUpdateSubscriptionHeaderDetailsExt objXCreateOrUpdateSubscriptionHeaderDetailsExt) {
        HashMap<String, String> dynamicPropertyToMap = new HashMap<String, String>();

        for (Iterator itr = DynamicProperty1.iterator(); itr.hasNext();) {
            DynamicProperty dyn = (DynamicProperty) itr.next();
            dynamicPropertyToMap.put(dyn.getname(), dyn.getvalue());

        }
        objXCreateOrUpdateSubscriptionHeaderDetailsExt.setNotifySubscriptionAttribute(
                dynamicPropertyToMap);
    }

    /**
     * Uses Java's float-to-text rendering, for example 1.5f becomes "1.5" and 2f becomes "2.0".
     */
    public static String float2String(float floatParam) {
        return String.valueOf(floatParam);
    }

}
