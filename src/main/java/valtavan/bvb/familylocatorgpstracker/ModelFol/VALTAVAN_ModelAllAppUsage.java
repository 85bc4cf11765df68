package valtavan.bvb.familylocatorgpstracker.ModelFol;

import java.util.ArrayList;

public class VALTAVAN_ModelAllAppUsage {

    private ArrayList<VALTAVAN_ModelAppUsage> allapp;

    public ArrayList<VALTAVAN_ModelAppUsage> getAllapp() {
        return allapp;
    }
}
