/*
 * Converts the subcategories of an item category, under the category relation id that item
 * carries, into ordering catalog category objects. Each subcategory node is looked up as a catalog
 * category, its data is mapped into a details object through the current session, and it is given
 * a catalog category id built from the category id and that relation id.
 */
package mellano.oms.cust.pc;

import mellano.epi.mapping.DataMapper;
import mellano.oms.cih.mapping.CihOrderingProductCatalogFilter;
import mellano.oms.gui.PcCategoryNode;
import mellano.oms.infra.IlSession;
import mellano.oms.pc.ItemCategory;
import mellano.oms.pc.PcCategory;
import mellano.oms.pc.Pcfilter;

import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogCategory;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogCategoryDetails;

import java.util.ArrayList;
import java.util.List;

public class PcFilterImpl extends Pcfilter {

	/**
	 * Builds the ordering catalog subcategories of the given item category
	 * for its category relation id. Subcategories that cannot be found are skipped.
	 */
	public static OrderingCatalogCategory[] getSubcategoriesByRelationId(ItemCategory parmyObj) {
		String relationID  = parmyObj.getCategoryRelationIdVal();
		List<PcCategoryNode> subcategories = parmyObj.getCATEGORYVal().getSUB_CATEGORIESVal(relationID);
		List<OrderingCatalogCategory> result = new ArrayList<OrderingCatalogCategory>();
		for(PcCategoryNode node:subcategories){
			// Nodes whose category id has no matching PcCategory are dropped, so the result can be
			// shorter than the node list.
			PcCategory pcCategory  = PcCategory.find(node.getCategoryIdVal());
			if(pcCategory == null ){
				continue;
			}
			OrderingCatalogCategory subcategory =new OrderingCatalogCategory();
			OrderingCatalogCategoryDetails details = new OrderingCatalogCategoryDetails();
			DataMapper.map(IlSession.getSession(),pcCategory ,details );
			subcategory.setCatalogCategoryDetails(details );
			// The id is built from both the found category's id and the relation id taken from the
			// parent item, not from the node alone.
			subcategory.setCatalogCategoryID(CihOrderingProductCatalogFilter.catIdAndcatRelId2CatalogCategoryID(pcCategory.getCategoryIdVal(), relationID));
			result.add(subcategory);
		}
        // An empty node list, or one where every lookup fails, yields an empty array rather than
        // null.
        return result.toArray(new OrderingCatalogCategory[result.size()]);
	}
}
