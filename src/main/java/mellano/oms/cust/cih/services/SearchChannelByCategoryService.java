/*
 * Searches the category-to-channel mapping table with up to three text filters and returns the
 * channel values that match. inputMapping copies the Channel, Category and SubCategory filters and
 * their op codes from selectionCriteria into fields. executeImpl loads every CategoryChannels row,
 * tests each row with searchResult and appends channel strings to resultList. outputMapping then
 * copies that list into the output's product code array. These fields are instance state, so each
 * step reads what the step before it left on the same object.
 */
package mellano.oms.cust.cih.services;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.query.QueryExpression;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.cih.services.orderingactivities.SendQuoteService;
import mellano.oms.cust.infra.CategoryChannels;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.orderingactivities.lib.SearchChannelByCategoryOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchChannelByCategoryService extends CihStatelessServiceBase {
	protected SelectionCriteria selectionCriteria;
	protected SearchInfo searchInfo;
	protected PaginationInfo paginationInfo;
	protected SearchChannelByCategoryOutput serviceOutput;
	/**
	 * An empty string means the filter was not supplied, since executeImpl tests for "" rather
	 * than null. inputMapping overwrites these only when a matching filter is present.
	 */
	private String channel = "";
	private String category = "";
	private String subCategory = "";
	/**
	 * Op codes passed to searchResult. They stay 0 until inputMapping sets all three to 6 (starts
	 * with); a supplied filter's own op code then replaces that default.
	 */
	private int channelCriteria;
	private int categoryCriteria;
	private int subCategoryCriteria;
	/**
	 * Collects channel values in the order rows add them. Duplicates are kept, and the list is
	 * never cleared, so it grows again if executeImpl runs twice on the same instance.
	 */
	private ArrayList<String> resultList = new ArrayList<String>();
	private static Log _log = LogManagerFactory
			.get().find(SendQuoteService.class);

	protected ErrorCode executeImpl() throws CihBaseException {
		_log.debug("===> Enter SearchChannelByCategoryService --> executeImpl()");
		ErrorCode status;
		List ret = new ArrayList();
		status = ErrorCode.successCN;
		// A failed query pushes message 3009 and sets the status to error, but the filtering below
		// still runs over whatever rows ret holds.
		try {
			DataManager dm = DataManagerFactory.get();
			// The query has no conditions, so every CategoryChannels row is fetched and all
			// filtering happens in memory.
			QueryExpression qe = new QueryExpression(CategoryChannels.class);
			dm.query(qe, ret);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e,true);
			IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}
		if (ret != null && !ret.isEmpty()) {
			Iterator iter = ret.iterator();
			while (iter.hasNext()) {
				CategoryChannels categoryChannels = ((CategoryChannels) iter
						.next());
				// Only rows with a category filter set and matching take this branch. Every other
				// row falls to the final else, where a channel match alone can add it, even when
				// its category failed the filter.
				if (!category.equals("")
						&& searchResult(categoryChannels.getm_categoryName(),
								category, categoryCriteria)) {
					// A row with no subcategory skips the subcategory test and goes to the else
					// branch, so a subcategory filter does not exclude it.
					if (!subCategory.equals("")
							&& (null != categoryChannels
									.getm_subCategoryName())) {
						if (searchResult(
								categoryChannels.getm_subCategoryName(),
								subCategory, subCategoryCriteria)) {
							if (!channel.equals("")) {
								if (searchResult(
										categoryChannels
												.getm_subCategoryChannels(),
										channel, channelCriteria)
										|| searchResult(categoryChannels
												.getm_categoryChannels(),
												channel, channelCriteria)) {
									// This branch adds the category channel before the subcategory
									// channel; the other branches add them in the opposite order.
									resultList.add(categoryChannels
											.getm_categoryChannels());
									resultList.add(categoryChannels
											.getm_subCategoryChannels());
								}
							} else {
								resultList.add(categoryChannels
										.getm_categoryChannels());
								resultList.add(categoryChannels
										.getm_subCategoryChannels());
							}

						}
					} else {
						// With a channel filter, a match in either channel column keeps the row, as
						// below; without one, the row is kept.
						if (!channel.equals("")) {
							if (searchResult(categoryChannels.getm_categoryChannels(),
									channel, channelCriteria)
									|| (null != categoryChannels.getm_subCategoryChannels()
									&& searchResult(categoryChannels.getm_subCategoryChannels(),
											channel, channelCriteria))) {
							if (null != categoryChannels
									.getm_subCategoryChannels()) {
								resultList.add(categoryChannels
										.getm_subCategoryChannels());
							}
							resultList.add(categoryChannels
									.getm_categoryChannels());
							}
						} else {
							if (null != categoryChannels
									.getm_subCategoryChannels()) {
								resultList.add(categoryChannels
										.getm_subCategoryChannels());
							}
							resultList.add(categoryChannels
									.getm_categoryChannels());

						}
					}
				} else {
					// With no channel filter, this branch adds nothing, so with no filters at all
					// the result is empty. Example: with Category "Sports" under op 6, a row
					// categorised "News" is kept only if a channel filter is set and matches one
					// of its channel columns.
					if (!channel.equals("")) {
						if (null == categoryChannels
								.getm_subCategoryChannels()) {
							if (searchResult(
									categoryChannels.getm_categoryChannels(),
									channel, channelCriteria)) {
								resultList.add(categoryChannels
										.getm_categoryChannels());
							}
						} else {
							if (searchResult(
									categoryChannels.getm_categoryChannels(),
									channel, channelCriteria)
									|| searchResult(categoryChannels
											.getm_subCategoryChannels(),
											channel, channelCriteria)) {
								resultList.add(categoryChannels
										.getm_subCategoryChannels());
								resultList.add(categoryChannels
										.getm_categoryChannels());
							}

						}
					}
				}

			}
		}
		return status;

	}

	protected void inputMapping() throws CihBaseException {
		_log.debug("===> Enter SearchChannelByCategoryService --> inputMapping()");
		this.channelCriteria = 6;
		this.categoryCriteria = 6;
		this.subCategoryCriteria = 6;

		// Unknown filter fields are ignored, only the first value of each filter is read, and a
		// repeated field overwrites the earlier one.
		if (null != selectionCriteria.getFilterCriteria()) {
			for (int i = 0; i < ((CihFilterInfo[]) selectionCriteria.getFilterCriteria()).length; i++) {
				CihFilterInfo filter = selectionCriteria.getFilterCriteria(i);
				if (filter.getFilterField().equals("Channel")) {
					// Spaces become underscores, so "Sports HD" is matched as "Sports_HD"; the
					// Category value below is used unchanged.
					this.channel = ((String) filter.getFilterValueList()[0])
							.replace(' ', '_');
					this.channelCriteria = filter.getFilterOpCode();
				} else if (filter.getFilterField().equals("Category")) {
					this.category = (String) filter.getFilterValueList()[0];
					this.categoryCriteria = filter.getFilterOpCode();
				} else if (filter.getFilterField().equals("SubCategory")) {
					this.subCategory = ((String) filter.getFilterValueList()[0])
							.replace(' ', '_');
					this.subCategoryCriteria = filter.getFilterOpCode();
				}
			}
		}
		_log.debug("<=== Exit SearchChannelByCategoryService --> inputMapping()");
	}

	protected Object outputMapping() throws CihBaseException {
		this.serviceOutput = new SearchChannelByCategoryOutput();
		String[] productCode;
		// When nothing matched, the product code array is never set on the new output object.
		if (resultList.size() > 0) {
			productCode = new String[resultList.size()];
			for (int i = 0; i < resultList.size(); i++) {
				productCode[i] = resultList.get(i);
			}
			this.serviceOutput.setProductCodeX9(productCode);
		}
		return this.serviceOutput;
	}

	/*
	 * Filter Op Code 4- Equal (ignoring case) 5- Not Equal 6- Start With
	 * 7- End With 8- ContainField 9- CompareField
	 */

	public boolean searchResult(String fieldValue, String searchValue,
			int criteria) {
		// Every case calls a method on fieldValue, so the tested column must not be null. Only op
		// 4 ignores case, op 5 is a case-sensitive inequality, and op 9 or any unknown code means
		// exact equality. Example: op 6 with "Sports_HD" and "Sports" gives true, while op 7 gives
		// false.
		switch (criteria) {
		case 4:
			return fieldValue.equalsIgnoreCase(searchValue);
		case 5:
			return !fieldValue.equals(searchValue);
		case 6:
			return (fieldValue.startsWith(searchValue));
		case 7:
			return (fieldValue.endsWith(searchValue));
		case 8:
			return (fieldValue.contains(searchValue));
		case 9:
			return fieldValue.equals(searchValue);
		default:
			return fieldValue.equals(searchValue);
		}
	}

	/**
	 * @return Returns the paginationInfo.
	 */
	public PaginationInfo getPaginationInfo() {
		return this.paginationInfo;
	}

	/**
	 * @param iPaginationInfo
	 *            The paginationInfo to set.
	 */
	public void setPaginationInfo(PaginationInfo iPaginationInfo) {
		this.paginationInfo = iPaginationInfo;
	}

	/**
	 * @return Returns the searchInfo.
	 */
	public SearchInfo getSearchInfo() {
		return this.searchInfo;
	}

	/**
	 * @param iSearchInfo
	 *            The searchInfo to set.
	 */
	public void setSearchInfo(SearchInfo iSearchInfo) {
		this.searchInfo = iSearchInfo;
	}

	/**
	 * @return Returns the selectionCriteria.
	 */
	public SelectionCriteria getSelectionCriteria() {
		return this.selectionCriteria;
	}

	/**
	 * @param iSelectionCriteria
	 *            The selectionCriteria to set.
	 */
	public void setSelectionCriteria(SelectionCriteria iSelectionCriteria) {
		this.selectionCriteria = iSelectionCriteria;
	}

	public SearchChannelByCategoryOutput getServiceOutput() {
		return this.serviceOutput;
	}

	public void setServiceOutput(SearchChannelByCategoryOutput iServiceOutput) {
		this.serviceOutput = iServiceOutput;
	}

	/**
	 * Returns the same field as getServiceOutput, which holds the object built by the latest
	 * outputMapping call.
	 */
	public SearchChannelByCategoryOutput getSearchChannelByCategoryOutput() {
		return this.serviceOutput;
	}
}
