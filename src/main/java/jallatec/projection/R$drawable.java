/*
 * Static int resource IDs for the launcher drawables; not instantiable.
 */
package jallatec.projection;

public final class R$drawable {
    public static int ic_launcher_background;
    public static int ic_launcher_foreground;

    private R$drawable() {
    }
}
