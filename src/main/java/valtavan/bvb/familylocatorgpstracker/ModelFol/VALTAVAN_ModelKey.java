package valtavan.bvb.familylocatorgpstracker.ModelFol;

import java.util.Map;

/**
 * The keys document: every family key mapped to whether a child has used it.
 */
public class VALTAVAN_ModelKey {

    private Map<String, Boolean> allkey;

    public VALTAVAN_ModelKey() {
    }

    public VALTAVAN_ModelKey(Map<String, Boolean> allkey) {
        this.allkey = allkey;
    }

    public Map<String, Boolean> getAllkey() {
        return allkey;
    }

    public void setAllkey(Map<String, Boolean> allkey) {
        this.allkey = allkey;
    }
}
