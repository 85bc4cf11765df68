package valtavan.bvb.familylocatorgpstracker.ModelFol;

/**
 * Time spent in one app, in milliseconds.
 */
public class VALTAVAN_ModelAppUsage {

    private String label;
    private long usageTime;

    public String getLabel() {
        return label;
    }

    public long getUsageTime() {
        return usageTime;
    }
}
