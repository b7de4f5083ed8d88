/*
 * Static int resource IDs for the launcher icons; not instantiable.
 */
package jallatec.projection;

public final class R$mipmap {
    public static int ic_launcher;
    public static int ic_launcher_round;

    private R$mipmap() {
    }
}
