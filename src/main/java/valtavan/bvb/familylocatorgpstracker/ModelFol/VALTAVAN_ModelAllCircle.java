package valtavan.bvb.familylocatorgpstracker.ModelFol;

import java.util.ArrayList;

public class VALTAVAN_ModelAllCircle {

    private ArrayList<VALTAVAN_ModelCircle> modelCircle;

    public ArrayList<VALTAVAN_ModelCircle> getModelCircle() {
        return modelCircle;
    }

    public void setModelCircle(ArrayList<VALTAVAN_ModelCircle> modelCircle) {
        this.modelCircle = modelCircle;
    }
}
