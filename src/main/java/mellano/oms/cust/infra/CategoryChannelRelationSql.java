/*
 * Rebuilds the X_TBCATEGORY_CHANNEL table from the category and catalog tables with plain JDBC.
 * loadCategoriesChannel first deletes every row, then runs a single INSERT ... SELECT that
 * flattens categories, their subcategories and the captions of the catalog items linked to each.
 * Each step opens its own connection from OmsDomain.dataSource and closes it in a finally block.
 * Failures return errorCN and push message 3009 onto the session's message stack rather than
 * throwing.
 */
package mellano.oms.cust.infra;

import mellano.bpm.DbUtil;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OmsDomain;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The Class CategoryChannelRelationSql.
 * This sql class is updating Category and Channels relation
 */
public class CategoryChannelRelationSql {
   
	  /** Logger. */
	   private final Log _log =  LogManagerFactory.get().find(CategoryChannelRelationSql.class);
	   public CategoryChannelRelationSql(){
	   }
	   
		/**
		 * Prepare sql query to insert.
		 *
		 * @return the string
		 */
		public String prepareSqlQueryToInsert(){
			_log.debug("--> Enter method CategoryChannelRelationSql.prepareSqlQueryToInsert ");
			StringBuilder query = new StringBuilder();		
			// No column list follows the table name, so the eight selected columns must match the
			// table's column order and count.
			query.append("INSERT INTO ").append("X_TBCATEGORY_CHANNEL");
			// The outermost select yields, in order: category name, id, item id, item caption,
			// subcategory name, subcategory id, subcategory item caption and subcategory item id.
			query.append(" SELECT GET_CAT_CHN.cat_name category_name,GET_CAT_CHN.cat_id category_id,GET_CAT_CHN.cat_cid category_cid, ");
			query.append("tbcatalog.caption category_channels,GET_CAT_CHN.sub_cat sub_category_name, GET_CAT_CHN.sub_cat_id,");
			query.append("GET_CAT_CHN.sub_cat_chn sub_category_channels,GET_CAT_CHN.sub_cat_cid sub_category_cid FROM ");
			query.append("(SELECT GET_SUB_CAT_CHN.category_name cat_name,GET_SUB_CAT_CHN.category_id cat_id, ");
			query.append("GET_SUB_CAT_CHN.sub_category_name sub_cat,GET_SUB_CAT_CHN.sub_category_id sub_cat_id,");
			query.append("GET_SUB_CAT_CHN.sub_category_channels sub_cat_chn,GET_SUB_CAT_CHN.sub_category_cid sub_cat_cid,ctg.cid cat_cid FROM ");
			query.append("(SELECT GET_SUB_CATEGORY_CID.category_name category_name, GET_SUB_CATEGORY_CID.category_id category_id,");
			query.append("GET_SUB_CATEGORY_CID.sub_category_name sub_category_name, GET_SUB_CATEGORY_CID.sub_category_id sub_category_id, ");
			query.append("tbcti.caption sub_category_channels, GET_SUB_CATEGORY_CID.cid sub_category_cid FROM ");
			query.append("(SELECT GET_SUB_CATEGORY_ID.category_name category_name,GET_SUB_CATEGORY_ID.category_id category_id, ");
			query.append("GET_SUB_CATEGORY_ID.sub_category_name sub_category_name,GET_SUB_CATEGORY_ID.sub_category_id sub_category_id, ");
			query.append("tbit.cid cid FROM (SELECT GET_CATEGORY_ID.category_name category_name,");
			// The subcategory name is looked up with a scalar subquery on the child id taken from
			// TBCATEGORY_TO_CATEGORY.
			query.append("GET_CATEGORY_ID.category_id category_id,(SELECT category_name FROM ").append("TBCATEGORY");
			query.append(" WHERE category_id=tbc.category_id)sub_category_name,tbc.category_id sub_category_id FROM ");
			// Innermost level: the top categories are those listed as children of one fixed parent
			// id in TBCATEGORY_TO_CATEGORY.
			query.append("(SELECT c.category_name category_name,c.category_id category_id FROM ").append("TBCATEGORY");
			//the parent category id is hard coded
			query.append(" c WHERE c.category_id in(SELECT CATEGORY_ID FROM ").append("TBCATEGORY_TO_CATEGORY");
			query.append(" WHERE parent_id=30633))GET_CATEGORY_ID ");
			// LEFT JOIN keeps a top category that has no children, with null subcategory columns,
			// instead of dropping it.
			query.append("LEFT JOIN ").append("TBCATEGORY_TO_CATEGORY").append(" tbc on tbc.parent_id = GET_CATEGORY_ID.category_id)GET_SUB_CATEGORY_ID ");
		    // Each subcategory is widened to one row per catalog item linked to it, and the next
		    // join adds that item's caption.
		    query.append("LEFT JOIN ").append("TBCATALOG_ITEM_CTG").append(" tbit on tbit.category_id=GET_SUB_CATEGORY_ID.sub_category_id)GET_SUB_CATEGORY_CID ");
		    query.append("LEFT JOIN ").append("TBCATALOG_ITEM").append(" tbcti on tbcti.cid=GET_SUB_CATEGORY_CID.cid ");
			// Grouping on every selected column removes duplicate rows the joins produce; there
			// are no aggregates.
			query.append("group by GET_SUB_CATEGORY_CID.category_name, GET_SUB_CATEGORY_CID.category_id, GET_SUB_CATEGORY_CID.sub_category_name, ");
			query.append("GET_SUB_CATEGORY_CID.sub_category_id,tbcti.caption, GET_SUB_CATEGORY_CID.cid)GET_SUB_CAT_CHN ");
			// Joins the catalog items linked to the top category itself, so each subcategory row
			// repeats once per such item.
			query.append("LEFT JOIN ").append("TBCATALOG_ITEM_CTG").append(" ctg on CTG.CATEGORY_ID=GET_SUB_CAT_CHN.category_id ");
			query.append("group by GET_SUB_CAT_CHN.category_name,GET_SUB_CAT_CHN.category_id, GET_SUB_CAT_CHN.sub_category_name,GET_SUB_CAT_CHN.sub_category_id,");
			query.append("GET_SUB_CAT_CHN.sub_category_channels,GET_SUB_CAT_CHN.sub_category_cid,ctg.cid)GET_CAT_CHN ");
			// Picks up the caption of each top-category item as category_channels.
			query.append("LEFT JOIN ").append("TBCATALOG_ITEM").append(" tbcatalog on tbcatalog.cid=GET_CAT_CHN.cat_cid ");
			query.append("group by GET_CAT_CHN.cat_name,GET_CAT_CHN.cat_id,GET_CAT_CHN.cat_cid, tbcatalog.caption,GET_CAT_CHN.sub_cat, ");
			query.append("GET_CAT_CHN.sub_cat_id,GET_CAT_CHN.sub_cat_chn, GET_CAT_CHN.sub_cat_cid");
			_log.debug("<-- Exit method CategoryChannelRelationSql.prepareSqlQueryToInsert ");
			return query.toString();
		}

		/**
		 * Prepare sql query truncate.
		 *
		 * @return the string
		 */
		public String prepareSqlQueryTruncate(){
			_log.debug("--> Enter method CategoryChannelRelationSql.prepareSqlQueryTruncate ");
			StringBuilder query = new StringBuilder();
			// No WHERE clause, so every row of the table is removed.
			query.append("DELETE ").append("X_TBCATEGORY_CHANNEL");
			_log.debug("<-- Exit method CategoryChannelRelationSql.prepareSqlQueryTruncate ");
			return query.toString();

		}

		/**
		 * Sets no parameters on the statement.
		 *
		 * @return the error code, always errorCN
		 */
		public ErrorCode addParameters(PreparedStatement statement){
			ErrorCode errorStatus = ErrorCode.errorCN;

			if(statement == null){
				return errorStatus;
			}
			return errorStatus;
		}

		/**
		 * Populate category channel table.
		 *
		 * @return the error code
		 */
		public ErrorCode populateCategoryChannelTable(){
			_log.debug("--> Enter method CategoryChannelRelationSql.populateCategoryChannelTable ");
			// Starts as errorCN and becomes successCN only after executeUpdate returns, so any
			// exception leaves the error status.
			ErrorCode errorStatus = ErrorCode.errorCN;
			Connection connection = null;
            Statement statement = null;

			try {
				connection = OmsDomain.dataSource.getConnection();

			    statement = connection.createStatement();
				statement.executeUpdate(prepareSqlQueryToInsert());
				errorStatus = ErrorCode.successCN;
			}catch(SQLException sqle){
				_log.error("CategoryChannelRelationSql:populateCategoryChannelTable: ", sqle);
				final IlMessage msg = new IlMessage(3009,
						sqle, true);
				// Failures are recorded on the session message stack and reported through the
				// returned code instead of being thrown.
				IlSession.getSession().getMessageStack().push(msg);
			}catch(Exception ex){
				// Any other exception, such as a runtime one, is logged and reported the same way.
				_log.error("CategoryChannelRelationSql:populateCategoryChannelTable: ", ex);
				final IlMessage msg = new IlMessage(3009,
						ex, true);
				IlSession.getSession().getMessageStack().push(msg);
			}finally{
				// Runs on success and failure alike; the result-set slot is null because updates
				// return none.
				DbUtil.closeDbResources(connection,statement,null);
			}
			_log.debug("<-- Exit method CategoryChannelRelationSql.populateCategoryChannelTable ");

			return errorStatus;
		}

		/**
		 * Clear category channel table.
		 * @return the error code
		 */
		public ErrorCode truncateCategoryChannelTable(){
			_log.debug("--> Enter method CategoryChannelRelationSql.truncateCategoryChannelTable ");
			// Same status pattern as the insert: successCN only once the delete has executed.
			ErrorCode errorStatus = ErrorCode.errorCN;
			Connection connection = null;
            Statement statement = null;

			try {
				connection = OmsDomain.dataSource.getConnection();

			    statement = connection.createStatement();
				statement.executeUpdate(prepareSqlQueryTruncate());
				errorStatus = ErrorCode.successCN;
			}catch(SQLException sqle){
				_log.error("CategoryChannelRelationSql:truncateCategoryChannelTable: ", sqle);
				final IlMessage msg = new IlMessage(3009,
						sqle, true);
				IlSession.getSession().getMessageStack().push(msg);
			}catch(Exception ex){
				_log.error("CategoryChannelRelationSql:truncateCategoryChannelTable: ", ex);
				final IlMessage msg = new IlMessage(3009,
						ex, true);
				IlSession.getSession().getMessageStack().push(msg);
			}
			finally{
				DbUtil.closeDbResources(connection,statement,null);
			}
			_log.debug("<-- Exit method CategoryChannelRelationSql.truncateCategoryChannelTable ");

			return errorStatus;
		}

		/**
		 * Load X_TBCATEGORY_CHANNEL table.
		 * @return the error code
		 */
		public ErrorCode loadCategoriesChannel(){
			_log.debug("--> Enter method CategoryChannelRelationSql.loadCategoriesChannel ");
			ErrorCode status = ErrorCode.errorCN;

	        //clear X_TBCATEGORY_CHANNEL table
			status = truncateCategoryChannelTable();
			
			// If the delete fails, the insert is skipped and the delete's error code is returned.
			if(status != ErrorCode.successCN){
				_log.info("@@@ Info for CategoryChannelRelationSql.load: error in truncating table X_CATEGORY_CHANNELS");
	            _log.debug("<-- Exit method CategoryChannelRelationSql.loadCategoriesChannel ");
	            return status;
			}
			
			//populate X_TBCATEGORY_CHANNEL table
			status = populateCategoryChannelTable();
			// The insert's status is returned either way; only the logging differs on failure.
			if(status != ErrorCode.successCN){
				_log.info("@@@ Info for CategoryChannelRelationSql.load: error in inserting value to table X_CATEGORY_CHANNELS");
			    _log.debug("<-- Exit method CategoryChannelRelationSql.loadCategoriesChannel ");
			}
			return status;
		}
	}
