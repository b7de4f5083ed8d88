/*
 * Static int resource IDs for colors, one field per name; the private constructor prevents
 * instances.
 */
package jallatec.projection;

public final class R$color {
    public static int black;
    public static int purple_200;
    public static int purple_500;
    public static int purple_700;
    public static int teal_200;
    public static int teal_700;
    public static int white;

    private R$color() {
    }
}
