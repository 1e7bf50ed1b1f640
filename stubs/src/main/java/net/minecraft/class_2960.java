// Stand-in for Minecraft's Identifier (host): plain, only what this mod uses.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) {  // of
        return new class_2960(namespace, path);
    }

    public static class_2960 method_60656(String path) {  // ofVanilla
        return new class_2960("minecraft", path);
    }

    /** "ns:path", or "minecraft:path" without a colon. */
    public static class_2960 method_60654(String id) {  // of(String)
        // Unlike Minecraft, nothing is validated here: an invalid character does not throw, and
        // ":path" keeps an empty namespace instead of becoming minecraft:path.
        int colon = id.indexOf(':');
        return colon < 0 ? method_60656(id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public String method_12832() { return path; }  // getPath
    public String method_12836() { return namespace; }  // getNamespace


    @Override public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public int compareTo(class_2960 o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
