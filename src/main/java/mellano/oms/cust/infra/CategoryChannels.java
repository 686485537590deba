/*
 * Abstract persistent entity holding one category-to-channel row as eight string properties whose
 * accessors a concrete subclass supplies. createCategoryChannelsObj builds an instance through
 * Factory, and getCategoryChannels runs a named query and returns its rows. Both report problems
 * by pushing a message onto the session message stack and returning null.
 */
package mellano.oms.cust.infra;

import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;

import java.util.ArrayList;
import java.util.List;

public abstract class CategoryChannels extends IlEntity implements Persistent,ValueMapFilter {
  
  public static CategoryChannels createCategoryChannelsObj(){
    CategoryChannels CategoryChannelsObj = null;
    try{
      // Factory.CreateAnon may yield null; that case pushes message 602 naming this class, while
      // an exception pushes 3009, and both return null.
      CategoryChannelsObj= (CategoryChannels) Factory.CreateAnon(CategoryChannels.class);
         if(CategoryChannelsObj != null){
            return CategoryChannelsObj;
         }else{
            IlMessage msg = new IlMessage(602,
                                  CategoryChannels.class);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
         }

      }catch(Exception e){
         IlMessage msg = new IlMessage(3009,
                               e, true);
         IlSession.getSession().getMessageStack().push(msg);
         return null;
       }
  }
  public void onCreate() {
    super.onCreate();
  }
  public abstract void setm_categoryName(String categoryName);
  public abstract String getm_categoryName();
  public abstract void setm_categoryId(String categoryId);
  public abstract String getm_categoryId();
  public abstract void setm_categoryCid(String categoryCid);
  public abstract String getm_categoryCid();
  public abstract void setm_categoryChannels(String categoryChannels);
  public abstract String getm_categoryChannels();
  public abstract void setm_subCategoryName(String subCategoryName);
  public abstract String getm_subCategoryName();
  public abstract void setm_subCatId(String subCatId);
  public abstract String getm_subCatId();
  public abstract void setm_subCategoryChannels(String subCategoryChannels);
  public abstract String getm_subCategoryChannels();
  public abstract void setm_subCategoryCid(String subCategoryCid);
  public abstract String getm_subCategoryCid();
  
  /**
   * Returns null, not an empty list, when the query is unknown, fails or throws, so callers must
   * test for null; a successful query with no rows gives an empty list.
   */
  public static List getCategoryChannels(String queryName){
     List packagesList = new ArrayList();
     ErrorCode status = null;
     IlQueryHolder o_query = new IlQueryHolder();
     try {
        // Look up the query by the given name.
        status = IlQuery.getTheQuery(queryName, o_query);
        // A success status with no query object is treated as not found.
        if (status != ErrorCode.successCN || o_query.value == null) {
           return null;
        }

        // Execute query and collect the results.
        status = o_query.value.executeQuery(packagesList);
        if (status == ErrorCode.successCN) {
           return packagesList;
        }
        return null;
     } catch (Exception e) {
        IlSession.getSession().getMessageStack().push(new IlMessage(3009,e, true));
        return null;
     }


  }
  
}
