// Stand-in for Minecraft's EntityType (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Optional;

/** An entity type: factory, spawn group, dimensions and tracking settings; registered by id. */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = vanilla("player", class_1300.<class_1657>method_5903((t, w) -> null, class_1311.field_17715)
            .method_17687(0.6F, 1.8F).method_55687(1.62F).method_27299(32));  // PLAYER
    public static final class_1299<class_1542> field_6052 = vanilla("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715)
            .method_17687(0.25F, 0.25F).method_55687(0.2125F).method_27299(6));  // ITEM
    public static final class_1299<class_1472> field_6115 = vanilla("sheep", class_1300.<class_1472>method_5903(class_1472::new, class_1311.field_6294)
            .method_17687(0.9F, 1.3F).method_55687(1.235F).method_27299(10));  // SHEEP
    public static final class_1299<class_1531> field_6131 = vanilla("armor_stand", class_1300.<class_1531>method_5903(class_1531::new, class_1311.field_17715)
            .method_17687(0.5F, 1.975F).method_55687(1.7775F).method_27299(10));  // ARMOR_STAND
    public static final class_1299<class_1548> field_6046 = vanilla("creeper", class_1300.<class_1548>method_5903(class_1548::new, class_1311.field_6302)
            .method_17687(0.6F, 1.7F).method_27299(8));  // CREEPER
    public static final class_1299<class_1667> field_6122 = vanilla("arrow", class_1300.<class_1667>method_5903(class_1667::new, class_1311.field_17715)
            .method_17687(0.5F, 0.5F).method_55687(0.13F).method_27299(4));  // ARROW
    public static final class_1299<class_1510> field_6116 = vanilla("ender_dragon", class_1300.<class_1510>method_5903(class_1510::new, class_1311.field_6302)
            .method_19947().method_17687(16.0F, 8.0F).method_27299(10));  // ENDER_DRAGON
    public static final class_1299<class_1528> field_6119 = vanilla("wither", class_1300.<class_1528>method_5903(class_1528::new, class_1311.field_6302)
            .method_19947().method_17687(0.9F, 3.5F).method_27299(10));  // WITHER

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final boolean fireImmune;
    private final boolean summonable;
    private final int maxTrackDistance;
    private final int trackTickInterval;

    private class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, boolean fireImmune,
                       boolean summonable, int maxTrackDistance, int trackTickInterval) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.summonable = summonable;
        this.maxTrackDistance = maxTrackDistance;
        this.trackTickInterval = trackTickInterval;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_1300<T> builder) {
        // The id is unused in this stub, whereas the game's builder uses it to look up the
        // data-fixer type for saved entities.
        class_1299<T> type = builder.method_5905(id);
        class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id), type);
        return type;
    }

    /** A new entity of this type in the world, or null for types not made this way (players). */
    public T method_5883(class_1937 world) { return factory.create(this, world); }  // create

    public class_4048 method_18386() { return dimensions; }  // getDimensions
    public boolean method_19946() { return fireImmune; }  // isFireImmune

    public String method_5882() {  // getTranslationKey
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "entity.unregistered" : "entity." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); }  // getName

    /** Builds the entity named by the "id" key and reads the rest of the compound into it. */
    public static Optional<class_1297> method_5892(class_2487 nbt, class_1937 world) {  // getEntityFromNbt
        // A malformed id string throws here, while the game parses it leniently and returns empty.
        // The game also logs that the entity is skipped, and catches errors from reading the
        // compound.
        class_2960 id = class_2960.method_60654(nbt.method_10558("id"));
        if (!class_7923.field_41177.method_10250(id)) return Optional.empty();
        class_1297 entity = class_7923.field_41177.method_10223(id).method_5883(world);
        if (entity == null) return Optional.empty();
        entity.method_5651(nbt);
        return Optional.of(entity);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return "EntityType[" + id + "]";
    }

    /** Makes one entity of a type in a world. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private class_4048 dimensions = class_4048.method_18384(0.6F, 1.8F);
        private boolean fireImmune;
        private boolean summonable = true;
        private int maxTrackingRange = 5;
        private int trackingTickInterval = 3;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 spawnGroup) {  // create
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1299.class_1300<T> method_17687(float width, float height) {  // dimensions
            dimensions = class_4048.method_18384(width, height);
            return this;
        }

        public class_1299.class_1300<T> method_55687(float eyeHeight) {  // eyeHeight
            dimensions = dimensions.method_55685(eyeHeight);
            return this;
        }

        public class_1299.class_1300<T> method_19947() { fireImmune = true; return this; }  // makeFireImmune
        public class_1299.class_1300<T> method_5901() { summonable = false; return this; }  // disableSummon
        public class_1299.class_1300<T> method_27299(int range) { maxTrackingRange = range; return this; }  // maxTrackingRange
        public class_1299.class_1300<T> method_27300(int interval) { trackingTickInterval = interval; return this; }  // trackingTickInterval

        public class_1299<T> method_5905(String id) {  // build
            return new class_1299<>(factory, spawnGroup, dimensions, fireImmune, summonable, maxTrackingRange, trackingTickInterval);
        }
    }
}
