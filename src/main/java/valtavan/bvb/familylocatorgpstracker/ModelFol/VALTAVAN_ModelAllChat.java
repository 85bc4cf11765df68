package valtavan.bvb.familylocatorgpstracker.ModelFol;

import java.util.ArrayList;

public class VALTAVAN_ModelAllChat {

    private ArrayList<VALTAVAN_ModelChat> modelChat;

    public ArrayList<VALTAVAN_ModelChat> getModelChat() {
        return modelChat;
    }

    public void setModelChat(ArrayList<VALTAVAN_ModelChat> modelChat) {
        this.modelChat = modelChat;
    }
}
