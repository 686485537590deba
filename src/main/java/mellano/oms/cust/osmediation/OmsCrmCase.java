/*
 * Declares an abstract persistent CRM case entity whose storage is supplied by the data manager.
 * find and create hand the string primary key to DataManagerFactory, and the abstract getters and
 * setters hold the case, order, customer, address, status and type values. The static Attribute
 * handles are resolved when the class is initialised and drive the lookups. Each lookup creates an
 * empty list, has IlQuery fill it by matching one or two attributes, and returns it.
 * setOmsCrmCaseAttribute copies identifiers from a CrmCaseImpl onto a case and marks it open.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.Persistent;
import mellano.oms.cust.infra.domains.CaseStatusTP;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class OmsCrmCase extends IlEntity implements Persistent {
    public static final String atch$OmsCrmCase$PrimaryKey = "ObjName";
    public static final String PORTION_OF_PK = "_";
    public OmsCrmCase() {
        super();
    }

    /**
     * The data manager's result is cast to OmsCrmCase, so a stored object of another type fails
     * with ClassCastException here.
     */
    public static OmsCrmCase find(String pk) {
        return (OmsCrmCase) DataManagerFactory.get().findByPrimaryKey(OmsCrmCase.class, pk);
    }

    /**
     * DataManagerException from the data manager is passed to the caller rather than caught.
     */
    public static OmsCrmCase create(String pk) throws DataManagerException {
        return (OmsCrmCase) DataManagerFactory.get().create(OmsCrmCase.class, pk);
    }

    public abstract String getmCaseId();

    public abstract void setmCaseId(String value);


    public abstract String getmOrder_Id();

    public abstract void setmOrder_Id(String value);

    public abstract String getmCustID();

    public abstract void setmCustID(String value);

    public abstract String getmAddressID();

    public abstract void setmAddressID(String value);

    public abstract String getmStatus();

    public abstract void setmStatus(String value);

    public abstract String getmCaseType();

    public abstract void setmCaseType(String value);

    /**
     * Each name must match an accessor property exactly (mCustID, mAddressID, mOrder_Id, mCaseId),
     * because the lookups below match rows through these handles.
     */
    public static final Attribute _customerID = Utils.requireAttribute(OmsCrmCase.class, "mCustID");
    public static final Attribute _addressID = Utils.requireAttribute(OmsCrmCase.class, "mAddressID");
    public static final Attribute _orderID = Utils.requireAttribute(OmsCrmCase.class, "mOrder_Id");
    public static final Attribute _caseID = Utils.requireAttribute(OmsCrmCase.class, "mCaseId");

    /**
     * attr[i] is paired with objs[i], so a row must equal both customerID and addressID. The list
     * is created here, so the caller always gets a non-null list, empty if IlQuery adds nothing.
     */
    public static List<OmsCrmCase> getAllCrmCasesForCustomerAndAddress(String customerID, String addressID) {
        Attribute[] attr = { _customerID, _addressID };
        Object[] objs = { customerID, addressID };
        List<OmsCrmCase> omsCrmCases = new ArrayList<OmsCrmCase>();
        IlQuery.getEntityByMultipleAttr(OmsCrmCase.class, attr, objs, omsCrmCases);
        return omsCrmCases;
    }

    public static List<OmsCrmCase> getAllCrmCasesForOrder(String orderID) {
        List<OmsCrmCase> omsCrmCases = new ArrayList<OmsCrmCase>();
        IlQuery.getEntityBySingleAttr(OmsCrmCase.class, _orderID, orderID, omsCrmCases);
        return omsCrmCases;
    }

    /**
     * Returns a list even for a single case id, so callers must check its size before taking an
     * element.
     */
    public static List<OmsCrmCase> getDataByCRMCase(String caseId) {
        List<OmsCrmCase> omsCrmCases = new ArrayList<OmsCrmCase>();
        IlQuery.getEntityBySingleAttr(OmsCrmCase.class, _caseID, caseId, omsCrmCases);
        return omsCrmCases;
    }

    public static List<OmsCrmCase> getAllCrmCasesForOrderAddress(String orderID, String addressID) {
        Attribute[] attr = { _orderID, _addressID };
        Object[] objs = { orderID, addressID };
        List<OmsCrmCase> omsCrmCases = new ArrayList<OmsCrmCase>();
        IlQuery.getEntityByMultipleAttr(OmsCrmCase.class, attr, objs, omsCrmCases);
        return omsCrmCases;
    }

    /**
     * Does nothing if either argument is null. Status is always reset to the Open code, while the
     * case id and case type on omsCrmCase are left as they were.
     */
    public static void setOmsCrmCaseAttribute(CrmCaseImpl crmCaseImpl, OmsCrmCase omsCrmCase) {
        if (crmCaseImpl != null && omsCrmCase != null) {
            omsCrmCase.setmCustID(crmCaseImpl.getCustomerIDVal());
            omsCrmCase.setmAddressID(crmCaseImpl.getAddressIdVal());
            omsCrmCase.setmOrder_Id(crmCaseImpl.getOrderIdVal());
            omsCrmCase.setmStatus(CaseStatusTP.Open.getCode());
        }
    }
}
