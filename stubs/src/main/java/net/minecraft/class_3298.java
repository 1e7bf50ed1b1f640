// Stand-in for Minecraft's Resource (host): plain, only what this mod uses.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;

/** One resource file, opened on demand. */
public class class_3298 {
    /** Opens the file's bytes. */
    @FunctionalInterface
    public interface Opener {
        InputStream open() throws IOException;
    }

    private final Opener opener;

    public class_3298(Opener opener) { this.opener = opener; }

    public InputStream method_14482() throws IOException { return opener.open(); }  // getInputStream
}
