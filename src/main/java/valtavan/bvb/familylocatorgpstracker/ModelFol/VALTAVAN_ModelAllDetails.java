package valtavan.bvb.familylocatorgpstracker.ModelFol;

import java.util.ArrayList;

public class VALTAVAN_ModelAllDetails {

    private ArrayList<VALTAVAN_ModelDetails> alldetails;

    public ArrayList<VALTAVAN_ModelDetails> getAlldetails() {
        return alldetails;
    }
}
