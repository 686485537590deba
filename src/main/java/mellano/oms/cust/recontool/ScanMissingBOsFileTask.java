/*
 * Background thread that runs the add-BO handling for a list of instance ids read from a file, one
 * id per line. The constructor loads every line, renames the input to .bak and opens a new file
 * under the original name with a CSV header. run() binds a client session, processes each id
 * through the invoicing or the other path, writes one "instance,result" line for each, and flushes
 * after each line. Clearing isRun stops the loop before the next id.
 */
package mellano.oms.cust.recontool;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.api.APISPController;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ScanMissingBOsFileTask extends Thread {
    private static final Log _log = LogManagerFactory.get().find(
            AlignBillingOffersTask.class);
    int instanceCount = 0;
    FileWriter fw;
    List<String> instances;
    String fileName;
    String cmORinv;
    /**
     * volatile so that a stop request from another thread is seen by run(); it is checked once per
     * id, so the current id always finishes.
     */
    private volatile boolean isRun = true;

    /**
     * Blank lines are kept as ids. A failed rename throws before the output file is opened,
     * leaving the input untouched; afterwards FileWriter creates the output file under the
     * original name.
     */
    public ScanMissingBOsFileTask(String fileName,String abpCMorINV) throws Exception {
        this.fileName = fileName;
        this.cmORinv=abpCMorINV;
        instances = new ArrayList<String>();
        FileInputStream fstream = new FileInputStream(fileName);
        DataInputStream in = new DataInputStream(fstream);
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String line = null;
        while ((line = br.readLine()) != null) {
            instances.add(line);
        }
        br.close();
        in.close();
        fstream.close();
        // keep the input as a backup; results are written to the original name
        File file = new File(fileName);
        if (!file.renameTo(new File(fileName + ".bak"))) {
            throw new IOException("Could not rename " + fileName + " to " + fileName + ".bak");
        }
        fw = new FileWriter(fileName);
        writeHeader();
    }

    private void writeHeader() throws IOException {
        fw.write("INSTANCE     ,DESCRIPTION                            \n");
    }

    public String getBOsCount() {
        return String.valueOf(instanceCount);
    }

    @Override
    public void run() {
        try {
            IlSession client = APISPController.getController().GetAvailableClient(true);
            client.setCurrentIlSession();
            _log.info("ReconTool: ScanMissingBOsFileTask STARTED! " + getName());
            for (String instance : instances) {
                // Ids after a stop request are neither handled nor written, so the output lists
                // only the processed part.
                if (isRun == false) {
                    break;
                }
                _log.info("ReconTool: ScanMissingBOsFileTask Handling instance " + instance);
                try {
                    if ("INV".equalsIgnoreCase(cmORinv)){
                        handleInvInstance(instance);
                    }else {
                        handleInstance(instance);
                    }
                }catch (Exception e) {
                    IlMessage msg = new IlMessage(3009, e, true);
                    IlSession.getSession().getMessageStack().push(msg);
                    toFile(instance, "FAILED: " + e.getClass().getSimpleName());
                }
                instanceCount++;
                try {
                    // Flushing after each id keeps the output file current while the task runs or
                    // after it is stopped.
                    fw.flush();
                } catch (IOException e) {
                    IlMessage msg = new IlMessage(3009, e, true);
                    IlSession.getSession().getMessageStack().push(msg);
                }
            }
            _log.info("ReconTool: ScanMissingBOsFileTask DONE! " + getName());
            _log.info("ReconTool: ScanMissingBOsFileTask Handled " + instanceCount + " BOs, see " + fileName);
            fw.close();
        } catch (IOException e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    private void handleInstance(String instance) throws IOException {
                toFile(instance, ReconUtils.handleAddBO(instance));
    }

    private void handleInvInstance(String instance) throws IOException {
        toFile(instance, ReconUtils.handleAddBOToINV(instance));
    }

    /**
     * Writes the result without escaping, for example "A1" and "FAILED: NullPointerException" give
     * A1,FAILED: NullPointerException on one line.
     */
    public void toFile(String instance, String desc) throws IOException {
        fw.write(instance);
        fw.write(',');
        fw.write(desc);
        fw.write('\n');
    }

    /**
     * Returns immediately; the thread stops only after the id it is currently handling.
     */
    public String fuckIt(){
        isRun = false;
        return "ReconTool: ScanMissingBOsFileTask " + this.getName() + " killed";
    }



}
