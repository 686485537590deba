/*
 * Takes an uploaded mass-request XML document as a string and drops it as a file into the mass
 * file scanner's hot directory. inputMapping rejects a missing input object or missing content
 * with InvalidUsageException, so executeImpl can read the content without null checks. executeImpl
 * builds a name from the current time, the session user's id and the local host name, and writes
 * the content under that name without an extension. The file is renamed to add .xml only after
 * writing and closing both succeed, so the .xml name appears only once the content is complete.
 * There is no output object; the result is the returned ErrorCode.
 */
package mellano.oms.cust.cih.services.massrequest;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.mass.MassFileScannerClsImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.MassRequestInputFile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class MassRequestFileHandlingService extends CihStatelessServiceBase {

    /** The unique log */
    private static final Log log = LogManagerFactory.get().find(
            MassRequestFileHandlingService.class);

    /** Input of service */
    private MassRequestInputFile massRequestInput;

    
    /**
     * @return getMassRequestInputFile
     */
    public MassRequestInputFile getMassRequestInputFile() {
        return massRequestInput;
    }

    /**
     * @param massRequestInput
     *            setMassRequestInputFile
     */
    public void setMassRequestInputFile(MassRequestInputFile massRequestInput) {
        this.massRequestInput = massRequestInput;
    }

    /**
     * @throws CihBaseException
     *             inputMapping
     */
    @Override
    protected void inputMapping() throws CihBaseException {
        if (log.canLogDebug())
            log.debug("===> Enter method MassRequestFileHandlingService.inputMapping ");

        // Both the input object and its getMassRequestFileX9 content must be non-null. An empty
        // but non-null string passes this check.
        if (null != getMassRequestInputFile()) {
            if (null == getMassRequestInputFile().getMassRequestFileX9()) {
                
                if (log.canLogError())
                    log.error("Selected file is empty.");
                throw new InvalidUsageException("Input parameter MassRequestFile is empty");

            }
            if (log.canLogDebug())
                log.debug("<=== Exit method MassRequestFileHandlingService.inputMapping ");
        } else {
            if (log.canLogError())
                log.error("Input can't be null. User didn't select any xml file.");
            throw new InvalidUsageException("Input parameter is empty");
        }
    }

    /**
     * @return output of method
     * @throws CihBaseException
     *             outputMapping
     */
    @Override
    protected Object outputMapping() throws CihBaseException {
        // No output object is produced; the caller gets only the ErrorCode from executeImpl.
        return null;
    }

    /**
     * @return ErrorCode of executeImpl
     * @throws CihBaseException
     */
    @Override
    protected ErrorCode executeImpl() throws CihBaseException {
        String requestXMLStr;
        ErrorCode errorCode;

        if (log.canLogDebug())
            log.debug("===> Enter method MassRequestFileHandlingService.executeImpl ");

        requestXMLStr = getMassRequestInputFile().getMassRequestFileX9();
        // The name is generated once here and used for both the extensionless path and the .xml
        // path.
        errorCode = placeMassXmlFileInHotDir(requestXMLStr, uniqueFileName());

        if (log.canLogDebug())
            log.debug("<=== Exit method MassRequestFileHandlingService.executeImpl ");

        return errorCode;
    }

    /**
     * Writes the request xml into the mass hot directory and gives it the .xml extension
     * 
     * @param requestXMLStr
     *            content of the xml file
     * @param fileName
     *            unique name generated
     * @return return No error or Error
     */
    private ErrorCode placeMassXmlFileInHotDir(String requestXMLStr, String fileName) {
        ErrorCode errorCode = ErrorCode.successCN;
        BufferedWriter writer = null;
        String hotDirForMass = MassFileScannerClsImpl.getInstance().getmMassHotDir();
        // This builder is appended to twice below, so the second path is the first plus .xml. For
        // hot dir /mass and name 1000u7host, the paths are /mass/1000u7host and
        // /mass/1000u7host.xml.
        StringBuilder hotDirMass = new StringBuilder(hotDirForMass);
        File massReqFileHotDir = new File(hotDirForMass);

        // A missing directory, or a path that is not a directory, skips all file work and returns
        // errorCN.
        if (massReqFileHotDir.isDirectory()) {
            File massReqFile = new File(hotDirMass.append("/").append(fileName).toString());
            File massReqFileWithXMLExt = new File(hotDirMass.append(".xml").toString());
            try {
                // FileWriter uses the platform default character encoding and replaces any
                // existing file with the same name.
                writer = new BufferedWriter(new FileWriter(massReqFile));
                writer.write(requestXMLStr);
            } catch (IOException e) {
                if (log.canLogError())
                    log.error("Can not write to file " + massReqFile.getName()
                            + " As file may be read-only or file not found." );
                errorCode = ErrorCode.errorCN;
            } finally {
                try {
                    // Closing flushes the buffered content. A close failure therefore also sets
                    // errorCN and prevents the rename.
                    if (null != writer)
                        writer.close();
                } catch (IOException e) {
                    if (log.canLogError())
                        log.error("Error in closing the resource " + writer.toString());
                    errorCode = ErrorCode.errorCN;
                }
                // Runs only when neither the write nor the close set errorCN, turning the finished
                // file into its .xml name. The rename's boolean result does not change the
                // returned code.
                if (errorCode != ErrorCode.errorCN)
                    massReqFile.renameTo(massReqFileWithXMLExt);
            }
        } else {
            if (log.canLogError())
                log.error("Mass Hot Directory does not exist.");
            errorCode = ErrorCode.errorCN;
        }
        return errorCode;
    }

    /**
     * This returns unique string with timestamp, user id and host name
     * 
     * @return name
     */
    private String uniqueFileName() {
        StringBuilder fileName = new StringBuilder();
        // The cast requires the session user to be an HrmUserImpl.
        HrmUserImpl user = (HrmUserImpl)IlSession.getSession().getUser();
        // Values are joined with no separator. For example, millis 1000, user id u7 and host app1
        // give 1000u7app1.
        fileName.append(DateTime.getCurrentTimeMillis());
        fileName.append(user.getUserIdVal());

        try {
            InetAddress addr = InetAddress.getLocalHost();
            String hostname = addr.getHostName();
            fileName.append(hostname);
        } catch (UnknownHostException e) {
            if (log.canLogError())
                log.error("Host Name can't recieved. File name will not contain Host name.");
        }
        return fileName.toString();
    }
}
