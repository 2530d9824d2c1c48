// Stand-in for the AMap search SDK's forward-geocode result (only its type is used: the stand-in does no forward geocoding).
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
