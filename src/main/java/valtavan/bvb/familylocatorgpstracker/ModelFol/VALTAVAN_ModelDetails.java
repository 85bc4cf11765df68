package valtavan.bvb.familylocatorgpstracker.ModelFol;

/**
 * One detail row; sorting puts the newest time first.
 */
public class VALTAVAN_ModelDetails implements Comparable<VALTAVAN_ModelDetails> {

    private String detail;
    private long time;

    public String getDetail() {
        return detail;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int compareTo(VALTAVAN_ModelDetails other) {
        return Long.compare(other.time, time);
    }
}
