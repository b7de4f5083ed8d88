/*
 * Static int resource ID for the app name string; not instantiable.
 */
package jallatec.projection;

public final class R$string {
    public static int app_name;

    private R$string() {
    }
}
