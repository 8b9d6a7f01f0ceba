/*
 * Declares one operation, by which an options object adds itself to a map and returns the
 * resulting Annotation.
 */
package com.mapbox.reactnativemapboxgl;

import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface RNMGLAnnotationOptions {
    Annotation addToMap(MapboxMap mapboxMap);
}
