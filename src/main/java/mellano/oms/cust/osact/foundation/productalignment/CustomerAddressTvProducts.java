/*
 * Collects products into one list and records a customer id and an address id taken from the
 * products added.
 */
package mellano.oms.cust.osact.foundation.productalignment;

import mellano.oms.apcore.ApItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represent a list of TV products which related to customer & address
 */
public class CustomerAddressTvProducts {

    private String m_customerId;
    private String m_addressId;
    private List<ApItem> m_tvProducts = new ArrayList<ApItem>();

    public String getAddressId() {
        return m_addressId;
    }

    public String getCustomerId() {
        return m_customerId;
    }

    public List<ApItem> getTVProducts() {
        return m_tvProducts;
    }

    public void add(ApItem product) {
        if (m_tvProducts == null)
            m_tvProducts = new ArrayList<ApItem>();

        // Each add overwrites both ids with those of the newly added product, so they reflect the
        // last product added; they stay null until the first add.
        m_customerId = product.getCustomerIdVal();
        m_addressId = product.getAddress().getAddressIdVal();

        m_tvProducts.add(product);
    }

    public boolean isTVProductsExist() {
        if (m_tvProducts == null) {
            return false;
        }
        return !m_tvProducts.isEmpty();
    }

}
