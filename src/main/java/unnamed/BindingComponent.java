package unnamed;

/**
 * Supplies the adapter instances a binding uses; every adapter of this app is static, so it
 * carries none.
 */
public interface BindingComponent {
}
