// Stand-in for DataFixerUpper's Type: plain marker, only what this mod uses.
package com.mojang.datafixers.types;

public interface Type<A> {
}
