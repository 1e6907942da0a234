/*
 * Builds a fresh list of named telecom circles, each paired with two coordinates in decimal
 * degrees: the four metros come first, then the state circles, and several circles reuse the exact
 * point of a metro or of another circle.
 */
package utils;

import java.util.ArrayList;

import model.City;

/**
 * The telecom circles named in the number-series data, each at its city or state capital.
 */
public class CityData {

    /**
     * A new list is built on every call, so a caller that adds or removes entries leaves later
     * calls unchanged.
     */
    public ArrayList<City> getCities() {
        ArrayList<City> cities = new ArrayList<>();
        cities.add(new City("Delhi", 28.6139, 77.2090));
        cities.add(new City("Mumbai", 19.0760, 72.8777));
        cities.add(new City("Kolkata", 22.5726, 88.3639));
        cities.add(new City("Chennai", 13.0827, 80.2707));
        // State circles: the capital; Andhra Pradesh at Hyderabad, Uttar Pradesh West at Meerut.
        cities.add(new City("Maharashtra", 19.0760, 72.8777));
        cities.add(new City("Gujarat", 23.2156, 72.6369));
        cities.add(new City("Karnataka", 12.9716, 77.5946));
        cities.add(new City("Andhra Pradesh", 17.3850, 78.4867));
        cities.add(new City("Kerala", 8.5241, 76.9366));
        // Tamil Nadu, Maharashtra and West Bengal repeat the points of Chennai, Mumbai and
        // Kolkata, so each metro and its state circle fall on one spot.
        cities.add(new City("Tamil Nadu", 13.0827, 80.2707));
        cities.add(new City("Rajasthan", 26.9124, 75.7873));
        cities.add(new City("Madhya Pradesh", 23.2599, 77.4126));
        cities.add(new City("Punjab", 30.7333, 76.7794));
        // Haryana reuses Punjab's point, the shared capital Chandigarh, so these two circles also
        // coincide.
        cities.add(new City("Haryana", 30.7333, 76.7794));
        cities.add(new City("Uttar Pradesh East", 26.8467, 80.9462));
        cities.add(new City("Uttar Pradesh West", 28.9845, 77.7064));
        cities.add(new City("Bihar", 25.5941, 85.1376));
        cities.add(new City("West Bengal", 22.5726, 88.3639));
        cities.add(new City("Odisha", 20.2961, 85.8245));
        cities.add(new City("Assam", 26.1433, 91.7898));
        cities.add(new City("North East", 25.5788, 91.8933));
        cities.add(new City("Himachal Pradesh", 31.1048, 77.1734));
        cities.add(new City("Jammu and Kashmir", 34.0837, 74.7973));
        return cities;
    }
}
