/*
 * Declares an abstract persistent resource entity keyed by ObjName. find and create pass this
 * class and the given name to the data manager and return its result as an IlEntity, so callers
 * reach the stored attributes through the abstract getter and setter pairs. Those pairs cover
 * dates, strings and two boolean flags, with their storage left to a concrete subclass.
 */
package mellano.oms.cust.osact.resource;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.infra.IlEntity;
import mellano.oms.osact.resource.DispResource;

import java.util.Date;

public abstract class DispResourceImpl extends DispResource {
  /**
   * Holds the name of the primary key attribute, ObjName, whose value find and create receive as
   * objName.
   */
  public static final String atch$DispResourceImpl$PrimaryKey = "ObjName";
  
  /**
   * Looks up by primary key through the data manager; the returned object is cast to IlEntity, not
   * to this class.
   */
  public static IlEntity find(String objName){  
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(DispResourceImpl.class, objName);	
	}
  /**
   * A DataManagerException from the data manager's create propagates unchanged to the caller.
   */
  public static IlEntity create(String objName) throws DataManagerException{	
		return (IlEntity) DataManagerFactory.get().create(DispResourceImpl.class, objName);
	}
  public abstract Date getm_age_end_date();
  public abstract void setm_age_end_date(Date value);
  public abstract String getm_broadcast();
  public abstract void setm_broadcast(String value);
  public abstract String getm_def_CLLI();
  public abstract void setm_def_CLLI(String value);
  public abstract String getm_gateway();
  public abstract void setm_gateway(String value);
  public abstract String getm_mask();
  public abstract void setm_mask(String value);
  public abstract String getm_OCN();
  public abstract void setm_OCN(String value);
  public abstract String getm_portedFromOCN();
  public abstract void setm_portedFromOCN(String value);
  public abstract String getm_rate_center();
  public abstract void setm_rate_center(String value);
  public abstract String getm_subnet();
  public abstract void setm_subnet(String value);
  public abstract String getm_SRMExtID();
  public abstract void setm_SRMExtID(String value);
  public abstract String getm_winbackInd();
  public abstract void setm_winbackInd(String value);
  public abstract void setm_LRN(String value);
  public abstract String getm_LRN();
  public abstract String getm_isPortedInd();
  public abstract void setm_isPortedInd(String value);
  public abstract String getm_provinceCode();
  public abstract void setm_provinceCode(String value);
  /**
   * These two flags are primitive booleans, so unlike the string attributes they have no null
   * state and always read as true or false.
   */
  public abstract boolean getm_isPrepaidToPostpaid();
  public abstract void setm_isPrepaidToPostpaid(boolean value);
  public abstract boolean getm_isPostpaidToPrepaid();
  public abstract void setm_isPostpaidToPrepaid(boolean value);
  /**
   * SIM identifiers, PINs, PUKs and keys are all kept as plain strings, with no format enforced at
   * this level.
   */
  public abstract String getm_simImsi();
  public abstract void setm_simImsi(String value);
  public abstract String getm_simKI();
  public abstract void setm_simKI(String value);
  public abstract String getm_simPIN1();
  public abstract void setm_simPIN1(String value);
  public abstract String getm_simPIN2();
  public abstract void setm_simPIN2(String value);
  public abstract String getm_simPUK1();
  public abstract void setm_simPUK1(String value);
  public abstract String getm_simPUK2();
  public abstract void setm_simPUK2(String value);
  public abstract String getm_portedIn();
  public abstract void setm_portedIn(String value);
  public abstract String getm_actionType();
  public abstract void setm_actionType(String value);
  public abstract String getm_planType();
  public abstract void setm_planType(String value);
  public abstract String getm_massCease();
  public abstract void setm_massCease(String value);
  public abstract String getm_scUA();
  public abstract void setm_scUA(String value);
  public abstract String getm_simHPEDSP();
  public abstract void setm_simHPEDSP(String value);
}
