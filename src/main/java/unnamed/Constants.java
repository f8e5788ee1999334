/*
 * Holds one shared integer constant, DEFAULT_FLAG, whose value is 1.
 */
package unnamed;

public final class Constants {

    public static final int DEFAULT_FLAG = 1;

}
