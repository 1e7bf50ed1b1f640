/*
 * Draws the crystal statue block entity in one of two ways: as a posed player model with skin,
 * armour and held items, or as a living entity rebuilt from stored NBT and drawn through the
 * entity render dispatcher. Both ways are tinted through KristallLack and KristallFarbe.
 * method_3569 copies the pose, applies offset, fall and rotation, and can send the drawing through
 * a KristallUmriss measuring buffer before calling zeichnen, which picks mensch or wesen. The
 * models, skin cache, armour layer, Kleiderstaender and carrier entity live on one renderer
 * instance and serve every statue it draws, so all per-statue values are written again before each
 * draw.
 */
package com.example.client;

import com.example.TemplateMod;
import com.example.block.KristallStatueBlock;
import com.example.block.KristallStatueBlockEntity;
import com.example.block.ModBlocks;
import com.example.effect.KristallArt;
import com.example.effect.KristallHaltung;
import com.example.mixin.KristallSchichtenAccessor;
import com.example.mixin.KristallSchrittAccessor;
import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5134;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_8685;
import net.minecraft.class_897;
import net.minecraft.class_898;
import net.minecraft.class_922;
import net.minecraft.class_970;

import org.joml.Vector3f;

public class KristallStandbild implements class_827<KristallStatueBlockEntity> {

   /**
    * Texture for a player statue without a skin, for the armour layer's entity texture, and for
    * the layer that every KristallLack here is given.
    */
   private static final class_2960 HAUT = TemplateMod.id("textures/entity/kristall_haut.png");

   /**
    * Entity-ID der Anzeigekörper von Statuen.
    */
   private static final int GEBORGT = -777001;

   /**
    * Used after the Y flip and the 0.9375 scale, so the shift of -1.501 raises the model origin by
    * about 1.501 × 0.9375 ≈ 1.407 blocks when groesse is 1.
    */
   private static final float BODEN = 1.501F;

   /**
    * Uniform scale for the player model, 15/16 of its baked size.
    */
   private static final float SPIELER_MASS = 0.9375F;

   /**
    * Zero X and Z offset for the view-range check in method_33892.
    */
   private static final float ANGEHALTEN = 0.0F;

   /**
    * The models are built with flags false and true, and schlank picks one for each statue;
    * stellen rewrites their whole pose each time, because both models are shared by every statue.
    */
   private final class_591<class_742> breit, schmal;

   /**
    * Skin suppliers keyed by player UUID; haut adds entries and nothing here removes them.
    */
   private final Map<UUID, Supplier<class_8685>> haeute = new HashMap<>();

   /**
    * Armour layer built over staender, so it draws armour on whichever player model staender holds
    * at that moment.
    */
   private final class_3887<class_1309, class_572<class_1309>> panzer;
   private final Kleiderstaender staender = new Kleiderstaender();
   /**
    * Carrier entity reused across frames and statues; traeger creates it lazily.
    */
   private class_1309 traeger;

   /**
    * Takes the armour layer's two armour models from the same model loader as the player models;
    * the raw cast fits the layer to the field's LivingEntity type.
    */
   public KristallStandbild(class_5599 modelle) {
      this.breit = new class_591<>(modelle.method_32072(class_5602.field_27577), false);
      this.schmal = new class_591<>(modelle.method_32072(class_5602.field_27581), true);
      this.panzer = (class_3887) new class_970(staender,
            new class_572(modelle.method_32072(class_5602.field_27579)),
            new class_572(modelle.method_32072(class_5602.field_27580)),
            class_310.method_1551().method_1554());
   }

   /**
    * Factory constructor used by the block entity renderer registration; it hands the context's
    * model loader to the constructor above.
    */
   public KristallStandbild(class_5614.class_5615 context) {
      this(context.method_32142());
   }

   /**
    * Must run once during client setup: it binds this renderer to KRISTALL_STATUE_TEIL and
    * installs the outline hook.
    */
   public static void register() {
      class_5616.method_32144(ModBlocks.KRISTALL_STATUE_TEIL, KristallStandbild::new);

      // Eigener Umriss über den ganzen Raum der Statue statt des einzelnen Blocks.
      WorldRenderEvents.BLOCK_OUTLINE.register(KristallStandbild::umreissen);
   }

   /**
    * Returning true keeps the default outline, and false replaces it. Blocks that are not statues,
    * a missing matrix stack, or a base position without a statue entity all fall back to the
    * default.
    */
   private static boolean umreissen(WorldRenderContext welt, WorldRenderContext.BlockOutlineContext block) {
      if (!(block.blockState().method_26204() instanceof KristallStatueBlock)) {
         return true;
      }

      // Maps any part of the statue to its base, so every part shows the same box.
      class_2338 basis = KristallStatueBlock.basis(block.blockPos(), block.blockState());
      if (welt.matrixStack() == null
            || !(welt.world().method_8321(basis) instanceof KristallStatueBlockEntity statue)) {
         return true;
      }

      // raum is relative and is moved to world space by basis; subtracting the camera coordinates
      // gives the camera-relative corners that the matrix stack expects, drawn black at 0.4 alpha.
      class_238 raum = statue.raum().method_996(basis);
      class_761.method_22980(welt.matrixStack(), block.vertexConsumer(),
            raum.field_1323 - block.cameraX(), raum.field_1322 - block.cameraY(), raum.field_1321 - block.cameraZ(),
            raum.field_1320 - block.cameraX(), raum.field_1325 - block.cameraY(), raum.field_1324 - block.cameraZ(),
            0.0F, 0.0F, 0.0F, 0.4F);
      // Suppresses the single-block outline for this hit.
      return false;
   }

   /**
    * Zeichnet den Körper der Kristallstatue, als Spieler oder als Wesen.
    *
    * @return ob das Zeichnen ohne Fehler gelang
    */
   public boolean zeichnen(KristallStatueBlockEntity statue, class_4587 pose, class_4597 buffers, int packedLight) {
      KristallArt art = statue.art();
      // Only DIAMANT gets the diamond cut; every other KristallArt falls back to AMETHYST.
      KristallKoerper.Schliff schliff = art == KristallArt.DIAMANT ? KristallKoerper.DIAMANT : KristallKoerper.AMETHYST;

      // Blocklicht mindestens so hell wie das Leuchten des Schliffs, Himmelslicht unverändert.
      int light = class_765.method_23687(Math.max(class_765.method_24186(packedLight), schliff.glow()),
            class_765.method_24187(packedLight));

      // A failure in one statue is logged and reported as false, so method_3569 stores no partial
      // shapes.
      try {
         if (statue.spieler()) {
            mensch(statue, pose, buffers, light, schliff);
            return true;
         }

         wesen(statue, pose, buffers, light, schliff, art);
         return true;
      } catch (RuntimeException gescheitert) {
         TemplateMod.LOGGER.warn("Kristallstatue konnte nicht gezeichnet werden", gescheitert);
         return false;
      }
   }

   @Override
   public void method_3569(KristallStatueBlockEntity statue, float partialTick, class_4587 pose, class_4597 buffers,
         int packedLight, int packedOverlay) {
      // Fall offset at this partial tick; it is also added to the Y translation below and blocks
      // measuring while above 0.
      float sturz = statue.sturz(partialTick);

      // Eigene Pose, damit Verschiebung und Drehung die übergebene nicht verändern.
      class_4587 eigen = new class_4587();
      // Both the position matrix and the normal matrix are copied, so lighting of rotated faces
      // stays consistent with the caller's pose.
      eigen.method_23760().method_23761().set(pose.method_23760().method_23761());
      eigen.method_23760().method_23762().set(pose.method_23760().method_23762());

      KristallUmriss umriss = null;
      // Measuring only happens for a statue that still needs it and is not falling; when messen
      // returns null, the stored shapes are cleared right away.
      if (statue.unvermessen() && sturz <= 0.0F) {
         umriss = KristallUmriss.messen(statue, eigen, buffers);
         if (umriss == null) {
            statue.umrisse(null);
         }
      }
      // While measuring, every vertex passes through the umriss wrapper instead of straight to the
      // buffers.
      class_4597 ziel = umriss == null ? buffers : umriss;

      eigen.method_46416(statue.versatzX(), statue.versatzY() + sturz, statue.versatzZ());

      // Um den Drehpunkt drehen, nicht um den Blockursprung.
      Vector3f lage = statue.lage(partialTick);
      // A zero rotation skips the work. Otherwise the rotation order is Y, then X, then Z, wrapped
      // in a lift to drehpunkt and back; for example, drehpunkt 1 with lage (90, 0, 0) tips the
      // statue about a point one block above its offset origin.
      if (lage.lengthSquared() > 0.0F) {
         float drehpunkt = statue.drehpunkt(partialTick);
         eigen.method_46416(0.0F, drehpunkt, 0.0F);
         eigen.method_22907(class_7833.field_40716.rotationDegrees(lage.y()));
         eigen.method_22907(class_7833.field_40714.rotationDegrees(lage.x()));
         eigen.method_22907(class_7833.field_40718.rotationDegrees(lage.z()));
         eigen.method_46416(0.0F, -drehpunkt, 0.0F);
      }

      // Shapes are kept only after a draw that succeeded; a failed draw leaves umrisse null so it
      // can be measured again.
      boolean fertig = zeichnen(statue, eigen, ziel, packedLight);
      if (umriss != null) {
         statue.umrisse(fertig ? umriss.formen() : null);
      }
   }

   @Override
   public boolean method_33892(KristallStatueBlockEntity block, class_243 kamera) {
      // The statue stays drawn while its position, moved on Y by the fall at partial tick 0, lies
      // within the renderer's view distance of the camera.
      return block.ort().method_1031(ANGEHALTEN, block.sturz(0.0F), ANGEHALTEN).method_24802(kamera, method_33893());
   }

   private void mensch(KristallStatueBlockEntity statue, class_4587 pose, class_4597 buffers, int light,
         KristallKoerper.Schliff schliff) {
      class_591<class_742> model = schlank(statue) ? schmal : breit;
      class_8685 haut = haut(statue);
      // Without a UUID there is no skin, so stein stays null, the HAUT layer is used and stellen
      // hides the six overlay parts.
      class_1921 stein = haut == null ? null : KristallHaut.stein(haut.comp_1626());
      stellen(model, statue, stein != null);

      pose.method_22903();
      pose.method_22905(statue.groesse(), statue.groesse(), statue.groesse());
      // Faces the model by body yaw; for example, koerperDrehung 90 turns it 90 degrees about Y.
      pose.method_22907(class_7833.field_40716.rotationDegrees(180.0F - statue.koerperDrehung()));

      // Flips X and Y after the yaw so the model's downward Y axis points up; the 0.9375 scale and
      // the BODEN lift then act in the flipped space.
      pose.method_22905(-1.0F, -1.0F, 1.0F);
      pose.method_22905(SPIELER_MASS, SPIELER_MASS, SPIELER_MASS);
      pose.method_46416(0.0F, -BODEN, 0.0F);

      class_4588 outer = buffers.getBuffer(stein == null ? class_1921.method_23572(HAUT) : stein);
      // Drawn with the default overlay and the full-strength tint of the cut.
      model.method_2828(pose, outer, light, class_4608.field_21444, KristallFarbe.farbe(schliff, 1.0F));
      // Armour and items use the same pose matrix before it is popped, so they follow the statue's
      // scale, yaw and flip.
      ausruestung(statue, pose, buffers, light, model, schliff);
      // The grown crystal stage is drawn last, over the same posed model.
      KristallKoerper.zeichnen(pose, buffers, light, model, KristallKoerper.ausgewachsen(), schliff);
      pose.method_22909();
   }

   /**
    * Zeichnet Rüstung und gehaltene Gegenstände der Spielerstatue im Kristalllack.
    */
   private void ausruestung(KristallStatueBlockEntity statue, class_4587 pose, class_4597 buffers, int light,
         class_591<class_742> model, KristallKoerper.Schliff schliff) {
      // Without a client world there is no registry access and no carrier, so no equipment is
      // drawn.
      class_638 level = class_310.method_1551().field_1687;
      if (level == null) {
         return;
      }

      // Entries follow KristallHaltung.PLAETZE order; the hand calls read indices 0 and 1, so a
      // non-empty list is expected to hold at least two.
      List<class_1799> stuecke = statue.ausruestung(level.method_30349());
      if (stuecke.isEmpty()) {
         return;
      }

      class_1309 traeger = traeger(level, stuecke);
      if (traeger == null) {
         return;
      }

      KristallLack lack = new KristallLack(buffers, KristallFarbe.farbe(schliff, 1.0F), light, class_1921.method_23572(HAUT));
      // Must be set before the layer draws, because Kleiderstaender hands this model to the armour
      // layer.
      staender.model = (class_572) model;

      try {
         // All animation arguments are 0; the posture comes from the model staender supplies. A
         // failure here is logged and the hands are still drawn.
         panzer.method_4199(pose, lack, light, traeger, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
      } catch (RuntimeException gescheitert) {
         TemplateMod.LOGGER.warn("Ruestung einer Kristallstatue konnte nicht gezeichnet werden", gescheitert);
      }

      // Bei Linkshändern liegt die Haupthand links.
      boolean links = statue.linkshaendig();
      // For a right-handed statue, entry 0 goes to field_6183 and entry 1 to field_6182;
      // linkshaendig swaps the two.
      hand(pose, lack, light, model, traeger, stuecke.get(links ? 1 : 0), class_1306.field_6183);
      hand(pose, lack, light, model, traeger, stuecke.get(links ? 0 : 1), class_1306.field_6182);
   }

   private void hand(class_4587 pose, class_4597 buffers, int light, class_591<class_742> model,
         class_1309 traeger, class_1799 stueck, class_1306 arm) {
      // Empty stacks are skipped before any push, so the pose stack stays balanced.
      if (stueck.method_7960()) {
         return;
      }

      boolean links = arm == class_1306.field_6182;

      pose.method_22903();
      try {
         // Starts from the arm part's transform, then turns the item into the hand; the sideways
         // shift of 1/16 is mirrored for the field_6182 arm.
         model.method_2803(arm, pose);
         pose.method_22907(class_7833.field_40714.rotationDegrees(-90.0F));
         pose.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
         pose.method_46416((links ? -1 : 1) / 16.0F, 0.125F, -0.625F);
         class_310.method_1551().method_1561().method_43336()
               .method_3233(traeger, stueck, links ? class_811.field_4323 : class_811.field_4320,
                     links, pose, buffers, light);
      } catch (RuntimeException gescheitert) {
         TemplateMod.LOGGER.warn("Gegenstand einer Kristallstatue konnte nicht gezeichnet werden", gescheitert);
      } finally {
         // The pop runs in finally, so a failed item still leaves the caller's pose stack
         // unchanged.
         pose.method_22909();
      }
   }

   /**
    * Ein wiederverwendetes Wesen, das die Ausrüstung der Statue trägt, damit die Rüstungsschicht sie zeichnen kann.
    */
   private class_1309 traeger(class_638 level, List<class_1799> stuecke) {
      // Created when absent or when the client world has changed since creation; if creation
      // returns null, no equipment is drawn.
      if (traeger == null || traeger.method_37908() != level) {
         traeger = class_1299.field_6131.method_5883(level);
      }
      if (traeger == null) {
         return null;
      }
      // Every slot is written, and slots past the list end get the empty stack, so items from an
      // earlier statue never stay on the shared carrier; a list of 4 with 6 slots empties the last
      // two.
      for (int platz = 0; platz < KristallHaltung.PLAETZE.length; platz++) {
         traeger.method_5673(KristallHaltung.PLAETZE[platz],
               platz < stuecke.size() ? stuecke.get(platz) : class_1799.field_8037);
      }
      return traeger;
   }

   /**
    * Liefert der Rüstungsschicht das gerade verwendete Spielermodell.
    */
   private static final class Kleiderstaender implements class_3883<class_1309, class_572<class_1309>> {
      /**
       * Null until ausruestung first sets it; it then keeps the last model drawn.
       */
      private class_572<class_1309> model;

      @Override
      public class_572<class_1309> method_4038() {
         return model;
      }

      @Override
      public class_2960 method_3931(class_1309 wesen) {
         // Every entity gets HAUT, whatever its type.
         return HAUT;
      }
   }

   /**
    * Setzt die Haltung des Spielermodells aus den gespeicherten Werten der Statue.
    */
   private static void stellen(class_591<class_742> model, KristallStatueBlockEntity statue, boolean zugeschnitten) {
      // Makes all parts visible, then shows or hides the six overlay parts together according to
      // whether a skin texture exists.
      model.method_2805(true);
      model.field_3394.field_3665 = zugeschnitten;
      model.field_3483.field_3665 = zugeschnitten;
      model.field_3484.field_3665 = zugeschnitten;
      model.field_3486.field_3665 = zugeschnitten;
      model.field_3482.field_3665 = zugeschnitten;
      model.field_3479.field_3665 = zugeschnitten;
      // Flags are set on every call because the model is shared between statues.
      model.field_3448 = false;
      model.field_3400 = statue.hockend();
      model.field_3447 = statue.schlag();
      model.field_3449 = false;
      model.field_3399 = class_572.class_573.field_3409;
      model.field_3395 = class_572.class_573.field_3409;

      float schritt = statue.schritt();
      // Swing amplitude is capped at a speed of 1.
      float tempo = Math.min(statue.tempo(), 1.0F);

      model.field_3398.field_3654 = statue.neigung() * (float) (Math.PI / 180.0);
      // Head yaw relative to the body, wrapped to ±180 degrees; head 350 and body 10 give 340,
      // wrapped to -20 degrees, about -0.349 radians.
      model.field_3398.field_3675 = class_3532.method_15393(statue.kopfDrehung() - statue.koerperDrehung())
            * (float) (Math.PI / 180.0);
      model.field_3398.field_3674 = 0.0F;
      model.field_3391.field_3654 = 0.0F;
      model.field_3391.field_3675 = 0.0F;
      model.field_3391.field_3674 = 0.0F;

      // Arm pivots are reset here because schlagen moves them during a swing.
      model.field_3401.field_3657 = -5.0F;
      model.field_3401.field_3655 = 0.0F;
      model.field_27433.field_3657 = 5.0F;
      model.field_27433.field_3655 = 0.0F;

      // Arms swing in opposite phase with amplitude equal to tempo; at schritt 0 and tempo 1,
      // field_3401 gets cos(π) = -1 and field_27433 gets +1.
      model.field_3401.field_3654 = class_3532.method_15362(schritt * 0.6662F + (float) Math.PI) * 2.0F * tempo * 0.5F;
      model.field_27433.field_3654 = class_3532.method_15362(schritt * 0.6662F) * 2.0F * tempo * 0.5F;
      model.field_3401.field_3675 = 0.0F;
      model.field_27433.field_3675 = 0.0F;
      model.field_3401.field_3674 = 0.0F;
      model.field_27433.field_3674 = 0.0F;

      // Legs swing with 1.4 times tempo; at schritt 0 and tempo 1, field_3392 gets 1.4 and
      // field_3397 gets -1.4.
      model.field_3392.field_3654 = class_3532.method_15362(schritt * 0.6662F) * 1.4F * tempo;
      model.field_3397.field_3654 = class_3532.method_15362(schritt * 0.6662F + (float) Math.PI) * 1.4F * tempo;
      model.field_3392.field_3675 = 0.005F;
      model.field_3397.field_3675 = -0.005F;
      model.field_3392.field_3674 = 0.005F;
      model.field_3397.field_3674 = -0.005F;

      // Runs after the walking pose and before the crouch step, so crouching adds its 0.4 on top
      // of the swing.
      schlagen(model, statue);

      // The standing branch writes every pivot that the crouch branch sets, so no crouch offset
      // survives into the next statue.
      if (model.field_3400) {
         model.field_3391.field_3654 = 0.5F;
         model.field_3401.field_3654 += 0.4F;
         model.field_27433.field_3654 += 0.4F;
         model.field_3392.field_3655 = 4.0F;
         model.field_3397.field_3655 = 4.0F;
         model.field_3392.field_3656 = 12.2F;
         model.field_3397.field_3656 = 12.2F;
         model.field_3398.field_3656 = 4.2F;
         model.field_3391.field_3656 = 3.2F;
         model.field_27433.field_3656 = 5.2F;
         model.field_3401.field_3656 = 5.2F;
      } else {
         model.field_3392.field_3655 = 0.0F;
         model.field_3397.field_3655 = 0.0F;
         model.field_3392.field_3656 = 12.0F;
         model.field_3397.field_3656 = 12.0F;
         model.field_3398.field_3656 = 0.0F;
         model.field_3391.field_3656 = 0.0F;
         model.field_27433.field_3656 = 2.0F;
         model.field_3401.field_3656 = 2.0F;
      }

      // Done last, so each overlay copies the final transform of its base part, including the
      // swing and crouch changes.
      model.field_3394.method_17138(model.field_3398);
      model.field_3483.method_17138(model.field_3391);
      model.field_3484.method_17138(model.field_27433);
      model.field_3486.method_17138(model.field_3401);
      model.field_3482.method_17138(model.field_3397);
      model.field_3479.method_17138(model.field_3392);
   }

   /**
    * Dreht Körper und schlagenden Arm entsprechend dem Fortschritt des Schlags.
    */
   private static void schlagen(class_591<class_742> model, KristallStatueBlockEntity statue) {
      float schlag = statue.schlag();
      // With no swing, the body yaw stays at the 0 that stellen set.
      if (schlag <= 0.0F) {
         return;
      }

      class_630 arm = statue.linkerSchlag() ? model.field_27433 : model.field_3401;
      // Body yaw is sin(√schlag × 2π) × 0.2; at schlag 0.0625 the root is 0.25, giving sin(π/2) ×
      // 0.2 = 0.2 radians, and at schlag 0.25 it returns to 0. A left swing mirrors it.
      model.field_3391.field_3675 = class_3532.method_15374(class_3532.method_15355(schlag) * ((float) Math.PI * 2.0F)) * 0.2F;
      if (statue.linkerSchlag()) {
         model.field_3391.field_3675 *= -1.0F;
      }

      // Moves both arm pivots around a circle of radius 5 by the body yaw, so the shoulders turn
      // with the torso.
      model.field_3401.field_3655 = class_3532.method_15374(model.field_3391.field_3675) * 5.0F;
      model.field_3401.field_3657 = -class_3532.method_15362(model.field_3391.field_3675) * 5.0F;
      model.field_27433.field_3655 = -class_3532.method_15374(model.field_3391.field_3675) * 5.0F;
      model.field_27433.field_3657 = class_3532.method_15362(model.field_3391.field_3675) * 5.0F;
      model.field_3401.field_3675 += model.field_3391.field_3675;
      model.field_27433.field_3675 += model.field_3391.field_3675;
      model.field_27433.field_3654 += model.field_3391.field_3675;

      // weit = 1 − (1 − schlag)^4 rises fast and then levels off; at schlag 0.5 it is 0.9375 and
      // hoch is sin(0.9375π) ≈ 0.195.
      float weit = 1.0F - schlag;
      weit *= weit;
      weit *= weit;
      weit = 1.0F - weit;
      float hoch = class_3532.method_15374(weit * (float) Math.PI);
      // The added pitch depends on head pitch and disappears when the head pitch is 0.7 radians.
      float nick = class_3532.method_15374(schlag * (float) Math.PI) * -(model.field_3398.field_3654 - 0.7F) * 0.75F;
      arm.field_3654 -= hoch * 1.2F + nick;
      arm.field_3675 += model.field_3391.field_3675 * 2.0F;
      arm.field_3674 += class_3532.method_15374(schlag * (float) Math.PI) * -0.4F;
   }

   private void wesen(KristallStatueBlockEntity statue, class_4587 pose, class_4597 buffers, int light,
         KristallKoerper.Schliff schliff, KristallArt art) {
      // The built body is cached on the statue; once vergeblich is set with no body, nothing is
      // drawn and no rebuild is tried.
      class_1309 koerper = statue.anzeige();
      if (koerper == null) {
         if (statue.vergeblich()) {
            return;
         }
         koerper = bauen(statue);
         statue.anzeige(koerper);
         if (koerper == null) {
            return;
         }
      }

      class_898 dispatcher = class_310.method_1551().method_1561();
      class_897<?> renderer = dispatcher.method_3953(koerper);
      List<class_3887<?, ?>> schichten = null;
      List<class_3887<?, ?>> gemerkt = null;
      // Only living-entity renderers that expose their layer list through the accessor are
      // filtered; for all others schichten returns an empty list and nothing is copied or
      // restored.
      if (renderer instanceof class_922<?, ?> lebend) {
         schichten = schichten(lebend);
         if (!schichten.isEmpty()) {
            // The renderer serves every entity of this type, so the full list is copied first and
            // put back in finally.
            gemerkt = List.copyOf(schichten);
            // Körperfremde Schichten nur für dieses Bild entfernen; im finally wiederhergestellt.
            schichten.removeIf(KristallFarbe::koerperfremd);
         }
      }

      KristallLack lack = new KristallLack(buffers, KristallFarbe.farbe(schliff, 1.0F), light,
            class_1921.method_23572(HAUT));
      // The statue state stays active only while the body is drawn and is reset to 0 and null in
      // finally, as is the dispatcher flag switched off here.
      KristallState.standbild(GEBORGT, art);
      dispatcher.method_3948(false);
      try {
         // Drawn at the pose origin with 0 yaw and 0 partial tick, so placement comes only from
         // the pose built in method_3569.
         dispatcher.method_3954(koerper, 0.0, 0.0, 0.0, 0.0F, 0.0F, pose, lack, light);
      } catch (RuntimeException gescheitert) {
         TemplateMod.LOGGER.warn("Kristallstatue konnte nicht gezeichnet werden", gescheitert);
         // Dropping the body makes the next frame rebuild it through bauen.
         statue.anzeige(null);
      } finally {
         dispatcher.method_3948(true);
         KristallState.standbild(0, null);
         KristallLack.knospen(false);
         if (gemerkt != null) {
            schichten.clear();
            schichten.addAll(gemerkt);
         }
      }
   }

   private static List<class_3887<?, ?>> schichten(class_922<?, ?> renderer) {
      // Returns the renderer's own mutable list when the accessor applies, so removals change the
      // live renderer; otherwise it returns an immutable empty list that the caller never changes.
      return renderer instanceof KristallSchichtenAccessor zugriff ? zugriff.templateMod$schichten() : List.of();
   }

   /**
    * Baut den Anzeigekörper aus der gespeicherten NBT-Gestalt und stellt ihn in die Haltung der Statue.
    */
   private static class_1309 bauen(KristallStatueBlockEntity statue) {
      class_638 level = class_310.method_1551().field_1687;
      class_2487 gestalt = statue.koerper();
      // Without a client world or stored NBT there is nothing to build, and null tells wesen to
      // draw nothing.
      if (level == null || gestalt == null) {
         return null;
      }

      Optional<class_1297> gebaut;
      try {
         gebaut = class_1299.method_5892(gestalt, level);
      } catch (RuntimeException gescheitert) {
         TemplateMod.LOGGER.warn("Kristallstatue konnte nicht aufgebaut werden", gescheitert);
         return null;
      }

      // Results that are not living entities are dropped, because the pose fields below exist only
      // on living entities.
      if (gebaut.isEmpty() || !(gebaut.get() instanceof class_1309 koerper)) {
         return null;
      }

      // A failure while applying the extra tracked data is logged, and the body is still used in
      // its plain form.
      List<class_2945.class_7834<?>> zustand = KristallHaltung.zustand(statue.daten(), level.method_30349());
      if (!zustand.isEmpty()) {
         try {
            koerper.method_5841().method_12779(zustand);
         } catch (RuntimeException gescheitert) {
            TemplateMod.LOGGER.warn("Zustand einer Kristallstatue konnte nicht gesetzt werden", gescheitert);
         }
      }

      class_2338 pos = statue.method_11016();
      // Every statue body shares this fixed id, which KristallState.standbild receives while one
      // is drawn.
      koerper.method_5838(GEBORGT);
      koerper.method_5814(pos.method_10263() + statue.versatzX(), pos.method_10264() + statue.versatzY(),
            pos.method_10260() + statue.versatzZ());
      koerper.method_22862();
      // The current and previous values get the same angle, so interpolation at any partial tick
      // shows the stored yaw and pitch.
      koerper.field_6283 = statue.koerperDrehung();
      koerper.field_6220 = statue.koerperDrehung();
      koerper.field_6241 = statue.kopfDrehung();
      koerper.field_6259 = statue.kopfDrehung();
      koerper.method_36456(statue.koerperDrehung());
      koerper.field_5982 = statue.koerperDrehung();
      koerper.method_36457(statue.neigung());
      koerper.field_6004 = statue.neigung();

      KristallSchrittAccessor schritt = (KristallSchrittAccessor) koerper.field_42108;
      // Speed and previous speed are equal, so the limb swing does not drift between ticks.
      schritt.templateMod$stelle(statue.schritt() + statue.tempo());
      schritt.templateMod$tempo(statue.tempo());
      schritt.templateMod$tempoVorher(statue.tempo());
      koerper.field_6012 = statue.alter();
      koerper.field_6213 = 0;
      koerper.field_6235 = 0;
      koerper.field_6251 = statue.schlag();
      koerper.field_6229 = statue.schlag();
      koerper.method_6033(koerper.method_6063());
      koerper.method_18380(statue.hockend() ? class_4050.field_18081 : class_4050.field_18076);
      // Das Größenattribut so anpassen, dass der Körper die Größe der Statue erreicht.
      class_1324 groesse = koerper.method_5996(class_5134.field_47760);
      if (groesse != null && koerper.method_55693() > 0.0F) {
         // Scales the attribute base by the ratio of target to current scale; a base of 1, a
         // current scale of 1 and groesse 2 give 2. The > 0 check prevents division by zero.
         groesse.method_6192(groesse.method_6201() * statue.groesse() / koerper.method_55693());
         koerper.method_18382();
      }
      koerper.method_5665(null);
      koerper.method_5880(false);
      koerper.method_5648(false);
      koerper.method_5875(true);
      koerper.method_5803(true);
      return koerper;
   }

   private boolean schlank(KristallStatueBlockEntity statue) {
      class_8685 haut = haut(statue);
      // A missing skin or any other model type selects breit.
      return haut != null && haut.comp_1629() == class_8685.class_7920.field_41122;
   }

   private class_8685 haut(KristallStatueBlockEntity statue) {
      UUID wer = statue.wer();
      if (wer == null) {
         return null;
      }

      // Häute je Spieler zwischenspeichern.
      return haeute.computeIfAbsent(wer, id -> class_310.method_1551().method_1582()
            .method_52858(new GameProfile(id, statue.name()))).get();
   }
}
