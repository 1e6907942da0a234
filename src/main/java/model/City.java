package model;

/**
 * A city or telecom circle with the coordinates its map marker uses.
 */
public class City {
    private String name;
    /**
     * Both values are in degrees: latitude from -90 to 90, longitude from -180 to 180.
     */
    private double latitude;
    private double longitude;

    /**
     * Fields are only set here, so a city never changes.
     */
    public City(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
