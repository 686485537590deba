/*
 * Abstract persistent entity holding a make and a model string, keyed by its "ObjName" attribute.
 * The static find and create methods look up or create instances through DataManagerFactory, and
 * the accessors are left abstract.
 */
package mellano.oms.cust.oem;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;

public abstract class MakeAndModel extends IlEntity implements Persistent,NonTransactional {
  public static final String atch$MakeAndModel$PrimaryKey="ObjName";
  
  public static IlEntity find(String pk) {
    return (IlEntity) DataManagerFactory.get().findByPrimaryKey(MakeAndModel.class,pk);
  }
  /**
   * Can throw DataManagerException when the data manager fails to create the entity for the given
   * key.
   */
  public static IlEntity create(String pk) throws DataManagerException {
    return (IlEntity) DataManagerFactory.get().create(MakeAndModel.class,pk);
  }
  
  public abstract String getMake();	
  public abstract void setMake(String value);
  public abstract String getModel();	
  public abstract void setModel(String value);

}
