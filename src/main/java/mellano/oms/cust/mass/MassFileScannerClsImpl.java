/*
 * Extends the mass file scanner so it reads the HotDirectory setting from its initial settings and
 * holds it as mMassHotDir. register publishes the instance through a static field that getInstance
 * returns. Calling getInstance before any register call throws SingletonNotSetException.
 */
package mellano.oms.cust.mass;

import mellano.epi.error.SingletonNotSetException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ManagementException;
import mellano.epi.management.Registerable;
import mellano.oms.mass.MassFileScannerCls;

import java.util.HashMap;

public class MassFileScannerClsImpl extends MassFileScannerCls implements Registerable {

    private static Log log = LogManagerFactory.get().find(MassFileScannerClsImpl.class);
    private static MassFileScannerClsImpl mInstance;

    private static final String massHotDirCN = "HotDirectory";
    private String mMassHotDir;

    public String getmMassHotDir() {
        return mMassHotDir;
    }

    private void setmMassHotDir(String mMassHotDir) {
        this.mMassHotDir = mMassHotDir;
    }

    /**
     * A failure in loadParams is only logged, and only when error logging is enabled. The object
     * is still built, and its hot directory is left null.
     */
    public MassFileScannerClsImpl(HashMap initialSettings) throws ManagementException {
        super(initialSettings);
        try {
            loadParams(initialSettings);
        } catch (Exception e) {
            if (log.canLogError())
                log.error("Exception Caught in the constructor of the class MassFileScannerClsImpl: " + e);
        }
    }

    /**
     * Each call replaces the static instance, so the most recently registered scanner is the one
     * getInstance returns.
     */
    public void register() throws ManagementException {
        mInstance = this;
    }

    public static MassFileScannerClsImpl getInstance() {
        if (mInstance == null) {
            throw new SingletonNotSetException(MassFileScannerClsImpl.class.getName() + " singleton was not initialized!");
        }
        return mInstance;
    }

    /**
     * A missing HotDirectory key stores null. A value that is not a String makes the cast throw
     * ClassCastException, which the constructor catches and logs.
     */
    public void loadParams(HashMap initialSettings) throws ManagementException {
        setmMassHotDir((String)initialSettings.get(massHotDirCN));
    }


}
