/*
 * Holds the products of one qualified line of business; BCBServices keys these objects by LOB name
 * in its eligible-LOB maps.
 */
package mellano.oms.cust.bcb;

import mellano.oms.apcore.ApItem;

import java.util.ArrayList;
import java.util.List;

public class BCBQualifiedLOB
{
    private List<ApItem> m_productsList;

    /**
     * Throws NullPointerException while the list is still null, before any add or set.
     */
    public int getNumQualProd()
    {
        return m_productsList.size();
    }

    public void setProductsList( List<ApItem> productsList)
    {   	
    	m_productsList = productsList;
    }
    
    public List<ApItem> getProductsList()
    {
    	return m_productsList;
    }

    public void addProductToProductsList(ApItem product)
    {   	
    	if (m_productsList == null)
    	{
    		m_productsList = new ArrayList<ApItem>();
    	}
    	m_productsList.add(product);	
    }
}
