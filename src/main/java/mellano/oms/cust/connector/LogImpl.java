package mellano.oms.cust.connector;

import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.connector.Log;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Appends connector log text to files that roll over by size. All state is static, so every
 * instance shares one current file and size.
 */
public class LogImpl extends Log {
	
	// maximum log file size (in bytes)
	private static long maxFileSize;

	// current log file size (approximate)
	private static long currentLogSize;

	// current file name
	private static String currentLogFileName;

	// indicates whether to append to existing files
	private static boolean append = true;

	private static mellano.epi.log.Log log = LogManagerFactory.get().find(LogImpl.class);

	public LogImpl() {
	}

	/**
	 * <p>Writes log data to a file.  If the request will cause the current file to exceed maxFileSize, writing to a new file
	 * having the name provided by getNewLogFileName will be performed. Whether writing is to an appended file or a new
	 * file depends on the value of the append class member.</p>
	 * 
	 * @param i_data	data to be written to a file
	 */
	public synchronized void writeFile(final String i_data) {
		// Create new file name if required.
		final long length = i_data.length();
		// maxFileSize is 0 until getNewLogFileName has run, so the first write always picks a new
		// name. Length counts characters, not UTF-8 bytes, so the size is approximate.
		if (currentLogSize + length > maxFileSize)
			setCurrentLogFileName(getNewLogFileName());
		// Also covers a file removed from disk. When line 234 has just rolled, the new file does
		// not exist yet, so a name is computed again. Within the same second it is the same name.
		if (currentLogFileName == null || !checkFileExists(currentLogFileName)) {
			setCurrentLogFileName(getNewLogFileName());
		}

		OutputStreamWriter file = null;
		try {
			// Because append is true, a name reused within the same second adds to the existing
			// file.
			FileOutputStream fos = new FileOutputStream(currentLogFileName, append);
			file = new OutputStreamWriter(fos, "UTF-8");
			file.write(i_data);
		} catch (IOException ex) {
			log.error("Error: Log file " + currentLogFileName + " cannot be written by " + getClass().getName());
			log.error("Exception: " + ex.getClass().getName() + ", description: " + ex.getMessage());
			log.error("The log data was: \n" + i_data);
		} finally {
			try {
				if (file != null)
					file.close();
			} catch (IOException e) {
				log.error("Error while closing output stream in LogImpl.write() method");
				log.error("Exception: " + e.getClass().getName() + ", description: " + e.getMessage());
			}
		}
		// Counted even when the write failed.
		currentLogSize += length;
	}

	/**
	 * checks whether the file exists or not
	 * 
	 * @param fullyQualifiedFileName
	 *            the file name to be checked
	 * @return true if files exists or false otherwise
	 */
	public boolean checkFileExists(String fullyQualifiedFileName) {
		File logFile = new File(fullyQualifiedFileName);
		return logFile.exists();
	}

	protected String getNewLogFileName() {
		String serverName = IlSession.getLogicalServerName();
		// The timestamp has second resolution, so two rolls in one second give the same name.
		DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		
		String creationDateTime = format.format(DateTime.getDate());
		StringBuffer fullFileName = new StringBuffer(IlConnectorBase.getlogDirName()).append(File.separator).append(IlConnectorBase.getlogFilePrefix())
				.append("_").append(serverName).append("_").append(creationDateTime).append(".log");
		
		log.info("Inside LogImpl.getNewLogFileName () - Connector logs file name has been set as : " + fullFileName);
		
	/*
	 *setting the  Max size of Connector log file in bytes 
	 */
		long logFileSizeUnit = 1024;
		// The configured value is in kilobytes: "100" gives 102400 bytes. A missing, unparsable or
		// "0" value gives 51200 × 1024 = 52428800 bytes.
		maxFileSize = 0;
		String configEntryForConnLogMaxSize = AmxInitializer.getInstance().getConnectorLogFileMaxSize();
		if ( !StringUtil.isEmptyOrNull(configEntryForConnLogMaxSize )) {
			try {
				maxFileSize = Long.parseLong(configEntryForConnLogMaxSize);
			} catch ( java.lang.NumberFormatException e)  {
				log.error("Invalid entry for connectorLogFileMaxSize in apm.xml, processing with default value : 51200" );
			}
		} else {
			log.error("Entry missing for connectorLogFileMaxSize in apm.xml, processing with default value : 51200");
		}
		if ( maxFileSize == 0 ) {
			maxFileSize = 51200;
		}
		maxFileSize = maxFileSize * logFileSizeUnit;
		
		log.info("Inside LogImpl.getNewLogFileName () - Connector logs maxFileSize has been set as : " + maxFileSize);
		
		// reset the file size approximation
		currentLogSize = 0;
		return fullFileName.toString();
	}

	/**
	 * Accessor.  Set the current log file name.
	 *
	 * @param newFileName	new log file name
	 */
	private void setCurrentLogFileName(String newFileName) {
		currentLogFileName = newFileName;
	}

	/**
	 * Returns the current log file name
	 * 
	 * @return	log file name
	 */
	public String getCurrentLogFileName() {
		return currentLogFileName;
	}	
}
