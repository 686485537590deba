// Stand-in for the host platform's MlCustomer; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.epi.datamanager.DataStoreException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.LanguageTP;

public class MlCustomer extends IlEntity {
    private Address officialAddressVal;
    private String currencyVal;
    private String customerAccountTypeVal;
    private String customerBillingSubTypeVal;
    private String firstNameVal;
    private String lastNameVal;
    private String customerId;

    public MlCustomer() {
    }

    /** The stored customer of that id (under its root customer). */
    public static <T extends MlCustomer> T GetCustomer(String arg0, String arg1) {
        return GetCustomerByCustomerId(arg0);
    }

    /** The stored customer of that id. */
    public static <T extends MlCustomer> T GetCustomerByCustomerId(Object arg0) {
        return mellano.epi.host.Store.first(MlCustomer.class, arg0, "getCustomerIdVal", "getcustomerId");
    }

    private boolean isUpdated;

    public void setisUpdated(boolean arg0) {
        isUpdated = arg0;
    }

    /** The stored customer of that id; none: a new customer of that id (the factory's), stored. */
    public static <T extends MlCustomer> T GetOrCreateCustomer(String arg0) {
        // An id that already has a stored customer returns that customer unchanged; only when the
        // lookup finds none is a customer created through the host and given the id through
        // setcustomerId.
        T customer = GetCustomerByCustomerId(arg0);
        if (customer == null) {
            customer = mellano.epi.host.Instances.createStored(MlCustomer.class, arg0);
            customer.setcustomerId(arg0);
        }
        return customer;
    }

    /** The stored customer of that id (of its root customer's). */
    public static <T extends MlCustomer> T GetCustomerByIDs(String arg0, Object arg1, Object arg2, Object arg3) {
        return GetCustomerByCustomerId(arg0);
    }

    /**
     * CRM's customer information: the customer takes the values that CRM answers (the run's answer getCustomerInfo, a
     * customer holding them); no answer: an error, the customer as it was.
     */
    public static ErrorCode callGetCustomerInfoInterface(MlCustomer arg0) {
        MlCustomer answer = mellano.epi.host.Answers.of("getCustomerInfo");
        if (answer == null || arg0 == null) return ErrorCode.errorCN;
        // The answer's host value map is merged over the customer's own map first, and then its
        // declared fields are copied below.
        mellano.epi.host.Instances.values(arg0).putAll(mellano.epi.host.Instances.values(answer));
        try {
            // The walk goes from the answer's class up to Object and copies fields only from
            // classes the customer is an instance of, so an answer that is a subclass still fills
            // the fields of a plain MlCustomer and skips the fields only that subclass has.
            for (Class<?> c = answer.getClass(); c != null && c != Object.class; c = c.getSuperclass())
                if (c.isInstance(arg0))
                    for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                        // Static and primitive fields are never copied, so isAnonymous and
                        // isUpdated keep the customer's own values; a field that is null in the
                        // answer also leaves the customer's value in place.
                        if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                        f.setAccessible(true);
                        if (f.get(answer) != null) f.set(arg0, f.get(answer));
                    }
        } catch (IllegalAccessException e) {
            // A failed reflective access is thrown unchecked and is not returned as an error code.
            throw new IllegalStateException(e);
        }
        return ErrorCode.successCN;
    }

    private CommunicationLanguageVal communicationLanguageVal;

    public CommunicationLanguageVal getCommunicationLanguageVal() {
        return communicationLanguageVal;
    }

    public String getCurrencyVal() {
        return currencyVal;
    }

    public String getCustomerAccountTypeVal() {
        return customerAccountTypeVal;
    }

    public String getCustomerBillingSubTypeVal() {
        return customerBillingSubTypeVal;
    }

    public String getCustomerIdVal() {
        return customerId;
    }

    private String customerNameVal;

    public String getCustomerNameVal() {
        return customerNameVal;
    }

    private MlPayer defaultPayerVal;

    public MlPayer getDefaultPayerVal() {
        return defaultPayerVal;
    }

    private MlPayer defaultPrePayerVal;

    public MlPayer getDefaultPrePayerVal() {
        return defaultPrePayerVal;
    }

    public String getFirstNameVal() {
        return firstNameVal;
    }

    public String getLastNameVal() {
        return lastNameVal;
    }

    private MarketSegmentVal marketSegmentVal;

    public MarketSegmentVal getMarketSegmentVal() {
        return marketSegmentVal;
    }

    public <T extends Address> T getOfficialAddressVal() {
        return (T) (Object) officialAddressVal;
    }

    private MlCustomer organization;

    public MlCustomer getOrganization() {
        return organization;
    }

    private Object titleNameVal;

    public Object getTitleNameVal() {
        return titleNameVal;
    }

    private Object acquisitionDateVal;

    public Object getacquisitionDateVal() {
        return acquisitionDateVal;
    }

    public <T extends Contact> T getcontact() {
        return (T) contactVal;
    }

    private Contact contactVal;

    public <T extends Contact> T getcontactVal() {
        return (T) contactVal;
    }

    public Object getcustomerAccountType() {
        return customerAccountTypeVal;
    }

    public String getcustomerId() {
        return customerId;
    }

    private String dealerCodeVal;

    public String getdealerCodeVal() {
        return dealerCodeVal;
    }

    public MlPayer getdefaultPayer() {
        return defaultPayerVal;
    }

    public String getfirstName() {
        return firstNameVal;
    }

    private boolean isAnonymous;

    public boolean getisAnonymous() {
        return isAnonymous;
    }

    public String getlastName() {
        return lastNameVal;
    }

    private GetrootCustomerResult rootCustomer;

    public GetrootCustomerResult getrootCustomer() {
        return rootCustomer;
    }

    private Object rootCustomerId;

    public Object getrootCustomerId() {
        return rootCustomerId;
    }

    private Object rootCustomerName;

    public Object getrootCustomerName() {
        return rootCustomerName;
    }

    public void setAdditionalAttrForGui() {
    }

    public void setCurrencyVal(String arg0) {
        currencyVal = arg0;
    }

    public void setCustomerAccountTypeVal(String arg0) {
        customerAccountTypeVal = arg0;
    }

    public void setCustomerBillingSubTypeVal(String arg0) {
        customerBillingSubTypeVal = arg0;
    }

    public void setDefaultPayerVal(Object arg0) throws DataStoreException {
        defaultPayerVal = (MlPayer) arg0;
    }

    public void setDefaultPrePayerVal(Object arg0) throws DataStoreException {
        defaultPrePayerVal = (MlPayer) arg0;
    }

    public void setFirstNameVal(String arg0) {
        firstNameVal = arg0;
    }

    public void setLastNameVal(String arg0) {
        lastNameVal = arg0;
    }

    public void setOfficialAddressVal(Address arg0) {
        officialAddressVal = arg0;
    }

    public void setcustomerId(String arg0) {
        customerId = arg0;
    }

    private LanguageTP.Language officialLanguage;

    public void setofficialLanguage(LanguageTP.Language arg0) {
        officialLanguage = arg0;
    }

    private Object organizationTypeVal;

    public void setorganizationTypeVal(Object arg0) {
        organizationTypeVal = arg0;
    }
}
