package valtavan.bvb.familylocatorgpstracker.OurUtils;

/**
 * Names of values kept in VALTAVAN_MyUtils.pref.
 */
public class VALTAVAN_PrefKeys {
    public static final String KEYCODE = "keycode";
}
