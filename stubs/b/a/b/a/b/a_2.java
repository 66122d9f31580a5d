package b.a.b.a.b;

/**
 * Stand-in for the object wrapper that the app's ad files pass on; for the build only.
 */
public interface a_2 {
}
