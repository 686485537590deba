package mellano.oms.cust.pc;

import mellano.bpm.DbUtil;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.infra.Factory;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.VersionManager;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import mellano.oms.phd.pc.PcServicesPHD;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Provides product catalog services.
 * 
 */
public class PcServicesImpl extends PcServicesPHD {

	private static final Log _log = LogManagerFactory.get().find(
			PcServicesImpl.class);

	/**
	 * Returns item id based on provided key-pair (propertyId, defaultValue),
	 * taking the highest version not newer than the current catalog version.
	 * 
	 * @param propertyId
	 * @param defaultValue
	 * @return String : Item Id
	 * @throws SQLException
	 */
	public static String findPcItemPropertyByValue(String propertyId,
			String defaultValue) throws SQLException {

		Connection iConn = JdbcBridgePHD.getConnection();
		PreparedStatement stmt = null;
		ResultSet result = null;
		try {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder
					.append("SELECT I.CID, I.PCVERSION_ID FROM TBITEM_PROPERTY I WHERE I.PROPERTY_ID =  ?");
			strBuilder.append(" AND I.DEFAULT_VALUE = ?");

			stmt = iConn.prepareStatement(strBuilder.toString());
			stmt.setString(1, propertyId);
			stmt.setString(2, defaultValue);
			result = stmt.executeQuery();
			// Starting at 0 means rows with version 0 or below never match. With no matching row
			// the method returns null.
			int maxVersion = 0;
			String maxVerCid = null;
			int curr_pcVer = VersionManager.ms_PcVersionId;

			while (result.next()) {
				String cid = result.getString(1);
				int versionId = result.getInt(2);
				// Rows newer than the current catalog version are ignored. For example, with
				// current version 5 and rows at versions 3, 5 and 7, the cid of version 5 is
				// returned. On equal versions the first row read is kept.
				if (versionId <= curr_pcVer && versionId > maxVersion) {
					maxVersion = versionId;
					maxVerCid = cid;
				}
			}
			return maxVerCid;
		} finally {
			// Connection, statement and result set are released both on return and when a
			// SQLException propagates.
			DbUtil.closeDbResources(iConn, stmt, result);
		}

	}

	/**
	 * Returns PC catalog definition based on Sales Offer Item id
	 * 
	 * @param cid
	 * @return PcCatalogItem
	 */
	public static PcCatalogItem getPcItemDefinitionByCid(String cid) {

		CatalogItemIdentification identification = (CatalogItemIdentification) Factory
				.CreateAnon(CatalogItemIdentification.class);

		identification.mCid = cid;
		PcCatalogItem result = PcServicesPHD.getInstance()
				.getCatalogItemByIdentification(identification);
		// A missing item is only logged. The caller receives null and must handle it.
		if (result == null) {
			// there is no single valid catalog item returned
			if (_log.canLogError()) {
				_log
						.error("Unable to locate any Saleable Offer according to input cid "
								+ cid);

			}
		}
		return result;
	}
}
