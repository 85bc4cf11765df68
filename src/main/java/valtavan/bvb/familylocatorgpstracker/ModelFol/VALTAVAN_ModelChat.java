package valtavan.bvb.familylocatorgpstracker.ModelFol;

/**
 * One chat message; issender is true when the main app wrote it.
 */
public class VALTAVAN_ModelChat {

    private Boolean issender;
    private String msg;
    private long time;

    public Boolean getIssender() {
        return issender;
    }

    public void setIssender(Boolean issender) {
        this.issender = issender;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
