package livewallpaper;

/**
 * The drawable a GlowEngine holds. The engine only creates it; all drawing is done by the engine
 * itself.
 */
public class GlowDrawable {
}
