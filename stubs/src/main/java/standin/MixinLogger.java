// Stand-in for Fabric Loader's Mixin logger (host): plain, only what this mod needs.
package standin;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

/** Mixin's log: warnings and errors go to stderr, the rest is dropped. */
public final class MixinLogger extends LoggerAdapterAbstract {
    public MixinLogger(String id) {
        super(id);
    }

    @Override
    public String getType() {
        return "stderr";
    }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching", t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        FormattedMessage m = new FormattedMessage(message, params);
        log(level, m.getMessage(), m.getThrowable());
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        if (level.compareTo(Level.WARN) > 0) return; // FATAL, ERROR, WARN come first
        System.err.println("[mixin/" + getId() + "] " + level + ": " + message);
        if (t != null) t.printStackTrace();
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        log(Level.WARN, "Throwing", t);
        return t;
    }
}
