/*
 * Writes performance log records to files named after the server and a creation timestamp, moving
 * to a new file once the current one passes a configured size. The directory, file name and size
 * limit are static and shared by all instances, and childInit reads the configuration only while
 * they are unset. Every log call reopens the output, so the size check runs once per record.
 */
package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogException;
import mellano.epi.log.LogLevel;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.log.Msg;
import mellano.epi.log.PrintStreamLogger;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
  * Log device writing performance records to a file, moving on to a new file
  * once the current one exceeds the configured size.
  */
public class OmsSLALogger extends PrintStreamLogger {

	private static final String dirNameConfigFieldCN = "PerformanceLogDirectory";
	private static final String maxLogFileSizeConfigFieldCN = "PerformanceLogFileSize";
	private static final Log _log = LogManagerFactory.get().find(OmsSLALogger.class);
	private static final boolean CAN_DEBUG = _log.canLogDebug();
	private Object syncObject = new Object();
	
	private static String fileName;
	private static String fileDirectory;
	private static File currentFile;

	private static boolean appendMode = true;
	/**
	 * Limit in bytes; zero means not yet configured, which makes childInit read the settings.
	 */
	private static long maxFileSize = 0;
	
	DateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");

	private static void createNewFileName()
	{
		String serverName = IlSession.getLogicalServerName();
		String creationDateTime = new SimpleDateFormat("yyyyMMddHHmmss").format(DateTime.getDateInMillis());
		// The timestamp has second resolution, so names created within the same second are equal
		// and the file is then appended to.
		fileName = fileDirectory+File.separator+"Performance"+"_"+serverName+"_"+creationDateTime+".log";
		if(CAN_DEBUG) _log.debug("OmsSLALogger.createNewFileName()- FileName Generated"+fileName);
	}


	protected void childInit(HashMap initialConfigData) 
	{
		synchronized(syncObject)
		{
			try
			{
				if(Utils.isNullOrEmpty(fileDirectory) || maxFileSize == 0)
				{
					// A missing or non-numeric size raises NumberFormatException, turned into a
					// LogException below; a setting of 10 gives 10485760 bytes.
					fileDirectory = (String)initialConfigData.get(dirNameConfigFieldCN);
					// configured size is in megabytes
					maxFileSize = Long.parseLong((String)initialConfigData.get(maxLogFileSizeConfigFieldCN))*1024*1024;
					createNewFileName();
				}
				createNewFileAndAttachToStream();
			}
			catch(NumberFormatException e) {
				throw new LogException(Msg.def.get(5, fileName), e);
			}
		}
	}

	  @Override
	  public synchronized void log(LogLevel filter, String msg,Throwable t, boolean printStackTrace) 
	  {
		  createNewFileAndAttachToStream();
		  super.log(filter,msg,t,printStackTrace);
	  }

	protected void createNewFileAndAttachToStream() {
		try
		{
			currentFile = new File(fileName);
			// The size is checked before reopening, so the record that crosses the limit still
			// lands in the old file and the next record starts a new one.
			if(currentFile.exists() && currentFile.length() > maxFileSize)
				createNewFileName();
			// Standard console streams are left open; only a file stream opened here is closed.
			if(output != null && output != System.out && output != System.err)
				output.close();
			output = new PrintStream(new BufferedOutputStream(new FileOutputStream(fileName, appendMode)));
		}
		catch(FileNotFoundException e) {
			throw new LogException(Msg.def.get(5, fileName), e);
		}
		catch(NumberFormatException e) {
			throw new LogException(Msg.def.get(5, fileName), e);
		}
	}

}
