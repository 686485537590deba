// Stand-in for the host platform's SetAsyncRespActCompletionStatusAlg; derived from this project's calls.
package mellano.oms.algorithms;

public class SetAsyncRespActCompletionStatusAlg {
    public SetAsyncRespActCompletionStatusAlg() {
    }

    private DataObjResult dataObj;

    public DataObjResult getDataObj() {
        return dataObj;
    }

    public boolean run() {
        return false;
    }
}
