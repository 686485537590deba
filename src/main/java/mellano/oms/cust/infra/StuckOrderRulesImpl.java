/*
 * Declares a cached, persistent stuck-order rule keyed by a numeric RULE_ID, whose columns are
 * reached only through abstract accessors. Instances come from the data manager obtained from the
 * factory, through create for a new key or find for an existing one.
 */
package mellano.oms.cust.infra;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.ReadOnlyAttributeException;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;

import java.math.BigDecimal;

public abstract class StuckOrderRulesImpl implements Persistent, UsesCachePermanentObjectCache, NonTransactional
{

  /**
   * Names the attribute used as primary key; create and find take its value as a BigDecimal.
   */
  public static final String atch__StuckOrderRulesImpl__PrimaryKey = "RULE_ID";

  public abstract java.lang.String getACTION_TYPE();

  public abstract java.math.BigDecimal getDAYS_DELAYED();

  public abstract java.lang.String getIS_DELETED();

  public abstract java.math.BigDecimal getRULE_ID();

  public abstract java.lang.String getSALES_CHANNEL();

  public abstract java.lang.String getSERVICE_TYPE();

  public abstract void setACTION_TYPE(java.lang.String ACTION_TYPE);

  public abstract void setDAYS_DELAYED(java.math.BigDecimal DAYS_DELAYED);

  public abstract void setIS_DELETED(java.lang.String IS_DELETED);

  /**
   * Unlike the other setters, setting the key can throw ReadOnlyAttributeException.
   */
  public abstract void setRULE_ID(java.math.BigDecimal RULE_ID) throws ReadOnlyAttributeException;

  public abstract void setSALES_CHANNEL(java.lang.String SALES_CHANNEL);

  public abstract void setSERVICE_TYPE(java.lang.String SERVICE_TYPE);

  /**
   * The data manager's result is cast to this type, and a failure there surfaces as
   * DataManagerException.
   */
  public static StuckOrderRulesImpl create(java.math.BigDecimal pk) throws DataManagerException
  {
    DataManager dm = DataManagerFactory.get();
    return (StuckOrderRulesImpl)dm.create(StuckOrderRulesImpl.class, pk);
  }

  public static StuckOrderRulesImpl find(java.math.BigDecimal pk)
  {
    DataManager dm = DataManagerFactory.get();
    // The lookup result is cast without a check; this method adds no handling for a missing row.
    return (StuckOrderRulesImpl)dm.findByPrimaryKey(StuckOrderRulesImpl.class, pk);
  }
}
