package app.navi.map;

/**
 * Marker of the objects a map client registers with the map framework; a MapApi among them
 * serves the framework's map requests.
 */
public interface MapRequest {
}
