package app.navi.map;

/**
 * Map event listener handed to a map client by the map framework (setMapEventListener).
 */
public interface MapEventListener2 {
}
