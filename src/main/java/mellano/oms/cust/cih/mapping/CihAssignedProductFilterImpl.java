package mellano.oms.cust.cih.mapping;

import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.cih.mapping.CihAssignedProductFilter;
import mellano.oms.infra.domains.RoleTP;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 *  Maps the "Shipping Date" from the CPI/CCI Equipment components of an assigned product.
 */
public final class CihAssignedProductFilterImpl extends CihAssignedProductFilter {

  
	public static final String m_ShippingDateAttrNameCN = "Shipment_Date" ;
	
  /**
   * private ctor
   */
  private CihAssignedProductFilterImpl () {
  }

  /**
   * Looks up the shipping date attribute on the equipment components
   * (version "0") of the given ap item.
   * 
   * @param apItem
   *          The ap Item
   * @return the shipping date, if exists
   */
  public static Date m_ApItem2ShippingDate(final ApItem apItem) {
    Date shippingDate = null;
    // Every component is scanned, but only equipment-role components with version id "0" are
    // inspected.
    final List allApItems = apItem.getAllComponents(null);

    final Iterator apItemIterator = allApItems.iterator();
    while (apItemIterator.hasNext() == true) {
      final ApItem eqApItem = (ApItem) apItemIterator.next();

      if (RoleTP.EQ.equals(eqApItem.getRole()) && "0".equals(eqApItem.getVersionIdVal())) {
        final Iterator attributeIterator = eqApItem.getAllAttributes().iterator();

        while (attributeIterator.hasNext() == true) {
          final Apattribute attr = (Apattribute) attributeIterator.next();

          final String attrName = attr.getName();

          if (m_ShippingDateAttrNameCN.equals(attrName)) {
            shippingDate = attr.getDateValue();
            // This break leaves only the attribute loop. Later matching components still overwrite
            // the date, so the last match wins, and the result is null when none match.
            break;
          }
        }
      }
    }
    return shippingDate;
  }
}
