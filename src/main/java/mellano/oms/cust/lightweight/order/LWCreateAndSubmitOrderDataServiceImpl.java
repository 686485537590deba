/*
 * Extends the base order-data builder by writing line values into attributes of the offer's child
 * products: MSISDN, SIM ICCID, equipment IMEI, make, model, SKU and an optional acquisition type.
 * prepareDataForCreateOrderService runs the base template first, then writes these attributes,
 * then sets the offer on the first order action again. Each SIM or equipment value needs its
 * component, found by caption, and its attribute, found by name; if either is missing, a
 * FatalErrorDuringRequestHandlingException ends the build.
 */
package mellano.oms.cust.lightweight.order;

import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;

import com.mellano.cih.services.order.lib.OrderBaseInput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

public class LWCreateAndSubmitOrderDataServiceImpl extends LWCreateAndSubmitOrderDataServiceBase {

    // Members
    protected String mMSISDN = null;

    protected String mICCID = null;

    protected String mEquipIMEI;

    protected String mEquipMake;

    protected String mEquipSKU;

    protected String mAcqusitionType = null;

    protected String mEquipModel;

    /*
     * Getters & Setters
     */
    public String getMSISDN() {
        return mMSISDN;
    }

    public void setMSISDN(String iMSISDN) {
        mMSISDN = iMSISDN;
    }

    public String getmEquipSKU() {
        return mEquipSKU;
    }

    public void setmEquipSKU(String mEquipSKU) {
        this.mEquipSKU = mEquipSKU;
    }

    public String getmEquipMake() {
        return mEquipMake;
    }

    public void setmEquipMake(String mEquipMake) {
        this.mEquipMake = mEquipMake;
    }

    public String getmEquipModel() {
        return mEquipModel;
    }

    public void setmEquipModel(String mEquipModel) {
        this.mEquipModel = mEquipModel;
    }

    public String getEquipIMEI() {
        return mEquipIMEI;
    }

    public void setEquipIMEI(String mIMEI) {
        this.mEquipIMEI = mIMEI;
    }

    public String getICCID() {
        return mICCID;
    }

    public void setICCID(String mICCID) {
        this.mICCID = mICCID;
    }

    public String getAcqusitionType() {
        return mAcqusitionType;
    }

    public void setAcqusitionType(final String acqusitionType) {
        this.mAcqusitionType = acqusitionType;
    }

    /*
     * FACTORY METHOD
     */
    public static LWCreateAndSubmitOrderDataServiceImpl create() {
        // Creates the subclass the same way as the base factory, so the cast needs
        // Factory.CreateAnon to return this class.
        final LWCreateAndSubmitOrderDataServiceImpl instance =
                (LWCreateAndSubmitOrderDataServiceImpl)Factory.CreateAnon(LWCreateAndSubmitOrderDataServiceImpl.class);
        return instance;
    }

    // override
    @Override
    public OrderBaseInput prepareDataForCreateOrderService()
            throws FatalErrorDuringRequestHandlingException {
        // The base template runs first, so the order, the action and the child top-level details
        // exist before any attribute is written. mImplementedOffer must already be set.
        final OrderBaseInput orderBaseInput = super.prepareDataForCreateOrderService();

        // MSISDN is applied through the helper across the whole child product array, not through
        // the per-component lookup used below.
        mLwUtils.updateImplementedAttribute(
                mImplementedOffer.getChildImplementedProducts(), "MSISDN", mMSISDN);
        updateChildImplementedProduct(mImplementedOffer.getChildImplementedProducts());
        final ImplementedOffer[] offers = {mImplementedOffer};
        // The base builds exactly one order action, so index 0 is the one that gets the updated
        // offer.
        orderBaseInput.getOrderActions()[0].setImplementedOffers(offers);
        return orderBaseInput;
    }

    public void updateChildImplementedProduct(
            final ImplementedProduct[] childImplementedProducts)
            throws FatalErrorDuringRequestHandlingException {

        // Each child product gets all of its SIM and equipment updates in turn. The first missing
        // component or attribute throws, leaving updates already made on earlier products and
        // attributes in place.
        for (final ImplementedProduct implementedProduct : childImplementedProducts) {
            updateComponentAttributes(implementedProduct, "SIM_CARD", "ICCID", mICCID);

            updateComponentAttributes(implementedProduct, "GEN_EQUIPMENT", "IMEI", mEquipIMEI);
            updateComponentAttributes(implementedProduct, "GEN_EQUIPMENT", "Make", mEquipMake);
            updateComponentAttributes(implementedProduct, "GEN_EQUIPMENT", "Model", mEquipModel);
            updateComponentAttributes(implementedProduct, "GEN_EQUIPMENT", "SKU", mEquipSKU);
            // The acquisition type is written only when Utils.isNotEmpty accepts it, so that
            // attribute is required only when a value was set.
            if (Utils.isNotEmpty(mAcqusitionType)) {
                updateComponentAttributes(
                        implementedProduct, "GEN_EQUIPMENT", "Acquisition_Type", mAcqusitionType);
            }
        }
    }

    public void updateComponentAttributes(ImplementedProduct iImplProds, String componentCaption,
            String attributeName, String attributeValue)
            throws FatalErrorDuringRequestHandlingException {
        // The helper looks up the component by caption under the given product; if it finds none,
        // the call fails.
        ImplementedProduct simImplProd =
            mLwUtils.getImplementedProductByCaptionRec(iImplProds, componentCaption);
        if (simImplProd == null) {
            // The error text names the catalog offer ID of mImplementedOffer whichever caption was
            // searched for.
            throw new FatalErrorDuringRequestHandlingException(
                    "Internal Error: SIM component not found under Offer "
                            + mImplementedOffer.getAvailableOffer().getCatalogOffer()
                                    .getCatalogOfferID());
        }

        // The attribute is looked up by name only among the attributes of the component just
        // found.
        ImplementedAttribute implementedAttribute =
            mLwUtils.getImplementedAttributeByName(simImplProd.getImplementedAttributes(),
                    attributeName);
        if (implementedAttribute == null) {
            throw new FatalErrorDuringRequestHandlingException(
                    "Internal Error: Attribute " + attributeName + " not found on the Component: "
                            + componentCaption);
        }

        // The helper writes the value onto the found attribute of that component.
        mLwUtils.updateImplementedAttribute(simImplProd, implementedAttribute, attributeValue);
    }
}
