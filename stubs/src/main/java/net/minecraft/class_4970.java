// Stand-in for Minecraft's AbstractBlock (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_4970.class_2251 settings;
    /** Tags this block is in (the stand-in keeps them on the block instead of a registry entry). */
    final Set<class_6862<class_2248>> tags = new HashSet<>();

    protected class_4970(class_4970.class_2251 settings) { this.settings = settings; }

    protected abstract MapCodec<? extends class_2248> method_53969();  // getCodec

    /** A codec that makes the block from default settings. */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {  // createCodec
        // Reads no fields and always builds the block from fresh default settings, unlike
        // Minecraft's block codec, which decodes a properties field.
        return MapCodec.unit(() -> factory.apply(class_4970.class_2251.method_9637()));
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1077(); }  // getOutlineShape
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {  // getCollisionShape
        return settings.collidable ? state.method_26172(world, pos, context) : class_259.method_1073();
    }
    protected class_3610 method_9545(class_2680 state) { return class_3612.field_15906.method_15785(); }  // getFluidState
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }  // getRenderType
    /**
     * Ignores the navigation type and answers from blocksMovement alone; Minecraft checks for a
     * full cube on land and in air, and for water fluid in water.
     */
    protected boolean method_9516(class_2680 state, class_10 type) { return !state.method_51366(); }  // canPathfindThrough
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 source, class_2338 sourcePos, boolean notify) { }  // neighborUpdate
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) { }  // onBlockAdded
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {  // onStateReplaced
        if (state.method_31709() && !state.method_27852(newState.method_26204())) world.method_8544(pos);
    }
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {  // getStateForNeighborUpdate
        return state;
    }
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { }  // scheduledTick

    public static class class_2251 {  // Settings
        class_3620 mapColor = class_3620.field_16008;
        float hardness, resistance;
        class_2498 soundGroup = class_2498.field_11544;
        ToIntFunction<class_2680> luminance = s -> 0;
        boolean collidable = true, opaque = true, dynamicBounds, dropsNothing, replaceable, air;
        class_3619 pistonBehavior = class_3619.field_15974;

        public static class_4970.class_2251 method_9637() { return new class_2251(); }  // create
        public class_4970.class_2251 method_31710(class_3620 c) { mapColor = c; return this; }  // mapColor
        public class_4970.class_2251 method_9632(float s) { hardness = s; resistance = s; return this; }  // strength
        public class_4970.class_2251 method_9626(class_2498 g) { soundGroup = g; return this; }  // sounds
        public class_4970.class_2251 method_9631(ToIntFunction<class_2680> l) { luminance = l; return this; }  // luminance
        public class_4970.class_2251 method_22488() { opaque = false; return this; }  // nonOpaque
        public class_4970.class_2251 method_9634() { collidable = false; opaque = false; return this; }  // noCollision
        public class_4970.class_2251 method_9624() { dynamicBounds = true; return this; }  // dynamicBounds
        public class_4970.class_2251 method_42327() { dropsNothing = true; return this; }  // dropsNothing
        public class_4970.class_2251 method_50012(class_3619 p) { pistonBehavior = p; return this; }  // pistonBehavior
        public class_4970.class_2251 method_51371() { replaceable = true; return this; }  // replaceable
        public class_4970.class_2251 method_26250() { air = true; return this; }  // air
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {  // AbstractBlockState
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) { super(block, entries); }

        private class_2680 self() { return (class_2680) this; }

        public class_2248 method_26204() { return field_24739; }  // getBlock
        public boolean method_27852(class_2248 block) { return field_24739 == block; }  // isOf
        public boolean method_26164(class_6862<class_2248> tag) {  // isIn
            if (field_24739.tags.contains(tag)) return true;
            class_2960 id = class_7923.field_41175.method_10221(field_24739);
            return id != null && tag.contains(id);
        }
        public boolean method_26215() { return field_24739.settings.air; }  // isAir
        public boolean method_45474() { return field_24739.settings.replaceable; }  // isReplaceable
        public boolean method_51366() { return field_24739.settings.collidable && !field_24739.settings.air; }  // blocksMovement
        public boolean method_26225() { return field_24739.settings.opaque; }  // isOpaque
        public boolean method_31709() { return field_24739 instanceof class_2343; }  // hasBlockEntity
        public int method_26213() { return field_24739.settings.luminance.applyAsInt(self()); }  // getLuminance
        public class_3610 method_26227() { return field_24739.method_9545(self()); }  // getFluidState
        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 ctx) { return field_24739.method_9530(self(), world, pos, ctx); }  // getOutlineShape
        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 ctx) { return field_24739.method_9549(self(), world, pos, ctx); }  // getCollisionShape
        public class_265 method_26220(class_1922 world, class_2338 pos) { return method_26194(world, pos, class_3726.method_16194()); }  // getCollisionShape
        /** Whether the collision shape covers the whole face of the block on that side. */
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {  // isSideSolidFullSquare
            // A side counts only if one box of the collision shape spans the whole face by itself,
            // within 1.0E-7, so a face tiled by two half boxes gives false here, unlike Minecraft,
            // which tests the merged shape. For UP, a full box ends at y 1.0 and passes; a bottom
            // slab ends at 0.5 and fails.
            class_2350.class_2351 axis = side.method_10166();
            double plane = side.sign() > 0 ? 1.0 : 0.0;
            for (class_238 b : method_26220(world, pos).method_1090()) {
                double face = side.sign() > 0 ? b.method_1000(axis) : b.method_1001(axis);
                boolean full = true;
                for (class_2350.class_2351 o : class_2350.class_2351.values()) {
                    if (o != axis && (b.method_1001(o) > 1.0E-7 || b.method_1000(o) < 1 - 1.0E-7)) full = false;
                }
                if (full && Math.abs(face - plane) < 1.0E-7) return true;
            }
            return false;
        }
    }
}
