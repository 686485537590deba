/*
 * Builds and edits order-entry data for a lightweight create-and-submit order flow, through one
 * lazily created shared instance. It copies a portfolio ordering context into a CIH ordering
 * context, taking the locale from the current session. It finds implemented attributes by property
 * name and implemented products by catalog product code. When an attribute value is written, the
 * owning product and every ancestor up its parent chain are marked with the UP action.
 */
package mellano.oms.cust.lightweight.order;

import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.DdsDataTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.pc.PcProperty;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

public class LWCreateAndSubmitOrderDataUtils {
	/**
	 * Stays null until the first getInstance call fills it through createInstance.
	 */
	private static LWCreateAndSubmitOrderDataUtils instanceObj = null;

	/**
	 * Checks for null without a lock, then lets the synchronized createInstance check again. Any
	 * exception is pushed onto the session message stack as IlMessage 3009, and null is returned,
	 * so callers must handle null.
	 */
	public static LWCreateAndSubmitOrderDataUtils getInstance() {
		try {
			if (instanceObj == null)
				createInstance();
			return instanceObj;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	private synchronized static void createInstance() {
		// The second null check runs inside the lock, so two threads that both saw null before
		// still create only one instance.
		if (instanceObj == null) {
			instanceObj = (LWCreateAndSubmitOrderDataUtils) Factory.CreateAnon(LWCreateAndSubmitOrderDataUtils.class);
		}
	}

	public OrderingContext mapProtfolioOrderingContextTOCihOrderingContext(
			com.mellano.services.customerdomain.customerorder.OrderingContext iProtfolioOrderingContext) {
		OrderingContext orderingContext = new OrderingContext();
		orderingContext.setSecurityToken(iProtfolioOrderingContext.getSecurityToken());
		orderingContext.setLocale(IlSession.getSession().getLocale());
		orderingContext.setSalesChannel(new SalesChannelRVT(iProtfolioOrderingContext.getSalesChannel()));
		return orderingContext;
	}

	/**
	 * Updates the products in array order. If a product lacks the attribute, the exception names
	 * that product's catalog product name, and the products before it in the array are already
	 * updated.
	 */
	public void updateImplementedAttribute(ImplementedProduct[] mainProducts, String attributeName, String attValue)
			throws FatalErrorDuringRequestHandlingException {
		for (ImplementedProduct prod : mainProducts) {
			ImplementedAttribute implAttr = this.getImplementedAttributeByName(prod.getImplementedAttributes(),
					attributeName);
			if (implAttr == null) {
				throw new FatalErrorDuringRequestHandlingException("attribute Name =" + attributeName
						+ ", could not be found under ImplementedProduct="
						+ prod.getAvailableProduct().getCatalogProduct().getCatalogProductDetails()
								.getCatalogProductName().getValueAsString());
			}
			updateImplementedAttribute(prod, implAttr, attValue);
		}
	}

	/**
	 * Does nothing when either argument is null. The PcProperty is looked up by the catalog
	 * attribute details name, which is a different field from the PropertyNameX1 used by
	 * getImplementedAttributeByName. For a DT-typed property the value goes through
	 * _convertDateToGUIFormat before it is stored.
	 */
	public void updateImplementedAttribute(ImplementedProduct implProducts,
			ImplementedAttribute implementedAttribute, String attValue) throws FatalErrorDuringRequestHandlingException {
		if (implementedAttribute != null && implProducts != null) {
			String propID = implementedAttribute.getCatalogAttribute().getCatalogAttributeDetails().getName()
					.getValueAsString();
			PcProperty pcProp = (PcProperty) PcProperty.find(propID);
			if (pcProp == null)
				throw new FatalErrorDuringRequestHandlingException(
						"unable to load PcProperty instances to memmory " + propID);
			if (pcProp.getDEFAULT_DOMAINVal().getDataTypeVal() == DdsDataTypeTP.DT)
				attValue = ProductConfigurationServices.getInstance()._convertDateToGUIFormat(attValue);
			implementedAttribute.setSelectedValue(attValue);
			updateParentsActionRVT(implProducts);
		}
	}

	/**
	 * Returns the first attribute whose PropertyNameX1 equals attrName. Returns null for an empty
	 * array or when nothing matches. attrName must not be null, because equals is called on it.
	 */
	public ImplementedAttribute getImplementedAttributeByName(ImplementedAttribute[] implAttributes, String attrName) {
		if (UtilsImpl.getInstance().isArrayEmpty(implAttributes))
			return null;
		for (ImplementedAttribute attr : implAttributes) {
			if (attrName.equals(attr.getCatalogAttribute().getCatalogAttributeDetails().getPropertyNameX1()))
				return attr;
		}
		return null;
	}

	/**
	 * Marks the given product and then walks parent links until one is null. For a grandchild, the
	 * grandchild, its parent and its root all get UP.
	 */
	public void updateParentsActionRVT(ImplementedProduct implProduct) {
		implProduct.setAction(new ImplementedProductActionRVT(ItemActionTP.UP.getCode()));
		ImplementedProduct implProdPointer = implProduct.getParentImplementedProduct();
		while (implProdPointer != null) {
			implProdPointer.setAction(new ImplementedProductActionRVT(ItemActionTP.UP.getCode()));
			implProdPointer = implProdPointer.getParentImplementedProduct();
		}
	}

	/**
	 * Runs a depth-first, pre-order search that compares caption with each node's catalog product
	 * code. Returns null when either argument is null or when no node in the subtree matches.
	 */
	public ImplementedProduct getImplementedProductByCaptionRec(ImplementedProduct implementedProduct, String caption) {
		// iterating on all the implementedProducts.
		if ((implementedProduct == null) || (caption == null)) {
			return null;
		}
		if (caption.equals(implementedProduct.getAvailableProduct().getCatalogProduct().getCatalogProductDetails()
				.getCatalogProductCode())) {
			return implementedProduct;
		} else {
			// Get the child implemented prodcuts if any
			ImplementedProduct[] childImplementedProducts = implementedProduct.getChildImplementedProducts();
			if (UtilsImpl.getInstance().isArrayEmpty(childImplementedProducts)) {
				return null;
			}

			for (ImplementedProduct childImplementedProduct : childImplementedProducts) {
				// Children are searched in array order, and the first non-null result from a
				// child's subtree ends the search.
				childImplementedProduct = getImplementedProductByCaptionRec(childImplementedProduct, caption);
				if (childImplementedProduct != null) {
					return childImplementedProduct;
				}
			}

		}
		return null;
	}
}
