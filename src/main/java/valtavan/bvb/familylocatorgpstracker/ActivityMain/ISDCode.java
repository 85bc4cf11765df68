package valtavan.bvb.familylocatorgpstracker.ActivityMain;

/**
 * The STDCode screen on the country table: country -> "+code" and "+code" -> country.
 */
public class ISDCode extends STDCode {

    @Override
    protected String getFileName() {
        return "isd_codes.txt";
    }

    @Override
    protected String getTitleText() {
        return "ISD Code";
    }
}
