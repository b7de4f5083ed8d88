/*
 * Static int resource ID for the app theme style; not instantiable.
 */
package jallatec.projection;

public final class R$style {
    public static int Theme_ProjectionManager;

    private R$style() {
    }
}
