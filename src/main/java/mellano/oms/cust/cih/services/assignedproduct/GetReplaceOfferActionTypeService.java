/*
 * Returns the replace-offer action types a caller may choose for an assigned product, along with
 * facts about the customer. executeImpl loads the ReplaceOfferType domain values and lets
 * filterValidValuesNew remove entries in place. The removal depends on whether the product's
 * latest version is prepaid and whether it is in collection. Each remaining value becomes a
 * code/decode pair for the session locale. When a customer id is given, the customer's prepaid
 * flag and official address id are added; outputMapping returns the output that executeImpl built.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.domains.EncodedStringType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.ArInterfacePHDImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.GuiValidValue;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;

import com.mellano.cih.services.assignedproduct.lib.GetReplaceOfferActionTypeInput;
import com.mellano.cih.services.assignedproduct.lib.GetReplaceOfferActionTypeOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GetReplaceOfferActionTypeService extends CihStatelessServiceBase
{
    /**
     * Class-wide logger that isPrepaidProductInCollection uses to report a failed
     * collection-status lookup.
     */
    protected static final Log LOG_CN = LogManagerFactory.get().find(GetReplaceOfferActionTypeService.class);

    /**
     * Created anew on each executeImpl run and null until then, so
     * getGetReplaceOfferActionTypeOutput returns null before execution.
     */
    private GetReplaceOfferActionTypeOutput mReplaceOfferActionTypeOutput;
    /**
     * Optional request data: a null input or a null id is tolerated and simply skips the filtering
     * or customer lookup that needs it.
     */
    private GetReplaceOfferActionTypeInput mReplaceOfferActionTypeInput;

    public void setGetReplaceOfferActionTypeInput(GetReplaceOfferActionTypeInput aReplaceOfferActionTypeInput)
    {
        mReplaceOfferActionTypeInput = aReplaceOfferActionTypeInput;
    }


    public GetReplaceOfferActionTypeOutput getGetReplaceOfferActionTypeOutput()
    {
        return mReplaceOfferActionTypeOutput;
    }
    /**
     * Nothing is mapped here, because executeImpl and filterValidValuesNew read the input field
     * directly.
     */
    protected void inputMapping() throws com.mellano.cih.exception.CihBaseException
    {
    }

    protected mellano.oms.infra.ErrorCode executeImpl() throws com.mellano.cih.exception.CihBaseException{
        mellano.oms.infra.ErrorCode status = mellano.oms.infra.ErrorCode.successCN;
        // The full set of replace-offer types, which the filter call below changes in place
        // through its iterator.
        Set validValues = mellano.oms.infra.Domain.getDomain("ReplaceOfferType").getValidValues();
        filterValidValuesNew(validValues);
        // The array is sized only after filtering, so it holds exactly the surviving values with
        // no trailing nulls; for example, 6 domain values of which 2 survive give an array of
        // length 2.
        com.mellano.cih.services.oms.rvt.domain.OrderingDomainBasicRVT[] rvts = new com.mellano.cih.services.oms.rvt.domain.OrderingDomainBasicRVT[validValues.size()];
        com.mellano.cih.services.oms.rvt.domain.OrderingDomainBasicRVT rvt = null;
        mellano.epi.domains.EncodedStringType.EncodedString gvv = null;
        Iterator it = null;
        int index = 0;
        // Decodes are rendered in the locale of the current session.
        Locale locale = IlSession.getSession().getLocale();

        for(it = validValues.iterator(); it.hasNext();)
        {
            gvv = (mellano.epi.domains.EncodedStringType.EncodedString) it.next();
            rvt = new com.mellano.cih.services.oms.rvt.domain.OrderingDomainBasicRVT(gvv.getCode(), gvv.getDecode(locale));
            rvts[index] = rvt;
            index++;
        }

        mReplaceOfferActionTypeOutput = new GetReplaceOfferActionTypeOutput();

        if ((mReplaceOfferActionTypeInput != null) && (mReplaceOfferActionTypeInput.getCustomerIdX9() != null))
        {
            MlCustomer cust = MlCustomer.GetCustomerByCustomerId(mReplaceOfferActionTypeInput.getCustomerIdX9());

            if(cust == null)
            {
                //CIH_SUGGEST Why not thrown an error
                mReplaceOfferActionTypeOutput.setIsPrepaidAnonymousX9(true);
            }
            else
            {
                // The cast assumes the lookup returned an MlCustomerPHDImpl, and any other type
                // throws ClassCastException; the call's result becomes the service status, but the
                // prepaid flag and address below are set whatever that status is.
                status = ((MlCustomerPHDImpl) cust).callGetCustomerInfoInterfaceWithinTransaction(cust, "GetReplaceOfferActionTypeService::executeImpl");
                mReplaceOfferActionTypeOutput.setIsPrepaidAnonymousX9(((MlCustomerPHDImpl) cust).isPrepaid());
                mReplaceOfferActionTypeOutput.setAddressIdX11(cust.getOfficialAddressVal().getAddressIdVal());
            }
        }

        // This is set outside the customer branch, so the filtered type list is in the output even
        // when no customer id was supplied.
        mReplaceOfferActionTypeOutput.setReplaceOfferTypeX9(rvts);

        return status;
    }

    /**
     * Nothing is removed when no ApId is given or no item is found. Each code is split on the
     * character 2 into a source part and a target part, so a code such as PRE2POST gives PRE and
     * POST. A prepaid product keeps only codes whose source is PRE, and a non-prepaid one keeps
     * only codes whose source is not PRE; a prepaid product in collection additionally keeps only
     * codes whose target is PRE.
     */
    protected void filterValidValuesNew(Set<EncodedStringType.EncodedString> validValues) {

        List<ApItem> apItems = new ArrayList<ApItem>();
        ListHolder apItemsHolder = new ListHolder(apItems);

        if ((mReplaceOfferActionTypeInput != null) && (mReplaceOfferActionTypeInput.getApIdX9() != null))
        {
            String apID = mReplaceOfferActionTypeInput.getApIdX9();
            // The item lookup is made as of the end of today.
            Date currentEOD = DateTime.toEndOfDay(DateTime.getDate());

            ApTech.getAPITEMbyApId(apID, currentEOD, apItemsHolder);

            if (!apItems.isEmpty())
            {
                // Only the first returned item is considered, and all checks use its latest
                // version.
                ApItem apItem = apItems.get(0);
                ApItem lastestVersion = (ApItem) apItem.getLastVersion();
                boolean isPrepaid =  ActivityServicesImpl.getInst().isProductOfferTypePrepaid(lastestVersion);
                // Only prepaid products are checked for collection, so a non-prepaid product never
                // leads to the AR call.
                boolean isPrePaidInCollection = isPrepaid && isPrepaidProductInCollection(lastestVersion);
                EncodedStringType.EncodedString encodeString = null;

                for (Iterator<EncodedStringType.EncodedString> it = validValues.iterator(); it.hasNext();)
                {
                    encodeString = it.next();
                    String[] codes = encodeString.getCode().split("2");

                    // Because && binds tighter than ||, a value is removed when the prepaid flag
                    // and a PRE source part disagree: PRE2POST goes for a non-prepaid product, and
                    // any value whose source is not PRE goes for a prepaid one.
                    if ("PRE".equalsIgnoreCase(codes[0]) && !isPrepaid || isPrepaid && !"PRE".equalsIgnoreCase(codes[0]))
                    {
                        it.remove();
                    }
                    else
                    {
                        // This is reached only when the source part matches; for a prepaid product
                        // in collection, PRE2POST is removed while PRE2PRE stays.
                        if ( isPrePaidInCollection && !"PRE".equalsIgnoreCase(codes[1]))
                        {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    private void filterValidValues(ListSet validValues) {

        List<ApItem> apItems = new ArrayList<ApItem>();
        ListHolder apItemsHolder = new ListHolder(apItems);

        if ((mReplaceOfferActionTypeInput != null) && (mReplaceOfferActionTypeInput.getApIdX9() != null))
        {
            String apID = mReplaceOfferActionTypeInput.getApIdX9();
            Date currentEOD = DateTime.toEndOfDay(DateTime.getDate());

            ApTech.getAPITEMbyApId(apID, currentEOD, apItemsHolder);

            if (!apItems.isEmpty())
            {
                ApItem apItem = apItems.get(0);
                ApItem lastestVersion = (ApItem) apItem.getLastVersion();
                boolean isPrepaid =  ActivityServicesImpl.getInst().isProductOfferTypePrepaid(lastestVersion);
                boolean isPrePaidInCollection = isPrepaid && isPrepaidProductInCollection(lastestVersion);
                GuiValidValue gvv = null;

                for (Iterator it = validValues.iterator(); it.hasNext();)
                {
                    gvv = (GuiValidValue) it.next();
                    String[] codes = gvv.getcode().split("2");

                    if ("PRE".equalsIgnoreCase(codes[0]) && !isPrepaid || isPrepaid && !"PRE".equalsIgnoreCase(codes[0]))
                    {
                        it.remove();
                    }
                    else
                    {
                        if ( isPrePaidInCollection && !"PRE".equalsIgnoreCase(codes[1]))
                        {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands back the output built in executeImpl, or null if execution never ran.
     */
    protected Object outputMapping() throws com.mellano.cih.exception.CihBaseException
    {
        return mReplaceOfferActionTypeOutput;
    }

    /**
     * Hook that gates the AR collection check: returning false here makes
     * isPrepaidProductInCollection report false unless a subclass overrides it.
     */
    protected boolean isBlockPreToPostOnProductsInCollection() {
        return false;
    }

    /**
     * Answers whether the prepaid main item is in collection, which restricts the offered types to
     * those with a PRE target.
     */
    protected boolean isPrepaidProductInCollection(ApItem mainItem) {
        boolean isInCollection = false;

        // AR is asked only when the hook allows it and the item's Demigration_Indicator attribute
        // equals Y exactly, case-sensitive.
        if (isBlockPreToPostOnProductsInCollection()
                && "Y".equals(mainItem.getAttribute("Demigration_Indicator")))
        {
            ErrorCodeHolder errorH = new ErrorCodeHolder();
            isInCollection = ArInterfacePHDImpl.getArInstancePHDImpl().isProductInCollection((ApTechImpl)mainItem, errorH);

            // A failed AR lookup counts as in collection, so the filter then keeps only values
            // whose target part is PRE.
            if (errorH.value != ErrorCode.successCN)
            {
                if (LOG_CN.canLogError())
                {
                    LOG_CN.error("Failed To get Collection Status from AR. Prepaid to post paid replace offer will be allowed");
                }

                isInCollection = true;
            }

        }

        return isInCollection;

    }
}
