package valtavan.bvb.familylocatorgpstracker.ModelFol;

/**
 * One named geofence circle; at most one is switched on.
 */
public class VALTAVAN_ModelCircle {

    private String id;
    private String name;
    private Double lat;
    private Double lng;
    private int radius;
    private Boolean ison;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public Boolean getIson() {
        return ison;
    }

    public void setIson(Boolean ison) {
        this.ison = ison;
    }
}
